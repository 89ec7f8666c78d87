/*
 * Shows a list of schedule/live pairs as match rows in a RecyclerView, all built from one layout.
 * `getItemViewType` compares each row's date with the previous row's date, and that choice decides
 * whether the date header shows. `HomeScheduleViewHolder.bindData` then fills dividers, action
 * areas, hot count, date, stage, score, live status, logos, names and place, and wires the clicks.
 * Clicks either go to the caller's listeners or start other screens. The list, the label flag,
 * `pageType`, `showLiveStatistics`, `searchKeyword` and the single progress dialog are shared by
 * every holder and read at bind time.
 */
package net.renleria.assistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.activity.ShareScheduleActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.model.Constants;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.dataStatistics.scheduleSetting.ScorecardActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;

import renleria.live.activity.LiveHistoryReviewActivity;
import renleria.live.activity.ScheduleLiveContentActivity;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.manager.LiveService;

public class LeagueScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Written into each row's view tag by `bindDate`: `TAG_DATE_HEADER` marks rows that show a
     * date, `TAG_NO_DATE_HEADER` marks rows that don't. Code holding the row views can read these
     * tags.
     */
    public static final int TAG_DATE_HEADER = 2;
    public static final int TAG_NO_DATE_HEADER = 3;

    /**
     * The two view types use the same layout and differ only in the date header. Normal rows show
     * it; grouped rows share the previous row's date and hide it.
     */
    private final int viewTypeNormal = 0;
    private final int viewTypeGrouped = 1;
    /**
     * Either half of a pair can be null. A null `first` leaves a row with only its dividers set,
     * and a null `second` makes the status code fall back to live status 3.
     */
    private List<Pair<Schedule, ScheduleLive>> displayList;
    private Context context;
    /**
     * 为true时按日期分组，显示日期和阶段
     * 为false时不显示
     */
    private boolean showTimeAndStageLabel;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Created on the first live click and then reused by every holder for each later request.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Read at bind time only. Changing it through the setter does not refresh rows that are
     * already visible.
     */
    private boolean showLiveStatistics;
    /**
     * The value 1 switches rows to the live-data layout and to whole-row clicks. Any other value,
     * including the default 0, uses the action buttons.
     */
    private int pageType;

    //搜索高亮处理
    private String searchKeyword;



    public interface OnItemClickListener {
        void onItemClick(int position);

        void onLiveStatisticsClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Defaults to showing the date and stage labels.
     */
    public LeagueScheduleListAdapter(Context context, List<Pair<Schedule, ScheduleLive>> displayList,
                                     OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this(context, true, displayList, clickListener, longClickListener);
    }

    public LeagueScheduleListAdapter(Context context, boolean showTimeAndStageLabel, List<Pair<Schedule, ScheduleLive>> displayList,
                                     OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.context = context;
        this.showTimeAndStageLabel = showTimeAndStageLabel;
        this.displayList = displayList;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return CollectionUtil.isEmpty(displayList) ? 0 : displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row, a null schedule, or a null previous schedule all give a normal row, which
        // shows a date header. Otherwise the first ten characters of the two match times decide
        // the type. If they are equal the row is grouped and has no header. The match times must
        // be non-null and at least ten characters long, or `substring` throws.
        Schedule schedule = displayList.get(position).first;
        if (schedule == null) return viewTypeNormal;
        else {
            if (position == 0)
                return viewTypeNormal;
            Schedule predecessor = displayList.get(position - 1).first;
            if (predecessor == null)
                return viewTypeNormal;
            /**
             * 当前比赛和前面的比赛是否是同一天的，返回是否是同一天的type
             */
            return schedule.getMatchTime().substring(0, 10).equals(predecessor.getMatchTime().substring(0, 10)) ? viewTypeGrouped : viewTypeNormal;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HomeScheduleViewHolder) holder).bindData(position, getItemViewType(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates this one layout; only `bindData` makes the types look
        // different.
        return new HomeScheduleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.renleria_layout_league_schedule_list_item, parent, false));
    }

    /**
     * Takes effect only on rows bound after the call.
     */
    public void setPageType(int pageType) {

        this.pageType = pageType;
    }

    /**
     * One holder is reused for many rows, so `bindData` sets every visibility and listener again
     * on each bind instead of relying on layout defaults.
     */
    public class HomeScheduleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.league_schedule_item_top_divider)
        public View mTopDividerView;
        @BindView(R.id.league_schedule_item_date)
        public TextView mScheduleItemDate;
        @BindView(R.id.league_schedule_item_match_stage)
        public TextView mScheduleItemStage;
        @BindView(R.id.league_schedule_item_home_team_icon)
        public ImageView mHomeTeamIcon;
        @BindView(R.id.league_schedule_item_home_team_name)
        public TextView mHomeTeamName;
        @BindView(R.id.league_schedule_item_home_team_score)
        public TextView mHomeTeamScore;
        @BindView(R.id.league_schedule_item_home_left_triangel)
        public View mHomeLeftTriangle;
        @BindView(R.id.league_schedule_item_away_team_icon)
        public ImageView mAwayTeamIcon;
        @BindView(R.id.league_schedule_item_away_team_name)
        public TextView mAwayTeamName;
        @BindView(R.id.league_schedule_item_away_team_score)
        public TextView mAwayTeamScore;
        @BindView(R.id.league_schedule_item_away_left_triangel)
        public View mAwayLeftTriangle;
        @BindView(R.id.league_schedule_item_time_textview)
        public TextView mTimeTextView;
        @BindView(R.id.league_schedule_item_live_status_textview)
        public TextView mLiveStatusTextView;
        @BindView(R.id.hot)
        public TextView hot;
        @BindView(R.id.league_schedule_item_position)
        public TextView mSchedulePositionTextView;
        @BindView(R.id.league_schedule_item_tv_scorecard)
        public TextView mTvScorecard;
        @BindView(R.id.league_schedule_item_tv_poster)
        public TextView mTvPoster;
        @BindView(R.id.league_schedule_item_tv_liveData)
        public TextView mTvLiveData;
        @BindView(R.id.hotLayout)
        public LinearLayout hotLayout;
        @BindString(R.string.renleria_common_schedule_type_join_battles)
        public String mJoinBattleStr;
        @BindColor(R.color.renleria_common_color_black)
        public int mColorBlack;
        @BindColor(R.color.renleria_common_color_orange)
        public int mColorOrange;
        @BindView(R.id.league_schedule_item_bottom_divider)
        public View mScheduleBottomLine;
        @BindView(R.id.league_schedule_item_ll_action)
        public LinearLayout mLlAction;
        @BindView(R.id.league_schedule_item_ll_statistics)
        public LinearLayout mLlStatistics;
        @BindView(R.id.league_schedule_item_ll_live)
        public LinearLayout mLlLive;
        @BindView(R.id.league_schedule_item_ll_liveStatistics)
        public LinearLayout mLlLiveStatistics;


        public HomeScheduleViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        /**
         * Dividers are set before the null check, so even rows with no schedule get correct
         * dividers.
         */
        public void bindData(final int position, int viewType) {

            //底部分割线处理
            if (position == displayList.size() - 1) {
                mScheduleBottomLine.setVisibility(View.GONE);
            } else {
                mScheduleBottomLine.setVisibility(View.VISIBLE);
            }

            // A top divider appears only on row 0, and only when the date and stage labels are
            // hidden.
            if (position == 0 && !showTimeAndStageLabel) {
                mTopDividerView.setVisibility(View.VISIBLE);
            } else {
                mTopDividerView.setVisibility(View.GONE);
            }

            Schedule schedule = displayList.get(position).first;

            // With no schedule there is nothing else to fill, so the rest of the row is left as it
            // was.
            if (schedule == null) return;

            // In live pages only the live-data button shows. Elsewhere the action bar is hidden
            // for "after" matches, and the live-statistics area follows `showLiveStatistics`.
            // `bindLiveStatus` runs later and can still change the live-data button.
            if (pageType == 1) {
                mTvLiveData.setVisibility(View.VISIBLE);
                mLlAction.setVisibility(View.GONE);
                mLlLive.setVisibility(View.GONE);
                mLlStatistics.setVisibility(View.GONE);
            } else {
                mTvLiveData.setVisibility(View.GONE);
                mLlAction.setVisibility(schedule.getMatchStatus().equals("after") ? View.GONE : View.VISIBLE);
                mLlLive.setVisibility(View.VISIBLE);
                mLlLiveStatistics.setVisibility(showLiveStatistics ? View.VISIBLE : View.GONE);
            }

            // Without a live record, status code 3 is used. The hot count shows only for live
            // video, playback, multi-playback and ended matches, and only when the text is
            // non-empty.
            switch (Constants.ScheduleStatus.getDisplayMatchStatus(schedule, displayList.get(position).second != null ?
                    displayList.get(position).second.getLiveStatus() : 3)) {
                case VIDEO_LIVE:
                case MULTIPLE_PLAYBACK:
                case PLAYBACK:
                case END:
                    if (schedule.getOnlineHotCount() != null && !schedule.getOnlineHotCount().isEmpty()) {
                        hotLayout.setVisibility(View.VISIBLE);
                        hot.setText(schedule.getOnlineHotCount());
                    } else hotLayout.setVisibility(View.GONE);
                    break;
                default:
                    hotLayout.setVisibility(View.GONE);
                    break;

            }

            // A null predecessor is passed, so `bindStage` always takes its first branch and gives
            // each labelled row its own stage label.
            bindDate(schedule, viewType);
            bindStage(displayList.get(position).first, null);
            bindScore(schedule);
            // This runs after the page-type block. For PLAYBACK and END, the live-data button
            // visibility it sets wins over the earlier choice.
            bindLiveStatus(schedule, displayList.get(position).second);


            // If a team has no logo, the managed league's emblem is used; if there is no league
            // emblem either, an empty string is used.
            LogoGlide.team(TextUtils.isEmpty(schedule.getHomeTeamLogoUrl()) ?
                    getDefaultEmblemUrl() : schedule.getHomeTeamLogoUrl()).into(mHomeTeamIcon);

            LogoGlide.team(TextUtils.isEmpty(schedule.getAwayTeamLogoUrl()) ?
                    getDefaultEmblemUrl() : schedule.getAwayTeamLogoUrl()).into(mAwayTeamIcon);
            bindTeamNames(schedule);

            String matchTime = schedule.getMatchTime();
            // Shows characters 11 to 15 of the match time, which is the part after the date and
            // one separator. The match time must be at least 16 characters long.
            mTimeTextView.setText(matchTime.substring(11, 16));

            if (TextUtils.isEmpty(schedule.getSportsCenterName())) {
                mSchedulePositionTextView.setVisibility(View.GONE);
            } else {
                mSchedulePositionTextView.setVisibility(View.VISIBLE);
                mSchedulePositionTextView.setText(schedule.getSportsCenterName());
            }

            // Listeners are replaced on every bind, so each lambda captures the schedule of the
            // row now shown, not a recycled one.
            mTvPoster.setOnClickListener(v -> onPosterClick(schedule, v));
            mLlLive.setOnClickListener(v -> onLiveClick(schedule, v));
            mTvLiveData.setOnClickListener(v -> onLiveDataClick(schedule, v));
            mTvScorecard.setOnClickListener(v -> onScorecardClick(schedule, v));


            // With labels hidden, an "after" match is opened by tapping the whole row. Other
            // matches clear the row click and use the statistics area instead. With labels shown,
            // live pages use the whole row and other pages use the statistics area.
            if (!showTimeAndStageLabel) {
                if (schedule.getMatchStatus().equals("after")) {
                    itemView.setOnClickListener(v -> onItemClickPreview(position, v));
                } else {
                    itemView.setOnClickListener(null);
                    mLlStatistics.setOnClickListener(v -> onItemClickStatistics(position, v));
                }
            } else {
                if (pageType == 1) {
                    itemView.setOnClickListener(v -> onItemClickLive(position, v));
                } else {
                    mLlStatistics.setOnClickListener(v -> onItemClickSchedule(position, v));
                }
            }

            // The live-statistics click and the long click are wired for every row with a
            // schedule, whatever the page type. `position` is the adapter position at bind time.
            mLlLiveStatistics.setOnClickListener(v -> onLiveStatisticsClick(position, v));
            itemView.setOnLongClickListener(v -> handleItemLongClick(position, v));
        }

        private void onLiveStatisticsClick(int position, View v) {
            if (clickListener != null) {
                clickListener.onLiveStatisticsClick(position);
            }
        }

        /**
         * This handler and the next three all report `onItemClick`; they differ only in which view
         * triggers them.
         */
        private void onItemClickSchedule(int position, View v) {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }

        }

        private void onItemClickLive(int position, View v) {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        }

        private void onItemClickStatistics(int position, View v) {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        }

        private void onItemClickPreview(int position, View v) {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        }

        /**
         * Opens the scorecard with the schedule id as its raw type and the home team's id.
         */
        private void onScorecardClick(Schedule schedule, View v) {
            Intent intent = new Intent(context, ScorecardActivity.class);
            intent.putExtra("scheduleId", schedule.getScheduleId());
            intent.putExtra("teamId", schedule.getHomeTeamId());
            context.startActivity(intent);
        }

        /**
         * Here the schedule id is sent as a String, unlike the scorecard extra, so each receiving
         * screen must read the type it was given.
         */
        private void onLiveDataClick(Schedule schedule, View v) {
            Intent intent = new Intent(context, LiveHistoryReviewActivity.class);
            intent.putExtra("scheduleId", String.valueOf(schedule.getScheduleId()));
            context.startActivity(intent);
        }

        private void onLiveClick(Schedule schedule, View v) {
            // A fast repeat tap is ignored, so a second request and dialog are not started.
            if (AppUtils.isFastDoubleClick()) return;
            requestLiveStudioInfo(schedule);
        }

        /**
         * Finished matches open a web preview at the poster base URL followed by the schedule id.
         * Other matches open the share screen for that id.
         */
        private void onPosterClick(Schedule schedule, View v) {
            if (schedule.getMatchStatus().equals("after")) {
                String urlTag = net.renleria.common.Constants.DATA_POSTER_URL + schedule.getScheduleId();
                WebBrowserStaticActivity.startWeb(context, StringUtil.getStringId(R.string.tx_preview), urlTag, true);
            } else {
                ShareScheduleActivity.start(context, String.valueOf(schedule.getScheduleId()));
            }

        }

        /**
         * The dialog cannot be closed by touching outside it. It stays up until one of the two
         * callbacks below dismisses it.
         */
        private void requestLiveStudioInfo(Schedule schedule) {
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createDialog(context, false);
                progressDialog.setCanceledOnTouchOutside(false);
            }

            progressDialog.show();
            LiveService.getInstance().getScdStudioInfo(schedule.getScheduleId(), true)
                    .subscribe(this::onScdStudioInfoLoaded, this::onScdStudioInfoError);
        }

        /**
         * A failed request closes the dialog and shows the same toast as a bad reply.
         */
        private void onScdStudioInfoError(Throwable throwable) {
            progressDialog.dismiss();
            Toaster.show(R.string.data_error_try);
        }

        /**
         * If the reply succeeds but all three info objects are null, the dialog closes and no
         * screen or toast follows.
         */
        private void onScdStudioInfoLoaded(RestCodeResponse<ScdStudioInfoEntry> base) {
            progressDialog.dismiss();
            // Only code 200 with data counts as success; every other reply shows the same toast as
            // a request error. The first non-null info below, in this order, starts the screen.
            if (base.getCode() == 200 && base.getData() != null) {
                if (base.getData().getPushStreamLiveInfo() != null)
                    ScheduleLiveContentActivity.startScheduleLiveContentActivity(context, base.getData().getPushStreamLiveInfo());
                else if (base.getData().getLiveStudioInfo() != null)
                    ScheduleLiveContentActivity.startScheduleLiveContentActivity(context, base.getData().getLiveStudioInfo());
                else if (base.getData().getLiveContentInfo() != null)
                    ScheduleLiveContentActivity.startScheduleLiveContentActivity(context, base.getData().getLiveContentInfo());
            } else Toaster.show(R.string.data_error_try);
        }

        /**
         * Returns the managed league's emblem URL. If there is no managed league, no league, or an
         * empty emblem, it returns "".
         */
        private String getDefaultEmblemUrl() {
            if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
                LeagueInfoModel model = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
                if (model == null || model.getLeague() == null || TextUtils.isEmpty(model.getLeague().getEmblemUrl())) {
                    return "";
                } else {
                    return model.getLeague().getEmblemUrl();
                }
            }
            return "";
        }


        /**
         * The long click is consumed (returns true) only when a listener exists; otherwise it
         * returns false and the event is not consumed.
         */
        private boolean handleItemLongClick(final int position, View view) {
            if (longClickListener == null) return false;
            longClickListener.onItemLongClick(position);
            return true;
        }

        /**
         * Maps the display status to the status text and its color. PLAYBACK and MULTIPLE_PLAYBACK
         * show the live-data button and END hides it, overriding what `bindData` set for the page
         * type.
         */
        private void bindLiveStatus(Schedule schedule, ScheduleLive live) {

            switch (Constants.ScheduleStatus.getDisplayMatchStatus(schedule, live != null ? live.getLiveStatus() : 3)) {
                case LIVE:
                    mLiveStatusTextView.setText(R.string.renleria_common_schedule_status_text_live);
                    mLiveStatusTextView.setTextColor(AppUtils.getColor(R.color.renleria_common_color_light_red));
                    break;
                case PLAYBACK:
                case MULTIPLE_PLAYBACK:
                    mLiveStatusTextView.setText(R.string.renleria_common_schedule_status_video_playback);
                    mLiveStatusTextView.setTextColor(AppUtils.getColor(R.color.renleria_common_color_light_green));
                    mTvLiveData.setVisibility(View.VISIBLE);
                    break;
                case END:
                    mLiveStatusTextView.setText(R.string.renleria_common_schedule_status_has_end);
                    mLiveStatusTextView.setTextColor(AppUtils.getColor(R.color.renleria_common_color_gray));
                    mTvLiveData.setVisibility(View.GONE);
                    break;
                case COMING:
                    mLiveStatusTextView.setText(R.string.renleria_common_schedule_status_start);
                    mLiveStatusTextView.setTextColor(AppUtils.getColor(R.color.renleria_common_color_black));
                    break;
                case VIDEO_LIVE:
                    mLiveStatusTextView.setText(R.string.renleria_common_schedule_status_video_live);
                    mLiveStatusTextView.setTextColor(AppUtils.getColor(R.color.renleria_common_color_light_red));
                    break;
            }

        }

        /**
         * Both team names are highlighted with the same shared `searchKeyword`.
         */
        private void bindTeamNames(Schedule schedule) {
            mHomeTeamName.setText(highlightKeyword(schedule.getHomeTeamName(), searchKeyword));
            mAwayTeamName.setText(highlightKeyword(schedule.getAwayTeamName(), searchKeyword));
        }

        /**
         * 高亮关键词
         *
         * @param content
         * @param keyword
         */
        private SpannableString highlightKeyword(String content, String keyword) {

            SpannableString spannable = new SpannableString(content);

            if (TextUtils.isEmpty(keyword)) {
                ForegroundColorSpan span = new ForegroundColorSpan(mColorBlack);
                spannable.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //获取关键词的位置
                int start = content.indexOf(keyword);

                if (start == -1) {
                    ForegroundColorSpan span = new ForegroundColorSpan(mColorBlack);
                    spannable.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    int end = start + keyword.length();
                    spannable.setSpan(new ForegroundColorSpan(mColorOrange), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spannable;
        }

        /**
         * Before a match, scores and both triangles are INVISIBLE, which keeps their space in the
         * layout. After it, the higher score is red with its triangle shown and the other is gray.
         * For example, 3 to 1 makes the home score red and shows the home triangle; a tie is gray
         * on both sides with no triangle.
         */
        private void bindScore(Schedule schedule) {

            if ("before".equals(schedule.getMatchStatus())) {
                mAwayTeamScore.setVisibility(View.INVISIBLE);
                mHomeTeamScore.setVisibility(View.INVISIBLE);
                mHomeLeftTriangle.setVisibility(View.INVISIBLE);
                mAwayLeftTriangle.setVisibility(View.INVISIBLE);

            } else {
                int homeScore = schedule.getHomeTeamScore();
                int awayScore = schedule.getAwayTeamScore();

                String forfeit = schedule.getForfeit();
                String matchFormat = schedule.getMatchFormat();
                mAwayTeamScore.setVisibility(View.VISIBLE);
                mHomeTeamScore.setVisibility(View.VISIBLE);

                mHomeLeftTriangle.setVisibility(View.INVISIBLE);
                mAwayLeftTriangle.setVisibility(View.INVISIBLE);

                if (homeScore > awayScore) {
                    bindScoreText(String.valueOf(homeScore), String.valueOf(schedule.getAwayTeamScore()), R.color.renleria_common_color_light_red, R.color.renleria_common_color_gray, forfeit, matchFormat);
                    mHomeLeftTriangle.setVisibility(View.VISIBLE);
                } else if (schedule.getHomeTeamScore() < schedule.getAwayTeamScore()) {
                    bindScoreText(String.valueOf(homeScore), String.valueOf(schedule.getAwayTeamScore()), R.color.renleria_common_color_gray, R.color.renleria_common_color_light_red, forfeit, matchFormat);
                    mAwayLeftTriangle.setVisibility(View.VISIBLE);
                } else {
                    bindScoreText(String.valueOf(homeScore), String.valueOf(schedule.getAwayTeamScore()), R.color.renleria_common_color_gray, R.color.renleria_common_color_gray, forfeit, matchFormat);
                }
            }
        }

        /**
         * When labels are shown, rows with leagueId 0 show the join-battles text and other rows
         * show their stage name. If there is a predecessor in the same league-backed stage, the
         * label is left unchanged.
         */
        private void bindStage(Schedule schedule, Schedule predecessor) {

            if (!showTimeAndStageLabel) {
                mScheduleItemStage.setVisibility(View.GONE);
                return;
            }
            if (predecessor == null) {
                if (schedule.getLeagueId() != 0) {
                    bindStageName(schedule);
                } else {
                    mScheduleItemStage.setVisibility(View.VISIBLE);
                    mScheduleItemStage.setText(mJoinBattleStr);
                }

            } else {
                if (schedule.getLeagueId() != 0 && predecessor.getLeagueId() != 0) {
                    if (!schedule.getStageName().equals(predecessor.getStageName())) {
                        bindStageName(schedule);
                    }
                } else if (schedule.getLeagueId() != 0) {
                    bindStageName(schedule);
                } else {
                    mScheduleItemStage.setVisibility(View.VISIBLE);
                    mScheduleItemStage.setText(mJoinBattleStr);
                }
            }
        }

        /**
         * When season status is 3 and a season name exists, the label becomes the season name, " -
         * ", then the stage name; otherwise it is the stage name alone.
         */
        private void bindStageName(Schedule schedule) {
            mScheduleItemStage.setVisibility(View.VISIBLE);

            if (schedule.getSeasonStatus() == 3) {
                String seasonName = schedule.getSeasonName();
                if (TextUtils.isEmpty(seasonName)) {
                    mScheduleItemStage.setText(schedule.getStageName());
                } else {
                    mScheduleItemStage.setText(seasonName + " - " + schedule.getStageName());

                }
            } else {
                mScheduleItemStage.setText(schedule.getStageName());
            }
        }


        /**
         * Normal rows show the date plus weekday, or the date alone when `getWeek` returns null.
         * Both types set the row tag, and both set the same date text as the content description,
         * so grouped rows still carry their date.
         */
        private void bindDate(Schedule schedule, int viewType) {

            if (!showTimeAndStageLabel) {
                mScheduleItemDate.setVisibility(View.GONE);
                return;
            }

            if (viewType == viewTypeNormal) {
                mScheduleItemDate.setVisibility(View.VISIBLE);
                String date = schedule.getMatchTime().substring(0, 10);
                String week = AppUtils.getWeek(date);
                if (week != null) {
                    mScheduleItemDate.setText(date + " " + week);
                    itemView.setContentDescription(date + " " + week);

                } else {
                    mScheduleItemDate.setText(date);
                    itemView.setContentDescription(date);
                }
                itemView.setTag(TAG_DATE_HEADER);
            } else {
                mScheduleItemDate.setVisibility(View.GONE);
                itemView.setTag(TAG_NO_DATE_HEADER);
                String date = schedule.getMatchTime().substring(0, 10);
                String week = AppUtils.getWeek(date);
                if (week != null) {
                    itemView.setContentDescription(date + " " + week);
                } else {
                    itemView.setContentDescription(date);
                }
            }
        }

        /**
         * For "3VS3" matches, a forfeit replaces the numbers: the side that forfeited shows "L(F)"
         * and the other side shows "W ". Colors still come from the scores passed in. All other
         * formats always show the numbers.
         */
        private void bindScoreText(String topScoreTxt, String bottomScoreTxt, int topColor, int bottomColor, String forfeit, String matchFormat) {
            //如果是3V3的比赛，弃权时显示 L(F) 和 W
            if (TextUtils.equals(matchFormat, "3VS3")) {
                if (TextUtils.equals(forfeit, "HOME")) {
                    mHomeTeamScore.setText("L(F)");
                    mAwayTeamScore.setText("W ");
                } else if (TextUtils.equals(forfeit, "AWAY")) {
                    mHomeTeamScore.setText("W ");
                    mAwayTeamScore.setText("L(F)");
                } else {
                    mHomeTeamScore.setText(topScoreTxt);
                    mAwayTeamScore.setText(bottomScoreTxt);
                }
                mHomeTeamScore.setTextColor(AppUtils.getColor(topColor));
                mAwayTeamScore.setTextColor(AppUtils.getColor(bottomColor));
            } else {
                mHomeTeamScore.setText(topScoreTxt);
                mAwayTeamScore.setText(bottomScoreTxt);
                mHomeTeamScore.setTextColor(AppUtils.getColor(topColor));
                mAwayTeamScore.setTextColor(AppUtils.getColor(bottomColor));
            }


        }
    }

    /**
     * Used by `highlightKeyword` when rows are bound. Rows already on screen keep their old
     * highlight until they are bound again.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Read by `bindData` only for pages whose `pageType` is not 1.
     */
    public void setShowLiveStatistics(boolean showLiveStatistics) {
        this.showLiveStatistics = showLiveStatistics;
    }
}
