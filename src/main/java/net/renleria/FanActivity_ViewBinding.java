/*
 * Assigns FanActivity's seven view fields from views found by id, where
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears the
 * same fields again.
 */
package net.renleria;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class FanActivity_ViewBinding implements Unbinder {
  private FanActivity target;

  @UiThread
  public FanActivity_ViewBinding(FanActivity target) {
    // Searches under the activity's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanActivity_ViewBinding(FanActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.choose_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.emptyClick = Utils.findRequiredViewAsType(source, R.id.empty_click, "field 'emptyClick'", LinearLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.fans_friend_list, "field 'myListView'", RecyclerView.class);
    target.userSearch = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'userSearch'", EditText.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the check above catch repeated calls, and nulling the fields
    // drops the activity's references to its views.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mWoaoEmptyView = null;
    target.emptyClick = null;
    target.myListView = null;
    target.userSearch = null;
    target.mDelete = null;
  }
}
