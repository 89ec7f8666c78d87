/*
 * Hosts a live-stream viewing screen: an IjkVideoView player on top, a pager below with a chat
 * page plus brief, match trend and data pages when a Schedule comes in the intent, and a banner ad
 * container. Stream addresses come from the base class's anchorData: startPlayback builds four
 * quality URLs and plays the second, while fetchRoomInfo and convertPath switch to another and
 * post message 65 so handleMessage relabels the quality text. Orientation is driven both by the
 * controller's full-screen and close buttons and by an OrientationEventListener, and the shared
 * orientationChanging flag makes sensor requests wait after a button press until the device
 * reaches the orientation already shown. Messages arriving on the handler are dispatched in
 * handleMessage, and onDestroy drops any still pending.
 */
package cn.alsafen.liveplus.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.base.BaseRoomActivity;
import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;
import cn.alsafen.liveplus.bean.TokenBean;
import cn.alsafen.liveplus.bean.playroom.IMMessageBean;
import cn.alsafen.liveplus.bean.playroom.ReplayInfo;
import cn.alsafen.liveplus.fragment.ChatFragment;
import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.util.SafeHandler;
import cn.alsafen.liveplus.view.JVLContraler;
import cn.alsafen.liveplus.view.LandscapeVideoController;
import cn.alsafen.liveplus.view.NotLiveView;
import cn.alsafen.liveplus.view.StatusBar;
import cn.alsafen.liveplus.view.window.LPWOptions;
import cn.alsafen.liveplus.view.window.LPopupWindow;
import cn.alsafen.liveplus.view.window.SimpleWindowStyle;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.renleria.assistant.R;
import net.renleria.fragment.LivingFragment;
import net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting.SetFragmentPresenter;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.scheduleIntro.ScheduleIntroFragment;
import net.renleria.mvp.scheduleIntro.dynamicWebView.ScheduleDataWebFragment;
import net.renleria.scrollayout.ScheduleFragmentPagerAdapter;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.view.StopMobileViewPager;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;

public class PlayRoomPCActivity extends BaseRoomActivity implements Handler.Callback, LivingFragment.OnArticleSelectedListener, UnifiedBannerADListener {
    /**
     * Bundle key under which onSaveInstanceState stores the schedule and onCreate reads it back.
     */
    public static final String SCHEDULE_KEY = "flag_renleria_schedule";

    public FrameLayout videoParent;
    public IjkVideoView videoView;

    public NotLiveView notLiveView;
    public OrientationEventListener orientationListener;
    /**
     * Address currently playing; when empty, startPlayback rebuilds the quality list and picks
     * from it.
     */
    public String playUrl;

    public LandscapeVideoController landscapeController;
    /**
     * Portrait player height in pixels, 9/16 of screen width, set in onCreate.
     */
    public float videoHeight;
    public View bottomView;
    /**
     * Set true by the controller buttons; while true, requestOrientation drops sensor requests,
     * and the orientation listener clears it once the sensor reading maps to the stored
     * orientation.
     */
    public boolean orientationChanging;
    public JVLContraler voiceLightView;
    public StatusBar statusBar;

    public MagicIndicator magicIndicator;
    public StopMobileViewPager viewPager;
    /**
     * With a schedule, titles line up index by index with fragments, so a tab index equals a pager
     * index.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    public ChatFragment chatFragment;
    public ScheduleIntroFragment introFragment;
    public LivingFragment livingFragment;
    public ScheduleDataWebFragment dataFragment;
    public FrameLayout bannerContainer;
    public UnifiedBannerView bannerView;
    public Schedule schedule;
    /**
     * Quality URLs in the order formal, high, default, sound; positions 0 to 3 match the labels
     * chosen for message 65 and the norm, hd, op and audio menu entries.
     */
    public List<String> playUrls = new ArrayList<>();

    /**
     * Switches to another address: stores it, then on the UI thread stops the player so that
     * startPlayback's isPlaying check passes and the new path is loaded. Because playUrl is
     * non-empty here, startPlayback keeps the existing list.
     */
    public void convertPath(String url) {
        playUrl = url;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videoView.stopPlayback();
                startPlayback();
            }
        });
    }

    /**
     * Pins fontScale at 1 each time resources are fetched, so sp text ignores the system font
     * size; a user scale of 1.3, for example, is reset to 1 and a 16sp tab title renders at its
     * default size. onConfigurationChanged calls this to reapply it.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Reads the system auto-rotate switch; 0 means rotation is locked, so sensor-driven changes
     * are skipped. A missing setting returns false, leaving rotation to follow the sensor.
     */
    private boolean isAutoRotateOff() {
        try {
            return Settings.System.getInt(LiveSDK.context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reverses enterLandscape. It restores the window flag, status bar, bottom view and the 16:9
     * player height, and disables the voice and light controls. The orientation it stores is the
     * one the sensor listener compares against.
     */
    private void switchToPortrait() {
        setFullScreenFlag(false);
        statusBar.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Back to the 16:9 height from onCreate, for example 607 px on a 1080 px wide screen.
        voiceLightView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) videoHeight));
        // The sensor listener compares readings against this value, so it must match the
        // orientation just requested.
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (bottomView.getVisibility() == View.GONE) {
            bottomView.setVisibility(View.VISIBLE);
        }
        // Volume and brightness gestures work only in landscape.
        voiceLightView.isVoiceEnable(false);
        voiceLightView.isLightEnable(false);
        // handleMessage forwards message 48 to chatFragment after each orientation switch.
        handler.sendEmptyMessage(48);
    }

    /**
     * Makes the player fill the screen in the given landscape orientation: LANDSCAPE from the
     * full-screen button, LANDSCAPE or REVERSE_LANDSCAPE from the sensor. It returns at once while
     * the activity is finishing, so a closing screen gets no window change.
     */
    private void enterLandscape(int orientation) {
        if (isFinishing()) return;
        setFullScreenFlag(true);
        setRequestedOrientation(orientation);
        voiceLightView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        landscapeController.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Stored so the sensor listener sees this orientation as already reached.
        this.orientation = orientation;
        statusBar.setVisibility(View.GONE);
        if (bottomView.getVisibility() == View.VISIBLE) {
            bottomView.setVisibility(View.GONE);
        }
        voiceLightView.isVoiceEnable(true);
        voiceLightView.isLightEnable(true);
        handler.sendEmptyMessage(48);
    }

    /**
     * Builds the pager pages from the schedule extra. Chat is always page 0; a schedule adds the
     * brief page and, unless its match status is "before", a data page, preceded by a trend page
     * when isShowLive is true. A schedule with status "before" thus yields two pages, chat and
     * brief, while a started one that is shown live yields four.
     */
    private void initViews() {
        magicIndicator = findViewById(R.id.live_play_magic_indicator);
        viewPager = findViewById(R.id.live_play_pager);
        titles = new ArrayList<>();
        // Read from the "waoo_schedule" extra that startViewerLiveRoom puts in the intent.
        schedule = (Schedule) getIntent().getExtras().getSerializable("waoo_schedule");
        fragments = new ArrayList<>();

        // Reused if already set, so the chat page keeps a single instance.
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
        }
        fragments.add(chatFragment);

        // Without a schedule only the chat page exists and the tab strip is hidden.
        if (schedule == null) {
            magicIndicator.setVisibility(View.GONE);
        } else {
            magicIndicator.setVisibility(View.VISIBLE);

            // Chat title first, matching fragment index 0.
            titles.add(getResources().getString(R.string.renleria_label_chat));

            introFragment = ScheduleIntroFragment.newInstance(schedule);
            fragments.add(introFragment);
            titles.add(getString(R.string.label_brief));

            if (!"before".equals(schedule.getMatchStatus())) {
                if (schedule.isShowLive()) {
                    livingFragment = new LivingFragment(schedule, "" + schedule.getScheduleId(), schedule.getMatchStatus());
                    livingFragment.setOnArticleSelectedListener(this);
                    fragments.add(livingFragment);
                    titles.add(getString(R.string.label_match_trend));
                }
                dataFragment = ScheduleDataWebFragment.newInstance(schedule, ScheduleDataWebFragment.TYPE_SCHEDULE);
                fragments.add(dataFragment);
                titles.add(getString(R.string.label_data));
            }

            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(navigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
        }
        ScheduleFragmentPagerAdapter adapter = new ScheduleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeping every page alive means switching tabs does not recreate the chat or web pages.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Scroll events reach the tab strip only when a schedule exists, since otherwise no
        // navigator was set on it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (getSchedule(PlayRoomPCActivity.this) == null) {
                    return;
                }
                getMagicIndicator(PlayRoomPCActivity.this).onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (getSchedule(PlayRoomPCActivity.this) == null) {
                    return;
                }
                getMagicIndicator(PlayRoomPCActivity.this).onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (getSchedule(PlayRoomPCActivity.this) == null) {
                    getTitles(PlayRoomPCActivity.this).add(getResources().getString(R.string.renleria_label_chat));
                } else {
                    getMagicIndicator(PlayRoomPCActivity.this).onPageSelected(position);
                    // The banner container is hidden on the chat page and shown on every other
                    // page.
                    if (position == 0) {
                        bannerContainer.setVisibility(View.GONE);
                    } else {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onArticleSelected(String scheduleId, String totalCount,
                                  String userId, int price) {

    }

    /**
     * Static forwarders used by the listeners below; each passes the call or field access to the
     * given instance.
     */
    public static void enterLandscapeStatic(PlayRoomPCActivity playRoomPcActivity, int landscape) {
        playRoomPcActivity.enterLandscape(landscape);
    }

    public static boolean isOrientationChanging(PlayRoomPCActivity playRoomPcActivity) {
        return playRoomPcActivity.orientationChanging;
    }

    public static void setOrientationFor(PlayRoomPCActivity playRoomPcActivity, int landscape) {
        playRoomPcActivity.requestOrientation(landscape);
    }

    public static void switchToPortraitStatic(PlayRoomPCActivity playRoomPcActivity) {
        playRoomPcActivity.switchToPortrait();
    }

    /**
     * Full screen is allowed only when hasAnchorData reports stream data.
     */
    public static boolean canToggleFullScreen(PlayRoomPCActivity playRoomPcActivity) {
        return playRoomPcActivity.hasAnchorData();
    }

    public static NotLiveView getNotLiveView(PlayRoomPCActivity playRoomPcActivity) {
        return playRoomPcActivity.notLiveView;
    }


    /**
     * Returns the value it stored so callers can use it inline.
     */
    public static boolean setOrientationChanging(PlayRoomPCActivity playRoomPcActivity, boolean value) {
        playRoomPcActivity.orientationChanging = value;
        return value;
    }

    /**
     * Posts message 65 with the new URL's index in arg1 so handleMessage relabels the quality
     * text, then switches playback. An address not in playUrls gives -1, which matches no case and
     * leaves the normal label.
     */
    private void fetchRoomInfo(String uri) {
        Message msg = new Message();
        msg.arg1 = playUrls.indexOf(uri);
        msg.what = 65;
        handler.sendMessage(msg);
        convertPath(uri);
    }

    /**
     * Handles the overlay controller's buttons. Both full screen and close set orientationChanging
     * first, so the sensor listener does not undo the switch while the device is still held the
     * old way.
     */
    public LandscapeVideoController.ControllerListener controllerListener = new LandscapeVideoController.ControllerListener() {
        @Override
        public void onClickFull(View view) {
            if (!canToggleFullScreen(PlayRoomPCActivity.this)) {
                showToast("目前不能切换全屏");
                return;
            }
            setOrientationChanging(PlayRoomPCActivity.this, true);
            // From portrait the button picks LANDSCAPE, never the reverse one.
            if (!isLandscape()) {
                enterLandscapeStatic(PlayRoomPCActivity.this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                switchToPortraitStatic(PlayRoomPCActivity.this);
            }
        }

        @Override
        public void onClickVoice(ImageView ibVoice) {
        }

        @Override
        public void onClickClose(View view) {
            setOrientationChanging(PlayRoomPCActivity.this, true);
            // In landscape, close only returns to portrait; in portrait it closes the activity.
            if (isLandscape()) {
                switchToPortraitStatic(PlayRoomPCActivity.this);
            } else {
                finish();
            }
        }
    };

    /**
     * Shows or hides the overlay controller; taps on the not-live cover and on the voice/light
     * area both call it.
     */
    private void toggleController() {
        if (!landscapeController.isShowing()) {
            landscapeController.show();
        } else {
            landscapeController.hide();
        }
    }

    /**
     * Only onAnimEnd acts: after a successful animation it leaves full screen with a notice if
     * needed and clears the center view.
     */
    public NotLiveView.NotLiveAnimListener notLiveAnimListener = new NotLiveView.NotLiveAnimListener() {
        @Override
        public void onClickCover() {

        }

        @Override
        public void onLoadLastLiveFinish(boolean succ, ReplayInfo replayInfo) {

        }

        @Override
        public void onAnimEnd(boolean succ) {
            if (succ) {
                if (isLandscape()) {
                    showToast("直播结束，即将退出全屏！");
                    switchToPortraitStatic(PlayRoomPCActivity.this);
                }
                getNotLiveView(PlayRoomPCActivity.this).setupCenterView(null);
            }
        }
    };

    /**
     * Entry point for sensor-driven rotation. Three guards run in order, a pending button switch,
     * missing anchor data and the system rotation lock, and any one drops the request. Otherwise
     * PORTRAIT goes to switchToPortrait and every other value to enterLandscape.
     */
    private void requestOrientation(int orientation) {
        if (isOrientationChanging(this)) return;
        if (!hasAnchorData()) return;
        if (isAutoRotateOff()) return;
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == orientation) {
            switchToPortraitStatic(this);
        } else {
            enterLandscapeStatic(this, orientation);
        }

    }

    /**
     * Starts the player when stream data is present. With no current URL and both poll URL and
     * stream name set, it rebuilds playUrls as poll URL plus stream name plus each source suffix,
     * then picks index 1: for base B and stream S the list is B+S+formal, B+S+high, B+S+default,
     * B+S+sound, and B+S+high plays.
     */
    private void startPlayback() {
        if (videoView == null || isFinishing()) return;
        if (!hasAnchorData()) return;
        if (TextUtils.isEmpty(playUrl) && !TextUtils.isEmpty(anchorData.getRtmp_poll_url())
                && !TextUtils.isEmpty(anchorData.getOur_stream_name())) {
            String url = anchorData.getRtmp_poll_url() + anchorData.getOur_stream_name();
            // Cleared first so each rebuild, such as after message 134, leaves exactly four
            // entries.
            playUrls.clear();
            playUrls.add(url + anchorData.getRtmp_formal_source());
            playUrls.add(url + anchorData.getRtmp_high_source());
            playUrls.add(url + anchorData.getRtmp_default_source());
            playUrls.add(url + anchorData.getRtmp_sound_source());
            playUrl = playUrls.get(1);
        }
        if (landscapeController != null) {
            // When switching quality, fetchRoomInfo's message 65 is queued before this runs and
            // handled after it, so the label it picks replaces this HD text.
            landscapeController.setHDText(getString(R.string.live_tv_l_room_hd_hd));
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isPlaying guard keeps a second call from restarting a running stream;
                // convertPath stops playback first to get past it.
                if (!TextUtils.isEmpty(playUrl) && !videoView.isPlaying()) {
                    videoView.setVideoPath(playUrl);
                    videoView.requestFocus();
                    videoView.start();
                }
            }
        });
    }

    /**
     * Dispatches handler messages by code. For 65, hdStr starts as the normal label and arg1 0 to
     * 3 selects the norm, hd, op or audio label, in the same order as playUrls, so any other index
     * keeps the normal label. 134 clears playUrl so startPlayback rebuilds the URL list from the
     * current anchor data.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.d("livetest", "PlayRoom Handle Message What" + msg.what);
        switch (msg.what) {
            case 16:
                showToast("被管理员踢出房间，本场无法进入！");
                finish();
                break;
            case 38:
                // Disconnects the socket before reloading anchor data through initCurrAnchorData.
                socketManager.disconnect();
                initCurrAnchorData();
                break;
            case 18:
                // loadDataComplete starts playback or the not-live animation, then the room title
                // is copied to the landscape controller.
                loadDataComplete();
                if (anchorData != null && landscapeController != null) {
                    landscapeController.setTitleText(anchorData.getUrtitle());
                }
                break;
            case 39:
                if (anchorData != null) {
                    // Marks the room not live before the not-live animation starts.
                    anchorData.setRoomIsLive("0");
                }
                notLiveView.initCenterAnimation(true);
                break;
            case 65:
                int index = msg.arg1;
                String hdStr = getString(R.string.live_tv_l_room_hd_norm);
                switch (index) {
                    case 0:
                        hdStr = getString(R.string.live_tv_l_room_hd_norm);
                        break;
                    case 1:
                        hdStr = getString(R.string.live_tv_l_room_hd_hd);
                        break;
                    case 2:
                        hdStr = getString(R.string.live_tv_l_room_hd_op);
                        break;
                    case 3:
                        hdStr = getString(R.string.live_tv_l_room_hd_audio);
                        break;
                }
                if (landscapeController != null) {
                    landscapeController.setHDText(hdStr);
                }
                break;
            case 134:
                playUrl = "";
                startPlayback();
                break;
            case 48:
                // chatFragment is created in initViews, which onCreate runs before
                // initCurrAnchorData.
                chatFragment.handleMessage(msg);
                break;
        }
        return false;
    }

    /**
     * Without stream data it shows the not-live animation; with it, playback starts and a visible
     * not-live cover is hidden. The chat page is told in both cases.
     */
    public void loadDataComplete() {
        if (!hasAnchorData()) {
            notLiveView.initCenterAnimation(true);
        } else {
            startPlayback();
            if (notLiveView != null && notLiveView.getVisibility() == View.VISIBLE) {
                notLiveView.setVisibility(View.GONE);
            }
        }
        chatFragment.onLoadComplete();
    }

    @Override
    public Handler createHandler() {
        return new SafeHandler<>(this);
    }

    /**
     * The base class handles the IM message first, then it goes to the chat page once that exists.
     */
    @Override
    public void newMessage(IMMessageBean msg) {
        super.newMessage(msg);
        if (chatFragment != null) {
            chatFragment.newMessage(msg);
        }
    }

    /**
     * Maps sensor degrees to an orientation: below 45, above 315, or 135 to 225 give portrait, 225
     * to 315 landscape, 45 to 135 reverse landscape. The exact values 45, 135, 225 and 315, and -1
     * when the device lies flat, match no branch. When a reading maps to the stored orientation
     * the listener clears orientationChanging; otherwise it asks requestOrientation to switch.
     */
    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Example: after tapping full screen in portrait, the stored value is LANDSCAPE
                // while an upright phone reads 10 degrees, and the request for portrait is dropped
                // because orientationChanging is true. Once the phone turns to about 270 degrees
                // the reading matches, the flag clears, and later turns rotate the screen again.
                if (orientation >= 0 && orientation < 45 || orientation > 315) {//竖屏
                    // Upside-down is treated as portrait.
                    if (PlayRoomPCActivity.this.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setOrientationFor(PlayRoomPCActivity.this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
                    } else if (isOrientationChanging(PlayRoomPCActivity.this)) {
                        setOrientationChanging(PlayRoomPCActivity.this, false);
                    }
                } else if (orientation > 225 && orientation < 315) {//横屏
                    if (PlayRoomPCActivity.this.orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setOrientationFor(PlayRoomPCActivity.this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (isOrientationChanging(PlayRoomPCActivity.this)) {
                        setOrientationChanging(PlayRoomPCActivity.this, false);
                    }
                } else if (orientation > 45 && orientation < 135) {
                    if (PlayRoomPCActivity.this.orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        setOrientationFor(PlayRoomPCActivity.this, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (isOrientationChanging(PlayRoomPCActivity.this)) {
                        setOrientationChanging(PlayRoomPCActivity.this, false);
                    }
                } else if (orientation > 135 && orientation < 225) {
                    if (PlayRoomPCActivity.this.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setOrientationFor(PlayRoomPCActivity.this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (isOrientationChanging(PlayRoomPCActivity.this)) {
                        setOrientationChanging(PlayRoomPCActivity.this, false);
                    }
                }
            }
        };
        // If the device cannot report orientation the listener stays off and only the buttons
        // change orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Builds the player and overlay views, then the pages, then loads anchor data and starts the
     * sensor listener. initViews must come before initCurrAnchorData, because handleMessage and
     * loadDataComplete call chatFragment without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lp_activity_playroom);
        SetFragmentPresenter.enabled = false;
        if (savedInstanceState != null) {
            // On recreation, a landscape value in the inherited orientation field leads to a
            // portrait request.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            schedule = (Schedule) savedInstanceState.getSerializable(SCHEDULE_KEY);
        }
        statusBar = findViewById(R.id.status_bar);
        videoParent = findViewById(R.id.ff_video_parent);

        final View progressBar = findViewById(R.id.ptr_classic_header_rotate_view_progressbar);
        // The player is built in code with the application context and added to videoParent rather
        // than taken from the layout.
        videoView = new IjkVideoView(getApplicationContext());
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0f);
        videoView.setCurrentAspectRatio(0);
        // addView gives the child FrameLayout.LayoutParams, so the cast on the next line holds and
        // the player can be centered.
        videoParent.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        // The loading spinner follows the player's buffering state.
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                progressBar.setVisibility(View.VISIBLE);
            }

        });

        // A 1080 px wide screen gives 1080 / 16 * 9 = 607.5, kept as a float and cast to 607 where
        // a layout height is set.
        videoHeight = DensityUtil.getWidthInPx(this) / 16f * 9;
        notLiveView = (NotLiveView) findViewById(R.id.lp_notlive);
        notLiveView.setNotLiveListener(notLiveAnimListener);
        notLiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController();
            }
        });

        landscapeController = (LandscapeVideoController) findViewById(R.id.myVedioController);
        // The controller starts visible; later taps toggle it.
        landscapeController.show();
        bottomView = findViewById(R.id.bottom_view);
        landscapeController.setAllClickListener(controllerListener);

        voiceLightView = (JVLContraler) findViewById(R.id.fram_void);
        // Portrait start: the gesture area takes the player's 16:9 height, and its volume and
        // brightness gestures stay off until enterLandscape.
        voiceLightView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) videoHeight));
        voiceLightView.setVContentView(R.layout.lp_voice_content_view, R.id.progressBar1);
        voiceLightView.setLContentView(R.layout.lp_light_content_view, R.id.progressBar2);
        voiceLightView.isVoiceEnable(false);
        voiceLightView.isLightEnable(false);
        voiceLightView.setOnVLClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleController();
            }
        });

        initViews();
        // Hidden until a page other than chat is selected.
        bannerContainer = findViewById(R.id.banner_ad_container);
        bannerContainer.setVisibility(View.GONE);

        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initCurrAnchorData();
        initOrientationListener();
    }

    /**
     * Entry point for other screens: stores the user info and a token built from the user's token
     * in the LiveSDK singleton, then starts this activity with the anchor code and schedule as
     * extras. initViews reads the schedule back under the same key.
     */
    public static void startViewerLiveRoom(Context context, ThirdLoginUserinfo
            thirdLoginUserinfo, String code, Schedule schedule) {
        LiveSDK.getInstance().setUserInfo(thirdLoginUserinfo);
        TokenBean tokenBean = new TokenBean();
        tokenBean.setToken(thirdLoginUserinfo.getUserToken());
        LiveSDK.getInstance().setToken(tokenBean);
        Intent it = new Intent(context, PlayRoomPCActivity.class);
        it.putExtra("anchor_id", code);
        it.putExtra("waoo_schedule", schedule);
        context.startActivity(it);
    }


    /**
     * Saves the schedule so a recreated activity can read it under SCHEDULE_KEY.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(SCHEDULE_KEY, schedule);
    }

    /**
     * Back is offered first to the input layout; if that does not consume it and the screen is
     * landscape, back returns to portrait instead of leaving. Other keys and back in portrait get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById(R.id.input_layout).onKeyDown(keyCode, event)) {
                return true;
            } else if (isLandscape()) {
                switchToPortrait();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Drops pending messages so handleMessage does not act on views of a destroyed activity, stops
     * sensor callbacks and releases the banner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (bannerView != null)
            bannerView.destroy();
    }

    /**
     * A font scale change is undone through getResources before the base class handles the new
     * configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    public static MagicIndicator getMagicIndicator(PlayRoomPCActivity playRoomPcActivity) {
        return playRoomPcActivity.magicIndicator;
    }

    public static List getTitles(PlayRoomPCActivity playRoomPcActivity) {
        return playRoomPcActivity.titles;
    }

    /**
     * Builds the tab strip from titles: the count is 0 for an empty list, each tab is a
     * color-changing title wrapped in a badge view, and the underline spans the title's width.
     */
    public CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return CollectionUtil.isEmpty(getTitles(PlayRoomPCActivity.this)) ? 0 : getTitles(PlayRoomPCActivity.this).size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(getResources().getColor(R.color.renleria_common_color_orange));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
            ColorTransitionPagerTitleView mainTitleView = new ColorTransitionPagerTitleView(context);
            mainTitleView.setText((CharSequence) getTitles(PlayRoomPCActivity.this).get(index));
            mainTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mainTitleView.setNormalColor(getResources().getColor(R.color.text_gray));
            mainTitleView.setSelectedColor(getResources().getColor(R.color.cl_renleria_orange));
            mainTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a tab jumps to the page with no scroll animation; the pager listener
                    // then updates the strip and the banner.
                    getViewPager(PlayRoomPCActivity.this).setCurrentItem(index, false);
                }
            });
            badgePagerTitleView.setInnerPagerTitleView(mainTitleView);
            return badgePagerTitleView;
        }
    };

    public static StopMobileViewPager getViewPager(PlayRoomPCActivity playRoomPcActivity) {
        return playRoomPcActivity.viewPager;
    }

    public static Schedule getSchedule(PlayRoomPCActivity playRoomPcActivity) {
        return playRoomPcActivity.schedule;
    }

    /**
     * 设置全屏Flag
     * @param fullScreen
     */
    private void setFullScreenFlag(boolean fullScreen) {
        // Only the FULLSCREEN bit is set or cleared; other window flags stay as they are.
        if (fullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * Pops up a quality picker above the given view. It needs at least one of the formal, high or
     * sound sources and a filled playUrls. Norm and audio entries are hidden when their source is
     * empty, while hd and op are always offered. Each entry carries its URL as a tag, and the
     * current one is highlighted by its index in playUrls.
     */
    private void showQualityMenu(View view) {
        if (TextUtils.isEmpty(anchorData.getRtmp_formal_source())
                && TextUtils.isEmpty(anchorData.getRtmp_high_source())
                && TextUtils.isEmpty(anchorData.getRtmp_sound_source())) {
            showToast("目前不能切换画质!");
            return;
        }
        if (playUrls == null || playUrls.isEmpty()) {
            showToast("目前不能切换画质!");
            return;
        }
        final LPopupWindow etc = new LPopupWindow(PlayRoomPCActivity.this);
        View view2 = LayoutInflater.from(PlayRoomPCActivity.this).inflate(R.layout.lp_hdswitch, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String uri = (String) view.getTag();
                // Picking the quality already playing leaves the menu open and does nothing.
                if (playUrl != null && playUrl.equals(uri)) {
                    return;
                }
                etc.dismiss();
                // Switches only while the not-live cover is hidden, that is while a stream is
                // shown.
                if (notLiveView != null && notLiveView.getVisibility() != View.VISIBLE) {
                    fetchRoomInfo(uri);
                } else {
                    showToast("直播尚未开始！");
                }

            }
        };
        TextView norm = view2.findViewById(R.id.norm);
        TextView hd = view2.findViewById(R.id.hd);
        TextView op = view2.findViewById(R.id.op);
        TextView audio = view2.findViewById(R.id.audio);
        if (TextUtils.isEmpty(anchorData.getRtmp_formal_source())) {
            norm.setVisibility(View.GONE);
        } else {
            norm.setTag(playUrls.get(0));
            norm.setOnClickListener(onClickListener);
        }
        hd.setTag(playUrls.get(1));
        hd.setOnClickListener(onClickListener);
        op.setTag(playUrls.get(2));
        op.setOnClickListener(onClickListener);
        if (TextUtils.isEmpty(anchorData.getRtmp_sound_source())) {
            audio.setVisibility(View.GONE);
        } else {
            audio.setTag(playUrls.get(3));
            audio.setOnClickListener(onClickListener);
        }
        int qualityIndex = playUrls.indexOf(playUrl);
        if (qualityIndex == 0) {
            norm.setTextColor(getResources().getColor(R.color.live_tv_l_main_color));
        } else if (qualityIndex == 1) {
            hd.setTextColor(getResources().getColor(R.color.live_tv_l_main_color));
        } else if (qualityIndex == 2) {
            op.setTextColor(getResources().getColor(R.color.live_tv_l_main_color));
        } else if (qualityIndex == 3) {
            audio.setTextColor(getResources().getColor(R.color.live_tv_l_main_color));
        }
        etc.addContentView(view2, new SimpleWindowStyle(new LPWOptions().setOrientation(LPWOptions.ORIENTATION_TOP).setArrowOffset(-DensityUtil.dip2px(2.0f)).setBgColor(Color.WHITE)));
        // On dismiss, a visible controller is shown again.
        etc.setOnDismissListener(() -> {
            if (landscapeController.isShowing()) {
                landscapeController.show();
            }
        });
        etc.show(view);
    }

    /**
     * Replaces any existing banner with a new one and starts loading it; the container's old
     * children are removed before the old view is destroyed.
     */
    private void initBanner() {
        bannerContainer = findViewById(R.id.banner_ad_container);

        if (bannerView != null){
            bannerContainer.removeAllViews();
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", this);
        Point outSize = new Point();
        if(getWindowManager()==null){
            bannerContainer.addView(bannerView);
        }else{
            getWindowManager().getDefaultDisplay().getSize(outSize);
            // Banner width is screen width minus dp_5 on each side, height width / 6.4, rounded;
            // with a 1080 px screen and dp_5 at 15 px that gives 1050 by 164 px.
            int w = outSize.x-getResources().getDimensionPixelSize(R.dimen.dp_5)*2;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, Math.round(w/6.4f));
            bannerContainer.addView(bannerView, lp);
        }
        bannerView.loadAD();

    }


    /**
     * With no ad available the banner is removed and destroyed, its container hidden and the error
     * code logged.
     */
    @Override
    public void onNoAD(AdError adError) {
        if (bannerView != null){
            bannerContainer.removeAllViews();
            bannerView.destroy();
        }
        bannerContainer.setVisibility(View.GONE);
        CLog.d("livetest","on Banner NoAd:"+adError.getErrorCode());
    }

    /**
     * This and the other empty ad callbacks take no action.
     */
    @Override
    public void onADReceive() {
    }

    @Override
    public void onADExposure() {

    }

    /**
     * Closing the ad removes and destroys it the same way as onNoAD.
     */
    @Override
    public void onADClosed() {
        if (bannerView != null){
            bannerContainer.removeAllViews();
            bannerView.destroy();
        }
        bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }



}
