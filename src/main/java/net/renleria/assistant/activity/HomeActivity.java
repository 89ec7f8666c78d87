/*
 * Home screen hosting five tab fragments in a pager, with a bottom bar kept in sync with the
 * pager's current page. Every tab switch, whether from a click, a swipe or an event, goes through
 * showTab and selectTab. selectTab recolours the bar, sets the title and refreshes the workbench
 * or subject page. EventBus events drive refreshes, the unread-message badges and forced logout;
 * unread counts are fetched from MessageService and posted back as UpdateMessageDotEvent. Static
 * fields carry the last tab and load flags across instances, so a restart via startHomeActivity
 * reopens the same tab.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.UpdateMessageDotEvent;
import net.renleria.assistant.fragment.FlutterSubjectFragment;
import net.renleria.assistant.fragment.HomeScheduleFragment;
import net.renleria.assistant.fragment.HomeStagingFragment;
import net.renleria.assistant.fragment.HomeUserFragment;
import net.renleria.assistant.fragment.LiveRoomHomeFragment;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.AssistantUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.browser.WebBrowserStaticActivity;
import net.renleria.model.LeagueInfoModel;
import net.renleria.mvp.userInfo.home.UserHomePageActivity;
import net.renleria.network.service.MessageService;
import net.renleria.schedulelive.event.ChangeScheduleTabEvent;
import net.renleria.schedulelive.event.CommonOperationEvent;
import net.renleria.schedulelive.event.ExitAccountEvent;
import net.renleria.view.StopMobileViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：赛程、直播、工作台、机构、我的 五个底部标签，各自对应一个 Fragment
 */
public class HomeActivity extends BaseActivity {

    /**
     * Tab indices; they must match the order fragments are added in initData and the titles array
     * in selectTab.
     */
    private static final int TAB_SCHEDULE = 0;
    private static final int TAB_LIVE = 1;
    private static final int TAB_STAGING = 2;
    private static final int TAB_SUBJECT = 3;
    private static final int TAB_USER = 4;

    /** 工作台已加载过（工作台写入） */
    public static boolean isHomeLoaded = false;
    /** 应用已启动过（我的页面写入） */
    public static boolean isAppStarted = false;
    /** 上次选中的底部标签 */
    public static int lastSelectedIndex = 0;

    public CommonTitleView mCommonTitleView;
    public StopMobileViewPager mHomeViewPager;
    public LinearLayout mHomeBottomScheduleView;
    public TextView homeText;
    public ImageView homeAnim;
    public ImageView homeImage;
    public ConstraintLayout homeClAdSmallBg;
    public ImageView homeIvAdSmallBg;
    public ImageView homeIvAdSmallClose;
    public TextView mHomeBottomLiveView;
    public TextView mHomeBottomStagingView;
    public TextView mHomeBottomStagingBadgeView;
    public TextView mHomeBottomSubjectView;
    public TextView mHomeBottomUserView;
    public TextView mHomeBottomUserBadgeView;

    public int mBottomTextNormalColor;
    public int mBottomTextSelectedColor;
    public String mScheduleLabel;
    public String mLiveLabel;
    public String mDynamicLabel;
    public String mStagingLabel;
    public String mHomeSubjectLabel;
    public String mHomeMeLabel;

    private HomeScheduleFragment scheduleFragment;
    private LiveRoomHomeFragment liveFragment;
    private HomeStagingFragment stagingFragment;
    private FlutterSubjectFragment subjectFragment;
    private HomeUserFragment userFragment;
    /**
     * Pager pages in TAB_ order; both the adapter and selectTab index into this order.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();

    public static void startHomeActivity(Context context) {
        // Reopens on whichever tab was last selected in any instance.
        startHomeActivity(context, lastSelectedIndex);
    }

    public static void startHomeActivity(Context context, int index) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("index", index);
        // NEW_TASK with CLEAR_TASK wipes the current task, so a fresh HomeActivity runs initData
        // again and becomes the only activity left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** 邀请链接进入：打开邀请人的主页 */
    public static void startHomeActivity(Context context, String uid) {
        // The uid is only used if it is a non-empty string of digits; see initData.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("uid", uid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered first so the sticky ExitAccountEvent and every later post reach this
        // instance; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        scheduleFragment = HomeScheduleFragment.newInstance();
        liveFragment = LiveRoomHomeFragment.newInstance();
        stagingFragment = HomeStagingFragment.newInstance();
        subjectFragment = FlutterSubjectFragment.newInstance();
        userFragment = HomeUserFragment.newInstance();
        fragments.add(scheduleFragment);
        fragments.add(liveFragment);
        fragments.add(stagingFragment);
        fragments.add(subjectFragment);
        fragments.add(userFragment);
        // A limit equal to the page count (5) keeps every fragment created, so events can reach
        // pages that are not on screen.
        mHomeViewPager.setOffscreenPageLimit(fragments.size());
        // With this behaviour only the visible page is moved to RESUMED; the others stay at
        // STARTED.
        mHomeViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Swipes and setCurrentItem calls that change the page both end in selectTab, keeping the
        // bar in step with the pager.
        mHomeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The ad strip and both badges start hidden; the badges show only once loadMessageCount
        // posts a positive count.
        homeClAdSmallBg.setVisibility(View.GONE);
        mHomeBottomStagingBadgeView.setVisibility(View.GONE);
        mHomeBottomUserBadgeView.setVisibility(View.GONE);
        // Falls back to lastSelectedIndex when no index extra is present; an out-of-range value
        // such as 7 or -1 becomes TAB_SCHEDULE.
        int index = getIntent().getIntExtra("index", lastSelectedIndex);
        showTab(index >= 0 && index < fragments.size() ? index : TAB_SCHEDULE);
        String uid = getIntent().getStringExtra("uid");
        // Invite entry: "12345" opens that user's home page on top, while "" or "12a" is ignored.
        if (!TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid)) {
            startActivity(UserHomePageActivity.newIntent(this, Long.parseLong(uid), "", true));
        }
        loadMessageCount();
    }

    @OnClick({R.id.home_bottom_schedule_view, R.id.home_bottom_live_view, R.id.home_bottom_staging_view,
            R.id.home_bottom_subject_view, R.id.home_bottom_user_view, R.id.home_iv_ad_small_close})
    public void onBottomBtnClicked(View view) {
        int id = view.getId();
        if (id == R.id.home_bottom_schedule_view) {
            showTab(TAB_SCHEDULE);
        } else if (id == R.id.home_bottom_live_view) {
            showTab(TAB_LIVE);
        } else if (id == R.id.home_bottom_staging_view) {
            showTab(TAB_STAGING);
        } else if (id == R.id.home_bottom_subject_view) {
            showTab(TAB_SUBJECT);
        } else if (id == R.id.home_bottom_user_view) {
            showTab(TAB_USER);
        } else if (id == R.id.home_iv_ad_small_close) {
            // The close button only hides the ad strip; it switches no tab.
            homeClAdSmallBg.setVisibility(View.GONE);
        }
    }

    /**
     * setCurrentItem fires onPageSelected only when the page actually changes. At start-up the
     * pager already sits on 0, so showTab(0) calls selectTab directly, or the bar colours and
     * title would never be set.
     */
    private void showTab(int index) {
        if (mHomeViewPager.getCurrentItem() != index) {
            mHomeViewPager.setCurrentItem(index, false);
        } else {
            selectTab(index);
        }
    }

    /**
     * Expects index 0..4, which it uses both for the colour checks and for the titles array. It
     * records the tab in the static lastSelectedIndex so later starts can return to it.
     */
    private void selectTab(int index) {
        lastSelectedIndex = index;
        homeText.setTextColor(index == TAB_SCHEDULE ? mBottomTextSelectedColor : mBottomTextNormalColor);
        homeImage.setSelected(index == TAB_SCHEDULE);
        mHomeBottomLiveView.setTextColor(index == TAB_LIVE ? mBottomTextSelectedColor : mBottomTextNormalColor);
        mHomeBottomStagingView.setTextColor(index == TAB_STAGING ? mBottomTextSelectedColor : mBottomTextNormalColor);
        mHomeBottomSubjectView.setTextColor(index == TAB_SUBJECT ? mBottomTextSelectedColor : mBottomTextNormalColor);
        mHomeBottomUserView.setTextColor(index == TAB_USER ? mBottomTextSelectedColor : mBottomTextNormalColor);
        // Labels are reapplied on every selection, not only the colours.
        homeText.setText(mScheduleLabel);
        mHomeBottomLiveView.setText(mLiveLabel);
        mHomeBottomStagingView.setText(mStagingLabel);
        mHomeBottomSubjectView.setText(mHomeSubjectLabel);
        mHomeBottomUserView.setText(mHomeMeLabel);
        String[] titles = {mScheduleLabel, mLiveLabel, mStagingLabel, mHomeSubjectLabel, mHomeMeLabel};
        mCommonTitleView.setCenterTitle(titles[index]);
        // The workbench refresh is skipped until its view exists, since onRefresh would otherwise
        // run before the fragment's view is created.
        if (index == TAB_SUBJECT) {
            showSubject();
        } else if (index == TAB_STAGING && stagingFragment.getView() != null) {
            // 工作台需要先取当前联赛的信息
            stagingFragment.onRefresh();
        }
    }

    /** 机构页面需要当前联赛的机构 id（工作台加载的联赛信息） */
    private void showSubject() {
        // Reads the league info the workbench loaded; if that info, its subject or the subject id
        // is missing, the subject page is simply not refreshed.
        LeagueInfoModel leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        if (leagueInfoModel != null && leagueInfoModel.getSubject() != null
                && !TextUtils.isEmpty(leagueInfoModel.getSubject().getSubjectId())) {
            subjectFragment.notifyFragmentRefresh(leagueInfoModel.getSubject().getSubjectId());
        }
    }

    /** 未读消息数：我的 标签上的红点 */
    private void loadMessageCount() {
        // Counts are for the league saved in preferences, so a league change must call this again,
        // as onCommonEventBusEvent does.
        long leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        // The result reaches the UI only through the posted event, which the @Subscribe handler
        // below receives on the main thread; errors are only printed.
        MessageService.getInstance().fetchLeagueMessageCount(leagueId)
                .subscribe(response -> {
                    if (response != null && response.getObject() != null) {
                        int count = response.getObject().getLeagueMessageCount();
                        // A count of 0 or less posts a hide action; a positive count is passed as
                        // both numeric arguments of the show action.
                        EventBus.getDefault().post(count > 0
                                ? UpdateMessageDotEvent.getShowDotActionInstance(count, count, "league")
                                : UpdateMessageDotEvent.getHideDotActionInstance("league"));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Both the workbench and the user fragment see every dot event; the bottom-bar badges react
     * only to events from "league".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessageDotEvent(UpdateMessageDotEvent event) {
        stagingFragment.handleMessageDotAction(event);
        userFragment.handleMessageDotAction(event);
        if (TextUtils.equals(event.getFrom(), "league")) {
            // The badge is shown only for a show action with a positive count, so a show event
            // with count 0 still hides it.
            boolean show = UpdateMessageDotEvent.SHOW_DOT_ACTION.equals(event.getAction()) && event.getNumberCount() > 0;
            mHomeBottomUserBadgeView.setVisibility(show ? View.VISIBLE : View.GONE);
            // Counts of 100 or more are shown as three middle dots: 42 shows "42" and 150 shows
            // "···".
            mHomeBottomUserBadgeView.setText(event.getNumberCount() >= 100 ? "\u00b7\u00b7\u00b7" : String.valueOf(event.getNumberCount()));
            // The workbench badge also needs a positive pending-team count, so it can stay hidden
            // while the user badge shows.
            mHomeBottomStagingBadgeView.setVisibility(show && event.getPendingTeamCount() > 0 ? View.VISIBLE : View.GONE);
            mHomeBottomStagingBadgeView.setText(String.valueOf(event.getPendingTeamCount()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonOperationEvent(CommonOperationEvent event) {
        if (CommonOperationEvent.ACTION_GET_UNREAD_MSG_COUNT.equals(event.getOperationAction())) {
            loadMessageCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeScheduleTabEvent(ChangeScheduleTabEvent event) {
        // Switches to the schedule tab first, then asks that fragment to move to the given inner
        // tab.
        showTab(TAB_SCHEDULE);
        scheduleFragment.changeToHasFinish(event.getTabIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEventBusEvent(CommonEventBusEvent event) {
        String action = event.getEventAction();
        // After a league change, the workbench reloads through onRefresh, every other page except
        // the subject page gets notifyFragmentRefresh, and the counts are fetched for the new
        // league. The subject page catches up in showSubject when next selected.
        if (CommonEventBusEvent.SELECTED_LEAGUE_HAS_CHANGED.equals(action)) {
            // 工作台缓存的联赛信息还是原联赛的：整页重新加载（先取新联赛的信息）
            stagingFragment.onRefresh();
            for (BaseFragment fragment : fragments) {
                if (fragment != subjectFragment && fragment != stagingFragment) {
                    fragment.notifyFragmentRefresh();
                }
            }
            loadMessageCount();
        } else if (CommonEventBusEvent.LEAGUE_SCHEDULE_HAS_CHANGED.equals(action)) {
            scheduleFragment.notifyFragmentRefresh();
        } else if (CommonEventBusEvent.LEAGUE_SCHEDULE_COUNT_HAS_CHANGED.equals(action)) {
            scheduleFragment.notifyScheduleCountChanged();
        } else if (CommonEventBusEvent.LIVE_ROOM_HAS_CHANGED.equals(action)) {
            liveFragment.notifyFragmentRefresh();
        } else if (CommonEventBusEvent.USER_INFO_HAS_CHANGED.equals(action)) {
            userFragment.notifyFragmentRefresh();
        } else if (CommonEventBusEvent.MESSAGE_CHANGED.equals(action)) {
            loadMessageCount();
        } else if (CommonEventBusEvent.JUMP_WEB_ACTIVITY.equals(action)) {
            // 推送：报名管理页面
            WebBrowserStaticActivity.startWeb(this, event.getUrl());
        } else if (CommonEventBusEvent.JUMP_WRONG_SCHEDULE_ACTIVITY.equals(action)) {
            // 推送：错误赛程（url 即赛程 id）
            WrongScheduleActivity.start(this, event.getUrl());
        }
    }

    /** 推送：账号在别处登录，退出登录（在前台时打开登录页） */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onExitAccountEvent(ExitAccountEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        AssistantUtils.loginOut(this, event.isJump());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching fragments and views that
        // are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
