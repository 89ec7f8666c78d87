/*
 * Shows one match: a header with team logos, names, score, time and a tappable live or playback
 * badge, a tab strip, and a pager of detail pages. onCreate makes the live list, and onCreateView
 * then starts the schedule request by id. On success, initScheduleViews builds the tabs and pager
 * and starts the live-list and live-status requests; on failure the host activity closes. Each
 * live-list result redraws the header and, once only, jumps to the page that fits the match
 * status, while app bar collapse, pull-to-refresh and onArticleSelected redraw the header or title
 * bar from the shared schedule field.
 */
package net.renleria.scrollayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.Toaster;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.chinaSportLive.play.PlayVideoHelper;
import net.renleria.fragment.LivingFragment;
import net.renleria.framework.utils.KLog;
import net.renleria.live.biz.MatchBiz;
import net.renleria.manager.UmengManager;
import net.renleria.model.Constants;
import net.renleria.model.ScheduleLive;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.scheduleIntro.ScheduleIntroFragment;
import net.renleria.mvp.scheduleIntro.dynamicWebView.ScheduleDataWebFragment;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.model.LiveMessageAction;
import net.renleria.util.AppBarStateChangeListener;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.StopMobileViewPager;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

/**
 * Fields used below but not declared here (fragments, introFragment, livingFragment,
 * dataWebFragment, initFragmentPager) come from ScheduleBasePagerFragment. Pull-to-refresh calls
 * onRefresh once initScheduleViews has registered this class as the listener.
 */
public class ScheduleHomeFragment extends ScheduleBasePagerFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.AppBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.score_title)
    public TextView scoreTitle;
    @BindView(R.id.schedule_title_lay)
    public LinearLayout scheduleTitleLay;
    @BindView(R.id.nav_icon)
    public View mNaviIcon;
    @BindView(R.id.magic_indicator2)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.pager)
    public StopMobileViewPager viewPager;
    /**
     * 主要是在scroll layout上面的试图
     */
    @BindView(R.id.home_team_icon)
    public CircleImageView homeTeamIconView;
    @BindView(R.id.home_team_name)
    public TextView homeTeamNameView;
    @BindView(R.id.schedule_status)
    public TextView mTvScheduleStatus;
    @BindView(R.id.schedule_scroe)
    public TextView mTvScheduleScore;
    @BindView(R.id.match_time)
    public TextView mTvMatchTime;
    @BindView(R.id.away_team_icon)
    public CircleImageView awayTeamIconView;
    @BindView(R.id.away_team_name)
    public TextView awayTeamNameView;
    @BindView(R.id.livestatus_bg)
    public View mLiveStatusBg;
    @BindView(R.id.away_team_title)
    public TextView awayTeamTitle;

    /**
     * Its child scroll-up callback is replaced in onCreateView so a pull starts a refresh only
     * when the header is fully expanded.
     */
    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout scheduelSwip;
    /**
     * This view and awayTeamTitle are only ever cleared to empty in this class, never filled.
     */
    @BindView(R.id.home_name_title)
    public TextView homeNameTitle;
    @BindView(R.id.share_lay)
    public LinearLayout shareLay;



    /**
     * Starts as the Parcelable from the arguments and is replaced by the server copy at the end of
     * onScheduleLoaded. Later score updates write into it.
     */
    private Schedule schedule;
    /**
     * Cleared on the first selectPagerForStatus call, even when no case matches, so later live
     * reloads such as pull-to-refresh never move the user off their chosen page.
     */
    private boolean needsPageSelect = true;// 判断比赛是第一次进来时自动跳转界面
    /**
     * Created in onCreate and filled in place by replaceScheduleLives, so the click lambdas that
     * captured it see later contents. The VIDEO_LIVE branch of updateScheduleUi reassigns it to
     * the list it was given.
     */
    private List<ScheduleLive> scheduleLives;
    /**
     * Last state reported by the app bar listener; null until the first callback.
     * onArticleSelected passes it on to updateTitleBar.
     */
    private AppBarStateChangeListener.State scrollState;
    /**
     * Kept so a new live-list load can cancel the one in flight and onDestroy can cancel it.
     */
    private Subscription liveSubscription;
    private Subscription scheduleSubscription;

    /**
     * Period value from the liveStatus response, 0 until that arrives. It is handed to the share
     * info when the share button is tapped.
     */
    private int livePart = 0;




    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_schedule_home, container, false);
        ButterKnife.bind(ScheduleHomeFragment.this, view);
       // getArguments() must be non-null and carry "scheduleId". The Parcelable "schedule" is only
       // an initial value until the server copy arrives.
       final  String scheduleId = getArguments().getString("scheduleId");
        schedule = getArguments().getParcelable("schedule");

        final CustomProgressDialog progressDialog = CustomProgressDialog.createDialog(requireActivity(), true);
        // The dialog is passed to both callbacks, so it is dismissed on success, on failure and
        // when the fragment is already detached.
        progressDialog.show();
        //订阅,加载 数据
        scheduleSubscription = LeagueService.getInstance()
                .getSchdeule(scheduleId)
                .subscribe(statusResponse -> onScheduleLoaded(progressDialog, statusResponse),
                        throwable -> onScheduleLoadError(progressDialog, throwable));

        // Each discrete state change is stored for onArticleSelected and redraws the collapsed
        // title bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                scrollState = state;
                updateTitleBar(state, schedule);

            }

            // Continuous offset changes are ignored; only the state changes above affect the title
            // bar.
            @Override
            public void onOffsetChanged(State state, float verticalOffset, int maxScrollHeight) {
            }
        });
        // SwipeRefreshLayout treats a true result as "child can scroll up" and does not start a
        // refresh.
        scheduelSwip.setOnChildScrollUpCallback((parent, child) -> canChildScrollUp(parent, child));
        return view;
    }

    private boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        // Returns true when the app bar is partly collapsed or the pager can still scroll up. For
        // example, an app bar top of -40 gives true, so the pull scrolls the header instead of
        // refreshing.
        return appBarLayout.getTop() < 0 || viewPager.canScrollVertically(-1);
    }

    /**
     * Click handler for the VIDEO_LIVE badge; plays through the same helper as playback, with the
     * list captured when the badge was last drawn.
     */
    private void onLiveClick(Schedule schedule, List<ScheduleLive> scheduleLives, View view) {
        playVideo(schedule, scheduleLives);
    }


    private void onScheduleLoaded(CustomProgressDialog dismissDialog, StatusResponse statusResponse) {
        // When the response arrives after the fragment has detached, only the dialog is closed and
        // no view is touched.
        if (!isAdded()) {
            dismissDialog(dismissDialog);
            return;
        }


        // A status other than 1, or a null response, counts as failure: an error toast is shown
        // and the host activity is closed.
        if (statusResponse == null || statusResponse.getStatus() != 1) {
            dismissDialog(dismissDialog);
            Toaster.show("赛程异常");
            requireActivity().finish();
            return;
        }

        // The message is untyped, so it is serialized back to JSON and parsed as a JsonObject to
        // reach its "schedule" member as a Schedule.
        JsonObject msg = new Gson().fromJson(new Gson().toJson(statusResponse.getMessage()), JsonObject.class);


        Schedule  schedule = new Gson().fromJson(msg.get("schedule"), Schedule.class);
        // A schedule without a league object gets one from the local league DAO, looked up by its
        // leagueId.
        if (schedule.getLeague() == null) {
            schedule.setLeague(MatchBiz.leagueDao.load(schedule.getLeagueId()));
        }
        // Views are built before the field is replaced, so code that runs synchronously inside
        // initScheduleViews and reads this.schedule still sees the argument copy.
        initScheduleViews(schedule);


        this.schedule = schedule;

        dismissDialog(dismissDialog);
    }

    private void dismissDialog(CustomProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The toast differs by whether a network is available, but the activity is closed in both
     * cases.
     */
    private void onScheduleLoadError(CustomProgressDialog progressDialog, Throwable throwable) {
        dismissDialog(progressDialog);
        if (NetWorkAvaliable.isNetworkAvailable(requireActivity())) {
            Toaster.show("赛程异常");
        } else {
            Toaster.show(R.string.network_error_try);
        }

        requireActivity().finish();
    }

    private void playVideo(Schedule schedule, List<ScheduleLive> scheduleLives) {
        PlayVideoHelper.watchVideo(getActivity(), schedule, scheduleLives);
    }

    /**
     * Maps the display status to a page found by the adapter's getItemPosition for the matching
     * child fragment, without animation. Live states move only when the schedule shows a live
     * section; statuses with no case leave the page unchanged.
     */
    private void selectPagerForStatus(Constants.ScheduleStatus.DISPLAY_MATCH_STATUS matchStatus) {
        // 不需要PageSelect
        if (!needsPageSelect) {
            return;
        }
        needsPageSelect = false;
        switch (matchStatus) {
            case LIVE:
            case VIDEO_LIVE:
                if (schedule.isShowLive()) {
                    int livePosition = viewPager.getAdapter().getItemPosition(livingFragment);
                    viewPager.setCurrentItem(livePosition, false);
                }
                break;
            case COMING:
                int comingPosition = viewPager.getAdapter().getItemPosition(introFragment);
                viewPager.setCurrentItem(comingPosition, false);
                break;
            case PLAYBACK:
            case MULTIPLE_PLAYBACK:
            case END:
                int endPostion = viewPager.getAdapter().getItemPosition(dataWebFragment);
                viewPager.setCurrentItem(endPostion, false);
                break;
        }
    }

    @Override
    public void onArticleSelected(String homeTeamScore, String awayTeamScore, String matchStatus, int part) {
        // Scores arrive as strings and are parsed with Integer.valueOf, so they must be numeric
        // text such as "52"; other text throws NumberFormatException. Part and nowPart both
        // receive the same value.
        this.schedule.setHomeTeamScore(Integer.valueOf(homeTeamScore));
        this.schedule.setAwayTeamScore(Integer.valueOf(awayTeamScore));
        this.schedule.setMatchStatus(matchStatus);
        this.schedule.setPart(part);
        this.schedule.setNowPart(part);
        // Redraws the collapsed title with the last stored scroll state, then the expanded header
        // with the current live list.
        updateTitleBar(scrollState, this.schedule);
        updateScheduleUi(this.schedule, scheduleLives);
    }

    private void initScheduleViews(Schedule schedule) {

        // Registered only once a schedule has loaded, so a pull before that has no effect.
        scheduelSwip.setOnRefreshListener(this);
        scheduelSwip.setColorSchemeColors(AppUtils.getColor(R.color.cl_renleria_orange));
        scheduelSwip.setProgressBackgroundColorSchemeColor(AppUtils.getColor(R.color.cl_main_bg));
        scheduleTitleLay.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        shareLay.setVisibility(View.VISIBLE);

        ((AppCompatBaseActivity) requireActivity()).setSupportActionBar(toolbar);
        mNaviIcon.setOnClickListener(v -> onNavIconClick(v));

        // Tab titles depend on status. "before" gives no tabs and hides the indicator. Otherwise
        // the order is brief, trend if live is shown, data, then media only for "after". For
        // example, "after" with live shown gives 4 tabs, while another status without live gives
        // brief and data.
        final List<String> titles = new ArrayList<>();
        if (!"before".equals(schedule.getMatchStatus())) {
            titles.add(getString(R.string.label_brief));
            if (schedule.isShowLive()) {
                titles.add(getString(R.string.label_match_trend));
            }


            titles.add(getString(R.string.label_data));
            if ("after".equals(schedule.getMatchStatus())) {
                titles.add(getString(R.string.schedule_media));
            }
            CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                // Runs after the data tab re-fetch. On success it parses the schedule the same way
                // onScheduleLoaded does and feeds its scores back through onArticleSelected as
                // strings. A non-1 status is ignored.
                private void onDataScheduleLoaded(StatusResponse statusResponse) {
                    if (statusResponse != null && statusResponse.getStatus() == 1) {
                        Gson gson = new Gson();
                        Schedule schedule = gson.fromJson(gson.fromJson(gson.toJson(statusResponse.getMessage()),
                                JsonObject.class).get("schedule"), Schedule.class);
                        if (schedule.getLeague() == null) {
                            schedule.setLeague(MatchBiz.leagueDao.load(schedule.getLeagueId()));
                        }
                        onArticleSelected(String.valueOf(schedule.getHomeTeamScore()),
                                String.valueOf(schedule.getAwayTeamScore()), schedule.getMatchStatus(),
                                schedule.getPart());
                    }
                }

                // The tab index is used directly as the pager index, so the title order above must
                // match the page order built by initFragmentPager. The data tab is recognised by
                // comparing label text with the same string resource.
                private void onTitleClick(int index, List<String> titles, Schedule schedule, View view) {
                    viewPager.setCurrentItem(index, false);
                    // 无赛况时切到数据页需重新拉取赛程比分
                    if (TextUtils.equals(titles.get(index), getString(R.string.label_data)) && !schedule.isShowLive()) {
                        // With no live section, nothing else updates the score, so choosing the
                        // data tab fetches the schedule again and reloads the data web page.
                        LeagueService.getInstance().getSchdeule("" + schedule.getScheduleId())
                                .subscribe(statusResponse -> onDataScheduleLoaded(statusResponse), ErrorUtil::toast);
                        if (dataWebFragment != null) {
                            dataWebFragment.refresh();
                        }
                    }
                }

                @Override
                public int getCount() {
                    // The titles list is fixed when the adapter is built, so the count never
                    // changes after that.
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // The colour-transition title is wrapped in a badge container; it is 16sp,
                    // gray when idle and orange when selected.
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                    ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(titles.get(index));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    simplePagerTitleView.setNormalColor(AppUtils.getColor(R.color.text_gray));
                    simplePagerTitleView.setSelectedColor(AppUtils.getColor(R.color.cl_renleria_orange));
                    simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, titles, schedule, v));

                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    return badgePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_WRAP_CONTENT sizes the underline to each title's text rather than the
                    // full tab width.
                    indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                    indicator.setColors(AppUtils.getColor(R.color.renleria_common_color_orange));
                    return indicator;
                }
            });

            mMagicIndicator.setVisibility(View.VISIBLE);
            mMagicIndicator.setNavigator(commonNavigator);
        } else {
            //未开赛
            mMagicIndicator.setVisibility(View.GONE);
        }
        KLog.d("zzz", "比赛状态：" + schedule.getMatchStatus() + ", 是否显示赛况：" + schedule.isShowLive());
        // The live-list result also picks the initial page, so it depends on the pager built
        // below.
        loadScheduleLive(schedule);
        // The live-status request, pager setup and share click run only while the fragment is
        // still attached.
        if (isAdded()) {
            LeagueService.getInstance()
                    .liveStatus(String.valueOf(schedule.getScheduleId()))
                    .subscribe(statusResponse -> onLiveStatusLoaded(statusResponse), throwable -> throwable.printStackTrace());

            // The app bar's total scroll range is passed into the base pager setup along with the
            // refresh layout and indicator.
            initFragmentPager(viewPager, schedule, scheduelSwip, mMagicIndicator, appBarLayout.getTotalScrollRange());
            shareLay.setOnClickListener(v -> onShareClick(schedule, v));
        }

        LogoGlide.league(schedule.getHomeTeamLogoUrl())
                .into(homeTeamIconView);
        LogoGlide.league(schedule.getAwayTeamLogoUrl())
                .into(awayTeamIconView);
        String homeTeamName = schedule.getHomeTeamName();
        // Spaces are removed from team names, so "Red Star" becomes "RedStar"; a null name shows
        // as empty.
        homeTeamNameView.setText(homeTeamName != null ? homeTeamName.replace(" ", "") : "");
        String awayTeamName = schedule.getAwayTeamName();
        awayTeamNameView.setText(awayTeamName != null ? awayTeamName.replace(" ", "") : "");
    }

    private void onShareClick(Schedule schedule, View v) {
        // isPrint is true only for the "after" status. The league emblem may be absent, in which
        // case null is passed and the share falls back to the app logo.
        boolean isPrint = "after".equals(schedule.getMatchStatus());

        shareSchedule(requireActivity(), String.valueOf(schedule.getScheduleId()),
                schedule.getLeague() != null ? schedule.getLeague().getEmblemUrl() : null,
                schedule.getMatchStatus(), schedule.getHomeTeamName(),
                schedule.getAwayTeamName(), String.valueOf(schedule.getHomeTeamScore()),
                String.valueOf(schedule.getAwayTeamScore()), schedule.getMatchTime(), isPrint);
    }

    private void onLiveStatusLoaded(StatusResponse statusResponse) {
        if (statusResponse.getData() != null) {
            // Gson reads an untyped JSON number as a Double, so the value is cast and truncated:
            // 3.0 becomes 3. A non-numeric value would fail the cast.
            livePart = ((Double) statusResponse.getData()).intValue();
        }
    }

    private void onNavIconClick(View view) {
        requireActivity().finish();
    }

    private void shareSchedule(Activity activity, String scheduleId,
                               String emblemUrl, String matchType,
                               String homeTeamName, String awayTeamName,
                               String homeTeamScore, String awayTeamScore,
                               String matchStartTime, boolean isPirnt) {
        // livePart is whatever the liveStatus request last delivered, or 0 if it has not answered
        // yet.
        ShareContentManager.getInstance().setScheduleShareInfo(livePart, scheduleId, matchType, homeTeamName, awayTeamName, homeTeamScore, awayTeamScore, matchStartTime, isPirnt);
        UMImage thumb;
        // An emblem URL is passed through LogoUrls.handleImageUrl for the thumbnail; an empty or
        // null one uses the bundled circle logo.
        if (!TextUtils.isEmpty(emblemUrl)) {
            thumb = new UMImage(activity, LogoUrls.handleImageUrl(emblemUrl));
        } else {
            thumb = new UMImage(activity, R.drawable.icon_logo_circle);
        }
        // The share image is a bitmap snapshot of the app bar as it looks when tapped, including
        // any collapse.
        UMImage image = new UMImage(activity, AppUtils.getViewBp(appBarLayout));
        ShareManager.getInstance().initShare(activity, thumb, image);
        ShareManager.getInstance().setScdStatus(schedule.getMatchStatus());
        ShareManager.getInstance().showShareWindow(2);
    }

    /**
     * 加载赛况
     */
    private void loadScheduleLive(final Schedule schedule) {
        // Loads the live list for the header and initial page. The previous request is cancelled
        // first so an older response cannot arrive after a newer one and overwrite it.
        cancelLiveRequest();
        liveSubscription = ScheduleService.getInstance().getScheduleLive(schedule.getScheduleId())
                .subscribe(scheduleLives -> onScheduleLiveLoaded(schedule, scheduleLives),
                        throwable -> onScheduleLiveError(throwable));
    }

    private void cancelLiveRequest() {
        // The field is left set after unsubscribing; the next load simply overwrites it.
        if (liveSubscription != null) {
            liveSubscription.unsubscribe();
        }
    }

    private void onScheduleLiveLoaded(Schedule schedule, List<ScheduleLive> scheduleLives) {
        // The order matters: the list is merged before the header is drawn and the display status
        // is computed from it, then the one-time page jump runs and the refresh spinner stops.
        replaceScheduleLives(scheduleLives);
        updateScheduleUi(schedule, this.scheduleLives);
        Constants.ScheduleStatus.DISPLAY_MATCH_STATUS displayMatchStatus = Constants.ScheduleStatus.getDisplayMatchStatus(schedule, this.scheduleLives);
        selectPagerForStatus(displayMatchStatus);
        stopRefreshing();
    }

    private void replaceScheduleLives(List<ScheduleLive> scheduleLives) {
        // A null or empty response keeps the previous list, so a refresh returning nothing does
        // not reset the badge. Updating in place keeps the same list object the click lambdas
        // hold.
        if (!CollectionUtil.isEmpty(scheduleLives)) {
            this.scheduleLives.clear();
            this.scheduleLives.addAll(scheduleLives);
        }
    }

    private void updateScheduleUi(Schedule schedule, List<ScheduleLive> scheduleLives) {
        String matchTime = schedule.getMatchTime();
        if (TextUtils.isEmpty(matchTime)) {
            mTvMatchTime.setText("未设置比赛时间");
        } else {
            // The formatted time is split on spaces, and only a two-part result shows its second
            // part, such as the time in "<date> <time>". Anything else shows the raw value.
            String[] times = AppUtils.ymdHmTimeFormat(matchTime.trim()).split(" ");
            if (times.length == 2) {
                mTvMatchTime.setText(times[1]);
            } else {
                mTvMatchTime.setText(matchTime);
            }
        }
        SpannableString scheduleScoreText = null;
        String homeTeamScore = "";
        String awayTeamScore = "";
        String forfeitStatus = schedule.getForfeit();
        String matchFormat = schedule.getMatchFormat();
        // For 3VS3, a HOME forfeit shows home "L(F)" and away "W ", and an AWAY forfeit the
        // reverse; any other value uses the numeric scores.
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (TextUtils.equals(forfeitStatus, "HOME")) {
                homeTeamScore = "L(F)";
                awayTeamScore = "W ";
            } else if (TextUtils.equals(forfeitStatus, "AWAY")) {
                homeTeamScore = "W ";
                awayTeamScore = "L(F)";
            } else {
                homeTeamScore = schedule.getHomeTeamScore() + "";
                awayTeamScore = schedule.getAwayTeamScore() + "";
            }
        } else {
            homeTeamScore = schedule.getHomeTeamScore() + "";
            awayTeamScore = schedule.getAwayTeamScore() + "";
        }
        // The text is padded as " home  :  away ", for example " 52  :  48 ", and buildScoreText
        // locates each score inside it.
        scheduleScoreText = buildScoreText(homeTeamScore, awayTeamScore, " " + homeTeamScore + "  :  " + awayTeamScore + " ", forfeitStatus, matchFormat);

        mTvScheduleScore.setText(scheduleScoreText);

        Drawable left = getResources().getDrawable(R.drawable.matchdata_live);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic size
        // is set here first.
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        Constants.ScheduleStatus.DISPLAY_MATCH_STATUS displayMatchStatus = Constants.ScheduleStatus.getDisplayMatchStatus(schedule, scheduleLives);
        // Each branch sets the badge text, background, icon, visibility and click listener.
        // Non-clickable states set the listener to null so a handler from an earlier status does
        // not stay active.
        switch (displayMatchStatus) {
            case END:
                mTvScheduleStatus.setText(getString(R.string.ic_uploaded));
                mLiveStatusBg.setBackground(null);
                mTvScheduleStatus.setCompoundDrawables(null, null, null, null);
                mLiveStatusBg.setVisibility(View.VISIBLE);
                mTvScheduleScore.setVisibility(View.VISIBLE);
                mTvMatchTime.setVisibility(View.INVISIBLE);
                mLiveStatusBg.setOnClickListener(null);
                break;
            case COMING:
                mTvScheduleStatus.setText(getString(R.string.ic_upcoming));
                mLiveStatusBg.setVisibility(View.INVISIBLE);
                mTvScheduleScore.setVisibility(View.INVISIBLE);
                mTvMatchTime.setVisibility(View.VISIBLE);
                mLiveStatusBg.setOnClickListener(null);
                break;
            case LIVE:
                // Reads the period from the field rather than the parameter. A positive part such
                // as 3 is passed as "3" to onPartContent; 0 or less shows the fallback string.
                if (this.schedule.getPart() > 0) {
                    String part = this.schedule.getPart() + "";
                    mTvScheduleStatus.setText(LiveMessageAction.onPartContent(part));
                } else {
                    mTvScheduleStatus.setText(getString(R.string.renleria_common_cancel_text));
                }
                mLiveStatusBg.setBackground(null);
                mTvScheduleStatus.setCompoundDrawables(null, null, null, null);
                mLiveStatusBg.setVisibility(View.VISIBLE);
                mTvScheduleScore.setVisibility(View.VISIBLE);
                mTvMatchTime.setVisibility(View.INVISIBLE);
                mLiveStatusBg.setOnClickListener(null);
                break;
            case PLAYBACK:
            case MULTIPLE_PLAYBACK:
                mTvScheduleStatus.setText(getString(R.string.playback));
                mLiveStatusBg.setBackgroundResource(R.drawable.matchdata_playback_bg);
                mTvScheduleStatus.setCompoundDrawables(left, null, null, null);
                mLiveStatusBg.setVisibility(View.VISIBLE);
                mTvScheduleScore.setVisibility(View.VISIBLE);
                mTvMatchTime.setVisibility(View.INVISIBLE);
                // The lambda captures the list passed in, so a tap plays with the lives known when
                // the badge was drawn.
                mLiveStatusBg.setOnClickListener(v -> onPlaybackClick(schedule, scheduleLives, v));
                break;
            case VIDEO_LIVE:
                if (this.schedule.getPart() > 0) {
                    String part = this.schedule.getPart() + "";
                    mTvScheduleStatus.setText(LiveMessageAction.onPartContent(part));
                } else {
                    mTvScheduleStatus.setText(getString(R.string.renleria_common_video_live));
                }
                mLiveStatusBg.setBackgroundResource(R.drawable.matchdata_live_bg);
                mTvScheduleStatus.setCompoundDrawables(left, null, null, null);
                mLiveStatusBg.setVisibility(View.VISIBLE);
                mTvScheduleScore.setVisibility(View.VISIBLE);
                mTvMatchTime.setVisibility(View.INVISIBLE);
                // The field is pointed at the given list, which in onScheduleLiveLoaded is already
                // the same object.
                this.scheduleLives = scheduleLives;
                mLiveStatusBg.setOnClickListener(v -> onLiveClick(schedule, scheduleLives, v));
                break;
        }
    }

    private void onPlaybackClick(Schedule schedule, List<ScheduleLive> scheduleLives, View view) {
        // The analytics event is recorded before playback starts.
        UmengManager.getInstance().onEvent(getContext(), "B0101");

        playVideo(schedule, scheduleLives);
    }

    private SpannableString buildScoreText(String homeScore, String awayScore, String scheduleScoreStr, String forfeitStatus, String matchFormat) {
        // For 3VS3, "NORMAL" highlights the higher numeric score, "HOME" colours the away text,
        // and any other value, including AWAY, colours the home text; other formats always use the
        // numeric rule. forfeitStatus must be non-null for 3VS3.
        SpannableString scheduleScoreText = new SpannableString(scheduleScoreStr);
        if (TextUtils.equals(matchFormat, "3VS3")) {
            if (forfeitStatus.equals("NORMAL")) {
                highlightWinningScore(homeScore, awayScore, scheduleScoreText);
            } else if (forfeitStatus.equals("HOME")) {
                // The span uses indexOf in the padded text. For " L(F)  :  W  ", "W " is found at
                // 10, so characters 10 to 12 are coloured.
                scheduleScoreText.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.cl_win_score)), scheduleScoreStr.indexOf(awayScore), scheduleScoreStr.indexOf(awayScore) + awayScore.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                scheduleScoreText.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.cl_win_score)), scheduleScoreStr.indexOf(homeScore), scheduleScoreStr.indexOf(homeScore) + homeScore.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            highlightWinningScore(homeScore, awayScore, scheduleScoreText);
        }
        return scheduleScoreText;
    }

    private void highlightWinningScore(String homeScore, String awayScore, SpannableString scheduleScoreText) {
        // The score strings are used as regex patterns and every match in the full text is styled.
        // Equal scores match neither comparison, so nothing is highlighted.
        Pattern pattern1 = Pattern.compile(homeScore);
        Pattern pattern2 = Pattern.compile(awayScore);

        try {
            // For " 52  :  48 ", 52 > 48, so the pattern "52" matches at 1 to 3 and that range
            // gets the win colour.
            if (Integer.parseInt(homeScore) > Integer.parseInt(awayScore)) {
                Matcher m = pattern1.matcher(scheduleScoreText.toString());
                while (m.find()) {
                    scheduleScoreText.setSpan(new StyleSpan(Typeface.NORMAL), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    //高亮
                    scheduleScoreText.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.cl_win_score)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (Integer.parseInt(homeScore) < Integer.parseInt(awayScore)) {
                Matcher m = pattern2.matcher(scheduleScoreText.toString());
                while (m.find()) {
                    scheduleScoreText.setSpan(new StyleSpan(Typeface.NORMAL), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    //高亮
                    scheduleScoreText.setSpan(new ForegroundColorSpan(AppUtils.getColor(R.color.cl_win_score)), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The live reload's callbacks are the only place the spinner stops, on success or error.
        // The page refresh below is chosen by the current child's type.
        loadScheduleLive(this.schedule);
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof ScheduleDataWebFragment) {
            dataWebFragment.refresh();
        } else if (fragment instanceof ScheduleIntroFragment) {
            introFragment.onRefresh();
        } else if (fragment instanceof LivingFragment) {
            livingFragment.onRefresh();
        }
    }

    private void onScheduleLiveError(Throwable throwable) {
        // A live-list failure only ends the spinner; no message is shown.
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (scheduelSwip.isRefreshing()) {
            scheduelSwip.setRefreshing(false);
        }
    }

    /**
     * 刷新titleBar
     *
     * @param state    COLLAPSED 折叠
     *                 EXPANDED 展开
     * @param schedule
     */
    private void updateTitleBar(AppBarStateChangeListener.State state, Schedule schedule) {
        // If the bound title views are null, the host activity is closed after a toast. Collapsed
        // state shows the start time for "before" matches and otherwise the same styled score as
        // the header. Expanded state clears the title because the large header is visible, and any
        // other state leaves it unchanged.
        if (this.scoreTitle == null || homeNameTitle == null) {
            Toaster.show(R.string.data_error_try);
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        if (this.schedule == null) return;
        SpannableString scheduleScoreText = null;
        String homeTeamScore = "";
        String awayTeamScore = "";
        switch (state) {
            case COLLAPSED:
                // The status check reads the field, while the time and scores come from the
                // schedule parameter.
                if (TextUtils.equals(this.schedule.getMatchStatus(), "before")) {
                    scoreTitle.setText(AppUtils.ymdHmTimeFormat(schedule.getMatchTime()));

                } else {
                    homeTeamScore = String.valueOf(schedule.getHomeTeamScore());
                    awayTeamScore = String.valueOf(schedule.getAwayTeamScore());
                    if (TextUtils.isEmpty(homeTeamScore) || TextUtils.isEmpty(awayTeamScore)) {
                        homeNameTitle.setText("");
                        awayTeamTitle.setText("");
                        scoreTitle.setText("");
                        return;
                    }
                    // Uses the same score rules as the header, so forfeit and winner colouring
                    // match.
                    scheduleScoreText = buildScoreText(homeTeamScore, awayTeamScore, " " + homeTeamScore + "  :  " + awayTeamScore + " ", schedule.getForfeit(), schedule.getMatchFormat());
                    if (scoreTitle == null)
                        return;

                    if (scheduleScoreText != null) {
                        scoreTitle.setText(scheduleScoreText);

                    } else {
                        scoreTitle.setText("");
                    }
                }
                break;
            case EXPANDED:
                homeNameTitle.setText("");
                awayTeamTitle.setText("");
                scoreTitle.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the child fragment list and cancels both tracked requests so their callbacks stop
        // touching this fragment's views.
        if (fragments != null) {
            fragments.clear();
        }
        cancelLiveRequest();
        if (scheduleSubscription != null) {
            scheduleSubscription.unsubscribe();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created here, before any view work, so replaceScheduleLives always has a
        // list to fill in place.
        scheduleLives = new ArrayList<>();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views, so both score views exist when the
        // condensed typeface is applied.
        mTvScheduleScore.setTypeface(TypefaceUtil.get(getActivity(), "futura_condensed.otf"));
        scoreTitle.setTypeface(TypefaceUtil.get(getActivity(), "futura_condensed.otf"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any share dialog that ShareManager still has open when this fragment resumes.
        ShareManager.getInstance().disMissDialog();
    }
}
