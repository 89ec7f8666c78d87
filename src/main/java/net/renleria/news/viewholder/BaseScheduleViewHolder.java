/*
 * A RecyclerView item that shows a match from a News entry. renderSchedule loads both team logos,
 * writes the names, then builds the score text and winner colors from the match status, format and
 * forfeit field. Finally it picks the status label, its color and an optional period label from
 * the display status. Each branch sets every view it touches, because the holder is reused for
 * other matches.
 */
package net.renleria.news.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import net.renleria.assistant.R;
import net.renleria.model.Constants;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.News;
import net.renleria.schedulelive.model.LiveMessageAction;
import net.renleria.util.LogoUrls;
import net.renleria.view.CircleImageView;

public class BaseScheduleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.home_team_icon)
    public CircleImageView bHomeTeamIcon;
    @BindView(R.id.home_team_name)
    public TextView bHomeTeamName;
    @BindView(R.id.home_team_score)
    public TextView bHomeTeamScore;
    @BindView(R.id.home_leading)
    public ImageView bHomeLeading;
    @BindView(R.id.away_leading)
    public ImageView bAwayLeading;
    @BindView(R.id.away_team_score)
    public TextView bAwayTeamScore;
    @BindView(R.id.away_team_name)
    public TextView bAwayTeamName;
    @BindView(R.id.away_team_icon)
    public CircleImageView bAwayTeamIcon;
    @BindView(R.id.match_status)
    public TextView bMatchStatus;
    @BindView(R.id.match_part)
    public TextView mPart;

    /**
     * Binding through ButterKnife must finish before renderSchedule, which uses every bound field.
     */
    public BaseScheduleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    private void renderSchedule(Schedule schedule) {
        Context context = itemView.getContext();
        // Logo URLs are the official host plus a "140_" prefix and the path as formatted by
        // LogoUrls.logoUrlFormat.
        Glide.with(context)
                .load("https://api.example/official/140_"+ LogoUrls.logoUrlFormat(schedule.getHomeTeamLogoUrl()))
                .error(R.drawable.team_default_circle)
                .placeholder(R.drawable.team_default_circle)
                .dontAnimate()
                .into(this.bHomeTeamIcon);
        Glide.with(context)
                .load("https://api.example/official/140_"+ LogoUrls.logoUrlFormat(schedule.getAwayTeamLogoUrl()))
                .error(R.drawable.team_default_circle)
                .placeholder(R.drawable.team_default_circle)
                .dontAnimate()
                .into(this.bAwayTeamIcon);

        bHomeTeamName.setText(schedule.getHomeTeamName());
        bAwayTeamName.setText(schedule.getAwayTeamName());
        // The defaults cover a match that has not started: both scores are empty, shown in black,
        // with a gray status.
        int homeScoreColor = R.color.text_black;
        int awayScoreColor = R.color.text_black;
        int statusTextColor = R.color.text_gray;
        String homeScore = "";
        String awayScore = "";
        // Status "before" hides both leading markers and leaves the scores empty.
        if (schedule.getMatchStatus().equals("before")) {
            bHomeLeading.setVisibility(View.GONE);
            bAwayLeading.setVisibility(View.GONE);
        } else {
            boolean is3vs3 = schedule.getMatchFormat().equals("3VS3");
            if (is3vs3) {
                // A missing or NORMAL forfeit shows the scores; any other value than HOME counts as
                // an away forfeit. For example, HOME gives the home side "L(F)" and the away side "W ".
                if (schedule.getForfeit() == null || schedule.getForfeit().equals("NORMAL")) {
                    // Appending to the empty string turns the numeric score into text, for example
                    // 21 becomes "21".
                    homeScore += schedule.getHomeTeamScore();
                    awayScore += schedule.getAwayTeamScore();
                } else if (schedule.getForfeit().equals("HOME")) {
                    // home team forfeited
                    awayScore = "W ";
                    homeScore = "L(F)";
                } else {
                    awayScore = "L(F)";
                    homeScore = "W ";
                }
            } else {
                homeScore += schedule.getHomeTeamScore();
                awayScore += schedule.getAwayTeamScore();
            }

            // Markers and colors follow the numeric scores even when a forfeit replaced the text.
            // A HOME forfeit with scores 0 and 0 still counts as a tie and keeps both scores
            // black.
            if (schedule.getHomeTeamScore() > schedule.getAwayTeamScore()) {
                bHomeLeading.setVisibility(View.VISIBLE);
                bAwayLeading.setVisibility(View.GONE);
                homeScoreColor = R.color.cl_win_score;
                awayScoreColor = R.color.text_gray;
            } else if (schedule.getHomeTeamScore() < schedule.getAwayTeamScore()) {
                bHomeLeading.setVisibility(View.GONE);
                bAwayLeading.setVisibility(View.VISIBLE);
                homeScoreColor = R.color.text_gray;
                awayScoreColor = R.color.cl_win_score;
            } else {
                bHomeLeading.setVisibility(View.GONE);
                bAwayLeading.setVisibility(View.GONE);
                // On a tie both scores stay black, because the home color keeps its default.
                awayScoreColor = R.color.text_black;
            }
        }
        setScores(homeScore, awayScore, homeScoreColor, awayScoreColor);
        // The period label is hidden by default and shown only in the two live branches.
        mPart.setVisibility(View.GONE);
        String text;
        switch (Constants.ScheduleStatus.getDisplayMatchStatus(schedule, schedule.getVideoLiveStatus())){
            case VIDEO_LIVE:
                statusTextColor = R.color.cl_win_score;
                text = itemView.getContext().getString(R.string.renleria_common_video_live);
                // The period text is set only when the part is positive, but the label is made
                // visible either way.
                if(schedule.getPart() > 0){
                    mPart.setText(LiveMessageAction.onPartContent(schedule.getPart() + ""));
                }
                mPart.setVisibility(View.VISIBLE);
                break;
            case PLAYBACK:
            // Both playback kinds share one label and color.
            case MULTIPLE_PLAYBACK:
                statusTextColor = R.color.living_bg;
                text = itemView.getContext().getString(R.string.video_back);
                break;
            case LIVE:
                statusTextColor = R.color.cl_win_score;
                text = itemView.getContext().getString(R.string.renleria_common_text_live);
                if(schedule.getPart() > 0){
                    mPart.setText(LiveMessageAction.onPartContent(schedule.getPart() + ""));
                }
                mPart.setVisibility(View.VISIBLE);
                break;
            case COMING:
                statusTextColor = R.color.text_head1;
                // Upcoming matches show a fixed literal in the heading color. Any other status
                // falls to the default below, with another fixed literal and the gray default
                // color.
                text = "开始";
                break;
            default:
                text = "已结束";
                break;
        }
        bMatchStatus.setText(text);
        bMatchStatus.setTextColor(ContextCompat.getColor(context, statusTextColor));

    }

    public static BaseScheduleViewHolder newInstance(ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_schedule_news_item, parent, false);
        return new BaseScheduleViewHolder(view);
    }

    public void bindData(News news) {
        // Renders only the News entry's schedule; getSchedule must not return null.
        renderSchedule(news.getSchedule());
    }

    /**
     * Takes color resource ids and resolves them against the item's context.
     */
    private void setScores(String homeScore, String awayScore, int homeColor, int awayColor) {
        bHomeTeamScore.setText(homeScore);
        bHomeTeamScore.setTextColor(ContextCompat.getColor(itemView.getContext(), homeColor));
        bAwayTeamScore.setText(awayScore);
        bAwayTeamScore.setTextColor(ContextCompat.getColor(itemView.getContext(), awayColor));
    }


}
