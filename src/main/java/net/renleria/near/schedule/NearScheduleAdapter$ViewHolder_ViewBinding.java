/*
 * Fills the view fields of a schedule row holder by looking up each view by resource id in the
 * row's root view, and clears them again on unbind. The constructor runs once per holder, from the
 * holder's ButterKnife.bind call, and keeps the target so that unbind can later set every field
 * back to null. Each field assigned here must have a matching @BindView field on the holder and a
 * view with that id in the inflated layout.
 */
package net.renleria.near.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

/**
 * ButterKnife finds this class by name from the holder's class name, so renaming either side
 * breaks the lookup made by ButterKnife.bind.
 */
public class NearScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Target of the binding; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private NearScheduleAdapter.ViewHolder holder;

  @UiThread
  public NearScheduleAdapter$ViewHolder_ViewBinding(NearScheduleAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each required lookup throws if source has no view with the id or the view is not of the
    // given class; the quoted field text only names the field in that error message. A row layout
    // missing any of these ids therefore fails when the holder is created, not when the field is
    // first used.
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'",
        TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'",
        LinearLayout.class);
    target.mGuidelineLeft = Utils.findRequiredViewAsType(source, R.id.guideline_left, "field 'mGuidelineLeft'",
        Guideline.class);
    target.mGuidelineScheduleTop = Utils.findRequiredViewAsType(source, R.id.guideline_schedule_top, "field 'mGuidelineScheduleTop'",
        Guideline.class);
    target.mHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.home_team_icon, "field 'mHomeTeamIcon'",
        CircleImageView.class);
    target.mAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.away_team_icon, "field 'mAwayTeamIcon'",
        CircleImageView.class);
    target.mGuidelineTeamnameLeft = Utils.findRequiredViewAsType(source, R.id.guideline_teamname_left, "field 'mGuidelineTeamnameLeft'",
        Guideline.class);
    target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'mHomeTeamName'",
        TextView.class);
    target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.away_team_name, "field 'mAwayTeamName'",
        TextView.class);
    target.mGuidelineTeamnameRight = Utils.findRequiredViewAsType(source, R.id.guideline_teamname_right, "field 'mGuidelineTeamnameRight'",
        Guideline.class);
    target.mHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.home_team_score, "field 'mHomeTeamScore'",
        TextView.class);
    target.mAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.away_team_score, "field 'mAwayTeamScore'",
        TextView.class);
    target.mGuidelineScoreRight = Utils.findRequiredViewAsType(source, R.id.guideline_score_right, "field 'mGuidelineScoreRight'",
        Guideline.class);
    target.mHomeLeading = Utils.findRequiredViewAsType(source, R.id.home_leading, "field 'mHomeLeading'",
        ImageView.class);
    target.mAwayLeading = Utils.findRequiredViewAsType(source, R.id.away_leading, "field 'mAwayLeading'",
        ImageView.class);
    target.mGuidelineLeadingIndicatorRight = Utils.findRequiredViewAsType(source, R.id.guideline_leading_indicator_right, "field 'mGuidelineLeadingIndicatorRight'",
        Guideline.class);
    target.mGuidelineTimeAndStatusLeft = Utils.findRequiredViewAsType(source, R.id.guideline_time_and_status_left, "field 'mGuidelineTimeAndStatusLeft'",
        Guideline.class);
    target.mMatchTimeDetail = Utils.findRequiredViewAsType(source, R.id.match_time_detail, "field 'mMatchTimeDetail'",
        TextView.class);
    target.mMatchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'mMatchStatus'",
        TextView.class);
    target.mGuidelineScheduleBottom = Utils.findRequiredViewAsType(source, R.id.guideline_schedule_bottom, "field 'mGuidelineScheduleBottom'",
        Guideline.class);
    target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'mLeagueName'",
        TextView.class);
    // No class is given because the field is declared as a plain View, so any view with this id is
    // accepted.
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mScheduleLayout = Utils.findRequiredViewAsType(source, R.id.schedule_layout, "field 'mScheduleLayout'",
        ConstraintLayout.class);
  }

  /**
   * Releases the holder's view references so the row's views are no longer reachable through the
   * holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearScheduleAdapter.ViewHolder holder = this.holder;
    // Throws on a second call; each binding can be unbound only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled so that any later unbind call reaches the exception
    // above.
    this.holder = null;

    // Every field the constructor set is nulled here; a field added to the constructor needs a
    // matching line in this list.
    holder.mMatchTime = null;
    holder.mTitleLayout = null;
    holder.mGuidelineLeft = null;
    holder.mGuidelineScheduleTop = null;
    holder.mHomeTeamIcon = null;
    holder.mAwayTeamIcon = null;
    holder.mGuidelineTeamnameLeft = null;
    holder.mHomeTeamName = null;
    holder.mAwayTeamName = null;
    holder.mGuidelineTeamnameRight = null;
    holder.mHomeTeamScore = null;
    holder.mAwayTeamScore = null;
    holder.mGuidelineScoreRight = null;
    holder.mHomeLeading = null;
    holder.mAwayLeading = null;
    holder.mGuidelineLeadingIndicatorRight = null;
    holder.mGuidelineTimeAndStatusLeft = null;
    holder.mMatchTimeDetail = null;
    holder.mMatchStatus = null;
    holder.mGuidelineScheduleBottom = null;
    holder.mLeagueName = null;
    holder.mDividerLine = null;
    holder.mScheduleLayout = null;
  }
}
