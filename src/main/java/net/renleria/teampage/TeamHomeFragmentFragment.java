/*
 * Shows a team's home page: a collapsing header with logo, name, counts, follow button and info
 * line above a four-page pager (feed, schedule, data and argue), with swipe-to-refresh and a share
 * panel. Loading starts in onActivityCreated through getTeamTitle, which shows a cancelable
 * progress dialog, fetches the team from TeamService, caches it in the team DAO and hands it to
 * bindTeamInfo. bindTeamInfo fills the header and builds the pager through the base class's
 * initFragmentPager only when isRefreshing is false; a refresh reuses the existing pager and just
 * stops the spinner. onResume reacts to flags left on the shared LoadPortraitManager singleton,
 * and an app-bar listener swaps header content and toolbar title as the bar collapses or expands.
 */
package net.renleria.teampage;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.renleria.AppCompatBaseActivity;
import net.renleria.FanActivity;
import net.renleria.TeamSettingActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.activity.HomeActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.db.MyTeam;
import net.renleria.live.biz.LeagueBiz;
import net.renleria.manager.LoadPortraitManager;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.service.TeamService;
import net.renleria.schedulelive.event.EventBugSignal;
import net.renleria.scrollayout.TeamBasePagerFragment;
import net.renleria.util.AppBarStateChangeListener;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoGlide;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.RenleriaNameFormatUtil;
import net.renleria.view.CircleImageView;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.bigpicture.PicturePreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 球队主页fragment
 */
public class TeamHomeFragmentFragment extends TeamBasePagerFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife fills these fields from activity_team_home_new in onCreateView, so none of them
     * may be used before that bind.
     */
    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.id_swipe_ly)
    public SwipeRefreshLayout myTeamSwip;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    /**
     * The four tab layouts, labels and underline views stand for pager pages 0 to 3; the
     * tabNselected methods keep one underline visible and one label orange at a time.
     */
    @BindView(R.id.id_tab1)
    public RadioButton idTab1;
    @BindView(R.id.id_tab1_lay)
    public LinearLayout idTab1Lay;
    @BindView(R.id.id_tab2)
    public RadioButton idTab2;
    @BindView(R.id.id_tab2_lay)
    public LinearLayout idTab2Lay;
    @BindView(R.id.id_tab3)
    public RadioButton idTab3;
    @BindView(R.id.id_tab3_lay)
    public LinearLayout idTab3Lay;
    @BindView(R.id.id_tab4)
    public RadioButton idTab4;
    @BindView(R.id.id_tab4_lay)
    public LinearLayout idTab4Lay;
    @BindView(R.id.id_tab1_line)
    public View idTab1Line;
    @BindView(R.id.id_tab2_line)
    public View idTab2Line;
    @BindView(R.id.id_tab3_line)
    public View idTab3Line;
    @BindView(R.id.id_tab4_line)
    public View idTab4Line;

    @BindView(R.id.league_info_lay)
    public LinearLayout leagueInfoLay;
    @BindView(R.id.content_lay)
    public LinearLayout contentLay;
    @BindView(R.id.radio_lay)
    public LinearLayout radioLay;
    @BindView(R.id.im_setting)
    public LinearLayout imSetting;
    @BindView(R.id.share_lay)
    public LinearLayout shareLay;
    @BindView(R.id.set_imageview)
    public ImageView setImageview;
    /**
     * Round team logo, set by loadTeamLogo or to the default team drawable when the logo URL is
     * blank.
     */
    @BindView(R.id.user_icon)
    public CircleImageView userIcon;
    @BindView(R.id.league_name)
    public TextView leagueName;
    @BindView(R.id.league_schedule)
    public TextView leagueSchedule;
    @BindView(R.id.league_fans)
    public TextView leagueFans;
    @BindView(R.id.league_info)
    public TextView leagueInfo;
    /**
     * Follow button whose background, text and color are chosen from isTeamFans in bindTeamInfo.
     */
    @BindView(R.id.edit_mydata_button)
    public Button editMydataButton;
    /**
     * This field is static, so each new view overwrites it for every instance. onResume takes it
     * back for the resumed instance, and onDestroyView lets go of its own hint view.
     */
    public static View bindPhoneHintView;
    @BindView(R.id.league_schdule_count)
    public LinearLayout leagueSchduleCount;
    @BindView(R.id.badge_text)
    public ImageView badgeText;
    /**
     * Blurred, center-cropped copy of the logo used as the header background, filled by
     * loadTeamLogo.
     */
    @BindView(R.id.imageView_header)
    public ImageView imageViewHeader;
    @BindView(R.id.team_icon_click)
    public ImageView teamIconClick;
    @BindView(R.id.textView11)
    public TextView mFansHint;
    @BindView(R.id.schedule_hint)
    public TextView mScheduleHint;
    @BindView(R.id.league_name_lay)
    public LinearLayout leagueNameLay;
    @BindView(R.id.league_fan_lay)
    public LinearLayout leagueFanLay;
    @BindView(R.id.usericon_lay)
    public LinearLayout usericonLay;
    /**
     * Found inside the hint view in initViews rather than by ButterKnife, then passed to
     * initFragmentPager together with the other apply widgets below.
     */
    public TextView publishApplyBtn;

    public LinearLayout checkingLay;
    public TextView adminPublishApplyBtn;
    public Button userApplyFinishBtn;
    /**
     * Image for the share panel, built from the logo URL, or from the bundled circle logo when the
     * URL is blank or the URL image cannot be built.
     */
    public UMImage shareImage;
    public Bitmap shareBitmap;

    private View rootView;
    /**
     * Read from the isCreate argument; it only decides where the toolbar's back arrow leads in
     * handleNavigationBack.
     */
    private boolean isCreateMode;
    private String teamId;
    private LinearLayout publishApplyBtnLay;
    private LinearLayout adminPublishApplyBtnLay;

    private CustomProgressDialog progressDialog,spareDialog;
    /**
     * Latest team from TeamService or setTeamInfo; null until the first load finishes, and onClick
     * ignores every tap until then.
     */
    private MyTeam myTeam;
    /**
     * True while a reload started by a swipe or by onResume's account path is running;
     * bindTeamInfo then skips the pager setup, stops the spinner and resets this to false.
     */
    private boolean isRefreshing = false;
    /**
     * Kept in a field so the schedule-count click can push a COLLAPSED state into it directly.
     */
    private AppBarStateChangeListener appBarStateListener;
    /**
     * 是否存在管理员
     */
    private boolean hasAdmin = false;

    private String logTag = "TeamHomeFragmentFragment";

    /**
     * Set in onResume when no current account exists, and cleared once a portrait refresh triggers
     * the reload.
     */
    private boolean accountMissing = false;

    /**
     * Copy of myTeam.getIsTeamAdmin() == 1, taken in bindTeamInfo and passed to the pager setup.
     */
    private boolean isTeamAdmin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.activity_team_home_new, container, false);

        // Binding must happen before anything below touches toolbar or the other bound fields.
        ButterKnife.bind(this, rootView);

        // Registered here and unregistered in onDestroy, so EventRefresh keeps receiving events
        // between onDestroyView and onDestroy.
        EventBus.getDefault().register(this);

        // Arguments are required: teamId selects the team to fetch, while isCreate and
        // isFromMyTeam, both defaulting to false, only steer back navigation.
        Bundle bundle = getArguments();
        teamId = bundle.getString("teamId");
        isCreateMode = bundle.getBoolean("isCreate", false);
        final boolean isFromMyTeam = bundle.getBoolean("isFromMyTeam", false);
        // The host is cast to AppCompatBaseActivity, so this fragment must live in one; the
        // toolbar becomes its action bar.
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ((AppCompatBaseActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> handleNavigationBack(isFromMyTeam, v));

        // initViews reads rootView and bound fields, so it has to run after both are set.
        initViews();

        return rootView;


    }

    @Override
    public void onDestroyView() {
        if (bindPhoneHintView == rootView.findViewById(R.id.bind_phone_hint)) bindPhoneHintView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindPhoneHintView = rootView.findViewById(R.id.bind_phone_hint);
        // The page name must match the one passed to onPageEnd in onPause so the analytics library
        // can pair the two calls.
        MobclickAgent.onPageStart("球队主页fragment");
        disMissDialog();
        ShareManager.getInstance().disMissDialog();
        /** 账号缺失*/
        if (!AccountBiz.checkIfExistCurrentAccount()) {
            accountMissing = true;
        }
        // Both conditions are needed: an account found missing at some resume, and a portrait
        // refresh under way. The reload sets isRefreshing so bindTeamInfo keeps the current pager,
        // and accountMissing is cleared so this runs once.
        if (LoadPortraitManager.getInstance().refreshing && accountMissing) {
            myTeamSwip.setRefreshing(true);
            accountMissing = false;
            isRefreshing = true;
            getTeamTitle();
        }
        // Compared with teamId here and in bindTeamInfo; the unread badge stays visible only for
        // the first team.
        String firstTeamId = SharedPreferencesUtil.getFirstTeamId(getActivity());
        // When another screen flags a cancelled portrait load, the logo and blurred header are
        // reloaded and the flag reset so the reload runs once.
        if (LoadPortraitManager.getInstance().isCancelled) {
            loadTeamLogo();
            LoadPortraitManager.getInstance().isCancelled = false;
        }

        if (!firstTeamId.equals(teamId)) {
            badgeText.setVisibility(View.GONE);
        }
        // After another screen sets isLoaded, the team is marked with player status "0" and the
        // apply area switches from the apply buttons to the checking layout. With no team loaded
        // yet the flag is left set for a later resume.
        if (LoadPortraitManager.getInstance().isLoaded && myTeam != null) {
            myTeam.setPlayerEnterTeamStatus("0");
            setTeamInfo(myTeam);
            userApplyFinishBtn.setVisibility(View.GONE);
            publishApplyBtnLay.setVisibility(View.GONE);
            checkingLay.setVisibility(View.VISIBLE);
            LoadPortraitManager.getInstance().isLoaded = false;
        }
        // Every resume refetches the visible tab's data, unless the device is offline.
        refreshCurrentTabData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("球队主页fragment");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skips the initial fetch when the fragment is no longer attached to its activity.
        if (!isAdded()) return;

        //显示初始数据
        getTeamTitle();

    }

    /**
     * ButterKnife routes the listed views here, and the same method serves as the
     * View.OnClickListener. Every branch reads myTeam, so taps before the first load do nothing.
     */
    @Override @OnClick({R.id.id_tab1_lay, R.id.id_tab2_lay, R.id.id_tab3_lay,
            R.id.id_tab4_lay, R.id.im_setting, R.id.share_lay, R.id.league_fan_lay, R.id.league_info_lay,
            R.id.league_name_lay, R.id.team_icon_click, R.id.league_schdule_count, 2131297045})
    public void onClick(View v) {
        if (myTeam == null) return;
        Intent intent;
        switch (v.getId()) {
            // Tab taps switch pages without the swipe animation and then recolor the tab strip by
            // hand.
            case R.id.id_tab1_lay:
                viewPager.setCurrentItem(0, false);
                tab1selected();
                break;
            case R.id.id_tab2_lay:
                viewPager.setCurrentItem(1, false);
                tab2selected();
                break;
            case R.id.id_tab3_lay:
                viewPager.setCurrentItem(2, false);
                tab3selected();
                break;
            case R.id.id_tab4_lay:
                viewPager.setCurrentItem(3, false);
                tab4selected();
                break;
            case R.id.im_setting:
                SharedPreferencesUtil.teamApplyYet(getActivity());
                // Exceptions while reading the team or starting the next screen are caught and
                // shown as a toast instead of crashing.
                try {
                    intent = new Intent();
                    // Appending "" sends the id as a String extra whatever type the getter
                    // returns.
                    intent.putExtra("teamId", myTeam.getTeam().getTeamId() + "");
                    intent.putExtra("isteamCEO", myTeam.getIsTeamCEO());
                    intent.setClass(getActivity(), TeamSettingActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toaster.show("球队初始化异常");
                }
                break;
            case R.id.league_fan_lay:
                // The fans list is opened for the team's page id, not its team id.
                intent = new Intent(getActivity(), FanActivity.class);
                try {
                    intent.putExtra("title", "球队粉丝");
                    intent.putExtra("type", "fans");
                    intent.putExtra("userid", myTeam.getTeam().getPageId() + "");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toaster.show("球队数据异常");
                }
                break;
            case R.id.league_info_lay:
                // Only admins (getIsTeamAdmin() == 1) open the team info editor; for others the
                // tap has no effect. A null introduction or city is replaced by a placeholder
                // string before sending.
                if (myTeam != null && myTeam.getIsTeamAdmin() == 1) {
                    SharedPreferencesUtil.teamApplyYet(getActivity());
                    try {
                        intent = new Intent();
                        intent.putExtra("logoUrl", myTeam.getTeam().getLogoUrl());
                        intent.putExtra("teamName", myTeam.getTeam().getTeamName());
                        intent.putExtra("teamIntro", myTeam.getTeam().getIntroduction() != null ? myTeam.getTeam().getIntroduction() : getString(R.string.no_tips));
                        intent.putExtra("teamCity", myTeam.getTeam().getCity() != null ? myTeam.getTeam().getCity() : getString(R.string.not_setting));
                        intent.putExtra("teamId", myTeam.getTeam().getTeamId() + "");
                        intent.putExtra("teamInfo", myTeam.getTeam());
                        intent.setClass(getActivity(), TeamInfoActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toaster.show("球队初始化异常");

                    }
                }
                break;
            case R.id.league_name_lay:
                // Same admin-only editor launch as the info row, reached by tapping the team name.
                if (myTeam != null && myTeam.getIsTeamAdmin() == 1) {
                    SharedPreferencesUtil.teamApplyYet(getActivity());
                    try {
                        intent = new Intent();
                        intent.putExtra("logoUrl", myTeam.getTeam().getLogoUrl());
                        intent.putExtra("teamName", myTeam.getTeam().getTeamName());
                        intent.putExtra("teamIntro", myTeam.getTeam().getIntroduction() != null ? myTeam.getTeam().getIntroduction() : getString(R.string.no_tips));
                        intent.putExtra("teamCity", myTeam.getTeam().getCity() != null ? myTeam.getTeam().getCity() : getString(R.string.not_setting));
                        intent.putExtra("teamId", myTeam.getTeam().getTeamId() + "");
                        intent.putExtra("teamInfo", myTeam.getTeam());
                        intent.setClass(getActivity(), TeamInfoActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toaster.show("球队初始化异常");

                    }
                }
                break;

            // Jumps to the schedule page (index 1) and sets currentPage directly, so
            // refreshCurrentTabData and the app-bar listener see page 1.
            case R.id.league_schdule_count:
                viewPager.setCurrentItem(1, false);
                currentPage = 1;
                // The fetch is skipped while isPendingRefresh is already true, and the flag is set
                // afterwards in every case, so repeated taps fetch at most once while it stays
                // set.
                if (scheduleFragment != null && !scheduleFragment.isPendingRefresh) {
                    scheduleFragment.getTeamSchedule(true);
                }
                if (scheduleFragment != null) scheduleFragment.isPendingRefresh = true;
                // Collapses the app bar in 20-pixel steps: each pass feeds a pre-scroll of k
                // pixels to the bar's behavior and reports COLLAPSED to the listener. With a total
                // scroll range of 100, k takes 0, 20, 40, 60 and 80, five passes.
                int k = 0;
                while (k < appBar.getTotalScrollRange()) {
                    appBar.computeScroll();
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
                    behavior.onNestedPreScroll(coordinator, appBar, viewPager, 0, k, new int[2]);

                    appBarStateListener.onStateChanged(appBar, AppBarStateChangeListener.State.COLLAPSED);
                    k = k + 20;

                }

                break;
            case R.id.share_lay:
                // A logo URL counts only if it has non-space characters; otherwise, or when
                // building the URL image throws, the bundled circle logo is decoded instead.
                if (myTeam.getTeam().getLogoUrl() != null && myTeam.getTeam().getLogoUrl().trim().length() > 0) {
                    try {
                        shareImage = new UMImage(getActivity(), LogoUrls.handleImageUrl(myTeam.getTeam().getLogoUrl()));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo_circle);
                        shareImage = new UMImage(getActivity(), shareBitmap);
                    }
                } else {
                    shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo_circle);
                    shareImage = new UMImage(getActivity(), shareBitmap);
                }
                // A screenshot saved by AppUtils is decoded into a second image that initShare
                // receives alongside the logo image.
                String imagePath = AppUtils.GetandSaveCurrentImage(getActivity());
                Bitmap b = BitmapFactory.decodeFile(imagePath);
                UMImage imageForCircle = new UMImage(getActivity(), b);
                ShareManager.getInstance().initShare(getActivity(), shareImage, imageForCircle);
                // The share manager is a singleton, so team id, share type and share content are
                // set on the shared instance before the window is shown.
                ShareManager.getInstance().setTeamId(myTeam.getTeam().getTeamId());
                ShareManager.getInstance().setShareType("team");

                ShareContentManager.getInstance().setTeamHomeShareInfo(myTeam, teamId);
                ShareManager.getInstance().showShareWindow(1);
                break;
            case R.id.team_icon_click:
                // Admins get the same editor as the info row; everyone else gets a full-screen
                // preview of the logo URL tagged as a team image.
                if (myTeam.getIsTeamAdmin() == 1) {
                    SharedPreferencesUtil.teamApplyYet(getActivity());
                    try {
                        intent = new Intent();
                        intent.putExtra("logoUrl", myTeam.getTeam().getLogoUrl());
                        intent.putExtra("teamName", myTeam.getTeam().getTeamName());
                        intent.putExtra("teamIntro", myTeam.getTeam().getIntroduction() != null ? myTeam.getTeam().getIntroduction() : getString(R.string.no_tips));
                        intent.putExtra("teamCity", myTeam.getTeam().getCity() != null ? myTeam.getTeam().getCity() : getString(R.string.not_setting));
                        intent.putExtra("teamId", myTeam.getTeam().getTeamId() + "");
                        intent.putExtra("teamInfo", myTeam.getTeam());
                        intent.setClass(getActivity(), TeamInfoActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toaster.show("球队初始化异常");

                    }

                } else {
                    Intent photoPreview = new Intent(getActivity(), PicturePreviewActivity.class);
                    photoPreview.putExtra("url", LogoUrls.handleImageUrl(myTeam.getTeam().getLogoUrl()));
                    photoPreview.putExtra("type", "team");
                    startActivity(photoPreview);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the share library so its share callbacks can complete.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRefresh() {
        // Offline, the spinner stops at once with a toast and isRefreshing stays true. Online,
        // getTeamTitle reloads the header and bindTeamInfo stops the spinner when the data
        // arrives.
        isRefreshing = true;
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            if (isAdded()) {
                if (myTeamSwip != null) {
                    Toaster.show(R.string.network_error_try);
                    myTeamSwip.setRefreshing(false);
                }
            }
        } else {
            isRefreshing = true;
            getTeamTitle();
        }
        // refreshCurrentTabData returns at once when offline, so only the online path reloads the
        // visible tab.
        refreshCurrentTabData();
    }

    /**
     * Only stores the team; no view is updated by this call.
     */
    public void setTeamInfo(MyTeam in) {
        this.myTeam = in;
    }

    /**
     * Any String posted on the default bus arrives here; only the team-train tag refreshes the web
     * page fragment.
     */
    @Subscribe
    public void EventRefresh(String refreshTag) {
        if (TextUtils.equals(refreshTag, EventBugSignal.teamTrainFresh)) {
            webFragment.refresh();
        }
    }

    /**
     * currentPage 0 to 3 maps to the feed, schedule, data and argue fragments; a page whose
     * fragment is still null is skipped.
     */
    private void refreshCurrentTabData() {
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) return;

        if (currentPage == 0 && feedFragment != null)
            feedFragment.getTeamFeed(true);
        if (currentPage == 1 && scheduleFragment != null)
            scheduleFragment.getTeamSchedule(true);
        if (currentPage == 2 && dataFragment != null)
            dataFragment.getTeamDataOrPlayerData();
        if (currentPage == 3 && argueFragment != null)
            argueFragment.getArguePlayerData();
    }

    private void bindTeamInfo() {
        // hasAdmin is true when the team has at least one admin, whether or not the viewer is one.
        hasAdmin = myTeam.getAdminCount() != 0;
        String firstTeamId = SharedPreferencesUtil.getFirstTeamId(getActivity());
        editMydataButton.setTextSize(15);
        editMydataButton.setGravity(Gravity.CENTER);

        //是否管理员
        isTeamAdmin = myTeam.getIsTeamAdmin() == 1;
        // The admin flag and team name are written to shared preferences under keys taken from
        // string resources.
        SharedPreferencesUtil.setSpBooleanInfo(StringUtil.getStringId(R.string.team_train_permissions), isTeamAdmin);
        SharedPreferencesUtil.setString(StringUtil.getStringId(R.string.team_train), myTeam.getTeam().getTeamName());
        // isTeamFans 0 gets the follow styling; any other value gets the followed styling.
        if (myTeam.getIsTeamFans() == 0) {
            editMydataButton.setBackgroundResource(R.drawable.concern_shap_blue2);
            editMydataButton.setText(getString(R.string.follow_button));
            editMydataButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.home_normal_tx));
        } else {
            editMydataButton.setBackgroundResource(R.drawable.concern_attention);
            editMydataButton.setText(getString(R.string.followed_button));
            editMydataButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_home_follwed_tx));
        }

        editMydataButton.setVisibility(View.VISIBLE);

        // Pager setup and the admin-only header controls run only when this bind is not part of a
        // refresh; a refresh keeps the pager built earlier.
        if (!isRefreshing) {

            initFragmentPager(viewPager, myTeamSwip, teamId, myTeam.getTeam(),
                    myTeam.getAfterScheduleCount(), isTeamAdmin, publishApplyBtn,
                    userApplyFinishBtn, myTeam.getPlayerEnterTeamStatus(), this,
                    tabLayout, checkingLay, adminPublishApplyBtn,
                    publishApplyBtnLay,
                    adminPublishApplyBtnLay, hasAdmin);

            if (isTeamAdmin) {
                // The badge is only turned on for an admin viewing the first team; onResume hides
                // it for any other team.
                if (firstTeamId.equals(teamId)) {
                    badgeText.setVisibility(View.VISIBLE);
                }
                imSetting.setVisibility(View.VISIBLE);
            } else {
                imSetting.setVisibility(View.GONE);
            }
        }
        // A URL made only of spaces counts as missing and shows the default team drawable.
        if (myTeam.getTeam().getLogoUrl() != null && myTeam.getTeam().getLogoUrl().replaceAll(" ", "").length() > 0) {
            loadTeamLogo();
        } else {
            userIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.team_default));
        }

        leagueName.setText(myTeam.getTeam().getTeamName());
        setToolbarTitle(myTeam.getTeam().getTeamName());

        mFansHint.setText(" " + getString(R.string.label_fans));
        mScheduleHint.setText(" " + getString(R.string.label_match));
        leagueSchedule.setText(myTeam.getScheduleCount() + "");

        leagueFans.setText(myTeam.getFansCount() + "");

        // The info line joins location and introduction with " | ", treating a location that is
        // empty or a single space as missing: "A" and "B" give "A | B", " " and "B" give "B", and
        // both missing gives the no_tips string.
        String locationFormat = RenleriaNameFormatUtil.locationFormat(myTeam.getTeam().getProvince(), myTeam.getTeam().getCity(), myTeam.getTeam().getDistrict());

        String introduction = myTeam.getTeam().getIntroduction();

        if (!TextUtils.isEmpty(locationFormat) && !TextUtils.equals(locationFormat, " ") && !TextUtils.isEmpty(introduction)) {
            leagueInfo.setText(locationFormat + " | " + introduction);
        } else if (!TextUtils.isEmpty(locationFormat) && !TextUtils.equals(locationFormat, " ") && TextUtils.isEmpty(introduction)) {
            leagueInfo.setText(locationFormat);
        } else if ((TextUtils.isEmpty(locationFormat) || TextUtils.equals(locationFormat, " ")) && !TextUtils.isEmpty(introduction)) {
            leagueInfo.setText(introduction);
        } else {
            leagueInfo.setText(getString(R.string.no_tips));
        }

        // Ends a reload: the spinner stops, and a later bind that is not a refresh would run the
        // pager setup again.
        if (isRefreshing) {
            myTeamSwip.setRefreshing(false);
            isRefreshing = false;
        }
    }

    /**
     * Dismissal is skipped once the activity is destroyed, since the server reply can arrive after
     * the screen has gone.
     */
    private void dismissDialog() {
        if (getActivity() != null && !getActivity().isDestroyed())
            if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Static accessor that returns the given instance's hasAdmin flag.
     */
    public static boolean hasAdmin(TeamHomeFragmentFragment teamHomeFragmentFragment) {
        return teamHomeFragmentFragment.hasAdmin;
    }

    @Override
    public void freshFragment() {

    }


    /**
     * Toolbar height becomes action bar height plus tab height plus 8 pixels, e.g. 168 + 120 + 8 =
     * 296. When the action bar height is not positive the layout height is left as is.
     */
    private void adjustToolbarHeight() {
        int actionBarHeightPixel = AppUtils.getActionBarHeightPixel(getActivity());
        int tabHeight = AppUtils.getTabHeight(getActivity());
        if (actionBarHeightPixel > 0) {
            toolbar.getLayoutParams().height = actionBarHeightPixel + tabHeight + 8;
            toolbar.requestLayout();
        }
    }

    private void showProgressDialog() {
        // A new dialog is created on each call; it can be cancelled with back but not by touching
        // outside, and cancelling finishes the host activity through onProgressCancel.
        progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(dialog -> onProgressCancel(dialog));
        progressDialog.show();
    }

    private void setToolbarTitle(String teamName) {
        toolbarTitle.setText(teamName);
    }

    private void initViews() {
        // All apply widgets live inside the hint view, so it has to be looked up before them.
        bindPhoneHintView = rootView.findViewById(R.id.bind_phone_hint);
        publishApplyBtn = bindPhoneHintView.findViewById(R.id.publish_apply_btn);
        adminPublishApplyBtn = bindPhoneHintView.findViewById(R.id.admin_publish_apply_btn);
        publishApplyBtnLay = bindPhoneHintView.findViewById(R.id.publish_apply_btn_lay);
        adminPublishApplyBtnLay = bindPhoneHintView.findViewById(R.id.admin_publish_apply_btn_lay);
        userApplyFinishBtn = bindPhoneHintView.findViewById(R.id.user_apply_finish);
        checkingLay = bindPhoneHintView.findViewById(R.id.checking);
        myTeamSwip.setOnRefreshListener(this);
        myTeamSwip.setColorSchemeResources(R.color.cl_renleria_orange);
        myTeamSwip.setProgressBackgroundColorSchemeResource(R.color.cl_main_bg);
        leagueInfo.setOnClickListener(new View.OnClickListener() {
            // Per-listener toggle that starts as ellipsized, so the first tap shows the full text
            // and the next restores truncation at the end.
            public Boolean isEllipsized = true;

            @Override
            public void onClick(View v) {
                if (isEllipsized) {
                    isEllipsized = false;
                    leagueInfo.setEllipsize(null);
                } else {
                    isEllipsized = true;
                    leagueInfo.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
    }

    private void onProgressCancel(DialogInterface dialog) {
        progressDialog.dismiss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows the progress dialog on every call, swipe refreshes included, then loads the team;
     * success goes to onTeamLoaded and failure to onTeamLoadError.
     */
    public void getTeamTitle() {

        showProgressDialog();
        TeamService.getInstance()
                .getHeadTeamInfo(teamId + "")
                .subscribe(teamInfo -> onTeamLoaded(teamInfo),
                        error -> onTeamLoadError(error));
    }

    private void onTeamLoaded(MyTeam teamInfo) {

        myTeam = teamInfo;
        // The result is cached in the team DAO, replacing any stored row with the same key, before
        // the views are bound.
        LeagueBiz.myTeamDao.insertOrReplace(myTeam);

        // Binding is skipped when detached, but the dialog is dismissed in either case.
        if (isAdded()) bindTeamInfo();
        dismissDialog();
    }

    private void onTeamLoadError(Throwable error) {
        dismissDialog();
        // Any load error closes the whole screen when attached; no retry is offered.
        if (isAdded()) getActivity().finish();
    }

    private void handleNavigationBack(boolean isFromMyTeam, View v) {
        // In create mode with isFromMyTeam set, RESULT_OK and the activity's own intent go back to
        // the caller; in create mode otherwise the home screen is started; outside create mode the
        // activity just finishes.
        if (isCreateMode) {
            if (isFromMyTeam) {
                getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
                getActivity().finish();
            } else {
                HomeActivity.startHomeActivity(getContext());
            }
        } else {
            getActivity().finish();
        }
    }

    private void loadTeamLogo() {
        // Loads the logo twice: round into userIcon, and a compressed, center-cropped copy blurred
        // with radius 25 into the header, with team_default_circle as fallback. Reads myTeam, so a
        // team must already be loaded.
        LogoGlide.team(myTeam.getTeam().getLogoUrl())
                .into(userIcon);

        Glide.with(getActivity())
                .load(LogoUrls.compress140_OrDef(myTeam.getTeam().
                        getLogoUrl(), R.drawable.team_default_circle))
                .dontAnimate()
                .centerCrop()
                .bitmapTransform(new BlurTransformation(getActivity(), 25))
                .into(imageViewHeader);
    }


    /**
     * Each tabNselected shows only its own underline and colors only its own label orange, the
     * rest gray; none of them moves the pager.
     */
    public void tab1selected() {
        idTab2Line.setVisibility(View.INVISIBLE);
        idTab1Line.setVisibility(View.VISIBLE);
        idTab3Line.setVisibility(View.INVISIBLE);
        idTab4Line.setVisibility(View.INVISIBLE);

        idTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_renleria_orange));
        idTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
    }

    public void tab2selected() {
        idTab2Line.setVisibility(View.VISIBLE);
        idTab1Line.setVisibility(View.INVISIBLE);
        idTab3Line.setVisibility(View.INVISIBLE);
        idTab4Line.setVisibility(View.INVISIBLE);

        idTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_renleria_orange));
        idTab3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
    }

    public void tab3selected() {
        idTab3Line.setVisibility(View.VISIBLE);
        idTab1Line.setVisibility(View.INVISIBLE);
        idTab2Line.setVisibility(View.INVISIBLE);
        idTab4Line.setVisibility(View.INVISIBLE);

        idTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab3.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_renleria_orange));
        idTab4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
    }

    public void tab4selected() {
        idTab3Line.setVisibility(View.INVISIBLE);
        idTab1Line.setVisibility(View.INVISIBLE);
        idTab2Line.setVisibility(View.INVISIBLE);
        idTab4Line.setVisibility(View.VISIBLE);

        idTab1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray));
        idTab4.setTextColor(ContextCompat.getColor(getActivity(), R.color.cl_renleria_orange));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The collapsing title is disabled because toolbarTitle is faded in and out by the
        // listener below instead.
        collapsingToolbar.setTitleEnabled(false);
        adjustToolbarHeight();

        appBarStateListener = new AppBarStateChangeListener(myTeamSwip) {
            @Override
            public void onOffsetChanged(State state, float offset, int verticalOffset) {

                if (toolbarTitle == null) return;
                // Offset changes are handled only in the IDLE state, between fully expanded and
                // collapsed; content fades as 1 - offset, so an offset of 0.25 leaves contentLay
                // at alpha 0.75.
                if (state != State.IDLE) return;
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    toolbarTitle.setAlpha(0);
                    contentLay.setAlpha(1 - offset);
                    collapsingToolbar.setContentScrimColor((Integer) new ArgbEvaluator().
                            evaluate(offset, ContextCompat.getColor(getActivity(), android.R.color.
                                    transparent), ContextCompat.getColor(getActivity(), R.color.transparent)));
                } else {
                    // Below API 11 contentLay takes offset itself as its alpha.
                    toolbarTitle.setAlpha(0);
                    contentLay.setAlpha(offset);
                    collapsingToolbar.setContentScrimColor((Integer) new ArgbEvaluator().
                            evaluate(offset, ContextCompat.getColor(getActivity(), android.R.color.
                                    transparent), ContextCompat.getColor(getActivity(), R.color.transparent)));
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (toolbarTitle == null) return;

                // Collapsed: title shown, header content hidden, dark toolbar background, and the
                // hint and logo overlay set to GONE so they take no taps under the bar.
                if (state == State.COLLAPSED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        toolbarTitle.setAlpha(1);
                        contentLay.setAlpha(0);

                    } else {
                        AppUtils.setAlphaForView(toolbarTitle, 1);
                        AppUtils.setAlphaForView(contentLay, 0);
                    }

                    toolbar.setBackgroundColor(getResources().getColor(R.color.main_page_black));
                    bindPhoneHintView.setVisibility(View.GONE);
                    teamIconClick.setVisibility(View.GONE);
                    collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                } else if (state == State.EXPANDED) {
                    // Expanded reverses the collapse and shows the logo overlay again; the hint
                    // view stays hidden in both states.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        toolbarTitle.setAlpha(0);
                        contentLay.setAlpha(1);

                    } else {
                        AppUtils.setAlphaForView(toolbarTitle, 0);
                        AppUtils.setAlphaForView(contentLay, 1);
                    }
                    if (currentPage == 1 || currentPage == 3) {
                        hasAdmin(TeamHomeFragmentFragment.this);
                    }
                    bindPhoneHintView.setVisibility(View.GONE);
                    teamIconClick.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    collapsingToolbar.setContentScrimColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                }
            }
        };

        // Added only after the listener exists, since the schedule-count click also calls it
        // directly.
        appBar.addOnOffsetChangedListener(appBarStateListener);

    }
}
