/*
 * Shows Schedule entries as match rows with each team's logo, name and score, the match time, the
 * league name and a status label. A tapped row opens either video playback or a detail screen.
 * Callers append with updateScheduleListData or empty the list with clearScheduleListData; neither
 * notifies the RecyclerView, so the caller must. onBindViewHolder resets scores, triangles and
 * colours before applying the row's state, because holders are reused across rows. A click goes
 * through checkLiveAndOpen, which asks a shared ScheduleLiveInfoManager for live info and branches
 * on its callback.
 */
package net.renleria.mvp.scheduleIntro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import net.renleria.ScheduleDetailActivity;
import net.renleria.assistant.R;
import net.renleria.chinaSportLive.play.PlayVideoHelper;
import net.renleria.model.Constants;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.util.CollectionUtil;
import net.renleria.view.CircleImageView;

public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ViewHolder> {

    /**
     * Null until the first non-null update; this adapter creates the list and appends to it.
     */
    private List<Schedule> schedules;
    /**
     * The activity starts screens and is passed to the live-info lookup; context is used for
     * inflation, colours and Glide.
     */
    private Activity activity;
    private Context context;
    private LayoutInflater inflater;

    private ScheduleLiveInfoManager liveInfoManager;

    public ScheduleListAdapter(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Appends rather than replaces, so call clearScheduleListData first to show a fresh list; a
     * null list is ignored and duplicates are kept.
     */
    public void updateScheduleListData(List<Schedule> list) {
        if (list == null) {
            return;
        }
        if (schedules == null) {
            schedules = new ArrayList<>();
        }
        schedules.addAll(list);
    }

    /**
     * Empties the list but keeps the same instance; does nothing before the first update.
     */
    public void clearScheduleListData() {
        if (schedules == null) {
            return;
        }
        schedules.clear();
    }

    /**
     * 通过点击事件的位置获取相关赛程
     *
     * @param position 位置
     */
    public Schedule getScheduleByPosition(int position) {
        // When CollectionUtil reports the list empty this returns null; otherwise position must
        // lie within 0 to size minus 1.
        return CollectionUtil.isEmpty(schedules) ? null : schedules.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(schedules) ? 0 : schedules.size();
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // adds the row itself.
        View layout = inflater.inflate(R.layout.layout_schedule_list_item, parent, false);
        ViewHolder holder = new ViewHolder(layout);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the first row shows the top divider; both branches set it, so a recycled holder
        // drops the other state.
        if (position == 0) {
            holder.mWhiteBgDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mWhiteBgDivider.setVisibility(View.GONE);
        }

        // position must lie within the list; a null entry ends binding once the divider is set.
        Schedule schedule = schedules.get(position);
        if (schedule == null) {
            return;
        }

        // Scores are made visible again on every bind because a row with status before may have
        // hidden them in this recycled holder.
        holder.mAwayTeamScore.setVisibility(View.VISIBLE);
        holder.mHomeTeamScore.setVisibility(View.VISIBLE);
        int homeTeamScore = schedule.getHomeTeamScore();
        int awayTeamScore = schedule.getAwayTeamScore();
        // Positive means the home team leads, negative the away team, zero a draw. Example: home
        // 3, away 1 gives 2, so only the home triangle shows and the home score takes the win
        // colour; 2 to 2 leaves both grey with no triangle.
        int scoreDifference = homeTeamScore - awayTeamScore;

        //主队图标
        String homeTeamUrl = schedule.getHomeTeamLogoUrl();
        // The logo value is appended to a fixed image-host prefix. Memory and disk caching are
        // both turned off, so each bind loads the image again; the default circle shows while
        // loading or on failure, and dontAnimate skips the fade-in.
        Glide.with(context)
                .load("http://www.images.example/140_" + homeTeamUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.team_default_circle)
                .error(R.drawable.team_default_circle)
                .dontAnimate()
                .into(holder.mHomeTeamIcon);
        //主队名称
        holder.mHomeTeamName.setText(schedule.getHomeTeamName());
        //主队分数
        holder.mHomeTeamScore.setText(String.valueOf(homeTeamScore));

        //客队图标
        String awayTeamUrl = schedule.getAwayTeamLogoUrl();
        Glide.with(context)
                .load("http://www.images.example/140_" + awayTeamUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.team_default_circle)
                .error(R.drawable.team_default_circle)
                .dontAnimate()
                .into(holder.mAwayTeamIcon);
        //客队名称
        holder.mAwayTeamName.setText(schedule.getAwayTeamName());
        //客队分数
        holder.mAwayTeamScore.setText(String.valueOf(awayTeamScore));

        // Triangles and score colours are reset before the leader is marked, so a recycled holder
        // loses the previous row's highlight.
        holder.mHomeLeftTriangle.setVisibility(View.INVISIBLE);
        holder.mAwayLeftTriangle.setVisibility(View.INVISIBLE);
        holder.mHomeTeamScore.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_grey));
        holder.mAwayTeamScore.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_grey));
        if (scoreDifference > 0) {
            holder.mHomeLeftTriangle.setVisibility(View.VISIBLE);
            holder.mHomeTeamScore.setTextColor(ContextCompat.getColor(context, R.color.cl_win_score));
        } else if (scoreDifference < 0) {
            holder.mAwayLeftTriangle.setVisibility(View.VISIBLE);
            holder.mAwayTeamScore.setTextColor(ContextCompat.getColor(context, R.color.cl_win_score));
        }

        //时间显示
        String matchTime = schedule.getMatchTime();
        // Shows characters 11 to 15 of matchTime; matchTime must be non-null and at least 16
        // characters long or substring throws.
        holder.mTimeTextView.setText(matchTime.substring(11, 16));
        //设置联赛名称
        holder.mScheduleLeagueName.setText(schedule.getLeagueName());

        // For a status of before, scores and triangles are hidden, overriding what was set above.
        if ("before".equals(schedule.getMatchStatus())) {
            holder.mAwayTeamScore.setVisibility(View.INVISIBLE);
            holder.mHomeTeamScore.setVisibility(View.INVISIBLE);
            holder.mHomeLeftTriangle.setVisibility(View.INVISIBLE);
            holder.mAwayLeftTriangle.setVisibility(View.INVISIBLE);
        }

        // The label depends on both the schedule and its video live status; any value without a
        // case leaves the label's text and colour unchanged.
        Constants.ScheduleStatus.DISPLAY_MATCH_STATUS matchStatus = Constants.ScheduleStatus.getDisplayMatchStatus(schedule, schedule.getVideoLiveStatus());
        switch (matchStatus) {
            case COMING:
                //即将开始
                holder.mLiveStatusTextView.setText("开始");
                holder.mLiveStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_black));
                break;
            case VIDEO_LIVE:
                //视频直播
                holder.mLiveStatusTextView.setText(R.string.renleria_common_video_live);
                holder.mLiveStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.cl_win_score));
                break;
            case LIVE:
                //直播
                holder.mLiveStatusTextView.setText(R.string.renleria_common_text_live);
                holder.mLiveStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.cl_win_score));
                break;
            // Both playback kinds share one label and colour.
            case MULTIPLE_PLAYBACK:
            case PLAYBACK:
                //回放
                holder.mLiveStatusTextView.setText(R.string.video_back);
                holder.mLiveStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.living_bg));
                break;
            case END:
                //已结束
                holder.mLiveStatusTextView.setText("已结束");
                holder.mLiveStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.renleria_common_color_grey));
                break;
            default:
                break;
        }
        // The listener is replaced on every bind, so it captures the schedule of the row now
        // shown.
        holder.itemView.setOnClickListener(v -> checkLiveAndOpen(schedule, v));
    }

    /**
     * The manager is created on the first click and reused for later clicks on any row.
     */
    private void checkLiveAndOpen(Schedule schedule, View v) {
        final long scheduleId = schedule.getScheduleId();
        if (liveInfoManager == null) {
            liveInfoManager = new ScheduleLiveInfoManager();
        }
        liveInfoManager.isScheduleLive(
            activity,
            String.valueOf(scheduleId),
            new ScheduleLiveInfoManager.IScheduleLiveInfoManagerListener() {
                @Override
                public void onFetchLiveInfoFailed() {
                    // If live info cannot be fetched, the detail screen opens with the schedule id
                    // passed as a string.
                    activity.
                        startActivity(ScheduleDetailActivity.newIntent
                            (activity,String.valueOf(scheduleId)));
                }
                @Override
                public void onFetchLiveInfoSuccess(Schedule schedule, List<ScheduleLive> scheduleLives) {
                    // On success the schedule handed back by the manager, which shadows the tapped
                    // one, goes to PlayVideoHelper together with the live list.
                    PlayVideoHelper.watchVideo(activity, schedule, scheduleLives);
                }
            }
        );
    }

    /**
     * An inner class with package-private fields, so the binding class in this package can assign
     * them; binding runs in the constructor, before any bind call.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.schedule_item_list_white_divider)
        View mWhiteBgDivider;

        @BindView(R.id.schedule_item_home_team_icon)
        CircleImageView mHomeTeamIcon;
        @BindView(R.id.schedule_item_home_team_name)
        TextView mHomeTeamName;
        @BindView(R.id.schedule_item_home_team_score)
        TextView mHomeTeamScore;
        @BindView(R.id.schedule_item_home_left_triangel)
        View mHomeLeftTriangle;

        @BindView(R.id.schedule_item_away_team_icon)
        CircleImageView mAwayTeamIcon;
        @BindView(R.id.schedule_item_away_team_name)
        TextView mAwayTeamName;
        @BindView(R.id.schedule_item_away_team_score)
        TextView mAwayTeamScore;
        @BindView(R.id.schedule_item_away_left_triangel)
        View mAwayLeftTriangle;

        @BindView(R.id.schedule_item_time_textview)
        TextView mTimeTextView;
        @BindView(R.id.schedule_item_live_status_textview)
        TextView mLiveStatusTextView;
        @BindView(R.id.schedule_item_league_name)
        TextView mScheduleLeagueName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
