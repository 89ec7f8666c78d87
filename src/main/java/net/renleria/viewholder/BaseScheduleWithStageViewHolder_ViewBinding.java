/*
 * Binds the schedule row holder's view fields to the views in its item layout and releases them
 * again. The constructor keeps the holder and fills each field by id from the source view. unbind
 * later nulls the same fields and forgets the holder. Construction comes first, and unbind may run
 * only once per binding.
 */
package net.renleria.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class BaseScheduleWithStageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding filled. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private BaseScheduleWithStageViewHolder boundHolder;

  /**
   * Each Utils.findRequiredViewAsType lookup throws an exception when the id is missing from
   * source or the view is not of the requested class. The quoted description names the field in
   * that error. The item layout must therefore contain every id below with a matching view type.
   */
  @UiThread
  public BaseScheduleWithStageViewHolder_ViewBinding(BaseScheduleWithStageViewHolder target,
      View source) {
    this.boundHolder = target;

    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.hotLayout, "field 'hotLayout'", LinearLayout.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTextAfter = Utils.findRequiredViewAsType(source, R.id.text_after, "field 'mTextAfter'", TextView.class);
    target.mAfterScheduleLl = Utils.findRequiredViewAsType(source, R.id.after_schedule_ll, "field 'mAfterScheduleLl'", LinearLayout.class);
    target.mTenText = Utils.findRequiredViewAsType(source, R.id.ten_text, "field 'mTenText'", TextView.class);
    target.mToastTenTextLay = Utils.findRequiredViewAsType(source, R.id.toast_ten_text_lay, "field 'mToastTenTextLay'", LinearLayout.class);
    target.mStageName = Utils.findRequiredViewAsType(source, R.id.stage_name, "field 'mStageName'", TextView.class);
    target.mHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.home_team_icon, "field 'mHomeTeamIcon'", CircleImageView.class);
    target.mAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.away_team_icon, "field 'mAwayTeamIcon'", CircleImageView.class);
    target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'mHomeTeamName'", TextView.class);
    target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.away_team_name, "field 'mAwayTeamName'", TextView.class);
    target.mHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.home_team_score, "field 'mHomeTeamScore'", TextView.class);
    target.mAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.away_team_score, "field 'mAwayTeamScore'", TextView.class);
    target.mHomeLeading = Utils.findRequiredViewAsType(source, R.id.home_leading, "field 'mHomeLeading'", ImageView.class);
    target.mAwayLeading = Utils.findRequiredViewAsType(source, R.id.away_leading, "field 'mAwayLeading'", ImageView.class);
    target.mMatchTimeDetail = Utils.findRequiredViewAsType(source, R.id.match_time_detail, "field 'mMatchTimeDetail'", TextView.class);
    target.mMatchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'mMatchStatus'", TextView.class);
    // The divider is looked up without a type, so any View class satisfies it.
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mNoMatchTime = Utils.findRequiredViewAsType(source, R.id.no_match_time, "field 'mNoMatchTime'", TextView.class);
    target.mSchedulLayout = Utils.findRequiredViewAsType(source, R.id.schedule_layout, "field 'mSchedulLayout'", LinearLayout.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScheduleWithStageViewHolder target = this.boundHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.boundHolder = null;

    target.hotLayout = null;
    target.mMatchTime = null;
    target.mTitleLayout = null;
    target.mTextAfter = null;
    target.mAfterScheduleLl = null;
    target.mTenText = null;
    target.mToastTenTextLay = null;
    target.mStageName = null;
    target.mHomeTeamIcon = null;
    target.mAwayTeamIcon = null;
    target.mHomeTeamName = null;
    target.mAwayTeamName = null;
    target.mHomeTeamScore = null;
    target.mAwayTeamScore = null;
    target.mHomeLeading = null;
    target.mAwayLeading = null;
    target.mMatchTimeDetail = null;
    target.mMatchStatus = null;
    target.mDividerLine = null;
    target.mNoMatchTime = null;
    target.mSchedulLayout = null;
    target.hot = null;
  }
}
