/*
 * Shows a centred popup that previews a stream before going live, then lets the user start or
 * cancel. The player is chosen by deviceType: 1 plays through a V2TXLivePlayer rendering into
 * cloudVideoView, and any other value plays through an IjkVideoView added to videoFrame. Player
 * events move the UI between three states: loading, ready and failure. The failure state sets the
 * shared loadFailed flag, and the confirm button reads that flag to decide whether to retry or to
 * dismiss and call the abstract sureClick. The host forwards onPause and onResume, and switches
 * streams through updatePath. DevicePreCallback reports side changes, reloads and cancels back to
 * the host.
 */
package renleria.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alsafen.liveplus.util.DensityUtil;

import com.hjq.toast.Toaster;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.widget.IjkVideoView;

/**
 * desc   : 推流预览页面
 */
public abstract class PushPreparePop extends CenterPopupView {

    private static final String TAG = "zzz_PushPreparePop";

    private Context context;

    // 推流地址
    private String path;

    // 是否占用
    private boolean occupied;

    //设备类型  1单独设备
    private int deviceType;

    // 侧别 1左侧 2右侧 3全部
    private String side = "";

    //类型 2左右侧选择
    private int type = 0;

    /**
     * Made visible by the two loading states and hidden by the ready and failure states and by
     * cancel, so clicks on the controls beneath are swallowed only while loading.
     */
    private RelativeLayout enableLayout;//遮挡层，拦截点击

    //当前选择的侧别
    private int selectedSide = 3; //全部

    private TextView videoCancelText, cancelText;
    private TextView msgText;
    private ImageView loadFailIcon;

    //底部按钮布局
    private LinearLayout bottomLayout;
    private TextView sureText;

    //视频帧布局
    private IjkVideoView ijkVideoView;
    private TXCloudVideoView cloudVideoView;
    private FrameLayout videoFrame;
    private AVLoadingIndicatorView loadingView;
    private TextView occupyText;

    //加载失败 标志
    private boolean loadFailed;

    /**
     * May be null; every call through it is guarded.
     */
    private DevicePreCallback callback;

    /**
     * Created only when deviceType is 1; for other device types it stays null, and the null checks
     * in startPlay, stop, onPause and onResume skip it.
     */
    private V2TXLivePlayer livePlayer;

    /**
     * Leaves callback null, side empty and type 0, so the side bar stays hidden and the side
     * buttons notify no one.
     */
    public PushPreparePop(Context context, String path) {
        super(context);
        this.context = context;
        this.path = path;
    }

    public PushPreparePop(Context context, boolean occupied, String side, int type, String path, DevicePreCallback callback) {
        super(context);
        this.context = context;
        this.occupied = occupied;
        this.side = side;
        this.type = type;
        this.path = path;
        this.callback = callback;
    }

    public PushPreparePop(Context context, int deviceType, boolean occupied, String side, int type, String path, DevicePreCallback callback) {
        super(context);
        this.context = context;
        this.deviceType = deviceType;
        this.occupied = occupied;
        this.side = side;
        this.type = type;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_push_prepare;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        // Example of the height derived below: with screenW 1080 and dip2px(66f) giving 198, this
        // is (1080 - 216 - 198) / 16 * 9 = 374.625, cast to 374 px.
        float screenW = (float) DensityUtil.getWidthInPx(context);
        //预览视频的高，按16:9计算
        float videoH = (screenW - (float) (screenW * 0.2) - (float) DensityUtil.dip2px(66f)) / 16 * 9;

        LinearLayout llTop = (LinearLayout) findViewById(R.id.pop_ll_top);
        enableLayout = (RelativeLayout) findViewById(R.id.enableRelativeLayout);//遮挡层
        RadioButton rbAll = (RadioButton) findViewById(R.id.rb_all);
        RadioButton rbLeft = (RadioButton) findViewById(R.id.rb_left);
        RadioButton rbRight = (RadioButton) findViewById(R.id.rb_right);
        videoCancelText = (TextView) findViewById(R.id.pop_video_tv_cancel);
        cancelText = (TextView) findViewById(R.id.pop_tv_cancel);
        msgText = (TextView) findViewById(R.id.pop_video_tv_msg);
        loadFailIcon = (ImageView) findViewById(R.id.pop_video_iv_load_fail);
        bottomLayout = (LinearLayout) findViewById(R.id.pop_video_ll_bottom);
        sureText = (TextView) findViewById(R.id.pop_video_tv_sure);

        cloudVideoView = (TXCloudVideoView) findViewById(R.id.mTXCloudVideoView);
        videoFrame = (FrameLayout) findViewById(R.id.pop_frameLayout_video);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.pop_loading_video);
        occupyText = (TextView) findViewById(R.id.tvCameraOccupy);

        // Only one of the two render surfaces is shown; the other stays GONE so it takes no space.
        if (isDeviceOnly()) {
            //单独设备
            videoFrame.setVisibility(View.GONE);
            cloudVideoView.setVisibility(View.VISIBLE);
        } else {
            //传统设备
            videoFrame.setVisibility(View.VISIBLE);
            cloudVideoView.setVisibility(View.GONE);
        }

        // Side selection applies only to type 2. For any other type, selectedSide keeps its
        // default of 3.
        if (type == 2) {
            //左右侧推流情况 禁用
            if (isDeviceOnly()) {
                //单独设备
                rbLeft.setTextColor(AppUtils.getColor(R.color.color_CCCCCC));
                rbLeft.setBackgroundColor(Color.TRANSPARENT);
                rbRight.setTextColor(AppUtils.getColor(R.color.color_CCCCCC));
                rbRight.setBackgroundColor(Color.TRANSPARENT);
                // In device-only mode only side "3" checks a button. Any other value leaves every
                // radio unchecked while selectedSide stays 3.
                if (side.equals("3")) {
                    rbAll.setChecked(true);
                    selectedSide = 3;
                } else if (side.equals("1")) {

                }
            } else {
                // Unrecognised side strings fall back to "all", so selectedSide is always 1, 2 or
                // 3.
                if (side.equals("1")) {
                    rbLeft.setChecked(true);
                    selectedSide = 1;
                } else if (side.equals("2")) {
                    rbRight.setChecked(true);
                    selectedSide = 2;
                } else if (side.equals("3")) {
                    rbAll.setChecked(true);
                    selectedSide = 3;
                } else {
                    rbAll.setChecked(true);
                    selectedSide = 3;
                }
            }
        }

        //使该层接受点击事件，不穿透到下一层
        enableLayout.setOnClickListener(view -> {

        });

        rbAll.setOnClickListener(this::onAllClick);
        rbLeft.setOnClickListener(this::onLeftClick);
        rbRight.setOnClickListener(this::onRightClick);

        // The side bar is shown only for type 2, matching the selection set up above.
        llTop.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        videoCancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 2 this button always cancels. For other types it first shows the
                // display-error label, which showReadyState sets. The first tap turns that label
                // back into cancel and shows the retry hint in the failure colour, and only a
                // second tap cancels.
                if (type == 2) {
                    //左右侧选择
                    cancel();
                } else {
                    if (videoCancelText.getText().toString().equals("显示异常")) {
                        videoCancelText.setText("取消");
                        msgText.setText(StringUtil.getStringId(R.string.live_rtmp_again_tip));
                        msgText.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));
                    } else {
                        cancel();
                    }
                }

            }
        });

        //预览视频
        if (isDeviceOnly()) {
            //单独设备
            loadFailed = false;
            // Loading is shown before playback starts, so a failure that startPlay reports
            // straight away replaces it with the failure state.
            showLoading();
            livePlayer = new V2TXLivePlayerImpl(context);
            livePlayer.setRenderView(cloudVideoView);
            livePlayer.setObserver(new V2TXLivePlayerObserver() {
                @Override
                public void onError(V2TXLivePlayer v2TXLivePlayer, int code, String msg, Bundle bundle) {
                    super.onError(v2TXLivePlayer, code, msg, bundle);
                    KLog.e(TAG, "[Player] onError: player-"
                            + v2TXLivePlayer + ", code-" + code + ", msg-" + msg + ", info-" + bundle);
                    // Any player error after start switches to the failure state, which sets
                    // loadFailed so the confirm button becomes a retry.
                    showErrorTipPop(PushPreparePop.this, isDeviceOnlyPop(PushPreparePop.this) ? "直播预览播放失败" : StringUtil.getStringId(R.string.live_rtmp_fail_again_tip));
                }

                @Override
                public void onVideoPlaying(V2TXLivePlayer v2TXLivePlayer, boolean firstPlay, Bundle bundle) {
                    super.onVideoPlaying(v2TXLivePlayer, firstPlay, bundle);
                    KLog.i(TAG, "[Player] onVideoPlaying: player-" + v2TXLivePlayer + ", firstPlay-" + firstPlay);
                    // The first and any later playing events both show the ready state, which also
                    // clears loadFailed.
                    showReadyStatePop(PushPreparePop.this);
                }

                @Override
                public void onConnected(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
                    super.onConnected(v2TXLivePlayer, bundle);
                    KLog.i(TAG, "[Player] onConnected");
                }

                @Override
                public void onVideoLoading(V2TXLivePlayer v2TXLivePlayer, Bundle bundle) {
                    KLog.i(TAG, "[Player] onVideoLoading");
                }
            });
        } else {
            //传统设备
            ijkVideoView = new IjkVideoView(context);
            ijkVideoView.setAlpha(1.0f);
            ijkVideoView.setCurrentAspectRatio(0);//保持宽高比
            videoFrame.addView(ijkVideoView);
            // The params are read after addView has assigned them, and the view is centred by
            // changing them in place. The frame then gets the 16:9 height computed above.
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) ijkVideoView.getLayoutParams();
            videoParams.gravity = Gravity.CENTER;
            //设置预览窗口占屏幕宽度0.8的等比例
            videoFrame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) videoH));

            ijkVideoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
                @Override
                public void onFinish() {
                    KLog.e("zzz", "onFinish");
                    showReadyStatePop(PushPreparePop.this);
                }

                @Override
                public void onLoading() {
                    KLog.e("zzz", "onLoading");
                    // Clears loadFailed before showing loading, so a confirm press during a reload
                    // is not treated as a retry.
                    setLoadFailed(PushPreparePop.this, false);
                    showLoadingPop(PushPreparePop.this);
                }
            });
            ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
                    KLog.e("zzz", "onError_framework_err=" + framework_err + ", impl_err=" + impl_err);
                    // This one error pair is dropped without changing the UI. Every other pair
                    // shows the failure state, and the listener returns true in both cases.
                    if (framework_err == -5 && impl_err == 0) {
                        //framework_err=-5、impl_err=0 时忽略
                    } else {
                        //其他 显示加载失败
                        showErrorTipPop(PushPreparePop.this, StringUtil.getStringId(R.string.live_rtmp_fail_again_tip));
                    }
                    return true;
                }
            });
        }

        // Registers the confirm listener before playback starts, so it is in place before any
        // failure can set loadFailed.
        sureClick();

        startPlay();
    }

    public static boolean isDeviceOnlyPop(PushPreparePop pop) {
        return pop.isDeviceOnly();
    }

    private boolean isDeviceOnly() {
        return deviceType == 1;//单独设备
    }

    /**
     * Tapping the side already selected does nothing. Otherwise the popup enters loading and
     * reports the new side. Playback is not restarted here; the preview changes only when the host
     * calls updatePath or updateTipText.
     */
    private void onAllClick(View view) {
        if (selectedSide != 3) {
            showLoading();
            selectedSide = 3;
            if (callback != null) {
                callback.selected("3");
            }
        }
    }

    /**
     * In device-only mode switching sides is refused with a toast, and selectedSide is left
     * unchanged.
     */
    private void onLeftClick(View view) {
        if (isDeviceOnly()) {
            Toaster.show("暂不支持切换");
            return;
        }
        if (selectedSide != 1) {
            showLoading();
            selectedSide = 1;
            if (callback != null) {
                callback.selected("1");
            }
        }
    }

    private void onRightClick(View view) {
        if (isDeviceOnly()) {
            Toaster.show("暂不支持切换");
            return;
        }
        if (selectedSide != 2) {
            showLoading();
            selectedSide = 2;
            if (callback != null) {
                callback.selected("2");
            }
        }
    }

    /**
     * Confirm has two roles, chosen by loadFailed at click time. On failure it retries: type 2
     * asks the host to reload the selected side, device-only restarts the live player, and
     * otherwise the Ijk view is resumed. When not failed, it dismisses and then, inside the
     * dismissal callback, stops playback and hands the side and occupied flag to the subclass.
     */
    private void sureClick() {
        sureText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }

                if (isLoadFailed(PushPreparePop.this)) {
                    if (getType(PushPreparePop.this) == 2) {
                        //重新加载
                        showLoadingPop(PushPreparePop.this);
                        if (getCallback(PushPreparePop.this) != null) {
                            getCallback(PushPreparePop.this).reLoadClick(String.valueOf(getSelectedSide(PushPreparePop.this)));
                        }
                    } else {
                        if (isDeviceOnlyPop(PushPreparePop.this)) {
                            startPlayPop(PushPreparePop.this);
                        } else {
                            if (getIjkVideoView(PushPreparePop.this) != null) {
                                getIjkVideoView(PushPreparePop.this).resume();
                            }
                        }
                    }
                } else {
                    //正常执行
                    dismissWith(() -> {
                        stop();
                        sureClick(String.valueOf(getSelectedSide(PushPreparePop.this)), isOccupied(PushPreparePop.this));
                    });
                }
            }
        });
    }

    /**
     * Receives the selected side as "1", "2" or "3" and whether the camera was marked occupied,
     * after the popup has been dismissed.
     */
    public abstract void sureClick(String selectedSide, boolean isOccupied);

    /**
     * Used by both cancel buttons. It hides the click blocker, stops playback before dismissing
     * and notifies the host last.
     */
    private void cancel() {
        enableLayout.setVisibility(View.GONE);
        stop();
        dismiss();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onDestroy() {
        stop();
    }

    /**
     * The live player is only paused, so onResume can resume the same session. The Ijk view is
     * fully stopped, and onResume restarts it from path.
     */
    public void onPause() {
        if (isDeviceOnly()) {
            if (livePlayer != null) {
                livePlayer.pauseVideo();
            }
        } else {
            stop();
        }
    }

    public void onResume() {
        if (isDeviceOnly()) {
            if (livePlayer != null) {
                livePlayer.resumeVideo();
            }
        } else {
            startPlay();
        }
    }

    /**
     * The live path needs a created player and a non-empty path. Result 0 clears loadFailed; any
     * non-zero result sets it and shows a tip chosen by code. For example, -3 gives the rejected
     * tip, while a code not listed, such as -1, gives the generic retry tip. The Ijk path reports
     * success and failure later through its listeners.
     */
    private void startPlay() {
        if (isDeviceOnly()) {
            //单独设备
            if (livePlayer != null && StringUtil.isNotEmpty(path)) {
                int result = livePlayer.startLivePlay(path);
                KLog.d(TAG, "startLivePlay : " + result);
                if (result != 0) {
                    // 播放失败
                    setLoadFailed(PushPreparePop.this, true);
                    String tip = "直播预览播放失败，请稍后重试";
                    if (result == -2) {
                        tip = "直播预览播放失败，播放参数不合法";
                    } else if (result == -3) {
                        tip = "直播预览播放失败，播放操作被拒绝";
                    } else if (result == -5) {
                        tip = "直播预览播放失败，鉴权失败";
                    }
                    showFailure(tip);
                } else {
                    setLoadFailed(PushPreparePop.this, false);
                }
            }
        } else {
            //传统设备
            if (ijkVideoView != null && !TextUtils.isEmpty(path)) {
                ijkVideoView.setVideoPath(path);
                ijkVideoView.requestFocus();
                ijkVideoView.start();
            }
        }
    }

    /**
     * The live player is stopped only when isPlaying() returns 1. The Ijk view is stopped whenever
     * it exists.
     */
    public void stop() {
        if (isDeviceOnly()) {
            //单独设备
            if (livePlayer != null && livePlayer.isPlaying() == 1) {
                livePlayer.stopPlay();
            }
        } else {
            //传统设备
            if (ijkVideoView != null) {
                ijkVideoView.stopPlayback();
            }
        }
    }

    /**
     * 更新流地址并重新播放
     *
     * @param isOccupied 摄像头是否占用
     * @param path       流地址
     */
    public void updatePath(boolean isOccupied, String path) {
        // An empty path shows a toast and keeps the old path and occupied flag, and playback is
        // left as it was.
        if (TextUtils.isEmpty(path)) {
            //流地址不能为空
            Toaster.show("预览地址为空");
            return;
        }
        // Both fields are replaced before the restart, so startPlay plays the new path and later
        // UI states show the new occupied flag.
        this.occupied = isOccupied;
        this.path = path;
        stop();
        startPlay();
    }

    /**
     * These static helpers let the anonymous listeners and outside callers reach the popup's
     * private methods and fields through a popup reference.
     */
    public static void showLoadingPop(PushPreparePop pop) {
        pop.showLoading();
    }

    public static void showReadyStatePop(PushPreparePop pop) {
        pop.showReadyState();
    }

    public static void startPlayPop(PushPreparePop pop) {
        pop.startPlay();
    }

    public static void showErrorTipPop(PushPreparePop pop, String tip) {
        pop.showFailure(tip);
    }

    /**
     * Lets the host show its own message: true enters the failure state with the text as the tip,
     * and false enters loading with the text in place of the default loading message.
     */
    public void updateTipText(String loadingTip, boolean loadingFail) {
        if (loadingFail) {
            showFailure(loadingTip);
        } else {
            showLoadingTip(loadingTip);
        }
    }

    /**
     * Clears loadFailed so confirm now starts the live session. The occupied hint is shown only
     * when occupied is set, and the cancel label depends on type, which the videoCancelText
     * listener relies on.
     */
    private void showReadyState() {
        enableLayout.setVisibility(View.GONE);
        loadFailed = false;
        msgText.setText(StringUtil.getStringId(R.string.live_rtmp_tip));
        msgText.setTextColor(AppUtils.getColor(R.color.text_black));
        //加载失败
        loadFailIcon.setVisibility(View.GONE);
        //加载进度
        loadingView.setVisibility(View.GONE);
        //显示视频
        if (isDeviceOnly()) {
            cloudVideoView.setVisibility(View.VISIBLE);
        } else {
            videoFrame.setVisibility(View.VISIBLE);
        }
        occupyText.setVisibility(occupied ? View.VISIBLE : View.GONE);//占用提示
        cancelText.setVisibility(View.GONE);
        videoCancelText.setText(type == 2 ? "取消" : "显示异常");
        bottomLayout.setVisibility(View.VISIBLE);
        sureText.setText("开始直播");
    }

    /**
     * Hides the bottom bar so confirm cannot be pressed while loading, and leaves loadFailed as it
     * was.
     */
    private void showLoading() {
        enableLayout.setVisibility(View.VISIBLE);
        msgText.setText("加载中...");
        msgText.setTextColor(AppUtils.getColor(R.color.text_black));
        cancelText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        //加载失败
        loadFailIcon.setVisibility(View.GONE);
        //加载进度
        loadingView.setVisibility(View.VISIBLE);

        if (isDeviceOnly()) {
            cloudVideoView.setVisibility(View.VISIBLE);
        } else {
            videoFrame.setVisibility(View.VISIBLE);
        }

        occupyText.setVisibility(View.GONE);//占用提示
    }

    /**
     * Produces the same state as showLoading, but with the caller's text instead of the default
     * loading message.
     */
    private void showLoadingTip(String loadingTip) {
        enableLayout.setVisibility(View.VISIBLE);
        msgText.setText(loadingTip);
        msgText.setTextColor(AppUtils.getColor(R.color.text_black));
        cancelText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        //加载失败
        loadFailIcon.setVisibility(View.GONE);
        //加载进度
        loadingView.setVisibility(View.VISIBLE);
        //显示视频
        if (isDeviceOnly()) {
            cloudVideoView.setVisibility(View.VISIBLE);
        } else {
            videoFrame.setVisibility(View.VISIBLE);
        }

        occupyText.setVisibility(View.GONE);//占用提示
    }

    /**
     * Sets loadFailed and relabels confirm as reload; the confirm listener reads that flag to
     * retry instead of starting. The video surface is hidden, and the occupied hint still follows
     * occupied.
     */
    private void showFailure(String loadFailTip) {
        enableLayout.setVisibility(View.GONE);
        loadFailed = true;
        loadFailIcon.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (isDeviceOnly()) {
            cloudVideoView.setVisibility(View.GONE);
        } else {
            videoFrame.setVisibility(View.GONE);
        }
        occupyText.setVisibility(occupied ? View.VISIBLE : View.GONE);//占用

        msgText.setText(loadFailTip);
        msgText.setTextColor(AppUtils.getColor(R.color.color_FD6B3C));

        cancelText.setVisibility(View.GONE);
        videoCancelText.setText("取消");
        bottomLayout.setVisibility(View.VISIBLE);
        sureText.setText("重新加载");
    }

    /**
     * Sides are passed as "1", "2" or "3". selected fires when a different side is tapped,
     * reLoadClick fires on retry in type 2, and onCancel fires from cancel.
     */
    public interface DevicePreCallback {
        void onCancel();

        void selected(String side);

        void reLoadClick(String side);
    }

    public static boolean isOccupied(PushPreparePop pop) {
        return pop.occupied;
    }

    public static int getSelectedSide(PushPreparePop pop) {
        return pop.selectedSide;
    }

    public static DevicePreCallback getCallback(PushPreparePop pop) {
        return pop.callback;
    }

    public static boolean isLoadFailed(PushPreparePop pop) {
        return pop.loadFailed;
    }

    public static int getType(PushPreparePop pop) {
        return pop.type;
    }

    public static TextView getVideoCancelText(PushPreparePop pop) {
        return pop.videoCancelText;
    }

    public static TextView getMsgText(PushPreparePop pop) {
        return pop.msgText;
    }

    public static void cancelPop(PushPreparePop pop) {
        pop.cancel();
    }

    public static IjkVideoView getIjkVideoView(PushPreparePop pop) {
        return pop.ijkVideoView;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setLoadFailed(PushPreparePop pop, boolean loadFailed) {
        return pop.loadFailed = loadFailed;
    }
}
