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
import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.OnClick;
import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.view.JVLContraler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.wang.avi.AVLoadingIndicatorView;
import java.io.Serializable;
import net.renleria.account.aty.RealNameDataEchoActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.ParticipantListEntry;
import net.renleria.assistant.event.ParticipantMemberListEntry;
import net.renleria.assistant.event.SubtitlesStatusEvent;
import net.renleria.assistant.event.TimePatchEntry;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.event.device.DeviceStartRecordParam;
import net.renleria.assistant.event.device.DeviceStopRecordParam;
import net.renleria.assistant.event.device.GraphicPackageNullCutoutRequest;
import net.renleria.assistant.event.device.GraphicPackageNullRequest;
import net.renleria.assistant.helper.DeviceConstants;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.manager.SocketManager;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.MatchSubtitlesBiz;
import net.renleria.db.MatchSubtitles;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.PermissionManager;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.pojo.authentication.AuthenticationIdentifyStatus;
import net.renleria.network.service.AccountService;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.AppManager;
import net.renleria.util.DisplayUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SpanUtils;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.SpacesItemDecoration;
import net.renleria.view.popup.CommonCenterPop;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import renleria.live.entry.CameraDeviceSideEntry;
import renleria.live.entry.CreateRoomEntry;
import renleria.live.entry.CurrentLiveContentEntry;
import renleria.live.entry.DeviceStreamInfoEntry;
import renleria.live.entry.HostUser;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.RefreshLiveStudioEvent;
import renleria.live.entry.SaveLivePlanEntry;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.entry.UpdateMarkPictureEvent;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.entry.param.ParentMatchIdParam;
import renleria.live.entry.param.RoomSettingParam;
import renleria.live.entry.param.SaveLivePlanParam;
import renleria.live.entry.param.StartLiveParam;
import renleria.live.manager.LiveManager;
import renleria.live.widget.ExchangeAgainstPop;
import renleria.live.widget.LivePricePop;
import renleria.live.widget.LiveReplacePop;
import renleria.live.widget.NarrateTypePop;
import renleria.live.widget.PushConfirmPop;
import renleria.live.widget.ReplaceWaitPop;

/**
 * Acting as the swipe-refresh listener means a pull on mSwipeRefreshLayout calls onRefresh. That
 * reloads the whole device list when no studio exists, or else the single living device; both
 * paths end in stopRefreshing.
 */
public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The side and state constants are not read anywhere in this class.
     */
    public static final int SIDE_FIRST = 0;
    public static final int SIDE_SECOND = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LIVING = 1;
    /**
     * The LIVE_TYPE_* values match the numbers stored in liveType (0 phone, 1 push, 2 device), but
     * the code compares liveType with the literals 0, 1 and 2 rather than with these names.
     */
    public static final int LIVE_TYPE_PHONE = 0;
    public static final int LIVE_TYPE_PUSH = 1;
    public static final int LIVE_TYPE_DEVICE = 2;
    /**
     * 117 is the same number that checkOverlayPermission passes to startActivityForResult and that
     * onActivityResult tests; it is written there as a literal.
     */
    private static final int REQUEST_CODE_CHOOSE = 117;
    /**
     * Holds the id of the first saved plan after a push-stream plan is saved. forceEndLive sends
     * it as the room name when "cancelRtmp" runs before studioInfo exists.
     */
    private String deviceName;
    /**
     * Holds the second stopshootrec command sent from handleStopRecognitionResponse, so
     * unsubscribeAll can drop its callback.
     */
    private Subscription authStatusSubscription;
    /**
     * Holds the first stopshootrec command from stopGoalRecognition, not a room-creation call;
     * unsubscribeAll cancels it when the match is switched.
     */
    private Subscription createRoomSubscription;
    /**
     * Holds the cameramodeconfig command sent by handleRecognitionOnResponse.
     */
    private Subscription deviceSubscription;
    /**
     * Holds the startlive device command sent by handleStreamUrlResponse.
     */
    private Subscription cameraSubscription;
    /**
     * Holds the stream-info request started by handleGameSideResponse.
     */
    private Subscription cmdSubscription;
    /**
     * Popup used for type-1 devices. updatePopupTip writes progress text into it only while
     * customPop, the XPopup wrapper around it, is showing.
     */
    private RYDevicePrePop devicePrePop;
    /**
     * Comes from the "matchItemInfo" extra, from studioInfo.getNewLiveContentInfo in initView, or
     * from a pick in ExchangeAgainstPop. When it is non-null, the match-based ids and
     * MultiLiveActivity are used.
     */
    private MatchListEntry match;
    /**
     * Comes from the "liveContentInfo" extra; the "afterCancel" studio reload replaces it with the
     * server's content entry, which can be null.
     */
    private ScdLiveContentInfoEntry liveContentInfo;
    /**
     * Non-null once a live studio exists for the schedule. initView first restores it from saved
     * state and then falls back to the intent, and onSaveInstanceState writes it back.
     */
    private ScdLiveStudioInfoEntry studioInfo;
    /**
     * The device push URL taken from the stream info in handleStreamUrlResponse.
     * handleStopLiveResponse sends stoprecord only when this is non-empty.
     */
    private String liveCode;
    /**
     * Read by createLiveRoom on the first-load path, where a missing season blocks room creation.
     */
    private LeagueInfoModel leagueInfo;
    /**
     * Current mode, 0 phone, 1 push stream, 2 device. Only updateTabView writes it, and it picks
     * the URL used by playVideo and by the preview checks.
     */
    private int liveType;
    private PushPreparePop pushPreparePop;
    /**
     * The small portrait preview window built by createFloatingWindow. closeFloatingWindow
     * dismisses it and sets it back to null.
     */
    private FloatingWindow floatingWindow;
    /**
     * One player shared by both floating windows. Each createFloatingWindow or
     * createLandscapeWindow call replaces it, and whoever closes a window stops it and sets it to
     * null.
     */
    private IjkVideoView videoView;
    private AudioManager audioManager;
    private SvgUtils svgUtils;
    /**
     * Preview or pull URL of the device stream, filled from getPreUrl, from the 647 preview
     * response or from handleStreamUrlResponse; clearDevicePreview resets it to "".
     */
    private String cameraPlayUrl;
    private VerifyStatusEntry verifyStatus;
    /**
     * Record code sent with startrecord and reused by stopRecord so both commands name the same
     * recording.
     */
    private String lastFrom;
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
    /**
     * Animation view driven by svgUtils. Code checks svgUtils.isShow() before starting the
     * "living" animation so a running animation is not restarted.
     */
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
    /**
     * Its text is state. onViewClicked starts a live when it reads "开始直播" and asks to end one when
     * it reads "结束直播", and refreshWatermarkLabel also reads it.
     */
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
    /**
     * The three labels set on this view ("开始直播", "换我来播", "继续本场直播") choose the left-page action in
     * onViewClicked.
     */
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
    /**
     * The labels "开始本场推流直播", "停止推流" and "获取推流信息" choose the push-page action in onViewClicked.
     */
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
    /**
     * Lists the camera devices. Depending on the path it shows the league's whole list or just the
     * device currently living for this schedule.
     */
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
    /**
     * Besides showing the label, this text tells the watermark click which page to open: "记录比分条数据"
     * opens the recording page and any other text opens the selection page.
     */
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
    /**
     * League id read from preferences in initView, sent to getCameraDeviceList and to the device
     * list page.
     */
    private long leagueId;
    /**
     * Pull URL for type-1 devices from handlePushUrlsResponse. checkLiveUrlAndStart refuses to
     * start when it is empty, and playVideo uses it for those devices.
     */
    private String devicePullUrl;
    private CameraDeviceAdapter cameraAdapter;
    /**
     * The device that the live will use. It is set by a list click (online devices only) or by
     * onDeviceLoaded and cleared after a device live is cancelled. Many device steps read its
     * serial number, so they expect it to be set.
     */
    private CameraDeviceEntry cameraDevice;
    /**
     * hostUrl, streamKey and fullPushUrl are the push-stream details shown on the right page.
     * onStreamInfoLoaded fills them for type 1, and the copy clicks read them.
     */
    private String hostUrl;
    private String streamKey;
    private String fullPushUrl;
    /**
     * XPopup wrapper of pushPreparePop. Its isShow state decides whether a new preview URL updates
     * the open popup or opens a new one.
     */
    private BasePopupView previewPopup;
    /**
     * XPopup wrapper of devicePrePop, checked by updatePopupTip and onPreviewStartResponse.
     */
    private BasePopupView customPop;
    /**
     * Default pull URL from stream info, played and copied for phone and push-stream lives.
     */
    private String pullUrl;
    private MarkPreparePop markPreparePop;
    /**
     * Wraps markPreparePop. onUpdateMarkPictureEvent passes uploaded pictures on only while this
     * is showing.
     */
    private BasePopupView confirmPopup;
    /**
     * Main-thread handler used for every delayed step (socket sends, retries, page opening).
     * onDestroy removes its pending callbacks.
     */
    private Handler handler;
    /**
     * Extra push URL for type-1 devices, set through setPushUrl by the device popup. When
     * non-empty it is added as a second target in the startlive and push requests.
     */
    private String otherPushUrl;
    /**
     * defaultValue and allowSwipe hold the welcome message and gift switch that createLiveRoom
     * reads from MMKV and that createLiveRoomQuietly sends.
     */
    private String defaultValue = "";
    private boolean allowSwipe = true;
    private List<LiveMatchContentEntry> liveMatchContents = new ArrayList<>();
    /**
     * Despite its name this is the floating player's mute flag; isMuted and setMuted read and
     * write it.
     */
    private boolean isAutoStart = false;
    private boolean isLiveStarted = false;
    /**
     * Set by forceEndLive for "cancelRtmp" so onCloseLiveResult resets the push page instead of
     * leaving it.
     */
    private boolean cancelRtmpFlag = false;
    /**
     * Real-name status from fetchAuthenticationStatus, -1 until that answers. checkLiveEligibility
     * treats 3 as passed, 1 as under review and 0 as not started; any other value, -1 included,
     * gets the rejected message.
     */
    private int cardStatus = -1;
    /**
     * True after a 647 preview response, meaning a stream already exists. It is passed to
     * PushPreparePop with each preview URL.
     */
    private boolean isWatermarkChosen = false;
    /**
     * Court side of the device game for this schedule, -1 until known. The RY popup's start
     * callback or updateGameSide sets it. stopDevicePushRY resets the graphic package only when it
     * is not -1, and the watermark page receives 0 in place of -1.
     */
    private int gameSide = -1;
    /**
     * True while the page works from a content or studio entry. It turns false when a match is
     * present; that selects MultiLiveActivity, the "LiveReviewNew" page and flag 2 in the
     * living-device request.
     */
    private boolean isFirstLoad = true;
    /**
     * Holds at most one match, because every add follows a clear. It is the list passed to
     * MultiLiveActivity.
     */
    private List<MatchListEntry> matchList = new ArrayList<>();
    /**
     * Set in onPreviewStartResponse when the device popup's available side is -2; a true value
     * stops the automatic startRecord.
     */
    private boolean isPhoneLive = false;
    /**
     * Room id passed to the room settings page; 0 means no room yet, and then the id key is left
     * out.
     */
    private int liveRoomId = 0;
    /**
     * Button handler of the landscape window built by createLandscapeWindow. Close and full-screen
     * do the same teardown and then bring back the small window.
     */
    private final LandscapeVideoController.ControllerListener controllerListener = new LandscapeVideoController.ControllerListener() {
        @Override
        public void onClickClose(View v) {
            // Stops and clears the player before both window fields are cleared, so onBackPressed
            // later sees no open window and takes the default back action.
            if (ScheduleLiveContentActivity.getPreviewWindow(ScheduleLiveContentActivity.this) != null) {
                ScheduleLiveContentActivity.getPreviewWindow(ScheduleLiveContentActivity.this).dismiss();
                if (ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this) != null) {
                    ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this).stopPlayback();
                    ScheduleLiveContentActivity.setVideoView(ScheduleLiveContentActivity.this, null);
                }
                ScheduleLiveContentActivity.setPlayerFloatingWindow(ScheduleLiveContentActivity.this, null);
            }
            // Runs even when no landscape window was open, so the small window is shown again in
            // either case.
            ScheduleLiveContentActivity.onFloatingWindowClosed(ScheduleLiveContentActivity.this);
        }

        // Matches onClickClose step for step; this listener gives the full-screen button no
        // separate behaviour.
        @Override
        public void onClickFull(View v) {
            if (ScheduleLiveContentActivity.getPreviewWindow(ScheduleLiveContentActivity.this) != null) {
                ScheduleLiveContentActivity.getPreviewWindow(ScheduleLiveContentActivity.this).dismiss();
                if (ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this) != null) {
                    ScheduleLiveContentActivity.getVideoView(ScheduleLiveContentActivity.this).stopPlayback();
                    ScheduleLiveContentActivity.setVideoView(ScheduleLiveContentActivity.this, null);
                }
                ScheduleLiveContentActivity.setPlayerFloatingWindow(ScheduleLiveContentActivity.this, null);
            }
            ScheduleLiveContentActivity.onFloatingWindowClosed(ScheduleLiveContentActivity.this);
        }

        // Reads and flips the same flag as toggleMute. A true flag unmutes the music stream, then
        // the flag is inverted, so it ends up holding the opposite of the state just applied.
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
            ScheduleLiveContentActivity activity = ScheduleLiveContentActivity.this;
            ScheduleLiveContentActivity.setMuted(activity, !ScheduleLiveContentActivity.isMuted(activity));
        }
    };

    /**
     * Writes the landscape window field used by getPreviewWindow and returns its argument.
     */
    public static FloatingWindow setPlayerFloatingWindow(ScheduleLiveContentActivity activity, FloatingWindow window) {
        activity.secondaryFloatingWindow = window;
        return window;
    }

    /**
     * On code 200 with a non-empty list, the adapter gets the devices and the empty view is
     * hidden. Each type-1 device is first marked offline and then queried on its own, and
     * onDeviceInfoResult corrects its state as each answer comes back. Any other result shows the
     * empty view.
     */
    private void handleDeviceListResponse(RestCodeResponse response) {
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection) response.getData())) {
            cameraAdapter.setList((Collection) response.getData());
            cameraAdapter.select(-1);
            mRecyclerView.setVisibility(View.VISIBLE);
            liveScdContentLlDeviceEmpty.setVisibility(View.GONE);
            // Marking type-1 devices offline before their info calls return keeps a device from
            // looking online until it answers.
            Stream.of(cameraAdapter.getData()).forEach(entry -> markCameraOffline(entry));
            // Only type-1 devices get an individual info request; other devices keep the online
            // state the list response gave them.
            List<CameraDeviceEntry> list = Stream.of((Iterable<CameraDeviceEntry>) response.getData())
                    .filter(entry -> entry.getType() == 1).toList();
            if (!CollectionUtil.isEmpty(list)) {
                Stream.of(list).forEach(entry -> fetchDeviceInfo(entry));
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            liveScdContentLlDeviceEmpty.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh spinner on both branches, so a manual refresh never stays
        // spinning after a response.
        stopRefreshing();
    }

    /**
     * Opens the room settings page with the schedule id and, once a room exists, the room id. The
     * 0 check keeps an "id" key out of the map before a room is created.
     */
    private void onLiveRoomSettingClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        int roomId = this.liveRoomId;
        if (roomId != 0) {
            map.put("id", String.valueOf(roomId));
        }
        map.put("scheduleId", ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveRoomSetting", map);
    }

    /**
     * Push step for type-0 devices, called with the push URL found by loadStreamInfo. Without a
     * device it only closes the dialog that loadStreamInfo opened; otherwise a success creates the
     * room and a failure stops the device.
     */
    private void startDevicePush(String pushStreamUrl, String side) {
        if (cameraDevice == null) {
            dismissLoadDialog();
            return;
        }
        DeviceSerialParam param = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), cameraDevice.getSerialNumber(),
                pushStreamUrl, side);
        LiveService.getInstance().startDevicePush(GsonUtil.toJson(param))
                .subscribe(response -> handlePushResponse(response), e -> onPushErrorStopDevice(e));
    }

    public static String getPullUrl(ScheduleLiveContentActivity activity) {
        return activity.pullUrl;
    }

    /**
     * Error path of loadStudioInfo; it closes the dialog and shows a fixed toast.
     */
    private void onDataError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("\u6570\u636e\u6709\u8bef\uff0c\u8bf7\u91cd\u8bd5");
    }

    /**
     * These defaults are not read elsewhere in this class.
     */
    public static final int DEFAULT_SIDE = 0;
    public static final int DEFAULT_LIVE_TYPE = 2;
    /**
     * Landscape floating window built by showSecondaryFloatingWindow. onBackPressed and the
     * landscape controller close it.
     */
    private FloatingWindow secondaryFloatingWindow;

    /**
     * List handed to LiveActivity by navigateToLive, rebuilt with one entry each time.
     */
    private List<LiveMatchContentEntry> liveContents = new ArrayList<>();
    /**
     * Studio id from a saved push-stream plan, used by forceEndLive when studioInfo is still null.
     */
    private int fallbackStudioId;



    /**
     * Start RY device streaming to the given push URL.
     */
    private void startPushStream(String pushUrl, String side) {
        // Uses showDialog, while onPushResult and onPushError close the dialog with
        // dismissLoadDialog.
        showDialog();
        List<String> pushUrls = new ArrayList<>();
        pushUrls.add(pushUrl);
        KLog.e("zzz", "推流地址=" + pushUrl);
        KLog.e("zzz", "拉流地址=" + (StringUtil.isNotEmpty(this.devicePullUrl) ? this.devicePullUrl : "空"));
        // A side of "3" goes to the device as "0" and other sides pass through, so a full-court
        // choice of 3 sends "0" and the left side "1" sends "1". "rmb_1" is the same court code
        // that handleStreamUrlResponse uses.
        DeviceSerialParam.ParamDTO paramDTO = new DeviceSerialParam.ParamDTO(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), "rmb_1", side.equals("3") ? "0" : side, ParamFormatUtil.getHomeTeamName(this.liveContentInfo, this.studioInfo, this.match), ParamFormatUtil.getAwayTeamName(this.liveContentInfo, this.studioInfo, this.match), pushUrls);
        List<String> otherPushUrls = new ArrayList<>();
        if (StringUtil.isNotEmpty(this.otherPushUrl)) {
            otherPushUrls.add(this.otherPushUrl);
        }
        // The trailing number is 1 on the first-load path and 2 on the match path. otherPushUrls
        // stays an empty list when no extra URL is set.
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), this.cameraDevice.getSerialNumber(), paramDTO, Integer.valueOf(this.isFirstLoad ? 1 : 2), otherPushUrls);
       // A success leads on to createLiveRoom through onPushResult; a failure only shows a toast.
       LiveService.getInstance().startDevicePushRY(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.onPushResult(response), throwable -> this.onPushError(throwable));

    }

    /**
     * Error path of loadCameraDeviceList; it only ends the refresh spinner, so the list keeps its
     * earlier contents.
     */
    private void dismissLiveOnError(Throwable throwable) {
        stopRefreshing();
    }

    /**
     * 摄像头item点击
     */
    private void onCameraItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (!AppUtils.isFastDoubleClick(500)) {
            if (!this.cameraAdapter.getItem(position).online()) {
                Toaster.show("该设备已断开");
                return;
            }
            this.cameraDevice = this.cameraAdapter.getItem(position);
            this.cameraAdapter.select(position);
        }
    }

    /**
     * 上次直播结束回调
     */
    private void onStopLastLiveResult(String side, RestCodeResponse response) {
        if (response.getCode() == 200) {
            if (this.cameraDevice.getType() == 0) {
                this.startPreLive(side, true);
            }
        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage() : "结束上一次直播失败");
        }
    }

    /**
     * Picks the source by mode. In device mode a type-1 device plays devicePullUrl and other
     * devices play cameraPlayUrl; modes 0 and 1 play pullUrl. With no player, no device or an
     * empty URL it returns without starting anything.
     */
    private void playVideo() {
        if (this.videoView != null) {
            if (this.liveType == 2) {
                if (this.cameraDevice == null) {
                    return;
                }
                if (this.cameraDevice.getType() == 1) {
                    if (!TextUtils.isEmpty(this.devicePullUrl)) {
                        this.videoView.setVideoPath(this.devicePullUrl);
                        this.videoView.requestFocus();
                        this.videoView.start();
                    }
                } else if (!TextUtils.isEmpty(this.cameraPlayUrl)) {
                    this.videoView.setVideoPath(this.cameraPlayUrl);
                    this.videoView.requestFocus();
                    this.videoView.start();
                }
            } else if (!TextUtils.isEmpty(this.pullUrl)) {
                this.videoView.setVideoPath(this.pullUrl);
                this.videoView.requestFocus();
                this.videoView.start();
            }
        }
    }

    /**
     * 结束上一次直播
     */
    private void stopLastLiveByside(String side) {
        this.stopLastLive(side);
    }

    /**
     * The content id comes from studioInfo's current content first, then from the match's content
     * id, then from the content entry in liveContentInfo. onSavePlanResult fills the last two with
     * the new plan id before this runs.
     */
    private void requestStartLive() {
        String contentId;
        showLoadDialog();
        if (this.studioInfo != null) {
            contentId = String.valueOf(this.studioInfo.getCurrentLiveContent().getId());
        } else {
            contentId = this.match != null ? this.match.getContentId() : this.liveContentInfo.getLiveMatchContentEntry().getId();
        }
        StartLiveParam startLiveParam = new StartLiveParam(contentId);
        // The response goes to onStartLiveResponse, which updates the page and reloads the studio.
        LiveService.getInstance().startLive(GsonUtil.toJson(startLiveParam)).subscribe(response -> this.onStartLiveResponse(response), throwable -> this.onStartLiveError(throwable));

    }

    /**
     * 将类型为1的设备标记为离线并刷新列表项。
     */
    private void markCameraOffline(CameraDeviceEntry cameraDeviceEntry) {
        if (cameraDeviceEntry.getType() == 1) {
            // Offline here is 2, while updateDeviceOnline writes 1 for online and 0 for offline
            // once the device answers.
            cameraDeviceEntry.setIsOnline(2);
            this.cameraAdapter.notifyItemChanged(this.cameraAdapter.getData().indexOf(cameraDeviceEntry));
        }
    }

    // 打开摄像机ota页面

    private void openDeviceOta(String serialNumber, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", serialNumber);
        params.put("online", "1");
        params.put("hasBattery", String.valueOf(this.cameraAdapter.getItem(position).getCameraType()));
        params.put("firmwareVersion", this.cameraAdapter.getItem(position).getFirmWareVersion());
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("RYDeviceOta", params);
    }

    /**
     * Error path of stopLastLive; the preview is not restarted.
     */
    private void onStopLastLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("结束上一次直播异常");
    }

    /**
     * Asks the server to start the device preview on the given side. show is true from the mark
     * popup and from a successful stop of the last live, and false on the 2-second automatic retry
     * so the spinner does not come back.
     */
    private void startPreLive(String side, boolean show) {
        if (this.cameraDevice == null) {
            return;
        }
        if (show) {
            showLoadDialog();
        }
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), this.cameraDevice.getSerialNumber(), side);
        // handlePreviewStart decides by response code whether to wait, show the URL or report a
        // failure.
        LiveService.getInstance().startPreLive(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.handlePreviewStart(response), throwable -> this.onPreviewStartFailed(throwable));

    }

    /**
     * 开始录制
     */
    private void startRecord() {
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = this.cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "startrecord";
        // The code is the current time in whole seconds as text; 12345678 ms gives "12345".
        // lastFrom keeps it so stopRecord can send the same code.
        String recordCode = String.valueOf(System.currentTimeMillis() / 1000);
        this.lastFrom = recordCode;
        KLog.e("zzz", "mLastRecordGameCode=" + recordCode);
        deviceCmdParam.paramDTO = new DeviceStartRecordParam(this.lastFrom);
       LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam)).subscribe(response -> {
            // Two levels of success: the HTTP-style code must be 200 and the device's own code 0.
            // A 200 with no data returns without a message.
            if (response.getCode() == 200) {
                if (response.getData() == null) {
                    return;
                }
                if (response.getData().getCode() == 0) {
                    Toaster.show("开始录制");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("开始录制失败\n");
                    sb.append("错误码：");
                    sb.append(response.getData().getCode());
                    Toaster.show(sb.toString());
                }
            }
        }, throwable -> this.onStartRecordError(throwable));

    }

    /**
     * Handles taps on controls inside a device row, with the same 500 ms guard as a row tap. The
     * view id picks narration, the time-mark page, copying the serial or the firmware page.
     */
    private void onCameraChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (!AppUtils.isFastDoubleClick(500)) {
            switch (view.getId()) {
                // Narration needs a current live content, because its id and type are sent to the
                // narration popup; without one the tap does nothing.
                case R.id.item_camera_tv_phone_narrate:
                    if (!(this.studioInfo == null || this.studioInfo.getCurrentLiveContent() == null)) {
                        CurrentLiveContentEntry currentLiveContent = this.studioInfo.getCurrentLiveContent();
                        this.showNarrateTypePop(this.cameraAdapter.getItem(position).getSerialNumber(), String.valueOf(currentLiveContent.getId()), String.valueOf(currentLiveContent.getType()));
                    }
                    break;
                // Opens the time-mark page for this device and schedule without checking that the
                // device is online.
                case R.id.item_camera_tv_time_mark:
                    Map<String, Object> params = new HashMap<>();
                    params.put("deviceId", this.cameraAdapter.getItem(position).getSerialNumber());
                    params.put("scheduleId", ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("GetTimePatch", params);
                    break;
                // Copies the row's serial number; an empty serial or a missing clipboard service
                // leaves the tap silent.
                case R.id.mItemLlCopy:
                    if (StringUtil.isNotEmpty(this.cameraAdapter.getItem(position).getSerialNumber())) {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("", this.cameraAdapter.getItem(position).getSerialNumber()));
                            Toaster.show("复制成功");
                            break;
                        }
                    }
                    break;
                case R.id.mItemRelVersion:
                    // The serial is read at click time, while openDeviceOta reads the rest of the
                    // row later.
                    String serialNumber = this.cameraAdapter.getItem(position).getSerialNumber();
                    // The socket is closed and reopened against this device's URL before the OTA
                    // page opens. The page is opened 800 ms later, and it reads the adapter item
                    // at that position when the delay fires, not at click time.
                    SocketManager.getInstance().close();
                    SocketManager.getInstance().connect(AppUtils.getSocketUrl(serialNumber));
                    this.handler.postDelayed(() -> this.openDeviceOta(serialNumber, position), 800);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Copy the serial number and the returned message to the clipboard.
     */
    private void copyReturnInfo(String socketData) {
        String str = "序列号：" + this.cameraDevice.getSerialNumber() + "\n返回信息：" + socketData;
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", str));
            Toaster.show("复制成功");
        }
    }

    /**
     * 结束预览
     */
    private void stopPreLive(String side) {
        // Only device mode with a selected device sends the stop. On success retryPreLive restarts
        // the preview on the side passed in, and an empty side, as sent by cancel and
        // onStopPreLiveClick, just stops it. Errors are only printed.
        if (this.liveType == 2 && this.cameraDevice != null) {
            DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), this.cameraDevice.getSerialNumber());
            deviceSerialParam.setType(String.valueOf(this.cameraDevice.getType()));
            LiveService.getInstance().stopPreLive(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.retryPreLive(side, response), throwable -> throwable.printStackTrace());

        }
    }

    /**
     * A device counts as online only when the call returns 200 with data and the returned entry
     * reports online; any other answer marks the row offline and copies no details.
     */
    private void onDeviceInfoResult(CameraDeviceEntry cameraDeviceEntry, RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null && ((CameraDeviceEntry) restCodeResponse.getData()).online()) {
            updateDeviceOnline(1, cameraDeviceEntry, (CameraDeviceEntry) restCodeResponse.getData());
        } else {
            updateDeviceOnline(0, cameraDeviceEntry, null);
        }
    }

    /**
     * Runs after the plan is saved. The list is reset to the single entry carrying the server's
     * plan id. On failure the device is told to stop, since the room may already exist.
     */
    private void onSavePlanResult(List list, LiveMatchContentEntry liveMatchContentEntry, int studioId, RestCodeResponse restCodeResponse) {
        dismissLoadDialog();
        if (restCodeResponse.getCode() != 200 || restCodeResponse.getData() == null) {
            Toaster.show(restCodeResponse.getMessage());
            stopLiveDevice(true);
            return;
        }
        list.clear();
        // The new id is the id of the first element in the returned list.
        liveMatchContentEntry.setId(((SaveLivePlanEntry) ((List) restCodeResponse.getData()).get(0)).getId());
        list.add(liveMatchContentEntry);
        // The new id is stored where requestStartLive will look for it: in liveContentInfo on the
        // first-load path, or as the match's content id (with matchList reset to that match)
        // otherwise.
        if (this.isFirstLoad) {
            if (this.liveContentInfo != null) {
                this.liveContentInfo.setLiveMatchContentEntry(liveMatchContentEntry);
            }
        } else {
            this.match.setContentId(((SaveLivePlanEntry) ((List) restCodeResponse.getData()).get(0)).getId());
            this.matchList.clear();
            this.matchList.add(this.match);
        }
        // Phone live goes to the permission check and then LiveActivity or MultiLiveActivity with
        // the room id. Push-stream live loads the RTMP details with "savePlan" so the start button
        // appears. Device live starts the live directly.
        if (this.liveType == 0) {
            checkPermissions(studioId, list);
        } else if (this.liveType == 1) {
            this.fallbackStudioId = studioId;
            this.deviceName = ((SaveLivePlanEntry) ((List) restCodeResponse.getData()).get(0)).getId();
            if (this.isFirstLoad) {
                fetchStreamInfo(this.liveContentInfo.getSchedule(), 1, "savePlan");
            } else {
                fetchStreamInfo(String.valueOf(this.match.getId()), 1, "savePlan");
            }
        } else {
            requestStartLive();
        }
    }

    /**
     * 关闭摄像机推流
     */
    private void stopDevicePush() {
        if (this.cameraDevice == null) {
            dismissLoadDialog();
            return;
        }
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam();
        deviceSerialParam.setScheduleId(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
        deviceSerialParam.setSerialNumber(this.cameraDevice.getSerialNumber());
        LiveService.getInstance().stopDevicePush(GsonUtil.toJson(deviceSerialParam)).subscribe(restCodeResponse -> onStopPushResult(restCodeResponse), throwable -> onStopPushError(throwable));
    }

    /**
     * 关闭浮窗
     */
    private void closeFloatingWindow(View view) {
        if (this.floatingWindow != null) {
            this.floatingWindow.dismiss();
            if (this.videoView != null) {
                this.videoView.stopPlayback();
                this.videoView = null;
            }
            this.floatingWindow = null;
        }
    }

    /**
     * 结束RY设备推流
     */
    private void stopDevicePushRY() {
        if (this.cameraDevice == null) {
            dismissLoadDialog();
            this.stopDevicePushRYQuietly();
            this.openLiveReviewAndFinish();
            return;
        }
        // Clears the graphic package on the device before stopping, but only when a side is known.
        if (this.gameSide != -1) {
            this.sendGraphicPackageReset(this.gameSide);
        }
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match), StringUtil.isNotEmpty(this.cameraDevice.getSerialNumber()) ? this.cameraDevice.getSerialNumber() : "");
      LiveService.getInstance().stopDevicePushRY(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> this.onStopStreamResult(response), throwable -> this.onStopStreamError(throwable));
    }

    /**
     * A failed info call marks the row offline the same way as a negative answer.
     */
    private void onDeviceInfoError(CameraDeviceEntry cameraDeviceEntry, Throwable throwable) {
        updateDeviceOnline(0, cameraDeviceEntry, null);
    }
    /**
     * Passed to MarkPreparePop so the popup can show or hide the activity's dialog.
     */
    private void toggleDialog(boolean show) {
        if (show) {
            showDialog();
        } else {
            dismissDialog();
        }
    }

    /**
     * Same cleanup as a failed save: close the dialog and tell the device to stop.
     */
    private void onSavePlanError(Throwable throwable) {
        dismissLoadDialog();
        stopLiveDevice(true);
    }

    /**
     * Fire-and-forget stop sent when no device is selected; the response is ignored and errors are
     * only printed.
     */
    private void stopDevicePushRYQuietly(){
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam();
        deviceSerialParam.setScheduleId(ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
        LiveService.getInstance().stopDevicePushRY(GsonUtil.toJson(deviceSerialParam)).subscribe(restCodeResponse -> {
        }, throwable -> throwable.printStackTrace());
    }
    /**
     * 静音/取消静音
     */
    private void toggleMute(ImageView iv, View view) {
        if (this.isAutoStart) {
            // When isAutoStart is true the click unmutes; when it is false the click mutes. The
            // flag then flips, so it always holds the opposite of the state just applied.
            this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            iv.setImageResource(R.drawable.icon_float_window_voice);
        } else {
            this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            iv.setImageResource(R.drawable.icon_float_window_voice_mute);
        }
        this.isAutoStart = !this.isAutoStart;
    }

    /**
     * 结束上一次直播
     */
    private void stopLastLive(String side) {
        showLoadDialog();
        DeviceSerialParam deviceSerialParam = new DeviceSerialParam(this.cameraDevice.getSerialNumber());
        deviceSerialParam.setType(String.valueOf(this.cameraDevice.getType()));
        LiveService.getInstance().stopLastLive(GsonUtil.toJson(deviceSerialParam)).subscribe(response -> onStopLastLiveResult(side, response), throwable -> onStopLastLiveError(throwable));
    }

    /**
     * One info request per type-1 device; the result or error updates only that device's row.
     */
    private void fetchDeviceInfo(CameraDeviceEntry camera) {
        LiveService.getInstance().getRYDeviceInfo(camera.getSerialNumber()).subscribe(response -> onDeviceInfoResult(camera, response), throwable -> onDeviceInfoError(camera, throwable));
    }

    /**
     * Debounced stop with an empty side, so the preview is stopped and not restarted.
     */
    private void onStopPreLiveClick() {
        if (!AppUtils.isFastDoubleClick(500)) {
            stopPreLive("");
        }
    }

    /**
     * Sends the record code saved by startRecord. Success shows a toast and failures are only
     * printed.
     */
    private void stopRecord() {
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = this.cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "stoprecord";
        deviceCmdParam.paramDTO = new DeviceStopRecordParam(this.lastFrom);
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam)).subscribe(response -> {
            if (response.getCode() == 200 && response.getData() != null && response.getData().getCode() == 0) {
                Toaster.show("已停止录制");
            }
        }, throwable -> throwable.printStackTrace());
    }


    /**
     * 关闭浮窗
     */
    private void closeFloatingWindowAndExit(View view) {
        if (this.floatingWindow != null) {
            this.floatingWindow.dismiss();
            if (this.videoView != null) {
                this.videoView.stopPlayback();
                this.videoView = null;
            }
            this.floatingWindow = null;
        }
        this.enterFullScreen();
    }

    /**
     * Phone live is opened in LiveActivity with the content list on the first-load path, or in
     * MultiLiveActivity with matchList otherwise. The resolution comes from the static
     * LiveManager.resolutionType, and the index of the live item is 0.
     */
    private void startLiveActivity(int roomId, List<LiveMatchContentEntry> liveContent) {
        mIvExchangeAgainst.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        Intent intent = null;
        if (this.isFirstLoad) {
            intent = new Intent(this, LiveActivity.class);
            bundle.putSerializable("liveContent", (Serializable) liveContent);
        } else {
            intent = new Intent(this, MultiLiveActivity.class);
            bundle.putSerializable("matchContent", (Serializable) this.matchList);
        }
        bundle.putInt("resolutionType", LiveManager.resolutionType);
        bundle.putInt("livingIndex", 0);
        bundle.putInt("roomId", roomId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 保存直播计划
     */
    private void savePlan(int studioId, LiveMatchContentEntry liveContent, List<LiveMatchContentEntry> contents) {
        SaveLivePlanParam saveLivePlanParam = new SaveLivePlanParam(studioId, this.liveType, contents);
        LiveService.getInstance().saveLivePlan(GsonUtil.toJson(saveLivePlanParam)).subscribe(response -> this.onSavePlanResult(contents, liveContent, studioId, response), throwable -> this.onSavePlanError(throwable));
    }

    /**
     * 导航到直播页面
     */
    private void navigateToLive() {
        if (this.isFirstLoad) {
            this.liveContents.clear();
            this.liveContents.add(ParamFormatUtil.assembleNavToLiveActivityData(this.studioInfo, this.liveScdContentTvLivePrice.getText().toString()));
        } else {
            this.matchList.clear();
            this.matchList.add(this.match);
        }
        Bundle bundle = new Bundle();
        Intent intent = null;
        if (this.isFirstLoad) {
            intent = new Intent(this, LiveActivity.class);
            bundle.putSerializable("liveContent", (Serializable) this.liveContents);
        } else {
            intent = new Intent(this, MultiLiveActivity.class);
            bundle.putSerializable("matchContent", (Serializable) this.matchList);
        }
        bundle.putInt("resolutionType", LiveManager.resolutionType);
        bundle.putInt("livingIndex", 0);
        bundle.putInt("roomId", this.studioInfo.getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 根据类型打开录播详情页面并关闭当前Activity
     */
    private void openLiveReviewAndFinish() {
        if (this.isFirstLoad) {
            String aType = "";
            if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
                aType = LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType();
            }
            Map<String, Object> map = new HashMap<>();
            map.put("scheduleId", ParamFormatUtil.getScheduleIdStr(this.liveContentInfo, this.studioInfo, this.match));
            map.put("adminType", aType);
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveReview", map);
        } else {
            Map<String, Object> map = new HashMap<>();
            long id;
            // The match id comes from matchList first and then from match, with 0 when neither is
            // set.
            if (!CollectionUtil.isEmpty(this.matchList)) {
                id = this.matchList.get(0).getId();
            } else {
                id = this.match != null ? this.match.getId() : 0L;
            }
            map.put("scheduleId", id);
            map.put("adminType", "");
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("LiveReviewNew", map);
        }
        EventBus.getDefault().post(new CommonEventBusEvent("league_schedule_has_changed"));
        finish();
    }
    /**
     * The single-entry content list sent with savePlan; each room creation refills it.
     */
    private List<LiveMatchContentEntry> matchContentList = new ArrayList<>();
    private String gameCode;

    //有直播内容但未设置当前直播内容时，组装当前直播内容
    private void ensureCurrentLiveContent() {
        if (!CollectionUtil.isEmpty(studioInfo.getLiveContentList()) && studioInfo.getCurrentLiveContent() == null) {
            studioInfo.setCurrentLiveContent(ParamFormatUtil.assembleCurrentLiveContentData(studioInfo));
        }
    }

    //处理设备信息，记录设备上的比赛编码
    private void handleCameraDeviceResponse(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null
                && !CollectionUtil.isEmpty(((CameraDeviceEntry) response.getData()).getGames())) {
            List<CameraDeviceSideEntry> games = ((CameraDeviceEntry) response.getData()).getGames();
            KLog.e("zzz", "Games=" + GsonUtil.toJson(games));
            //取编码长度为10的比赛
            List<CameraDeviceSideEntry> codeList = Stream.of(games)
                    .filter(sideEntry -> sideEntry.getGameCode().length() == 10).toList();
            if (!CollectionUtil.isEmpty(codeList)) {
                gameCode = codeList.get(0).getGameCode();
                KLog.e("zzz", "getGameCode=" + gameCode);
            }
            // Side detection needs studioInfo on the first-load path and both match and studioInfo
            // otherwise; without them gameSide stays as it was.
            if (isFirstLoad) {
                if (studioInfo != null) {
                    updateGameSide(games);
                }
            } else if (match != null && studioInfo != null) {
                updateGameSide(games);
            }
        }
    }

    /**
     * Start path for type-1 devices from the prepare button. When overlay permission is missing
     * the user is sent to settings and startLive is not called; onActivityResult then shows the
     * floating window, not the device popup.
     */
    private void checkLiveUrlAndStart() {
        if (StringUtil.isEmpty(devicePullUrl)) {
            Toaster.show("拉流地址为空");

        } else {
            if (!checkOverlayPermission()) startLive();

        }
    }

    //切换左右界面,更新UI
    private void updateTabView(boolean before, int type) {
        // With before true the three-way tab is shown, the chosen tab's label turns dark and bold,
        // and its underline appears. With before false, used once a studio exists, the tab is
        // hidden and the fixed live-type label is shown instead.
        if (before) {
            liveScdContentRelTab.setVisibility(View.VISIBLE);
            liveScdContentTvLiveType.setVisibility(View.GONE);
            // Any type other than 0 or 1 selects device mode, so updateTabView(true, 5) behaves
            // like 2.
            if (type == 0) {
                //左手工录入
                liveType = 0;
                liveScdContentTvPhoneLive.setTextColor(AppUtils.getColor(R.color.color_222222));
                liveScdContentTvPhoneLive.setTypeface(Typeface.SERIF, Typeface.BOLD);
                liveScdContentLinePhoneLive.setVisibility(View.VISIBLE);
                liveScdContentTvRtmpLive.setTextColor(AppUtils.getColor(R.color.color_999999));
                liveScdContentTvRtmpLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveScdContentLineRtmpLive.setVisibility(View.INVISIBLE);
                liveScdContentTvDeviceLive.setTextColor(AppUtils.getColor(R.color.color_999999));
                liveScdContentTvDeviceLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveScdContentLineDeviceLive.setVisibility(View.INVISIBLE);

                liveScdContentRelLeftPage.setVisibility(View.VISIBLE);
                liveScdContentRelRightPage.setVisibility(View.GONE);
                liveScdContentRelDevicePage.setVisibility(View.GONE);

            } else if (type == 1) {
                //中RTMP推流
                liveType = 1;

                liveScdContentTvPhoneLive.setTextColor(AppUtils.getColor(R.color.color_999999));
                liveScdContentTvPhoneLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveScdContentLinePhoneLive.setVisibility(View.INVISIBLE);
                liveScdContentTvRtmpLive.setTextColor(AppUtils.getColor(R.color.color_222222));
                liveScdContentTvRtmpLive.setTypeface(Typeface.SERIF, Typeface.BOLD);
                liveScdContentLineRtmpLive.setVisibility(View.VISIBLE);
                liveScdContentTvDeviceLive.setTextColor(AppUtils.getColor(R.color.color_999999));
                liveScdContentTvDeviceLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveScdContentLineDeviceLive.setVisibility(View.INVISIBLE);

                liveScdContentRelLeftPage.setVisibility(View.GONE);
                liveScdContentRelRightPage.setVisibility(View.VISIBLE);
                liveScdContentRelDevicePage.setVisibility(View.GONE);

            } else {
                //右设备直播
                liveType = 2;

                liveScdContentTvPhoneLive.setTextColor(AppUtils.getColor(R.color.color_999999));
                liveScdContentTvPhoneLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveScdContentLinePhoneLive.setVisibility(View.INVISIBLE);
                liveScdContentTvRtmpLive.setTextColor(AppUtils.getColor(R.color.color_999999));
                liveScdContentTvRtmpLive.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                liveScdContentLineRtmpLive.setVisibility(View.INVISIBLE);
                liveScdContentTvDeviceLive.setTextColor(AppUtils.getColor(R.color.color_222222));
                liveScdContentTvDeviceLive.setTypeface(Typeface.SERIF, Typeface.BOLD);
                liveScdContentLineDeviceLive.setVisibility(View.VISIBLE);

                liveScdContentRelLeftPage.setVisibility(View.GONE);
                liveScdContentRelRightPage.setVisibility(View.GONE);
                liveScdContentRelDevicePage.setVisibility(View.VISIBLE);

                // The custom watermark block is made visible only for device mode on a
                // match-driven page; it is never hidden here again.
                if (!isFirstLoad) {
                    mRelDeviceCustomWatermark.setVisibility(View.VISIBLE);
                }

            }

        } else {
            liveScdContentRelTab.setVisibility(View.GONE);
            liveScdContentTvLiveType.setVisibility(View.VISIBLE);

            if (type == 0) {
                //左手工录入
                liveType = 0;
                liveScdContentRelLeftPage.setVisibility(View.VISIBLE);
                liveScdContentRelRightPage.setVisibility(View.GONE);
                liveScdContentRelDevicePage.setVisibility(View.GONE);

            } else if (type == 1) {
                //中RTMP推流
                liveType = 1;
                liveScdContentRelLeftPage.setVisibility(View.GONE);
                liveScdContentRelRightPage.setVisibility(View.VISIBLE);
                liveScdContentRelDevicePage.setVisibility(View.GONE);

            } else {
                //右设备直播
                liveType = 2;
                liveScdContentRelLeftPage.setVisibility(View.GONE);
                liveScdContentRelRightPage.setVisibility(View.GONE);
                liveScdContentRelDevicePage.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Opens the real-name page, after logging an analytics event under the code "A0401".
     */
    private void openAuthenticationPage() {
        //UMengStatus:打开实名认证
        UmengManager.getInstance().onEvent(this, "A0401");
        HashMap<String, Object> map = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", map);
    }

    /**
     * Checks whether the device is free for the chosen side. 200 goes on to load the push URL and
     * 647 asks whether to end the device's other live. Other codes and errors end silently.
     */
    private void checkDeviceUse2(String side) {
        DeviceSerialParam param = new DeviceSerialParam();
        param.setSerialNumber(cameraDevice.getSerialNumber());
        param.setGameSide(side);
        param.setType(String.valueOf(cameraDevice.getType()));
        LiveService.getInstance().checkDeviceUse(GsonUtil.toJson(param))
                .subscribe(response -> handleDeviceStatusResponse(side, response), err -> err.printStackTrace());
    }

    //获取比赛列表
    private void handleMatchListResponse(RestCodeResponse response) {

        // Shows the picker only when the team-match list is non-empty; the dialog from
        // loadTeamMatch closes in both cases.
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection<?>) response.getData())) {
            showExchangeAgainstPop((List<MatchListEntry>) response.getData());
        } else {
            Toaster.show("暂无比赛数据");
        }
        dismissLoadDialog();

    }

    /**
     * Clears the device's graphic package for the given side over a fresh socket. The socket is
     * reopened against the device's URL, the side packet is sent 800 ms later and the cutout
     * packet 200 ms after that, which gives the connection time to open. A side of 3 is sent as 0.
     */
    private void sendGraphicPackageReset(int gameSide) {
        if (cameraDevice == null || !StringUtil.isNotEmpty(cameraDevice.getSerialNumber()))
            return;
        // The socket is closed first so the connect targets this device even if another one was
        // connected.
        SocketManager.getInstance().close();
        SocketManager.getInstance().connect(AppUtils.getSocketUrl(cameraDevice.getSerialNumber()));
        //清空设备端的图文包，延时等待连接建立
        handler.postDelayed(() -> DeviceConstants.send(13, "graphicpackage", new GraphicPackageNullRequest(gameSide == 3 ? 0 : gameSide)), 800);
        handler.postDelayed(() -> DeviceConstants.send(13, "graphicpackage", new GraphicPackageNullCutoutRequest()), 1000);
        // On the first-load path the device's time-patch location is also fetched and written
        // back.
        if (isFirstLoad) requestDeviceTimePatch();
    }

    /**
     * Writes only while the RY device popup is on screen; otherwise the tip is dropped.
     */
    private void updatePopupTip(String tip, boolean loadAgain) {
        if (customPop != null && customPop.isShow() && devicePrePop != null) {
            devicePrePop.updateTipText(tip, loadAgain);
        }
    }

    //检查浮窗权限，没有则跳转设置页申请
    private boolean checkOverlayPermission() {
        // Returns true when it had to send the user to the overlay settings page, and callers then
        // stop. Below API 23 it always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 117);
            return true;
        }
        return false;
    }

    /**
     * Cancels the pending device-command callbacks before the match is switched, so answers for
     * the old match do not update the popup.
     */
    private void unsubscribeAll() {
        if (createRoomSubscription != null) createRoomSubscription.unsubscribe();
        if (authStatusSubscription != null) authStatusSubscription.unsubscribe();
        if (cmdSubscription != null) cmdSubscription.unsubscribe();
        if (deviceSubscription != null) deviceSubscription.unsubscribe();
        if (cameraSubscription != null) cameraSubscription.unsubscribe();
    }

    /**
     * Sends the location back to the server for this schedule and device; the result is ignored.
     */
    private void updateDeviceTimePatch(String location) {
        DeviceSerialParam param = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), cameraDevice.getSerialNumber());
        param.setLocation(location);
        LiveService.getInstance().updateDeviceTimePatchInfo(GsonUtil.toJson(param))
                .subscribe(response -> {
                }, err -> err.printStackTrace());
    }

    /**
     * Shows the error as the device popup's tip with reload enabled. It tells a missing network
     * apart from a server error.
     */
    private void showNetworkError() {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            // Inside the network-available branch the failure is reported as a server error.
            updatePopupTip(StringUtil.getStringId(R.string.service_error), true);
        } else {
            updatePopupTip(StringUtil.getStringId(R.string.network_error_try), true);
        }
    }

    /**
     * Creates the live room. The first-load path needs a season in leagueInfo; the match path
     * needs a non-empty participant list. Either lack stops with a toast before any dialog opens.
     */
    private void createLiveRoom() {
        if (isFirstLoad) {
            // leagueInfo comes from LeagueManageHelper in initView, so a page opened outside
            // league management may not have it.
            if (leagueInfo == null || leagueInfo.getSeason() == null) {
                Toaster.show("暂无赛季数据");
                return;
            }
        } else {
            if (match == null || CollectionUtil.isEmpty(match.getParticipantList())) {
                Toaster.show("暂无对阵数据");
                return;
            }
        }
        showLoadDialog();

        //从缓存中读取赠送礼物的开关状态和默认欢迎语
        allowSwipe = MMKVUtil.getBoolean("live_setting_gift_switch", true);
        // initView resets both MMKV values to true and "" each time the page opens, so these reads
        // return those values unless the settings page has changed them meanwhile.
        defaultValue = MMKVUtil.getString("live_setting_welcome_msg");
        String param;
        if (isFirstLoad) {
            param = ParamFormatUtil.createRoomParamJson(liveContentInfo, studioInfo,
                    leagueInfo.getLeague().getLeagueId().intValue(),
                    leagueInfo.getSeason().getSeasonId().intValue(), allowSwipe, defaultValue);

        } else {
            // Reads participants 0 and 1 as the two sides of the room.
            param = ParamFormatUtil.createRoomParamJson(((ParticipantListEntry) match.getParticipantList().get(0)).getParticipantName(),
                    ((ParticipantListEntry) match.getParticipantList().get(1)).getParticipantName(), match.getId(),
                    AssistantSharedPreferenceUtils.getUserSelectedCompId(this),
                    AssistantSharedPreferenceUtils.getCompSeasonId(this), allowSwipe, defaultValue);

        }
        // Success goes to handleCreateRoomResponse, which saves the plan; failure stops the
        // device.
        LiveService.getInstance()
                .createLiveRoom(param)
                .subscribe(response -> handleCreateRoomResponse(response)
                        , err -> onCreateRoomError(err));
    }

    /**
     * On success a wait popup is shown that cannot be dismissed by touch or back. When it closes
     * the permission check runs with index -1, which leads to navigateToLive.
     */
    private void handleReplaceLiveResponse(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // -1 makes checkPermissions call navigateToLive, not
                            // startLiveActivity.
                            checkPermissions(-1, null);
                        }
                    })
                    .asCustom(new ReplaceWaitPop(this)).show();
        } else {
            Toaster.show(response.getMessage());
        }
    }

    private void handleReplaceLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("数据有误，请重试");
    }

    private void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText("", text);
            cm.setPrimaryClip(mClipData);
            Toaster.show("复制成功");
        }
    }

    /**
     * Asks the server to hand the current live content to this user; it needs studioInfo with a
     * current content.
     */
    private void replaceLive() {
        showLoadDialog();
        LiveService.getInstance().replaceOtherLive(studioInfo.getCurrentLiveContent().getId())
                .subscribe(res -> handleReplaceLiveResponse(res),
                        err -> handleReplaceLiveError(err));
    }

    /**
     * Picks between the two watermark labels by whether subtitles are stored locally for the
     * current match.
     */
    private void resetWatermarkLabel() {
        if (match != null) {
            List<MatchSubtitles> titles = MatchSubtitlesBiz.queryMatchSubtitles(match.getId());
            if (!CollectionUtil.isEmpty(titles)) {
                mTvChooseWatermark.setText("记录比分条数据");
            } else {
                mTvChooseWatermark.setText("选择比分条");
            }
        }
    }

    /**
     * While the device button shows "结束直播" the label asks to record score-bar data. Otherwise it
     * shows the sport name for the stored subtitle type, where an unknown type gives the default
     * label.
     */
    private void refreshWatermarkLabel() {
        if (match != null) {
            String watermarkStr = "";
            List<MatchSubtitles> titles = MatchSubtitlesBiz.queryMatchSubtitles(match.getId());
            if (!CollectionUtil.isEmpty(titles)) {
                if (TextUtils.equals(liveScdContentTvDeviceStartOrEnd.getText().toString(), "结束直播")) {
                    mTvChooseWatermark.setText("记录比分条数据");
                    return;
                }
                // Only the first stored subtitle is read.
                int type = titles.get(0).getType();
                watermarkStr = getSportName(type);
                mTvChooseWatermark.setText(watermarkStr);
            } else {
                mTvChooseWatermark.setText("选择比分条");
            }
        }
    }

    private void handleMatchDataError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("获取比赛数据失败");
    }

    /**
     * Ends a device live normally. from is "endDevice" or "cancelDevice" and decides in
     * handleStopLiveResponse whether the page stays or goes to review.
     */
    private void endLiveSession(String from) {
        if (studioInfo == null || studioInfo.getCurrentLiveContent() == null) {
            Toaster.show("数据有误，请重试");
            return;
        }
        showLoadDialog();
        int studioId = studioInfo.getId();
        //走结束直播流程
        LiveService.getInstance().endLive(
                GsonUtil.toJson(new EndLiveParam(studioId, String.valueOf(studioInfo.getCurrentLiveContent().getId()),
                        EndLiveParam.NORMAL_END)))
                .subscribe(response -> handleStopLiveResponse(from, response),
                        err -> {
                            onCloseLiveError(err);
                        });
    }

    /**
     * Confirms the type-0 device push. createLiveRoom opens its own dialog, so this one is closed
     * first.
     */
    private void handlePushResponse(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            //确认推流成功，创建直播间
            createLiveRoom();

        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "推流失败");
        }
    }

    /**
     * Refreshes cardStatus on each onResume; errors are only printed, so the old value stays.
     */
    private void fetchAuthenticationStatus() {
        AuthenticationService.getInstance().getAuthenticationStatus()
                .subscribe(response -> saveCardStatus(response), err -> err.printStackTrace());
    }

    /**
     * The liveType argument is separate from the field; 0 fills the phone pull URL and 1 fills the
     * push-stream details. from is a tag passed through to onStreamInfoLoaded.
     */
    private void fetchStreamInfo(String scheduleId, int liveType, String from) {
        showLoadDialog();
        LiveService.getInstance().getStreamInfoByBasket(scheduleId, 1, isFirstLoad)
                .subscribe((response) -> onStreamInfoLoaded(liveType, from, response)
                        , err -> onPushUrlFetchError(err));
    }

    /**
     * Force-ends a push-stream or phone live. "cancelRtmp" also works before studioInfo exists,
     * using the studio id and plan id saved in onSavePlanResult; the other types need studioInfo
     * with a current content.
     */
    private void forceEndLive(String from) {
        showLoadDialog();
        int studioId;
        String roomName;
        // For "cancelRtmp" the success keeps the page open (see onCloseLiveResult); "endRtmp" and
        // "endPhone" lead to the review page.
        if (from.equals("cancelRtmp")) {
            cancelRtmpFlag = true;
            studioId = studioInfo != null ? studioInfo.getId() : fallbackStudioId;
            roomName = studioInfo != null ?
                    String.valueOf(studioInfo.getCurrentLiveContent().getId())
                    : deviceName;

        } else {
            cancelRtmpFlag = false;
            studioId = studioInfo.getId();
            roomName = String.valueOf(studioInfo.getCurrentLiveContent().getId());
        }
        LiveService.getInstance().endLive(
                GsonUtil.toJson(new EndLiveParam(studioId, roomName,
                        EndLiveParam.FORCE_END)))
                .subscribe((response) -> onCloseLiveResult(response)
                        , (err) -> onCloseLiveLaterError(err));
    }

    /**
     * Compares the device game's code with the schedule id string that every device call sends.
     */
    private boolean isSameSchedule(CameraDeviceSideEntry sideEntry) {
        return sideEntry.getGameCode().equals(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
    }

    /**
     * A no-op unless a refresh is in progress, so it can be called after any load.
     */
    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null response or null data leaves the previous status in place.
     */
    private void saveCardStatus(RestCodeResponse response) {
        if (response != null && response.getData() != null) {
            AuthenticationIdentifyStatus invitation = (AuthenticationIdentifyStatus) response.getData();
            cardStatus = invitation.getCardStatus();
        }
    }

    private void requestVerifyStatus() {
        AccountService.getInstance().getVerifyStatus()
                .subscribe(response -> {
                    onVerifyStatusLoaded(response);
                }, Throwable::printStackTrace);
    }

    /**
     * Only a 200 with data replaces verifyStatus, so it stays null until a successful answer
     * arrives.
     */
    private void onVerifyStatusLoaded(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            verifyStatus = (VerifyStatusEntry) response.getData();
        }
    }

    /**
     * Sends the current welcome message and gift switch for the existing studio without waiting;
     * used before continuing or taking over a phone live on the first-load path.
     */
    private void createLiveRoomQuietly() {
        RoomSettingParam roomSettingParam = new RoomSettingParam(studioInfo.getId(), defaultValue, allowSwipe);
        LiveService.getInstance()
                .createLiveRoom(GsonUtil.toJson(roomSettingParam))
                .subscribe((response) -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Team matches are looked up by the parent match id; 0 means there is none and a toast is
     * shown.
     */
    private void loadTeamMatch() {
        long parentId = match.getParentMatchId();
        if (parentId == 0L) {
            Toaster.show("暂无数据");
            return;
        }
        showLoadDialog();
        LiveService.getInstance()
                .getTeamMatch(GsonUtil.toJson(new ParentMatchIdParam(parentId)))
                .subscribe(this::handleMatchListResponse,
                        this::handleMatchDataError);
    }

    /**
     * Fills the header from liveContentInfo; an empty price is shown as "0" and an empty time as
     * "".
     */
    private void showLiveInfo() {
        liveScdContentTvLiveTime.setText(!TextUtils.isEmpty(liveContentInfo.getLiveTime()) ? TimeUtil.ymdhmCNFormat(liveContentInfo.getLiveTime()) : "");
        liveScdContentTvLivePrice.setText(!TextUtils.isEmpty(liveContentInfo.getLivePrice()) ? liveContentInfo.getLivePrice() : "0");
        liveScdContentTvHomeTeamName.setText(liveContentInfo.getHomeTeamName());
        liveScdContentTvAwayTeamName.setText(liveContentInfo.getAwayTeamName());
        LogoGlide.team(liveContentInfo.getHomeTeamLogo()).into(liveScdContentIvHomeTeamLogo);
        LogoGlide.team(liveContentInfo.getAwayTeamLogo()).into(liveScdContentIvAwayTeamLogo);
    }

    /**
     * The second argument is 1 on the first-load path and 2 on the match path. from is passed on
     * to onDeviceLoaded.
     */
    private void loadLivingCameraDevice(long scheduleId, String from) {
        LiveService.getInstance().getLivingCameraDevice(scheduleId, isFirstLoad ? 1 : 2)
                .subscribe(response -> {
                    onDeviceLoaded(from, response);
                }, e -> {
                    onDeviceError(e);
                });
    }

    /**
     * Loads the league's devices; errors only end the refresh.
     */
    private void loadCameraDeviceList() {
        LiveService.getInstance().getCameraDeviceList(leagueId)
                .subscribe(response -> {
                    handleDeviceListResponse(response);
                }, e -> {
                    dismissLiveOnError(e);
                });
    }

    /**
     * gameSide becomes the side of the first device game whose code is this schedule's id, and
     * stays unchanged when none matches. On the first-load path, sides 0 and 3 make the adapter
     * show the time-patch control.
     */
    private void updateGameSide(List<CameraDeviceSideEntry> games) {
        List<CameraDeviceSideEntry> videoSide = Stream.of(games)
                .filter(ScheduleLiveContentActivity.this::isSameSchedule).toList();
        if (!CollectionUtil.isEmpty(videoSide)) {
            gameSide = videoSide.get(0).getGameSide();
            KLog.e("zzz", "mGameSide=" + gameSide);
        }
        if (isFirstLoad) {
            if (gameSide == 0 || gameSide == 3) {
                cameraAdapter.showTimePatch();
            }
        }
    }

    /**
     * First step of switching a type-1 device's mode. It sends stopshootrec for gameSide 1, then
     * handleStopRecognitionResponse sends it for gameSide 2, then handleRecognitionOnResponse sets
     * the camera mode, and handleGameSideResponse and handleStreamUrlResponse start the device
     * live. side is passed through every step unchanged.
     */
    private void stopGoalRecognition(int side) {
        updatePopupTip("关闭进球识别模式", false);
        DeviceCmdParam.DeviceStopShootParam stopShootParam = new DeviceCmdParam.DeviceStopShootParam();
        stopShootParam.gameSide = 1;
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "stopshootrec";
        deviceCmdParam.paramDTO = stopShootParam;
        createRoomSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam))
                .subscribe(response -> {
                    handleStopRecognitionResponse(side, response);
                }, this::onLoadNetworkError);
    }

    /**
     * Outcome of a type-1 device push. Success creates the room; failure shows the server message
     * or a default text and stops the device.
     */
    private void onPushResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            createLiveRoom();
        } else {
            if (response.getMessage() != null) {
                Toaster.show(response.getMessage());
            } else {
                Toaster.show("推流失败");
            }
            stopLiveDevice(true);
        }
    }

    /**
     * Unlike onPushErrorStopDevice, this error path does not tell the device to stop.
     */
    private void onPushError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("推流异常");
        KLog.e("zzz", "推流异常===" + e.getMessage());
        e.printStackTrace();
    }

    private void onPushErrorStopDevice(Throwable e) {
        dismissLoadDialog();
        stopLiveDevice(true);
        Toaster.show("推流异常");
        KLog.e("zzz", "推流异常===" + e.getMessage());
        e.printStackTrace();
    }

    // Maps the device's court sides and push states to a side mode code
    private String getSideMode(List<CameraDeviceSideEntry> games) {
        String defaultType = "3";
        int size = games.size();
        // With one game, "左" (left) maps to "2" when that side is pushing and to "1" when it is
        // not, and "右" (right) maps the other way round. Any other side text gives "3".
        if (size == 1) {
            CameraDeviceSideEntry gameSide = games.get(0);
            if (gameSide.isPush()) {
                if (gameSide.side().equals("左")) {
                    return "2";
                } else if (gameSide.side().equals("右")) {
                    return "1";
                } else {
                    return defaultType;
                }
            } else {
                if (gameSide.side().equals("左")) {
                    return "1";
                } else if (gameSide.side().equals("右")) {
                    return "2";
                } else {
                    return defaultType;
                }
            }
        } else if (games.size() == 2) {
            // With two games and the first not pushing, the first game's side decides: "左" gives
            // "1" and anything else "2". With the first pushing, a pushing second game gives "3";
            // otherwise the second game's side decides the same way.
            CameraDeviceSideEntry leftSide = games.get(0);
            CameraDeviceSideEntry rightSide = games.get(1);
            if (leftSide.isPush()) {
                if (rightSide.isPush()) {
                    return defaultType;
                } else {
                    if (rightSide.side().equals("左")) {
                        return "1";
                    } else {
                        return "2";
                    }
                }
            } else {
                if (leftSide.side().equals("左")) {
                    return "1";
                } else {
                    return "2";
                }
            }
        } else {
            // Three or more games give "0", which startLive rejects as a data error.
            return "0";
        }
    }

    /**
     * On success the load dialog stays open, because startDevicePush continues the same flow. It
     * is only dismissed here on failure.
     */
    private void onPushUrlLoaded(String side, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            String pushUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            startDevicePush(pushUrl, side);
        } else {
            dismissLoadDialog();
            if (response.getMessage() != null) {
                Toaster.show(response.getMessage());
            } else {
                Toaster.show("获取推流地址失败");
            }
        }
    }

    private void onPushUrlError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("获取推流地址异常");
    }

    /**
     * First step of pushing a type-0 device after the side check; the dialog it opens is closed by
     * the push result or an error.
     */
    private void loadStreamInfo(String side) {
        showLoadDialog();
        LiveService.getInstance().getStreamInfoByBasket(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), 1, isFirstLoad)
                .subscribe(response -> {
                    onPushUrlLoaded(side, response);
                }, e -> {
                    onPushUrlError(e);
                });
    }

    /**
     * Used by the small window's full-screen button; it returns early once the activity is
     * finishing so no window is attached to a closing page.
     */
    private void enterFullScreen() {
        if (isFinishing()) {
            return;
        }
        StatusBarUtil.full(this, true);
        showSecondaryFloatingWindow();
    }

    /**
     * The schedule id is parsed from liveContentInfo when present, otherwise taken from
     * studioInfo's current content, so one of the two must be set.
     */
    private void setSchedulePrice(String price) {
        showLoadDialog();
        ScdLiveContentInfoEntry entry = liveContentInfo;
        long scheduleId = entry != null ? Long.parseLong(entry.getSchedule()) : studioInfo.getCurrentLiveContent().getSchedule();
        ScheduleService.getInstance().setScheduleConfigPrice(price, scheduleId)
                .subscribe(response -> {
                    onLivePriceResult(price, response);
                }, e -> {
                    onDataLoadError(e);
                });
    }

    /**
     * Shows the device currently living for this schedule. The adapter is cleared and holds only
     * that device, and cameraDevice is set to it. "init" and "refresh" then load URLs: a type-1
     * device gets its info and stream info, a type-0 device its preview URL. "device" only
     * refreshes the extra push URL row.
     */
    private void onDeviceLoaded(String from, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            cameraDevice = (CameraDeviceEntry) response.getData();

            cameraAdapter.getData().clear();
            cameraAdapter.addData((CameraDeviceEntry) response.getData());
            // -2 is the index passed in this single-device view, where -1 is passed after loading
            // the full list.
            cameraAdapter.select(-2);
            if (isFirstLoad) {
                if (gameSide == 0 || gameSide == 3) {
                    cameraAdapter.showTimePatch();
                }
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            liveScdContentTvDeviceManager.setVisibility(View.GONE);
            liveScdContentLlDeviceEmpty.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(cameraPlayUrl)) {
                SpanUtils.with(liveScdContentTvDeviceUrlPull)
                        .append("拉流地址：").setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_666666))
                        .append(cameraPlayUrl).setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_FF6221))
                        .create();
                liveScdContentLlDeviceStreamUrl.setVisibility(View.VISIBLE);
            } else {
                liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
            }
            // Any other from value, such as "device" from startScheduledDeviceLive, skips the URL
            // loading.
            if (TextUtils.equals(from, "init") || TextUtils.equals(from, "refresh")) {
                if (cameraDevice.getType() == 1) {
                    loadDeviceInfo(cameraDevice.getSerialNumber());
                    // The device's synchronized push URLs, or null, are passed on so
                    // handlePushUrlsResponse can show one that differs from this page's own URL.
                    requestStreamInfo(!CollectionUtil.isEmpty(((CameraDeviceEntry) response.getData()).getSynchronizedPushUrl()) ? ((CameraDeviceEntry) response.getData()).getSynchronizedPushUrl() : null);
                } else {
                    requestPreUrl(from);
                }
            } else {
                if (TextUtils.equals(from, "device")) {
                    if (cameraDevice.getType() == 1) {
                        if (StringUtil.isNotEmpty(otherPushUrl)) {
                            liveScdContentTvDeviceOtherPushUrl.setText(otherPushUrl);
                            liveScdContentLlDeviceOtherPushUrl.setVisibility(View.VISIBLE);
                        } else {
                            liveScdContentLlDeviceOtherPushUrl.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            // Code 648 shows a popup that cannot be dismissed; its confirm button leaves the page
            // through onBackPressed.
            if (response.getCode() == 648) {
                new XPopup.Builder(ScheduleLiveContentActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asConfirm("", response.getMessage() != null ? response.getMessage() : "当前设备已被占用", "", "我知道了",
                                this::onBackPressed, () -> {
                                }, true, net.renleria.assistant.R.layout.popup_center_impl_confirm).show();
            }
            liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            liveScdContentLlDeviceEmpty.setVisibility(View.VISIBLE);
        }
        stopRefreshing();
    }

    private void loadDeviceInfo(String serialNumber) {
        LiveService.getInstance().getRYDeviceInfo(serialNumber)
                .subscribe(response -> {
                    handleCameraDeviceResponse(response);
                }, Throwable::printStackTrace);
    }

    private void onStreamInfoLoaded(int type, String from, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            // fullPushUrl and pullUrl are set for both types even though only type 1 shows the
            // push details.
            fullPushUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            pullUrl = ((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl();
            if (type == 1) {
                // ParamFormatUtil.subUrl splits the full push URL into the server part and the
                // stream key shown separately.
                hostUrl = ParamFormatUtil.subUrl("url", ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl());
                streamKey = ParamFormatUtil.subUrl("key", ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl());

                SpanUtils.with(liveScdContentTvFullPushUrl)
                        .append("推流地址：").append(fullPushUrl).create();

                SpanUtils.with(liveScdContentTvHostUrl)
                        .append("服务器地址：").append(hostUrl).create();

                SpanUtils.with(liveScdContentTvUrlKey)
                        .append("串流密钥：").append(streamKey).create();

                SpanUtils.with(liveScdContentTvUrlPull)
                        .append("拉流地址：").append(pullUrl).create();

                liveScdContentScrollViewRightRtmpInfo.setVisibility(View.VISIBLE);

                // "savePlan" and "wait" show the start button for a live not yet started, and
                // "savePlan" also hides the tab row. Any other tag, such as "on", shows the page
                // as already pushing, with the living animation and the stop button.
                if (from.equals("savePlan")) {
                    liveScdContentRelTab.setVisibility(View.GONE);
                    liveScdContentTvLiveType.setText("直播类型：推流直播");
                    liveScdContentTvLiveType.setVisibility(View.VISIBLE);
                    liveScdContentTvRightCancel.setVisibility(View.VISIBLE);
                    liveScdContentTvRightStartOrEnd.setText("开始本场推流直播");
                } else if (from.equals("wait")) {
                    liveScdContentTvRightCancel.setVisibility(View.VISIBLE);
                    liveScdContentTvRightStartOrEnd.setText("开始本场推流直播");
                } else {
                    liveScdContentLlPrepareLive.setVisibility(View.VISIBLE);
                    if (!svgUtils.isShow()) {
                        svgUtils.startAnimator("living");
                    }
                    liveScdContentLlRtmpEndTip.setVisibility(View.VISIBLE);
                    liveScdContentTvRightStartOrEnd.setText("停止推流");
                    liveScdContentTvRightStartOrEnd.setTextColor(AppUtils.getColor(net.renleria.assistant.R.color.color_FD6B3C));
                    liveScdContentTvRightStartOrEnd.setBackground(AppUtils.getDrawable(net.renleria.assistant.R.drawable.shape_trans_6_stroke_fd6b3c_width_05));
                }

            } else if (type == 0) {
                SpanUtils.with(liveScdContentTvPhoneUrlPull)
                        .append("拉流地址：").setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_666666))
                        .append(((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl()).setForegroundColor(AppUtils.getColor(net.renleria.assistant.R.color.color_FF6221))
                        .create();

                liveScdContentLlPhoneStreamUrl.setVisibility(View.VISIBLE);
            }
        } else {
            Toaster.show(response.getMessage());
        }

        // Closed on every outcome, including errors reported by the server.
        dismissLoadDialog();
    }

    private void onPushUrlFetchError(Throwable e) {
        dismissLoadDialog();
        Toaster.show("获取推流地址失败，请返回重试");
    }

    /**
     * Tells the device to stop the live for this schedule; a missing device makes it a no-op.
     * Several failure paths call it so a half-started live is torn down, and its result is
     * ignored.
     */
    private void stopLiveDevice(boolean isShootRec) {
        if (cameraDevice != null) {
            DeviceCmdParam.DeviceStopLiveParam stopLiveParam = new DeviceCmdParam.DeviceStopLiveParam();
            stopLiveParam.gameCode = ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match);
            DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
            deviceCmdParam.serialNumber = cameraDevice.getSerialNumber();
            deviceCmdParam.cmd = "stoplive";
            deviceCmdParam.shootRec = isShootRec;
            deviceCmdParam.paramDTO = stopLiveParam;
            LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(deviceCmdParam))
                    .subscribe((response) -> {
                    }, Throwable::printStackTrace);
        }
    }

    public static ScdLiveContentInfoEntry getLiveContentInfo(ScheduleLiveContentActivity liveContentActivity) {
        return liveContentActivity.liveContentInfo;
    }
    /**
     * Not read in this class.
     */
    public static final int MODE_DEVICE = 1;

    public static ScdLiveStudioInfoEntry getStudioInfo(ScheduleLiveContentActivity mActivity) {
        return mActivity.studioInfo;
    }

    /**
     * Outcome of starting a push-stream (1) or device (2) live. Phone live does not come here,
     * since onSavePlanResult sends it to checkPermissions.
     */
    private void onStartLiveResponse(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            // Each case turns the page to its live state and reloads the studio with a tag ("rtmp"
            // or "device") that decides the next step in handleStudioInfoResponse.
            switch (liveType) {
                case 1:
                    mIvExchangeAgainst.setVisibility(View.GONE);
                    liveScdContentTvRightCancel.setVisibility(View.GONE);
                    liveScdContentLlRtmpEndTip.setVisibility(View.VISIBLE);
                    liveScdContentTvRightStartOrEnd.setText("停止推流");
                    liveScdContentTvRightStartOrEnd.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
                    liveScdContentTvRightStartOrEnd.setBackground(AppUtils.getDrawable(R.drawable.shape_trans_6_stroke_fd6b3c_width_05));
                    liveScdContentRelTab.setVisibility(View.GONE);
                    liveScdContentTvLiveType.setText("直播类型：推流直播");
                    liveScdContentTvLiveType.setVisibility(View.VISIBLE);
                    loadStudioInfo("rtmp");
                    break;
                case 2:
                    Toaster.show("开播成功");
                    mIvExchangeAgainst.setVisibility(View.GONE);
                    resetWatermarkLabel();
                    liveScdContentTvDeviceStartOrEnd.setText("结束直播");
                    liveScdContentTvDeviceTitle.setText("当前使用的直播设备");
                    liveScdContentRelTab.setVisibility(View.GONE);
                    liveScdContentTvLiveType.setText("直播类型：智能直播");
                    liveScdContentTvLiveType.setVisibility(View.VISIBLE);
                    loadStudioInfo("device");
                    break;
            }
        } else {
            // A failed start also tells the device to stop, since its push may already be running.
            Toaster.show(response.getMessage() != null? response.getMessage():"开播失败，请重试");
            stopLiveDevice(true);
        }
    }

    private void applyLiveTypeView() {
        // liveType is stored as text and parsed here. 0 is phone live, 1 push stream and any other
        // value device live.
        if (Integer.parseInt(studioInfo.getCurrentLiveContent().getLiveType()) == 0) {
            //0-手机直播
            fetchStreamInfo(String.valueOf(studioInfo.getCurrentLiveContent().getSchedule()), 0, "init");
            liveScdContentTvLeftEndLive.setVisibility(View.VISIBLE);
            liveScdContentTvLiveType.setText("直播类型：手机直播");
            if (studioInfo.getCurrentLiveContent().getHostUser() != null) {
                HostUser hostUser = studioInfo.getCurrentLiveContent().getHostUser();
                // A host that is the current user gets "继续本场直播". Another host gets "换我来播" with the
                // host's name and phone and the living animation. No host at all also gets
                // "继续本场直播".
                if (hostUser.getUserId().equals(AccountBiz.queryCurrentUserId())) { //如果直播人是自己
                    liveScdContentTvLeftHostUser.setVisibility(View.GONE);
                    liveScdContentTvLeftStartLive.setText("继续本场直播");
                    liveScdContentLlPrepareLive.setVisibility(View.GONE);
                } else {
                    SpanUtils.with(liveScdContentTvLeftHostUser)
                            .append(hostUser.getUserName() + " " + hostUser.getPhone())
                            .setForegroundColor(AppUtils.getColor(R.color.color_666666))
                            .append("    正在直播中")
                            .setForegroundColor(AppUtils.getColor(R.color.color_666666))
                            .create();
                    liveScdContentTvLeftHostUser.setVisibility(View.VISIBLE);
                    liveScdContentTvLeftStartLive.setText("换我来播");

                    liveScdContentLlPrepareLive.setVisibility(View.VISIBLE);
                    if (!svgUtils.isShow()) {
                        svgUtils.startAnimator("living");
                    }
                }
            } else {
                liveScdContentTvLeftHostUser.setVisibility(View.GONE);
                liveScdContentTvLeftStartLive.setText("继续本场直播");
            }

        } else if (Integer.parseInt(studioInfo.getCurrentLiveContent().getLiveType()) == 1) {
            //1-推流直播
            liveScdContentTvLiveType.setText("直播类型：推流直播");
            // A status of 0 loads the details with "wait" (not yet started); any other status uses
            // "on", which shows the page as already pushing.
            fetchStreamInfo(String.valueOf(studioInfo.getCurrentLiveContent().getSchedule()), 1, studioInfo.getCurrentLiveContent().getStatus() == 0 ? "wait" : "on");

        } else {
            //其他-设备直播
            liveScdContentTvLiveType.setText("直播类型：智能直播");
            liveScdContentTvDeviceTitle.setText("当前使用的直播设备");
            loadLivingCameraDevice(studioInfo.getCurrentLiveContent().getSchedule(), "init");
            // Status 1 means living: the end button is shown and cancel hidden. Any other status
            // offers start and cancel.
            if (studioInfo.getCurrentLiveContent().getStatus() == 1) { //直播中
                liveScdContentTvDeviceStartOrEnd.setText("结束直播");
                liveScdContentLlPrepareLive.setVisibility(View.VISIBLE);
                liveScdContentTvDeviceCancel.setVisibility(View.GONE);
                if (!svgUtils.isShow()) {
                    svgUtils.startAnimator("living"); //加载正在直播的动画
                }
            } else {
                liveScdContentLlPrepareLive.setVisibility(View.GONE);
                liveScdContentTvDeviceStartOrEnd.setText("开始直播");
                liveScdContentTvDeviceCancel.setVisibility(View.VISIBLE);
            }
            if (!isFirstLoad) {
                resetWatermarkLabel();
                mRelDeviceCustomWatermark.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onPreviewStartResponse(DeviceCmdParam.DeviceStartLiveParam request, RestCodeResponse rest) {
        // Three checks must all pass: code 200, data present and the device's own code 0. Any
        // failure shows a retryable tip.
        if (rest.getCode() != 200 || rest.getData() == null || ((BaseSocketResponse) rest.getData()).getCode() != 0) {
            updatePopupTip("直播预览开启失败",true);
            return;
        }
        if (customPop != null && customPop.isShow() && devicePrePop != null) {
            devicePrePop.updateTipText("播放直播预览",false);
            devicePrePop.updatePath(cameraPlayUrl);
            // -2 from the popup marks a phone live, which handleStudioInfoResponse uses to skip
            // the automatic recording.
            isPhoneLive = devicePrePop.getAvailableSide() == -2;
            // request.gameSide already holds 0 for full court, so the 3-to-0 mapping in
            // sendGraphicPackageReset leaves it as it is.
            sendGraphicPackageReset(request.gameSide);
        }
    }

    /**
     * 查看流直播状态
     */
    private void requestStreamInfo(List<String> pushUrl) {
        // pushUrl can be null when the device reports no synchronized URLs; the other-URL row is
        // then hidden.
        String scheduleId = ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match);
        LiveService.getInstance().getStreamInfoByBasket(scheduleId, 1, isFirstLoad)
                .subscribe(rest -> handlePushUrlsResponse(pushUrl, rest),
                        throwable -> onStreamInfoError(throwable));
    }

    /**
     * Fills the header from the studio's current content and does nothing when there is none.
     */
    private void bindLiveContent() {
        if (studioInfo.getCurrentLiveContent() != null) {
            liveScdContentTvLiveTime.setText(!TextUtils.isEmpty(studioInfo.getCurrentLiveContent().getLiveTime()) ? TimeUtil.ymdhmCNFormat(studioInfo.getCurrentLiveContent().getLiveTime()) : "");
            liveScdContentTvLivePrice.setText(!TextUtils.isEmpty(studioInfo.getCurrentLiveContent().getLivePrice()) ? studioInfo.getCurrentLiveContent().getLivePrice() : "0");
            liveScdContentTvHomeTeamName.setText(studioInfo.getCurrentLiveContent().getHomeTeamName());
            liveScdContentTvAwayTeamName.setText(studioInfo.getCurrentLiveContent().getAwayTeamName());
            LogoGlide.team(studioInfo.getCurrentLiveContent().getHomeTeamLogo()).into(liveScdContentIvHomeTeamLogo);
            LogoGlide.team(studioInfo.getCurrentLiveContent().getAwayTeamLogo()).into(liveScdContentIvAwayTeamLogo);
        }
    }

    /**
     * Network failure of start live; it also tells the device to stop.
     */
    private void onStartLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("开播失败");
        stopLiveDevice(true);
    }

    /**
     * Fills the header for a match-driven page. The avatar rows and the exchange button need match
     * to be set.
     */
    private void bindMatchInfo() {
        mTvProjectName.setText(match.getProjectName());
        mTvProjectName.setVisibility(View.VISIBLE);
        liveScdContentTvLiveTime.setText(StringUtil.isNotEmpty(match.getMatchTime()) ? TimeUtil.ymdhmCNFormat(match.getMatchTime()) : "");
        liveScdContentLlLivePrice.setVisibility(View.INVISIBLE);
        // Names and avatars are filled only when there are exactly two participants; otherwise the
        // previous views stay.
        if (!CollectionUtil.isEmpty(match.getParticipantList()) && match.getParticipantList().size() == 2) {
            mTvLeftName.setText(match.getParticipantList().get(0).getParticipantName());
            mTvRightName.setText(match.getParticipantList().get(1).getParticipantName());
            if (!CollectionUtil.isEmpty(match.getParticipantList().get(0).getParticipantMemberList())) {
                List<ParticipantMemberListEntry> participantMemberList = match.getParticipantList().get(0).getParticipantMemberList();
                int listSize = participantMemberList.size();
                // One to three members show that many avatars. More members show two avatars and a
                // "+N" badge, so 5 members give two avatars and "+3". A side without members shows
                // the participant's own logo.
                if (listSize == 1) {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoLeft1);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.GONE);
                    mIvLogoLeft3.setVisibility(View.GONE);
                    mRelLogoLeftNumBg.setVisibility(View.GONE);
                } else if (listSize == 2) {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoLeft1);
                    LogoGlide.user(participantMemberList.get(1).getLogo()).into(mIvLogoLeft2);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.VISIBLE);
                    mIvLogoLeft3.setVisibility(View.GONE);
                    mRelLogoLeftNumBg.setVisibility(View.GONE);
                } else if (listSize == 3) {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoLeft1);
                    LogoGlide.user(participantMemberList.get(1).getLogo()).into(mIvLogoLeft2);
                    LogoGlide.user(participantMemberList.get(2).getLogo()).into(mIvLogoLeft3);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.VISIBLE);
                    mIvLogoLeft3.setVisibility(View.VISIBLE);
                    mRelLogoLeftNumBg.setVisibility(View.GONE);
                } else {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoLeft1);
                    LogoGlide.user(participantMemberList.get(1).getLogo()).into(mIvLogoLeft2);
                    mIvLogoLeft1.setVisibility(View.VISIBLE);
                    mIvLogoLeft2.setVisibility(View.VISIBLE);
                    mIvLogoLeft3.setVisibility(View.GONE);
                    mRelLogoLeftNumBg.setVisibility(View.VISIBLE);
                    mTvLogoLeftNum.setText("+" + (listSize - 2));
                }
            } else {
                LogoGlide.user(match.getParticipantList().get(0).getParticipantLogo()).into(mIvLogoLeft1);
                mIvLogoLeft1.setVisibility(View.VISIBLE);
                mIvLogoLeft2.setVisibility(View.GONE);
                mIvLogoLeft3.setVisibility(View.GONE);
                mRelLogoLeftNumBg.setVisibility(View.GONE);
            }
            if (!CollectionUtil.isEmpty(match.getParticipantList().get(1).getParticipantMemberList())) {
                List<ParticipantMemberListEntry> participantMemberList = match.getParticipantList().get(1).getParticipantMemberList();
                int listSize = participantMemberList.size();
                if (listSize == 1) {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoRight1);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.GONE);
                    mIvLogoRight3.setVisibility(View.GONE);
                    mRelLogoRightNumBg.setVisibility(View.GONE);
                } else if (listSize == 2) {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoRight1);
                    LogoGlide.user(participantMemberList.get(1).getLogo()).into(mIvLogoRight2);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.VISIBLE);
                    mIvLogoRight3.setVisibility(View.GONE);
                    mRelLogoRightNumBg.setVisibility(View.GONE);
                } else if (listSize == 3) {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoRight1);
                    LogoGlide.user(participantMemberList.get(1).getLogo()).into(mIvLogoRight2);
                    LogoGlide.user(participantMemberList.get(2).getLogo()).into(mIvLogoRight3);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.VISIBLE);
                    mIvLogoRight3.setVisibility(View.VISIBLE);
                    mRelLogoRightNumBg.setVisibility(View.GONE);
                } else {
                    LogoGlide.user(participantMemberList.get(0).getLogo()).into(mIvLogoRight1);
                    LogoGlide.user(participantMemberList.get(1).getLogo()).into(mIvLogoRight2);
                    mIvLogoRight1.setVisibility(View.VISIBLE);
                    mIvLogoRight2.setVisibility(View.VISIBLE);
                    mIvLogoRight3.setVisibility(View.GONE);
                    mRelLogoRightNumBg.setVisibility(View.VISIBLE);
                    mTvLogoRightNum.setText("+" + (listSize - 2));
                }
            } else {
                LogoGlide.user(match.getParticipantList().get(1).getParticipantLogo()).into(mIvLogoRight1);
                mIvLogoRight1.setVisibility(View.VISIBLE);
                mIvLogoRight2.setVisibility(View.GONE);
                mIvLogoRight3.setVisibility(View.GONE);
                mRelLogoRightNumBg.setVisibility(View.GONE);
            }
        }

        // The exchange button is hidden for competition type 2. For project type 2 it shows only
        // while no studio exists, and every other case hides it.
        if(AssistantSharedPreferenceUtils.getUserSelectedCompType(this) == 2){
            mIvExchangeAgainst.setVisibility(View.GONE);
        }else if(match.getProjectType() == 2){
            mIvExchangeAgainst.setVisibility(studioInfo != null? View.GONE: View.VISIBLE);
        }else{
            mIvExchangeAgainst.setVisibility(View.GONE);
        }

        mLlTeamInfo.setVisibility(View.GONE);
        mLlMemberInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name it does not store the side; it starts the goal-recognition and mode chain
     * that ends with the device live on that side.
     */
    public static void updateSide(ScheduleLiveContentActivity activity, int side) {
        activity.stopGoalRecognition(side);
    }

    public static String setLastFrom(ScheduleLiveContentActivity activity, String lastFrom) {
        activity.lastFrom = lastFrom;
        return lastFrom;
    }

    /**
     * Loads the device preview URL for the schedule; without a device it returns silently. from
     * names the caller: "before", "again", "init", "refresh" or "on", and handlePreviewResponse
     * branches on it.
     */
    private void requestPreUrl(String from) {
        if (cameraDevice == null) return;
        DeviceSerialParam param = new DeviceSerialParam();
        param.setScheduleId(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
        LiveService.getInstance().getPreUrl(GsonUtil.toJson(param)).subscribe(stringRestCodeResponse -> handlePreviewResponse(from, stringRestCodeResponse)
                , throwable -> onPreviewUrlFailed(throwable));
    }

    private void onDeviceError(Throwable throwable) {
        stopRefreshing();
    }
    private List<LiveMatchContentEntry> liveMatchList = new ArrayList<>();
    public static final int SIDE_LEFT = 1;//篮球左半边


    private String resolveSideCode(List<CameraDeviceSideEntry> sides) {
        boolean isPush = false;
        if (CollectionUtil.isEmpty(sides)) {
            return "3";
        }
        if (sides.size() == 1) {
            CameraDeviceSideEntry side0 = sides.get(0);
            isPush = side0.isPush();
            if (isPush) {//选中
                if (side0.side().equals("左")) {
                    return "2";
                } else if (side0.side().equals("右")) {
                    return "1";
                } else {
                    return "-1";
                }
            } else {//没选中
                if (side0.side().equals("左")) {
                    return "1";
                } else if (side0.side().equals("右")) {
                    return "2";
                } else {//全场
                    return "3";
                }
            }
        } else if (sides.size() == 2) {
            CameraDeviceSideEntry side0 = sides.get(0);
            CameraDeviceSideEntry side1 = sides.get(1);
            isPush = side0.isPush();
            if (isPush) {
                if (side1.isPush()) {//都选中
                    return "-1";
                } else if (side1.side().equals("左")) {
                    return "1";
                } else {
                    return "2";
                }
            } else {
                if (side1.isPush() && side1.side().equals("左")) {//选中左边
                    return "2";
                } else {
                    return "1";
                }
            }
        }
        return "3";
    }

    /**
     * The retry tag "again" makes a second empty answer show the retry popup instead of retrying
     * on its own.
     */
    private void retryPreview() {
        requestPreUrl("again");
    }


    /**
     * A failed startlive command is shown as the popup's retryable tip.
     */
    private void handleStreamError(Throwable throwable) {
        showNetworkError();
    }


    /**
     * Shows the small floating window again after the landscape window has gone.
     */
    private void initFullScreen() {
        StatusBarUtil.full(this, false);
        showFloatingWindow();
    }

    public static AudioManager getAudioManager(ScheduleLiveContentActivity activity) {
        return activity.audioManager;
    }

    /**
     * 加载直播间信息
     */
    private void loadStudioInfo(String from) {
        LiveService.getInstance().getScdStudioInfo(ParamFormatUtil.getScheduleIdLon(liveContentInfo, studioInfo, match), isFirstLoad)
                .subscribe(res -> handleStudioInfoResponse(from, res), e -> onDataError(e));
    }


    /**
     * Runs 3 seconds after a 200 or 544 preview start, giving the device time before the URL is
     * read.
     */
    private void requestPreviewBefore() {
        requestPreUrl("before");
    }


    /**
     * 引导弹窗
     */
    private void showVerifyInfoDialog() {
        new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(new CommonCenterPop(ScheduleLiveContentActivity.this, StringUtil.getStringId(R.string.add_verify_info_tip), StringUtil.getStringId(R.string.add_verify_info_text)) {
            @Override
            public void sureClick() {
                dismiss();
                RealNameDataEchoActivity.startRealNameDataEchoActivity(ScheduleLiveContentActivity.this, getVerifyStatus(ScheduleLiveContentActivity.this));
            }
        }).show();
    }

    /**
     * Used by the RY popup's start callback to record the side the user picked.
     */
    public static int setGameSide(ScheduleLiveContentActivity activity, int gameSide) {
        activity.gameSide = gameSide;
        return gameSide;
    }

    /**
     * A URL present: "before" and "again" update or open the prepare popup, "init" and "refresh"
     * show it on the page, and any other tag opens the floating window if overlay permission is
     * there.
     */
    private void handlePreviewResponse(String from, RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() != 200 || response.getData() == null) {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "获取预览地址失败，请重试");
            return;
        }
        // The preview URL counts as present only when the RTMP field is non-null.
        if (((DeviceStreamInfoEntry) response.getData()).getRtmp() != null) {
            cameraPlayUrl = ((DeviceStreamInfoEntry) response.getData()).getRtmp();
            switch (from) {
                case "before":
                case "again":
                    if (previewPopup != null && previewPopup.isShow()) {
                        if (pushPreparePop != null) {
                            if (!TextUtils.isEmpty(cameraPlayUrl)) {
                                pushPreparePop.updatePath(isWatermarkChosen, cameraPlayUrl);
                            }
                        }
                    } else {
                        showPushPreparePop();
                    }
                    break;
                case "init":
                case "refresh":
                    SpanUtils.with(liveScdContentTvDeviceUrlPull).append("拉流地址：").setForegroundColor(AppUtils.getColor(R.color.color_666666))
                            .append(cameraPlayUrl).setForegroundColor(AppUtils.getColor(R.color.color_FF6221)).create();
                    liveScdContentLlDeviceStreamUrl.setVisibility(View.VISIBLE);
                    break;
                default:
                    if (!checkOverlayPermission()) {
                        showFloatingWindow();
                    }
                    break;
            }
        } else {
            // No URL yet: "before" waits another 3 s and retries as "again", and a second miss
            // shows a retry popup. So there is at most one automatic retry.
            switch (from) {
                case "before":
                    showLoadDialog();
                    handler.postDelayed(this::retryPreview, 3000);
                    break;
                case "again":
                    showPreUrlRetryConfirm();
                    break;
                case "init":
                case "refresh":
                    liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
                    break;
                default:
                    Toaster.show("地址为空");
                    break;
            }
        }
    }

    /**
     * Starts the type-1 device live on the chosen side. The push list holds this page's URL first
     * and the extra URL second when one is set.
     */
    private void handleStreamUrlResponse(String scheduleId, int gameSide, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            liveCode = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            cameraPlayUrl = ((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl();
            KLog.e("zzz", "推流地址=" + liveCode);
            KLog.e("zzz", "拉流地址=" + cameraPlayUrl);
            updatePopupTip("开启直播预览", false);

            List<String> pushUrls = new ArrayList<>();
            pushUrls.add(liveCode);

            // otherPushUrl is added only when non-empty, so the list has one or two entries.
            if (StringUtil.isNotEmpty(otherPushUrl)) {
                KLog.e("zzz", "其他的推流地址=" + otherPushUrl);
                pushUrls.add(otherPushUrl);
            }

            DeviceCmdParam.DeviceStartLiveParam startLiveParam = new DeviceCmdParam.DeviceStartLiveParam();
            startLiveParam.gameCode = scheduleId;
            startLiveParam.courtCode = "rmb_1";
            startLiveParam.courtType = 1;
            // Full court (3) goes to the device as 0, and 1 and 2 pass through.
            startLiveParam.gameSide = gameSide == 3 ? 0 : gameSide;
            startLiveParam.gameType = 1;
            startLiveParam.homeTeam = ParamFormatUtil.getHomeTeamName(liveContentInfo, studioInfo, match);
            startLiveParam.visitingTeam = ParamFormatUtil.getAwayTeamName(liveContentInfo, studioInfo, match);
            startLiveParam.pushStream = pushUrls;
            DeviceCmdParam cmdParam = new DeviceCmdParam();
            cmdParam.serialNumber = cameraDevice.getSerialNumber();
            cmdParam.cmd = "startlive";
            cmdParam.paramDTO = startLiveParam;
            // The device's answer goes to onPreviewStartResponse, and a network error is shown as
            // a tip.
            cameraSubscription = LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(cmdParam))
                    .subscribe(subRes -> onPreviewStartResponse(startLiveParam, subRes), e -> handleStreamError(e));
        } else {
            updatePopupTip("推拉流地址获取失败", true);
        }
    }


    /**
     * "cancelDevice" asks about cancelling the device live and any other type about ending it.
     * Confirming runs endLiveSession with the same type.
     */
    private void showReplaceConfirm(String type) {
        new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(new LiveReplacePop(ScheduleLiveContentActivity.this, type.equals("cancelDevice") ? "是否确定取消设备直播？" : "是否确定结束直播？") {
            @Override
            public void sureClick() {
                dismiss();
                forwardStopLive(ScheduleLiveContentActivity.this, type);
            }
        }).show();
    }


    /**
     * Despite the name it writes devicePullUrl, the type-1 pull URL.
     */
    public static String setStreamKey(ScheduleLiveContentActivity activity, String streamKey) {
        activity.devicePullUrl = streamKey;
        return streamKey;
    }

    /**
     * Reads the device's time-patch location; onTimePatchResult converts it and writes it back.
     */
    private void requestDeviceTimePatch() {
        DeviceSerialParam param = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), cameraDevice.getSerialNumber());
        LiveService.getInstance().getDeviceTimePatchInfo(GsonUtil.toJson(param)).subscribe(res -> {
            onTimePatchResult(res);
        }, Throwable::printStackTrace);
    }

    private void handlePreviewStart(RestCodeResponse response) {
        // 200 and 544 both mean the preview is starting. The URL is read 3 s later with the load
        // dialog still open.
        if (response.getCode() == 200 || response.getCode() == 544) {
            isWatermarkChosen = false;
            handler.postDelayed(this::requestPreviewBefore, 3000);

        } else if (response.getCode() == 647) {
            // 647 means a stream is already running: the URL comes straight from the response
            // data, and isWatermarkChosen is set so the popup knows.
            dismissLoadDialog();
            if (response.getData() != null) {
                isWatermarkChosen = true;
                // The data has no fixed type here, so it is turned into JSON and parsed as
                // DeviceStreamInfoEntry.
                DeviceStreamInfoEntry streamInfoEntry = GsonUtil.toDomain(GsonUtil.toJson(response.getData()), DeviceStreamInfoEntry.class);
                cameraPlayUrl = "";
                if (streamInfoEntry != null) {
                    if (!TextUtils.isEmpty(streamInfoEntry.getRtmp())) {
                        cameraPlayUrl = streamInfoEntry.getRtmp();
                    }
                }
                if (previewPopup != null && previewPopup.isShow()) {
                    if (pushPreparePop != null) {
                        if (!TextUtils.isEmpty(cameraPlayUrl)) {
                            pushPreparePop.updatePath(isWatermarkChosen, cameraPlayUrl);
                        }
                    }
                } else {
                    showPushPreparePop();
                }

            } else {
                Toaster.show("预览失败，暂无预览地址");
            }
        } else if (response.getCode() == 652) {
            // 652 shows the server message with a button that copies the serial and returned data.
            dismissLoadDialog();
            //显示链接弹窗
            showCopyUrlDialog(response.getMessage(), String.valueOf(response.getData()));

        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage() : "开启预览失败，请重试");
        }
    }


    /**
     * Shown when the device is busy with another live. Confirming ends that live and then restarts
     * the preview on the same side.
     */
    private void showRestartConfirm(String type) {
        new XPopup.Builder(ScheduleLiveContentActivity.this).hasStatusBarShadow(true)
                .asConfirm("温馨提示", "设备正在直播中，是否结束当前直播重新开播？", "取消", "开始直播",
                        () -> stopLastLiveByside(type), () -> {
                        }, false, R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Returns the device preview URL held in cameraPlayUrl.
     */
    public static String getRtmpUrl(ScheduleLiveContentActivity activity) {
        return activity.cameraPlayUrl;
    }

    /**
     * 创建悬浮窗
     */
    private View createFloatingWindow() {
        View floatingView = View.inflate(ScheduleLiveContentActivity.this, R.layout.layout_floating_window, null);
        FrameLayout frameLayout = floatingView.findViewById(R.id.float_window_frameLayout);//视频
        AVLoadingIndicatorView matchLiveLoading = floatingView.findViewById(R.id.float_window_loading);//loading
        ImageView floatIvClose = floatingView.findViewById(R.id.float_window_iv_close);
        ImageView floatIvVoice = floatingView.findViewById(R.id.float_window_iv_voice);
        ImageView floatIvFull = floatingView.findViewById(R.id.float_window_iv_full);

        videoView = new IjkVideoView(ScheduleLiveContentActivity.this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0f);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                matchLiveLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                matchLiveLoading.setVisibility(View.VISIBLE);
            }
        });

        // Close drops the window, the voice button toggles mute, and full-screen swaps to the
        // landscape window.
        floatIvClose.setOnClickListener(this::closeFloatingWindow);
        floatIvVoice.setOnClickListener(v -> toggleMute(floatIvVoice, v));
        floatIvFull.setOnClickListener(this::closeFloatingWindowAndExit);

        //播放Surface
        playVideo();
        return floatingView;
    }

    private void onPreviewUrlFailed(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("获取预览地址失败");
    }

    private void onStreamInfoError(Throwable throwable) {
        showNetworkError();
    }


    /**
     * Price popup with the soft keyboard opened; confirming sends the price to the schedule
     * config.
     */
    private void showPricePop() {
        new XPopup.Builder(ScheduleLiveContentActivity.this)
                .enableDrag(false)
                .autoOpenSoftInput(Boolean.TRUE)
                .asCustom(new LivePricePop(ScheduleLiveContentActivity.this) {
                    @Override
                    public void sureClick(String price) {
                        invokeUpdateLivePrice(ScheduleLiveContentActivity.this, price);
                    }
                })
                .show();
    }

    /**
     * Returns the device push URL held in liveCode.
     */
    public static String getPushStreamUrl(ScheduleLiveContentActivity activity) {
        return activity.liveCode;
    }

    /**
     * 创建直播控制
     */
    private View createLandscapeWindow() {
        View floatingView = View.inflate(ScheduleLiveContentActivity.this, R.layout.layout_floating_window_land, null);
        JVLContraler JVLController = floatingView.findViewById(R.id.float_window_land_JVLController);
        LandscapeVideoController controller = floatingView.findViewById(R.id.float_window_land_controller);
        FrameLayout frameLayout = floatingView.findViewById(R.id.float_window_land_frameLayout);//视频
        AVLoadingIndicatorView matchLiveLoading = floatingView.findViewById(R.id.float_window_land_loading);//loading

        videoView = new IjkVideoView(ScheduleLiveContentActivity.this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0f);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                matchLiveLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                matchLiveLoading.setVisibility(View.VISIBLE);
            }
        });
        // A tap on the overlay only shows or hides the landscape controller.
        JVLController.isEnable(false);
        JVLController.setOnVLClickListener(v -> {
            if (controller.isShowing()) controller.hide();
            else controller.show();
        });
        controller.setAllClickListener(controllerListener);
        //播放Surface
        playVideo();
        return floatingView;
    }

    private void onPreviewStartFailed(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("开启预览失败");
    }

    /**
     * "cancelRtmp" uses the cancel-push text and any other type the end text; confirming
     * force-ends with that type.
     */
    private void showCancelReplaceConfirm(String type) {
        new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(new LiveReplacePop(ScheduleLiveContentActivity.this, StringUtil.getStringId(type.equals("cancelRtmp") ? R.string.cancel_rtmp_live_confirm : R.string.pop_replace_end_tip)) {
            @Override
            public void sureClick() {
                dismiss();
                applyUpdateFrom(ScheduleLiveContentActivity.this, type);
            }
        }).show();
    }

    public static void forwardStartPush(ScheduleLiveContentActivity activity, String pushStreamUrl, String firstSide) {
        activity.startPushStream(pushStreamUrl, firstSide);
    }


    /**
     * Returns true when the user may not go live, after showing why. The checks run in order:
     * review pending, not passed, description not verified, then ID-derived age. For example
     * cardStatus 1 shows the review toast, while -1 before the status arrives shows the rejected
     * prompt.
     */
    private boolean checkLiveEligibility() {
        //实名制校验
        if (cardStatus == 1) {
            Toaster.show("实名认证审核中，请审核通过后再试");
            return true;
        } else if (cardStatus != 3) {
            // Status 0 asks the user to start verification; every other status that is not 3 says
            // verification was rejected.
            showPhoneAuthenticationErrorTip(cardStatus == 0 ? "请先完成实名认证" : "实名认证被拒绝，请重新实名");
            return true;
        } else if (verifyStatus != null && !verifyStatus.isPassDescribeVerify()) {
            //引导弹窗
            showVerifyInfoDialog();
            return true;
        } else if (verifyStatus != null && !TextUtils.isEmpty(verifyStatus.getCardNumEnc())) {
            // The decoded ID decides age only when it has 15 or at least 18 characters; other
            // lengths skip the age check and pass.
            String idCard = EncryptUtil.decode(verifyStatus.getCardNumEnc());
            if (idCard == null || TextUtils.isEmpty(idCard)) {
                Toaster.show("账号信息验证未通过，暂无法直播比赛");
                return true;
            } else if ((idCard.length() >= 18 || idCard.length() == 15) && !TimeUtil.check18Age(TimeUtil.getBirthdayForIdCard(idCard))) {
                Toaster.show("未满18周岁的用户禁止直播比赛");
                return true;
            }
        } else {
            Toaster.show("身份校验未通过，暂无法直播比赛");
            return true;
        }
        return false;
    }

    private void handleGameSideResponse(int gameSide, RestCodeResponse response) {
        // The mode counts as set only when the device answers code 0. The push and pull URLs are
        // then fetched for the same side.
        if (response.getCode() == 200 && response.getData() != null && ((BaseSocketResponse) response.getData()).getCode() == 0) {
            updatePopupTip("获取推拉流地址", false);
            String scheduleId = ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match);
            cmdSubscription = LiveService.getInstance()
                    .getStreamInfoByBasket(scheduleId, 1, isFirstLoad)
                    .subscribe(res -> handleStreamUrlResponse(scheduleId, gameSide, res), this::onStreamInfoError);

        } else {
            // 3 reads as full court, 1 as left half and any other side as right half.
            updatePopupTip((gameSide == 3 ? "全" : gameSide == 1 ? "左半" : "右半") + "场直播模式开启失败", true);
        }
    }

    private void showCopyUrlDialog(String message, String shortUrl) {
        new XPopup.Builder(ScheduleLiveContentActivity.this).asConfirm("", message, "",
                StringUtil.getStringId(R.string.renleria_common_push_stream_config_copy_text), () -> copyReturnInfo(shortUrl), () -> {
                }, true, R.layout.popup_center_impl_confirm).show();

    }

    public static void forwardStopLive(ScheduleLiveContentActivity activity, String type) {
        activity.endLiveSession(type);
    }

    private void handleDeviceStatusResponse(String firstSide, RestCodeResponse response) {
        // 200 means the device is free and the push URL is fetched; 647 means busy and a restart
        // is offered. Any other code does nothing.
        if (response.getCode() == 200) {//设备状态
            loadStreamInfo(firstSide);
        } else if (response.getCode() == 647) {
            showRestartConfirm(firstSide);
        }
    }

    /**
     * 处理推流地址响应
     */
    private void handlePushUrlsResponse(List urls, RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200 && response.getData() != null) {
            String selfPushUrl = ((LiveStreamInfoEntry) response.getData()).getPushStreamUrl();
            if (!CollectionUtil.isEmpty(urls)) {
                // The extra URL shown is the first device URL that differs from this page's own
                // push URL; the list [own, X] shows X.
                List<String> otherPushUrls = Stream.of(urls).filter(it -> !TextUtils.equals((CharSequence) it, selfPushUrl)).toList();
                if (!CollectionUtil.isEmpty(otherPushUrls)) {
                    liveScdContentTvDeviceOtherPushUrl.setText(otherPushUrls.get(0));
                    liveScdContentLlDeviceOtherPushUrl.setVisibility(View.VISIBLE);
                } else {
                    liveScdContentLlDeviceOtherPushUrl.setVisibility(View.GONE);
                }
            } else {
                liveScdContentLlDeviceOtherPushUrl.setVisibility(View.GONE);
            }
            //设置拉流地址
            devicePullUrl = ((LiveStreamInfoEntry) response.getData()).getRtmpDefaultSourceUrl();
            // With an empty pull URL the row is hidden, and checkLiveUrlAndStart will refuse to
            // start.
            if (!TextUtils.isEmpty(devicePullUrl)) {
                SpanUtils.with(liveScdContentTvDeviceUrlPull)
                        .append("拉流地址：")
                        .setForegroundColor(AppUtils.getColor(R.color.color_666666))
                        .append(devicePullUrl)
                        .setForegroundColor(AppUtils.getColor(R.color.color_FF6221))
                        .create();
                liveScdContentLlDeviceStreamUrl.setVisibility(View.VISIBLE);
            } else {
                liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Picking the current match again does nothing. Another pick replaces match and matchList,
     * rebinds the header and cancels pending device commands.
     */
    private void showExchangeAgainstPop(List<MatchListEntry> matchData) {
        new XPopup.Builder(this)
                .asCustom(new ExchangeAgainstPop(this, matchData) {
                    @Override
                    public void onItemClick(MatchListEntry data) {
                        if (data.getId() == match.getId()) {
                            return;
                        }
                        match = data;
                        ScheduleLiveContentActivity.this.matchList.clear();
                        ScheduleLiveContentActivity.this.matchList.add(data);
                        ScheduleLiveContentActivity.this.bindMatchInfo();
                        //更换场次
                        invokeStopLive(ScheduleLiveContentActivity.this);
                        // The stream info is reloaded for the new match with the current liveType
                        // and the "init" tag.
                        invokeSaveLiveStatus(ScheduleLiveContentActivity.this, String.valueOf(match.getId()),
                                getLiveType(ScheduleLiveContentActivity.this), "init");
                    }
                })
                .show();
    }

    public static void invokeRefreshLiveStatus(ScheduleLiveContentActivity activity) {
        activity.onRefresh();
    }

    /**
     * Turns a failed cameramodeconfig command into the popup's retryable tip.
     */
    private void onStartCmdError(Throwable error) {
        showNetworkError();
    }

    /**
     * Toast form of the network message, for use when no device popup is open.
     */
    private void showNetworkError(Throwable error) {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(StringUtil.getStringId(R.string.service_error));
        } else {
            Toaster.show(StringUtil.getStringId(R.string.network_error_try));
        }
    }

    /**
     * Does nothing when the window is already showing. The size comes from initView: a 1080 px
     * wide screen gives 756 by 425.25, which the int cast turns into 756 by 425.
     */
    private void showFloatingWindow() {
        if (floatingWindow != null && floatingWindow.isShow()) {
            return;
        }

        floatingWindow = new FloatingWindow();

        View floatingView = createFloatingWindow();

        // The preview size set in initView (70 % of the screen width, 16:9) is cast to int pixels.
        floatingWindow.showFloatingWindowView(this, floatingView, (int) previewWidth, (int) previewHeight, false);
    }

    /**
     * Returns the current match.
     */
    public static MatchListEntry getMatch(ScheduleLiveContentActivity activity) {
        return activity.match;
    }

    private void handleCreateRoomResponse(RestCodeResponse response) {
        // A 200 without data and any other code both stop the device; only the second shows the
        // server message.
        if (response.getCode() == 200) {
            if (response.getData() != null) {
                // liveRoomId holds the id of the room returned by the server. The same id is
                // passed to savePlan below.
                liveRoomId = ((CreateRoomEntry) response.getData()).getId();
                // The list is cleared so the saved plan holds just this one entry.
                matchContentList.clear();
                LiveMatchContentEntry contentEntry;
                // On the first-load path the entry is built from the content and the price on
                // screen; otherwise from the match id and time.
                if (isFirstLoad) {
                    contentEntry = ParamFormatUtil.assembleLiveMatchContentData(liveContentInfo, studioInfo, liveScdContentTvLivePrice.getText().toString());
                } else {
                    contentEntry = ParamFormatUtil.assembleLiveMatchContentData(match.getId(), match.getMatchTime());
                }
                matchContentList.add(contentEntry);
                savePlan(((CreateRoomEntry) response.getData()).getId(), contentEntry, matchContentList);
            } else {
                dismissLoadDialog();
                stopLiveDevice(true);
            }
        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage());
            stopLiveDevice(true);
        }
    }

    /**
     * Network failure while creating the room; it stops the device.
     */
    private void onCreateRoomError(Throwable error) {
        dismissLoadDialog();
        stopLiveDevice(true);
    }

    private void showSecondaryFloatingWindow() {

        // Unlike the main window, there is no is-shown check here. Each call creates and shows a
        // new window and overwrites secondaryFloatingWindow.
        secondaryFloatingWindow = new FloatingWindow();

        View secondaryView = createLandscapeWindow();

        // Size 0 by 0 with the flag true, unlike the small window which gets explicit pixel sizes.
        secondaryFloatingWindow.showFloatingWindowView(this, secondaryView, 0, 0, true);
    }

    public static void invokeRefreshDeviceList(ScheduleLiveContentActivity activity) {
        activity.loadCameraDeviceList();
    }

    /**
     * 关闭进球识别后切换直播模式
     */
    private void handleRecognitionOnResponse(int from, RestCodeResponse response) {
        // The mode change follows only when both the request and the device report success.
        if (response.getCode() != 200 || response.getData() == null) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        BaseSocketResponse baseSocketResponse = (BaseSocketResponse) response.getData();
        if (baseSocketResponse.getCode() != 0) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        // Side 3 shows the full-court text, 1 the left-half text and any other value the
        // right-half text; the same side goes on to handleGameSideResponse.
        String msg = from == 3 ? "开启全场直播模式"
                : from == 1 ? "开启左半场直播模式"
                : "开启右半场直播模式";
        updatePopupTip(msg, false);
        DeviceCmdParam.DeviceModeConfigParam deviceParam = new DeviceCmdParam.DeviceModeConfigParam();
        // 全场为 0，半场为 1
        deviceParam.mode = from == 3 ? 0 : 1;
        DeviceCmdParam deviceCmdParam = new DeviceCmdParam();
        deviceCmdParam.serialNumber = cameraDevice.getSerialNumber();
        deviceCmdParam.cmd = "cameramodeconfig";
        deviceCmdParam.paramDTO = deviceParam;

        deviceSubscription = LiveService.getInstance()
                .ryDeviceCmd(GsonUtil.toJson(deviceCmdParam))
                .subscribe(response1 -> {
                            handleGameSideResponse(from, response1);
                        },
                        error -> {
                            onStartCmdError(error);
                        });
    }

    /**
     * Automatic preview restart without the load dialog, run 2 s after the previous preview
     * stopped.
     */
    private void preLiveAgain(String side) {
        startPreLive(side, false);
    }

    private void showMarkPreparePop() {
        // Built for the selected device, so cameraDevice must be set. The popup drives the
        // activity dialog through toggleDialog.
        markPreparePop = new MarkPreparePop(ScheduleLiveContentActivity.this, cameraDevice.getSerialNumber(), cameraDevice.getType(),
                show -> toggleDialog(show)) {
            @Override
            public void next() {
                // Confirming the mark popup goes straight to pre-live on the side worked out in
                // startLive, with the loading dialog.
                invokePreLive(ScheduleLiveContentActivity.this, deviceSide, true);
            }
        };
        confirmPopup = new XPopup.Builder(ScheduleLiveContentActivity.this).asCustom(markPreparePop);
        confirmPopup.show();
    }

    public static MatchListEntry setMatch(ScheduleLiveContentActivity activity, MatchListEntry entry) {
        activity.match = entry;
        return entry;
    }

    /**
     * Error path that closes the dialog and tells the device to stop.
     */
    private void onLiveStopError(Throwable error) {
        dismissLoadDialog();
        stopLiveDevice(true);
    }

    /**
     * Runs 500 ms after the studio reload for a device live, with the "device" tag so only the
     * extra URL row is refreshed.
     */
    private void startScheduledDeviceLive(String from) {
        loadLivingCameraDevice(ParamFormatUtil.getScheduleIdLon(liveContentInfo, studioInfo, match), from);
    }

    /**
     * deviceEntityId carries the current content id, and type its content type. Both go to the
     * narration page and the Wi-Fi setup screen.
     */
    private void showNarrateTypePop(String deviceId, String deviceEntityId, String type) {
        new XPopup.Builder(this)
                .asCustom(new NarrateTypePop(this) {
                    @Override
                    public void narrate() {
                        Map<String, Object> param = new HashMap<>();
                        param.put("deviceId", deviceId);
                        param.put("contentId", deviceEntityId);
                        param.put("scheduleId", ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
                        param.put("type", type);
                        RenleriaApplication.getInstance()
                                .flutterManager
                                .startFlutterPage("WAPhoneNarrate", param);
                    }

                    @Override
                    public void toSystemWifi() {
                        // System Wi-Fi settings open only when both location permissions are
                        // granted; a partial grant shows a hint, and onDenied does nothing.
                        PermissionManager.getInstance().requestPermission(ScheduleLiveContentActivity.this, new PermissionManager.OnPermissionRequestCallback() {
                                    @Override
                                    public void onGranted(boolean all) {
                                        if (all) {
                                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                            ScheduleLiveContentActivity.this.startActivity(intent);
                                        } else {
                                            Toaster.show(R.string.renleria_permission_granted_location_hint);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {

                                    }
                                },
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        );
                    }

                    @Override
                    public void toWifiConfig() {

                        WifiConfigActivity.start(ScheduleLiveContentActivity.this, deviceId,
                                ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), "schedule", deviceEntityId, type);
                    }

                }).show();
    }

    /**
     * Opens the live activity with the given room id and content list.
     */
    public static void invokeStartLiveActivity(ScheduleLiveContentActivity activity, int roomId, List data) {
        activity.startLiveActivity(roomId, data);
    }

    private void onStopCmdError(Throwable error) {
        showNetworkError();
    }

    /**
     * Restarts the preview on the new side 2 s after the stop succeeds, but only for type-0
     * devices and when a side was given.
     */
    private void retryPreLive(String side, RestCodeResponse response) {
        if (response.getCode() == 200 && !TextUtils.isEmpty(side) && cameraDevice.getType() == 0) {
            handler.postDelayed(() -> preLiveAgain(side), 2000L);
        }
    }

    /**
     * Its confirm runs onStopPreLiveClick, which stops the preview without restarting it; the
     * popup stays open on outside taps.
     */
    private void showPreUrlRetryConfirm() {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm(
                        "",
                        StringUtil.getStringId(R.string.device_pre_url_again_failed),
                        "",
                        StringUtil.getStringId(R.string.device_pre_url_again),
                        this::onStopPreLiveClick,
                        () -> {

                        }, true,
                        R.layout.popup_center_impl_confirm
                ).show();
    }

    public static void invokeShowPushPreparePop(ScheduleLiveContentActivity activity) {
        activity.showPushPreparePop();
    }

    /**
     * On 200, "cancelDevice" keeps the page: it stops the preview, clears the device and its URLs,
     * reloads the studio and resets device mode. Any other action stops the push: stopDevicePush
     * for type 0, or stopRecord then stopDevicePushRY for other types, and both end on the review
     * page.
     */
    private void handleStopLiveResponse(String action, RestCodeResponse response) {
        if (response.getCode() == 200) {
            if (action.equals("cancelDevice")) {
                dismissLoadDialog();
                stopPreLive("");
                // Cleared before the reload so handleStudioInfoResponse and the views see no
                // device.
                this.cameraDevice = null;
                loadStudioInfo("afterCancel");
                updateTabView(true, 2);
                clearDevicePreview();
                liveScdContentTvDeviceTitle.setText("请选择直播设备");
                liveScdContentTvDeviceCancel.setVisibility(View.GONE);
                liveScdContentTvRightStartOrEnd.setText("开始直播");
            } else {
                CameraDeviceEntry device = this.cameraDevice;
                // Without a device there is nothing to stop, so only the living views and buttons
                // are reset.
                if (device == null) {
                    dismissLoadDialog();
                    resetLiveViews();
                    updateLiveButtons();
                    return;
                }
                if (device.getType() == 0) {
                    stopDevicePush();
                } else {
                    // stoprecord is sent only when a push URL was set for this device live.
                    if (StringUtil.isNotEmpty(liveCode)) {
                        stopRecord();
                    }
                    stopDevicePushRY();
                }
            }
        } else {
            dismissLoadDialog();
            Toaster.show(response.getMessage() != null ? response.getMessage()
                    : "暂无法关播，请重试");
        }
    }

    /**
     * "afterCancel" only replaces liveContentInfo and clears studioInfo, and it returns before the
     * dialog is closed. For other tags a returned studio becomes studioInfo and the page switches
     * to its live state.
     */
    private void handleStudioInfoResponse(String from, RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            ScdStudioInfoEntry studioInfoEntry = (ScdStudioInfoEntry) response.getData();
            if (from.equals("afterCancel")) {
                liveContentInfo = null;
                studioInfo = null;
                if (studioInfoEntry.getLiveContentInfo() != null) {
                    liveContentInfo = studioInfoEntry.getLiveContentInfo();
                }
                return;
            }
            if (studioInfoEntry.getLiveStudioInfo() != null) {
                studioInfo = studioInfoEntry.getLiveStudioInfo();
                // "phone" switches the page to a running phone live and loads its pull URL with
                // the "momentLive" tag.
                if (from.equals("phone")) {
                    liveScdContentRelTab.setVisibility(View.GONE);
                    liveScdContentTvLiveType.setVisibility(View.VISIBLE);
                    liveScdContentTvLiveType.setText("直播类型：手机直播");
                    liveScdContentTvLeftEndLive.setVisibility(View.VISIBLE);
                    liveScdContentTvLeftHostUser.setVisibility(View.GONE);
                    liveScdContentTvLeftStartLive.setText("继续本场直播");
                    liveScdContentLlPrepareLive.setVisibility(View.GONE);
                    fetchStreamInfo(String.valueOf(studioInfo.getCurrentLiveContent().getSchedule()), 0, "momentLive");
                } else if (from.equals("device")) {
                    // Recording starts on its own only when the stored setting is "1", the live is
                    // not a phone live and the device streams full court (side 3).
                    String livingRecord = MMKVUtil.getString("ry_device_living_record", "0");
                    if (!isPhoneLive && TextUtils.equals(livingRecord, "1") && gameSide == 3) {
                        startRecord();
                    }
                    Map<String, Object> param = new HashMap<>();
                    param.put("serialNumber", cameraDevice.getSerialNumber());
                    param.put("scheduleId", ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
                    param.put("gameSide", gameSide);
                    RenleriaApplication.getInstance().flutterManager.startFlutterPage("RYWaterMarkSetLoading", param);
                    // The device is reloaded 500 ms after the watermark page opens.
                    handler.postDelayed(() -> startScheduledDeviceLive(from), 500L);
                }
                // Every successful studio load except "afterCancel" shows the living block and
                // starts the animation if not running.
                liveScdContentLlPrepareLive.setVisibility(View.VISIBLE);
                if (!svgUtils.isShow()) {
                    svgUtils.startAnimator("living");
                }
            }
        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage()
                    : "数据有误，请重试");
        }
        dismissLoadDialog();
    }

    private void showPushPreparePop() {
        // Device mode needs a preview URL and other modes need pullUrl; otherwise a toast is shown
        // and no popup opens.
        if (liveType == 2) {
            if (TextUtils.isEmpty(cameraPlayUrl)) {
                Toaster.show("预览地址为空");
                return;
            }
        } else if (TextUtils.isEmpty(pullUrl)) {
            Toaster.show("拉流地址为空");
            return;
        }
        // Without a device the popup gets device type 0. deviceSide is the side string worked out
        // in startLive.
        CameraDeviceEntry device = cameraDevice;
        int deviceType = device != null ? device.getType() : 0;
        int type = liveType;
        pushPreparePop = new PushPreparePop(this, deviceType, isWatermarkChosen, deviceSide, type, type == 2 ? cameraPlayUrl : pullUrl,
                new PushPreparePop.DevicePreCallback() {
                    @Override
                    public void onCancel() {
                        // In device mode, cancelling stops the preview with an empty side, so
                        // nothing restarts.
                        if (getLiveType(ScheduleLiveContentActivity.this) == 2) {
                            invokeSelectSide(ScheduleLiveContentActivity.this, "");
                        }
                    }

                    @Override
                    public void reLoadClick(String side) {
                        // Reload and selection both stop the preview and, through retryPreLive,
                        // restart it on the given side 2 s later.
                        invokeSelectSide(ScheduleLiveContentActivity.this, side);
                    }

                    @Override
                    public void selected(String side) {
                        invokeSelectSide(ScheduleLiveContentActivity.this, side);
                    }
                }) {
            @Override
            public void sureClick(String side, boolean isOccupy) {
                // In device mode a busy side leads to the restart confirm and a free one to the
                // device-use check; in other modes the push confirm popup opens.
                if (getLiveType(ScheduleLiveContentActivity.this) == 2) {
                    if (isOccupy) {
                        invokeOccupiedSideConfirm(ScheduleLiveContentActivity.this, side);
                        return;
                    }
                    invokeSideConfirm(ScheduleLiveContentActivity.this, side);
                } else {
                    invokePushConfirm(ScheduleLiveContentActivity.this);
                }
            }
        };
        // The popup can be closed only through its own buttons, not by outside taps or back.
        previewPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(pushPreparePop);
        previewPopup.show();
    }

    /**
     * Opens the page for a match; initView then runs on the match path.
     */
    public static void startScheduleLiveContentActivity(Context context, MatchListEntry entry) {
        Intent intent = new Intent(context, ScheduleLiveContentActivity.class);
        intent.putExtra("matchItemInfo", entry);
        context.startActivity(intent);
    }

    /**
     * Same as invokeChangeSide: both stop the preview, and a non-empty side restarts it.
     */
    public static void invokeSelectSide(ScheduleLiveContentActivity activity, String side) {
        activity.stopPreLive(side);
    }

    private void handleStopRecognitionResponse(int from, RestCodeResponse response) {
        // Second stopshootrec step, run only after the first succeeds on the device; this one
        // targets gameSide 2.
        if (response.getCode() != 200 || response.getData() == null) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        BaseSocketResponse baseSocketResponse = (BaseSocketResponse) response.getData();
        if (baseSocketResponse.getCode() != 0) {
            updatePopupTip("进球识别模式关闭失败", true);
            return;
        }
        updatePopupTip("关闭进球识别模式", false);
        DeviceCmdParam.DeviceStopShootParam param = new DeviceCmdParam.DeviceStopShootParam();
        param.gameSide = 2;
        DeviceCmdParam cmdParam = new DeviceCmdParam();
        cmdParam.serialNumber = cameraDevice.getSerialNumber();
        cmdParam.cmd = "stopshootrec";
        cmdParam.paramDTO = param;
        authStatusSubscription = LiveService.getInstance()
                .ryDeviceCmd(GsonUtil.toJson(cmdParam))
                .subscribe(response1 -> {
                    handleRecognitionOnResponse(from, response1);
                }, error -> {
                    onStopCmdError(error);
                });
    }
    /**
     * previewWidth and previewHeight are set in initView and used for the small window size.
     */
    private float previewHeight;
    private float previewWidth;
    /**
     * Side string chosen in startLive ("1", "2" or "3") and passed to the prepare popup and to
     * startPreLive by the mark popup.
     */
    private String deviceSide;
    /**
     * Set in onPause so the next onResume knows to resume popups and playback.
     */
    private boolean paused = false;
    /**
     * Set in initView from the competition preference; not read elsewhere in this class.
     */
    private boolean isBasketball = true;

    /**
     * Outcome of stopping a type-1 device push; success goes to the review page.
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
     * Same URL checks as showPushPreparePop; confirming starts the live with requestStartLive.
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
     * Stops the preview; a non-empty side then restarts it on that side for type-0 devices.
     */
    public static void invokeChangeSide(ScheduleLiveContentActivity activity, String side) {
        activity.stopPreLive(side);
    }

    private void onCloseLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("暂无法关播");
    }

    /**
     * Error path of the price update.
     */
    private void onDataLoadError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("数据有误，请重试");
    }

    /**
     * Opens the type-1 device popup. cancel releases the player and stops the device with
     * recognition; loading(side) stops without recognition and starts the mode chain for that
     * side. start(side) stores the side and pushes to liveCode, the URL found by
     * handleStreamUrlResponse.
     */
    private void showRYDevicePrePop() {
        (devicePrePop = new RYDevicePrePop(this, cameraDevice.getSerialNumber(), cameraDevice.getCameraType().intValue(), true))
                .setOnCallback(new RYDevicePrePop.Callback() {
            @Override
            public void cancel() {
                ScheduleLiveContentActivity.invokeReleasePlayer(ScheduleLiveContentActivity.this);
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
                // This mutes or unmutes media playback for the whole device, not only this page.
                if (ScheduleLiveContentActivity.getAudioManager(ScheduleLiveContentActivity.this) != null) {
                    // This mutes or unmutes the music stream for the whole device.
                    ScheduleLiveContentActivity.getAudioManager(ScheduleLiveContentActivity.this).setStreamMute(AudioManager.STREAM_MUSIC, mute);
                }
            }

            @Override
            public void otherUrl(String otherUrl) {
                // The second call decides the value, so otherPushUrl ends as the URL given by the
                // popup.
                ScheduleLiveContentActivity.setPushUrl(ScheduleLiveContentActivity.this, "");
                ScheduleLiveContentActivity.setPushUrl(ScheduleLiveContentActivity.this, otherUrl);
            }

            @Override
            public void start(int side) {
                ScheduleLiveContentActivity.setGameSide(ScheduleLiveContentActivity.this, side);
                ScheduleLiveContentActivity.invokeReleasePlayer(ScheduleLiveContentActivity.this);
                ScheduleLiveContentActivity activity = ScheduleLiveContentActivity.this;
                // Writes liveCode back with its own value before the push starts.
                ScheduleLiveContentActivity.setStreamUrl(activity, ScheduleLiveContentActivity.getPushStreamUrl(activity));
                ScheduleLiveContentActivity.forwardStartPush(activity, ScheduleLiveContentActivity.getPushStreamUrl(activity), String.valueOf(side));
            }

            @Override
            public void full() {}
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        (customPop = builder.dismissOnTouchOutside(false).dismissOnBackPressed(false).autoFocusEditText(false).asCustom(devicePrePop)).show();
    }

    /**
     * Turns a failed stopshootrec command into the popup's retryable tip.
     */
    private void onLoadNetworkError(Throwable throwable) {
        showNetworkError();
    }

    private void onStopStreamError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("停止推流失败");
    }

    /**
     * Two-button prompt whose confirm opens the real-name page.
     */
    private void showPhoneAuthenticationErrorTip(String msg) {
        new XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .asConfirm("", msg, "取消", "去认证",
                        () -> openAuthenticationPage(), () -> {
                        }, false, net.renleria.assistant.R.layout.popup_center_impl_confirm)
                .show();
    }

    /**
     * Opens the mark popup for the selected device.
     */
    public static void invokeShowMarkPreparePop(ScheduleLiveContentActivity activity) {
        activity.showMarkPreparePop();
    }

    private void onCloseLiveResult(RestCodeResponse response) {
        dismissLoadDialog();
        // Any code other than 200 leaves the page as it was and shows a retry message.
        if (response.getCode() == 200) {
            // A success while cancelRtmpFlag is set keeps the page open. It reloads the studio,
            // hides the RTMP info and cancel button, restores the start label,
            // and clears the flag so the next close finishes normally.
            if (cancelRtmpFlag) {
                loadStudioInfo("afterCancel");
                updateTabView(true, 1);
                liveScdContentScrollViewRightRtmpInfo.setVisibility(View.GONE);
                liveScdContentTvRightCancel.setVisibility(View.GONE);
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

    /**
     * The returned location is converted by AppUtils.modifyLocationOpenValue; an empty result
     * skips the update.
     */
    private void onTimePatchResult(RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null
                && StringUtil.isNotEmpty(((TimePatchEntry) response.getData()).getLocation())) {
            String modifyLocationOpenValue = AppUtils.modifyLocationOpenValue(((TimePatchEntry) response.getData()).getLocation());
            if (StringUtil.isNotEmpty(modifyLocationOpenValue)) {
                updateDeviceTimePatch(modifyLocationOpenValue);
            }
        }
    }

    private void showLiveReplacePop() {
        // Reads the host's name, so it expects a current live content with a host user.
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

    /**
     * Called from the price popup with the text the user typed.
     */
    public static void invokeUpdateLivePrice(ScheduleLiveContentActivity activity, String price) {
        activity.setSchedulePrice(price);
    }

    /**
     * Outcome of stopping a type-0 device push; success goes to the review page.
     */
    private void onStopPushResult(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            Toaster.show("关播成功");
            openLiveReviewAndFinish();
        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "停止推流失败，请重试");
        }
    }

    /**
     * Shows the value with a copy button that puts the same text on the clipboard.
     */
    private void showCopyConfirm(String title, String text) {
        new XPopup.Builder(this)
                .asConfirm(title, text, "",
                        StringUtil.getStringId(net.renleria.assistant.R.string.renleria_common_push_stream_config_copy_text),
                        () -> copyToClipboard(text), () -> {
                        }, true, net.renleria.assistant.R.layout.popup_center_impl_confirm).show();
    }

    /**
     * Reloads the studio with the given tag.
     */
    public static void invokeRefreshLive(ScheduleLiveContentActivity activity, String from) {
        activity.loadStudioInfo(from);
    }

    private void onCloseLiveLaterError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("暂无法关播，请稍后");
    }

    /**
     * The title bar's back button finishes the page directly, without the floating-window check in
     * onBackPressed.
     */
    private void onTitleLeftClick(View view) {
        finish();
    }

    /**
     * Updates one row after its info call. The row is looked up again because the list may have
     * changed while the call ran; -1 means the row is gone and nothing happens.
     */
    private void updateDeviceOnline(int online, CameraDeviceEntry target, CameraDeviceEntry res) {
        int itemPosition = cameraAdapter.getItemPosition(target);
        if (itemPosition == -1) {
            return;
        }
        CameraDeviceEntry item = cameraAdapter.getItem(itemPosition);
        item.setIsOnline(online);
        // A device with info gets its version, status, camera type, battery and games copied in;
        // one without info gets camera type 1.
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
            // An online device is moved to the top, so a device found at position 3 is removed
            // there and inserted at 0, and the whole list is redrawn. Offline rows are redrawn in
            // place.
            cameraAdapter.removeAt(itemPosition);
            cameraAdapter.addData(0, item);
            cameraAdapter.notifyDataSetChanged();
        } else {
            cameraAdapter.notifyItemChanged(itemPosition);
        }
    }

    /**
     * Returns the landscape window, not floatingWindow.
     */
    public static FloatingWindow getPreviewWindow(ScheduleLiveContentActivity activity) {
        return activity.secondaryFloatingWindow;
    }

    /**
     * Takes a RestCodeResponse from net.renleria.pojo, the type that setScheduleConfigPrice
     * returns.
     */
    private void onLivePriceResult(String price, net.renleria.pojo.RestCodeResponse response) {
        if (response.getCode() == 200) {
            liveScdContentTvLivePrice.setText(price);
        } else {
            Toaster.show(response.getMessage());
        }
        dismissLoadDialog();
    }

    /**
     * Network failure while stopping a type-0 push.
     */
    private void onStopPushError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("停止推流失败");
    }

    private void startLive() {
        // Without a device only a toast is shown. With a studio the current content is rebuilt
        // first, since later steps read it.
        if (cameraDevice != null) {
            if (studioInfo != null) {
                ensureCurrentLiveContent();
            }
            // Type-0 devices get a side from their games, and "0" from getSideMode stops with a
            // data error. A device without games uses "3". Other device types use "3" and open the
            // RY popup instead of the prepare popup.
            if (cameraDevice.getType() == 0) {
                if (!CollectionUtil.isEmpty(cameraDevice.getGames())) {
                    if ((deviceSide = getSideMode(cameraDevice.getGames())).equals("0")) {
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
        // Order matters here: the handler is created before any step that posts to it, and saved
        // state is read before the intent so a restored studio wins.
        super.initView(savedInstanceState);
        // Keeps the screen awake while this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered with AppManager and with EventBus, the latter only once, for the refresh,
        // subtitle and mark picture events.
        AppManager.getAppManager().addActivity(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resets the gift switch and welcome message each time the page opens, so createLiveRoom
        // starts from those defaults.
        MMKVUtil.put("live_setting_gift_switch", true);
        MMKVUtil.put("live_setting_welcome_msg", "");
        handler = new Handler(Looper.getMainLooper());
        if (savedInstanceState != null) {
            studioInfo = (ScdLiveStudioInfoEntry) savedInstanceState.getSerializable("liveStudioInfoData");
        }
        // getCompIsBasketball must return a non-null string, because equals is called on it.
        isBasketball = AssistantSharedPreferenceUtils.getCompIsBasketball(this).equals("1");
        // 预览宽度为屏宽的 70%，高度按 16:9 计算
        previewHeight = (previewWidth = (float) (DensityUtil.getWidthInPx(this) * 0.7)) / 16.0F * 9.0F;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        (svgUtils = new SvgUtils(this, liveScdContentSvgLiving)).initAnimator();
        mSwipeRefreshLayout.setColorSchemeResources(net.renleria.assistant.R.color.color_FD6B3C);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The league id is read once here, so a later change of league in preferences is not seen
        // by this page.
        leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        liveContentInfo = (ScdLiveContentInfoEntry) getIntent().getSerializableExtra("liveContentInfo");
        if (studioInfo == null) {
            studioInfo = (ScdLiveStudioInfoEntry) getIntent().getSerializableExtra("liveStudioInfo");
        }
        match = (MatchListEntry) getIntent().getSerializableExtra("matchItemInfo");
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        mCommonTitleView.setLeftImageViewClickListener(view -> onTitleLeftClick(view));
        mCommonTitleView.setRightImageViewClickListener(view -> onLiveRoomSettingClick(view));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(this, 10.0F)));
        // Row taps pick a device; taps on the listed child views go to onCameraChildClick.
        CameraDeviceAdapter adapter = cameraAdapter = new CameraDeviceAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        cameraAdapter.setOnItemClickListener((adapter1, view, i) -> onCameraItemClick(adapter1, view, i));
        cameraAdapter.addChildClickViewIds(net.renleria.assistant.R.id.mItemRelVersion, net.renleria.assistant.R.id.mItemLlCopy,
                net.renleria.assistant.R.id.item_camera_tv_phone_narrate,
                net.renleria.assistant.R.id.item_camera_tv_time_mark);
        cameraAdapter.setOnItemChildClickListener((adapter1, view, i) -> onCameraChildClick(adapter1, view, i));
        // A match switches the page to the match path with the phone tab first, then loads the
        // phone pull URL and the league's device list.
        if (match != null) {
            isFirstLoad = false;
            updateTabView(true, 0);
            bindMatchInfo();
            fetchStreamInfo(String.valueOf(match.getId()), 0, "init");
            loadCameraDeviceList();
        }
        // The content branch runs after the match branch and does not reset isFirstLoad, so with
        // both extras it still loads its own header and device list.
        if (liveContentInfo != null) {
            updateTabView(true, 0);
            showLiveInfo();
            fetchStreamInfo(liveContentInfo.getSchedule(), 0, "init");
            loadCameraDeviceList();
        }
        ScdLiveStudioInfoEntry entry = studioInfo;
        // With a studio, the room id is known and the page locks to the studio's live type.
        if (entry != null) {
            liveRoomId = entry.getId();
            ensureCurrentLiveContent();
            // The stored live type text is parsed, so studioInfo must have a current content by
            // this point.
            updateTabView(false, Integer.parseInt(studioInfo.getCurrentLiveContent().getLiveType()));
            // A new live content on the studio turns the page into match mode with the current
            // content id on that match.
            if (studioInfo.getNewLiveContentInfo() != null) {
                match = studioInfo.getNewLiveContentInfo();
                isFirstLoad = false;
                if (studioInfo.getCurrentLiveContent() != null) {
                    match.setContentId(String.valueOf(studioInfo.getCurrentLiveContent().getId()));
                }
                bindMatchInfo();
            } else {
                bindLiveContent();
            }
            applyLiveTypeView();
        }
    }

    public void checkPermissions(int index, List<LiveMatchContentEntry> contents) {
        // Asks for camera, microphone, location and storage permissions. Only a full grant
        // continues; a partial grant shows a toast and denial does nothing.
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean all) {
                if (all) {
                    int i = index;
                    // -1 continues an existing phone live through navigateToLive; any other value
                    // is the new room id for startLiveActivity.
                    if (i == -1) {
                        ScheduleLiveContentActivity.invokeStartLive(ScheduleLiveContentActivity.this);
                    } else {
                        ScheduleLiveContentActivity.invokeStartLiveActivity(ScheduleLiveContentActivity.this, i, contents);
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
            // Coming back from overlay settings shows the small window only when permission is now
            // granted.
            if (Settings.canDrawOverlays(this)) {
                showFloatingWindow();
            } else {
                Toaster.show("获取悬浮窗权限失败，请到设置中手动打开");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the landscape window and returns to the small one; only without it
        // does the normal back action run.
        FloatingWindow window = secondaryFloatingWindow;
        if (window != null) {
            window.dismiss();
            IjkVideoView view = videoView;
            if (view != null) {
                view.stopPlayback();
                videoView = null;
            }
            secondaryFloatingWindow = null;
            initFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending delayed step (socket sends, retries, page opening) so none runs
        // after the page is gone.
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Both popups get their own onDestroy and their wrappers are dismissed, and the player is
        // stopped.
        PushPreparePop pop = pushPreparePop;
        if (pop != null) {
            pop.onDestroy();
        }
        BasePopupView pushPreparePopView = this.previewPopup;
        if (pushPreparePopView != null) {
            pushPreparePopView.dismiss();
            this.previewPopup = null;
        }
        IjkVideoView view = videoView;
        if (view != null) {
            view.stopPlayback();
        }
        RYDevicePrePop pop1 = devicePrePop;
        if (pop1 != null) {
            pop1.onDestroy();
        }
        BasePopupView ryDevicePopView = this.customPop;
        if (ryDevicePopView != null) {
            ryDevicePopView.dismiss();
            this.customPop = null;
        }
        // Both floating windows are dismissed even when not showing.
        FloatingWindow window = floatingWindow;
        if (window != null) {
            window.dismiss();
        }
        FloatingWindow window1 = secondaryFloatingWindow;
        if (window1 != null) {
            window1.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // The prepare popups are paused only in push-stream and device modes, and the player is
        // always stopped.
        int i = liveType;
        if (i == 1 || i == 2) {
            PushPreparePop pop = pushPreparePop;
            if (pop != null) {
                pop.onPause();
            }
            RYDevicePrePop pop1 = devicePrePop;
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
        ScdLiveStudioInfoEntry entry = studioInfo;
        // Without a studio the league's device list is reloaded; with one only the living device
        // for the schedule.
        if (entry == null) {
            loadCameraDeviceList();
        } else {
            loadLivingCameraDevice(ParamFormatUtil.getScheduleIdLon(liveContentInfo, entry, match), "refresh");
        }
    }

    /**
     * Opens the page from a live content entry, which drives the first-load path.
     */
    public static void startScheduleLiveContentActivity(Context context, ScdLiveContentInfoEntry scd) {
        Intent intent = new Intent(context, ScheduleLiveContentActivity.class);
        intent.putExtra("liveContentInfo", scd);
        context.startActivity(intent);
    }

    /**
     * Opens the page for an existing studio; initView locks the tab to the studio's live type.
     */
    public static void startScheduleLiveContentActivity(Context context, ScdLiveStudioInfoEntry scd) {
        Intent intent = new Intent(context, ScheduleLiveContentActivity.class);
        intent.putExtra("liveStudioInfo", scd);
        context.startActivity(intent);
    }

    /**
     * 状态切换到下播，需要刷新本界面直播状态。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLiveStudioEvent(RefreshLiveStudioEvent event) {
        if (event == null)
            return;

        if (event.isMomentLive()) {
            // A moment live for a match of project type 2 or 0 closes the page; otherwise the
            // studio is reloaded as phone live. Any other event goes to the review page.
            if (match != null && (match.getProjectType() == 2 || match.getProjectType() == 0)) {
                finish();
            } else {
                loadStudioInfo("phone");
            }
        } else {
            openLiveReviewAndFinish();
        }
    }

    @Override
    public void onResume() {
        // Auth and verify status are fetched on every resume so checkLiveEligibility sees current
        // values.
        super.onResume();
        fetchAuthenticationStatus();
        requestVerifyStatus();
        // Popups and playback resume only after onPause paused them. The popups resume only for
        // live types 1 and 2.
        if (paused) {
            // The popups resume only in push-stream and device modes, mirroring onPause.
            if (liveType == 1 || liveType == 2) {
                if (pushPreparePop != null)
                    pushPreparePop.onResume();

                if (devicePrePop != null)
                    devicePrePop.onResume();
            }
            if (videoView != null) {
                playVideo();
            }
        }
        // The flag is consumed here, so the popups and the player resume only on the first
        // onResume after a pause.
        paused = false;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves studioInfo so a recreated page restores it before reading the intent.
        savedInstanceState.putSerializable("liveStudioInfoData", studioInfo);
    }

    /**
     * 设置水印条类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubtitlesStatusEvent(SubtitlesStatusEvent event) {
        // Ignores events after the page is destroyed, since it writes to views.
        if (isDestroyed() || event == null)
            return;
        //刷新水印条设置的按钮信息
        if (event.isOpen()) {
            // An open score bar shows the sport or record label; a closed one shows the default
            // label.
            refreshWatermarkLabel();
        } else {
            mTvChooseWatermark.setText("选择比分条");
        }
    }

    /**
     * 图片上传完成后更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMarkPictureEvent(UpdateMarkPictureEvent event) {
        if (event == null)
            return;

        // Passes the uploaded picture to the mark popup only while that popup is open.
        if (event.getPath() != null) {
            if (confirmPopup != null &&
                    confirmPopup.isShow() &&
                    markPreparePop != null) {
                KLog.e("zzz", "event 更新path = " + event.getPath());
                markPreparePop.updatePicture(event.getPath());
            }
        }
    }

    @OnClick({
                     R.id.live_scd_content_ll_prepareLive, // 准备直播
                     R.id.live_scd_content_tv_device_urlPull, // 拉流地址
                     R.id.live_scd_content_ll_device_copyPull,// 拉流地址
                     R.id.live_scd_content_tv_urlPull, // 拉流地址
                     R.id.live_scd_content_tv_phone_urlPull, // 拉流地址
                     R.id.live_scd_content_ll_phone_copyPull, // 拉流地址
                     R.id.live_scd_content_ll_phoneLive, // 手机直播
                     R.id.live_scd_content_ll_rtmpLive, // Rtmp
                     R.id.live_scd_content_ll_deviceLive, // 设备直播
                     R.id.live_scd_content_ll_livePrice, // 直播费用
                     R.id.live_scd_content_tv_left_startLive, // 开始直播--左边
                     R.id.live_scd_content_tv_right_startOrEnd, // 开始直播/获取推流信息--右边
                     R.id.live_scd_content_tv_urlKey, // 串流密钥
                     R.id.live_scd_content_tv_fullPushUrl, // 推流地址
                     R.id.live_scd_content_tv_hostUrl, // 服务器地址
                     R.id.live_scd_content_tv_copyKey, // 串流密钥
                     R.id.live_scd_content_tv_copyPull, // 拉流地址
                     R.id.live_scd_content_tv_copy_fullPushUrl, // 推流地址
                     R.id.live_scd_content_tv_copy_hostUrl, // 服务器地址
                     R.id.live_scd_content_tv_left_endLive, // 结束直播---左边
                     R.id.live_scd_content_tv_right_cancel, // 取消推流
                     R.id.live_scd_content_tv_device_add, // 添加设备
                     R.id.live_scd_content_tv_device_manager, // 设备管理
                     R.id.live_scd_content_tv_device_startOrEnd, // 设备直播--状态(开始直播/结束直播)
                     R.id.live_scd_content_tv_device_cancel, // 设备直播--取消推流
                     R.id.mLlChooseWatermark,//添加水印条
                     R.id.mIvExchangeAgainst,//切换对阵，左右队伍交换
                     R.id.live_scd_content_tv_device_buy
             })
    public void onViewClicked(View view) {
        // One 500 ms guard covers all the bound views, so fast taps on different buttons also
        // count as doubles.
        if (AppUtils.isFastDoubleClick(500))
            return;
        switch (view.getId()) {
            // Copies the device pull URL, cameraPlayUrl for type 0 and devicePullUrl otherwise; an
            // empty URL gives a toast.
            case R.id.live_scd_content_ll_device_copyPull: {
                if (cameraDevice != null) {
                    String devicePull;
                    if (cameraDevice.getType() == 0) {
                        if (TextUtils.isEmpty(cameraPlayUrl)) {
                            Toaster.show("拉流地址为空");
                            return;
                        }
                        devicePull = cameraPlayUrl;
                    } else {
                        if (TextUtils.isEmpty(devicePullUrl)) {
                            Toaster.show("拉流地址为空");
                            return;
                        }
                        devicePull = devicePullUrl;
                    }
                    ClipboardManager deviceCm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (deviceCm != null) {
                        deviceCm.setPrimaryClip(ClipData.newPlainText("", devicePull));
                        Toaster.show("复制成功");
                    }
                }
                break;
            }
            // Shows the device pull URL in a copy dialog, with the same choice by device type; an
            // empty URL does nothing.
            case R.id.live_scd_content_tv_device_urlPull: {
                if (cameraDevice != null) {
                    if (cameraDevice.getType() == 0) {
                        if (TextUtils.isEmpty(cameraPlayUrl)) {
                            return;
                        }
                        showCopyConfirm("拉流地址", cameraPlayUrl);
                        break;
                    }
                    if (TextUtils.isEmpty(devicePullUrl)) {
                        return;
                    }
                    showCopyConfirm("拉流地址", devicePullUrl);
                }
                break;
            }
            // Add and manage both open the league's device list page.
            case R.id.live_scd_content_tv_device_add:
            case R.id.live_scd_content_tv_device_manager:
                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("leagueId", String.valueOf(leagueId));
                RenleriaApplication
                        .getInstance()
                        .flutterManager
                        .startFlutterPage("CameraDeviceList", stringObjectMap);

                break;
            case R.id.live_scd_content_tv_device_buy:
                //购买设备
                ThirdLoginManager.getInstance().registerWx(ScheduleLiveContentActivity.this);
                // Opens the purchase channel through WeChat after the app registers with it.
                ThirdLoginManager.getInstance().toJumpWeChatServer();
                break;
            case R.id.live_scd_content_tv_device_startOrEnd:
                // Every start or end action on the page first passes checkLiveEligibility.
                if (checkLiveEligibility())
                    return;

                // The button text decides the action; any other text does nothing.
                String deviceText = liveScdContentTvDeviceStartOrEnd.getText().toString();
                switch (deviceText) {
                    case "开始直播":// 开启推流直播
                        startLive();
                        break;
                    case "结束直播":
                        showReplaceConfirm("endDevice");
                        break;
                    default:
                        break;
                }
                break;

            // The pull-URL texts open a copy dialog, while the copy buttons below copy directly
            // with a toast.
            case R.id.live_scd_content_tv_phone_urlPull:
            case R.id.live_scd_content_tv_urlPull:
                if (TextUtils.isEmpty(pullUrl)) {
                    return;
                }
                showCopyConfirm("拉流地址", pullUrl);
                break;
            case R.id.live_scd_content_ll_phone_copyPull:
            case R.id.live_scd_content_tv_copyPull: // 复制拉流地址

                // Copies pullUrl directly; an empty URL shows a toast instead.
                if (TextUtils.isEmpty(pullUrl)) {
                    Toaster.show("拉流地址为空");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("", pullUrl));
                    Toaster.show("复制成功");
                }
                break;
            // The tap on the key text opens a dialog, while the copy button below writes it to the
            // clipboard.
            case R.id.live_scd_content_tv_urlKey:
                if (TextUtils.isEmpty(streamKey))
                    return;

                showCopyConfirm("串流密钥", streamKey);
                break;
            case R.id.live_scd_content_tv_copyKey: // 复制串流密钥
                if (TextUtils.isEmpty(streamKey)) {
                    Toaster.show("串流密钥为空");
                    return;
                }
                ClipboardManager cm0 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm0 != null) {
                    cm0.setPrimaryClip(ClipData.newPlainText("", streamKey));
                    Toaster.show("复制成功");
                }
                break;
            // Same pair for the full push URL: dialog on the text, direct copy on the button.
            case R.id.live_scd_content_tv_fullPushUrl:
                if (TextUtils.isEmpty(fullPushUrl))
                    return;

                showCopyConfirm("推流地址", fullPushUrl);
                break;

            case R.id.live_scd_content_tv_copy_fullPushUrl:
                if (TextUtils.isEmpty(fullPushUrl)) {
                    Toaster.show("推流地址为空");
                    return;
                }
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm1 != null) {
                    cm1.setPrimaryClip(ClipData.newPlainText("", fullPushUrl));
                    Toaster.show("复制成功");
                }
                break;
            // Same pair for the server address.
            case R.id.live_scd_content_tv_hostUrl:
                if (TextUtils.isEmpty(hostUrl))
                    return;
                showCopyConfirm("服务器地址", hostUrl);
                break;
            case R.id.live_scd_content_tv_copy_hostUrl:
                if (TextUtils.isEmpty(hostUrl)) {
                    Toaster.show("服务器地址为空");
                    return;
                }
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm2 != null) {
                    cm2.setPrimaryClip(ClipData.newPlainText("", hostUrl));
                    Toaster.show("复制成功");
                }
                break;

            // 切换tab
            case R.id.live_scd_content_ll_phoneLive:
                // Tab taps change only liveType and the visible page, not the server state.
                updateTabView(true, 0);
                break;
            case R.id.live_scd_content_ll_rtmpLive:
                updateTabView(true, 1);
                break;
            // Switching to device mode also refreshes the watermark label.
            case R.id.live_scd_content_ll_deviceLive:
                updateTabView(true, 2);
                refreshWatermarkLabel();
                break;


            // 取消推流
            case R.id.live_scd_content_tv_device_cancel:
                // Cancelling a device live goes through the confirm dialog to endLiveSession with
                // "cancelDevice", which keeps the page.
                if (checkLiveEligibility())
                    return;

                showReplaceConfirm("cancelDevice");
                break;
            // Cancelling the push stream force-ends with "cancelRtmp", which resets the push page
            // instead of leaving it.
            case R.id.live_scd_content_tv_right_cancel:
                if (checkLiveEligibility())
                    return;

                showCancelReplaceConfirm("cancelRtmp");
                break;

            // 开始直播
            case R.id.live_scd_content_tv_left_startLive:
                if (checkLiveEligibility())
                    return;

                // The left button's text decides the action: create a new room, take over, or
                // continue. Any other text shows a data error.
                String leftText = liveScdContentTvLeftStartLive.getText().toString();
                switch (leftText) {
                    case "开始直播":
                        createLiveRoom();
                        break;
                    case "换我来播":
                        // On the first-load path the room settings are sent again before taking
                        // over or continuing.
                        if (isFirstLoad) {
                            createLiveRoomQuietly();
                        }
                        showLiveReplacePop();
                        break;
                    case "继续本场直播":
                        if (isFirstLoad) {
                            createLiveRoomQuietly();
                        }
                        checkPermissions(-1, null);
                        break;
                    default:
                        Toaster.show("数据有误，请重试");
                        break;
                }
                break;
            case R.id.live_scd_content_tv_right_startOrEnd:
                if (checkLiveEligibility())
                    return;

                // The right button's text decides: start the push, stop it with "endRtmp", or
                // create the room to get the push details.
                String RightText = liveScdContentTvRightStartOrEnd.getText().toString();
                switch (RightText) {
                    case "开始本场推流直播":
                        showPushConfirmPop();
                        break;
                    case "停止推流":
                        showCancelReplaceConfirm("endRtmp");
                        break;
                    case "获取推流信息":
                        createLiveRoom();
                        break;
                    default:
                        Toaster.show("数据有误，请重试");
                        break;
                }
                break;

            case R.id.live_scd_content_tv_left_endLive:// 手机直播--直播状态切换到下播
                // Ending a phone live needs a studio; without one the tap is ignored before the
                // eligibility check.
                if (studioInfo == null)
                    return;

                if (checkLiveEligibility())
                    return;

                showCancelReplaceConfirm("endPhone");
                break;
            case R.id.live_scd_content_ll_livePrice:
                // 直播费用
                showPricePop();
                // Opens the price popup without the eligibility check.
                break;
            case R.id.live_scd_content_ll_prepareLive:
                //直播前二次确认
                if (liveType == 2) {
                    // In device mode a type-1 device checks its pull URL and opens the device
                    // popup; other devices load the preview URL with "on", which opens the
                    // floating window.
                    if (cameraDevice != null) {
                        if (cameraDevice.getType() == 1) {
                            checkLiveUrlAndStart();
                        } else {
                            requestPreUrl("on");
                        }
                    } else {
                        Toaster.show("未获取到设备，请刷新重试");
                    }
                    return;
                }
                // Other modes open the floating window with pullUrl once overlay permission is
                // granted.
                if (TextUtils.isEmpty(pullUrl)) {
                    Toaster.show("拉流地址为空，请重试");
                    return;
                }
                if (checkOverlayPermission())
                    return;

                showFloatingWindow();
                break;
            case R.id.mLlChooseWatermark://添加水印条
                // The watermark pages need a match; without one the tap does nothing.
                if (match != null) {
                    //判断按钮文字，是否已经设置
                    String chooseWinterMark = mTvChooseWatermark.getText().toString();
                    // After a live starts the recording page opens with device, side and team
                    // details; otherwise the selection page opens with just the schedule and any
                    // stored style.
                    if (TextUtils.equals(chooseWinterMark, "记录比分条数据")) {
                        Map<String, Object> map = new HashMap<>();
                        //赛程信息
                        map.put("scheduleId", String.valueOf(match.getId()));
                        if (cameraDevice != null) {
                            //序列号
                            map.put("serialNumber", cameraDevice.getSerialNumber());
                            //当前主客队
                            map.put("gameSide", gameSide == -1 ? 0 : gameSide);
                        }
                        //队伍名称
                        map.put("homeName", match.getParticipantList().get(0).getParticipantName());
                        map.put("awayName", match.getParticipantList().get(1).getParticipantName());
                        //队伍logo
                        if (!CollectionUtil.isEmpty(match.getParticipantList().get(0).getParticipantMemberList()))
                            map.put("homeLogo", match.getParticipantList().get(0).getParticipantMemberList().get(0).getLogo());
                        if (!CollectionUtil.isEmpty(match.getParticipantList().get(1).getParticipantMemberList()))
                            map.put("awayLogo", match.getParticipantList().get(1).getParticipantMemberList().get(0).getLogo());
                        // Style and position come from the first stored subtitle for this match,
                        // when there is one.
                        List<MatchSubtitles> leagueSubtitles = MatchSubtitlesBiz.queryMatchSubtitles(match.getId());
                        if (!CollectionUtil.isEmpty(leagueSubtitles)) {
                            map.put("style", String.valueOf(leagueSubtitles.get(0).getType()));
                            if (leagueSubtitles.get(0).getPosition() != null)
                                map.put("type", String.valueOf(leagueSubtitles.get(0).getPosition()));
                        }
                        RenleriaApplication.getInstance().flutterManager.startFlutterPage("RYRecordAndWaterMark", map);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        map.put("scheduleId", String.valueOf(match.getId()));
                        List<MatchSubtitles> leagueSubtitles = MatchSubtitlesBiz.queryMatchSubtitles(match.getId());
                        if (!CollectionUtil.isEmpty(leagueSubtitles)) {
                            map.put("style", String.valueOf(leagueSubtitles.get(0).getType()));
                            if (leagueSubtitles.get(0).getPosition() != null)
                                map.put("type", String.valueOf(leagueSubtitles.get(0).getPosition()));
                        }
                        RenleriaApplication.getInstance().flutterManager.startFlutterPage("RYWaterMarkSelect", map);
                    }
                }
                break;
            //切换队伍对阵顺序
            case R.id.mIvExchangeAgainst:
                // Loads the team matches for the parent match so another pairing can be picked.
                if (match != null) {
                    loadTeamMatch();
                }
                break;
            default:
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_live_content;
    }

    /**
     * 将数值转为体育名称
     */
    private String getSportName(int number) {
        // Maps the stored subtitle type to the label shown on the watermark button; any unknown
        // number gives the default label.
        switch (number) {
            case 1:
                return "羽毛球";
            case 2:
                return "足球";
            case 3:
                return "排球";
            case 4:
                return "乒乓球";
            case 5:
                return "网球";
            case 6:
                return "小球";
            case 7:
                return "大球";
            case 8:
                return "橄榄球";
            default:
                return "选择比分条";
        }
    }

    /**
     * Returns the player shared by both floating windows.
     */
    public static IjkVideoView getVideoView(ScheduleLiveContentActivity activity) {
        return activity.videoView;
    }

    /**
     * Lets the landscape controller clear the player after stopping it.
     */
    public static IjkVideoView setVideoView(ScheduleLiveContentActivity activity, IjkVideoView view) {
        activity.videoView = view;
        return view;
    }

    /**
     * After the landscape window is gone, the status bar comes back and the small floating
     * window shows again.
     */
    public static void onFloatingWindowClosed(ScheduleLiveContentActivity activity) {
        activity.initFullScreen();
    }

    /**
     * The mute state of the floating player is kept in isAutoStart (see toggleMute).
     */
    public static boolean isMuted(ScheduleLiveContentActivity activity) {
        return activity.isAutoStart;
    }

    /**
     * Writes the mute flag, isAutoStart, and returns the value given.
     */
    public static boolean setMuted(ScheduleLiveContentActivity activity, boolean muted) {
        activity.isAutoStart = muted;
        return muted;
    }

    /**
     * Returns the last verify status read in onVerifyStatusLoaded, which can be null.
     */
    public static VerifyStatusEntry getVerifyStatus(ScheduleLiveContentActivity activity) {
        return activity.verifyStatus;
    }

    /**
     * Returns the current mode, 0 phone, 1 push stream, 2 device.
     */
    public static int getLiveType(ScheduleLiveContentActivity activity) {
        return activity.liveType;
    }

    /**
     * Sets the extra push URL used by the type-1 device push.
     */
    public static String setPushUrl(ScheduleLiveContentActivity activity, String otherPushUrl) {
        activity.otherPushUrl = otherPushUrl;
        return otherPushUrl;
    }

    /**
     * Sets liveCode, the device push URL.
     */
    public static String setStreamUrl(ScheduleLiveContentActivity activity, String pushStreamUrl) {
        activity.liveCode = pushStreamUrl;
        return pushStreamUrl;
    }

    /**
     * Ends a push-stream or phone live (type "cancelRtmp", "endRtmp" or "endPhone").
     */
    public static void applyUpdateFrom(ScheduleLiveContentActivity activity, String type) {
        activity.forceEndLive(type);
    }

    /**
     * 更换场次前，取消上一场未完成的请求
     */
    public static void invokeStopLive(ScheduleLiveContentActivity activity) {
        // Cancels the five stored device-command subscriptions; any of them may be null.
        activity.unsubscribeAll();
    }

    /**
     * Despite its name it reloads the stream info for the given schedule with the given type and
     * tag.
     */
    public static void invokeSaveLiveStatus(ScheduleLiveContentActivity activity, String scheduleId, int liveType, String from) {
        activity.fetchStreamInfo(scheduleId, liveType, from);
    }

    /**
     * Starts the device preview on the given side.
     */
    public static void invokePreLive(ScheduleLiveContentActivity activity, String side, boolean show) {
        activity.startPreLive(side, show);
    }

    /**
     * Checks the device is free for the side before pushing.
     */
    public static void invokeSideConfirm(ScheduleLiveContentActivity activity, String side) {
        activity.checkDeviceUse2(side);
    }

    /**
     * Offers to end the device's current live and restart on the side.
     */
    public static void invokeOccupiedSideConfirm(ScheduleLiveContentActivity activity, String side) {
        activity.showRestartConfirm(side);
    }

    /**
     * Opens the push confirm popup after its URL checks.
     */
    public static void invokePushConfirm(ScheduleLiveContentActivity activity) {
        activity.showPushConfirmPop();
    }

    /**
     * Starts the live on the server for the saved content.
     */
    public static void invokePushStream(ScheduleLiveContentActivity activity) {
        activity.requestStartLive();
    }

    /**
     * Releases the floating preview player, the same as its close button.
     */
    public static void invokeReleasePlayer(ScheduleLiveContentActivity activity) {
        activity.closeFloatingWindow(null);
    }

    /**
     * Tells the device to stop the live; isShootRec is sent as the command's shootRec flag.
     */
    public static void invokeCancelLive(ScheduleLiveContentActivity activity, boolean isShootRec) {
        activity.stopLiveDevice(isShootRec);
    }

    /**
     * Continues or takes over an existing phone live in the live activity.
     */
    public static void invokeStartLive(ScheduleLiveContentActivity activity) {
        activity.navigateToLive();
    }

    /**
     * Asks the server to move the current phone live to this user.
     */
    public static void invokeReplaceLive(ScheduleLiveContentActivity activity) {
        activity.replaceLive();
    }

    /**
     * Network failure of the startrecord command.
     */
    private void onStartRecordError(Throwable throwable) {
        Toaster.show("开始录制失败");
        throwable.printStackTrace();
    }

    /**
     * 取消设备直播后，清掉旧设备的预览和拉流地址
     */
    private void clearDevicePreview() {
        // Both device URLs are emptied so neither copy nor playback uses the cancelled device's
        // stream.
        cameraPlayUrl = "";
        devicePullUrl = "";
        liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
        liveScdContentLlDeviceOtherPushUrl.setVisibility(View.GONE);
    }

    /**
     * 关播后隐藏直播中的提示
     */
    private void resetLiveViews() {
        // Hides the living block and the device URL row after a live ends without a device.
        liveScdContentLlPrepareLive.setVisibility(View.GONE);
        liveScdContentLlDeviceStreamUrl.setVisibility(View.GONE);
    }

    /**
     * Puts the device button back to "开始直播" and hides cancel, so the next tap starts a new live.
     */
    private void updateLiveButtons() {
        liveScdContentTvDeviceStartOrEnd.setText("开始直播");
        liveScdContentTvDeviceCancel.setVisibility(View.GONE);
    }
}
