/*
 * Lets the user mark the four corners of a court on a panorama frame from a device, named by
 * serial number, and sends those corners back to the device. onCreate asks for the camera's work
 * mode and starts a timeout. Replies arrive as RYDeviceEvent on the main thread through EventBus,
 * and each reply triggers the next command. If the mode is 0, the code asks for the court info and
 * the picture. Any other mode first stops goal recognition on game side 1 and then side 2, then
 * switches to mode 0. That stop step goes through the socket replies, or through chained
 * LiveService calls when useDeviceSocket is "0". save() scales the corners, sends them, and waits
 * for sm_court_config with its own timeout. The handler, the received flags, currentGameSide and
 * the shared loading popup carry state between these steps.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.CameraModeConfigResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.event.device.DeviceCourtInfoResponse;
import net.renleria.assistant.event.device.DeviceSitePicResponse;
import net.renleria.assistant.event.device.RYDeviceEvent;
import net.renleria.assistant.helper.DeviceConstants;
import net.renleria.assistant.widget.CustomView;
import net.renleria.assistant.widget.DeviceTipPop;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.util.AppUtils;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renleria.live.manager.LiveService;

public class CourtActivity extends AppCompatActivity {

    /**
     * Shows the panorama and supplies the four corner lists that save() reads; its callback
     * enables the save button.
     */
    private CustomView courtView;
    /**
     * Stays null until a sm_site_pic reply decodes. onRefreshClick uses it to choose between a
     * short refresh and a full restart.
     */
    private Bitmap panoramaBitmap;
    /**
     * Required. When it is empty, onCreate only shows an exit prompt and sends no commands.
     */
    private String deviceSerialNumber;
    /**
     * Court info as JSON, re-serialized from the last successful sm_court_info reply. It stays
     * null until such a reply arrives.
     */
    private String courtInfoJson;
    /**
     * Created in onCreate and used only for the two timeout checks. onDestroy clears every pending
     * callback on it.
     */
    private Handler handler; //(1)声明一个变量handler
    private TextView saveView;
    private LinearLayout tipLayout;
    /**
     * Set by sendStopShoot before each send, so the sm_stop_shoot handler knows whether side 1 or
     * side 2 just answered.
     */
    private int currentGameSide = 1; // 当前正在关闭进球识别的 gameSide
    /**
     * Set by any sm_camera_mode event, before the role check, and read once by
     * onCameraModeTimeout.
     */
    private boolean cameraModeReceived = false; // 是否已收到工作模式响应
    /**
     * save() clears it before each send and the sm_court_config handler sets it. handleSaveTimeout
     * reads it.
     */
    private boolean courtConfigReceived = false; // 是否已收到保存结果
    /**
     * Held in one final field so save() can remove the earlier pending check before posting a new
     * one.
     */
    private final Runnable saveTimeoutRunnable = this::handleSaveTimeout;

    /**
     * Ten seconds, used by both the mode-query timeout and the save timeout.
     */
    public static final int TIMEOUT_MS = 10000;
    private String useDeviceSocket; // 为 "0" 时通过接口下发关闭进球识别指令

    /**
     * Passes the serial number and the socket choice under the extra keys "serialNumber" and
     * "useDeviceSocket", which onCreate reads back.
     */
    public static void start(Context context, String serialNumber, String useDeviceSocket) {
        Intent starter = new Intent(context, CourtActivity.class);
        starter.putExtra("serialNumber", serialNumber);
        starter.putExtra("useDeviceSocket", useDeviceSocket);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);

        // The guard stops a second registration from throwing if this instance is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.lp_activity_court);

        handler = new Handler();
        deviceSerialNumber = getIntent().getStringExtra("serialNumber");
        useDeviceSocket = getIntent().getStringExtra("useDeviceSocket");

        // 返回按钮
        findViewById(R.id.mIvBack).setOnClickListener(this::onBackClick);

        // 刷新按钮：重新获取摄像头画面
        findViewById(R.id.mIvRefresh).setOnClickListener(this::onRefreshClick);

        // 保存按钮：保存当前场地配置
        saveView = findViewById(R.id.mTvSave);
        saveView.setOnClickListener(this::onSaveClick);
        // Stays disabled until courtView fires its callback through enableSaveButton.
        saveView.setEnabled(false);

        // 提示区域：显示操作指引
        tipLayout = findViewById(R.id.mLlTip);
        tipLayout.setOnClickListener(this::onTipClick);
        // The tip popup opens on its own only the first time. The flag is written true right
        // after, whether or not it was shown.
        boolean hasShowTips = MMKVUtil.getBoolean("ry_device_court_tips");
        if (!hasShowTips) {
            showTipPop();
        }
        MMKVUtil.put("ry_device_court_tips", true);

        // 自定义场地视图，回调时启用保存按钮
        courtView = findViewById(R.id.mCustomView);
        courtView.setOnCallback(this::enableSaveButton);

        // An empty serial number skips the query and its timeout, leaving only the confirm popup,
        // whose confirm action closes the screen.
        if (StringUtil.isNotEmpty(deviceSerialNumber)) {
            // 获取摄像机工作模式
            sendCameraModeQuery();

            // 获取模式超时检测
            handler.postDelayed(this::onCameraModeTimeout, TIMEOUT_MS);
        } else {
            new XPopup.Builder(this).asConfirm("", "暂无设备序列号，请退出重试", "", "我知道了", this::finish, () -> {
            }, true, R.layout.popup_center_impl_confirm).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending runnable, including both timeout checks, so none
            // runs after the screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRYDeviceEvent(RYDeviceEvent socketEvent) {
        // Each case below acts only on responses with role 0. Other roles are ignored and leave
        // the loading popup as it is.
        if (socketEvent == null) return;
        String socketMessageAction = socketEvent.getSocketMessageAction();
        switch (socketMessageAction) {
            case "sm_camera_mode":
                // Set before the role and code checks, so even a failed or non-zero-role reply
                // stops the timeout dialog.
                cameraModeReceived = true;
                BaseSocketResponse response4 = socketEvent.getResponse();
                if (response4.getRole() == 0) {
                    if (response4.getCode() == 0
                            && response4.getData() != null) {
                        CameraModeConfigResponse configResponse = GsonUtil.toDomain(
                                GsonUtil.toJson(response4.getData()), CameraModeConfigResponse.class);
                        if (configResponse != null) {
                            int mode = configResponse.getMode();
                            KLog.e("zzz", "获取工作模式成功，mode=" + mode);
                            // Mode 0 goes straight to the picture. Any other mode must first stop
                            // recognition on both sides and switch to mode 0, ending in
                            // sm_mode_config.
                            if (mode == 0) {
                                requestSitePic();
                            } else {
                                // Only the exact string "0" selects the LiveService chain. Null,
                                // empty or any other value uses socket commands starting at side
                                // 1.
                                if(StringUtil.isNotEmpty(useDeviceSocket) && TextUtils.equals(useDeviceSocket,"0")){
                                    sendStopShootRecord();
                                }else{
                                    sendStopShoot(1);
                                }
                            }
                        } else {
                            showRetryDialog("cameramode", "获取工作模式失败，请重试");
                            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                        }
                    } else {
                        showRetryDialog("cameramode", "获取工作模式失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;

            case "sm_mode_config":
                BaseSocketResponse response5 = socketEvent.getResponse();
                if (response5.getRole() == 0) {
                    if (response5.getCode() == 0) {
                        // This is the last step of the socket chain: side 1 stopped, then side 2,
                        // then mode 0 accepted.
                        requestSitePic();
                    } else {
                        showRetryDialog("cameramodeconfig", "切换到全场模式失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;

            case "sm_site_pic":
                BaseSocketResponse response6 = socketEvent.getResponse();
                if (response6.getRole() == 0) {
                    if (response6.getCode() == 0 && response6.getData() != null) {
                        DeviceSitePicResponse sitePicResponse = GsonUtil.toDomain(GsonUtil.toJson(response6.getData()), DeviceSitePicResponse.class);
                        if (sitePicResponse != null && StringUtil.isNotEmpty(sitePicResponse.getPanoramaBase64())) {
                            KLog.e("zzz", "获取摄像头画面成功");
                            // On success the loading popup is dismissed here, not earlier, because
                            // this is the last reply of the loading chain.
                            panoramaBitmap = BitmapUtil.base64ToBitmap(sitePicResponse.getPanoramaBase64());
                            if (panoramaBitmap != null) {
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                                courtView.updateBackgroundImage(panoramaBitmap);
                                // Posting defers applyCourtInfo until the current event finishes,
                                // so it reads the view's size after the new background is set.
                                courtView.post(this::applyCourtInfo);
                            } else {
                                showRetryDialog("sitepic", "图片转换异常，请重试");
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        } else {
                            showRetryDialog("sitepic", "获取摄像头画面为半场画面，请重试");
                            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                        }
                    } else {
                        showRetryDialog("sitepic", "获取摄像头画面失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            case "sm_court_info":
                BaseSocketResponse response7 = socketEvent.getResponse();
                if (response7.getRole() == 0) {
                    if (response7.getCode() == 0 && response7.getData() != null) {
                        // Stored without being applied. applyCourtInfo uses it after the next
                        // picture arrives.
                        courtInfoJson = GsonUtil.toJson(response7.getData());
                    }
                }
                break;
            case "sm_stop_shoot":
                BaseSocketResponse response8 = socketEvent.getResponse();
                if (response8.getRole() == 0) {
                    if (response8.getCode() == 0) {
                        // Side 1's reply triggers side 2. Side 2's reply triggers the mode switch,
                        // which answers as sm_mode_config.
                        if (currentGameSide == 1) {
                            // 继续关闭 gameSide 2 的进球识别
                            sendStopShoot(2);
                        } else {
                            // 切换为全场模式
                            sendFullCourtMode();
                        }
                    } else {
                        showRetryDialog("stopshootrec", "关闭进球识别模式失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            case "sm_court_config":
                courtConfigReceived = true;
                BaseSocketResponse response9 = socketEvent.getResponse();
                if (response9.getRole() == 0) {
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    // Success closes the screen. A failure keeps it open with the code in the
                    // toast, so the user can press save again.
                    if (response9.getCode() == 0) {
                        Toaster.show("保存成功");
                        finish();
                    } else {
                        Toaster.show("保存失败，请重试" + "\n错误码：" + response9.getCode());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs once, ten seconds after onCreate's query. Queries sent later by refresh or retry get no
     * timeout of their own. If a reply came in, the flag is reset instead.
     */
    private void onCameraModeTimeout() {
        if (!cameraModeReceived) {
            showRetryDialog("cameramode", "获取工作模式超时，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        } else {
            cameraModeReceived = false;
        }
    }

    private void onTipClick(View view) {
        showTipPop();
    }

    private void onRefreshClick(View view) {
        // Rapid double taps are dropped so duplicate command chains are not started.
        if (AppUtils.isFastDoubleClick()) return;
        // With a picture already shown, only the court info and picture are asked for again,
        // skipping the mode and stop steps.
        if (panoramaBitmap != null) {
            CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取摄像头画面");
            requestSitePic();
        } else {
            // 重新获取工作模式
            sendCameraModeQuery();
        }
    }

    private void onSaveClick(View view) {
        if (AppUtils.isFastDoubleClick()) return;
        save();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void applyCourtInfo() {
        // These are the view's on-screen pixel size, passed to setCourtInfo together with whatever
        // courtInfoJson holds at that moment.
        int w = courtView.getWidth();
        int h = courtView.getHeight();
        courtView.setCourtInfo(w, h, courtInfoJson);
    }

    private void enableSaveButton() {
        saveView.setEnabled(true);
        saveView.setBackgroundResource(R.drawable.shape_ff6221_4);
    }

    private void save() {
        // Each of the four corner lists must be non-empty. Each list is then read at indices 0 and
        // 1 as x and y.
        boolean checkParam = !CollectionUtil.isEmpty(courtView.getPointLeftTop())
                && !CollectionUtil.isEmpty(courtView.getPointRightTop())
                && !CollectionUtil.isEmpty(courtView.getPointLeftBottom())
                && !CollectionUtil.isEmpty(courtView.getPointRightBottom());
        if (!checkParam) {
            Toaster.show("参数有误，请退出重试");
            return;
        }
        // The corner values are divided by the background's size, not the view's, so the scaled
        // values do not depend on how large the view is drawn.
        int widthPx = courtView.getBgWidth();
        int heightPx = courtView.getBgHeight();

        DeviceCourtInfoResponse courtInfoResponse = new DeviceCourtInfoResponse();
        List<Float> mPointLeftTop = courtView.getPointLeftTop();
        // Scales x in place as x * 8191 / width, in float math. For example, x = 540 with width
        // 1080 gives 4095.5. A width of 0 yields Infinity or NaN rather than an exception.
        mPointLeftTop.set(0, mPointLeftTop.get(0) * 8191 / widthPx);
        mPointLeftTop.set(1, mPointLeftTop.get(1) * 8191 / heightPx);
        courtInfoResponse.setLeftTop(mPointLeftTop);

        List<Float> mPointRightTop = courtView.getPointRightTop();
        mPointRightTop.set(0, mPointRightTop.get(0) * 8191 / widthPx);
        mPointRightTop.set(1, mPointRightTop.get(1) * 8191 / heightPx);
        courtInfoResponse.setRightTop(mPointRightTop);

        List<Float> mPointLeftBottom = courtView.getPointLeftBottom();
        mPointLeftBottom.set(0, mPointLeftBottom.get(0) * 8191 / widthPx);
        mPointLeftBottom.set(1, mPointLeftBottom.get(1) * 8191 / heightPx);
        courtInfoResponse.setLeftBottom(mPointLeftBottom);

        List<Float> mPointRightBottom = courtView.getPointRightBottom();
        mPointRightBottom.set(0, mPointRightBottom.get(0) * 8191 / widthPx);
        mPointRightBottom.set(1, mPointRightBottom.get(1) * 8191 / heightPx);
        courtInfoResponse.setRightBottom(mPointRightBottom);
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在同步配置到设备");
        // Cleared before sending, so a reply to an earlier save that arrives late still counts for
        // this one.
        courtConfigReceived = false;
        DeviceConstants.send(7, "courtconfig", courtInfoResponse);

        // 保存超时检测
        handler.removeCallbacks(saveTimeoutRunnable);
        handler.postDelayed(saveTimeoutRunnable, TIMEOUT_MS);
    }

    private void handleSaveTimeout() {
        // Each save clears the flag and replaces the previous save's check, so only a save that
        // got no reply reports a timeout.
        if (!courtConfigReceived) {
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
            Toaster.show("保存失败，已超时，请重试");
        } else {
            courtConfigReceived = false;
        }
    }

    private void sendCameraModeQuery() {
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取工作模式");
        // Opens the loading popup that every later step updates, and every error path or the final
        // picture dismisses.
        DeviceConstants.send(23, "cameramode");
    }

    private void sendStopShoot(int gameSide) {
        CommonLoadingManager.getInstance().updateMsg("正在关闭进球识别模式");
        currentGameSide = gameSide;
        DeviceCmdParam.DeviceStopShootParam param = new DeviceCmdParam.DeviceStopShootParam();
        param.gameSide = gameSide;
        // The reply comes back as sm_stop_shoot, where currentGameSide decides the next step.
        DeviceConstants.send(26, "stopshootrec", param);
    }

    private void sendFullCourtMode() {
        CommonLoadingManager.getInstance().updateMsg("正在切换到全场模式");
        CameraModeConfigResponse config = new CameraModeConfigResponse();
        // Asks for mode 0, the same value that lets the sm_camera_mode handler go straight to
        // requestSitePic.
        config.setMode(0);
        DeviceConstants.send(22, "cameramodeconfig", config);
    }

    private void requestSitePic() {
        // Clears a flag shared through the application's flutterManager before a new picture is
        // asked for.
        RenleriaApplication.getInstance().flutterManager.sitePicReceived = false;
        CommonLoadingManager.getInstance().updateMsg("正在获取摄像头画面");
        // Court info is requested before the picture, so that its reply can fill courtInfoJson for
        // applyCourtInfo.
        DeviceConstants.send(15, "courtinfo");
        DeviceConstants.send(12, "sitepic");
    }

    /**
     * 展示提示信息
     */
    private void showTipPop() {
        new XPopup.Builder(this)
                .hasShadowBg(Boolean.FALSE)
                .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .popupPosition(PopupPosition.Bottom) //手动指定相对于atView的位置
                .atView(tipLayout)
                .asCustom(new DeviceTipPop(this)).show();
    }

    /**
     * The first argument is a retry key for retryCommand, not a mode. Cancel does nothing, and the
     * dialog is capped at half the screen width, e.g. 540 px on a 1080 px screen.
     */
    private void showRetryDialog(final String cameraModeConfig, String message) {
        new XPopup.Builder(CourtActivity.this)
                .maxWidth((int) (XPopupUtils.getScreenWidth(CourtActivity.this) * 0.5))
                .asConfirm("", message
                        , "取消", "重试", () -> {
                    retryCommand(cameraModeConfig);
                }, () -> {
                }, false, R.layout.popup_center_impl_confirm).show();
    }

    /**
     * Keys not listed here fall through and do nothing.
     */
    private void retryCommand(String cmd) {
        switch (cmd) {
            case "cameramode":
                sendCameraModeQuery();
                break;
            case "stopshootrec":
                // 重新关闭识别模式
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在关闭进球识别模式");
                if(StringUtil.isNotEmpty(useDeviceSocket) && TextUtils.equals(useDeviceSocket,"0")) {
                    sendStopShootRecord();
                }else{
                    sendStopShoot(1);
                }
                break;
            // A failed mode switch restarts from stopping side 1, not from the mode switch alone.
            case "cameramodeconfig":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在关闭进球识别模式");
                if(StringUtil.isNotEmpty(useDeviceSocket) && TextUtils.equals(useDeviceSocket,"0")) {
                    sendStopShootRecord();
                }else{
                    sendStopShoot(1);
                }
                break;
            case "sitepic":
                // 获取摄像头画面
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取摄像头画面");
                requestSitePic();
                break;
            default:
                break;
        }
    }

    /**
     * 通过接口关闭进球识别模式，并切换到全场模式
     */
    private void sendStopShootRecord() {
        // Runs three LiveService calls in order: stop side 1, stop side 2, switch to mode 0. Each
        // starts only after the last one returns HTTP 200 with non-null data whose inner code is
        // 0.
        CommonLoadingManager.getInstance().updateMsg("正在关闭进球识别模式");
        DeviceCmdParam cmd = new DeviceCmdParam();
        cmd.serialNumber = deviceSerialNumber;
        cmd.cmd = "stopshootrec";
        DeviceCmdParam.DeviceStopShootParam cmdParam = new DeviceCmdParam.DeviceStopShootParam();
        cmdParam.gameSide = 1;
        cmd.paramDTO = cmdParam;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(cmd)).subscribe(response -> {
            // The data is cast to BaseSocketResponse to read the device's own result code, which
            // is separate from the HTTP code.
            if(response.getCode() == 200 && response.getData() != null && ((BaseSocketResponse) response.getData()).getCode() == 0){
                // 关闭 gameSide 2 的进球识别
                DeviceCmdParam cmd1 = new DeviceCmdParam();
                cmd1.serialNumber = deviceSerialNumber;
                cmd1.cmd = "stopshootrec";
                DeviceCmdParam.DeviceStopShootParam cmdParam1 = new DeviceCmdParam.DeviceStopShootParam();
                cmdParam1.gameSide = 2;
                cmd1.paramDTO = cmdParam1;
                LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(cmd1)).subscribe(response1 -> {
                    if(response1.getCode() == 200 && response1.getData() != null && ((BaseSocketResponse) response1.getData()).getCode() == 0){
                        CommonLoadingManager.getInstance().updateMsg("正在切换到全场模式");
                        DeviceCmdParam cmd2 = new DeviceCmdParam();
                        cmd2.serialNumber = deviceSerialNumber;
                        cmd2.cmd = "cameramodeconfig";
                        DeviceCmdParam.DeviceModeConfigParam cmdParam2 = new DeviceCmdParam.DeviceModeConfigParam();
                        cmdParam2.mode = 0;
                        cmd2.paramDTO = cmdParam2;
                        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(cmd2)).subscribe(response2 -> {
                            if(response2.getCode() == 200 && response2.getData() != null && ((BaseSocketResponse) response2.getData()).getCode() == 0){
                                // The chain rejoins the socket flow here, so the picture still
                                // arrives as sm_site_pic through onRYDeviceEvent.
                                requestSitePic();
                            }else{
                                showRetryDialog("cameramodeconfig", "切换到全场模式失败，请重试");
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        }, throwable -> {
                            // Network errors and rejected replies show the same retry dialog. That
                            // retry restarts the whole chain from side 1.
                            showRetryDialog("cameramodeconfig", "切换到全场模式失败，请重试");
                            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                        });
                    }else{
                        showRetryDialog("stopshootrec", "关闭进球识别模式失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }, throwable ->{
                    showRetryDialog("stopshootrec", "关闭进球识别模式失败，请重试");
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                });

            }else{
                showRetryDialog("stopshootrec", "关闭进球识别模式失败，请重试");
                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
            }
        }, throwable -> {
            showRetryDialog("stopshootrec", "关闭进球识别模式失败，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        });
    }



}
