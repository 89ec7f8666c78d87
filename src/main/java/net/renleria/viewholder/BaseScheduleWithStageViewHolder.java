/*
 * Fills one schedule list row from a Schedule and an optional ScheduleLive: a stage label, team
 * logos and names, scores with winner colors and lead markers, a time-detail color, a status label
 * and a hot-count line. newInstance inflates the row layout and the constructor binds its views.
 * bindData unpacks the pair and passes it, with a second Schedule, to bindSchedule. bindSchedule
 * compares stage data against that second Schedule to decide whether the stage label appears. Two
 * statuses from Constants.ScheduleStatus drive the coloring and the status label.
 */
package net.renleria.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.renleria.assistant.R;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.model.Constants;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.model.LiveMessageAction;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CircleImageView;

public class BaseScheduleWithStageViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.text_after)
    public TextView mTextAfter;
    @BindView(R.id.ten_text)
    public TextView mTenText;
    @BindView(R.id.home_team_icon)
    public CircleImageView mHomeTeamIcon;
    @BindView(R.id.home_team_name)
    public TextView mHomeTeamName;
    @BindView(R.id.home_team_score)
    public TextView mHomeTeamScore;
    @BindView(R.id.home_leading)
    public ImageView mHomeLeading;
    @BindView(R.id.away_team_score)
    public TextView mAwayTeamScore;
    @BindView(R.id.away_team_name)
    public TextView mAwayTeamName;
    @BindView(R.id.away_team_icon)
    public CircleImageView mAwayTeamIcon;
    @BindView(R.id.after_schedule_ll)
    public LinearLayout mAfterScheduleLl;
    @BindView(R.id.away_leading)
    public ImageView mAwayLeading;
    @BindView(R.id.toast_ten_text_lay)
    public LinearLayout mToastTenTextLay;
    @BindView(R.id.match_time)
    public TextView mMatchTime;


    @BindView(R.id.match_time_detail)
    public TextView mMatchTimeDetail;
    @BindView(R.id.match_status)
    public TextView mMatchStatus;
    @BindView(R.id.hot)
    public TextView hot;
    @BindView(R.id.hotLayout)
    public LinearLayout hotLayout;
    @BindView(R.id.no_match_time)
    public TextView mNoMatchTime;
    @BindView(R.id.stage_name)
    public TextView mStageName;
    @BindView(R.id.divider_line)
    public View mDividerLine;
    @BindView(R.id.schedule_layout)
    public LinearLayout mSchedulLayout;
    @BindView(R.id.title_layout)
    public LinearLayout mTitleLayout;


    public BaseScheduleWithStageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Sets the stage label first, then logos and names, scores, the time-detail color, and finally
     * the status label and hot count.
     */
    private void bindSchedule(Schedule schedule, ScheduleLive scheduleLive, Schedule upSchedule) {
        if (upSchedule != null) {
            // When either row has league id 0 the label is never hidden: a nonzero id gets its
            // stage text, and id 0 gets the fixed 约战 label.
            if (schedule.getLeagueId() == 0 || upSchedule.getLeagueId() == 0) {
                if (schedule.getLeagueId() != 0) {
                    setStageText(schedule);
                } else {
                    mStageName.setVisibility(View.VISIBLE);
                    mStageName.setText("约战");
                }
            } else {
                // Between two rows that both have league ids, the label shows only when the stage
                // name changes, e.g. stage names "A" then "A" hide it on the second row.
                if (schedule.getStageName().equals(upSchedule.getStageName())) {
                    mStageName.setVisibility(View.GONE);
                } else {
                    setStageText(schedule);
                }
            }
        } else {
            // With no schedule to compare against, the label is always shown: stage text with a
            // league id, 约战 without one.
            if (schedule.getLeagueId() != 0) {
                setStageText(schedule);
            } else {
                mStageName.setVisibility(View.VISIBLE);
                mStageName.setText("约战");
            }
        }

        // An empty logo URL falls back to the emblem of the league held by LeagueManageHelper.
        LogoGlide.team(StringUtil.isEmpty(schedule.getHomeTeamLogoUrl()) ? LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague().getEmblemUrl() : schedule.getHomeTeamLogoUrl()).into(mHomeTeamIcon);
        LogoGlide.team(StringUtil.isEmpty(schedule.getAwayTeamLogoUrl()) ? LeagueManageHelper.getInstance().getManageLeagueInfoModel().getLeague().getEmblemUrl() : schedule.getAwayTeamLogoUrl()).into(mAwayTeamIcon);
        mHomeTeamName.setText(schedule.getHomeTeamName());
        mAwayTeamName.setText(schedule.getAwayTeamName());

        String forfeit = schedule.getForfeit();
        String matchFormat = schedule.getMatchFormat();
        // Before the match both score texts are empty unless a 3VS3 forfeit fills them, and
        // neither lead marker is shown.
        if (schedule.getMatchStatus().equals("before")) {
            // 比赛还没开打
            setScores("", "", R.color.cl_win_score, R.color.text_gray, forfeit, matchFormat);
            mHomeLeading.setVisibility(View.GONE);
            mAwayLeading.setVisibility(View.GONE);
        } else {
            // The higher score gets cl_win_score and the lead marker, the other score text_gray,
            // e.g. 3 to 1 colors the home side as winner. Equal scores both use text_black and
            // show no marker.
            if (schedule.getHomeTeamScore() > schedule.getAwayTeamScore()) {
                // 主队领先
                setScores(schedule.getHomeTeamScore() + "", schedule.getAwayTeamScore() + "",
                        R.color.cl_win_score, R.color.text_gray, forfeit, matchFormat);
                mHomeLeading.setVisibility(View.VISIBLE);
                mAwayLeading.setVisibility(View.GONE);
            } else if (schedule.getHomeTeamScore() < schedule.getAwayTeamScore()) {
                // 客队领先
                setScores(schedule.getHomeTeamScore() + "", schedule.getAwayTeamScore() + "",
                        R.color.text_gray, R.color.cl_win_score, forfeit, matchFormat);
                mHomeLeading.setVisibility(View.GONE);
                mAwayLeading.setVisibility(View.VISIBLE);
            } else {
                // 打平
                setScores(schedule.getHomeTeamScore() + "", schedule.getAwayTeamScore() + "",
                        R.color.text_black, R.color.text_black, forfeit, matchFormat);
                mHomeLeading.setVisibility(View.GONE);
                mAwayLeading.setVisibility(View.GONE);
            }
        }

        // 比赛时间
        Constants.ScheduleStatus.DISPLAY_MATCH_STATUS realMatchStatus = Constants.ScheduleStatus.getRealMatchStatus(schedule);
        // This status sets only the time-detail color: COMING and LIVE use text_head2, END uses
        // text_gray, and any other value leaves the color as it was.
        switch (realMatchStatus) {
            case COMING:
                mMatchTimeDetail.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text_head2));
                break;
            case LIVE:
                mMatchTimeDetail.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text_head2));
                break;
            case END:
                mMatchTimeDetail.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.text_gray));
                break;
            default:
                break;
        }

        // With no ScheduleLive, the value 3 is passed as the live status.
        Integer liveStatus = scheduleLive == null ? 3 : scheduleLive.getLiveStatus();
        Constants.ScheduleStatus.DISPLAY_MATCH_STATUS displayMatchStatus = Constants.ScheduleStatus.getDisplayMatchStatus(schedule, liveStatus);
        // 比赛状态
        switch (displayMatchStatus) {
            case COMING:
                mMatchStatus.setText("开始");
                mMatchStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        R.color.text_black));
                break;
            case LIVE:
                // A positive part number replaces the time-detail text with what onPartContent
                // builds from that number.
                if (schedule.getPart() > 0) {
                    mMatchTimeDetail.setText(LiveMessageAction.onPartContent(schedule.getPart() + ""));
                }
                mMatchStatus.setText(R.string.renleria_common_text_live);
                mMatchStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        R.color.cl_win_score));
                break;
            case END:
                mMatchStatus.setText("已结束");
                mMatchStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        R.color.text_gray));

                // The hot-count line appears only when the count string is non-null and non-empty;
                // its visibility is set only in the END, VIDEO_LIVE and playback cases.
                if (schedule.getOnlineHotCount() != null && !schedule.getOnlineHotCount().isEmpty()) {
                    hotLayout.setVisibility(View.VISIBLE);
                    hot.setText(schedule.getOnlineHotCount());
                } else {
                    hotLayout.setVisibility(View.GONE);
                }
                break;
            case VIDEO_LIVE:
                if (schedule.getPart() > 0) {
                    mMatchTimeDetail.setText(LiveMessageAction.onPartContent(schedule.getPart() + ""));
                }
                mMatchStatus.setText(R.string.renleria_common_video_live);
                mMatchStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        R.color.cl_win_score));

                if (schedule.getOnlineHotCount() != null && !schedule.getOnlineHotCount().isEmpty()) {
                    hotLayout.setVisibility(View.VISIBLE);
                    hot.setText(schedule.getOnlineHotCount());
                } else {
                    hotLayout.setVisibility(View.GONE);
                }
                break;
            case PLAYBACK:
            // Both playback kinds share one label, color and hot-count handling.
            case MULTIPLE_PLAYBACK:
                mMatchStatus.setText(R.string.video_back);
                mMatchStatus.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        R.color.living_bg));

                //in playback.
                if (schedule.getOnlineHotCount() != null && !schedule.getOnlineHotCount().isEmpty()) {
                    hotLayout.setVisibility(View.VISIBLE);
                    hot.setText(schedule.getOnlineHotCount());
                } else {
                    hotLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * In 3VS3 format a forfeit replaces both numbers: HOME gives the home side "L(F)" and the away
     * side "W ", and AWAY the reverse. Any other format or forfeit value shows the given scores.
     * The colors are applied the same way in every case.
     */
    private void setScores(String homeTeamScore, String awayTeamScore, int homeColor, int awaycolor, String forfeit, String matchFormat) {
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (TextUtils.equals(forfeit, "HOME")) {
                mHomeTeamScore.setText("L(F)");
                mAwayTeamScore.setText("W ");
            } else if (TextUtils.equals(forfeit, "AWAY")) {
                mHomeTeamScore.setText("W ");
                mAwayTeamScore.setText("L(F)");
            } else {
                mHomeTeamScore.setText(homeTeamScore);
                mAwayTeamScore.setText(awayTeamScore);
            }
        } else {
            mHomeTeamScore.setText(homeTeamScore);
            mAwayTeamScore.setText(awayTeamScore);
        }

        mHomeTeamScore.setTextColor(ContextCompat.getColor(this.itemView.getContext(), homeColor));
        mAwayTeamScore.setTextColor(ContextCompat.getColor(this.itemView.getContext(), awaycolor));
    }

    private void setStageText(Schedule schedule) {
        mStageName.setVisibility(View.VISIBLE);
        // Only seasonStatus 3 adds a non-empty season name in front, e.g. season S1 and stage
        // Final give "S1 - Final"; otherwise the stage name is shown alone.
        if (schedule.getSeasonStatus() == 3) {
            String seasonName = schedule.getSeasonName();
            if (TextUtils.isEmpty(seasonName)) {
                mStageName.setText(schedule.getStageName());
            } else {
                mStageName.setText(seasonName + " - " + schedule.getStageName());
            }
        } else {
            mStageName.setText(schedule.getStageName());
        }
    }


    public static BaseScheduleWithStageViewHolder newInstance(ViewGroup parent) {
        // Inflated against the parent for layout params but not attached, which RecyclerView
        // requires of item views.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_schedule_item, parent, false);
        return new BaseScheduleWithStageViewHolder(itemView);
    }


    /**
     * item.second may be null. upSchedule may also be null; it is used only to decide whether the
     * stage label repeats.
     */
    public void bindData(Pair<Schedule, ScheduleLive> item, Schedule upSchedule) {
        bindSchedule(item.first, item.second, upSchedule);
    }

}
