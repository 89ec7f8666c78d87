/*
 * Bottom sheet for starting a live stream from the camera device named by serialNumber. It loads
 * the device's current games and works out which of full field, left half or right half can be
 * shot, and it collects a push URL, a name, a sport type and the recording switches. Pressing
 * start runs a chain of device commands, each sent only from the previous one's success callback:
 * stop goal recognition on the sides that must be cleared, switch the camera mode, start or stop
 * recognition for the chosen side, and only then start the push. On success it may start a
 * recording for a full-field stream, then posts a preview event to Flutter and dismisses. Every
 * failed step opens a confirm dialog whose retry, keyed by a type string, re-enters either the
 * device lookup or the whole command chain.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.DeviceCmdParam;
import net.renleria.assistant.event.device.DeviceSportTypeResponse;
import net.renleria.assistant.event.device.DeviceStartRecordParam;
import net.renleria.framework.utils.KLog;
import net.renleria.language.MultiLanguages;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;
import net.renleria.view.SimpleTextWatcher;
import net.renleria.view.SportTypePop;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CameraDeviceSideEntry;
import renleria.live.entry.param.DeviceSerialParam;
import renleria.live.manager.LiveService;

/**
 * Every handler reads the view fields bound in initPopupContent, so that method must run before
 * any callback. Instance state such as selectedSide, availableSide, planId and eventParams is
 * shared across the asynchronous command callbacks.
 */
public class RYDeviceOneselfPop extends BottomPopupView {

    /**
     * Kept after construction for building dialogs, measuring the screen, showing loading dialogs
     * and checking connectivity.
     */
    private Context context;
    /**
     * Sent with every device request; the popup never changes it.
     */
    private String serialNumber;
    /**
     * Starts as the constructor value, which decides the initial visibility of the sport-type and
     * goal-recognition rows. Once device info arrives it is replaced by the device's own subtype,
     * or 1 when the device reports none.
     */
    private int subType;
    /**
     * Last device info from a successful lookup. It stays null until then, which is why the
     * sport-type popup checks it before recomputing availability.
     */
    private CameraDeviceEntry cameraEntry;

    /**
     * Holds the result of checkAvailableSide, so besides the listed values it can also be -2 or
     * -1. It drives updateSideViews and updateSideIcons, and it decides whether recording is
     * skipped after going live.
     */
    private int availableSide = 3; // 1:左 2:右 3:全
    /**
     * -1 blocks onStartClick; the click handlers set 1 and 2 for the halves and 3 for full field,
     * and startLive sends 3 as "0".
     */
    private int selectedSide = -1;// 当前选中的场地

    /**
     * Id of the stream this popup started last. When it is set, startLive first sends stoplive for
     * it, so each new start is preceded by a stop for the previous id.
     */
    private String planId;

    private RelativeLayout fullLayout;
    private TextView fullTitle, fullStatus;
    private ImageView fullSelected;
    private RelativeLayout leftLayout;
    private TextView leftTitle, leftStatus;
    private ImageView leftSelected;
    private RelativeLayout rightLayout;
    private TextView rightTitle, rightStatus;
    private ImageView rightSelected;
    private Switch shootRecSwitch;
    private EditText pushUrlEdit, liveNameEdit;
    private TextView sportTypeText;
    private LinearLayout shootRecLayout;

    /**
     * Replaced by the device's reported type in onSportTypeResult or by the user's pick in the
     * sport-type popup. It is sent in startLive, startRecord and sendSportType.
     */
    private int sportType = 1;// 默认为篮球 1：篮球 2：足球
    /**
     * Only set from the device's reply in onSportTypeResult; otherwise it stays 1 and is echoed
     * back in every config, live and record request.
     */
    private int courtType = 1;
    /**
     * Holds only the device-info request, so that closing the popup can cancel a pending lookup.
     */
    private Subscription subscription;

    //当前运动类型
    private int currentSportType;

    /**
     * Epoch seconds of the last record start, stored as a string. It is added to the Flutter event
     * only when the record request returns a response.
     */
    private String recordGameCode;// 录制的gameCode

    /**
     * Built in onStartLiveResult and reused by both record callbacks, so startRecord must only run
     * after a live start has succeeded.
     */
    private Map<Object, Object> eventParams;

    /**
     * True when the device allowed full field only. In that case a successful live start skips
     * recording even when the stored record flag is on.
     */
    private boolean pendingReplay = false;

    /**
     * Only stores the arguments; views are bound and the device lookup is started later, in
     * initPopupContent.
     */
    public RYDeviceOneselfPop(@NonNull @NotNull Context context, String serialNumber, int subType) {
        super(context);
        this.context = context;
        this.serialNumber = serialNumber;
        this.subType = subType;
    }

    @Override
    public int getImplLayoutId() {
        // Layout that must contain every id looked up in initPopupContent.
        return R.layout.pop_ry_device_oneself;
    }

    /**
     * 设置弹窗高度
     *
     * @return 屏幕高度的百分之七十
     */
    @Override
    public int getPopupHeight() {
        // Example: a 2400-pixel screen gives (int)(2400 * 0.7) = 1680 pixels.
        return (int) (XPopupUtils.getScreenHeight(context) * 0.7);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // All lookups happen here because the handlers and updateSideViews use these fields. The
        // record layout and the two record switches are kept only as locals captured by the
        // lambdas below.
        fullLayout = findViewById(R.id.mChoosePageRelFull);
        fullTitle = findViewById(R.id.mChoosePageTvFullTitle);
        fullStatus = findViewById(R.id.mChoosePageTvFullStatus);
        fullSelected = findViewById(R.id.mChoosePageIvFullSelected);
        leftLayout = findViewById(R.id.mChoosePageRelLeft);
        leftTitle = findViewById(R.id.mChoosePageTvLeftTitle);
        leftStatus = findViewById(R.id.mChoosePageTvLeftStatus);
        leftSelected = findViewById(R.id.mChoosePageIvLeftSelected);
        rightLayout = findViewById(R.id.mChoosePageRelRight);
        rightTitle = findViewById(R.id.mChoosePageTvRightTitle);
        rightStatus = findViewById(R.id.mChoosePageTvRightStatus);
        rightSelected = findViewById(R.id.mChoosePageIvRightSelected);
        ImageView close = findViewById(R.id.mIvDismiss);
        TextView startLive = findViewById(R.id.mTvStartLive);
        pushUrlEdit = findViewById(R.id.mEtPushUrl);
        RelativeLayout clearUrl = findViewById(R.id.mRelClearPushUrl);
        liveNameEdit = findViewById(R.id.mEtLiveName);
        RelativeLayout clearName = findViewById(R.id.mRelClearLiveName);
        TextView sportTypeLabel = findViewById(R.id.mTvSportTypeLabel);
        RelativeLayout sportTypeLayout = findViewById(R.id.mRelSportType);
        sportTypeText = findViewById(R.id.mTvSportType);
        shootRecLayout = findViewById(R.id.mLlShootRec);
        shootRecSwitch = findViewById(R.id.mSwitchShootRec);
        LinearLayout recordLayout = findViewById(R.id.mLlRecord);
        Switch recordSwitch = findViewById(R.id.mSwitchRecord);
        RelativeLayout recordFullRel = findViewById(R.id.mRelRecordFull);
        Switch recordFullSwitch = findViewById(R.id.mSwitchRecordFull);

        // Closing cancels any unfinished device lookup before dismissing.
        close.setOnClickListener(v -> onCloseClick(v));
        // Start only validates the input; the actual work is the command chain that stopShootRec
        // begins.
        startLive.setOnClickListener(v -> onStartClick(v));
        // The side handlers receive the record layout, so choosing a half hides the record options
        // and choosing full field shows them.
        fullLayout.setOnClickListener(v -> onFullSelected(recordLayout, v));
        leftLayout.setOnClickListener(v -> onLeftSelected(recordLayout, v));
        rightLayout.setOnClickListener(v -> onRightSelected(recordLayout, v));

        // 子类型为0、1、3时隐藏进球识别和运动类型选择
        if (supportsHalfField()) {
            shootRecLayout.setVisibility(View.GONE);
            sportTypeLabel.setVisibility(View.GONE);
            sportTypeLayout.setVisibility(View.GONE);
        } else {
            // Uses the constructor's subType. onDeviceInfoResult can hide the goal-recognition row
            // again later if the device reports a subtype in the 0, 1, 3 set.
            shootRecLayout.setVisibility(View.VISIBLE);
            sportTypeLabel.setVisibility(View.VISIBLE);
            sportTypeLayout.setVisibility(View.VISIBLE);
        }

        pushUrlEdit.setHint(MultiLanguages.handleLanguageText("请输入推流地址"));
        // The URL filter limits what can be typed, and onStartClick still checks the trimmed text
        // with isValidStreamUrl.
        pushUrlEdit.setFilters(AppUtils.urlInputFilters);
        // Shows the clear button only while there is text, so emptying the field, including
        // through clearPushUrl, hides it again.
        pushUrlEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s != null && StringUtil.isNotEmpty(s.toString())) {
                    clearUrl.setVisibility(View.VISIBLE);
                } else {
                    clearUrl.setVisibility(View.GONE);
                }
            }
        });
        clearUrl.setOnClickListener(v -> clearPushUrl(v));

        liveNameEdit.setHint(MultiLanguages.handleLanguageText("请输入直播名称"));
        liveNameEdit.setFilters(AppUtils.nameInputFilters);
        liveNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s != null && StringUtil.isNotEmpty(s.toString())) {
                    clearName.setVisibility(View.VISIBLE);
                } else {
                    clearName.setVisibility(View.GONE);
                }
            }
        });
        // The watcher is attached before this default name is set, so setting it fires the watcher
        // and the clear button starts visible.
        liveNameEdit.setText(TimeUtil.getNextHour() + "的比赛");
        clearName.setOnClickListener(v -> clearLiveName(v));

        sportTypeLayout.setOnClickListener(v -> onSportTypeClick(v));

        // Stores the record choice immediately and shows the full-record row only while recording
        // is on. onStartLiveResult and startRecord read the stored values, not the switches.
        recordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            recordFullRel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            MMKVUtil.put("ry_device_living_record", isChecked ? "1" : "0");
        });
        recordFullSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out programmatic changes, so restoring the switch below writes
            // nothing; only user taps are stored.
            if (buttonView.isPressed()) {
                MMKVUtil.put("ry_device_record_full", isChecked ? "1" : "0");
            }
        });

        // Both listeners are attached before the stored values are restored. A restore that
        // changes the record switch therefore fires its listener and rewrites the same value,
        // while the full-record listener ignores the restore because of isPressed.
        String recentlyRecord = MMKVUtil.getString("ry_device_living_record", "0");
        String recentlyRecordFull = MMKVUtil.getString("ry_device_record_full", "0");

        recordSwitch.setChecked(TextUtils.equals(recentlyRecord, "1"));
        // Set explicitly because the record listener fires only when setChecked actually changes
        // the state.
        recordFullRel.setVisibility(TextUtils.equals(recentlyRecord, "1") ? View.VISIBLE : View.GONE);
        recordFullSwitch.setChecked(TextUtils.equals(recentlyRecordFull, "1"));

        // 初始化接口
        getRYDeviceInfo();

    }

    private boolean supportsHalfField() {
        // True for subtypes 0, 1 and 3. It is evaluated first with the constructor value during
        // setup, and again after the lookup with the device's subtype, which then decides whether
        // the sport type is queried.
        return subType == 0 || subType == 1 || subType == 3;
    }

    /**
     * 关闭按钮
     *
     * @param v
     */
    private void onCloseClick(View v) {
        // Cancels an unfinished device lookup so its result callback cannot open dialogs on a
        // dismissed popup.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        dismiss();
    }

    /**
     * 开始直播按钮
     *
     * @param v
     */
    private void onStartClick(View v) {
        // The checks run in order and stop at the first failure: empty URL, URL rejected by
        // isValidStreamUrl after trimming, empty name, then no side chosen. Because an empty URL
        // is caught first, the validity check only ever sees non-empty text.
        if (StringUtil.isEmpty(pushUrlEdit.getText().toString())) {
            Toaster.show("请输入推流地址");
            return;
        }
        if (StringUtil.isNotEmpty(pushUrlEdit.getText().toString()) && !AppUtils.isValidStreamUrl(pushUrlEdit.getText().toString().trim())) {
            Toaster.show("请输入有效的推流地址");
            return;
        }
        if (StringUtil.isEmpty(liveNameEdit.getText().toString())) {
            Toaster.show("请输入直播名称");
            return;
        }
        if (selectedSide == -1) {
            Toaster.show("请选择拍摄画面");
            return;
        }

        // Nothing is sent to the device until every check above has passed; the keyboard is hidden
        // before the chain shows its loading dialog.
        KeyboardUtils.hideSoftInput(this);
        stopShootRec();

    }

    /**
     * 选择运动类型弹窗按钮
     *
     * @param v
     */
    private void onSportTypeClick(View v) {
        showSportTypePop();
    }

    /**
     * 一键清空推流地址按钮
     *
     * @param v
     */
    private void clearPushUrl(View v) {
        // Emptying the field also hides the clear button, through the watcher.
        pushUrlEdit.setText("");
    }

    /**
     * 一键清空直播名称按钮
     *
     * @param v
     */
    private void clearLiveName(View v) {
        liveNameEdit.setText("");
    }

    /**
     * 获取设备信息
     */
    private void getRYDeviceInfo() {
        // The loading dialog stays up until the lookup either yields a usable side or fails
        // through showErrorDialog, and both paths dismiss it. The offline and occupy retries call
        // this method again.
        CommonLoadingManager.getInstance().showDeviceLoadingPop(context, "正在连接设备");
        // Storing the subscription lets onCloseClick cancel it; each retry overwrites it with the
        // new request.
        subscription = LiveService.getInstance().getRYDeviceInfo(serialNumber)
                .subscribe(restCodeResponse -> onDeviceInfoResult(restCodeResponse), e -> onDeviceInfoError(e));
    }

    private void onDeviceInfoResult(RestCodeResponse restCodeResponse) {
        // The device counts as offline unless the code is 200 and data is present, and a thrown
        // error from the request ends in the same dialog.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            //设备信息
            cameraEntry = (CameraDeviceEntry) restCodeResponse.getData();
            //获取子类型
            subType = ((CameraDeviceEntry) restCodeResponse.getData()).getSubType() != null ?
                    ((CameraDeviceEntry) restCodeResponse.getData()).getSubType() :
                    1;
            // 获取当前运动类型
            currentSportType = ((CameraDeviceEntry) restCodeResponse.getData()).getCurrentSportType();
            //判断可用场地 1：左半场可用 2：右半场可用 3：全部可用 -2：仅支持全场 -1：设备被占用
            availableSide = checkAvailableSide((CameraDeviceEntry) restCodeResponse.getData());
            // showErrorDialog dismisses the loading dialog, and its retry repeats the whole
            // lookup.
            if (availableSide == -1) {// 设备被占用
                showErrorDialog("occupy", "设备正在被他人使用");
            } else {
                // Example: no games, sport type 1 and a camera type other than 3 give 3, which
                // enables all three rows.
                updateSideViews(availableSide);
                CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
                // Uses the subType just read from the device, so the sport-type query runs only
                // for subtypes outside 0, 1 and 3.
                if (!supportsHalfField()) {
                    getSportType();
                } else {
                    shootRecLayout.setVisibility(View.GONE);
                }
            }
        } else {
            showErrorDialog("offline", "设备已离线");
        }
    }

    private void onDeviceInfoError(Throwable e) {
        showErrorDialog("offline", "设备已离线");
    }

    /**
     * 获取设备默认运动类型
     */
    private void getSportType() {
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "sporttype";
        // Fire-and-forget query whose reply sets sportType and courtType. A thrown error is only
        // printed, leaving the defaults in place and the sport label unset.
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                restCodeResponse -> onSportTypeResult(restCodeResponse), Throwable::printStackTrace
        );
    }

    /**
     * 设置运动类型
     *
     * @param type
     */
    private void sendSportType(int type) {
        // Sends the chosen type together with the courtType last reported by the device, and
        // ignores the reply.
        DeviceCmdParam.DeviceSportTypeParam param = new DeviceCmdParam.DeviceSportTypeParam();
        param.type = type;
        param.courtType = courtType;
        DeviceCmdParam cmd = new DeviceCmdParam();
        cmd.serialNumber = serialNumber;
        cmd.cmd = "sporttypeconfig";
        cmd.paramDTO = param;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(cmd)).subscribe(
                restCodeResponse -> {
                },
                Throwable::printStackTrace
        );
    }

    private void showErrorDialog(String type, String text) {
        // Dismisses the loading dialog first, so each failure path in the chain leaves only the
        // confirm dialog on screen.
        CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
        // The confirm button, labelled retry, runs retryAction with the given type. The cancel
        // button dismisses this whole popup, not only the dialog.
        new XPopup.Builder(context).asConfirm(
                        "",
                        MultiLanguages.handleLanguageText(text),
                        MultiLanguages.handleLanguageText("取消"),
                        MultiLanguages.handleLanguageText("重试"),
                        () -> retryAction(type),
                        this::dismiss,
                        false,
                        R.layout.popup_center_impl_confirm
                )
                .show();
    }

    private void retryAction(String type) {
        // offline and occupy repeat the device lookup. net and cmd rerun the full command chain
        // from its first stop step, because the chain keeps no record of which step failed. Any
        // other type does nothing.
        switch (type) {
            case "offline":
            case "occupy":
                getRYDeviceInfo();
                break;
            case "net":
            case "cmd":
                stopShootRec();
                break;
            default:
                break;
        }
    }

    private void showNetworkError() {
        // The message depends on connectivity: a timeout message when a network is available, a
        // network error otherwise. Both retry as "net".
        if (NetWorkAvaliable.isNetworkAvailable(context)) {
            showErrorDialog("net", StringUtil.getStringId(R.string.request_time_out_try));
        } else {
            showErrorDialog("net", StringUtil.getStringId(R.string.network_error_try));
        }
    }

    /**
     * 选择运动类型弹窗
     */
    private void showSportTypePop() {
        new XPopup.Builder(context).asCustom(
                        new SportTypePop(context) {
                            @Override
                            public void click(int index) {
                                // Picking the type already selected does nothing, so no config is
                                // sent.
                                if (sportType == index) return;
                                sportType = index;
                                sportTypeText.setText(MultiLanguages.handleLanguageText(index == 1 ? "篮球" : "足球"));
                                // currentSportType must be updated before checkAvailableSide runs,
                                // because type 2 turns an empty game list into full field only.
                                sendSportType(index);
                                currentSportType = index;
                                if (cameraEntry != null) {
                                    // Example: switching to type 2 with no games changes
                                    // availableSide from 3 to -2, which disables both halves.
                                    availableSide = checkAvailableSide(cameraEntry);
                                    updateSideViews(availableSide);
                                    // The selection is cleared because the previous choice may now
                                    // be disabled, so start stays blocked until the user picks
                                    // again.
                                    selectedSide = -1;
                                }
                            }
                        }
                )
                .show();
    }

    /**
     * Sets the enabled state, title colour, status text and check icon of each row. A disabled row
     * stops receiving clicks, which keeps selectedSide within the sides enabled here.
     */
    private void updateSideViews(int availableSide) {
        // There are four layouts: -2, 1, 2, and a final branch for every other value.
        if (availableSide == -2) {
            //仅支持全场
            fullLayout.setEnabled(true);
            fullTitle.setTextColor(AppUtils.getColor(R.color.black_all));
            fullStatus.setText(MultiLanguages.handleLanguageText("空闲"));
            fullStatus.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            fullStatus.setBackgroundResource(R.drawable.shape_ffefe9_4);
            fullSelected.setImageResource(R.drawable.icon_device_uncheck);
            rightLayout.setEnabled(false);
            rightTitle.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatus.setText(MultiLanguages.handleLanguageText("当前仅支持开全场直播"));
            rightStatus.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatus.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            rightSelected.setImageResource(R.drawable.icon_device_dis_check);
            leftLayout.setEnabled(false);
            leftTitle.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatus.setText(MultiLanguages.handleLanguageText("当前仅支持开全场直播"));
            leftStatus.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatus.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            leftSelected.setImageResource(R.drawable.icon_device_dis_check);
        } else if (availableSide == 1) {
            //半场被占用，左可用
            fullLayout.setEnabled(false);
            fullTitle.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatus.setText(MultiLanguages.handleLanguageText("半场被占用"));
            fullStatus.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatus.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            fullSelected.setImageResource(R.drawable.icon_device_dis_check);
            rightLayout.setEnabled(false);
            rightTitle.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatus.setText(MultiLanguages.handleLanguageText("正在直播中"));
            rightStatus.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatus.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            rightSelected.setImageResource(R.drawable.icon_device_dis_check);
            leftLayout.setEnabled(true);
            leftTitle.setTextColor(AppUtils.getColor(R.color.black_all));
            leftStatus.setText(MultiLanguages.handleLanguageText("空闲"));
            leftStatus.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            leftStatus.setBackgroundResource(R.drawable.shape_ffefe9_4);
            leftSelected.setImageResource(R.drawable.icon_device_uncheck);
        } else if (availableSide == 2) {
            //半场被占用，右可用
            fullLayout.setEnabled(false);
            fullTitle.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatus.setText(MultiLanguages.handleLanguageText("半场被占用"));
            fullStatus.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatus.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            fullSelected.setImageResource(R.drawable.icon_device_dis_check);
            rightLayout.setEnabled(true);
            rightTitle.setTextColor(AppUtils.getColor(R.color.black_all));
            rightStatus.setText(MultiLanguages.handleLanguageText("空闲"));
            rightStatus.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            rightStatus.setBackgroundResource(R.drawable.shape_ffefe9_4);
            rightSelected.setImageResource(R.drawable.icon_device_uncheck);
            leftLayout.setEnabled(false);
            leftTitle.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatus.setText(MultiLanguages.handleLanguageText("正在直播中"));
            leftStatus.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatus.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            leftSelected.setImageResource(R.drawable.icon_device_dis_check);
        } else {
            // Reached for 3 and for any value not matched above, including -1 from the sport-type
            // popup, leaving all three rows enabled and unchecked.
            fullLayout.setEnabled(true);
            fullTitle.setTextColor(AppUtils.getColor(R.color.black_all));
            fullStatus.setText(MultiLanguages.handleLanguageText("空闲"));
            fullStatus.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            fullStatus.setBackgroundResource(R.drawable.shape_ffefe9_4);
            fullSelected.setImageResource(R.drawable.icon_device_uncheck);
            rightLayout.setEnabled(true);
            rightTitle.setTextColor(AppUtils.getColor(R.color.black_all));
            rightStatus.setText(MultiLanguages.handleLanguageText("空闲"));
            rightStatus.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            rightStatus.setBackgroundResource(R.drawable.shape_ffefe9_4);
            rightSelected.setImageResource(R.drawable.icon_device_uncheck);
            leftLayout.setEnabled(true);
            leftTitle.setTextColor(AppUtils.getColor(R.color.black_all));
            leftStatus.setText(MultiLanguages.handleLanguageText("空闲"));
            leftStatus.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            leftStatus.setBackgroundResource(R.drawable.shape_ffefe9_4);
            leftSelected.setImageResource(R.drawable.icon_device_uncheck);
        }
    }

    /**
     * The two branches differ only for an empty game list: sport type 2 or camera type 3 gives -2,
     * anything else gives 3. With exactly one game, a 10-character game code means full field
     * only; otherwise the game's side picks the free half. Two or more games, or a side matching
     * neither label, return -1.
     */
    private int checkAvailableSide(CameraDeviceEntry cameraEntry) {
        // 运动类型为2或cameraType为3时，无比赛也仅支持全场
        if (currentSportType == 2 || cameraEntry.getCameraType() == 3) {
            // Example: currentSportType 2 with no games returns -2, while the same device with
            // sport type 1 and camera type 1 would return 3.
            if (CollectionUtil.isEmpty(cameraEntry.getGames())) {
                return -2;
            } else if (cameraEntry.getGames().size() == 1) {// 仅有一场比赛
                // The code length is checked before the side, so a 10-character code returns -2
                // whichever side the game names.
                CameraDeviceSideEntry cameraEntry1 = cameraEntry.getGames().get(0);
                if (cameraEntry1.getGameCode().length() == 10) {// gameCode为10位时仅支持全场
                    return -2;
                }
                if (cameraEntry1.side().equals("左")) {// 左半场被占用，右半场可用
                    return 2;
                } else if (cameraEntry1.side().equals("右")) {// 右半场被占用，左半场可用
                    return 1;
                } else {
                    // A single game on an unrecognised side counts as occupied.
                    return -1;
                }
            } else {
                // Two or more games are treated as occupied.
                return -1;
            }
        } else {
            if (CollectionUtil.isEmpty(cameraEntry.getGames())) {
                return 3;
            } else if (cameraEntry.getGames().size() == 1) {// 仅有一场比赛
                CameraDeviceSideEntry cameraEntry1 = cameraEntry.getGames().get(0);
                if (cameraEntry1.getGameCode().length() == 10) {// gameCode为10位时仅支持全场
                    return -2;
                }
                if (cameraEntry1.side().equals("左")) {// 左半场被占用，右半场可用
                    return 2;
                } else if (cameraEntry1.side().equals("右")) {// 右半场被占用，左半场可用
                    return 1;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        }
    }

    private void onSportTypeResult(RestCodeResponse restCodeResponse) {
        // The outer code comes from the server and the inner BaseSocketResponse code from the
        // device; only 200 together with 0 is accepted. The payload is converted through JSON into
        // DeviceSportTypeResponse before its fields are read.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                if (((BaseSocketResponse) restCodeResponse.getData()).getData() != null) {
                    DeviceSportTypeResponse response = GsonUtil.toDomain(GsonUtil.toJson(((BaseSocketResponse) restCodeResponse.getData()).getData()), DeviceSportTypeResponse.class);
                    if (response != null) {
                        sportType = response.getType();
                        courtType = response.getCourtType();
                    }
                }
            }
        }
        // Runs even when the reply is rejected, so the label always shows the current sportType.
        // Any value other than 1 is shown as the second type.
        sportTypeText.setText(MultiLanguages.handleLanguageText(sportType == 1 ? "篮球" : "足球"));
    }

    private void startLive() {

        // A second start in the same popup, such as a retry after a failed later step, first stops
        // the stream this popup started last.
        if (StringUtil.isNotEmpty(planId)) {//销毁前一个直播
            stopLive();
        }

        // Each attempt gets a new id, used both as the request's plan id and as the game code
        // inside its parameters.
        planId = TimeUtil.generate9DigitUniqueId();
        KLog.e("zzz", "直播的gameCode=" + planId);
        List<String> urls = new ArrayList<>();
        urls.add(pushUrlEdit.getText().toString());
        // selectedSide 3 is sent as "0", matching the 0-means-full-field numbering used by
        // gameSide, and 1 and 2 are sent as they are. Example: full field, type 1, court 1 becomes
        // side "0", type 1, courtType 1.
        DeviceSerialParam.ParamDTO paramDTO = new DeviceSerialParam.ParamDTO(planId, courtType, selectedSide == 3 ? String.valueOf(0) : String.valueOf(selectedSide), sportType, liveNameEdit.getText().toString(), urls);
        DeviceSerialParam param = new DeviceSerialParam(planId, serialNumber, paramDTO);
        // The loading dialog opened by the chain stays up until this request answers.
        LiveService.getInstance().startDevicePushRY(GsonUtil.toJson(param)).subscribe(
                restCodeResponse -> onStartLiveResult(restCodeResponse), e -> onStartLiveError(e)
        );
    }

    private void stopLive() {
        // Stops the stream with the current planId, so it must run before planId is replaced; the
        // reply is ignored.
        DeviceCmdParam.DeviceStopLiveParam paramDTO = new DeviceCmdParam.DeviceStopLiveParam();
        paramDTO.gameCode = planId;
        DeviceCmdParam param = new DeviceCmdParam();
        param.serialNumber = serialNumber;
        param.cmd = "stoplive";
        param.paramDTO = paramDTO;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                restCodeResponse -> {
                },
                Throwable::printStackTrace
        );
    }

    private void onStartLiveResult(RestCodeResponse restCodeResponse) {
        // Only the outer code is checked here, unlike the device-command callbacks, which also
        // check the inner device code.
        if (restCodeResponse.getCode() == 200) {
            CommonLoadingManager.getInstance().dismissDeviceLoadingPop();
            Toaster.show("开播成功");
            // Built fresh for each successful start and shared with the record callbacks.
            eventParams = new HashMap<>();
            eventParams.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);
            eventParams.put("name", liveNameEdit.getText().toString());
            eventParams.put("liveGameCode", planId);
            String syncVideoValue = MMKVUtil.getString("ry_device_living_record", "0");

            // Recording is attempted only when the device was not limited to full field, the
            // stored record flag is "1" and full field was chosen. Otherwise Flutter gets the
            // event straight away, without a record code.
            pendingReplay = availableSide == -2;
            if (!pendingReplay && TextUtils.equals(syncVideoValue, "1") && selectedSide == 3) {
                // The Flutter event is left to the record callbacks so that it can carry
                // recordGameCode.
                startRecord();
            } else {
                RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_preview_oneself", eventParams);
            }

            // The popup closes right away; the record request and its toasts complete after
            // dismissal.
            dismiss();
        } else {
            // Retrying as "cmd" reruns the whole chain, and startLive will then first stop this
            // attempt's planId.
            showErrorDialog("cmd", "开启直播失败");
        }
    }

    private void onStartLiveError(Throwable e) {
        showNetworkError();
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        DeviceCmdParam cmd = new DeviceCmdParam();
        cmd.serialNumber = serialNumber;
        cmd.cmd = "startrecord";
        // Whole seconds since the epoch; for example, 12345678 ms gives "12345".
        recordGameCode = String.valueOf((System.currentTimeMillis() / 1000));
        KLog.e("zzz", "mRecordGameCode=" + recordGameCode);
        List<Integer> s = new ArrayList<>();
        // Reads the stored flag, not the switch. The list always holds 0 and gains 1 when the
        // full-record flag is "1".
        boolean fullRecord = TextUtils.equals(MMKVUtil.getString("ry_device_record_full", "0"), "1");
        if (fullRecord) {
            s.add(0);
            s.add(1);
        } else {
            s.add(0);
        }
        DeviceStartRecordParam startRecordParam = new DeviceStartRecordParam(recordGameCode, sportType, courtType, liveNameEdit.getText().toString(), s);
        cmd.paramDTO = startRecordParam;
        LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(cmd)).subscribe(
                restCodeResponse -> onRecordStartResult(restCodeResponse),
                e -> onRecordStartError(e)
        );
    }

    private void onRecordStartResult(RestCodeResponse restCodeResponse) {
        // Shows a success toast, or the device's error code, only when the server answered 200
        // with data. In every case the event is then sent with recordGameCode attached.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                Toaster.show("开始录制");
            } else {
                Toaster.show("开始录制失败" + "\n" + "错误码：" + ((BaseSocketResponse) restCodeResponse.getData()).getCode());
            }
        }
        eventParams.put("recordGameCode", recordGameCode);
        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_preview_oneself", eventParams);
    }

    private void onRecordStartError(Throwable e) {

        // 录制失败时仍通知Flutter
        RenleriaApplication.getInstance().flutterManager.setEventToFlutter("ry_device_preview_oneself", eventParams);
        // The message depends on connectivity: a service error when a network is available, a
        // network error otherwise.
        if (NetWorkAvaliable.isNetworkAvailable(context)) {
            Toaster.show(StringUtil.getStringId(R.string.service_error));
        } else {
            Toaster.show(StringUtil.getStringId(R.string.network_error_try));
        }
    }

    /**
     * 全场被选择
     *
     * @param layout
     * @param v
     */
    private void onFullSelected(LinearLayout layout, View v) {
        // Shows the record options because a recording is only started for a full-field stream.
        layout.setVisibility(View.VISIBLE);
        selectedSide = 3;
        updateSideIcons();
    }

    /**
     * 左半场被选择
     *
     * @param layout
     * @param v
     */
    private void onLeftSelected(LinearLayout layout, View v) {
        // Hides the record options because half-field streams never start a recording.
        layout.setVisibility(View.GONE);
        selectedSide = 1;
        updateSideIcons();

    }

    /**
     * 右半场被选择
     *
     * @param layout
     * @param v
     */
    private void onRightSelected(LinearLayout layout, View v) {
        layout.setVisibility(View.GONE);
        selectedSide = 2;
        updateSideIcons();
    }

    /**
     * 更新拍摄场地图标
     */
    private void updateSideIcons() {
        // Only the check icons change, and a side disabled by updateSideViews keeps its disabled
        // icon. Example: with availableSide 1 and left chosen, right and full keep the disabled
        // icon.
        if (selectedSide == 1) {
            leftSelected.setImageResource(R.drawable.icon_device_check);
            if (availableSide == 1) {
                rightSelected.setImageResource(R.drawable.icon_device_dis_check);
                fullSelected.setImageResource(R.drawable.icon_device_dis_check);
            } else {
                rightSelected.setImageResource(R.drawable.icon_device_uncheck);
                fullSelected.setImageResource(R.drawable.icon_device_uncheck);
            }
        } else if (selectedSide == 2) {
            rightSelected.setImageResource(R.drawable.icon_device_check);
            if (availableSide == 2) {
                leftSelected.setImageResource(R.drawable.icon_device_dis_check);
                fullSelected.setImageResource(R.drawable.icon_device_dis_check);
            } else {
                leftSelected.setImageResource(R.drawable.icon_device_uncheck);
                fullSelected.setImageResource(R.drawable.icon_device_uncheck);
            }
        } else {
            // Covers selectedSide 3, the only other value the click handlers set.
            fullSelected.setImageResource(R.drawable.icon_device_check);
            if (availableSide == -2) {
                //仅支持全场
                leftSelected.setImageResource(R.drawable.icon_device_dis_check);
                rightSelected.setImageResource(R.drawable.icon_device_dis_check);
            } else {
                leftSelected.setImageResource(R.drawable.icon_device_uncheck);
                rightSelected.setImageResource(R.drawable.icon_device_uncheck);
            }
        }
    }

    private boolean isShootRecChecked() {
        // False when the switch was not bound. Visibility is not checked, so a hidden switch still
        // counts by its checked state.
        return shootRecSwitch != null && shootRecSwitch.isChecked();
    }

    private void stopShootRec() {
        // Full field: stop recognition on side 1, then on side 2, switch to camera mode 0, start
        // or stop recognition on side 0 according to the switch, and only then start the push.
        if (selectedSide == 3) {// 全场
            //先关闭左半场，再关闭右半场
            CommonLoadingManager.getInstance()
                    .showDeviceLoadingPop(context, "关闭左半场进球识别模式");
            DeviceCmdParam.DeviceStopShootParam paramDTO = new DeviceCmdParam.DeviceStopShootParam();
            paramDTO.gameSide = 1;

            DeviceCmdParam param = new DeviceCmdParam();
            param.serialNumber = serialNumber;
            param.cmd = "stopshootrec";
            param.paramDTO = paramDTO;

            LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param))
                    .subscribe(
                            restCodeResponse -> onLeftShootStopResult(restCodeResponse),
                            e -> onStopLeftShootError(e)
                    );
        } else if (selectedSide == 1 || selectedSide == 2) {
            //关闭全场
            CommonLoadingManager.getInstance().showDeviceLoadingPop(context, "关闭全场进球识别模式");
            // Half field: stop recognition on side 0, switch to camera mode 1, start or stop
            // recognition on the chosen half, then start the push.
            DeviceCmdParam.DeviceStopShootParam paramDTO = new DeviceCmdParam.DeviceStopShootParam();
            paramDTO.gameSide = 0;
            DeviceCmdParam param = new DeviceCmdParam();
            param.serialNumber = serialNumber;
            param.cmd = "stopshootrec";
            param.paramDTO = paramDTO;
            LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                    restCodeResponse -> onStopFullShootResult(restCodeResponse),
                    e -> onStopFullShootError(e)
            );
        }
    }

    private void onLeftShootStopResult(RestCodeResponse restCodeResponse) {
        // Each step moves on only when the server returns 200 with data and the device code is 0.
        // Anything else opens a "cmd" dialog, and a thrown error opens a "net" one.
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                //关闭右半场
                CommonLoadingManager.getInstance().updateMsg("关闭右半场进球识别模式");
                DeviceCmdParam.DeviceStopShootParam paramDTO = new DeviceCmdParam.DeviceStopShootParam();
                // Side 2 is the right half in the 0/1/2 numbering used by gameSide.
                paramDTO.gameSide = 2;
                DeviceCmdParam param = new DeviceCmdParam();
                param.serialNumber = serialNumber;
                param.cmd = "stopshootrec";
                param.paramDTO = paramDTO;
                LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                        restCodeResponse1 -> onFullModeConfigResult(restCodeResponse1),
                        e -> onRightShootStopError(e)
                );
            } else {
                showErrorDialog("cmd", "左半场进球识别模式关闭失败");
            }
        } else {
            showErrorDialog("cmd", "左半场进球识别模式关闭失败");
        }
    }

    private void onStopLeftShootError(Throwable e) {
        showNetworkError();
    }

    /**
     * Handles the reply to stopping recognition on side 2, then switches the camera to mode 0.
     */
    private void onFullModeConfigResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                //开启全场直播模式
                CommonLoadingManager.getInstance().updateMsg("开启全场直播模式");
                DeviceCmdParam.DeviceModeConfigParam paramDTO = new DeviceCmdParam.DeviceModeConfigParam();
                // Mode 0 is sent on the full-field path and mode 1 on the half-field path.
                paramDTO.mode = 0;
                DeviceCmdParam param = new DeviceCmdParam();
                param.serialNumber = serialNumber;
                param.cmd = "cameramodeconfig";
                param.paramDTO = paramDTO;
                LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                        restCodeResponse1 -> onFullShootCmdDone(restCodeResponse1),
                        e -> onFullModeError(e)
                );
            } else {
                showErrorDialog("cmd", "右半场进球识别模式关闭失败");
            }
        } else {
            showErrorDialog("cmd", "右半场进球识别模式关闭失败");
        }
    }

    private void onFullModeError(Throwable e) {
        showNetworkError();
    }

    /**
     * Handles the mode-0 reply and reads the goal-recognition switch at this point to choose
     * between starting and stopping recognition for the whole field.
     */
    private void onFullShootCmdDone(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                //关闭/开启全场模式
                CommonLoadingManager.getInstance().updateMsg(isShootRecChecked() ? "开启全场进球识别模式" : "关闭全场进球识别模式");
                DeviceCmdParam.DeviceStopShootParam paramDTO = new DeviceCmdParam.DeviceStopShootParam();
                paramDTO.gameSide = 0;//0-全场 1-左半场 2-右半场
                DeviceCmdParam param = new DeviceCmdParam();
                param.serialNumber = serialNumber;
                param.cmd = isShootRecChecked() ? "startshootrec" : "stopshootrec";
                param.paramDTO = paramDTO;
                LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                        restCodeResponse1 -> onFullShootCmdResult(restCodeResponse1),
                        e -> onFullShootCmdError(e)
                );
            } else {
                showErrorDialog("cmd", "全场直播模式开启失败");
            }
        } else {
            showErrorDialog("cmd", "全场直播模式开启失败");
        }
    }

    /**
     * Last full-field step: startLive runs only when this reply carries device code 0.
     */
    private void onFullShootCmdResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                //开启直播
                CommonLoadingManager.getInstance().updateMsg("开启直播");
                startLive();

            } else {
                showErrorDialog("cmd", isShootRecChecked() ? "开启全场进球识别模式失败" : "关闭全场进球识别模式失败");
            }
        } else {
            showErrorDialog("cmd", isShootRecChecked() ? "开启全场进球识别模式失败" : "关闭全场进球识别模式失败");
        }
    }

    private void onFullShootCmdError(Throwable e) {
        showNetworkError();
    }

    /**
     * Like the other thrown-error handlers here, this opens a "net" dialog whose retry restarts
     * the chain from stopShootRec.
     */
    private void onRightShootStopError(Throwable e) {
        showNetworkError();
    }

    /**
     * Last half-field step; the failure text names the half from selectedSide.
     */
    private void onHalfShootCmdResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                //开启直播
                CommonLoadingManager.getInstance().updateMsg("开启直播");
                startLive();
            } else {
                showErrorDialog("cmd", isShootRecChecked() ? ("开启" + (selectedSide == 1 ? "左" : "右") + "半场进球识别模式失败") : ("关闭" + (selectedSide == 1 ? "左" : "右") + "半场进球识别模式失败"));
            }
        } else {
            showErrorDialog("cmd", isShootRecChecked() ? ("开启" + (selectedSide == 1 ? "左" : "右") + "半场进球识别模式失败") : ("关闭" + (selectedSide == 1 ? "左" : "右") + "半场进球识别模式失败"));
        }
    }

    private void onHalfShootCmdError(Throwable e) {
        showNetworkError();
    }

    /**
     * Handles the mode-1 reply, then starts or stops recognition on the chosen half, using
     * selectedSide (1 or 2) directly as gameSide.
     */
    private void onHalfModeConfigResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                //关闭/开启半场模式
                CommonLoadingManager.getInstance().updateMsg((isShootRecChecked() ? "开启" : "关闭") + (selectedSide == 1 ? "左" : "右") + "半场进球识别模式");
                DeviceCmdParam.DeviceStopShootParam paramDTO = new DeviceCmdParam.DeviceStopShootParam();
                paramDTO.gameSide = selectedSide;//0-全场 1-左半场 2-右半场
                DeviceCmdParam param = new DeviceCmdParam();
                param.serialNumber = serialNumber;
                param.cmd = isShootRecChecked() ? "startshootrec" : "stopshootrec";
                param.paramDTO = paramDTO;
                LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                        restCodeResponse1 -> onHalfShootCmdResult(restCodeResponse1),
                        e -> onHalfShootCmdError(e)
                );
            } else {
                showErrorDialog("cmd", "半场直播模式开启失败");
            }
        } else {
            showErrorDialog("cmd", "半场直播模式开启失败");
        }
    }

    private void onHalfModeConfigError(Throwable e) {
        showNetworkError();
    }

    /**
     * First half-field step: once side 0 is stopped, the camera is switched to mode 1.
     */
    private void onStopFullShootResult(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            if (((BaseSocketResponse) restCodeResponse.getData()).getCode() == 0) {
                //开启半场模式
                CommonLoadingManager.getInstance().updateMsg("开启半场直播模式");
                DeviceCmdParam.DeviceModeConfigParam paramDTO = new DeviceCmdParam.DeviceModeConfigParam();
                paramDTO.mode = 1;
                DeviceCmdParam param = new DeviceCmdParam();
                param.serialNumber = serialNumber;
                param.cmd = "cameramodeconfig";
                param.paramDTO = paramDTO;
                LiveService.getInstance().ryDeviceCmd(GsonUtil.toJson(param)).subscribe(
                        restCodeResponse1 -> onHalfModeConfigResult(restCodeResponse1),
                        e -> onHalfModeConfigError(e)
                );
            } else {
                showErrorDialog("cmd", "全场进球识别模式关闭失败");
            }
        } else {
            showErrorDialog("cmd", "全场进球识别模式关闭失败");
        }
    }

    private void onStopFullShootError(Throwable e) {
        showNetworkError();
    }

}
