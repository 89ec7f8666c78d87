/*
 * Lets the user mark a football field's four corners, or the left or right goal region, over a
 * panorama frame from a camera device, and save those marks back to the device. Each step goes
 * over one of two transports: when the launch extra useDeviceSocket is "0" it sends REST commands
 * through LiveService and handles each reply in a subscriber; otherwise it sends a numbered socket
 * command through DeviceConstants and the reply arrives as an RYDeviceEvent on the main thread.
 * Start-up runs device info, then work mode, then court or goal annotation, then the panorama
 * picture, whose arrival draws the stored annotation over it. When the mode is not 0, the mode
 * step first turns off left-half and then right-half goal recognition and switches the device to
 * mode 0. Fields such as currentTab, cameraMode, pendingSave and saveAction carry state between
 * these asynchronous steps, and one loading popup stays open across a chain until its last step or
 * a failure closes it.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.annimon.stream.Stream;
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
import net.renleria.assistant.event.device.DeviceGoalRegionResponse;
import net.renleria.assistant.event.device.DeviceInfoResponse;
import net.renleria.assistant.event.device.DeviceSitePicResponse;
import net.renleria.assistant.event.device.RYDeviceEvent;
import net.renleria.assistant.helper.DeviceConstants;
import net.renleria.assistant.widget.CustomFootballView;
import net.renleria.assistant.widget.DeviceTipPop;
import net.renleria.framework.utils.KLog;
import net.renleria.language.MultiLanguages;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renleria.live.entry.CameraDeviceEntry;
import renleria.live.manager.LiveService;

/**
 * 足球场地标注
 */
public class CourtFootballActivity extends AppCompatActivity {

    /**
     * Device serial passed in through start; when it is empty, onCreate shows a dialog whose
     * button closes the page, and no request is made.
     */
    private String serialNumber;
    /**
     * Raw transport flag from the launch intent; isRemoteMode treats only the exact string "0" as
     * the REST command path, and any other value, including null, selects the socket path.
     */
    private String useDeviceSocket;
    /**
     * Copied into the court annotation on save; onCreate defaults it to 1 when the extra is
     * absent.
     */
    private int courtType;
    // 设备工作模式：0:全场 1：半场
    private int cameraMode;
    private int devStatus;
    /**
     * Created in onCreate with the no-argument constructor, so it posts to the main thread's
     * looper; it runs the socket timeout checks, and onDestroy removes every callback still queued
     * on it.
     */
    private Handler handler;

    /**
     * Shows the panorama and the annotation points; its callback turns on the save button, whose
     * enabled state the tab clicks read as "there are unsaved edits".
     */
    private CustomFootballView courtView;
    private TextView saveView;
    private LinearLayout tipLayout;
    private TextView fullTab;
    private TextView halfLeftTab;
    private TextView halfRightTab;

    /**
     * Last decoded panorama; onRefreshClick uses null versus non-null to decide whether to restart
     * from the work mode step or only refetch the current tab's annotation. A reply with an empty
     * picture string does not overwrite it, so the previous frame stays in place.
     */
    private Bitmap panoramaBitmap;
    /**
     * Each responded flag is set by the matching socket reply in onRYDeviceEvent and read by the
     * matching timeout runnable; a timeout that finds it true does not report an error and resets
     * it to false for the next request.
     */
    private boolean cameraModeResponded = false;
    private boolean modeConfigResponded = false;
    private boolean courtConfigResponded = false;
    private boolean goalRegionResponded = false;
    private boolean sitePicResponded = false;
    /**
     * Wait time for socket work-mode, mode-switch and save replies; the picture request uses its
     * own 20000 ms delay instead.
     */
    public static final int TIMEOUT_MS = 10000;
    // 正在关闭进球识别的半场（1=左半场, 2=右半场）
    private int stopShootSide = 1;
    // 设备上进行中的比赛（half: 半场, full: 全场, no: 无）
    private String gameState = "no";

    // 当前Tab: 0=全场, 1=左半场, 2=右半场
    private int currentTab = 0;
    /**
     * Raw JSON of the last court annotation reply, kept until the picture arrives because the
     * annotation is only drawn over a loaded picture; it keeps its old value when a later fetch
     * fails.
     */
    private String courtInfoJson;
    /**
     * Raw JSON of the last goal region reply; both goal tabs read this one string, and
     * redrawOverlay hands it to the left or right setter.
     */
    private String goalRegionJson;


    /**
     * True when a tab click saved unsaved edits before switching; a successful save then opens the
     * tab in saveAction and clears the flag. A manual save clears it first, so success keeps the
     * current tab.
     */
    private boolean pendingSave = false;
    // 保存成功后切换的Tab: 0=全场, 1=左半场, 2=右半场
    private int saveAction = 0;

    /**
     * The extra keys written here must match those onCreate reads; cameraType 3 hides the action
     * bar there.
     */
    public static void start(Context context, String serialNumber, String useDeviceSocket, int courtType,
            int cameraType) {
        Intent intent = new Intent(context, CourtFootballActivity.class);
        intent.putExtra("serialNumber", serialNumber);
        intent.putExtra("useDeviceSocket", useDeviceSocket);
        intent.putExtra("courtType", courtType);
        intent.putExtra("cameraType", cameraType);
        context.startActivity(intent);
    }

    /**
     * Pops this page off AppManager's stack to balance addActivity in onCreate; the info dialog's
     * confirm button also routes here to close the page.
     */
    @Override
    public void onBackPressed() {
        AppManager.getAppManager().removeLast();
        finish();
    }

    /**
     * Registers for EventBus before any socket request is sent, so no reply event can arrive while
     * the page is not subscribed; save stays disabled until courtView reports an edit.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.lp_activity_court_football);

        handler = new Handler();
        serialNumber = getIntent().getStringExtra("serialNumber");
        useDeviceSocket = getIntent().getStringExtra("useDeviceSocket");
        courtType = getIntent().getIntExtra("courtType", 1);

        int cameraType = getIntent().getIntExtra("cameraType", 1);
        // Hides the action bar only when cameraType is 3; a missing extra defaults to 1 and keeps
        // it visible.
        findViewById(R.id.mLlAction).setVisibility(cameraType == 3 ? View.GONE : View.VISIBLE);

        findViewById(R.id.mIvBack).setOnClickListener(this::onBackClick);
        findViewById(R.id.mIvRefresh).setOnClickListener(this::onRefreshClick);
        saveView = findViewById(R.id.mTvSave);
        saveView.setOnClickListener(this::onSaveClick);
        saveView.setEnabled(false);
        tipLayout = findViewById(R.id.mLlTip);
        tipLayout.setOnClickListener(this::onTipClick);

        courtView = findViewById(R.id.mCustomFootballView);
        // courtView calls enableSave through this callback; nothing else here turns the button on.
        courtView.setOnCallback(this::enableSave);

        fullTab = findViewById(R.id.mTvFull);
        halfLeftTab = findViewById(R.id.mTvHalfLeft);
        halfRightTab = findViewById(R.id.mTvHalfRight);
        fullTab.setOnClickListener(this::onFullClick);
        halfLeftTab.setOnClickListener(this::onHalfLeftClick);
        halfRightTab.setOnClickListener(this::onHalfRightClick);

        // Start of the load chain: device info, then work mode, then annotation, then picture.
        // isRemoteMode picks REST or socket once per step, and every later step follows the same
        // choice.
        if (StringUtil.isNotEmpty(serialNumber)) {
            if (isRemoteMode()) {
                requestDeviceInfoCmd();
            } else {
                requestDeviceInfo();
            }
        } else {
            showInfoDialog("暂无设备序列号，请退出重试");
        }
    }

    /**
     * 保存点击
     */
    private void onSaveClick(View v) {
        // Clears pendingSave so that a save success from a plain click stays on the current tab
        // instead of running an earlier tab switch.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        pendingSave = false;
        save();
    }

    /**
     * 返回点击
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 刷新点击，重新获取标注和摄像头画面
     */
    private void onRefreshClick(View v) {
        // With a picture already loaded, only the current tab's annotation is refetched, and that
        // reply in turn refetches the picture. Without one, the chain restarts at the work mode
        // step and skips device info.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (panoramaBitmap != null) {

            if (currentTab == 0) {
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取场地标注");
                if (isRemoteMode()) {
                    requestCourtInfoCmd();
                } else {
                    requestCourtInfo();
                }
            } else {
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取球门标注");
                if (isRemoteMode()) {
                    requestGoalRegionCmd();
                } else {
                    requestGoalRegion();
                }
            }
        } else {
            CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取工作模式");
            if (isRemoteMode()) {
                requestCameraModeCmd();
            } else {
                requestCameraMode();
            }
        }
    }

    /**
     * Tip提示点击
     */
    private void onTipClick(View v) {
        showTipPopup();
    }

    /**
     * 使能保存按钮
     */
    private void enableSave() {
        // Enabling the button is also what makes a later tab click save first and switch after.
        saveView.setEnabled(true);
        saveView.setBackgroundResource(R.drawable.shape_ff6221_4);
    }

    // --- UI helpers ---

    private void resetTabStyles() {
        // Clears all three tab styles so that selectTab only has to highlight one.
        int normalText = AppUtils.getColor(R.color.color_999999);
        fullTab.setTextColor(normalText);
        fullTab.setTypeface(android.graphics.Typeface.DEFAULT);
        fullTab.setBackground(null);
        halfLeftTab.setTextColor(normalText);
        halfLeftTab.setTypeface(android.graphics.Typeface.DEFAULT);
        halfLeftTab.setBackground(null);
        halfRightTab.setTextColor(normalText);
        halfRightTab.setTypeface(android.graphics.Typeface.DEFAULT);
        halfRightTab.setBackground(null);
    }

    /**
     * Changes only the look; callers set currentTab themselves. Index 0, 1 or 2 highlights full,
     * left or right, and any other value leaves all three tabs plain.
     */
    private void selectTab(int index) {
        resetTabStyles();
        int activeText = AppUtils.getColor(R.color.color_111111);
        Drawable activeBg = AppUtils.getDrawable(R.drawable.shape_white_4);
        switch (index) {
            case 0:
                fullTab.setTextColor(activeText);
                fullTab.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                fullTab.setBackground(activeBg);
                break;
            case 1:
                halfLeftTab.setTextColor(activeText);
                halfLeftTab.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                halfLeftTab.setBackground(activeBg);
                break;
            case 2:
                halfRightTab.setTextColor(activeText);
                halfRightTab.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
                halfRightTab.setBackground(activeBg);
                break;
        }
    }

    /**
     * 显示带取消和重试的提示弹窗
     */
    private void showRetryDialog(String code, String msg) {
        // The dialog is half the screen wide. Retry hands both code and msg to retryAction, which
        // reads a mode or side back out of the message text; cancel does nothing, because callers
        // already close the loading popup.
        int maxWidth = (int) (XPopupUtils.getScreenWidth(this) * 0.5);
        new XPopup.Builder(this).maxWidth(maxWidth)
                .asConfirm("", MultiLanguages.handleLanguageText(msg), MultiLanguages.handleLanguageText("取消"),
                        MultiLanguages.handleLanguageText("重试"), () -> {
                            retryAction(code, msg);
                        }, () -> {
                        }, false, R.layout.popup_center_impl_confirm).show();
    }

    /**
     * 显示提示弹窗，点击确定后实现finish，返回上一页
     */
    private void showInfoDialog(String msg) {
        // Cannot be dismissed by an outside tap or the back key, so its single confirm button,
        // which calls onBackPressed, is the only way out and closes the page.
        int maxWidth = (int) (XPopupUtils.getScreenWidth(this) * 0.5);
        new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false).maxWidth(maxWidth)
                .asConfirm("", MultiLanguages.handleLanguageText(msg), "",
                        MultiLanguages.handleLanguageText("我知道了"), this::onBackPressed, () -> {
                        }, true, R.layout.popup_center_impl_confirm).show();
    }

    /**
     * 重试操作
     */
    private void retryAction(String code, String msg) {
        // The code string names the step that failed, and each case restarts the chain from that
        // step on the transport isRemoteMode picks. The deviceinfo case opens no popup here
        // because both device info requests open their own.
        switch (code){
            case "deviceinfo":
                if (isRemoteMode()) {
                    requestDeviceInfoCmd();
                } else {
                    requestDeviceInfo();
                }
                break;
            case "cameramode":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取工作模式");
                if (isRemoteMode()) {
                    requestCameraModeCmd();
                } else {
                    requestCameraMode();
                }
                break;
            case "cameramodeconfig":
                // The mode is read back from the failure message: text containing "全" gives 0,
                // anything else gives 1. For example, "切换到全场模式失败，请重试" retries mode 0.
                int retryMode = msg.contains("全") ? 0 : 1;
                CommonLoadingManager.getInstance()
                        .showDeviceLoadingPop(this, "正在切换到" + (retryMode == 0 ? "全" : "半") + "场模式");
                if (isRemoteMode()) {
                    sendModeConfigCmd(retryMode);
                } else {
                    sendModeConfig(retryMode);
                }
                break;
            case "courtinfo":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取场地标注");
                if (isRemoteMode()) {
                    requestCourtInfoCmd();
                } else {
                    requestCourtInfo();
                }
                break;
            case "goalregioninfo":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取球门标注");
                if (isRemoteMode()) {
                    requestGoalRegionCmd();
                } else {
                    requestGoalRegion();
                }
                break;
            case "sitepic":
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取摄像头画面");
                if (isRemoteMode()) {
                    requestSitePicCmd();
                } else {
                    requestSitePic();
                }
                break;
            case "stopshootrec":
                // The side is read back from the message: text containing "左" gives 1 (left),
                // anything else gives 2 (right).
                int stopSide = msg.contains("左") ? 1 : 2;
                CommonLoadingManager.getInstance()
                        .showDeviceLoadingPop(this, "正在关闭" + (stopSide == 1 ? "左" : "右") + "半场进球识别");
                if (isRemoteMode()) {
                    sendStopShootCmd(stopSide);
                } else {
                    sendStopShoot(stopSide);
                }
                break;
            case "net":
                // Only showNetworkError raises "net", and it is called only from the REST error
                // handlers, so this always restarts the whole REST chain from device info.
                requestDeviceInfoCmd();
                break;
        }
    }


    /**
     * 半场右边点击切换
     */
    private void onHalfRightClick(View v) {
        // When save is enabled there are unsaved edits, so the current tab is saved first and 2 is
        // kept as the target; the switch runs only when the save reply succeeds. Unlike the full
        // tab, this does not check gameState.
        if (AppUtils.isFastDoubleClick()) return;
        if (currentTab == 2) return;
        if (saveView.isEnabled()) {
            pendingSave = true;
            saveAction = 2;
            save();
        } else {
            switchToRightGoal();
        }
    }

    /**
     * 半场左边点击切换
     */
    private void onHalfLeftClick(View v) {
        // Mirrors onHalfRightClick with target tab 1: unsaved edits are saved first, and the
        // switch happens in the save-success handler.
        if (AppUtils.isFastDoubleClick()) return;
        if (currentTab == 1) return;
        if (saveView.isEnabled()) {
            pendingSave = true;
            saveAction = 1;
            save();
        } else {
            switchToLeftGoal();
        }
    }

    /**
     * 全场点击切换
     */
    private void onFullClick(View v) {
        if (AppUtils.isFastDoubleClick()) return;
        // A game running on one half blocks the full-court tab before the same-tab check, so the
        // toast shows even on repeated taps.
        if (TextUtils.equals(gameState, "half")) {
            Toaster.show("半场正在直播或录制，暂无法标注全场");
            return;
        }
        if (currentTab == 0) return;

        if (saveView.isEnabled()) {
            pendingSave = true;
            saveAction = 0;
            save();
        } else {
            resetToFullCourt();
        }
    }

    /**
     * The goal region reply triggers the picture fetch, and the picture handler later passes
     * currentTab to courtView, so currentTab must hold 1 before that reply is handled.
     */
    private void switchToLeftGoal() {
        selectTab(1);
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取球门标注");
        if (isRemoteMode()) {
            requestGoalRegionCmd();
        } else {
            requestGoalRegion();
        }
        currentTab = 1;
    }

    /**
     * Same sequence as switchToLeftGoal for tab 2; both goal tabs fetch the same goal region data
     * and differ only in which setter redrawOverlay calls.
     */
    private void switchToRightGoal() {
        selectTab(2);
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取球门标注");
        if (isRemoteMode()) {
            requestGoalRegionCmd();
        } else {
            requestGoalRegion();
        }
        currentTab = 2;
    }

    /**
     * Clears pendingSave because this method is also the target of a pending save and must not
     * chain again.
     */
    private void resetToFullCourt() {
        pendingSave = false;
        selectTab(0);
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取场地标注");
        if (isRemoteMode()) {
            requestCourtInfoCmd();
        } else {
            requestCourtInfo();
        }
        currentTab = 0;
    }

    /**
     * Delivered on the main thread, so the view updates need no posting. Each case matches an
     * action string; only responses with role 0 are acted on, while the responded flags are set
     * before the role check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRYDeviceEvent(RYDeviceEvent event) {
        if (event == null) return;
        switch (event.getSocketMessageAction()) {
            case "sm_site_pic":
                // Set before the role check, so any sm_site_pic event, even one not acted on,
                // counts as an answer for the pending timeout.
                sitePicResponded = true;
                BaseSocketResponse sitePicResponse = event.getResponse();
                if (sitePicResponse.getRole() == 0) {
                    if (sitePicResponse.getCode() == 0 && sitePicResponse.getData() != null) {
                        // The generic data object is turned back into JSON and parsed into the
                        // typed class, because the response holds it untyped.
                        DeviceSitePicResponse deviceSitePicResponse = GsonUtil
                                .toDomain(GsonUtil.toJson(sitePicResponse.getData()), DeviceSitePicResponse.class);
                        if (deviceSitePicResponse != null) {
                            KLog.e("zzz", "获取摄像头画面成功");
                            if (StringUtil.isNotEmpty(deviceSitePicResponse.getPanoramaBase64())) {
                                panoramaBitmap = BitmapUtil.base64ToBitmap(deviceSitePicResponse.getPanoramaBase64());
                            }
                            if (panoramaBitmap != null) {
                                // A fresh picture reloads the annotation from device data, so
                                // there are no unsaved edits and save is turned off again.
                                saveView.setEnabled(false);
                                saveView.setBackgroundResource(R.drawable.shape_ccc_4);
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                                // The tab goes to the view before the image so the later redraw
                                // lays out the right overlay. The redraw is posted because the
                                // view's width and height are only valid after the new image is
                                // laid out.
                                courtView.setCurrentTab(currentTab);
                                // 更新背景图片
                                courtView.updateBackgroundImage(panoramaBitmap);
                                // View布局完成后再重绘标注数据
                                courtView.post(() -> redrawOverlay());
                            } else {
                                showRetryDialog("sitepic", "图片转换异常，请重试");
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        } else {
                            showRetryDialog("sitepic", "获取摄像头画面失败，请重试");
                            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                        }
                    } else {
                        showRetryDialog("sitepic", "获取摄像头画面失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            // Chain for a non-zero work mode: left side success sends the right side, and right
            // side success switches the device to mode 0. For example, mode 1 leads to stop side
            // 1, then stop side 2, then mode config 0, then court info, then picture.
            case "sm_stop_shoot":
                BaseSocketResponse stopShootResponse = event.getResponse();
                if (stopShootResponse.getRole() == 0) {
                    if (stopShootResponse.getCode() == 0) {
                        if (stopShootSide == 1) {
                            sendStopShoot(2);
                        } else {
                            sendModeConfig(0);
                        }
                    } else {
                        // stopShootSide holds the side that sendStopShoot last sent, so the
                        // message names the side that failed and retryAction can read it back.
                        showRetryDialog("stopshootrec", "关闭" + (stopShootSide == 1 ? "左" : "右") + "半场进球识别失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            case "sm_court_info":
                BaseSocketResponse courtInfoResponse = event.getResponse();
                if (courtInfoResponse.getRole() == 0) {
                    if (courtInfoResponse.getCode() == 0 && courtInfoResponse.getData() != null) {
                        // The annotation is only kept here; it is drawn after the picture request
                        // that follows succeeds.
                        courtInfoJson = GsonUtil.toJson(courtInfoResponse.getData());
                        requestSitePic();
                    } else {
                        showRetryDialog("courtinfo", "获取场地标注失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            case "sm_court_config":
                // Set before the role check, so onCourtConfigTimeout stays silent once any reply
                // of this action has arrived.
                courtConfigResponded = true;
                BaseSocketResponse configResponse = event.getResponse();
                if (configResponse.getRole() == 0) {
                    // The popup closes on every role-0 reply; on success with pendingSave, the
                    // switch method reopens one for the target tab.
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    if (configResponse.getCode() == 0) {
                        Toaster.show("保存成功");
                        if (pendingSave) {
                            pendingSave = false;
                            if (saveAction == 0) {
                                resetToFullCourt();
                            } else if (saveAction == 1) {
                                switchToLeftGoal();
                            } else if (saveAction == 2) {
                                switchToRightGoal();
                            }
                        }
                    } else {
                        // The device's error code is appended to the toast so a failed save can be
                        // told apart from a timeout.
                        Toaster.show("保存球场标注失败，请重试\n错误码：" + configResponse.getCode());
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            case "sm_goal_region_info":
                BaseSocketResponse goalRegionInfoResponse = event.getResponse();
                if (goalRegionInfoResponse.getRole() == 0) {
                    if (goalRegionInfoResponse.getCode() == 0 && goalRegionInfoResponse.getData() != null) {
                        goalRegionJson = GsonUtil.toJson(goalRegionInfoResponse.getData());
                        requestSitePic();
                    } else {
                        showRetryDialog("goalregioninfo", "获取球门标注失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            // Handles the goal region save reply the same way as the court save: it closes the
            // popup, then runs any pending tab switch on success.
            case "sm_goal_region_config":
                goalRegionResponded = true;
                BaseSocketResponse goalRegionResponse = event.getResponse();
                if (goalRegionResponse.getRole() == 0) {
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    if (goalRegionResponse.getCode() == 0) {
                        Toaster.show("保存成功");
                        if (pendingSave) {
                            pendingSave = false;
                            if (saveAction == 0) {
                                resetToFullCourt();
                            } else if (saveAction == 1) {
                                switchToLeftGoal();
                            } else if (saveAction == 2) {
                                switchToRightGoal();
                            }
                        }
                    } else {
                        Toaster.show("保存球门标注失败，请重试\n错误码：" + goalRegionResponse.getCode());
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            case "sm_mode_config":
                // Flag for onModeConfigTimeout, set before the role check like the others.
                modeConfigResponded = true;
                BaseSocketResponse modeConfigResponse = event.getResponse();
                if (modeConfigResponse.getRole() == 0) {
                    if (modeConfigResponse.getCode() == 0) {
                        // pendingMode was stored by sendModeConfig; cameraMode changes only on
                        // success. Mode 0 loads court info, any other mode loads the goal region.
                        cameraMode = pendingMode;
                        if (cameraMode == 0) {
                            selectTab(0);
                            requestCourtInfo();
                        } else {
                            requestGoalRegion();
                        }
                    } else {
                        showRetryDialog("cameramodeconfig", "切换到" + (pendingMode == 0 ? "全" : "半") + "场模式失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
            case "sm_camera_mode":
                // Flag for onCameraModeTimeout, set before the role check.
                cameraModeResponded = true;
                BaseSocketResponse cameraModeResponse = event.getResponse();
                if (cameraModeResponse.getRole() == 0) {
                    if (cameraModeResponse.getCode() == 0 && cameraModeResponse.getData() != null) {
                        CameraModeConfigResponse cameraModeConfigResponse = GsonUtil
                                .toDomain(GsonUtil.toJson(cameraModeResponse.getData()), CameraModeConfigResponse.class);
                        if (cameraModeConfigResponse != null) {
                            // Mode 0 forces the full tab and loads the court annotation; any other
                            // value starts the stop-recognition chain at the left side, which ends
                            // by switching the device to mode 0.
                            cameraMode = cameraModeConfigResponse.getMode();
                            KLog.e("zzz", "获取工作模式成功，mode=" + cameraMode);
                            if (cameraMode == 0) {
                                currentTab = 0;
                                selectTab(0);
                                requestCourtInfo();
                            } else {
                                sendStopShoot(1);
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
            case "sm_device_info":
                BaseSocketResponse deviceInfoResponse = event.getResponse();
                if (deviceInfoResponse.getRole() == 0) {
                    if (deviceInfoResponse.getCode() == 0) {
                        if (deviceInfoResponse.getData() != null) {
                            DeviceInfoResponse deviceInfo = GsonUtil.toDomain(GsonUtil.toJson(deviceInfoResponse.getData()),
                                    DeviceInfoResponse.class);
                            if (deviceInfo != null) {
                                KLog.e("zzz", "deviceInfoResponse 设备信息成功");

                                // devStatus is stored from the device info but nothing here reads
                                // it again.
                                devStatus = deviceInfo.getDevStatus();
                                if (!CollectionUtil.isEmpty(deviceInfo.getGames())) {
                                    // Each game overwrites gameState, so the last game in the list
                                    // decides: side 1 or 2 gives "half", and any other side gives
                                    // "full". For example, sides [1, 0] end as "full", and an
                                    // empty or null list gives "no".
                                    Stream.of(deviceInfo.getGames()).forEach(game -> {
                                        if (game.getGameSide() == 1 || game.getGameSide() == 2) {
                                            gameState = "half";
                                        } else {
                                            gameState = "full";
                                        }
                                    });
                                } else {
                                    gameState = "no";
                                }
                                // A game on one half blocks annotation entirely: the info dialog's
                                // only button closes the page. "full" and "no" both go on to the
                                // work mode request.
                                if (TextUtils.equals(gameState, "half")) {
                                    showInfoDialog("设备正在进行半场直播，请结束直播后进行标注");
                                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                                } else {
                                    requestCameraMode();
                                }
                            } else {
                                KLog.e("zzz", "deviceInfoResponse 设备信息为空");
                                showRetryDialog("deviceinfo", "设备信息获取异常，请重试");
                                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                            }
                        } else {
                            KLog.e("zzz", "data 设备信息为空");
                            showRetryDialog("deviceinfo", "设备信息为空，请重试");
                            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                        }
                    } else {
                        KLog.e("zzz", "设备信息 code=" + deviceInfoResponse.getCode());
                        KLog.e("zzz", "设备信息 error=" + deviceInfoResponse.getError());
                        showRetryDialog("deviceinfo", "获取设备信息失败，请重试");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    }
                }
                break;
        }
    }

    /**
     * Queued timeout checks are dropped so none of them can open a dialog on a destroyed page, and
     * the subscriber is unregistered to balance onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean isRemoteMode() {
        // True only for the exact string "0", which sends every step through LiveService REST
        // commands; null, an empty string or any other value keeps the socket path.
        return StringUtil.isNotEmpty(useDeviceSocket) && TextUtils.equals(useDeviceSocket, "0");
    }

    // 待配置的模式
    private int pendingMode;

    // ===================== Socket发送方法 + 超时检测 =====================

    /**
     * 请求工作模式 - Socket发送
     */
    private void requestCameraMode() {
        // Only updates the text of a popup an earlier step opened, then schedules the 10 s check.
        CommonLoadingManager.getInstance().updateMsg("正在获取工作模式");
        DeviceConstants.send(23, "cameramode");
        handler.postDelayed(this::onCameraModeTimeout, TIMEOUT_MS);
    }

    /**
     * A reply within 10 s leaves the flag true, so the check resets it for the next request;
     * otherwise it shows a retry dialog and closes the popup.
     */
    private void onCameraModeTimeout() {
        if (!cameraModeResponded) {
            showRetryDialog("cameramode", "获取工作模式超时，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        } else {
            cameraModeResponded = false;
        }
    }

    /**
     * 请求设备信息 - Socket发送
     */
    private void requestDeviceInfo() {
        // First socket step, so it opens the loading popup that every later step only updates.
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取设备信息");
        DeviceConstants.send(1, "deviceinfo");
    }

    /**
     * 请求场地标注 - Socket发送
     */
    private void requestCourtInfo() {
        // The reply arrives as sm_court_info and triggers the picture request.
        CommonLoadingManager.getInstance().updateMsg("正在获取场地标注");
        DeviceConstants.send(15, "courtinfo");
    }

    /**
     * 请求球门标注 - Socket发送
     */
    private void requestGoalRegion() {
        // The reply arrives as sm_goal_region_info and triggers the picture request.
        CommonLoadingManager.getInstance().updateMsg("正在获取球门标注");
        DeviceConstants.send(41, "goalregioninfo");
    }

    /**
     * One stored instance, so removeCallbacks can cancel a check still pending from an earlier
     * picture request.
     */
    private final Runnable sitePicTimeoutRunnable = this::onSitePicTimeout;

    /**
     * 请求摄像头画面 - Socket发送，20秒超时
     */
    private void requestSitePic() {
        // Clears the sitePicReceived flag held on the application's flutterManager before each
        // picture request.
        RenleriaApplication.getInstance().flutterManager.sitePicReceived = false;
        // The earlier check is cancelled and the flag cleared first, so a previous request's reply
        // or timeout cannot decide this one; the wait here is 20000 ms instead of TIMEOUT_MS.
        handler.removeCallbacks(sitePicTimeoutRunnable);
        sitePicResponded = false;
        CommonLoadingManager.getInstance().updateMsg("正在获取摄像头画面");
        DeviceConstants.send(12, "sitepic");
        handler.postDelayed(sitePicTimeoutRunnable, 20000);
    }

    /**
     * If any sm_site_pic event came within 20 s, the flag is only reset; otherwise a retry dialog
     * is shown and the popup closed.
     */
    private void onSitePicTimeout() {
        if (!sitePicResponded) {
            showRetryDialog("sitepic", "获取摄像头画面超时，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        } else {
            sitePicResponded = false;
        }
    }

    // ===================== 切换模式 - Socket发送 =====================

    /**
     * 发送模式配置 + 超时检测
     */
    private void sendModeConfig(int mode) {
        // pendingMode lets the sm_mode_config handler know which mode was requested; the response
        // type is reused as the request payload, with only the mode set.
        pendingMode = mode;
        CommonLoadingManager.getInstance().updateMsg("正在切换到" + (mode == 0 ? "全" : "半") + "场模式");
        CameraModeConfigResponse configResponse = new CameraModeConfigResponse();
        configResponse.setMode(mode);
        DeviceConstants.send(22, "cameramodeconfig", configResponse);
        // The lambda captures mode so the timeout message names the mode that was requested, even
        // if pendingMode changes later.
        handler.postDelayed(() -> onModeConfigTimeout(mode), TIMEOUT_MS);
    }

    /**
     * Same check-then-reset pattern as onCameraModeTimeout, using modeConfigResponded.
     */
    private void onModeConfigTimeout(int mode) {
        if (!modeConfigResponded) {
            showRetryDialog("cameramodeconfig", "切换到" + (mode == 0 ? "全" : "半") + "场模式超时，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        } else {
            modeConfigResponded = false;
        }
    }

    // ===================== 关闭半场进球识别 - Socket发送 =====================

    private void sendStopShoot(int side) {
        // stopShootSide records the side so the sm_stop_shoot handler can send the next side or
        // the mode switch; no timeout is scheduled for this request.
        CommonLoadingManager.getInstance().updateMsg("正在关闭" + (side == 1 ? "左" : "右") + "半场进球识别");
        stopShootSide = side;
        DeviceCmdParam.DeviceStopShootParam param = new DeviceCmdParam.DeviceStopShootParam();
        param.gameSide = side;
        DeviceConstants.send(26, "stopshootrec", param);
    }

    // ===================== 保存标注 =====================

    /**
     * 保存标注
     */
    private void save() {
        // Acts only when cameraMode is 0. The tab chooses the payload: four court corners, or a
        // goal region in which only the edited goal is rebuilt from view points.
        if (cameraMode == 0) {
            if (currentTab == 0) {
                // 全场
                if (CollectionUtil.isEmpty(courtView.getPointLeftTop()) || CollectionUtil
                        .isEmpty(courtView.getPointRightTop()) || CollectionUtil.isEmpty(courtView.getPointLeftBottom())
                        || CollectionUtil.isEmpty(courtView.getPointRightBottom())) {
                    // Any empty corner list stops the save before a popup opens or anything is
                    // sent.
                    Toaster.show("参数有误，请退出重试");
                    return;
                }

                // Each point is scaled from background pixels to a 0..8191 range on both axes,
                // using float division because the lists hold Float. For example, x = 540 on a
                // 1080-pixel-wide background becomes 540 * 8191 / 1080 = 4095.5. A zero width or
                // height gives Infinity or NaN rather than an exception.
                int bgWidth = courtView.getBgWidth();
                int bgHeight = courtView.getBgHeight();
                DeviceCourtInfoResponse infoResponse = new DeviceCourtInfoResponse();
                infoResponse.setCourtType(courtType);

                // set() writes the scaled value back into the list the getter returned, at index 0
                // for x and index 1 for y.
                List<Float> lefTop = courtView.getPointLeftTop();
                lefTop.set(0, lefTop.get(0) * 8191 / bgWidth);
                lefTop.set(1, lefTop.get(1) * 8191 / bgHeight);
                infoResponse.setLeftTop(lefTop);

                List<Float> rightTop = courtView.getPointRightTop();
                rightTop.set(0, rightTop.get(0) * 8191 / bgWidth);
                rightTop.set(1, rightTop.get(1) * 8191 / bgHeight);
                infoResponse.setRightTop(rightTop);

                List<Float> leftBottom = courtView.getPointLeftBottom();
                leftBottom.set(0, leftBottom.get(0) * 8191 / bgWidth);
                leftBottom.set(1, leftBottom.get(1) * 8191 / bgHeight);
                infoResponse.setLeftBottom(leftBottom);

                List<Float> rightBottom = courtView.getPointRightBottom();
                rightBottom.set(0, rightBottom.get(0) * 8191 / bgWidth);
                rightBottom.set(1, rightBottom.get(1) * 8191 / bgHeight);
                infoResponse.setRightBottom(rightBottom);

                // Opens a fresh popup because a plain save has none open; the matching reply or
                // the timeout closes it.
                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在保存球场标注");
                if (isRemoteMode()) {
                    sendCourtConfigCmd(infoResponse);
                } else {
                    sendCourtConfig(infoResponse);
                }

            } else if (currentTab == 1) {
                // 左半场球门
                if (CollectionUtil.isEmpty(courtView.getPointLBLeftTop()) || CollectionUtil
                        .isEmpty(courtView.getPointLBRightTop()) || CollectionUtil
                        .isEmpty(courtView.getPointLBLeftBottom()) || CollectionUtil
                        .isEmpty(courtView.getPointLBRightBottom())) {
                    Toaster.show("参数有误，请退出重试");
                    return;
                }

                // The right goal is taken from the view as it is. The left goal is rebuilt and
                // scaled from the view points only when isMoveLeft is true; otherwise getLeftGoal
                // is sent unchanged.
                DeviceGoalRegionResponse goalRegionResponse = null;
                DeviceGoalRegionResponse.DeviceRightGoalResponse rightGoal = courtView.getRightGoal();
                if (courtView.isMoveLeft()) {
                    int bgWidth = courtView.getBgWidth();
                    int bgHeight = courtView.getBgHeight();
                    DeviceGoalRegionResponse.DeviceLeftGoalResponse leftGoal = new DeviceGoalRegionResponse.DeviceLeftGoalResponse();
                    List<Float> lefTop = courtView.getPointLBLeftTop();
                    lefTop.set(0, lefTop.get(0) * 8191 / bgWidth);
                    lefTop.set(1, lefTop.get(1) * 8191 / bgHeight);
                    leftGoal.setLeftTop(lefTop);

                    List<Float> rightTop = courtView.getPointLBRightTop();
                    rightTop.set(0, rightTop.get(0) * 8191 / bgWidth);
                    rightTop.set(1, rightTop.get(1) * 8191 / bgHeight);
                    leftGoal.setRightTop(rightTop);

                    List<Float> leftBottom = courtView.getPointLBLeftBottom();
                    leftBottom.set(0, leftBottom.get(0) * 8191 / bgWidth);
                    leftBottom.set(1, leftBottom.get(1) * 8191 / bgHeight);
                    leftGoal.setLeftBottom(leftBottom);

                    List<Float> rightBottom = courtView.getPointLBRightBottom();
                    rightBottom.set(0, rightBottom.get(0) * 8191 / bgWidth);
                    rightBottom.set(1, rightBottom.get(1) * 8191 / bgHeight);
                    leftGoal.setRightBottom(rightBottom);

                    goalRegionResponse = new DeviceGoalRegionResponse(leftGoal, rightGoal);
                } else {
                    goalRegionResponse = new DeviceGoalRegionResponse(courtView.getLeftGoal(), rightGoal);
                }

                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在保存球门标注");
                if (isRemoteMode()) {
                    sendGoalRegionConfigCmd(goalRegionResponse);
                } else {
                    sendGoalRegionConfig(goalRegionResponse);
                }
            } else {
                // 右半场球门
                if (CollectionUtil.isEmpty(courtView.getPointRBLeftTop()) || CollectionUtil
                        .isEmpty(courtView.getPointRBRightTop()) || CollectionUtil
                        .isEmpty(courtView.getPointRBLeftBottom()) || CollectionUtil
                        .isEmpty(courtView.getPointRBRightBottom())) {
                    Toaster.show("参数有误，请退出重试");
                    return;
                }

                // Mirror of the left branch: the left goal is taken as it is, and the right goal
                // is rebuilt from the scaled RB points only when isMoveRight is true.
                DeviceGoalRegionResponse.DeviceLeftGoalResponse leftGoal = courtView.getLeftGoal();
                DeviceGoalRegionResponse goalRegionResponse = null;
                if (courtView.isMoveRight()) {
                    int bgWidth = courtView.getBgWidth();
                    int bgHeight = courtView.getBgHeight();
                    DeviceGoalRegionResponse.DeviceRightGoalResponse rightGoal = new DeviceGoalRegionResponse.DeviceRightGoalResponse();
                    List<Float> lefTop = courtView.getPointRBLeftTop();
                    lefTop.set(0, lefTop.get(0) * 8191 / bgWidth);
                    lefTop.set(1, lefTop.get(1) * 8191 / bgHeight);
                    rightGoal.setLeftTop(lefTop);

                    List<Float> rightTop = courtView.getPointRBRightTop();
                    rightTop.set(0, rightTop.get(0) * 8191 / bgWidth);
                    rightTop.set(1, rightTop.get(1) * 8191 / bgHeight);
                    rightGoal.setRightTop(rightTop);

                    List<Float> leftBottom = courtView.getPointRBLeftBottom();
                    leftBottom.set(0, leftBottom.get(0) * 8191 / bgWidth);
                    leftBottom.set(1, leftBottom.get(1) * 8191 / bgHeight);
                    rightGoal.setLeftBottom(leftBottom);

                    List<Float> rightBottom = courtView.getPointRBRightBottom();
                    rightBottom.set(0, rightBottom.get(0) * 8191 / bgWidth);
                    rightBottom.set(1, rightBottom.get(1) * 8191 / bgHeight);
                    rightGoal.setRightBottom(rightBottom);

                    goalRegionResponse = new DeviceGoalRegionResponse(leftGoal, rightGoal);
                } else {
                    goalRegionResponse = new DeviceGoalRegionResponse(leftGoal, courtView.getRightGoal());
                }

                CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在保存球门标注");
                if (isRemoteMode()) {
                    sendGoalRegionConfigCmd(goalRegionResponse);
                } else {
                    sendGoalRegionConfig(goalRegionResponse);
                }
            }
        }
    }

    // --- 重绘覆盖层（图片更新后重新设置标注数据） ---

    private void redrawOverlay() {
        // Runs after the posted layout pass, so the width and height are the laid-out size. Tab 0
        // draws the court JSON and tabs 1 and 2 draw the goal JSON on their side; a non-zero
        // cameraMode draws nothing.
        int w = courtView.getWidth();
        int h = courtView.getHeight();
        if (cameraMode == 0) {
            if (currentTab == 0) {
                courtView.setCourtInfo(w, h, courtInfoJson);
            } else if (currentTab == 1) {
                courtView.setLeftGoalInfo(w, h, goalRegionJson);
            } else {
                courtView.setRightGoalInfo(w, h, goalRegionJson);
            }
        }
    }

    /**
     * View布局完成后重绘标注数据
     */
    private void redrawOverlayAfterLayout() {
        // Does the same as redrawOverlay; the REST picture handler posts this one.
        int w = courtView.getWidth();
        int h = courtView.getHeight();
        if (cameraMode == 0) {
            if (currentTab == 0) {
                courtView.setCourtInfo(w, h, courtInfoJson);
            } else if (currentTab == 1) {
                courtView.setLeftGoalInfo(w, h, goalRegionJson);
            } else {
                courtView.setRightGoalInfo(w, h, goalRegionJson);
            }
        }
    }

    private void showTipPopup() {
        // Anchored below the tip area, with no dimmed background; DeviceTipPop is told whether the
        // full-court tab is showing.
        new XPopup.Builder(this).hasShadowBg(false).popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                .popupPosition(PopupPosition.Bottom).atView(tipLayout)

                .asCustom(new DeviceTipPop(this, currentTab == 0)).show();
    }


    // ===================== 发送保存Socket消息 + 超时检测 =====================

    /**
     * 发送球场配置 - Socket发送
     */
    private void sendCourtConfig(DeviceCourtInfoResponse infoResponse) {
        // The reply arrives as sm_court_config, and onCourtConfigTimeout checks for it after 10 s.
        CommonLoadingManager.getInstance().updateMsg("正在保存球场标注");
        DeviceConstants.send(7, "courtconfig", infoResponse);
        handler.postDelayed(this::onCourtConfigTimeout, TIMEOUT_MS);
    }

    /**
     * Reports a timeout with a toast rather than a retry dialog, so the user retries by pressing
     * save again.
     */
    private void onCourtConfigTimeout() {
        if (!courtConfigResponded) {
            Toaster.show("保存球场标注超时，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        } else {
            courtConfigResponded = false;
        }
    }

    /**
     * 发送球门配置 - Socket发送
     */
    private void sendGoalRegionConfig(DeviceGoalRegionResponse goalRegionResponse) {
        // The reply arrives as sm_goal_region_config, and onGoalRegionSaveTimeout checks for it
        // after 10 s.
        CommonLoadingManager.getInstance().updateMsg("正在保存球门标注");
        DeviceConstants.send(42, "goalregionconfig", goalRegionResponse);
        handler.postDelayed(this::onGoalRegionSaveTimeout, TIMEOUT_MS);
    }

    /**
     * Same check-then-reset pattern as onCourtConfigTimeout, using goalRegionResponded.
     */
    private void onGoalRegionSaveTimeout() {
        if (!goalRegionResponded) {
            Toaster.show("保存球门标注超时，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        } else {
            goalRegionResponded = false;
        }
    }

    // --- 通用错误处理 ---

    private void showNetworkError() {
        // Closes the popup, then picks the message by connectivity: with a network the request is
        // reported as timed out, without one as a network error. Both retry through "net", which
        // restarts the REST chain from device info.
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            showRetryDialog("net", StringUtil.getStringId(R.string.request_time_out_try));
        } else {
            showRetryDialog("net", StringUtil.getStringId(R.string.network_error_try));
        }
    }

    // ===================== 命令模式 (RESTful) =====================

    private void requestDeviceInfoCmd() {
        CommonLoadingManager.getInstance().showDeviceLoadingPop(this, "正在获取设备信息");
        // The first REST step opens the popup; the success handler continues the chain and the
        // error handler shows the network dialog.
        LiveService.getInstance().getRYDeviceInfo(serialNumber).subscribe(this::handleDeviceInfoResponse, this::onDeviceInfoError);
    }

    private void handleDeviceInfoResponse(RestCodeResponse response) {
        // A result is used only when the HTTP-style code is 200, data is present, and the device
        // reports online; data is cast to CameraDeviceEntry.
        if (response.getCode() == 200 && response.getData() != null) {
            CameraDeviceEntry entry = (CameraDeviceEntry) response.getData();
            if (entry.online()) {
                    devStatus = entry.getDevStatus();
                    if (!CollectionUtil.isEmpty(entry.getGames())) {
                        // As on the socket path, the last game in the list decides between "half"
                        // and "full".
                        Stream.of(entry.getGames()).forEach(sideEntry -> {
                            if (sideEntry.getGameSide() == 1 || sideEntry.getGameSide() == 2) {
                                gameState = "half";
                            } else {
                                gameState = "full";
                            }
                        });
                    } else {
                        gameState = "no";
                    }
                    if (TextUtils.equals(gameState, "half")) {
                        showInfoDialog("设备正在进行半场直播，请结束直播后进行标注");
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    } else {
                        requestCameraModeCmd();
                    }
            } else {
                // Every failure sets gameState to "no", so the full-court tab is not blocked by an
                // earlier result.
                gameState = "no";
                showRetryDialog("deviceinfo", "获取设备信息失败，请重试");
                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
            }
        } else {
            gameState = "no";
            showRetryDialog("deviceinfo", "获取设备信息失败，请重试");
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        }
    }

    private void onDeviceInfoError(Throwable e) {
        showNetworkError();
    }

    private void requestCameraModeCmd() {
        CommonLoadingManager.getInstance().updateMsg("正在获取工作模式");
        // The command is a JSON-serialized DeviceCmdParam that carries only the serial number and
        // the command name, with no paramDTO.
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "cameramode";
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(this::handleCameraModeResponse, this::onCameraModeError);
    }

    private void handleCameraModeResponse(RestCodeResponse response) {
        // Success needs code 200, data present, inner socket code 0 and parseable data; every
        // other case falls through to the single retry dialog at the end.
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0 && socketResponse.getData() != null) {
                CameraModeConfigResponse cameraModeResponse = GsonUtil
                        .toDomain(GsonUtil.toJson(socketResponse.getData()), CameraModeConfigResponse.class);
                if (cameraModeResponse != null) {
                    cameraMode = cameraModeResponse.getMode();
                    KLog.e("zzz", "获取工作模式成功，mode=" + cameraMode);
                    if (cameraMode == 0) {
                        currentTab = 0;
                        selectTab(0);
                        requestCourtInfoCmd();
                    } else {
                        // A non-zero mode starts the REST stop-recognition chain at the left side,
                        // which ends with mode config 0.
                        sendStopShootCmd(1);
                    }
                    return;
                }
            }
        }
        showRetryDialog("cameramode", "获取工作模式失败，请重试");
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
    }

    private void onCameraModeError(Throwable e) {
        showNetworkError();
    }

    private void requestCourtInfoCmd() {
        CommonLoadingManager.getInstance().updateMsg("正在获取场地标注");
        // Same command shape as the work mode request, naming courtinfo.
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "courtinfo";
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(this::handleCourtInfoResponse, this::onCourtInfoError);
    }

    private void handleCourtInfoResponse(RestCodeResponse response) {
        // On success the JSON is kept and the picture is requested; any failure shows the
        // courtinfo retry dialog.
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0 && socketResponse.getData() != null) {
                    courtInfoJson = GsonUtil.toJson(socketResponse.getData());
                    requestSitePicCmd();
                return;
            }
        }
        showRetryDialog("courtinfo", "获取场地标注失败，请重试");
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
    }

    private void onCourtInfoError(Throwable e) {
        showNetworkError();
    }

    private void requestGoalRegionCmd() {
        CommonLoadingManager.getInstance().updateMsg("正在获取球门标注");
        // Same command shape, naming goalregioninfo; the reply is used for whichever goal tab is
        // current.
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "goalregioninfo";
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(this::handleGoalRegionResponse, this::onGoalRegionError);
    }

    private void handleGoalRegionResponse(RestCodeResponse response) {
        // On success the goal JSON is kept and the picture is requested, as in
        // handleCourtInfoResponse.
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0 && socketResponse.getData() != null) {
                    goalRegionJson = GsonUtil.toJson(socketResponse.getData());
                    requestSitePicCmd();
                return;
            }
        }
        showRetryDialog("goalregioninfo", "获取球门标注失败，请重试");
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
    }

    private void onGoalRegionError(Throwable e) {
        showNetworkError();
    }

    private void requestSitePicCmd() {
        CommonLoadingManager.getInstance().updateMsg("正在获取摄像头画面");
        // Unlike the socket picture request, no timeout is scheduled here; LiveService's error
        // callback covers failures.
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "sitepic";
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(this::handleSitePicResponse, this::onSitePicError);
    }

    private void handleSitePicResponse(RestCodeResponse response) {
        // Three outcomes: the picture is decoded and drawn; data is parsed but no bitmap is
        // available, which shows the conversion dialog; or any earlier check fails, which shows
        // the fetch dialog.
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0 && socketResponse.getData() != null) {
                DeviceSitePicResponse deviceSitePicResponse = GsonUtil
                        .toDomain(GsonUtil.toJson(socketResponse.getData()), DeviceSitePicResponse.class);
                if (deviceSitePicResponse != null) {
                    KLog.e("zzz", "获取摄像头画面成功");
                    if (StringUtil.isNotEmpty(deviceSitePicResponse.getPanoramaBase64())) {
                        panoramaBitmap = BitmapUtil.base64ToBitmap(deviceSitePicResponse.getPanoramaBase64());
                    }
                    if (panoramaBitmap != null) {
                        // Save is turned off because the overlay is about to be reloaded from
                        // device data.
                        saveView.setEnabled(false);
                        saveView.setBackgroundResource(R.drawable.shape_ccc_4);
                        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                        courtView.setCurrentTab(currentTab);
                        courtView.updateBackgroundImage(panoramaBitmap);
                        courtView.post(this::redrawOverlayAfterLayout);
                        return;
                    }
                    showRetryDialog("sitepic", "图片转换异常，请重试");
                    CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                    return;
                }
            }
        }
        showRetryDialog("sitepic", "获取摄像头画面失败，请重试");
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
    }

    private void onSitePicError(Throwable e) {
        showNetworkError();
    }

    private void sendModeConfigCmd(int mode) {
        CommonLoadingManager.getInstance().updateMsg("正在切换到" + (mode == 0 ? "全" : "半") + "场模式");
        // The mode goes in a nested paramDTO, and the whole DeviceCmdParam is serialized to JSON.
        DeviceCmdParam.DeviceModeConfigParam configParam = new DeviceCmdParam.DeviceModeConfigParam();
        configParam.mode = mode;
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "cameramodeconfig";
        param.paramDTO = configParam;
        // mode is captured in the lambda so the handler knows which mode was requested, where the
        // socket path uses pendingMode instead.
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(response -> handleModeConfigResponse(mode, response), this::onModeConfigError);
    }

    private void handleModeConfigResponse(int mode, RestCodeResponse response) {
        // Only the inner code is checked here, not data; on success cameraMode takes the requested
        // mode, and mode 0 loads court info while any other mode loads the goal region.
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0) {
                cameraMode = mode;
                if (cameraMode == 0) {
                    selectTab(0);
                    requestCourtInfoCmd();
                } else {
                    requestGoalRegionCmd();
                }
                return;
            }
        }
        showRetryDialog("cameramodeconfig", "切换到" + (mode == 0 ? "全" : "半") + "场模式失败，请重试");
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
    }

    private void onModeConfigError(Throwable e) {
        showNetworkError();
    }

    private void sendStopShootCmd(int side) {
        CommonLoadingManager.getInstance().updateMsg("正在关闭" + (side == 1 ? "左" : "右") + "半场进球识别");
        // The side goes in a nested paramDTO; the lambda passes it on so the handler picks the
        // next step.
        DeviceCmdParam.DeviceStopShootParam stopParam = new DeviceCmdParam.DeviceStopShootParam();
        stopParam.gameSide = side;
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "stopshootrec";
        param.paramDTO = stopParam;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(response -> handleStopShootResponse(side, response), this::onStopShootError);
    }

    private void handleStopShootResponse(int side, RestCodeResponse response) {
        // Left side success turns off the right side; right side success switches to mode 0,
        // ending at court info and the picture.
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0) {
                if (side == 1) {
                    sendStopShootCmd(2);
                } else {
                    sendModeConfigCmd(0);
                }
                return;
            }
        }
        showRetryDialog("stopshootrec", "关闭" + (side == 1 ? "左" : "右") + "半场进球识别失败，请重试");
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
    }

    private void onStopShootError(Throwable e) {
        showNetworkError();
    }

    private void sendGoalRegionConfigCmd(DeviceGoalRegionResponse goalRegionResponse) {
        CommonLoadingManager.getInstance().updateMsg("正在保存球门标注");
        // The goal region payload built by save goes as paramDTO.
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "goalregionconfig";
        param.paramDTO = goalRegionResponse;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(this::handleGoalSaveResponse, this::onGoalSaveError);
    }

    private void handleGoalSaveResponse(RestCodeResponse response) {
        // The popup closes before the result is checked; on success with pendingSave, the switch
        // methods open a new one.
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0) {
                    Toaster.show("保存成功");
                    if (pendingSave) {
                        pendingSave = false;
                        if (saveAction == 0) {
                            resetToFullCourt();
                        } else if (saveAction == 1) {
                            switchToLeftGoal();
                        } else if (saveAction == 2) {
                            switchToRightGoal();
                        }
                    }
                return;
            }
        }
        // Unlike the socket path, the failure toast carries no device error code.
        Toaster.show("保存球门标注失败，请重试");
    }

    private void onGoalSaveError(Throwable e) {
        showNetworkError();
    }

    private void sendCourtConfigCmd(DeviceCourtInfoResponse infoResponse) {
        CommonLoadingManager.getInstance().updateMsg("正在保存球场标注");
        // The court payload built and scaled by save goes as paramDTO.
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "courtconfig";
        param.paramDTO = infoResponse;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(this::handleCourtConfigResponse, this::onCourtConfigError);
    }

    private void handleCourtConfigResponse(RestCodeResponse response) {
        // Handled like handleGoalSaveResponse: the popup closes first, and a success with
        // pendingSave opens the saveAction tab.
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        if (response.getCode() == 200 && response.getData() != null) {
            BaseSocketResponse socketResponse = (BaseSocketResponse) response.getData();
            if (socketResponse.getCode() == 0) {
                Toaster.show("保存成功");
                if (pendingSave) {
                    pendingSave = false;
                    if (saveAction == 0) {
                        resetToFullCourt();
                    } else if (saveAction == 1) {
                        switchToLeftGoal();
                    } else if (saveAction == 2) {
                        switchToRightGoal();
                    }
                }

                return;
            }
        }
        // Any non-200 response, missing data or non-zero inner code ends here with a toast; the
        // page keeps its edits and save stays enabled.
        Toaster.show("保存球场标注失败，请重试");
    }

    private void onCourtConfigError(Throwable e) {
        showNetworkError();
    }
}
