/*
 * Runs a bottom-sheet flow for one camera device across three stacked pages: connect, choose a
 * side, and preview. initPopupContent binds the views, creates the live player and starts the
 * device-info request. The reply either leaves an error on the connect page or opens the choose
 * page, with free sides worked out by resolveAvailableSide. onNextClick validates the chosen side
 * and any typed push URL, shows the preview page and reports the choice through Callback. The
 * caller then sends the preview address through updatePath and status through updateTipText, while
 * player events switch between the error state and the start button. The fields availableSide and
 * selectedSide are shared between the choose-page rendering and the check-icon logic.
 */
package renleria.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SimpleTextWatcher;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;

import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CameraDeviceSideEntry;
import renleria.live.manager.LiveService;

public class RYDevicePrePop extends BottomPopupView {

    /**
     * Tag passed to every KLog call in this class.
     */
    private static final String LOG_TAG = "zzz_RYDevicePrePop";

    /**
     * Kept for creating the live player and the resolution popup.
     */
    private Context context;
    /**
     * May be null. Every notification checks it first, so without a callback the popup still
     * changes pages but reports nothing.
     */
    private Callback callback;

    /**
     * Sent to LiveService.getRYDeviceInfo on the first load and on each retry.
     */
    private String serialNumber;
    /**
     * Picks the logo before device info arrives. A value of 0 selects icon_device_show_v2, and any
     * other value selects icon_device_show.
     */
    private int cameraType;

    // 连接页 / 选择页
    private TextView titleText;
    private LinearLayout connectPage, choosePage;
    private ImageView deviceLogoIcon, connectLoadingIcon;
    private TextView connectMsgText, connectCancelText, connectTryText;
    private RelativeLayout fullLayout, leftLayout, rightLayout;
    private TextView fullTitleText, fullStatusText;
    private ImageView fullCheckIcon;
    private TextView leftTitleText, leftStatusText;
    private ImageView leftCheckIcon;
    private TextView rightTitleText, rightStatusText;
    private ImageView rightCheckIcon;

    /**
     * Reassigned by each getRYDeviceInfo call. It is unsubscribed on cancel and in onDestroy, so a
     * reply arriving after that does not touch the views.
     */
    private Subscription deviceInfoSubscription;

    /**
     * Availability code set from the device-info reply: 3 means every side is free, -2 means only
     * full court is allowed, 1 means only the left is free, 2 means only the right is free, and -1
     * means the device is taken. It stays 3 until a reply sets it.
     */
    private int availableSide = 3;
    /**
     * The side the user tapped: -1 for none, 3 for full court, 1 for left, 2 for right. This exact
     * value is passed to callback.loading and callback.start.
     */
    private int selectedSide = -1;

    // 预览页
    private LinearLayout prePage;
    private TXCloudVideoView videoView;
    private LinearLayout prePageMsgLayout;
    private ImageView prePageLoadingIcon, prePageMuteIcon, prePageFullIcon;
    private TextView prePageMsgText, prePageBackText, prePageStartText;

    private V2TXLivePlayer player;
    /**
     * The last non-empty address given to updatePath. startPreviewPlay does nothing while it is
     * empty.
     */
    private String previewPath;
    /**
     * Flipped only by onMuteClick and reported through callback.mute. The player's audio is not
     * changed in this class.
     */
    private boolean muted = false;
    /**
     * Passed to DeviceResolutionPop as the current choice and replaced when the user picks
     * another. It starts as an empty string.
     */
    private String resolution = "";

    private EditText streamEdit;
    private LinearLayout streamTipsLayout;
    private TextView resolutionText;

    /**
     * Only the four-argument constructor sets it. When true, the more-settings row that reveals
     * the push-URL field is shown.
     */
    private boolean isSchedule = false;

    public RYDevicePrePop(@NonNull @NotNull Context context, String serialNumber, int deviceType, boolean isSchedule) {
        super(context);
        this.context = context;
        this.serialNumber = serialNumber;
        this.cameraType = deviceType;
        this.isSchedule = isSchedule;
    }

    /**
     * isSchedule stays false, so the more-settings row and the push-URL field stay hidden.
     */
    public RYDevicePrePop(@NonNull @NotNull Context context, String serialNumber, int deviceType) {
        super(context);
        this.context = context;
        this.serialNumber = serialNumber;
        this.cameraType = deviceType;
    }

    /**
     * cameraType stays 0, so the first logo is the v2 icon until device info replaces it.
     */
    public RYDevicePrePop(@NonNull @NotNull Context context, String serialNumber) {
        super(context);
        this.context = context;
        this.serialNumber = serialNumber;
    }

    /**
     * Events sent to the host. full fires after the preview video is paused. mute carries the new
     * state. cancel fires when the preview page is closed. loading fires when Next is pressed and
     * on reload. start fires right before dismissal. otherUrl carries the trimmed custom push URL.
     */
    public interface Callback{
        void full();
        void mute(boolean muted);
        void cancel();
        void start(int side);
        void loading(int side);
        void otherUrl(String otherUrl);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_ry_device_pre;
    }

    /**
     * The views must be bound before the listeners and the request use them, which is why
     * getRYDeviceInfo is called last.
     */
    @Override
    public void initPopupContent() {
        super.initPopupContent();

        titleText = findViewById(R.id.mTvTitle);

        // 连接页
        connectPage = findViewById(R.id.mLlConnectPage);
        deviceLogoIcon = findViewById(R.id.mConnectPageIvDeviceLogo);
        connectLoadingIcon = findViewById(R.id.mConnectPageIvLoading);
        connectMsgText = findViewById(R.id.mConnectPageTvMsg);
        connectCancelText = findViewById(R.id.mConnectPageTvCancel);
        connectTryText = findViewById(R.id.mConnectPageTvTry);

        // 选择页
        choosePage = findViewById(R.id.mLlChoosePage);
        fullLayout = findViewById(R.id.mChoosePageRelFull);
        fullTitleText = findViewById(R.id.mChoosePageTvFullTitle);
        fullStatusText = findViewById(R.id.mChoosePageTvFullStatus);
        fullCheckIcon = findViewById(R.id.mChoosePageIvFullSelected);
        leftLayout = findViewById(R.id.mChoosePageRelLeft);
        leftTitleText = findViewById(R.id.mChoosePageTvLeftTitle);
        leftStatusText = findViewById(R.id.mChoosePageTvLeftStatus);
        leftCheckIcon = findViewById(R.id.mChoosePageIvLeftSelected);
        rightLayout = findViewById(R.id.mChoosePageRelRight);
        rightTitleText = findViewById(R.id.mChoosePageTvRightTitle);
        rightStatusText = findViewById(R.id.mChoosePageTvRightStatus);
        rightCheckIcon = findViewById(R.id.mChoosePageIvRightSelected);
        TextView cancelText = findViewById(R.id.mChoosePageTvCancel);
        TextView nextText = findViewById(R.id.mChoosePageTvNext);
        LinearLayout moreSettingLayout = findViewById(R.id.mLlMoreSetting);
        LinearLayout resolutionLayout = findViewById(R.id.mLlResolution);
        RelativeLayout resolutionRel = findViewById(R.id.mRelResolution);
        resolutionText = findViewById(R.id.mTvResolution);
        LinearLayout streamLayout = findViewById(R.id.mLlStream);
        streamEdit = findViewById(R.id.mEtStream);
        streamTipsLayout = findViewById(R.id.mLlStreamTips);
        RelativeLayout clearRel = findViewById(R.id.mRelClear);

        // 预览页
        prePage = findViewById(R.id.mLlPrePage);
        videoView = findViewById(R.id.mTXCloudVideoView);
        prePageMsgLayout = findViewById(R.id.mPrePageLlMsg);
        prePageLoadingIcon = findViewById(R.id.mPrePageIvLoading);
        prePageMuteIcon = findViewById(R.id.mPrePageIvMute);
        prePageFullIcon = findViewById(R.id.mPrePageIvFull);
        prePageMsgText = findViewById(R.id.mPrePageTvMsg);
        prePageBackText = findViewById(R.id.mPrePageTvBack);
        prePageStartText = findViewById(R.id.mPrePageTvStart);

        // Provisional logo from the constructor's type. onDeviceInfoLoaded overwrites it with the
        // type the server reports.
        deviceLogoIcon.setImageResource(cameraType == 0 ? R.drawable.icon_device_show_v2 : R.drawable.icon_device_show);

        // Both spinners rotate from the start. Only their visibility is toggled later.
        AnimatorUtil.startRotationAnim(connectLoadingIcon);
        AnimatorUtil.startRotationAnim(prePageLoadingIcon);

        connectCancelText.setOnClickListener(v -> onCancelConnectClick(v));

        connectTryText.setOnClickListener(v -> onRetryClick(v));

        cancelText.setOnClickListener(v -> onDismissClick(v));

        nextText.setOnClickListener(v -> onNextClick(v));

        fullLayout.setOnClickListener(v -> onFullSideClick(v));

        leftLayout.setOnClickListener(v -> onLeftSideClick(v));

        rightLayout.setOnClickListener(v -> onRightSideClick(v));

        // Emoji are filtered out of the push-URL field. The watcher shows the clear button only
        // while the field holds text.
        streamEdit.setFilters(AppUtils.emojiFilters);
        streamEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s != null && StringUtil.isNotEmpty(s.toString())) {
                    clearRel.setVisibility(View.VISIBLE);
                } else {
                    clearRel.setVisibility(View.GONE);
                }
            }
        });

        // The more-settings row is only offered for schedule mode. Tapping it hides the row and
        // shows the push-URL section, and nothing in this class reverses that.
        if (isSchedule){
            moreSettingLayout.setVisibility(View.VISIBLE);
        } else {
            moreSettingLayout.setVisibility(View.GONE);
        }
        moreSettingLayout.setOnClickListener(view -> {
            moreSettingLayout.setVisibility(View.GONE);
            streamLayout.setVisibility(View.VISIBLE);
        });

        resolutionRel.setOnClickListener(v -> onResolutionClick(v));

        clearRel.setOnClickListener(v -> onClearStreamClick(v));

        // 拉流
        // 静音
        prePageMuteIcon.setOnClickListener(v -> onMuteClick(v));
        // 全屏
        prePageFullIcon.setOnClickListener(v -> onFullClick(v));
        // 关闭
        prePageBackText.setOnClickListener(v -> onCloseClick(v));
        // 开始
        prePageStartText.setOnClickListener(v -> onStartClick(v));

        // One player is created per content setup and renders into the preview's video view. stop,
        // onPause and onResume all act on this instance.
        player = new V2TXLivePlayerImpl(context);
        player.setRenderView(videoView);

        // Of these callbacks, only onError and onVideoPlaying change the UI. onError shows the
        // reload state, and onVideoPlaying swaps the message for the start button. The other two
        // only log.
        player.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                super.onConnected(player, extraInfo);
                KLog.i(LOG_TAG, "[Player] onConnected");
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                KLog.e(LOG_TAG, "[Player] onError: "
                        + "player-" + player
                        + ", code-" + code
                        + ", msg-" + msg
                        + ", info-" + extraInfo);
                showPlayError("直播预览播放失败");
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                KLog.i(LOG_TAG, "[Player] onVideoLoading");
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
                KLog.i(LOG_TAG, "[Player] onVideoPlaying: player-" + player + ", firstPlay-" + firstPlay);
                onVideoStarted();
            }
        });

        getRYDeviceInfo();
    }
    /**
     * Success goes to onDeviceInfoLoaded and failure goes to onDeviceInfoError. The Subscription
     * is kept so the request can be cancelled.
     */
    private void getRYDeviceInfo() {
        deviceInfoSubscription = LiveService.getInstance().getRYDeviceInfo(serialNumber)
                .subscribe(response -> onDeviceInfoLoaded(response),
                        e -> onDeviceInfoError(e));
    }
    /**
     * Playback is stopped first, then the pending device request is dropped so its reply cannot
     * update views after destruction.
     */
    @Override
    public void onDestroy() {
        // 退出时停止播放
        stop();
        if (deviceInfoSubscription != null) {
            deviceInfoSubscription.unsubscribe();
        }
    }

    /**
     * stopPlay is only called when isPlaying() returns 1, so calling stop while idle or before any
     * playback does nothing.
     */
    public void stop() {
        if (player != null && player.isPlaying() == 1) {
            player.stopPlay();
        }
    }

    /**
     * Only pauses and resumes the video. onFullClick also uses onPause before handing off to full
     * screen.
     */
    public void onPause() {
        if (player != null) {
            player.pauseVideo();
        }
    }

    public void onResume() {
        if (player != null) {
            player.resumeVideo();
        }
    }

    public void setOnCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * An empty path only shows a toast and leaves any current playback running. Otherwise the path
     * is stored, the old stream is stopped and the new one is started.
     */
    public void updatePath(String path) {
        if (StringUtil.isEmpty(path)) {
            Toaster.show("预览地址为空");
            return;
        }
        previewPath = path;
        stop();
        startPreviewPlay();
    }
    /**
     * An error shows the message with the reload button. A plain tip shows the spinner and hides
     * both the start button and the mute icon.
     */
    public void updateTipText(String text, boolean isError) {
        if (isError) {
            showErrorMessage(text);
        } else {
            showTip(text);
        }
    }
    /**
     * Success requires code 200 and non-null data, and anything else counts as offline. A result
     * of -1 keeps the connect page up with an error and the retry button.
     */
    private void onDeviceInfoLoaded(RestCodeResponse<CameraDeviceEntry> response) {
        if (response.getCode() == 200 && response.getData() != null) {
            deviceLogoIcon.setImageResource(response.getData().getCameraType() == 0 ? R.drawable.icon_device_show_v2 : R.drawable.icon_device_show);
            availableSide = resolveAvailableSide(response.getData().getGames());
            if (availableSide == -1) {
                updateConnectStatus(true, "设备正在被他人使用");
            } else {
                // 显示选择界面
                titleText.setText("直播设置");
                connectPage.setVisibility(View.GONE);
                updateSideStatus(availableSide);
                choosePage.setVisibility(View.VISIBLE);
                // When the device already has synchronized push URLs, the input field is hidden
                // and a tips layout is shown instead. The field's text is then usually empty, so
                // onNextClick sends no otherUrl.
                if (!CollectionUtil.isEmpty(response.getData().getSynchronizedPushUrl())) {
                    streamTipsLayout.setVisibility(View.VISIBLE);
                    streamEdit.setVisibility(View.GONE);
                } else {
                    streamTipsLayout.setVisibility(View.GONE);
                    streamEdit.setVisibility(View.VISIBLE);
                }
            }
        } else {
            updateConnectStatus(true, "设备已离线");
        }
    }

    /**
     * Every request failure is shown as the device being offline, and the retry button becomes
     * available.
     */
    private void onDeviceInfoError(Throwable throwable) {
        updateConnectStatus(true, "设备已离线");
    }

    /**
     * The request is unsubscribed before dismissing so its reply cannot reach a closed popup.
     */
    private void onCancelConnectClick(View view) {
        if (deviceInfoSubscription != null) {
            deviceInfoSubscription.unsubscribe();
        }
        dismiss();
    }

    /**
     * Taps within 500 ms are ignored. Otherwise the connect page returns to its loading state and
     * the request is sent again.
     */
    private void onRetryClick(View view) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }
        updateConnectStatus(false, "正在连接设备");
        getRYDeviceInfo();
    }

    /**
     * Flips the icon and the flag together, then reports the new state. For example, when muted is
     * false a tap shows the mute icon and sends mute(true).
     */
    private void onMuteClick(View view) {
        if (muted) {
            prePageMuteIcon.setImageResource(R.drawable.icon_device_voice);
            muted = false;
        } else {
            prePageMuteIcon.setImageResource(R.drawable.icon_device_mute);
            muted = true;
        }
        if (callback != null) {
            callback.mute(muted);
        }
    }

    /**
     * Video is paused before full screen is handed to the host. onResume must be called to
     * continue it here.
     */
    private void onFullClick(View view) {
        onPause();
        if (callback != null) {
            callback.full();
        }
    }

    /**
     * Double taps are ignored. The order is stop playback, notify cancel, then dismiss.
     */
    private void onCloseClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        stop();
        if (callback != null) {
            callback.cancel();
        }
        dismiss();
    }

    /**
     * The action depends on the button's current label. If it holds the text set by
     * showErrorMessage, the tap asks the host to reload the same side and the popup stays open.
     * Any other label, such as the one set by showStartButton, stops the preview, sends start and
     * dismisses. Changing either label string changes this branch.
     */
    private void onStartClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (prePageStartText.getText().toString().equals("重新加载")) {
            if (callback != null) {
                callback.loading(selectedSide);
            }
        } else {
            stop();
            if (callback != null) {
                callback.start(selectedSide);
            }
            dismiss();
        }
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Moving on requires a chosen side. A non-empty push-URL field must also pass isValidStreamUrl
     * on its trimmed text.
     */
    private void onNextClick(View view) {
        if (selectedSide == -1) {
            Toaster.show("请选择拍摄画面");
            return;
        }

        if (StringUtil.isNotEmpty(streamEdit.getText().toString()) && !AppUtils.isValidStreamUrl(streamEdit.getText().toString().trim())) {
            Toaster.show("请输入有效的推流地址");
            return;
        }

        choosePage.setVisibility(View.GONE);
        // The title comes from the side: 3 gives full court, 1 gives left, and anything else gives
        // right. Because -1 was rejected above, this covers 2.
        titleText.setText((selectedSide == 3 ? "全场" : (selectedSide == 1 ? "左半场" : "右半场")) + "画面预览");
        // The start button stays hidden until onVideoPlaying calls showStartButton.
        prePageStartText.setVisibility(View.GONE);
        prePage.setVisibility(View.VISIBLE);
        // loading is always sent before otherUrl, and otherUrl is sent only when the field has
        // text.
        if (callback != null) {
            callback.loading(selectedSide);
            if (StringUtil.isNotEmpty(streamEdit.getText().toString())){
                callback.otherUrl(streamEdit.getText().toString().trim());
            }
        }
    }

    /**
     * The side codes set here (3, 1 and 2) match the availability codes tested in
     * updateSideSelection.
     */
    private void onFullSideClick(View view) {
        selectedSide = 3;
        updateSideSelection();
    }

    private void onLeftSideClick(View view) {
        selectedSide = 1;
        updateSideSelection();
    }

    private void onRightSideClick(View view) {
        selectedSide = 2;
        updateSideSelection();
    }
    private void onResolutionClick(View view) {
        showResolutionPopup();
    }
    /**
     * Clearing the field also hides the clear button through the text watcher.
     */
    private void onClearStreamClick(View view) {
        streamEdit.setText("");
    }
    /**
     * Loading state: the message and spinner show, and both start and mute are hidden so the user
     * cannot start during loading.
     */
    private void showTip(String text) {
        prePageMsgText.setText(text);
        prePageMsgLayout.setVisibility(View.VISIBLE);
        prePageLoadingIcon.setVisibility(View.VISIBLE);
        prePageStartText.setVisibility(View.GONE);
        prePageMuteIcon.setVisibility(View.GONE);
    }
    /**
     * Sets the label that onStartClick reads as reload mode, and hides the spinner and the mute
     * icon.
     */
    private void showErrorMessage(String text) {
        prePageMsgText.setText(text);
        prePageMsgLayout.setVisibility(View.VISIBLE);
        prePageLoadingIcon.setVisibility(View.GONE);
        prePageStartText.setText("重新加载");
        prePageStartText.setVisibility(View.VISIBLE);
        prePageMuteIcon.setVisibility(View.GONE);
    }

    /**
     * Hides the message area and sets the start label, which sends onStartClick down its
     * start-and-dismiss path.
     */
    private void showStartButton() {
        prePageMsgLayout.setVisibility(View.GONE);
        prePageStartText.setText("开始直播");
        prePageStartText.setVisibility(View.VISIBLE);
        prePageMuteIcon.setVisibility(View.VISIBLE);
    }
    /**
     * An anonymous subclass overrides clickResolution to store the pick and show it. The popup
     * opens with the current value pre-selected.
     */
    private void showResolutionPopup() {
        new XPopup.Builder(context)
                .asCustom(new DeviceResolutionPop(context, resolution) {
                    @Override
                    public void clickResolution(String resolution) {
                        RYDevicePrePop.this.resolution = resolution;
                        resolutionText.setText(resolution);
                    }
                })
                .show();
    }

    /**
     * Does nothing without a player or a path. A return value of 0 means the start was accepted.
     * Codes -2, -3 and -5 get their own messages, and any other non-zero code gets the generic
     * retry text. For example, -5 shows the authentication-failure text together with the reload
     * button.
     */
    private void startPreviewPlay() {
        if (player != null && StringUtil.isNotEmpty(previewPath)) {
            int ret = player.startLivePlay(previewPath);
            KLog.d(LOG_TAG, "startLivePlay : " + ret);
            if (ret != 0) {
                String errMisg = "直播预览播放失败，请稍后重试";
                if (ret == -2) {
                    errMisg = "直播预览播放失败，播放参数不合法";
                } else if (ret == -3) {
                    errMisg = "直播预览播放失败，播放操作被拒绝";
                } else if (ret == -5) {
                    errMisg = "直播预览播放失败，鉴权失败";
                }
                showErrorMessage(errMisg);
            }
        }
    }
    /**
     * Kept separate from showErrorMessage so player errors go through one entry point, used by the
     * observer's onError.
     */
    private void showPlayError(String message) {
        showErrorMessage(message);
    }

    private void onVideoStarted() {
        showStartButton();
    }

    /**
     * A null or empty list gives 3. A single entry whose game code has exactly 10 characters gives
     * -2, checked before the side. A single entry with side 左 gives 2 and one with 右 gives 1. Any
     * other side text, or two or more entries, gives -1. For example, one entry with an
     * 8-character code and side 左 gives 2, so only the right half stays open.
     */
    private int resolveAvailableSide(List<CameraDeviceSideEntry> games) {
        int result = -1;
        if (CollectionUtil.isEmpty(games)) {
            // 可以开全场/左半场/右半场
            result = 3;
        } else if (games.size() == 1) {
            CameraDeviceSideEntry side = games.get(0);
            if (side.getGameCode().length() == 10) {
                result = -2;    // 仅支持全场
            } else if (side.side().equals("左")) {
                result = 2;     // 左半场被占用
            } else if (side.side().equals("右")) {
                result = 1;     // 右半场被占用
            }
        }
        return result;
    }

    /**
     * Each branch sets all three options' enabled state, colors, status text and check icon.
     * Disabled layouts do not fire their click listeners, so only free sides can become
     * selectedSide. The final branch handles 3 and any other value. -1 never gets here because
     * onDeviceInfoLoaded stops at the connect page.
     */
    private void updateSideStatus(int availableSide) {
        if (availableSide == -2) {
            // 仅支持开全场直播，左右半场不可选
            fullLayout.setEnabled(true);
            fullTitleText.setTextColor(AppUtils.getColor(R.color.black_all));
            fullStatusText.setText("空闲");
            fullStatusText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            fullStatusText.setBackgroundResource(R.drawable.shape_ffefe9_4);
            fullCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
            rightLayout.setEnabled(false);
            rightTitleText.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatusText.setText("当前仅支持开全场直播");
            rightStatusText.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatusText.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            rightCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
            leftLayout.setEnabled(false);
            leftTitleText.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatusText.setText("当前仅支持开全场直播");
            leftStatusText.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatusText.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            leftCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
        } else if (availableSide == 1) {
            // 右半场被占用
            fullLayout.setEnabled(false);
            fullTitleText.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatusText.setText("半场被占用");
            fullStatusText.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatusText.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            fullCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
            rightLayout.setEnabled(false);
            rightTitleText.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatusText.setText("正在直播中");
            rightStatusText.setTextColor(AppUtils.getColor(R.color.color_999999));
            rightStatusText.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            rightCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
            leftLayout.setEnabled(true);
            leftTitleText.setTextColor(AppUtils.getColor(R.color.black_all));
            leftStatusText.setText("空闲");
            leftStatusText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            leftStatusText.setBackgroundResource(R.drawable.shape_ffefe9_4);
            leftCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
        } else if (availableSide == 2) {
            // 左半场被占用
            fullLayout.setEnabled(false);
            fullTitleText.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatusText.setText("半场被占用");
            fullStatusText.setTextColor(AppUtils.getColor(R.color.color_999999));
            fullStatusText.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            fullCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
            rightLayout.setEnabled(true);
            rightTitleText.setTextColor(AppUtils.getColor(R.color.black_all));
            rightStatusText.setText("空闲");
            rightStatusText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            rightStatusText.setBackgroundResource(R.drawable.shape_ffefe9_4);
            rightCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
            leftLayout.setEnabled(false);
            leftTitleText.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatusText.setText("正在直播中");
            leftStatusText.setTextColor(AppUtils.getColor(R.color.color_999999));
            leftStatusText.setBackgroundResource(R.drawable.shape_f7f7f7_4);
            leftCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
        } else {
            // 全部可以开直播
            fullLayout.setEnabled(true);
            fullTitleText.setTextColor(AppUtils.getColor(R.color.black_all));
            fullStatusText.setText("空闲");
            fullStatusText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            fullStatusText.setBackgroundResource(R.drawable.shape_ffefe9_4);
            fullCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
            rightLayout.setEnabled(true);
            rightTitleText.setTextColor(AppUtils.getColor(R.color.black_all));
            rightStatusText.setText("空闲");
            rightStatusText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            rightStatusText.setBackgroundResource(R.drawable.shape_ffefe9_4);
            rightCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
            leftLayout.setEnabled(true);
            leftTitleText.setTextColor(AppUtils.getColor(R.color.black_all));
            leftStatusText.setText("空闲");
            leftStatusText.setTextColor(AppUtils.getColor(R.color.color_FF6221));
            leftStatusText.setBackgroundResource(R.drawable.shape_ffefe9_4);
            leftCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
        }
    }

    /**
     * Error mode hides the spinner, shows red text and offers retry. Loading mode shows the
     * spinner and hides retry.
     */
    private void updateConnectStatus(boolean isError, String message) {
        connectLoadingIcon.setVisibility(isError ? View.GONE : View.VISIBLE);
        connectMsgText.setText(message);
        connectMsgText.setTextColor(AppUtils.getColor(isError ? R.color.color_FE4848 : R.color.text_black));
        connectTryText.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    /**
     * The chosen option gets the checked icon. The other two show the disabled icon only when the
     * availability code blocks them, and otherwise they are reset to unchecked. For example, with
     * availableSide 1, choosing left shows right and full as disabled. With 3, they simply show as
     * unchecked.
     */
    private void updateSideSelection() {
        if (selectedSide == 1) {
            // 左边被选中
            leftCheckIcon.setImageResource(R.drawable.icon_device_check);
            if (availableSide == 1) {
                rightCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
                fullCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
            } else {
                rightCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
                fullCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
            }
        } else if (selectedSide == 2) {
            rightCheckIcon.setImageResource(R.drawable.icon_device_check);
            if (availableSide == 2) {
                leftCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
                fullCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
            } else {
                leftCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
                fullCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
            }
        } else {
            fullCheckIcon.setImageResource(R.drawable.icon_device_check);
            if (availableSide == -2) {
                leftCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
                rightCheckIcon.setImageResource(R.drawable.icon_device_dis_check);
            } else {
                leftCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
                rightCheckIcon.setImageResource(R.drawable.icon_device_uncheck);
            }
        }
    }

    /**
     * Returns 3 before any device info arrives. After that it returns the value from
     * resolveAvailableSide.
     */
    public int getAvailableSide() {
        return availableSide;
    }
}
