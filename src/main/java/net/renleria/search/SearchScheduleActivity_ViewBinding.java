/*
 * Looks up the views of a SearchScheduleActivity layout by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the lookup root and hands off to the two-argument one, which does all
 * the lookups. A missing id or a view of the wrong class therefore fails while the binding is
 * being built. unbind works once per binding: it drops its activity reference and throws on any
 * later call.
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

public class SearchScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Records which activity's fields unbind must clear; a null here marks the binding as already
   * spent.
   */
  private SearchScheduleActivity activity;

  @UiThread
  public SearchScheduleActivity_ViewBinding(SearchScheduleActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchScheduleActivity_ViewBinding(SearchScheduleActivity target, View source) {
    this.activity = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is not under source or the
    // view is not of the given class, and the quoted field name is used in that error message.
    target.searchET = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'searchET'", EditText.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'cancelText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.localList = Utils.findRequiredViewAsType(source, R.id.local_list, "field 'localList'", ListView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_content_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mMagicIndicator2 = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'mMagicIndicator2'", MagicIndicator.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchScheduleActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call hits the check above and throws.
    activity = null;

    target.searchET = null;
    target.cancelText = null;
    target.emptyView = null;
    target.localList = null;
    target.mPager = null;
    target.mSearchLayout = null;
    target.mMagicIndicator2 = null;
    target.mDelete = null;
  }
}
