package renleria.live.activity;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.alsafen.liveplus.view.LandscapeVideoController;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BasePopupView;
import com.opensource.svgaplayer.SVGAImageView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.renleria.account.event.VerifyStatusEntry;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.view.CircleImageView;

import rx.Subscription;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;

import renleria.live.adapter.CameraDeviceAdapter;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.param.DeviceSerialParam;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.utils.SvgUtils;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.MarkPreparePop;
import renleria.live.widget.PushPreparePop;
import renleria.live.widget.RYDevicePrePop;

/**
 * Screen for choosing how a scheduled match is streamed (camera device, RTMP or phone) and for
 * driving that stream. It also serves as the pull-to-refresh listener for its own swipe layout.
 */
public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Side codes for the two sides of a match. gameSide keeps -1 until one of these is chosen.
     */
    public static final int SIDE_FIRST = 0;
    public static final int SIDE_SECOND = 1;
    /**
     * Live type codes. Other code compares liveType against these, so keep them distinct and do
     * not renumber.
     */
    public static final int LIVE_TYPE_DEVICE = 0;
    public static final int LIVE_TYPE_RTMP = 1;
    public static final int LIVE_TYPE_PHONE = 2;
    private static final int REQUEST_CODE_CHOOSE = 117;
    private String deviceName;
    private Subscription authStatusSubscription;
    private Subscription createRoomSubscription;
    private Subscription deviceSubscription;
    private Subscription cameraSubscription;
    private Subscription cmdSubscription;
    private RYDevicePrePop devicePrePop;
    private MatchListEntry match;
    private ScdLiveContentInfoEntry liveContentInfo;
    private ScdLiveStudioInfoEntry studioInfo;
    private String liveCode;
    private float floatScale;
    private String sportType;
    private LeagueInfoModel leagueInfo;
    private int liveType;
    private PushPreparePop pushPreparePop;
    private FloatingWindow floatingWindow;
    private FloatingWindow playerFloatingWindow;
    private IjkVideoView videoView;
    private AudioManager audioManager;
    private SvgUtils svgUtils;
    private int currentState;
    private String cameraPlayUrl;
    private VerifyStatusEntry verifyStatus;
    private String lastFrom;
    private float videoAspectRatio;
    @BindView(net.renleria.assistant.R.id.live_scd_content_constraintLayout)
    public ConstraintLayout liveScdContentConstraintLayout;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_iv_arrow)
    public ImageView liveScdContentDeviceIvArrow;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_iv_warn)
    public ImageView liveScdContentDeviceIvWarn;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_ll_recharge)
    public LinearLayout liveScdContentDeviceLlRecharge;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_place)
    public View liveScdContentDevicePlace;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_rel_time)
    public RelativeLayout liveScdContentDeviceRelTime;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_tv_recharge)
    public TextView liveScdContentDeviceTvRecharge;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_tv_time)
    public TextView liveScdContentDeviceTvTime;
    @BindView(net.renleria.assistant.R.id.live_scd_content_device_tv_timeLabel)
    public TextView liveScdContentDeviceTvTimeLabel;
    @BindView(net.renleria.assistant.R.id.live_scd_content_iv_awayTeamLogo)
    public CircleImageView liveScdContentIvAwayTeamLogo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_iv_homeTeamLogo)
    public CircleImageView liveScdContentIvHomeTeamLogo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_line_deviceLive)
    public View liveScdContentLineDeviceLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_line_phoneLive)
    public View liveScdContentLinePhoneLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_line_rtmpLive)
    public View liveScdContentLineRtmpLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_device_copyPull)
    public LinearLayout liveScdContentLlDeviceCopyPull;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_device_empty)
    public LinearLayout liveScdContentLlDeviceEmpty;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_deviceLive)
    public LinearLayout liveScdContentLlDeviceLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_device_otherPushUrl)
    public LinearLayout liveScdContentLlDeviceOtherPushUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_device_streamUrl)
    public LinearLayout liveScdContentLlDeviceStreamUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_left_bottom)
    public LinearLayout liveScdContentLlLeftBottom;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_livePrice)
    public LinearLayout liveScdContentLlLivePrice;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_phone_copyPull)
    public LinearLayout liveScdContentLlPhoneCopyPull;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_phoneLive)
    public LinearLayout liveScdContentLlPhoneLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_phone_streamUrl)
    public LinearLayout liveScdContentLlPhoneStreamUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_prepareLive)
    public LinearLayout liveScdContentLlPrepareLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_rtmpEndTip)
    public LinearLayout liveScdContentLlRtmpEndTip;
    @BindView(net.renleria.assistant.R.id.live_scd_content_ll_rtmpLive)
    public LinearLayout liveScdContentLlRtmpLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_rel_devicePage)
    public RelativeLayout liveScdContentRelDevicePage;
    @BindView(net.renleria.assistant.R.id.live_scd_content_rel_leftPage)
    public RelativeLayout liveScdContentRelLeftPage;
    @BindView(net.renleria.assistant.R.id.live_scd_content_rel_rightPage)
    public RelativeLayout liveScdContentRelRightPage;
    @BindView(net.renleria.assistant.R.id.live_scd_content_rel_tab)
    public RelativeLayout liveScdContentRelTab;
    @BindView(net.renleria.assistant.R.id.live_scd_content_scrollView_right_rtmpInfo)
    public ScrollView liveScdContentScrollViewRightRtmpInfo;
    @BindView(net.renleria.assistant.R.id.live_scd_content_svg_living)
    public SVGAImageView liveScdContentSvgLiving;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_awayTeamName)
    public TextView liveScdContentTvAwayTeamName;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_copy_fullPushUrl)
    public TextView liveScdContentTvCopyFullPushUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_copy_hostUrl)
    public TextView liveScdContentTvCopyHostUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_copyKey)
    public TextView liveScdContentTvCopyKey;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_copyPull)
    public TextView liveScdContentTvCopyPull;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_add)
    public TextView liveScdContentTvDeviceAdd;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_buy)
    public TextView liveScdContentTvDeviceBuy;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_cancel)
    public TextView liveScdContentTvDeviceCancel;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_deviceLive)
    public TextView liveScdContentTvDeviceLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_manager)
    public TextView liveScdContentTvDeviceManager;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_otherPushUrl)
    public TextView liveScdContentTvDeviceOtherPushUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_startOrEnd)
    public TextView liveScdContentTvDeviceStartOrEnd;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_title)
    public TextView liveScdContentTvDeviceTitle;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_device_urlPull)
    public TextView liveScdContentTvDeviceUrlPull;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_fullPushUrl)
    public TextView liveScdContentTvFullPushUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_homeTeamName)
    public TextView liveScdContentTvHomeTeamName;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_hostUrl)
    public TextView liveScdContentTvHostUrl;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_left_endLive)
    public TextView liveScdContentTvLeftEndLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_left_hostUser)
    public TextView liveScdContentTvLeftHostUser;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_left_startLive)
    public TextView liveScdContentTvLeftStartLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_livePrice)
    public TextView liveScdContentTvLivePrice;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_liveTime)
    public TextView liveScdContentTvLiveTime;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_liveType)
    public TextView liveScdContentTvLiveType;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_phoneLive)
    public TextView liveScdContentTvPhoneLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_phone_urlPull)
    public TextView liveScdContentTvPhoneUrlPull;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_right_cancel)
    public TextView liveScdContentTvRightCancel;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_right_startOrEnd)
    public TextView liveScdContentTvRightStartOrEnd;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_rtmpLive)
    public TextView liveScdContentTvRtmpLive;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_urlKey)
    public TextView liveScdContentTvUrlKey;
    @BindView(net.renleria.assistant.R.id.live_scd_content_tv_urlPull)
    public TextView liveScdContentTvUrlPull;
    @BindView(net.renleria.assistant.R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(net.renleria.assistant.R.id.mIvExchangeAgainst)
    public ImageView mIvExchangeAgainst;
    @BindView(net.renleria.assistant.R.id.mIvLogoLeft1)
    public CircleImageView mIvLogoLeft1;
    @BindView(net.renleria.assistant.R.id.mIvLogoLeft2)
    public CircleImageView mIvLogoLeft2;
    @BindView(net.renleria.assistant.R.id.mIvLogoLeft3)
    public CircleImageView mIvLogoLeft3;
    @BindView(net.renleria.assistant.R.id.mIvLogoRight1)
    public CircleImageView mIvLogoRight1;
    @BindView(net.renleria.assistant.R.id.mIvLogoRight2)
    public CircleImageView mIvLogoRight2;
    @BindView(net.renleria.assistant.R.id.mIvLogoRight3)
    public CircleImageView mIvLogoRight3;
    @BindView(net.renleria.assistant.R.id.mLlChooseWatermark)
    public LinearLayout mLlChooseWatermark;
    @BindView(net.renleria.assistant.R.id.mLlMemberInfo)
    public LinearLayout mLlMemberInfo;
    @BindView(net.renleria.assistant.R.id.mLlTeamInfo)
    public LinearLayout mLlTeamInfo;
    @BindView(net.renleria.assistant.R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(net.renleria.assistant.R.id.mRelDeviceCustomWatermark)
    public RelativeLayout mRelDeviceCustomWatermark;
    @BindView(net.renleria.assistant.R.id.mRelLogoLeftNumBg)
    public RelativeLayout mRelLogoLeftNumBg;
    @BindView(net.renleria.assistant.R.id.mRelLogoRightNumBg)
    public RelativeLayout mRelLogoRightNumBg;
    @BindView(net.renleria.assistant.R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(net.renleria.assistant.R.id.mTvChooseWatermark)
    public TextView mTvChooseWatermark;
    @BindView(net.renleria.assistant.R.id.mTvLeftName)
    public TextView mTvLeftName;
    @BindView(net.renleria.assistant.R.id.mTvLogoLeftNum)
    public TextView mTvLogoLeftNum;
    @BindView(net.renleria.assistant.R.id.mTvLogoRightNum)
    public TextView mTvLogoRightNum;
    @BindView(net.renleria.assistant.R.id.mTvProjectName)
    public TextView mTvProjectName;
    @BindView(net.renleria.assistant.R.id.mTvRightName)
    public TextView mTvRightName;
    private long leagueId;
    private String devicePullUrl;
    private CameraDeviceAdapter cameraAdapter;
    private CameraDeviceEntry cameraDevice;
    private String hostUrl;
    private String streamKey;
    private String fullPushUrl;
    private BasePopupView previewPopup;
    private BasePopupView customPop;
    private String pullUrl;
    private MarkPreparePop markPreparePop;
    private BasePopupView confirmPopup;
    private Handler handler;
    private String otherPushUrl;
    private String defaultValue = "";
    private boolean allowSwipe = true;
    private List<LiveMatchContentEntry> liveMatchContents = new ArrayList<>();
    private boolean deviceListLoaded = false;
    private boolean isAutoStart = false;
    private boolean isLiveStarted = false;
    private boolean cancelRtmpFlag = false;
    /**
     * -1 marks that no card status has been received yet.
     */
    private int cardStatus = -1;
    private boolean isWatermarkChosen = false;
    /**
     * -1 marks that no side has been picked yet, so it never collides with SIDE_FIRST or
     * SIDE_SECOND.
     */
    private int gameSide = -1;
    private boolean isFirstLoad = true;
    private List<MatchListEntry> matchList = new ArrayList<>();
    private boolean isPhoneLive = false;
    /**
     * 0 means no live room id is known. onLiveRoomSettingClick leaves "id" out of the route
     * arguments in that case.
     */
    private int liveRoomId = 0;
    /**
     * Callbacks from the landscape player controller shown in the floating window. They reach
     * activity state only through the static accessors, so an accessor that returns a stale value
     * shows up here first.
     */
    private final LandscapeVideoController.ControllerListener controllerListener = new LandscapeVideoController.ControllerListener() {
        @Override
        public void onClickClose(View v) {
            // Dismisses the window first, then stops playback, then clears both references.
            // Without stopPlayback the stream could keep decoding after its window is gone.
            // Clearing the fields lets later null checks see that there is no player.
            if (ScheduleLiveContentActivity.getPlayerFloatingWindow(ScheduleLiveContentActivity.this) != null) {
                ScheduleLiveContentActivity.getPlayerFloatingWindow(ScheduleLiveContentActivity.this).dismiss();
                if (ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this) != null) {
                    ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this).stopPlayback();
                    ScheduleLiveContentActivity.setVideoView(ScheduleLiveContentActivity.this, null);
                }
                ScheduleLiveContentActivity.setPlayerFloatingWindow(ScheduleLiveContentActivity.this, null);
            }
            // Runs even when no window was open, so the closed-state handling also applies after a
            // second tap or a window that was never shown.
            ScheduleLiveContentActivity.onFloatingWindowClosed(ScheduleLiveContentActivity.this);
        }

        @Override
        public void onClickFull(View v) {
            // Tears down in the same order as onClickClose: dismiss, stop playback, clear the
            // view, clear the window.
            if (ScheduleLiveContentActivity.getPlayerFloatingWindow(ScheduleLiveContentActivity.this) != null) {
                ScheduleLiveContentActivity.getPlayerFloatingWindow(ScheduleLiveContentActivity.this).dismiss();
                if (ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this) != null) {
                    ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this).stopPlayback();
                    ScheduleLiveContentActivity.setVideoView(ScheduleLiveContentActivity.this, null);
                }
                ScheduleLiveContentActivity.setPlayerFloatingWindow(ScheduleLiveContentActivity.this, null);
            }
            ScheduleLiveContentActivity.onFloatingWindowClosed(ScheduleLiveContentActivity.this);
        }

        @Override
        public void onClickVoice(ImageView imageView) {
            // toggle mute of the music stream
            if (ScheduleLiveContentActivity.isMuted(ScheduleLiveContentActivity.this)) {
                ScheduleLiveContentActivity.getAudioManager(ScheduleLiveContentActivity.this).setStreamMute(AudioManager.STREAM_MUSIC, false);
                imageView.setImageResource(net.renleria.assistant.R.drawable.icon_float_window_voice);
            } else {
                ScheduleLiveContentActivity.getAudioManager(ScheduleLiveContentActivity.this).setStreamMute(AudioManager.STREAM_MUSIC, true);
                imageView.setImageResource(net.renleria.assistant.R.drawable.icon_float_window_voice_mute);
            }
            // The stream is set from the old flag value, and only then is the flag inverted. The
            // flag is the only record of mute state, because AudioManager is never read back.
            // Swapping these two steps would set the stream to the wrong state on every tap.
            ScheduleLiveContentActivity activity = ScheduleLiveContentActivity.this;
            ScheduleLiveContentActivity.setMuted(activity, !ScheduleLiveContentActivity.isMuted(activity));
        }
    };

    /**
     * Static setter so the listener above can replace or clear the window reference. It returns
     * the value it stored, so a call can also be used as an expression.
     */
    public static FloatingWindow setPlayerFloatingWindow(ScheduleLiveContentActivity activity, FloatingWindow window) {
        activity.playerFloatingWindow = window;
        return window;
    }

    private void handleDeviceListResponse(RestCodeResponse response) {
        // The list is shown only on code 200 with non-empty data. Any other code, null data or an
        // empty list falls through to the empty-state view. The data is cast without a check and
        // must be a collection of CameraDeviceEntry.
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection) response.getData())) {
            cameraAdapter.setList((Collection) response.getData());
            // -1 leaves no device selected after a reload, so a selection from the old list cannot
            // point at the wrong entry in the new one.
            cameraAdapter.select(-1);
            mRecyclerView.setVisibility(View.VISIBLE);
            liveScdContentLlDeviceEmpty.setVisibility(View.GONE);
            // Asks for the state of every device in the adapter, one request per entry. A long
            // list therefore means that many calls.
            Stream.of(cameraAdapter.getData()).forEach(entry -> queryDeviceState(entry));
            // Only devices whose type is 1 get a preview loaded. The filter reads the response
            // data rather than the adapter, so both must hold the same entries.
            List<CameraDeviceEntry> list = Stream.of((Iterable<CameraDeviceEntry>) response.getData())
                    .filter(entry -> entry.getType() == 1).toList();
            if (!CollectionUtil.isEmpty(list)) {
                Stream.of(list).forEach(entry -> loadDevicePreview(entry));
            }
        } else {
            // The empty view replaces the list for both a failed request and a successful request
            // that returned no devices.
            mRecyclerView.setVisibility(View.GONE);
            liveScdContentLlDeviceEmpty.setVisibility(View.VISIBLE);
        }
        // Called on both branches, so the swipe indicator stops whether or not devices came back.
        finishRefresh();
    }

    private void onLiveRoomSettingClick(View view) {
        // Ignores a rapid second tap so the settings page is not opened twice.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        int roomId = this.liveRoomId;
        // The room id is sent as a string and only when known. With liveRoomId at 0, the page
        // opens with just scheduleId.
        if (roomId != 0) {
            map.put("id", String.valueOf(roomId));
        }
        // The schedule id is derived from whichever of liveContentInfo, studioInfo or match the
        // formatter uses, so at least one of them must be populated before this click.
        map.put("scheduleId", ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
        RenleriaApplication.getInstance().flutterRouter.startFlutterPage("LiveRoomSetting", map);
    }

    private void startDevicePush(String pushStreamUrl, String side) {
        // Without a selected camera there is nothing to push. The loading dialog is dismissed here
        // so it does not stay up after an early return.
        if (cameraDevice == null) {
            dismissLoadDialog();
            return;
        }
        DeviceSerialParam param = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), cameraDevice.getSerialNumber(),
                pushStreamUrl, side);
        // The request is asynchronous. Success and failure go to separate handlers, and the
        // subscription is not kept, so it cannot be cancelled from here.
        LiveService.getInstance().startDevicePush(GsonUtil.toJson(param))
                .subscribe(response -> onStartDevicePushResult(response), e -> onStartDevicePushError(e));
    }

    public static String getPullUrl(ScheduleLiveContentActivity activity) {
        return activity.pullUrl;
    }

    private void onDataError(Throwable e) {
        // The dialog is dismissed before the toast so a failed load does not leave the screen
        // blocked.
        dismissLoadDialog();
        Toaster.show("\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u91cd\u8bd5");
    }
}
