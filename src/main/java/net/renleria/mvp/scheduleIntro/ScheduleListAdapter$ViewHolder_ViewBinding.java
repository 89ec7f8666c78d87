/*
 * Fills the twelve view fields of a ScheduleListAdapter row holder from the row layout and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor runs this constructor, so the
 * fields are set before onBindViewHolder reads them. Every lookup is a required one, so a row
 * layout missing any of these ids fails when the holder is created rather than later during
 * binding.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ScheduleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleListAdapter.ViewHolder target;

  @UiThread
  public ScheduleListAdapter$ViewHolder_ViewBinding(ScheduleListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The divider and both triangles are kept as plain View; the other fields are cast to their
    // declared types, and a view of the wrong type fails here.
    target.mWhiteBgDivider = Utils.findRequiredView(source, R.id.schedule_item_list_white_divider, "field 'mWhiteBgDivider'");
    target.mHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.schedule_item_home_team_icon, "field 'mHomeTeamIcon'", CircleImageView.class);
    target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.schedule_item_home_team_name, "field 'mHomeTeamName'", TextView.class);
    target.mHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.schedule_item_home_team_score, "field 'mHomeTeamScore'", TextView.class);
    target.mHomeLeftTriangle = Utils.findRequiredView(source, R.id.schedule_item_home_left_triangel, "field 'mHomeLeftTriangle'");
    target.mAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.schedule_item_away_team_icon, "field 'mAwayTeamIcon'", CircleImageView.class);
    target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.schedule_item_away_team_name, "field 'mAwayTeamName'", TextView.class);
    target.mAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.schedule_item_away_team_score, "field 'mAwayTeamScore'", TextView.class);
    target.mAwayLeftTriangle = Utils.findRequiredView(source, R.id.schedule_item_away_left_triangel, "field 'mAwayLeftTriangle'");
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.schedule_item_time_textview, "field 'mTimeTextView'", TextView.class);
    target.mLiveStatusTextView = Utils.findRequiredViewAsType(source, R.id.schedule_item_live_status_textview, "field 'mLiveStatusTextView'", TextView.class);
    target.mScheduleLeagueName = Utils.findRequiredViewAsType(source, R.id.schedule_item_league_name, "field 'mScheduleLeagueName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListAdapter.ViewHolder target = this.target;
    // A second call throws, since target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of a holder view from outside throws
    // NullPointerException.
    target.mWhiteBgDivider = null;
    target.mHomeTeamIcon = null;
    target.mHomeTeamName = null;
    target.mHomeTeamScore = null;
    target.mHomeLeftTriangle = null;
    target.mAwayTeamIcon = null;
    target.mAwayTeamName = null;
    target.mAwayTeamScore = null;
    target.mAwayLeftTriangle = null;
    target.mTimeTextView = null;
    target.mLiveStatusTextView = null;
    target.mScheduleLeagueName = null;
  }
}
