/*
 * Shows an RTMP push address for one schedule and lets the user copy it, start the broadcast or
 * stop it. Setup runs as a chain. init asks LiveForScheduleHelper for an address, and
 * onGetRtmpUrlResult handles the LivePlayActionEvent on the main thread and fetches live info to
 * build rtmpUrl. fetchRoomInfo and then updateRoomTitle run before showPushUrl fills the text and
 * enables the buttons. The loading indicator stays up until a failure branch or showPushUrl
 * dismisses it. Starting a broadcast requires identity status 3, a passing checkLive, a start
 * notification and a bind, in that order, before the push stream is registered.
 */
package net.renleria.assistant.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.LiveSDK;
import cn.alsafen.liveplus.bean.AssLiveLogin;
import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;
import cn.alsafen.liveplus.http.service.ChinaSportsService;
import cn.alsafen.liveplus.http.service.NotifyLiveDescResponse;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.LivePlayActionEvent;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.chinaSportLive.ChinaSportsLiveManager;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.manager.UmengManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.AuthenticationService;
import net.renleria.network.service.LiveService;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.CLog;
import net.renleria.util.ToastUtil;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePushStreamConfigActivity extends BaseActivity {
    /**
     * Intent keys written by startLivePushStreamConfig and read back in init.
     */
    public static final String EXTRA_SCHEDULE = "extra_schedule";
    public static final String EXTRA_LEAGUE_NAME = "extra_league_name";

    /**
     * Starts empty, so copying before the address arrives puts an empty string on the clipboard.
     */
    public String rtmpUrl = "";
    public String liveId;
    public String leagueName;
    public String anchorId;
    public String liveTitle;
    public Schedule schedule;
    public String coverPath;
    public int pendingStatus = -1;
    /**
     * Set by the refresh button so that showPushUrl shows its success toast once and then clears
     * the flag; the first load after init shows no toast.
     */
    public boolean update = false;
    /**
     * Created in init on the main thread; notify callbacks are posted through it, so they run on
     * that thread whatever thread delivers the network response.
     */
    public Handler handler;
    public AssLiveLogin liveInfo;

    @BindView(R.id.live_push_config_title_view)
    public CommonTitleView mLivePushConfigTitleView;

    @BindView(R.id.renleria_live_push_rtmp_url_text)
    public TextView mPushRtmpTextView;

    @BindView(R.id.renleria_live_push_rtmp_url_copy)
    public TextView mLiveCopyView;

    @BindView(R.id.renleria_live_push_start_live_btn)
    public TextView mLiveStartView;

    @BindView(R.id.renleria_live_push_stop_live_btn)
    public TextView mLiveStopView;

    /**
     * The loading shown here is not dismissed by this method; only a later failure branch or
     * showPushUrl dismisses it.
     */
    private void requestRtmpAddress() {
        showLoading();
        LiveForScheduleHelper.startLiveToGetRtmpAddress(this, schedule, leagueName, true);
    }

    /**
     * Confirms that the room for anchorId can be fetched before the title is edited. A non-200
     * status, missing data or an error ends the chain with a toast, and the response data itself
     * is not otherwise used.
     */
    private void fetchRoomInfo() {
        // An empty anchorId stops the chain before any request is made.
        if (TextUtils.isEmpty(anchorId)) {
            dismissLoading();
            ToastUtil.makeShortText(this, "获取房间信息失败");
            return;
        }

        ChinaSportsService.getInstance().fetchUserInfoByRoomId(anchorId)
            .subscribe(resp -> {
                if (resp.getStatus() != 200 || resp.getData() == null) {
                    dismissLoading();
                    ToastUtil.makeShortText(this, "获取房间信息失败");
                } else {
                    updateRoomTitle(liveTitle);
                }
            }, e -> {
                ToastUtil.makeShortText(this, "获取房间信息失败");
                dismissLoading();
                CLog.error("rayetst", "获取房间信息失败:" + e.getMessage());
            });
    }

    /**
     * Last step of the setup chain, reached only after the room title edit returns 200.
     */
    private void showPushUrl() {
        dismissLoading();
        mPushRtmpTextView.setText(rtmpUrl);
        // The start and stop buttons stay disabled from init until this point, so they cannot be
        // pressed before an address exists.
        setButtonsEnabled(0, true);
        setButtonsEnabled(1, true);
        setButtonsEnabled(2, true);
        if (update) {
            ToastUtil.makeShortText(this, "推流地址刷新成功");
            update = false;
        }
    }

    /**
     * The Schedule is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void startLivePushStreamConfig(Context context, Schedule schedule, String leagueName) {
        Intent intent = new Intent(context, LivePushStreamConfigActivity.class);
        intent.putExtra(EXTRA_SCHEDULE, schedule);
        intent.putExtra(EXTRA_LEAGUE_NAME, leagueName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_live_push_stream_config;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registered here and unregistered in onDestroy, so address results are received for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
        schedule = (Schedule)getIntent().getSerializableExtra(EXTRA_SCHEDULE);
        leagueName = getIntent().getStringExtra(EXTRA_LEAGUE_NAME);
        mLivePushConfigTitleView.setLeftImageViewClickListener(v -> LivePushStreamConfigActivity.this.finish());
        handler = new Handler();

        // 按钮先不可用
        setButtonsEnabled(0, false);
        setButtonsEnabled(1, false);
        setButtonsEnabled(2, false);

        requestRtmpAddress();
    }

    @OnClick(R.id.renleria_live_push_rtmp_url_copy)
    public void onClickCopyBoard() {
        ClipboardManager manager =
                (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever rtmpUrl holds at click time, which a refresh can replace.
        ClipData mClipData = ClipData.newPlainText("", rtmpUrl);
        manager.setPrimaryClip(mClipData);
        ToastUtil.makeShortText(this, "复制成功");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRtmpUrlResult(LivePlayActionEvent event) {
        // Action 1 is handled as failure; every other action continues to fetch the live info.
        if (event.getLiveAction() == 1) {
            ToastUtil.makeShortText(this, "获取推流地址失败");
            dismissLoading();
            return;
        }

        // userToken needs both an SDK token and user info, while chinaSportsLiveId needs only user
        // info; either can stay null and is still sent.
        String userToken = null;
        if (LiveSDK.getInstance().getToken() != null && LiveSDK.getInstance().getUserInfo() != null) {
            // The cast requires the SDK user info to be a ThirdLoginUserinfo.
            userToken = ((ThirdLoginUserinfo)(LiveSDK.getInstance().getUserInfo())).getUserToken();
        }

        String chinaSportsLiveId = null;
        if (LiveSDK.getInstance().getUserInfo() != null) {
            chinaSportsLiveId = ((ThirdLoginUserinfo)(LiveSDK.getInstance().getUserInfo())).getRoomNum();
        }

        // These four values are kept for later steps: liveTitle and coverPath for the title edit,
        // anchorId for the room lookup, liveId for notifications.
        liveTitle = event.getTitle();
        liveId = event.getLiveId();
        anchorId = event.getAnchorId();
        coverPath = event.getCoverPath();
        showLoading();
        ChinaSportsService.getInstance().fetchLiveInfo(userToken, chinaSportsLiveId,
                                                       "1", event.getLiveId())
            .subscribe(resp -> {
                if (resp.getStatus() != 200) {
                    ToastUtil.makeShortText(this, "网络错误，获取直播信息失败,请检查网络后重试");
                    dismissLoading();
                    return;
                }
                // Data with an empty stream key is treated the same as missing data and reported
                // as having no live permission.
                if (resp.getData() == null || TextUtils.isEmpty(resp.getData().getStream_key())) {
                    ToastUtil.makeShortText(this, "您的账号没有直播权限");
                    dismissLoading();
                    return;
                }

                liveInfo = resp.getData();
                // The push address is the plain concatenation of the app push URL and the stream
                // name, so a push URL "A/" and a stream name "s1" give "A/s1".
                rtmpUrl = liveInfo.getApp_push_url() + liveInfo.getOur_stream_name();
                fetchRoomInfo();
            }, e -> {
                ToastUtil.makeShortText(this, "获取直播信息失败,请重试");
                dismissLoading();
            });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.renleria_live_push_start_live_btn)
    public void onStartLivePlay() {
        showLoading();
        AuthenticationService.getInstance().getAuthenticationStatus()
            .subscribe(identifyStatusResult -> {
                dismissLoading();
                // A null result or null data only dismisses loading, with no message.
                if (identifyStatusResult != null && identifyStatusResult.getData() != null) {
                    if (identifyStatusResult.getData().getCardStatus() == 3) {
                        checkLiveAndStart();
                    } else {
                        // Any status other than 3 asks the user to verify identity; confirming
                        // logs event A0401 and opens the verification screen with argument 0, and
                        // cancelling does nothing.
                        new XPopup.Builder(this)
                            .hasStatusBarShadow(true)
                            .asConfirm("", "请先完成实名认证", null, null,
                                       new OnConfirmListener() {
                                           @Override
                                           public void onConfirm() {
                                               UmengManager.getInstance().onEvent(LivePushStreamConfigActivity.this, "A0401");
                                               AuthenticationIdentifyOperationActivity.startAuthenticationIdentifyOperationActivity(LivePushStreamConfigActivity.this, 0);
                                           }
                                       }, new OnCancelListener() {
                                           @Override
                                           public void onCancel() {
                                           }
                                       }, false,
                                       R.layout.popup_center_impl_confirm)
                            .show();
                    }
                }
            }, e -> {
                dismissLoading();
                e.printStackTrace();
            });
    }

    /**
     * Asks the schedule's live check first; only state 1 goes on to notify, bind and register the
     * push stream.
     */
    private void checkLiveAndStart() {
        LiveService.getInstance().checkLive(schedule.getScheduleId() + "")
            .subscribe(checkLiveResult -> {
                if (checkLiveResult.getState() == 1) {
                    notifyLiveStatus(true, () -> {
                        // The schedule id used from here on is derived from liveId, not taken from
                        // the schedule field.
                        String scheduleId = ChinaSportsLiveManager.getScheduleIdFromLiveId(liveId);
                        if (TextUtils.isEmpty(scheduleId)) {
                            ToastUtil.makeShortText(this, "直播 ID 不存在，开播失败!");
                            finish();
                            return;
                        }

                        LiveForScheduleHelper.renleriaBindLiveInfo(this, scheduleId, liveTitle, (success, message) -> {
                            if (success) {
                                // Long.parseLong requires scheduleId to be a decimal number
                                // string.
                                LiveService.getInstance().livePushStreamAdd(Long.parseLong(scheduleId))
                                    .subscribe(livePushStreamAddResult -> {
                                        if (livePushStreamAddResult.getCode() == 200) {
                                            ToastUtil.makeShortText(this, "开播成功！");
                                        } else {
                                            // A non-200 code only shows a toast and keeps the
                                            // screen, while a request error below also finishes
                                            // the activity.
                                            ToastUtil.makeShortText(this, "开播失败！");
                                        }
                                    }, e -> {
                                        ToastUtil.makeShortText(this, "开播失败!");
                                        finish();
                                    });
                            } else {
                                ToastUtil.makeShortText(this, "开播失败！");
                            }
                        });
                    }, () -> {
                        ToastUtil.makeShortText(this, "开播失败!");
                        finish();
                    });
                } else {
                    // Any state other than 1 shows the server's message, and both dialog buttons
                    // just dismiss it.
                    OneMessageDialog dialog = new OneMessageDialog(this, checkLiveResult.getMessage(), "知道了",true);
                    dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
                        @Override
                        public void negativeClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void sureBtnClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }, e -> {
                ToastUtil.makeShortText(this, e.getMessage());
            });
    }

    @OnClick(R.id.renleria_live_push_stop_live_btn)
    public void onStopLivePlay() {
        // stopLive only starts its requests; finish is called without waiting for them.
        stopLive();
        finish();
    }

    @OnClick(R.id.fetchPush)
    public void updataUrl() {
        update = true;
        requestRtmpAddress();
    }

    /**
     * Notifies the live service that the broadcast for liveId starts or stops. With no SDK token
     * or an empty token string it returns without running either callback. Request errors post
     * onFailed, and responses go through handleNotifyResult.
     */
    public void notifyLiveStatus(final boolean start, final Runnable onSuccess, final Runnable onFailed) {
        if (LiveSDK.getInstance().getToken() == null) {
            return;
        }

        final String token = LiveSDK.getInstance().getToken().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        String st = "startbroadcast";
        if (!start) {
            st = "stopbroadcast";
        }

        // The stop path passes the response description as the fourth argument and the start path
        // passes it as the second, so only the stop path can reach the data check in case 0.
        if (TextUtils.equals("stopbroadcast", st)) {
            ChinaSportsService.getInstance().stopNotifyLive(token, st, "0", "1", liveId)
                .subscribe(notifyLiveResponse -> {
                    handleNotifyResult(notifyLiveResponse.getRet(), null, notifyLiveResponse.getDesc(), onSuccess, onFailed);
                }, e -> {
                    if (onFailed != null) {
                        handler.post(onFailed);
                    }
                    CLog.info("raytest", "StopNotifyLiveException:" + e.getMessage());
                });
        } else {
            ChinaSportsService.getInstance().startNotifyLive(token, st, "0", "1", liveId)
                .subscribe(notifyLiveResponse -> {
                    handleNotifyResult(notifyLiveResponse.getRet(), notifyLiveResponse.getDesc(), null, onSuccess, onFailed);
                }, e -> {
                    if (onFailed != null) {
                        handler.post(onFailed);
                    }
                    CLog.info("raytest", "StartNotifyLiveException:" + e.getMessage());
                });
        }
    }

    /**
     * Maps the service result code to a callback: 1 posts onSuccess, -3 shows a banned-room toast
     * and posts onFailed, any other non-zero code posts onFailed, and 0 posts onSuccess only when
     * a description with data is passed. Null callbacks are skipped.
     */
    private void handleNotifyResult(int resultCode, String id, NotifyLiveDescResponse notifyLiveResponse,
                                    final Runnable onSuccess, final Runnable onFailed) {
        switch (resultCode) {
            case 0:
                if (notifyLiveResponse == null || notifyLiveResponse.getData() == null) {
                    if (onFailed != null) {
                        handler.post(onFailed);
                    }
                    break;
                }
                if (onSuccess != null) {
                    handler.post(onSuccess);
                }

                break;

            case 1:
                if (onSuccess != null) {
                    handler.post(onSuccess);
                }
                break;

            case -3:
                ToastUtil.makeShortText(this, "您已经被封房");
                if (onFailed != null) {
                    handler.post(onFailed);
                }
                break;

            default:
                if (onFailed != null) {
                    handler.post(onFailed);
                }
                break;
        }
    }

    /**
     * Sends liveTitle and coverPath as the room title and cover. Only ret 200 continues to
     * showPushUrl; any other result, an error or a missing token just dismisses loading with no
     * message.
     */
    private void updateRoomTitle(String liveTitle) {
        if (LiveSDK.getInstance().getToken() == null) {
            dismissLoading();
            return;
        }
        final String token = LiveSDK.getInstance().getToken().getToken();
        if (TextUtils.isEmpty(token)) {
            dismissLoading();
            return;
        }

        ChinaSportsService.getInstance().editRoomTitle(token, liveTitle, coverPath)
            .subscribe(editRoomTitleResponse -> {
                if (editRoomTitleResponse.getRet() != 200) {
                    dismissLoading();
                } else {
                    showPushUrl();
                }
            }, e -> {
                e.printStackTrace();
                dismissLoading();
            });
    }

    /**
     * Index 1 styles the start button orange and index 2 the stop button red, both with white text
     * when enabled; disabled buttons get the dark-white background and gray text.
     */
    private void setButtonsEnabled(int index, boolean enabled) {
        switch (index) {
            case 0:
                break;

            case 1:
                mLiveStartView.setEnabled(enabled);
                mLiveStartView.setBackgroundResource(
                    enabled ? R.drawable.renleria_common_orange_btn_normal : R.drawable.renleria_common_dark_white_btn);
                mLiveStartView.setTextColor(
                    enabled ? getResources().getColor(R.color.renleria_common_color_white) :
                        getResources().getColor(R.color.renleria_common_color_gray));
                break;

            case 2:
                mLiveStopView.setEnabled(enabled);
                mLiveStopView.setBackgroundResource(
                    enabled ? R.drawable.renleria_rect_push_config_red : R.drawable.renleria_common_dark_white_btn);
                mLiveStopView.setTextColor(
                    enabled ? getResources().getColor(R.color.renleria_common_color_white) :
                        getResources().getColor(R.color.renleria_common_color_gray));
                break;

            default:
                break;
        }
    }

    /**
     * Fetches the live id fresh for the schedule and overwrites liveId before sending a stop
     * notification with empty callbacks and asking the helper to stop pushing. A null result or
     * object does nothing, and a request error shows a retry toast.
     */
    private void stopLive() {
        ScheduleService.getInstance().fetchScheduleLiveId(schedule.getScheduleId())
            .subscribe(scheduleGet -> {
                if (scheduleGet != null && scheduleGet.getObject() != null) {
                    liveId = scheduleGet.getObject().getLiveId() + "";
                    notifyLiveStatus(false, () -> {
                    }, () -> {
                    });
                    LiveForScheduleHelper.renleriaStopLiveIfPushLiving(this, liveId);
                }
            }, e -> {
                ToastUtil.tryAgainError(this);
            });
    }
}
