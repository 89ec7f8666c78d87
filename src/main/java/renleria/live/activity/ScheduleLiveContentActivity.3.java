package renleria.live.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.ParticipantListEntry;
import net.renleria.assistant.event.device.GraphicPackageNullCutoutRequest;
import net.renleria.assistant.event.device.GraphicPackageNullRequest;
import net.renleria.assistant.helper.DeviceConstants;
import net.renleria.assistant.manager.SocketManager;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.MatchSubtitlesBiz;
import net.renleria.db.MatchSubtitles;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.UmengManager;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.AuthenticationService;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;

import rx.Subscription;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CameraDeviceSideEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.param.DeviceSerialParam;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.PushPreparePop;
import renleria.live.widget.RYDevicePrePop;
import renleria.live.widget.ReplaceWaitPop;

public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int DEFAULT_SIDE = 0;


    @BindView(R.id.live_scd_content_rel_tab)
    public RelativeLayout liveScdContentRelTab;

    @BindView(R.id.live_scd_content_line_phoneLive)
    public View liveScdContentLinePhoneLive;

    @BindView(R.id.live_scd_content_tv_phoneLive)
    public TextView liveScdContentTvPhoneLive;

    @BindView(R.id.live_scd_content_line_rtmpLive)
    public View liveScdContentLineRtmpLive;

    @BindView(R.id.live_scd_content_tv_rtmpLive)
    public TextView liveScdContentTvRtmpLive;

    @BindView(R.id.live_scd_content_line_deviceLive)
    public View liveScdContentLineDeviceLive;

    @BindView(R.id.live_scd_content_tv_deviceLive)
    public TextView liveScdContentTvDeviceLive;

    @BindView(R.id.live_scd_content_tv_liveType)
    public TextView liveScdContentTvLiveType;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.live_scd_content_rel_leftPage)
    public RelativeLayout liveScdContentRelLeftPage;

    @BindView(R.id.live_scd_content_rel_rightPage)
    public RelativeLayout liveScdContentRelRightPage;

    @BindView(R.id.live_scd_content_rel_devicePage)
    public RelativeLayout liveScdContentRelDevicePage;

    @BindView(R.id.live_scd_content_tv_device_startOrEnd)
    public TextView liveScdContentTvDeviceStartOrEnd;

    @BindView(R.id.mTvChooseWatermark)
    public TextView mTvChooseWatermark;

    @BindView(R.id.mRelDeviceCustomWatermark)
    public RelativeLayout mRelDeviceCustomWatermark;

    private ScdLiveContentInfoEntry liveContentInfo;
    private ScdLiveStudioInfoEntry studioInfo;
    private int liveType; //0 手工 1 rtmp 2 设备
    private List<LiveMatchContentEntry> matchContentList = new ArrayList<>();
    private MatchListEntry match;
    private LeagueInfoModel leagueInfo;
    private String defaultValue = "";
    private boolean allowSwipe = true;
    private boolean deviceListLoaded = false;
    private FloatingWindow floatingWindow, floatingWindow2;
    private CameraDeviceEntry cameraDevice;
    private BasePopupView customPop;
    private RYDevicePrePop devicePrePop;
    private PushPreparePop pushPreparePop;
    private String devicePullUrl;
    private String deviceName;
    private Handler handler;
    private Subscription cmdSubscription;
    private Subscription deviceSubscription;
    private Subscription cameraSubscription;
    private Subscription createRoomSubscription;
    private Subscription authStatusSubscription;
    private boolean isFirstLoad = true;
    /**
     * This is used as the studio id only when a cancelRtmp end runs with no studioInfo.
     */
    private int fallbackStudioId;
    private boolean cancelRtmpFlag = false;
    private String gameCode;

    //有直播内容但未设置当前直播内容时，组装当前直播内容
    private void ensureCurrentLiveContent() {
        // This assembles a current content only when the list is non-empty and none is set, so an
        // existing current content is never overwritten.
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
            // On first load a studio is enough to update sides; otherwise a match is also
            // required. Sides are updated even when no 10-character code was found.
            if (isFirstLoad) {
                if (studioInfo != null) {
                    updateGameSide(games);
                }
            } else if (match != null && studioInfo != null) {
                updateGameSide(games);
            }
        }
    }

    private void checkLiveUrlAndStart() {
        if (StringUtil.isEmpty(devicePullUrl)) {
            Toaster.show("拉流地址为空");

        } else {
            // When checkOverlayPermission opens the settings page it returns true, and live does
            // not start here. The result comes back under request code 117.
            if (!checkOverlayPermission()) startLive();

        }
    }

    //切换左右界面,更新UI
    private void updateTabView(boolean before, int type) {
        // before=true shows the tab bar and highlights the chosen tab. before=false hides the
        // tabs, shows the type label and only switches pages. Any type other than 0 or 1 is
        // treated as device live (2).
        if (before) {
            liveScdContentRelTab.setVisibility(View.VISIBLE);
            liveScdContentTvLiveType.setVisibility(View.GONE);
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

                // The custom watermark row is shown only after the first load, and this method
                // never hides it again.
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

    private void openAuthenticationPage() {
        //UMengStatus:打开实名认证
        UmengManager.getInstance().onEvent(this, "A0401");
        HashMap<String, Object> map = new HashMap<>();
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("Authentication", map);
    }

    private void checkDeviceUse2(String side) {
        DeviceSerialParam param = new DeviceSerialParam();
        param.setSerialNumber(cameraDevice.getSerialNumber());
        param.setGameSide(side);
        param.setType(String.valueOf(cameraDevice.getType()));
        // cameraDevice must be set before calling; its serial number and type go into the request.
        LiveService.getInstance().checkDeviceUse(GsonUtil.toJson(param))
                .subscribe(response -> handleDeviceStatusResponse(side, response), err -> err.printStackTrace());
    }

    //获取比赛列表
    private void handleMatchListResponse(RestCodeResponse response) {

        // A non-200 code and an empty list both show the same toast. The loading dialog is
        // dismissed in every case.
        if (response.getCode() == 200 && !CollectionUtil.isEmpty((Collection<?>) response.getData())) {
            updateMatchList((List<MatchListEntry>) response.getData());
        } else {
            Toaster.show("暂无比赛数据");
        }
        dismissLoadDialog();

    }

    private void sendGraphicPackageReset(int gameSide) {
        // Without a device or serial number nothing is sent, and the time patch below is skipped
        // too.
        if (cameraDevice == null || !StringUtil.isNotEmpty(cameraDevice.getSerialNumber()))
            return;
        // Closing first drops any connection to an earlier device, so the new socket points at
        // this device's serial number.
        SocketManager.getInstance().close();
        SocketManager.getInstance().connect(AppUtils.getSocketUrl(cameraDevice.getSerialNumber()));
        //清空设备端的图文包，延时等待连接建立
        handler.postDelayed(() -> DeviceConstants.send(13, "graphicpackage", new GraphicPackageNullRequest(gameSide == 3 ? 0 : gameSide)), 800);
        handler.postDelayed(() -> DeviceConstants.send(13, "graphicpackage", new GraphicPackageNullCutoutRequest()), 1000);
        // The time patch is requested only on the first-load path.
        if (isFirstLoad) requestDeviceTimePatch();
    }

    private void updatePopupTip(String tip, boolean loadAgain) {
        // The tip is dropped when the popup is not showing.
        if (customPop != null && customPop.isShow() && devicePrePop != null) {
            devicePrePop.updateTipText(tip, loadAgain);
        }
    }

    //检查浮窗权限，没有则跳转设置页申请
    private boolean checkOverlayPermission() {
        // canDrawOverlays exists from API 23. Below that, the overlay permission is granted at
        // install, so this returns false and live starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 117);
            return true;
        }
        return false;
    }

    /**
     * Each subscription is null until its request has started, so each one is checked before
     * unsubscribing.
     */
    private void unsubscribeAll() {
        if (createRoomSubscription != null) createRoomSubscription.unsubscribe();
        if (authStatusSubscription != null) authStatusSubscription.unsubscribe();
        if (cmdSubscription != null) cmdSubscription.unsubscribe();
        if (deviceSubscription != null) deviceSubscription.unsubscribe();
        if (cameraSubscription != null) cameraSubscription.unsubscribe();
    }

    private void updateDeviceTimePatch(String location) {
        DeviceSerialParam param = new DeviceSerialParam(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match), cameraDevice.getSerialNumber());
        param.setLocation(location);
        // The response is ignored; errors are only printed.
        LiveService.getInstance().updateDeviceTimePatchInfo(GsonUtil.toJson(param))
                .subscribe(response -> {
                }, err -> err.printStackTrace());
    }

    private void showNetworkError() {
        // With a connection the fault is reported as a service error, otherwise as a network
        // error. Both tips offer a retry.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            updatePopupTip(StringUtil.getStringId(R.string.service_error), true);
        } else {
            updatePopupTip(StringUtil.getStringId(R.string.network_error_try), true);
        }
    }

    private void createLiveRoom() {
        if (isFirstLoad) {
            // The first-load path needs a season from leagueInfo. The later path needs the match's
            // participant list, and it reads the first two entries.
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
        defaultValue = MMKVUtil.getString("live_setting_welcome_msg");
        String param;
        // The first-load path builds the room from league and season ids. The other path uses the
        // match and the stored competition and season ids.
        if (isFirstLoad) {
            param = ParamFormatUtil.createRoomParamJson(liveContentInfo, studioInfo,
                    leagueInfo.getLeague().getLeagueId().intValue(),
                    leagueInfo.getSeason().getSeasonId().intValue(), allowSwipe, defaultValue);

        } else {
            param = ParamFormatUtil.createRoomParamJson(((ParticipantListEntry) match.getParticipantList().get(0)).getParticipantName(),
                    ((ParticipantListEntry) match.getParticipantList().get(1)).getParticipantName(), match.getId(),
                    AssistantSharedPreferenceUtils.getUserSelectedCompId(this),
                    AssistantSharedPreferenceUtils.getCompSeasonId(this), allowSwipe, defaultValue);

        }
        LiveService.getInstance()
                .createLiveRoom(param)
                .subscribe(response -> onCreateRoomResponse(response)
                        , err -> onCreateRoomError(err));
    }

    private void handleReplaceLiveResponse(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
            // This popup cannot be closed by an outside touch or the back key. The flow continues
            // only when the popup dismisses itself.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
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
            // The clip label is empty; only the text matters.
            ClipData mClipData = ClipData.newPlainText("", text);
            cm.setPrimaryClip(mClipData);
            Toaster.show("复制成功");
        }
    }

    private void replaceLive() {
        showLoadDialog();
        // A current live content must already be set; its id names the live to replace.
        LiveService.getInstance().replaceOtherLive(studioInfo.getCurrentLiveContent().getId())
                .subscribe(res -> handleReplaceLiveResponse(res),
                        err -> handleReplaceLiveError(err));
    }

    /**
     * Unlike refreshWatermarkLabel, this ignores whether live is running and never shows a sport
     * name. Without a match the label is left unchanged.
     */
    private void resetWatermarkLabel() {
        if (match != null) {
            List<MatchSubtitles> titles1 = MatchSubtitlesBiz.queryMatchSubtitles(match.getId());
            if (!CollectionUtil.isEmpty(titles1)) {
                mTvChooseWatermark.setText("记录比分条数据");
            } else {
                mTvChooseWatermark.setText("选择比分条");
            }
        }
    }

    private void refreshWatermarkLabel() {
        if (match != null) {
            String watermarkStr = "";
            List<MatchSubtitles> titles = MatchSubtitlesBiz.queryMatchSubtitles(match.getId());
            if (!CollectionUtil.isEmpty(titles)) {
                // While the device button reads "结束直播", the label shows the record text instead of
                // the sport name. The sport comes from the type of the first stored subtitle.
                if (TextUtils.equals(liveScdContentTvDeviceStartOrEnd.getText().toString(), "结束直播")) {
                    mTvChooseWatermark.setText("记录比分条数据");
                    return;
                }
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

    private void endLiveSession(String from) {
        // This is the normal end path. It refuses to run without a studio and a current content,
        // while forceEndLive sends FORCE_END instead.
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
                .subscribe(response -> onEndLiveResponse(from, response),
                        err -> {
                            onCloseStreamError(err);
                        });
    }

    private void handlePushResponse(RestCodeResponse response) {
        dismissLoadDialog();
        // The room is created only after the push is confirmed with code 200. On failure the
        // server message is shown, or a fixed text when the message is null.
        if (response.getCode() == 200) {
            //确认推流成功，创建直播间
            createLiveRoom();

        } else {
            Toaster.show(response.getMessage() != null ? response.getMessage() : "推流失败");
        }
    }

    private void fetchAuthenticationStatus() {
        AuthenticationService.getInstance().getAuthenticationStatus()
                .subscribe(response -> saveCardStatus(response), err -> err.printStackTrace());
    }

    private void fetchStreamInfo(String scheduleId, int liveType, String from) {
        showLoadDialog();
        LiveService.getInstance().getStreamInfoByBasket(scheduleId, 1, isFirstLoad)
                .subscribe((response) -> onStreamInfoLoaded(liveType, from, response)
                        , err -> onPushUrlFetchError(err));
    }

    private void forceEndLive(String from) {
        showLoadDialog();
        int studioId;
        String roomName;
        // The cancelRtmp path tolerates a null studioInfo by falling back to fallbackStudioId and
        // deviceName. Every other path needs studioInfo and its current content to be non-null.
        // from must not be null.
        if (from.equals("cancelRtmp")) {
            // The flag is set before the request is sent, so it already holds when the response or
            // error arrives.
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
                .subscribe((response) -> onCancelPushResponse(response)
                        , (err) -> onCloseStreamFailed(err));
    }

    private boolean isSameSchedule(CameraDeviceSideEntry sideEntry) {
        // This matches when the device's game code equals the schedule id string built from the
        // current content, studio and match.
        return sideEntry.getGameCode().equals(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
    }

    private void stopRefreshing() {
        // This touches the layout only while a refresh is in progress, and is safe to call before
        // the view is bound.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

}
