/*
 * Connects one schedule-row holder to the views of its inflated layout, and lets that connection
 * be undone later. The constructor looks up each required child view by id in `source` and stores
 * it in a field of the holder. It also resolves two colors and one string from the view's context.
 * `unbind` clears the same view fields and can run only once per binding.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * 赛程列表
 */
public class LeagueScheduleListAdapter$HomeScheduleViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the holder while the binding is live. `unbind` sets it to null, and a second
   * `unbind` call uses that null to detect the repeat and throw.
   */
  private LeagueScheduleListAdapter.HomeScheduleViewHolder target;

  /**
   * The Butter Knife helpers throw if an id is missing from `source` or the view has the wrong
   * type. The quoted field name goes into that error message, so the layout must contain every id
   * listed here.
   */
  @UiThread
  public LeagueScheduleListAdapter$HomeScheduleViewHolder_ViewBinding(LeagueScheduleListAdapter.HomeScheduleViewHolder target,
      View source) {
    this.target = target;

    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hotLayout, "field 'hotLayout'", LinearLayout.class);
    target.mTopDividerView = Utils.findRequiredView(source, R.id.league_schedule_item_top_divider, "field 'mTopDividerView'");
    target.mScheduleItemDate = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_date, "field 'mScheduleItemDate'", TextView.class);
    target.mScheduleItemStage = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_match_stage, "field 'mScheduleItemStage'", TextView.class);
    target.mHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_home_team_icon, "field 'mHomeTeamIcon'", ImageView.class);
    target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_home_team_name, "field 'mHomeTeamName'", TextView.class);
    target.mHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_home_team_score, "field 'mHomeTeamScore'", TextView.class);
    target.mHomeLeftTriangle = Utils.findRequiredView(source, R.id.league_schedule_item_home_left_triangel, "field 'mHomeLeftTriangle'");
    target.mAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_away_team_icon, "field 'mAwayTeamIcon'", ImageView.class);
    target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_away_team_name, "field 'mAwayTeamName'", TextView.class);
    target.mAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_away_team_score, "field 'mAwayTeamScore'", TextView.class);
    target.mAwayLeftTriangle = Utils.findRequiredView(source, R.id.league_schedule_item_away_left_triangel, "field 'mAwayLeftTriangle'");
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_time_textview, "field 'mTimeTextView'", TextView.class);
    target.mLiveStatusTextView = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_live_status_textview, "field 'mLiveStatusTextView'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.mSchedulePositionTextView = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_position, "field 'mSchedulePositionTextView'", TextView.class);
    target.mTvScorecard = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_tv_scorecard, "field 'mTvScorecard'", TextView.class);
    target.mTvPoster = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_tv_poster, "field 'mTvPoster'", TextView.class);
    target.mTvLiveData = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_tv_liveData, "field 'mTvLiveData'", TextView.class);
    target.mScheduleBottomLine = Utils.findRequiredView(source, R.id.league_schedule_item_bottom_divider, "field 'mScheduleBottomLine'");
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_ll_action, "field 'mLlAction'", LinearLayout.class);
    target.mLlStatistics = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_ll_statistics, "field 'mLlStatistics'", LinearLayout.class);
    target.mLlLive = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_ll_live, "field 'mLlLive'", LinearLayout.class);
    target.mLlLiveStatistics = Utils.findRequiredViewAsType(source, R.id.league_schedule_item_ll_liveStatistics, "field 'mLlLiveStatistics'", LinearLayout.class);

    // Colors and the string are read once, from the context of the row view that was passed in.
    // They are plain values rather than views, so `unbind` leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorBlack = ContextCompat.getColor(context, R.color.renleria_common_color_black);
    target.mColorOrange = ContextCompat.getColor(context, R.color.renleria_common_color_orange);
    target.mJoinBattleStr = res.getString(R.string.renleria_common_schedule_type_join_battles);
  }

  /**
   * Subclasses that override this must call super, so the holder's view fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeagueScheduleListAdapter.HomeScheduleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call hits the guard above
    // and throws instead of running twice.
    this.target = null;

    // Only view references are nulled; the holder keeps the color and string values it was given.
    target.hotLayout = null;
    target.mTopDividerView = null;
    target.mScheduleItemDate = null;
    target.mScheduleItemStage = null;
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
    target.hot = null;
    target.mSchedulePositionTextView = null;
    target.mTvScorecard = null;
    target.mTvPoster = null;
    target.mTvLiveData = null;
    target.mScheduleBottomLine = null;
    target.mLlAction = null;
    target.mLlStatistics = null;
    target.mLlLive = null;
    target.mLlLiveStatistics = null;
  }
}
