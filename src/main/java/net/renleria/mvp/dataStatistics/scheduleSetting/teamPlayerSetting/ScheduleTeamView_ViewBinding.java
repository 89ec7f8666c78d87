/*
 * Wires ScheduleTeamView's annotated fields to its child views and clears them again. The
 * constructor looks up each id under the source view and assigns the result to the matching field.
 * unbind sets those same nine fields back to null and can run once.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.MoveDeRecyclerView;

public class ScheduleTeamView_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null to mark that they have been
   * cleared.
   */
  private ScheduleTeamView target;

  /**
   * Uses the view itself as the root for every id lookup.
   */
  @UiThread
  public ScheduleTeamView_ViewBinding(ScheduleTeamView target) {
    this(target, target);
  }

  @UiThread
  public ScheduleTeamView_ViewBinding(ScheduleTeamView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field if an id is missing or
    // holds a view of the wrong type, so the layout must contain all nine ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'mRecyclerView'", MoveDeRecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvWaiver = Utils.findRequiredViewAsType(source, R.id.scd_team_tv_waiver, "field 'mTvWaiver'", TextView.class);
    target.mTvHomeOrAway = Utils.findRequiredViewAsType(source, R.id.scd_team_tv_homeOrAway, "field 'mTvHomeOrAway'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.scd_team_tv_teamName, "field 'mTvTeamName'", TextView.class);
    target.mLlStartStatistics = Utils.findRequiredViewAsType(source, R.id.scd_team_ll_startStatistics, "field 'mLlStartStatistics'", LinearLayout.class);
    target.mTvTipOne = Utils.findRequiredViewAsType(source, R.id.scd_team_tv_tipOne, "field 'mTvTipOne'", TextView.class);
    target.mTvTipTwo = Utils.findRequiredViewAsType(source, R.id.scd_team_tv_tipTwo, "field 'mTvTipTwo'", TextView.class);
    target.mTvEndScdLive = Utils.findRequiredViewAsType(source, R.id.scd_team_tv_endScdLive, "field 'mTvEndScdLive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTeamView target = this.target;
    // A second call to unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset, so the view no longer holds references to
    // its children.
    target.mRecyclerView = null;
    target.mSwipe = null;
    target.mTvWaiver = null;
    target.mTvHomeOrAway = null;
    target.mTvTeamName = null;
    target.mLlStartStatistics = null;
    target.mTvTipOne = null;
    target.mTvTipTwo = null;
    target.mTvEndScdLive = null;
  }
}
