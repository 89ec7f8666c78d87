/*
 * Shows a league's home screen: a collapsing header with the emblem, a blurred background, a place
 * and date line and fan, match and team counts, above a four-page pager with a tab indicator. When
 * the network is up, league data comes from LeagueService and is cached into local DAOs. When it
 * is down, the cached rows are read back into a LeagueInfoModel, and both paths end in
 * bindLeagueData. The refreshing flag decides whether a load shows a blocking dialog and builds
 * the child pages, or only updates them and stops the pull indicator. Pull-to-refresh, a
 * league-change event and a resume after the portrait loader all set that flag. Touch listeners
 * and the app bar state listener switch pull-to-refresh on and off and restyle the toolbar as the
 * header collapses, while child pages move the header through canScrollTop.
 */
package net.renleria.leaguepage;

import android.animation.ArgbEvaluator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.League;
import net.renleria.live.db.LeagueDao;
import net.renleria.live.db.MyLeague;
import net.renleria.live.db.MyLeagueDao;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonDao;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.Obs;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.LeagueService;
import net.renleria.simulation.AddPopWindow;
import net.renleria.util.AppBarStateChangeListener;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TabUtils;
import net.renleria.view.CircleImageView;
import net.renleria.view.CoordinatorLayoutInLeague;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.LeagueInfoPopWindow;
import net.renleria.view.SwipeRefreshLayoutInLeague;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.bigpicture.PicturePreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;

/**
 * Acts as the pull-to-refresh listener for its own layout and as the ChangeViewCallback through
 * which child pages scroll the header; currentPage and the child page fields it reads come from
 * BasePagerFragment.
 */
public class LeagueHomeFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener, BasePagerFragment.ChangeViewCallback {
    @BindView(R.id.imageView_header)
    public ImageView imageViewHeader;
    @BindView(R.id.user_icon)
    public CircleImageView leagueIcon;
    @BindView(R.id.league_name)
    public TextView mLeagueName;
    @BindView(R.id.fans_hint)
    public TextView mFansHint;
    @BindView(R.id.league_name_lay)
    public LinearLayout leagueNameLay;
    @BindView(R.id.league_schedule)
    public TextView scheduleAmount;
    @BindView(R.id.league_fans)
    public TextView fansAmount;
    @BindView(R.id.league_team_count)
    public TextView teamsAmount;
    @BindView(R.id.league_info)
    public TextView leagueInfoText;
    @BindView(R.id.league_team_count_lay)
    public LinearLayout leagueTeamCountLay;
    @BindView(R.id.league_schdule_count)
    public LinearLayout leagueSchduleCount;
    @BindView(R.id.league_info_lay)
    public LinearLayout leagueInfoLay;
    @BindView(R.id.league_fan_lay)
    public LinearLayout leagueFanLay;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.user_apply_finish)
    public Button userPaBtn;
    @BindView(R.id.publish_apply_btn)
    public TextView paBtn;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.schedule_hint)
    public TextView mSchedule_hint;
    @BindView(R.id.info_more)
    public TextView infoMore;
    @BindView(R.id.name_info_more)
    public TextView nameInfoMore;
    @BindView(R.id.edit_mydata_button)
    public Button editMydataButton;
    @BindView(R.id.team_hint)
    public TextView mTeamHint;
    @BindView(R.id.share_lay)
    public LinearLayout shareLay;
    @BindView(R.id.checking)
    public LinearLayout checking;
    @BindView(R.id.league_icon_click)
    public ImageView leagueIconClick;
    @BindView(R.id.usericon_lay)
    public LinearLayout usericonLay;
    @BindView(R.id.league_tab)
    public MagicIndicator mLeagueTab;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.content_lay)
    public LinearLayout contentLay;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.coordinator)
    public CoordinatorLayoutInLeague coordinator;

    /**
     * This field is static, so each new view overwrites it for every instance of this fragment and
     * for any other class that reads it. onResume takes it back for the resumed instance, and
     * onDestroyView lets go of its own layout.
     */
    public static SwipeRefreshLayoutInLeague swipeRefreshLayout;
    /**
     * Image attached to the share window, rebuilt on each share click.
     */
    public UMImage shareImage;
    private AddPopWindow addPopWindow;
    /**
     * League shown by this fragment, read from the "leagueId" argument; it is 0 when the argument
     * is missing, and it keys every service call and DAO query here.
     */
    private long leagueId;
    private String shareTitle;
    /**
     * True while a pull, event or resume reload is running; it suppresses the loading dialog and
     * makes bindLeagueData update the pages instead of building them.
     */
    private boolean refreshing = false;
    /**
     * Set when the view was created with no current account, so that one later resume can reload
     * the league once the account is in place.
     */
    private boolean needsAccountRefresh = false;
    /**
     * Latest league data, from the service or built from cached rows; null until the first load
     * completes.
     */
    private LeagueInfoModel leagueInfo2;
    private CustomProgressDialog pendingDialog;
    private CustomProgressDialog loadingDialog;
    private LeagueInfoPopWindow infoPopWindow;
    /**
     * Season whose stages bindLeagueData fetches; offline it is the cached season with the highest
     * SeasonId.
     */
    private Season season;
    private AppBarStateChangeListener appBarListener;
    /**
     * Last state reported to appBarListener; onAppBarTouch reads it to block pull-to-refresh while
     * the header is collapsed.
     */
    private AppBarStateChangeListener.State appBarState;
    /**
     * Only the most recent load is kept here, so onDestroyView unsubscribes just that one.
     */
    private Subscription leagueInfoSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout without attaching it; the container adds the returned view itself.
        View view = inflater.inflate(R.layout.activity_home_league_new, container, false);
        ButterKnife.bind(this, view);
        // Checked once per view creation; onResume clears the flag after it has used it.
        if (!AccountBiz.checkIfExistCurrentAccount())
            this.needsAccountRefresh = true;
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatBaseActivity) getActivity()).setSupportActionBar(toolbar);
        // The back arrow finishes the whole activity rather than popping this fragment.
        toolbar.setNavigationOnClickListener(view1 -> onNavigationBack(view1));
        swipeRefreshLayout = view.findViewById(R.id.id_swipe_ly);
        SwipeRefreshLayoutStyle.uinify(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.cl_main_bg);
        // Resets a shared preference flag to false each time this view is created.
        SharedPreferencesUtil.setLeagueSeting(getActivity(), false);
        leagueId = getArguments().getLong("leagueId", 0);
        // Returning true consumes every touch on the toolbar, so touches on it never reach the
        // views behind it.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Registers this fragment as the callback through which child pages report scroll amounts
        // to canScrollTop and scrollDistance.
        this.setChangeViewCallback(this);
        swipeRefreshLayout.setOnTouchListener((view1, event) -> onAppBarTouch(view1, event));
        coordinator.setOnTouchListener((view1, event) -> onCoordinatorTouch(view1, event));
        // Pull-to-refresh is disabled while a finger moves across the pager and enabled again on
        // release or cancel, so a horizontal page swipe is not taken as a pull; returning false
        // leaves the touch to the pager.
        viewPager.setOnTouchListener((view1, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swipeRefreshLayout.setEnabled(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    swipeRefreshLayout.setEnabled(false);
                    break;
            }
            return false;
        });
        // Four titles, so the page indices used elsewhere run from 0 to 3 in this order.
        List<String> titleList = new ArrayList<>();
        titleList.add(this.getString(R.string.label_myaction));
        titleList.add(this.getString(R.string.label_match));
        titleList.add(this.getString(R.string.record_label));
        titleList.add(this.getString(R.string.label_data));
        TabUtils.initTab(getActivity(), titleList, viewPager, mLeagueTab);
        return view;
    }

    /**
     * On pages 0 to 2 a collapsed header means the content is scrolled, so pull-to-refresh is
     * switched off; returning false still lets the layout handle the touch.
     */
    private boolean onAppBarTouch(View view, MotionEvent motionEvent) {
        if (currentPage != 3 && appBarState == AppBarStateChangeListener.State.COLLAPSED) {
            swipeRefreshLayout.setEnabled(false);
        }
        return false;
    }


    // Touches on the coordinator are consumed while the fourth page is shown
    private boolean onCoordinatorTouch(View view, MotionEvent motionEvent) {
        return currentPage == 3;
    }

    /**
     * Moves the app bar through its Behavior as though the pager had nested-scrolled, and then
     * reports the COLLAPSED state for every value, which also updates appBarState and the toolbar
     * styling.
     */
    @Override
    public void canScrollTop(float canScrollTop) {
        swipeRefreshLayout.setEnabled(false);
        // 610 collapses the app bar over its whole scroll range in steps of 10
        if (canScrollTop == 610) {
            // Each pass asks for a larger offset: with a scroll range of 300, i takes 0, 10, …,
            // 290, so thirty calls ask for increasing dy and each also reports COLLAPSED.
            for (int i = 0; i < appBar.getTotalScrollRange(); i += 10) {
                appBar.computeScroll();
                CoordinatorLayout.LayoutParams layoutParams =
                        (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior != null) behavior.onNestedPreScroll(coordinator, appBar, viewPager, 0, i, new int[]{0, 0}, 0);
                appBarListener.onStateChanged(appBar, AppBarStateChangeListener.State.COLLAPSED);
            }
        } else {
            appBar.computeScroll();
            // Any other value is taken as a fraction of the scroll range, truncated to int: 0.5
            // with a range of 300 asks for dy 150, and 0.333 asks for dy 99.
            Float aFloat = new Float(canScrollTop * appBar.getTotalScrollRange());
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null) behavior.onNestedPreScroll(coordinator, appBar, viewPager, 0, aFloat.intValue(), new int[]{0, 0}, 0);
            appBarListener.onStateChanged(appBar, AppBarStateChangeListener.State.COLLAPSED);
        }
    }

    /**
     * Same path as canScrollTop, so a distance of exactly 610 also triggers the full stepped
     * collapse.
     */
    @Override
    public void scrollDistance(float distance) {
        canScrollTop(distance);
    }

    @Override
    public void freshFragment() {

    }

    /**
     * Loads league data from the service; the result goes to onLeagueInfoLoaded and a failure goes
     * to onLoadFailed, which finishes the activity.
     */
    public void getLeagueTitle() {
        // During a refresh the pull indicator already shows progress, so the blocking dialog is
        // shown only on a first load.
        if (!refreshing) {
            // A dialog that fails to be created or shown is only logged, and the request is sent
            // anyway.
            try {
                loadingDialog = CustomProgressDialog.createDialog(getActivity(), true);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnCancelListener(dialogInterface -> onProgressCancelled(dialogInterface));
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The id is sent as a string; with the default id 0 the request is for "0".
        leagueInfoSubscription = LeagueService.getInstance()
                .leagueInfoModel(leagueId + "")
                .subscribe(
                        leagueInfoModel -> onLeagueInfoLoaded(leagueInfoModel)
                        , throwable -> onLoadFailed(throwable)
                );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops if the fragment is no longer attached, since every branch below uses the activity.
        if (!isAdded()) return;
        // Offline, the screen is rebuilt from the last cached MyLeague, League and Season rows;
        // online, it reloads from the service.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            List<MyLeague> myLeagueColletionList = LeagueBiz.myLeagueDao.queryBuilder()
                    .where(MyLeagueDao.Properties.LeagueId.eq(leagueId))
                    .list();
            // Ordered by descending SeasonId, so the first row is the newest season.
            List<Season> seasons = LeagueBiz.seasonDao.queryBuilder().where(SeasonDao.Properties.LeagueId.eq(leagueId)).orderDesc(SeasonDao.Properties.SeasonId).list();
            if (seasons != null && seasons.size() > 0) {
                this.season = seasons.get(0);
            }

            // Both a MyLeague row and a League row must be cached; if either is missing the screen
            // cannot be drawn, and the activity closes with a network error toast.
            if (myLeagueColletionList != null && myLeagueColletionList.size() > 0) {
                MyLeague myLeagueCollection = myLeagueColletionList.get(0);
                List<League> leagueList = LeagueBiz.leagueDao.queryBuilder().where(LeagueDao.Properties.leagueId.eq(leagueId)).list();
                if (leagueList != null && leagueList.size() > 0) {
                    // Builds the model in the shape the service returns, with the counts as
                    // strings and the two boolean flags turned into 1 or 0.
                    LeagueInfoModel leagueInfoModel = new LeagueInfoModel(
                            myLeagueCollection.getFansCount().toString(),
                            myLeagueCollection.getIsLeagueAdmin() ? 1 : 0,
                            myLeagueCollection.getIsLeagueFans() ? 1 : 0,
                            leagueList.get(0),
                            myLeagueCollection.getScheduleCount().toString()
                    );
                    leagueInfo2 = leagueInfoModel;
                    // A NullPointerException while binding cached data closes the screen with an
                    // offline-data toast; any other exception is only logged and leaves the screen
                    // as far as it got.
                    try {
                        bindLeagueData();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Toaster.show(R.string.wrong_data_offline);
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toaster.show(R.string.network_error_try);
                    getActivity().finish();
                }
            } else {
                Toaster.show(R.string.network_error_try);
                getActivity().finish();
            }
        } else
            reloadIfAdded();
    }

    /**
     * Copies leagueInfo2 into every header view and sets up or updates the child pages; callers
     * must set leagueInfo2 first, and refreshing must still hold its value from the start of the
     * load.
     */
    private void bindLeagueData() {
        // Closes the dialog shown by getLeagueTitle; it is null on the offline path, where no
        // dialog was shown.
        if (loadingDialog != null) loadingDialog.dismiss();
        // Fetches the stages of the known season and passes them to LeagueBiz.initStage; failures
        // are only toasted.
        if (season != null)
            LeagueService.getInstance().getStage(season.getSeasonId()).subscribe(stageList -> Obs.uiWorker(Observable.just(LeagueBiz.initStage(stageList))), ErrorUtil::toast);
        editMydataButton.setTextSize(15F);
        editMydataButton.setGravity(Gravity.CENTER);
        if (isAdded())
            editMydataButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_background));
        editMydataButton.setVisibility(View.VISIBLE);
        // The first load builds the pager and its pages, while a refresh only updates the apply
        // and checking widgets with the league's pass status, so pages are not created twice.
        if (!this.refreshing) {
            String leagueModel = leagueInfo2.getLeague().getLeagueFormat();
            if (isAdded())
                initFragmentPager(viewPager, swipeRefreshLayout, leagueId + "", AdminTypeUtils.isLeagueAdmin(leagueInfo2.getAdminType()), leagueInfo2, paBtn, userPaBtn, leagueModel, this, tabLayout, checking, mLeagueTab);
        } else {
            TeamInLeagueInit(leagueId + "", leagueInfo2, paBtn, userPaBtn, checking, leagueInfo2.getLeague().getIsPass());
        }

        loadHeaderImages();
        mLeagueName.setText(leagueInfo2.getLeague().getLeagueShortName());

        // Joins province, city and district. With a province "A" and the same city "A", it gives
        // "A D" with a district D, or "A " without one. A province "A" with a different city "B"
        // gives "A B", and the district is dropped. A province with no city gives "A D" or "A".
        // With no province, it gives "B D", "B", "D" or "".
        String placeString = leagueInfo2.getLeague().getProvince() != null ? (leagueInfo2.getLeague().getCity() != null ? (leagueInfo2.getLeague().getProvince().equals(leagueInfo2.getLeague().getCity()) ? (leagueInfo2.getLeague().getCity() + " " + (leagueInfo2.getLeague().getDistrict() != null ? (leagueInfo2.getLeague().getDistrict()) : "")) : (leagueInfo2.getLeague().getProvince() + " " + leagueInfo2.getLeague().getCity())) : (leagueInfo2.getLeague().getDistrict() != null ? (leagueInfo2.getLeague().getProvince() + " " + leagueInfo2.getLeague().getDistrict()) : leagueInfo2.getLeague().getProvince())) : (leagueInfo2.getLeague().getCity() != null ? (leagueInfo2.getLeague().getDistrict() != null ? (leagueInfo2.getLeague().getCity() + " " + leagueInfo2.getLeague().getDistrict()) : leagueInfo2.getLeague().getCity()) : (leagueInfo2.getLeague().getDistrict() != null ? (leagueInfo2.getLeague().getDistrict()) : ""));
        if (placeString!=null&&leagueInfo2.getLeague().getScheduleStartTime() != null && leagueInfo2.getLeague().getScheduleEndTime() != null) {
            // A place of 14 or more characters is shown alone through AppUtils.leagueDistrict and
            // the dates are left out; "A B" is 3 characters, so its dates are appended.
            if (placeString.length() >= 14) {
                leagueInfoText.setText(AppUtils.leagueDistrict(placeString));
            } else {
                // Both dates must contain "-" to use the dotted year-month-day format; otherwise
                // both go through the English format.
                if (leagueInfo2.getLeague().getScheduleStartTime().contains("-") && leagueInfo2.getLeague().getScheduleEndTime().contains("-"))
                    leagueInfoText.setText(placeString + " " + AppUtils.ymdDianFormat(leagueInfo2.getLeague().getScheduleStartTime()) + " - " + AppUtils.ymdDianFormat(leagueInfo2.getLeague().getScheduleEndTime()));
                else
                    leagueInfoText.setText(placeString + " " + AppUtils.ymdEngFormat(leagueInfo2.getLeague().getScheduleStartTime()) + " - " + AppUtils.ymdEngFormat(leagueInfo2.getLeague().getScheduleEndTime()));
            }
        } else {
            // With a place but neither date, only the place is shown.
            if (placeString != null && leagueInfo2.getLeague().getScheduleStartTime() == null && leagueInfo2.getLeague().getScheduleEndTime() == null)
                leagueInfoText.setText(AppUtils.leagueDistrict(placeString));
            else if (placeString == null && leagueInfo2.getLeague().getScheduleStartTime() != null && leagueInfo2.getLeague().getScheduleEndTime() != null) {
                if (leagueInfo2.getLeague().getScheduleStartTime().contains("-") && leagueInfo2.getLeague().getScheduleEndTime().contains("-"))
                    leagueInfoText.setText(AppUtils.ymdDianFormat(leagueInfo2.getLeague().getScheduleStartTime()) + " - " + AppUtils.ymdDianFormat(leagueInfo2.getLeague().getScheduleEndTime()));
                else
                    leagueInfoText.setText(AppUtils.ymdEngFormat(leagueInfo2.getLeague().getScheduleStartTime()) + " - " + AppUtils.ymdEngFormat(leagueInfo2.getLeague().getScheduleEndTime()));
            } else {
                // When the place and date data do not fit the cases above, for instance when only
                // one date is set, the info row is hidden and the separate more-info link is shown
                // instead.
                leagueInfoLay.setVisibility(View.GONE);
                nameInfoMore.setVisibility(View.VISIBLE);
            }
        }
        // The leading space separates each label from the count shown before it.
        mFansHint.setText(" " + this.getString(R.string.label_fans));
        mSchedule_hint.setText(" " + this.getString(R.string.label_match));
        mTeamHint.setText(" " + this.getString(R.string.text_team));
        infoMore.setText(this.getString(R.string.league_more));
        setToolbarTitle(leagueInfo2.getLeague().getLeagueShortName());
        scheduleAmount.setText(leagueInfo2.getScheduleCount());
        fansAmount.setText(leagueInfo2.getFansCount());
        teamsAmount.setText(leagueInfo2.getLeagueTeamCount());
        // The flag is cleared only at the end, because the pager branch above reads it.
        if (this.refreshing) {
            swipeRefreshLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    /**
     * Loads the emblem into the round icon, and the background image only when its URL is not
     * empty, so an empty URL leaves the header image as it was.
     */
    private void loadHeaderImages() {
        LogoGlide.league(leagueInfo2.getLeague().getEmblemUrl()).into(leagueIcon);
        // The background is center-cropped and blurred with radius 25; dontAnimate shows it
        // without a fade.
        if (StringUtil.isNotEmpty(leagueInfo2.getLeague().getBackImageUrl())) {
            Glide.with(getActivity()).load(LogoUrls.handleImageUrl(leagueInfo2.getLeague().getBackImageUrl()))
                    .dontAnimate()
                    .centerCrop()
                    .bitmapTransform(new BlurTransformation(getActivity(), 25)).into(imageViewHeader);
        }
    }


    /**
     * Handles the header's clickable areas; count rows bound here but missing from the switch do
     * nothing on click.
     */
    @OnClick({R.id.edit_mydata_button, R.id.league_icon_click, R.id.info_more, R.id.name_info_more, R.id.share_lay, R.id.league_team_count_lay, R.id.league_fan_lay, R.id.league_schdule_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_mydata_button:
                // The slide-in transition is set only when the account check passes.
                if (AccountBiz.checkIfExistCurrentAccountToLogin(getActivity())) {
                    this.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, -1);
                }
                break;
            case R.id.info_more://赛事信息详情
                // leagueInfo2 is null until a load completes, and the resulting
                // NullPointerException is turned into a data-error toast.
                try {
                    infoPopWindow = new LeagueInfoPopWindow(getActivity(), leagueInfo2, (AdminTypeUtils.isLeagueAdmin((leagueInfo2.getAdminType()))), true);
                    infoPopWindow.showPopupWindow(this.getView());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toaster.show(R.string.data_error_try);
                }
                break;
            case R.id.name_info_more:
                // Same pop-up as info_more, but with no guard, so it needs leagueInfo2 to be
                // loaded already.
                infoPopWindow = new LeagueInfoPopWindow(getActivity(), leagueInfo2, (AdminTypeUtils.isLeagueAdmin((leagueInfo2.getAdminType()))), true);
                infoPopWindow.showPopupWindow(this.getView());
                break;
            case R.id.league_icon_click:
                // Opens the full-size emblem only when league data is loaded and the emblem URL is
                // not empty.
                if (leagueInfo2 != null && leagueInfo2.getLeague() != null) {
                    if (!TextUtils.isEmpty(leagueInfo2.getLeague().getEmblemUrl())) {
                        Intent intent = new Intent(getActivity(), PicturePreviewActivity.class);
                        intent.putExtra("url", LogoUrls.handleImageUrl(leagueInfo2.getLeague().getEmblemUrl()));
                        intent.putExtra("type", "league");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.share_lay://分享
                // Nothing is shared before league data has loaded.
                if (leagueInfo2 == null) return;
                // The share title comes from the cached League row, not from leagueInfo2; if no
                // row is cached, shareTitle keeps its previous value, which is null on the first
                // share.
                League league = LeagueBiz.leagueDao.load(leagueId);
                if (league != null) {
                    // The short name is preferred, and the full name is used when the short name
                    // is null or empty.
                    if (league.getLeagueShortName() == null || league.getLeagueShortName().isEmpty()) {
                        shareTitle = league.getLeagueName();
                    } else {
                        shareTitle = league.getLeagueShortName();
                    }
                }
                // Only a league that has passed review can be shared; otherwise a toast explains
                // why nothing opens.
                if (leagueInfo2.getLeague().getIsPass()) {
                    if (TextUtils.isEmpty(leagueInfo2.getLeague().getEmblemUrl())) {
                        // With no emblem URL, the bundled round logo is decoded and used as the
                        // share image.
                        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_logo_circle);
                        shareImage = new UMImage(getActivity(), icon);
                    } else {
                        // If building the image from the emblem URL throws a RuntimeException, the
                        // bundled logo is used instead.
                        try {
                            shareImage = new UMImage(getActivity(), LogoUrls.handleImageUrl(leagueInfo2.getLeague().getEmblemUrl()));
                        } catch (RuntimeException e) {
                            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_logo_circle);
                            shareImage = new UMImage(getActivity(), icon);
                        }
                    }
                    // The thumbnail is decoded from the image file whose path
                    // GetandSaveCurrentImage returns.
                    String currentPicPath =  AppUtils.GetandSaveCurrentImage(getActivity());
                    UMImage share_thumb = new UMImage(getActivity(), BitmapFactory.decodeFile(currentPicPath));
                    // ShareManager is a singleton, so the image, type, league id and content must
                    // all be set before showShareWindow reads them.
                    ShareManager.getInstance().initShare(getActivity(), shareImage, share_thumb);
                    ShareManager.getInstance().setShareType("league");
                    ShareManager.getInstance().setLeagueId(leagueId);
                    ShareContentManager.getInstance().setLeagueHomeShareInfo(leagueInfo2, shareTitle);
                    ShareManager.getInstance().showShareWindow(1);
                } else {
                    Toaster.show(R.string.league_not_pass);
                }
                break;
        }
    }

    private void onNavigationBack(View view) {
        getActivity().finish();
    }

    private void setAppBarState(AppBarStateChangeListener.State state) {
        appBarState = state;
    }

    /**
     * Makes the toolbar tall enough to hold both the action bar and the tab row.
     */
    private void adjustToolbarHeight() {
        int actionBarHeight = AppUtils.getActionBarHeightPixel(this.getActivity());
        int tabLayoutHeight = AppUtils.getTabHeight(this.getActivity());
        // When the action bar height comes back as 0 or less, the layout height is left unchanged.
        if (actionBarHeight > 0) {
            // Heights are in pixels, with 8 extra: an action bar of 168 and tabs of 120 give 296.
            toolbar.getLayoutParams().height = actionBarHeight + tabLayoutHeight + 8;
            toolbar.requestLayout();
        }
    }

    /**
     * getLeagueTitle needs an attached activity for its dialog, so a detached fragment skips the
     * reload.
     */
    private void reloadIfAdded() {
        if (isAdded())
            getLeagueTitle();
    }

    /**
     * Shrinks the text for long titles: 15 characters shrink only the toolbar title to 14sp, and
     * 25 shrink the header name as well. A null title throws a NullPointerException, which the
     * offline path in onActivityCreated catches.
     */
    private void setToolbarTitle(String title) {
        if (title.length() > 10)
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (title.length() > 20)
            mLeagueName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolbarTitle.setText(title);
    }

    /**
     * Cancelling the loading dialog, for example with back, leaves the screen entirely.
     */
    private void onProgressCancelled(DialogInterface dialogInterface) {
        this.getActivity().finish();
    }

    /**
     * A null model skips the caching and rebinds whatever leagueInfo2 already holds.
     */
    private void onLeagueInfoLoaded(LeagueInfoModel leagueInfoModel) {
        if (leagueInfoModel != null) {
            leagueInfo2 = leagueInfoModel;
            // The admin type is stored in preferences under the key "LeagueHomeFragment".
            saveAdminType(leagueInfoModel);
            this.season = leagueInfoModel.getSeason();
            // Caches the season so the offline path can find it by league id.
            if (season != null) LeagueBiz.seasonDao.insertOrReplace(season);
            // Long.valueOf parses the fan and match counts, so a count string that is not a number
            // throws NumberFormatException before anything is cached.
            MyLeague myLeagueCollection = new MyLeague(
                    leagueId
                    , Long.valueOf(leagueInfoModel.getFansCount())
                    , Long.valueOf(leagueInfoModel.getScheduleCount())
                    , AdminTypeUtils.isLeagueAdmin(leagueInfoModel.getAdminType())
                    , true
                    , true
                    , ""
                    , leagueInfoModel.getLeagueTeamCount()
                    , leagueInfoModel.getLeague().getScheduleStartTime()
                    , leagueInfoModel.getLeague().getScheduleEndTime()
                    , leagueInfoModel.getLeague().getBackImageUrl()
            );
            // The League row is inserted only when none is cached for this id, so an existing
            // cached row is not replaced by the newer copy.
            League league = MatchBiz.leagueDao.load(leagueId);
            if (league == null) MatchBiz.leagueDao.insertOrReplace(leagueInfoModel.getLeague());
            LeagueBiz.myLeagueDao.insertOrReplace(myLeagueCollection);
        }
        // Binds even when the model is null, so the dialog is dismissed and a pending refresh
        // stops.
        bindLeagueData();
    }

    private void saveAdminType(LeagueInfoModel leagueInfoModel) {
        if (leagueInfoModel != null)
            SharedPreferencesUtil.setString("LeagueHomeFragment", leagueInfoModel.getAdminType());
    }

    /**
     * The error is toasted even when the fragment is detached; the dialog, the toast and the
     * finish below need it attached.
     */
    private void onLoadFailed(Throwable throwable) {
        throwable.printStackTrace();
        ErrorUtil.toast(throwable);
        if (!isAdded()) return;
        if (loadingDialog != null) loadingDialog.dismiss();
        if (this.getActivity() != null) {
            Toaster.show(R.string.network_error_try);
            this.getActivity().finish();
        }
    }

    /**
     * Registers for events for the fragment's whole life, which is longer than the view's;
     * onDestroy unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Stops the pending load so its callbacks do not write into views that are being torn
        // down.
        if (leagueInfoSubscription != null) leagueInfoSubscription.unsubscribe();
        // Lets go of this view's layout, unless another instance has taken the field since.
        if (getView() != null && swipeRefreshLayout == getView().findViewById(R.id.id_swipe_ly)) swipeRefreshLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters only in onDestroy, matching the registration in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views; actions other than the one handled are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleCommonEventAction(CommonEventBusEvent event) {
        String action = event.getEventAction();
        switch (action) {
            // Reloads the league with the pull indicator shown instead of the dialog, and
            // bindLeagueData takes the update path.
            case "selected_league_has_changed":
                swipeRefreshLayout.setRefreshing(true);
                refreshing = true;
                getLeagueTitle();
                break;
        }
    }

    /**
     * Reloads the header when online and then refreshes the current page; pages 0 and 2 refresh
     * even when offline, page 1 only when online, and page 3 not at all.
     */
    @Override
    public void onRefresh() {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            this.refreshing = true;
            reloadIfAdded();
        } else {
            Toaster.show(R.string.network_error_try);
            // Offline, the indicator is stopped at once, because no load will stop it.
            swipeRefreshLayout.setRefreshing(false);
        }
        if (currentPage == 0) {
            if (feedFragment != null)
                feedFragment.getLeagueFeed(true);
        } else if (currentPage == 1) {
            if (scheduleFragment != null && NetWorkAvaliable.isNetworkAvailable(getActivity()))
                scheduleFragment.getScheduleBy(true);
        } else if (currentPage == 2) {
            if (standingFragment != null) {
                // The standing page's tabType picks what to reload: "againist" and "" each call
                // their own method, and any other value reloads honors.
                if (standingFragment.tabType.equals("againist")) {
                    standingFragment.testAgainist();
                } else if (standingFragment.tabType.equals("")) {
                    standingFragment.getTopItem();
                } else {
                    standingFragment.getHonor();
                }
            }
        }
    }

    /**
     * Takes the static layout field back for this instance, closes dialogs left open, and then
     * reacts to flags set by LoadPortraitManager while the screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        swipeRefreshLayout = getView().findViewById(R.id.id_swipe_ly);
        disMissDialog();
        ShareManager.getInstance().disMissDialog();
        // Reloads only when the loader is refreshing and this view was created without an account;
        // clearing the flag makes it happen once.
        if (LoadPortraitManager.getInstance().refreshing && needsAccountRefresh) {
            swipeRefreshLayout.setRefreshing(true);
            needsAccountRefresh = false;
            refreshing = true;
            getLeagueTitle();
        }
        // The flag is cleared before the header images reload; if leagueInfo2 is still null, the
        // NullPointerException is only logged.
        if(LoadPortraitManager.getInstance().isCancelled) {
            LoadPortraitManager.getInstance().isCancelled = false;
            try {
                loadHeaderImages();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // isLoaded is cleared only when league data exists, so it stays set until a resume that
        // has data.
        if (LoadPortraitManager.getInstance().isLoaded) {
            if (leagueInfo2 != null) {
                setLeagueInfo(leagueInfo2);
                userPaBtn.setVisibility(View.GONE);
                checking.setVisibility(View.VISIBLE);
                LoadPortraitManager.getInstance().isLoaded = false;
            }
        }
    }

    /**
     * Runs after onCreateView, so swipeRefreshLayout and the bound views exist when the app bar
     * listener is built.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off the collapsing layout's own title so that only toolbarTitle shows the league
        // name.
        collapsingToolbar.setTitleEnabled(false);
        adjustToolbarHeight();
        // Builds the listener around this fragment's pull-to-refresh layout; canScrollTop also
        // calls it directly, so this must run before any child page scrolls the header.
        appBarListener = new AppBarStateChangeListener(swipeRefreshLayout) {
            @Override
            public void onOffsetChanged(State state, float percent, int verticalOffset) {
                // Returns early once the bound views are null, so late offset changes do not touch
                // them.
                if (toolbarTitle == null) return;
                // Only the in-between state fades the header here; fully collapsed and expanded
                // are handled in onStateChanged.
                if (state == State.IDLE) {
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        toolbarTitle.setAlpha(0);
                        // The content fades as the header collapses: at percent 0.25 its alpha is
                        // 0.75.
                        contentLay.setAlpha(1 - percent);
                        // The scrim is interpolated between two transparent colors, so it stays
                        // transparent throughout the fade.
                        collapsingToolbar.setContentScrimColor((Integer) new ArgbEvaluator().evaluate(percent, ContextCompat.getColor(getActivity(), android.R.color.transparent), ContextCompat.getColor(getActivity(), R.color.transparent)));
                    } else {
                        toolbarTitle.setAlpha(0);
                        contentLay.setAlpha(percent);
                        collapsingToolbar.setContentScrimColor((Integer) new ArgbEvaluator().evaluate(percent, ContextCompat.getColor(getActivity(), android.R.color.transparent), ContextCompat.getColor(getActivity(), R.color.transparent)));
                    }
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The state is recorded before the null check, so onAppBarTouch sees it even when
                // the views are gone.
                setAppBarState(state);
                if (toolbarTitle == null) return;
                // Collapsed shows the title on a dark toolbar and hides the header content and the
                // emblem click area, and expanded reverses this; the in-between state changes
                // nothing here.
                if (state == State.COLLAPSED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        toolbarTitle.setAlpha(1);
                        contentLay.setAlpha(0);
                    } else {
                        AppUtils.setAlphaForView(toolbarTitle, 1);
                        AppUtils.setAlphaForView(contentLay, 0);
                    }
                    toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.main_page_black));
                    // Hides the emblem click area while collapsed, so taps on the toolbar do not
                    // open the picture preview.
                    leagueIconClick.setVisibility(View.GONE);
                    collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                } else if (state == State.EXPANDED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        toolbarTitle.setAlpha(0);
                        contentLay.setAlpha(1);
                    } else {
                        AppUtils.setAlphaForView(toolbarTitle, 0);
                        AppUtils.setAlphaForView(contentLay, 1);
                    }
                    toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    leagueIconClick.setVisibility(View.VISIBLE);
                    collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                }
            }
        };
        // The listener is added once per view, and it reports both the offset changes and the
        // state changes handled above.
        appBar.addOnOffsetChangedListener(appBarListener);
    }
}
