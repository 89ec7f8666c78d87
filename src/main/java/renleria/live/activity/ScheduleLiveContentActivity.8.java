package renleria.live.activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.alsafen.liveplus.util.DensityUtil;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.List;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.TimePatchEntry;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.manager.PermissionManager;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;

import renleria.live.adapter.CameraDeviceAdapter;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.utils.SvgUtils;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.LiveReplacePop;
import renleria.live.widget.MarkPreparePop;
import renleria.live.widget.PushConfirmPop;
import renleria.live.widget.PushPreparePop;
import renleria.live.widget.RYDevicePrePop;

/**
 * Schedule live page. It shows match or studio info and the camera device list, and starts or
 * stops the live stream. Pull-to-refresh reloads the studio when one exists, otherwise only the
 * devices.
 */
public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LIVING = 1;
    /**
     * liveType values. The code below compares against the literals 1 and 2 rather than these
     * names.
     */
    public static final int LIVE_TYPE_PHONE = 0;
    public static final int LIVE_TYPE_PUSH = 1;
    public static final int LIVE_TYPE_DEVICE = 2;
    private RYDevicePrePop ryDevicePrePop;
    private MatchListEntry matchInfo;
    private ScdLiveContentInfoEntry liveContentInfo;
    private ScdLiveStudioInfoEntry studioInfo;
    private float previewHeight;
    private String pullUrl;
    private LeagueInfoModel leagueInfo;
    private int liveType;
    private PushPreparePop pushPreparePop;
    private FloatingWindow floatingWindow;
    private FloatingWindow previewWindow;
    private IjkVideoView videoView;
    private AudioManager audioManager;
    private SvgUtils svgUtils;
    private float previewWidth;
    @BindView(net.renleria.assistant.R.id.live_scd_content_scrollView_right_rtmpInfo)
    public ScrollView liveScdContentScrollViewRightRtmpInfo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_svg_living)
    public SVGAImageView liveScdContentSvgLiving;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_livePrice)
    public TextView liveScdContentTvLivePrice;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_right_cancel)
    public TextView liveScdContentTvRightCancel;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_right_startOrEnd)
    public TextView liveScdContentTvRightStartOrEnd;
    @BindView(net.renleria.assistant.R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(net.renleria.assistant.R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(net.renleria.assistant.R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private long leagueId;
    /**
     * 设备列表  适配器
     */
    private CameraDeviceAdapter cameraAdapter;
    private CameraDeviceEntry cameraDevice;
    private String cameraPlayUrl;
    private String hostUrl;
    private String streamKey;
    private BasePopupView pushPreparePopView;
    private BasePopupView ryDevicePopView;
    private String deviceSide;
    private MarkPreparePop markPreparePop;
    private BasePopupView markPreparePopView;
    private Handler handler;
    private String liveCode;
    private String defaultValue = "";
    private boolean allowSwipe = true;
    private boolean paused = false;
    private boolean cancelRtmpFlag = false;
    private boolean isBasketball = true;
    private int studioId = 0;

    /**
     * Only code 200 closes the live and opens the review. Any other code shows the server message,
     * or a fallback when the message is null.
     */
    private void onStopStreamResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            Toaster.show("关播成功");
            openLiveReviewAndFinish();
        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "停止推流失败，请重试");
        }
    }

    /**
     * Device lives (liveType 2) need a preview URL, and all other types need a pull URL. If the
     * needed URL is empty, a toast is shown and no confirm popup opens.
     */
    private void showPushConfirmPop() {
        if (liveType == 2) {
            if (TextUtils.isEmpty(cameraPlayUrl)) {
                Toaster.show("预览地址为空");
                return;
            }
        } else if (TextUtils.isEmpty(pullUrl)) {
            Toaster.show("拉流地址为空");
            return;
        }

        new XPopup.Builder(this).asCustom(new PushConfirmPop(this) {
            @Override
            public void onSureClick() {
                ScheduleLiveContentActivity.invokePushStream(ScheduleLiveContentActivity.this);
            }
        }).show();
    }

    /**
     * Static accessor used by the anonymous popup callbacks of this class.
     */
    public static void invokeChangeSide(ScheduleLiveContentActivity activity, String side) {
        activity.changeSide(side);
    }

    private void onCloseLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("暂无法关播");
    }

    private void onDataLoadError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("数据有误，请重试");
    }

    /**
     * Needs cameraDevice with a non-null camera type, because intValue() unboxes it. The popup can
     * only be closed through its own callbacks.
     */
    private void showRYDevicePrePop() {
        (ryDevicePrePop = new RYDevicePrePop(this, cameraDevice.getSerialNumber(), cameraDevice.getCameraType().intValue(), true))
                .setOnCallback(new RYDevicePrePop.Callback() {
            @Override
            public void cancel() {
                ScheduleLiveContentActivity.invokeReleasePlayer(ScheduleLiveContentActivity.this);
                // Cancel releases the preview player before cancelling the live with true. The
                // loading callback does the same with false and then records the new side.
                ScheduleLiveContentActivity.invokeCancelLive(ScheduleLiveContentActivity.this, true);
            }

            @Override
            public void loading(int side) {
                ScheduleLiveContentActivity.invokeReleasePlayer(ScheduleLiveContentActivity.this);
                ScheduleLiveContentActivity.invokeCancelLive(ScheduleLiveContentActivity.this, false);
                ScheduleLiveContentActivity.updateSide(ScheduleLiveContentActivity.this, side);
            }

            @Override
            public void mute(boolean mute) {
                // 3 is AudioManager.STREAM_MUSIC, so this mutes or unmutes media playback for the
                // whole device, not only this page.
                if (ScheduleLiveContentActivity.getAudioManager(ScheduleLiveContentActivity.this) != null) {
                    ScheduleLiveContentActivity.getAudioManager(ScheduleLiveContentActivity.this).setStreamMute(3, mute);
                }
            }

            @Override
            public void otherUrl(String otherUrl) {
                ScheduleLiveContentActivity.setPushUrl(ScheduleLiveContentActivity.this, "");
                ScheduleLiveContentActivity.setPushUrl(ScheduleLiveContentActivity.this, otherUrl);
            }

            @Override
            public void start(int side) {
                // Order matters. The side is stored first, the preview player is released, and
                // then the stream URL is rebuilt. The push starts with the side as a string.
                ScheduleLiveContentActivity.setGameSide(ScheduleLiveContentActivity.this, side);
                ScheduleLiveContentActivity.invokeReleasePlayer(ScheduleLiveContentActivity.this);
                ScheduleLiveContentActivity activity = ScheduleLiveContentActivity.this;
                ScheduleLiveContentActivity.setStreamUrl(activity, ScheduleLiveContentActivity.buildStreamUrl(activity));
                ScheduleLiveContentActivity activity1 = ScheduleLiveContentActivity.this;
                ScheduleLiveContentActivity.forwardStartPush(activity1, ScheduleLiveContentActivity.getStreamUrl(activity1), String.valueOf(side));
            }

            @Override
            public void full() {}
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        // Both the outside-touch and back-press dismissal are turned off for this popup.
        Boolean b = Boolean.FALSE;
        (ryDevicePopView = builder.dismissOnTouchOutside(b).dismissOnBackPressed(b).autoFocusEditText(false).asCustom(ryDevicePrePop)).show();
    }

    public static void invokeSelectSide(ScheduleLiveContentActivity activity, String side) {
        activity.selectSide(side);
    }

    private void onLoadNetworkError(Throwable throwable) {
        showNetworkError();
    }

    private void onStopStreamError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("停止推流失败");
    }

    private void showPhoneAuthenticationErrorTip(String msg) {
        // Confirming opens the authentication page, and cancelling does nothing.
        new XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .asConfirm("", msg, "取消", "去认证",
                        () -> openAuthenticationPage(), () -> {
                        }, false, net.renleria.assistant.R.layout.popup_center_impl_confirm)
                .show();
    }

    public static void invokeShowMarkPreparePop(ScheduleLiveContentActivity activity) {
        activity.showMarkPreparePop();
    }

    private void onCloseLiveResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            // A success while cancelRtmpFlag is set keeps the page open. It reloads the studio,
            // hides the RTMP info and cancel button (8 is View.GONE), restores the start label,
            // and clears the flag so the next close finishes normally.
            if (cancelRtmpFlag) {
                loadStudioInfo("afterCancel");
                updateTabView(true, 1);
                liveScdContentScrollViewRightRtmpInfo.setVisibility(8);
                liveScdContentTvRightCancel.setVisibility(8);
                liveScdContentTvRightStartOrEnd.setText("获取推流信息");
                cancelRtmpFlag = false;
            } else {
                Toaster.show("关播成功");
                openLiveReviewAndFinish();
            }
        } else {
            Toaster.show("暂无法关播，请稍后");
        }
    }

    private void onTimePatchResult(RestCodeResponse response) {
        // The patch is applied only when the code is 200, data is present, the location is
        // non-empty, and the converted value is also non-empty. Otherwise it is silently ignored.
        // The data is assumed to be a TimePatchEntry.
        if (response.getCode() == 200 && response.getData() != null
                && StringUtil.isNotEmpty(((TimePatchEntry) response.getData()).getLocation())) {
            String modifyLocationOpenValue = AppUtils.modifyLocationOpenValue(((TimePatchEntry) response.getData()).getLocation());
            if (StringUtil.isNotEmpty(modifyLocationOpenValue)) {
                updateDeviceTimePatch(modifyLocationOpenValue);
            }
        }
    }

    private void showLiveReplacePop() {
        // Needs studioInfo, its current live content and its host user to be non-null. The host
        // name appears twice in the prompt.
        String userName = studioInfo.getCurrentLiveContent().getHostUser().getUserName();
        String message = userName
                + "正在直播中，是否由我来替代ta进行直播？（点击“确认”后，"
                + userName + "的直播将被强制中断）";
        new XPopup.Builder(this).asCustom(new LiveReplacePop(this, message) {
            @Override
            public void sureClick() {
                dismiss();
                ScheduleLiveContentActivity.invokeReplaceLive(ScheduleLiveContentActivity.this);
            }
        }).show();
    }

    public static void invokeUpdateLivePrice(ScheduleLiveContentActivity activity, String price) {
        activity.updateLivePrice(price);
    }

    private void onStopPushResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            Toaster.show("关播成功");
            openLiveReviewAndFinish();
        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "停止推流失败，请重试");
        }
    }

    private void showCopyConfirm(String title, String text) {
        // The cancel text is empty, and confirming copies the given text.
        new XPopup.Builder(this)
                .asConfirm(title, text, "",
                        StringUtil.getStringId(net.renleria.assistant.R.string.renleria_common_push_stream_config_copy_text),
                        () -> copyToClipboard(text), () -> {
                        }, true, net.renleria.assistant.R.layout.popup_center_impl_confirm).show();
    }

    public static void invokeRefreshLive(ScheduleLiveContentActivity activity, String from) {
        activity.refreshLive(from);
    }

    private void onCloseLiveLaterError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("暂无法关播，请稍后");
    }

    private void onTitleLeftClick(View view) {
        finish();
    }

    /**
     * Does nothing when target is not in the adapter. With no fresh device data, only the online
     * flag is set and the camera type is forced to 1. Other fields keep their old values.
     */
    private void updateDeviceOnline(int online, CameraDeviceEntry target, CameraDeviceEntry res) {
        int itemPosition = cameraAdapter.getItemPosition(target);
        if (itemPosition == -1) {
            return;
        }
        CameraDeviceEntry item = cameraAdapter.getItem(itemPosition);
        item.setIsOnline(online);
        if (res != null) {
            item.setFirmWareVersion(res.getFirmWareVersion());
            item.setDevStatus(res.getDevStatus());
            item.setCameraType(res.getCameraType());
            item.setPowerPercent(res.getPowerPercent());
            item.setGames(res.getGames());
        } else {
            item.setCameraType(1);
        }
        // 在线设备移到列表最前
        if (online == 1) {
            // Moving the item changes every position above it, so the whole list is refreshed. An
            // offline update only redraws its own row.
            cameraAdapter.removeAt(itemPosition);
            cameraAdapter.addData(0, item);
            cameraAdapter.notifyDataSetChanged();
        } else {
            cameraAdapter.notifyItemChanged(itemPosition);
        }
    }

    public static FloatingWindow getPreviewWindow(ScheduleLiveContentActivity activity) {
        return activity.previewWindow;
    }

    private void onLivePriceResult(String price, net.renleria.pojo.RestCodeResponse response) {
        if (response.getCode() == 200) {
            liveScdContentTvLivePrice.setText(price);
        } else {
            Toaster.show(response.getMessage());
        }
        // The loading dialog closes on both success and failure.
        dismissLoadDialog();
    }

    private void onStopPushError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("停止推流失败");
    }

    /**
     * Fails with a toast when no device is selected. An existing studio resets its live state
     * first. For type 0 devices, the side comes from the device's games, and "0" marks bad data
     * and aborts. A device with no games, or any other device type, uses side "3".
     */
    private void startLive() {
        if (cameraDevice != null) {
            if (studioInfo != null) {
                resetLiveState();
            }
            if (cameraDevice.getType() == 0) {
                if (!CollectionUtil.isEmpty(cameraDevice.getGames())) {
                    if ((deviceSide = getDeviceSides(cameraDevice.getGames())).equals("0")) {
                        Toaster.show(net.renleria.assistant.R.string.data_error_try);
                        return;
                    }
                } else {
                    deviceSide = "3";
                }
                showPushPreparePop();
            } else {
                deviceSide = "3";
                showRYDevicePrePop();
            }
        } else {
            Toaster.show("请选择直播设备");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 128 is FLAG_KEEP_SCREEN_ON, which keeps the screen awake while this page is shown.
        getWindow().addFlags(128);
        AppManager.getAppManager().addActivity(this);
        // EventBus throws when the same subscriber registers twice, so this is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Gift switch and welcome message are reset every time this page is opened.
        MMKVUtil.put("live_setting_gift_switch", true);
        MMKVUtil.put("live_setting_welcome_msg", "");
        handler = new Handler(Looper.getMainLooper());
        if (savedInstanceState != null) {
            studioInfo = (ScdLiveStudioInfoEntry) savedInstanceState.getSerializable("liveStudioInfoData");
        }
        isBasketball = AssistantSharedPreferenceUtils.getCompIsBasketball(this).equals("1");
        // 预览宽度为屏宽的 70%，高度按 16:9 计算
        previewHeight = (previewWidth = (float) (DensityUtil.getWidthInPx(this) * 0.7)) / 16.0F * 9.0F;
        // "audio" is Context.AUDIO_SERVICE.
        audioManager = (AudioManager) getSystemService("audio");
        (svgUtils = new SvgUtils(this, liveScdContentSvgLiving)).initAnimator();
        mSwipeRefreshLayout.setColorSchemeResources(net.renleria.assistant.R.color.color_FD6B3C);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        liveContentInfo = (ScdLiveContentInfoEntry) getIntent().getSerializableExtra("liveContentInfo");
        studioInfo = (ScdLiveStudioInfoEntry) getIntent().getSerializableExtra("liveStudioInfo");
        matchInfo = (MatchListEntry) getIntent().getSerializableExtra("matchItemInfo");
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        mCommonTitleView.setLeftImageViewClickListener(view -> onTitleLeftClick(view));
        mCommonTitleView.setRightImageViewClickListener(view -> onTitleRightClick(view));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(this, 10.0F)));
        CameraDeviceAdapter adapter = cameraAdapter = new CameraDeviceAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        cameraAdapter.setOnItemClickListener((adapter1, view, i) -> onDeviceItemClick(adapter1, view, i));
        cameraAdapter.addChildClickViewIds(net.renleria.assistant.R.id.mItemRelVersion, net.renleria.assistant.R.id.mItemLlCopy,
                net.renleria.assistant.R.id.item_camera_tv_phone_narrate,
                net.renleria.assistant.R.id.item_camera_tv_time_mark);
        cameraAdapter.setOnItemChildClickListener((adapter1, view, i) -> onDeviceItemChildClick(adapter1, view, i));
        // Match info and live content info each set the tab, load the schedule with "init" and
        // load the devices, so both run when both extras are present.
        if (matchInfo != null) {
            updateTabView(true, 0);
            showMatchInfo();
            loadScheduleLiveInfo(String.valueOf(matchInfo.getId()), 0, "init");
            loadDeviceList();
        }
        if (liveContentInfo != null) {
            updateTabView(true, 0);
            showLiveContentInfo();
            loadScheduleLiveInfo(liveContentInfo.getSchedule(), 0, "init");
            loadDeviceList();
        }
        ScdLiveStudioInfoEntry entry = studioInfo;
        if (entry != null) {
            studioId = entry.getId();
            resetLiveState();
            // The current live content must be non-null here. Its live type must be a numeric
            // string, or parseInt throws.
            updateTabView(false, Integer.parseInt(studioInfo.getCurrentLiveContent().getLiveType()));
            // New live content info takes priority over studio content and inherits the current
            // content id when there is one.
            if (studioInfo.getNewLiveContentInfo() != null) {
                matchInfo = studioInfo.getNewLiveContentInfo();
                if (studioInfo.getCurrentLiveContent() != null) {
                    matchInfo.setContentId(String.valueOf(studioInfo.getCurrentLiveContent().getId()));
                }
                showMatchInfo();
            } else {
                showStudioContent();
            }
            initStudioView();
        }
    }

    /**
     * An index of -1 starts the live. Any other index starts the camera for that content entry.
     * Nothing happens unless every listed permission is granted, and a refusal reported through
     * onDenied is ignored.
     */
    public void checkPermissions(int index, List<LiveMatchContentEntry> contents) {
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean all) {
                if (all) {
                    int i = index;
                    if (i == -1) {
                        ScheduleLiveContentActivity.invokeStartLive(ScheduleLiveContentActivity.this);
                    } else {
                        ScheduleLiveContentActivity.invokeStartCamera(ScheduleLiveContentActivity.this, i, contents);
                    }
                } else {
                    Toaster.show("相关权限未开启无法正常直播！");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {}
        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 悬浮窗权限申请返回
        if (requestCode == 117 && Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                showFloatWindow();
            } else {
                Toaster.show("获取悬浮窗权限失败，请到设置中手动打开");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview window and stops its player. The activity is only left
        // when no preview window is shown.
        FloatingWindow window = previewWindow;
        if (window != null) {
            window.dismiss();
            IjkVideoView view = videoView;
            if (view != null) {
                view.stopPlayback();
                videoView = null;
            }
            previewWindow = null;
            onPreviewWindowClosed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending handler tasks are dropped so they cannot run against a destroyed activity.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PushPreparePop pop = pushPreparePop;
        if (pop != null) {
            pop.onDestroy();
        }
        BasePopupView pushPreparePopView = this.pushPreparePopView;
        if (pushPreparePopView != null) {
            pushPreparePopView.dismiss();
            this.pushPreparePopView = null;
        }
        IjkVideoView view = videoView;
        if (view != null) {
            view.stopPlayback();
        }
        RYDevicePrePop pop1 = ryDevicePrePop;
        if (pop1 != null) {
            pop1.onDestroy();
        }
        BasePopupView ryDevicePopView = this.ryDevicePopView;
        if (ryDevicePopView != null) {
            ryDevicePopView.dismiss();
            this.ryDevicePopView = null;
        }
        FloatingWindow window = floatingWindow;
        if (window != null) {
            window.dismiss();
        }
        FloatingWindow window1 = previewWindow;
        if (window1 != null) {
            window1.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Only push and device lives (1 and 2) forward the pause to their prepare popups. The
        // preview player is stopped in every case.
        int i = liveType;
        if (i == 1 || i == 2) {
            PushPreparePop pop = pushPreparePop;
            if (pop != null) {
                pop.onPause();
            }
            RYDevicePrePop pop1 = ryDevicePrePop;
            if (pop1 != null) {
                pop1.onPause();
            }
        }
        IjkVideoView view = videoView;
        if (view != null) {
            view.stopPlayback();
        }
    }

    @Override
    public void onRefresh() {
        // Without a studio, a refresh only reloads the device list. With one, the whole studio
        // info is refreshed with "refresh".
        ScdLiveStudioInfoEntry entry = studioInfo;
        if (entry == null) {
            loadDeviceList();
        } else {
            refreshStudioInfo(ParamFormatUtil.getScheduleIdLon(liveContentInfo, entry, matchInfo), "refresh");
        }
    }
}
