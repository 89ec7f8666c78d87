package renleria.live.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.SubtitlesStatusEvent;
import net.renleria.biz.MatchSubtitlesBiz;
import net.renleria.db.MatchSubtitles;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.RefreshLiveStudioEvent;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.UpdateMarkPictureEvent;
import renleria.live.widget.MarkPreparePop;
import renleria.live.widget.PushPreparePop;
import renleria.live.widget.RYDevicePrePop;

public class ScheduleLiveContentActivity
        extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 2 is the value the prepare-live click treats as device live.
     */
    public static final int  DEFAULT_LIVE_TYPE                                            = 2;
    @BindView(R.id.live_scd_content_tv_device_startOrEnd)
    public               TextView                                liveScdContentTvDeviceStartOrEnd; // 设备直播--状态

    @BindView(R.id.live_scd_content_tv_left_startLive)
    public               TextView           liveScdContentTvLeftStartLive;  // 左边--开始直播

    @BindView(R.id.live_scd_content_tv_right_startOrEnd)
    public               TextView           liveScdContentTvRightStartOrEnd;// 右边--开始直播/获取推流信息

    @BindView(R.id.mTvChooseWatermark)
    public               TextView           mTvChooseWatermark;//添加水印条tab
    private              String             pullUrl;
    private              String             devicePullUrl;
    private              ScdLiveStudioInfoEntry studioInfo;
    private              MatchListEntry         match;
    private              PushPreparePop         pushPreparePop;
    private              RYDevicePrePop         devicePrePop;
    private              List<LiveMatchContentEntry> liveMatchContents   = new ArrayList<>();
    private              String                 streamKey;
    private              String                 fullPushUrl;
    private              String                 hostUrl;
    /**
     * Set true when the device list has loaded. It is cleared at the end of every onResume.
     */
    private              boolean                deviceListLoaded = false;
    private              boolean                isLiveStarted    = false;
    /**
     * -1 means no side chosen. The watermark page receives it as 0.
     */
    private              int                    gameSide         = -1;
    private              int                    liveType;
    private              long                   leagueId;
    private              CameraDeviceEntry      cameraDevice;
    private              String                 cameraPlayUrl;
    private              IjkVideoView           videoView;
    private              MarkPreparePop         markPreparePop;
    /**
     * Gates createLiveRoom4 for the "换我来播" and "继续本场直播" actions.
     */
    private              boolean                isFirstLoad      = true;
    private              BasePopupView          confirmPopup;

    /**
     * Each entry point stores its data under its own extra key. The receiving side tells the two
     * launches apart by which key is present.
     */
    public static void startScheduleLiveContentActivity(Context context, ScdLiveContentInfoEntry scd) {
        Intent intent = new Intent(context, ScheduleLiveContentActivity.class);
        intent.putExtra("liveContentInfo", scd);
        context.startActivity(intent);
    }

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
            // For project types 0 and 2 the screen closes. For any other type, or when match is
            // null, the studio is reloaded as "phone".
            if (match != null && (match.getProjectType() == 2 || match.getProjectType() == 0)) {
                finish();
            } else {
                requestLiveStudioInfo("phone");
            }
        } else {
            // A non-moment live ends by opening the review and closing this screen.
            openLiveReviewAndFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchAuthenticationStatus();
        requestVerifyStatus();
        // Popups and playback resume only after the device list has loaded. The popups resume only
        // for live types 1 and 2.
        if (deviceListLoaded) {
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
        // onResume after it is set. It must be set again before each later resume that should
        // restart them.
        deviceListLoaded = false;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The key differs from both launch extras ("liveStudioInfo" and "liveContentInfo").
        // Restore code must read "liveStudioInfoData".
        savedInstanceState.putSerializable("liveStudioInfoData", studioInfo);
    }

    /**
     * 设置水印条类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubtitlesStatusEvent(SubtitlesStatusEvent event) {
        // Events can arrive after the activity is destroyed. The bound views must not be touched
        // then.
        if (isDestroyed() || event == null)
            return;
        //刷新水印条设置的按钮信息
        if (event.isOpen()) {
            refreshWatermarkLabel();
        } else {
            // A closed watermark resets the button to its default label, the same text
            // getSportName returns for unknown codes.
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

        if (event.getPath() != null) {
            // The new picture is forwarded only while the confirm popup is showing and the mark
            // popup exists. Otherwise the path is dropped.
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
        // Clicks inside the 500 ms window passed to the helper are ignored, so one tap cannot open
        // two popups or start two requests.
        if (AppUtils.isFastDoubleClick(500))
            return;
        switch (view.getId()) {
            case R.id.live_scd_content_ll_device_copyPull: {
                if (cameraDevice != null) {
                    String devicePull;
                    // Type 0 devices copy cameraPlayUrl and other types copy devicePullUrl. The
                    // confirm handler below uses the same split, so keep the two in step.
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
                        // The clip label is empty; only the text matters to the paste target.
                        deviceCm.setPrimaryClip(ClipData.newPlainText("", devicePull));
                        Toaster.show("复制成功");
                    }
                }
                break;
            }
            case R.id.live_scd_content_tv_device_urlPull: {
                if (cameraDevice != null) {
                    if (cameraDevice.getType() == 0) {
                        if (TextUtils.isEmpty(cameraPlayUrl)) {
                            return;
                        }
                        showCopyConfirm("拉流地址", cameraPlayUrl);
                        // This break stops a type 0 device from falling through to devicePullUrl.
                        break;
                    }
                    if (TextUtils.isEmpty(devicePullUrl)) {
                        return;
                    }
                    showCopyConfirm("拉流地址", devicePullUrl);
                }
                break;
            }
            case R.id.live_scd_content_tv_device_add:
            case R.id.live_scd_content_tv_device_manager:
                // leagueId is passed as a string, not a long.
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
                ThirdLoginManager.getInstance().toJumpWeChatServer();
                break;
            case R.id.live_scd_content_tv_device_startOrEnd:
                // A true result aborts the click. The same guard precedes every start, end and
                // cancel action.
                if (checkLiveEligibility())
                    return;

                // The button's own label is the state machine. Actions are chosen by comparing the
                // shown text to these literals, so renaming a label in the layout or elsewhere
                // silently turns the click into a no-op.
                String deviceText = liveScdContentTvDeviceStartOrEnd.getText().toString();
                switch (deviceText) {
                    case "开始直播":// 开启推流直播
                        startPreviewOrPush();
                        break;
                    case "结束直播":
                        showReplaceConfirm("endDevice");
                        break;
                    default:
                        break;
                }
                break;

            case R.id.live_scd_content_tv_phone_urlPull:
            case R.id.live_scd_content_tv_urlPull:
                if (TextUtils.isEmpty(pullUrl)) {
                    return;
                }
                showCopyConfirm("拉流地址", pullUrl);
                break;
            case R.id.live_scd_content_ll_phone_copyPull:
            case R.id.live_scd_content_tv_copyPull: // 复制拉流地址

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
                updateTabView(true, 0);
                break;
            case R.id.live_scd_content_ll_rtmpLive:
                updateTabView(true, 1);
                break;
            case R.id.live_scd_content_ll_deviceLive:
                // Switching to the device tab also refreshes the watermark label so it matches the
                // saved setting.
                updateTabView(true, 2);
                refreshWatermarkLabel();
                break;


            // 取消推流
            case R.id.live_scd_content_tv_device_cancel:
                if (checkLiveEligibility())
                    return;

                showReplaceConfirm("cancelDevice");
                break;
            case R.id.live_scd_content_tv_right_cancel:
                if (checkLiveEligibility())
                    return;

                showCancelReplaceConfirm("cancelRtmp");
                break;

            // 开始直播
            case R.id.live_scd_content_tv_left_startLive:
                if (checkLiveEligibility())
                    return;

                String leftText = liveScdContentTvLeftStartLive.getText().toString();
                // Unlike the device button, an unknown label here shows an error toast instead of
                // doing nothing.
                switch (leftText) {
                    case "开始直播":
                        startLive();
                        break;
                    case "换我来播":
                        // The room is created only on the first load. The replace popup is shown
                        // either way.
                        if (isFirstLoad) {
                            createLiveRoom4();
                        }
                        showReplaceLivePop();
                        break;
                    case "继续本场直播":
                        if (isFirstLoad) {
                            createLiveRoom4();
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

                String RightText = liveScdContentTvRightStartOrEnd.getText().toString();
                switch (RightText) {
                    case "开始本场推流直播":
                        showPushConfirm();
                        break;
                    case "停止推流":
                        showCancelReplaceConfirm("endRtmp");
                        break;
                    case "获取推流信息":
                        startLive();
                        break;
                    default:
                        Toaster.show("数据有误，请重试");
                        break;
                }
                break;

            case R.id.live_scd_content_tv_left_endLive:// 手机直播--直播状态切换到下播
                // Ending phone live needs studioInfo, which is checked before eligibility.
                if (studioInfo == null)
                    return;

                if (checkLiveEligibility())
                    return;

                showCancelReplaceConfirm("endPhone");
                break;
            case R.id.live_scd_content_ll_livePrice:
                // 直播费用
                showPricePop();
                break;
            case R.id.live_scd_content_ll_prepareLive:
                //直播前二次确认
                if (liveType == 2) {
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
                if (TextUtils.isEmpty(pullUrl)) {
                    Toaster.show("拉流地址为空，请重试");
                    return;
                }
                // A true result means the overlay permission is not yet granted, so the preview
                // does not start.
                if (checkOverlayPermission())
                    return;

                startPreviewFlow();
                break;
            case R.id.mLlChooseWatermark://添加水印条
                if (match != null) {
                    //判断按钮文字，是否已经设置
                    String chooseWinterMark = mTvChooseWatermark.getText().toString();
                    // When the label reads "记录比分条数据", the record page opens with full team data.
                    // Any other label opens the plain style selection page.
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
                        // Only the first stored subtitles record is used. Its getType goes under
                        // "style" and its getPosition under "type", and "type" is omitted when the
                        // position is null.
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
}
