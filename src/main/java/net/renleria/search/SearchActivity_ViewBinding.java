/*
 * Connects each of SearchActivity's eight annotated view fields to its view found by id under a
 * root view, and clears them again on unbind.
 */
package net.renleria.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has a
    // different type.
    target.searchET = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'searchET'", EditText.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'cancelText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.localList = Utils.findRequiredViewAsType(source, R.id.local_list, "field 'localList'", ListView.class);
    target.mMagicIndicator2 = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'mMagicIndicator2'", MagicIndicator.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_content_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    target.searchET = null;
    target.cancelText = null;
    target.emptyView = null;
    target.localList = null;
    target.mMagicIndicator2 = null;
    target.mPager = null;
    target.mSearchLayout = null;
    target.mDelete = null;
  }
}
