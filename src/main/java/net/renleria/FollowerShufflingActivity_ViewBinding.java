/*
 * Connects the views of FollowerShufflingActivity to its public fields by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument form accepts any root view. Each lookup is required, so a missing id or a view of
 * the wrong type fails during construction rather than at first use. unbind works once: it drops
 * the activity reference first and throws on any later call.
 */
package net.renleria;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class FollowerShufflingActivity_ViewBinding implements Unbinder {
  private FollowerShufflingActivity activity;

  @UiThread
  public FollowerShufflingActivity_ViewBinding(FollowerShufflingActivity target) {
    // Uses the decor view so that every view in the activity's window is searchable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowerShufflingActivity_ViewBinding(FollowerShufflingActivity target, View source) {
    this.activity = target;

    // The text strings name the field and appear in the error message when the lookup fails.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.search_lay = Utils.findRequiredViewAsType(source, R.id.search_lay, "field 'search_lay'", RelativeLayout.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.choose_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.emptyClick = Utils.findRequiredViewAsType(source, R.id.empty_click, "field 'emptyClick'", LinearLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.fans_friend_list, "field 'myListView'", RecyclerView.class);
    target.userSearch = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'userSearch'", EditText.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerShufflingActivity target = this.activity;
    // A second unbind finds the reference already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this every bound field is null, which is why code such as onLoadError checks
    // myListView before touching views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.search_lay = null;
    target.mWoaoEmptyView = null;
    target.emptyClick = null;
    target.myListView = null;
    target.userSearch = null;
    target.mDelete = null;
  }
}
