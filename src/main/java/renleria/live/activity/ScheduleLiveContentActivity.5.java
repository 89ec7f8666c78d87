package renleria.live.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.BasePopupView;
import java.util.List;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.ParticipantMemberListEntry;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.LogoGlide;
import net.renleria.util.SpanUtils;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.CircleImageView;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.HostUser;
import renleria.live.entry.ScdLiveContentInfoEntry;
import renleria.live.entry.ScdLiveStudioInfoEntry;
import renleria.live.entry.param.DeviceSerialParam;
import renleria.live.manager.LiveService;
import renleria.live.utils.ParamFormatUtil;
import renleria.live.utils.SvgUtils;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.RYDevicePrePop;

/**
 * 直播内容：查看直播内容是哪种直播模式（手机直播、设备直播、推流直播），并可重新开启直播。
 */

public class ScheduleLiveContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    public static final int DEFAULT_SIDE = 0;
    public static final int MODE_DEVICE = 1;
    @BindView(R.id.live_scd_content_iv_homeTeamLogo)
    public CircleImageView liveScdContentIvHomeTeamLogo;

    @BindView(R.id.live_scd_content_tv_liveTime)
    public TextView liveScdContentTvLiveTime;
    @BindView(R.id.live_scd_content_ll_livePrice)
    public LinearLayout liveScdContentLlLivePrice;
    @BindView(R.id.live_scd_content_tv_livePrice)
    public TextView liveScdContentTvLivePrice;
    @BindView(R.id.live_scd_content_tv_liveType)
    public TextView liveScdContentTvLiveType;

    @BindView(R.id.live_scd_content_rel_tab)
    public RelativeLayout liveScdContentRelTab;
    @BindView(R.id.live_scd_content_iv_awayTeamLogo)
    public CircleImageView liveScdContentIvAwayTeamLogo;

    @BindView(R.id.live_scd_content_tv_homeTeamName)
    public TextView liveScdContentTvHomeTeamName;
    @BindView(R.id.live_scd_content_tv_awayTeamName)
    public TextView liveScdContentTvAwayTeamName;

    @BindView(R.id.live_scd_content_tv_left_hostUser)
    public TextView liveScdContentTvLeftHostUser;
    @BindView(R.id.live_scd_content_ll_prepareLive)
    public LinearLayout liveScdContentLlPrepareLive;
    @BindView(R.id.live_scd_content_tv_left_endLive)
    public TextView liveScdContentTvLeftEndLive;
    @BindView(R.id.live_scd_content_ll_rtmpEndTip)
    public LinearLayout liveScdContentLlRtmpEndTip;


    @BindView(R.id.live_scd_content_tv_device_title)
    public TextView liveScdContentTvDeviceTitle;
    @BindView(R.id.live_scd_content_tv_device_startOrEnd)
    public TextView liveScdContentTvDeviceStartOrEnd;
    @BindView(R.id.live_scd_content_tv_device_cancel)
    public TextView liveScdContentTvDeviceCancel;
    @BindView(R.id.live_scd_content_tv_right_cancel)
    public TextView liveScdContentTvRightCancel;
    @BindView(R.id.live_scd_content_tv_right_startOrEnd)
    public TextView liveScdContentTvRightStartOrEnd;
    @BindView(R.id.live_scd_content_tv_left_startLive)
    public TextView liveScdContentTvLeftStartLive;
    @BindView(R.id.mRelDeviceCustomWatermark)
    public RelativeLayout mRelDeviceCustomWatermark;
    @BindView(R.id.mLlMemberInfo)
    public LinearLayout mLlMemberInfo;
    @BindView(R.id.mLlTeamInfo)
    public LinearLayout mLlTeamInfo;
    @BindView(R.id.mIvLogoLeft3)
     public CircleImageView mIvLogoLeft3;
    @BindView(R.id.mIvLogoLeft2)
     public CircleImageView mIvLogoLeft2;
    @BindView(R.id.mIvLogoLeft1)
     public CircleImageView mIvLogoLeft1;
    @BindView(R.id.mRelLogoLeftNumBg)
     public RelativeLayout mRelLogoLeftNumBg;
    @BindView(R.id.mIvLogoRight3)
     public CircleImageView mIvLogoRight3;
    @BindView(R.id.mIvLogoRight2)
     public CircleImageView mIvLogoRight2;
    @BindView(R.id.mIvLogoRight1)
     public CircleImageView mIvLogoRight1;
    @BindView(R.id.mIvExchangeAgainst)
     public ImageView mIvExchangeAgainst;

    /**
     * Under the live-type codes listed below, 2 is device live.
     */
    public static final int DEFAULT_LIVE_TYPE = 2;
    private boolean cancelRtmpFlag = false;
    private boolean isFirstLoad = true;

    private String otherPushUrl;
    private ScdLiveContentInfoEntry liveContentInfo;//直播内容信息
    private MatchListEntry match;                   // 赛程信息
    private ScdLiveStudioInfoEntry studioInfo;      //直播信息集（包含：直播内容信息 + 主播）

    /**
     * The live type decides which branch of the start response runs.
     */
    private int liveType;           //直播类型：0-手机直播、1-推流直播、2-设备直播。

    private boolean isPhoneLive = false;
    private SvgUtils svgUtils;
    private FloatingWindow floatingWindow2;
    private String lastFrom;
    private RYDevicePrePop devicePrePop;
    private BasePopupView customPop;
    private CameraDeviceEntry cameraDevice; //设备
    private int currentState = 0;
    private String cameraPlayUrl;

    /**
     * This returns the activity's studio info, which may be null until it has loaded.
     */
    public static ScdLiveStudioInfoEntry getStudioInfo(ScheduleLiveContentActivity mActivity) {
        return mActivity.studioInfo;
    }

    /**
     * Only code 200 counts as success. On success only types 1 (push stream) and 2 (device) update
     * the view, and phone live (0) does nothing here. The load dialog is dismissed first so it
     * closes on both paths.
     */
    private void onStartLiveResponse(RestCodeResponse response) {
        dismissLoadDialog();
        if (response.getCode() == 200) {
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
                    // The studio info is reloaded so the screen reflects the stream that was just
                    // started.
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
            // The server message is preferred, with a generic text when it is null. The device
            // live is then stopped so no half-started session is left.
            Toaster.show(response.getMessage() != null? response.getMessage():"开播失败，请重试");
            stopLiveDevice(true);
        }
    }

    /**
     * The live type arrives as a string and is parsed with Integer.parseInt, so a non-numeric
     * value throws NumberFormatException. 0 is phone live, 1 is push-stream live, and every other
     * number falls through to device live.
     */
    private void applyLiveTypeView() {
        if (Integer.parseInt(studioInfo.getCurrentLiveContent().getLiveType()) == 0) {
            //0-手机直播
            fetchStreamInfo(String.valueOf(studioInfo.getCurrentLiveContent().getSchedule()), 0, "init");
            liveScdContentTvLeftEndLive.setVisibility(View.VISIBLE);
            liveScdContentTvLiveType.setText("直播类型：手机直播");
            if (studioInfo.getCurrentLiveContent().getHostUser() != null) {
                HostUser hostUser = studioInfo.getCurrentLiveContent().getHostUser();
                // The host's user id must be non-null, since equals is called on it. A match with
                // the current account keeps the "continue" path; anyone else shows their name and
                // phone with a "take over" button.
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
                    // The living animation is started only when it is not already showing, so
                    // repeated refreshes do not restart it.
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
            // A status of 0 asks for the stream info in "wait" mode; any other status uses "on".
            fetchStreamInfo(String.valueOf(studioInfo.getCurrentLiveContent().getSchedule()), 1, studioInfo.getCurrentLiveContent().getStatus() == 0 ? "wait" : "on");

        } else {
            //其他-设备直播
            liveScdContentTvLiveType.setText("直播类型：智能直播");
            liveScdContentTvDeviceTitle.setText("当前使用的直播设备");
            loadLivingCameraDevice(studioInfo.getCurrentLiveContent().getSchedule(), "init");
            // Status 1 means the device stream is live. Any other status shows the start and
            // cancel buttons instead.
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
            // The watermark label is reset and shown only on reloads, never on the first load.
            if (!isFirstLoad) {
                resetWatermarkLabel();
                mRelDeviceCustomWatermark.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any of three results counts as failure: a non-200 code, no data, or a nested socket response
     * with a non-zero code. The data is cast to BaseSocketResponse, so the service must return
     * that type here.
     */
    private void onPreviewStartResponse(DeviceCmdParam.DeviceStartLiveParam request, RestCodeResponse rest) {
        if (rest.getCode() != 200 || rest.getData() == null || ((BaseSocketResponse) rest.getData()).getCode() != 0) {
            updatePopupTip("直播预览开启失败",true);
            return;
        }
        // The preview is only updated while the popup is still showing. If the user closed it
        // before the reply arrived, the result is dropped.
        if (customPop != null && customPop.isShow() && devicePrePop != null) {
            devicePrePop.updateTipText("播放直播预览",false);
            devicePrePop.updatePath(cameraPlayUrl);
            // An available side of -2 from the preview popup marks the phone-live case. This is
            // set before the graphic package reset below.
            isPhoneLive = devicePrePop.getAvailableSide() == -2;
            sendGraphicPackageReset(request.gameSide);
        }
    }

    /**
     * 查看流直播状态
     */
    private void requestStreamInfo(List<String> pushUrl) {
        // The schedule id comes from whichever of the content info, studio info or match is
        // available, so this works from each entry path. Stream type 1 is requested, and
        // isFirstLoad is passed along.
        String scheduleId = ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match);
        LiveService.getInstance().getStreamInfoByBasket(scheduleId, 1, isFirstLoad)
                .subscribe(rest -> handleStreamInfoResponse(pushUrl, rest),
                        throwable -> onStreamInfoError(throwable));
    }

    /**
     * Nothing is bound when there is no current live content. An empty live time shows blank, and
     * an empty price shows "0".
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
     * A network error gets the same cleanup as a rejected start: dismiss the dialog, toast, and
     * stop the device live.
     */
    private void onStartLiveError(Throwable throwable) {
        dismissLoadDialog();
        Toaster.show("开播失败");
        stopLiveDevice(true);
    }

    /**
     * Participants are filled only when there are exactly two. Index 0 is always the left side and
     * index 1 the right.
     */
    private void bindMatchInfo() {
        mTvProjectName.setText(match.getProjectName());
        mTvProjectName.setVisibility(View.VISIBLE);
        liveScdContentTvLiveTime.setText(StringUtil.isNotEmpty(match.getMatchTime()) ? TimeUtil.ymdhmCNFormat(match.getMatchTime()) : "");
        // INVISIBLE rather than GONE keeps the price row's space in the layout.
        liveScdContentLlLivePrice.setVisibility(View.INVISIBLE);
        // Any other participant count leaves the names and avatars untouched.
        if (!CollectionUtil.isEmpty(match.getParticipantList()) && match.getParticipantList().size() == 2) {
            mTvLeftName.setText(match.getParticipantList().get(0).getParticipantName());
            mTvRightName.setText(match.getParticipantList().get(1).getParticipantName());
            if (!CollectionUtil.isEmpty(match.getParticipantList().get(0).getParticipantMemberList())) {
                List<ParticipantMemberListEntry> participantMemberList = match.getParticipantList().get(0).getParticipantMemberList();
                int listSize = participantMemberList.size();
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
                    // The right side follows the same avatar rules as the left, using index 1.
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

        // The swap button is hidden when the stored competition type is 2. For project type 2 it
        // shows only while there is no studio info yet; for all other cases it is hidden.
        if(AssistantSharedPreferenceUtils.getUserSelectedCompType(this) == 2){
            mIvExchangeAgainst.setVisibility(View.GONE);
        }else if(match.getProjectType() == 2){
            mIvExchangeAgainst.setVisibility(studioInfo != null? View.GONE: View.VISIBLE);
        }else{
            mIvExchangeAgainst.setVisibility(View.GONE);
        }

        // Match data uses the member layout, so the team layout is hidden.
        mLlTeamInfo.setVisibility(View.GONE);
        mLlMemberInfo.setVisibility(View.VISIBLE);
    }

    /**
     * This static accessor forwards the side to stopGoalRecognition on the given activity.
     */
    public static void updateSide(ScheduleLiveContentActivity activity, int side) {
        activity.stopGoalRecognition(side);
    }

    /**
     * This stores the value on the activity and returns the argument unchanged.
     */
    public static String setLastFrom(ScheduleLiveContentActivity activity, String lastFrom) {
        activity.lastFrom = lastFrom;
        return lastFrom;
    }

    /**
     * Without a camera device this returns at once and neither response handler runs.
     */
    private void requestPreUrl(String from) {
        if (cameraDevice == null) return;
        DeviceSerialParam param = new DeviceSerialParam();
        // The request body is the JSON form of a DeviceSerialParam holding only the schedule id.
        param.setScheduleId(ParamFormatUtil.getScheduleIdStr(liveContentInfo, studioInfo, match));
        LiveService.getInstance().getPreUrl(GsonUtil.toJson(param)).subscribe(stringRestCodeResponse -> handlePreviewResponse(from, stringRestCodeResponse)
                , throwable -> onPreviewUrlFailed(throwable));
    }

    /**
     * A device error only stops the refresh indicator and shows no message.
     */
    private void onDeviceError(Throwable throwable) {
        stopRefreshing();
    }

}
