/*
 * Binds the four annotated views of LeagueCreateApplyActivity by id and clears them again in
 * unbind, which may run only once per binding.
 */
package net.renleria.messageManage;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueCreateApplyActivity_ViewBinding implements Unbinder {
  private LeagueCreateApplyActivity target;

  @UiThread
  public LeagueCreateApplyActivity_ViewBinding(LeagueCreateApplyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueCreateApplyActivity_ViewBinding(LeagueCreateApplyActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or belongs to a view of
    // another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.leagueCreateApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_league_create_apply_count, "field 'leagueCreateApplyCount'", TextView.class);
    target.leagueCreateApplyList = Utils.findRequiredViewAsType(source, R.id.lv_league_create_apply, "field 'leagueCreateApplyList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueCreateApplyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a second unbind call hits the exception above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.leagueCreateApplyCount = null;
    target.leagueCreateApplyList = null;
  }
}
