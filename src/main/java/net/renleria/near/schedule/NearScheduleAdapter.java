/*
 * Shows a list of scheduled matches in a RecyclerView, grouped by day: a row whose match time
 * starts a new day shows the day header, and rows that follow on the same day hide it. Every row
 * uses the same item layout; getItemViewType decides header or plain, and onBindViewHolder toggles
 * visibility to match, then fills team logos, names, scores, status and league. The list passed to
 * the constructor is held directly and changed in place by the add and clear methods. Tapping a
 * row asks ScheduleLiveInfoManager whether the match is live, then either hands the result to the
 * video helper or opens the match detail screen.
 */
package net.renleria.near.schedule;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.renleria.ScheduleDetailActivity;
import net.renleria.assistant.R;
import net.renleria.chinaSportLive.play.PlayVideoHelper;
import net.renleria.model.Constants;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.search.adapter.BaseAdapterInterface;
import net.renleria.util.DynamicChange;
import net.renleria.util.LogoGlide;
import net.renleria.view.CircleImageView;

public class NearScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseAdapterInterface<Schedule> {

    /**
     * Values stored as the row view's tag so code holding only the view can tell header rows (2)
     * from same-day rows (3); they are separate from the view type values 0 and 1 used inside the
     * adapter.
     */
    public static final int TAG_TITLE = 2;
    public static final int TAG_DETAIL = TAG_TITLE + 1;

    /**
     * Position 0 is always a header. Any other row is a header only if its day key differs from
     * the previous row's, and the adapter does no sorting, so a day's rows form one group only
     * when they are adjacent. Example: if rows 4 and 5 share the first 10 characters of their
     * match time, row 5 gets VIEW_TYPE_DETAIL; two rows that both have a null match time also
     * compare equal and group together.
     */
    @Override
    public int getItemViewType(int position) {
        Schedule matchTime = schedules.get(position);
        if (position == 0) {
            return VIEW_TYPE_TITLE;
        }

        Schedule previousTime = schedules.get(position - 1);
        // The first 10 characters of matchTime are the day key. A non-null matchTime must have at
        // least 10 characters here, or substring throws.
        if (TextUtils.equals(dayKey(matchTime), dayKey(previousTime))) return VIEW_TYPE_DETAIL;
        else return VIEW_TYPE_TITLE;
    }

    /**
     * Held by reference, not copied; the add and clear methods change this list and none of them
     * calls a notify method, so the caller must notify the adapter after changing it.
     */
    private List<Schedule> schedules;
    private Context context;
    private final int VIEW_TYPE_TITLE = 0;
    private final int VIEW_TYPE_DETAIL = VIEW_TYPE_TITLE + 1;

    /**
     * Starts with an empty list that the add methods fill.
     */
    public NearScheduleAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public NearScheduleAdapter(Context context, List<Schedule> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    /**
     * Holds every view of the single row layout, for both header and same-day rows;
     * ButterKnife.bind in the constructor fills the fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.match_time)
        public TextView mMatchTime;
        @BindView(R.id.title_layout)
        public LinearLayout mTitleLayout;
        @BindView(R.id.guideline_left)
        public Guideline mGuidelineLeft;
        @BindView(R.id.guideline_schedule_top)
        public Guideline mGuidelineScheduleTop;
        @BindView(R.id.home_team_icon)
        public CircleImageView mHomeTeamIcon;
        @BindView(R.id.away_team_icon)
        public CircleImageView mAwayTeamIcon;
        @BindView(R.id.guideline_teamname_left)
        public Guideline mGuidelineTeamnameLeft;
        @BindView(R.id.home_team_name)
        public TextView mHomeTeamName;
        @BindView(R.id.away_team_name)
        public TextView mAwayTeamName;
        @BindView(R.id.guideline_teamname_right)
        public Guideline mGuidelineTeamnameRight;
        @BindView(R.id.home_team_score)
        public TextView mHomeTeamScore;
        @BindView(R.id.away_team_score)
        public TextView mAwayTeamScore;
        @BindView(R.id.guideline_score_right)
        public Guideline mGuidelineScoreRight;
        @BindView(R.id.home_leading)
        public ImageView mHomeLeading;
        @BindView(R.id.away_leading)
        public ImageView mAwayLeading;
        @BindView(R.id.guideline_leading_indicator_right)
        public Guideline mGuidelineLeadingIndicatorRight;
        @BindView(R.id.guideline_time_and_status_left)
        public Guideline mGuidelineTimeAndStatusLeft;
        @BindView(R.id.match_time_detail)
        public TextView mMatchTimeDetail;
        @BindView(R.id.match_status)
        public TextView mMatchStatus;
        @BindView(R.id.guideline_schedule_bottom)
        public Guideline mGuidelineScheduleBottom;
        @BindView(R.id.league_name)
        public TextView mLeagueName;
        @BindView(R.id.divider_line)
        public View mDividerLine;
        @BindView(R.id.schedule_layout)
        public ConstraintLayout mScheduleLayout;

        public ViewHolder(View view) {
            super(view);
            // Binding here means every field is ready as soon as the holder exists; it throws if
            // the inflated layout lacks any bound id.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * viewType is not used: both row kinds inflate item_schedule and differ only in which views
     * onBindViewHolder hides. Inflating with attachToRoot false lets the RecyclerView attach the
     * view itself while still applying the parent's layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Creates the live-info manager on the first tap and reuses it afterwards. If the live lookup
     * fails, the match detail screen opens; if it succeeds, the schedule and its live list go to
     * PlayVideoHelper.watchVideo. The holder's context is cast to Activity on success, so the rows
     * must be inflated in an Activity context.
     */
    private void onScheduleClick(ViewHolder holder, final Schedule schedule, View onViewClickListener) {
        if (liveInfoManager == null)
            liveInfoManager = new ScheduleLiveInfoManager();
        liveInfoManager.isScheduleLive(holder.itemView.getContext(), String.valueOf(schedule.getScheduleId()), new ScheduleLiveInfoManager.IScheduleLiveInfoManagerListener() {
            @Override
            public void onFetchLiveInfoFailed() {
                holder.itemView.getContext().startActivity(ScheduleDetailActivity.newIntent(holder.itemView.getContext(), String.valueOf(schedule.getScheduleId())));
            }

            @Override
            public void onFetchLiveInfoSuccess(Schedule schedule, List<ScheduleLive> playingVideos) {
                PlayVideoHelper.watchVideo((Activity) holder.itemView.getContext(), schedule, playingVideos);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ViewHolder instances are ever created in onCreateViewHolder, so this cast holds.
        final ViewHolder viewHolderItem = (ViewHolder) holder;
        final Schedule schedule = schedules.get(position);
        String timeDes = "";
        // A null matchTime shows the "just now" text and an empty time of day.
        if (schedule.getMatchTime() != null) {
            timeDes = DynamicChange.showTimeFormat(schedule.getMatchTime());
        } else {
            timeDes = viewHolderItem.itemView.getContext().getString(R.string.just_now);
        }

        // Header rows show the date text and the header layout; same-day rows hide both. Holders
        // are recycled between the two kinds, so each branch sets every visibility it depends on
        // instead of relying on the layout's defaults.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_TITLE:
                viewHolderItem.mTitleLayout.setVisibility(View.VISIBLE);
                viewHolderItem.mMatchTime.setVisibility(View.VISIBLE);
                // The last row has no divider below it and every other row shows one; with 5
                // schedules, only position 4 hides it.
                if (position == schedules.size() - 1) viewHolderItem.mDividerLine.setVisibility(View.GONE);
                else viewHolderItem.mDividerLine.setVisibility(View.VISIBLE);

                viewHolderItem.mMatchTime.setText(timeDes);
                // Characters 11–15 of matchTime, five characters, give the time of day. A non-null
                // matchTime must have at least 16 characters.
                viewHolderItem.mMatchTimeDetail.setText(timeOfDay(schedule));
                // The tag records the row kind for code holding only the view; the content
                // description gives screen readers the date text even on rows where it is hidden.
                viewHolderItem.itemView.setTag(TAG_TITLE);
                viewHolderItem.itemView.setContentDescription(timeDes);
                break;
            case VIEW_TYPE_DETAIL:
                viewHolderItem.mMatchTime.setVisibility(View.GONE);
                viewHolderItem.mTitleLayout.setVisibility(View.GONE);
                if (position == schedules.size() - 1) viewHolderItem.mDividerLine.setVisibility(View.GONE);
                else viewHolderItem.mDividerLine.setVisibility(View.VISIBLE);

                viewHolderItem.itemView.setTag(TAG_DETAIL);
                viewHolderItem.itemView.setContentDescription(timeDes);
                viewHolderItem.mMatchTimeDetail.setText(timeOfDay(schedule));
                break;
        }

        // The listener is replaced on every bind so a recycled row taps through to its current
        // schedule, not the one it showed before.
        viewHolderItem.itemView.setOnClickListener(v -> onScheduleClick(viewHolderItem, schedule, v));
        // Team, score, status and league views are bound the same way for both row kinds.
        bindMatchInfo(schedule, viewHolderItem);

    }

    /**
     * Returns the first 10 characters of the match time as the grouping key, or null when there is
     * no time; two null keys count as the same day in getItemViewType.
     */
    private static String dayKey(Schedule schedule) {
        String matchTime = schedule.getMatchTime();
        return matchTime == null ? null : matchTime.substring(0, 10);
    }

    /**
     * A null time gives an empty string, so the time-of-day view is blank rather than keeping text
     * from a recycled row.
     */
    private static String timeOfDay(Schedule schedule) {
        String matchTime = schedule.getMatchTime();
        return matchTime == null ? "" : matchTime.substring(11, 16);
    }

    private void bindMatchInfo(final Schedule schedule, ViewHolder viewHolder) {
        viewHolder.mMatchTimeDetail.setText(timeOfDay(schedule));

        bindTeamInfo(viewHolder, schedule);
        String leagueName = schedule.getLeagueName();
        // An empty or null league name is replaced by a fixed label.
        viewHolder.mLeagueName.setText(TextUtils.isEmpty(leagueName) ? "约战" : leagueName);
    }

    private void bindTeamInfo(ViewHolder viewHolder, Schedule currentSchedule) {

        LogoGlide.team(currentSchedule.getHomeTeamLogoUrl()).into(viewHolder.mHomeTeamIcon);
        LogoGlide.team(currentSchedule.getAwayTeamLogoUrl()).into(viewHolder.mAwayTeamIcon);
        viewHolder.mHomeTeamName.setText(currentSchedule.getHomeTeamName());
        viewHolder.mAwayTeamName.setText(currentSchedule.getAwayTeamName());
        String forfeit = currentSchedule.getForfeit();
        String matchFormat = currentSchedule.getMatchFormat();
        // Scores are shown for any match status other than "before"; getMatchStatus must be
        // non-null because equals is called on it.
        if (!currentSchedule.getMatchStatus().equals("before")) {
            int homeTeamScore = currentSchedule.getHomeTeamScore();
            int awayTeamScore = currentSchedule.getAwayTeamScore();
            // The higher score gets the win colour and its side's leading marker, and a tie shows
            // both scores in black with no marker. Example: home 3, away 1 gives home in
            // cl_win_score, away in text_gray, and only mHomeLeading visible.
            if (homeTeamScore > awayTeamScore) {
                bindScores(viewHolder, homeTeamScore + "", awayTeamScore + "",
                        R.color.cl_win_score, R.color.text_gray, forfeit, matchFormat);
                viewHolder.mHomeLeading.setVisibility(View.VISIBLE);
                viewHolder.mAwayLeading.setVisibility(View.GONE);
            } else if (homeTeamScore < awayTeamScore) {
                bindScores(viewHolder, homeTeamScore + "", awayTeamScore + "",
                        R.color.text_gray, R.color.cl_win_score, forfeit, matchFormat);
                viewHolder.mHomeLeading.setVisibility(View.GONE);
                viewHolder.mAwayLeading.setVisibility(View.VISIBLE);
            } else {
                bindScores(viewHolder, homeTeamScore + "", awayTeamScore + "",
                        R.color.text_black, R.color.text_black, forfeit, matchFormat);
                viewHolder.mHomeLeading.setVisibility(View.GONE);
                viewHolder.mAwayLeading.setVisibility(View.GONE);
            }
        } else {
            // Before the match the scores are empty strings and both leading markers are hidden; a
            // 3VS3 forfeit still shows W and L(F) through bindScores.
            bindScores(viewHolder, "", "", R.color.cl_win_score, R.color.text_gray, forfeit, matchFormat);
            viewHolder.mHomeLeading.setVisibility(View.GONE);
            viewHolder.mAwayLeading.setVisibility(View.GONE);
        }

        //状态栏显示
        Constants.ScheduleStatus.DISPLAY_MATCH_STATUS displayMatchStatus = Constants.ScheduleStatus.getDisplayMatchStatus(currentSchedule, currentSchedule.getVideoLiveStatus());
        // The status label and the time-of-day colour both follow the display status, which is
        // derived from the schedule and its video live state; live and coming states set the time
        // in text_head2, while ended and playback states set it in gray.
        switch (displayMatchStatus) {
            case VIDEO_LIVE:
                viewHolder.mMatchStatus.setText(R.string.renleria_common_video_live);
                viewHolder.mMatchStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_win_score));
                viewHolder.mMatchTimeDetail.setTextColor(ContextCompat.getColor(context, R.color.text_head2));
                break;
            case LIVE:
                viewHolder.mMatchStatus.setText(R.string.renleria_common_text_live);
                viewHolder.mMatchStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_win_score));
                viewHolder.mMatchTimeDetail.setTextColor(ContextCompat.getColor(context, R.color.text_head2));
                break;
            case COMING:
                viewHolder.mMatchStatus.setText("开始");
                viewHolder.mMatchStatus.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                viewHolder.mMatchTimeDetail.setTextColor(ContextCompat.getColor(context, R.color.text_head2));
                break;
            case END:
                viewHolder.mMatchStatus.setText("已结束");
                viewHolder.mMatchStatus.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                viewHolder.mMatchTimeDetail.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                break;
            case MULTIPLE_PLAYBACK:
            case PLAYBACK:
                viewHolder.mMatchStatus.setText(R.string.video_back);
                viewHolder.mMatchStatus.setTextColor(ContextCompat.getColor(context, R.color.living_bg));
                viewHolder.mMatchTimeDetail.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                break;
        }
    }

    private void bindScores(ViewHolder vh, String homeTeamScore, String awayTeamScore, int homeColor, int awaycolor, String forfeit, String matchFormat) {
        // Forfeit marks apply only to the 3VS3 format: the side named in forfeit shows L(F) and
        // the other shows W in place of the numbers. Any other format or forfeit value shows the
        // scores as given. The colours are set afterwards whichever text was chosen.
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (TextUtils.equals(forfeit, "HOME")) {
                vh.mHomeTeamScore.setText("L(F)");
                vh.mAwayTeamScore.setText("W ");
            } else if (TextUtils.equals(forfeit, "AWAY")) {
                vh.mHomeTeamScore.setText("W ");
                vh.mAwayTeamScore.setText("L(F)");
            } else {
                vh.mHomeTeamScore.setText(homeTeamScore);
                vh.mAwayTeamScore.setText(awayTeamScore);
            }
        } else {
            vh.mHomeTeamScore.setText(homeTeamScore);
            vh.mAwayTeamScore.setText(awayTeamScore);
        }

        vh.mHomeTeamScore.setTextColor(ContextCompat.getColor(context, homeColor));
        vh.mAwayTeamScore.setTextColor(ContextCompat.getColor(context, awaycolor));
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    /**
     * Appends in the given order without sorting, so the caller must add schedules already in time
     * order for the day headers to group.
     */
    @Override
    public void addAll(List<Schedule> members) {
        this.schedules.addAll(members);
    }

    @Override
    public void add(Schedule member) {
        schedules.add(member);
    }

    @Override
    public void add(int pos, Schedule member) {
        schedules.add(pos, member);
    }

    @Override
    public void clearAll() {
        schedules.clear();
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * 列表item的id即其位置
     */
    @Override
    public long getItemId(int position) {
        // Ids shift when rows are inserted or removed before a position, so an id names a slot in
        // the list, not a particular schedule.
        return position;
    }

    /**
     * Created lazily on the first row tap and shared by every later tap.
     */
    private ScheduleLiveInfoManager liveInfoManager;
}
