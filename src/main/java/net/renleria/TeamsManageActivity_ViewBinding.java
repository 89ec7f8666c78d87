/*
 * Binds the activity's public view fields to views in the layout, one field per resource id. The
 * constructor looks up each view in source, checks its type, and stores it on target, failing with
 * the field name in the message if a view is missing. unbind clears target and every bound field.
 */
package net.renleria;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class TeamsManageActivity_ViewBinding implements Unbinder {
  private TeamsManageActivity target;

  @UiThread
  public TeamsManageActivity_ViewBinding(TeamsManageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamsManageActivity_ViewBinding(TeamsManageActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.choose_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.searchLay = Utils.findRequiredViewAsType(source, R.id.search_lay, "field 'searchLay'", RelativeLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'searchEdit'", EditText.class);
    target.teamListView = Utils.findRequiredViewAsType(source, R.id.teams_list, "field 'teamListView'", RecyclerView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsManageActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarLine = null;
    target.mWoaoEmptyView = null;
    target.searchLay = null;
    target.searchEdit = null;
    target.teamListView = null;
    target.mDelete = null;
  }
}
