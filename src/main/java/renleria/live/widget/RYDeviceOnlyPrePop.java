/*
 * Shows a centred popup that plays a preview URL through a V2TXLivePlayer rendered into a
 * TXCloudVideoView. While the player starts, a message layout with a loading icon is shown.
 * Playing hides that layout and shows the mute icon, and an error replaces the loading icon with
 * the error text. Cancel and confirm both stop playback and dismiss. The host forwards onPause and
 * onResume and carries out muting through the abstract mute.
 */
package renleria.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.util.AppUtils;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;

public abstract class RYDeviceOnlyPrePop extends CenterPopupView {

    private static final String TAG = "zzz_RYDeviceOnlyPrePop";

    private Context context;

    // 预览地址
    private String url;

    // 是否静音
    private boolean muted = false;

    //视频帧布局
    private TXCloudVideoView cloudVideoView;
    private LinearLayout msgLayout;
    private ImageView loadingIcon;
    private ImageView muteIcon;
    private TextView msgText;
    private TextView cancelText, sureText;

    /**
     * Created in initPopupContent; until then the null checks in startPlay, stop, onPause and
     * onResume make those calls do nothing.
     */
    private V2TXLivePlayer livePlayer;

    public RYDeviceOnlyPrePop(@NonNull @NotNull Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_ry_device_only_pre;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        cloudVideoView = (TXCloudVideoView) findViewById(R.id.mTXCloudVideoView);
        msgLayout = (LinearLayout) findViewById(R.id.mPrePageLlMsg);
        loadingIcon = (ImageView) findViewById(R.id.mPrePageIvLoading);
        muteIcon = (ImageView) findViewById(R.id.mPrePageIvMute);
        msgText = (TextView) findViewById(R.id.mPrePageTvMsg);
        cancelText = (TextView) findViewById(R.id.mPrePageTvCancel);
        sureText = (TextView) findViewById(R.id.mPrePageTvSure);

        muteIcon.setOnClickListener(this::onMuteClick);
        cancelText.setOnClickListener(this::onCancelClick);
        sureText.setOnClickListener(this::onSureClick);

        livePlayer = new V2TXLivePlayerImpl(context);
        livePlayer.setRenderView(cloudVideoView);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer v2TXLivePlayer, int code, String msg, Bundle bundle) {
                super.onError(v2TXLivePlayer, code, msg, bundle);
                KLog.e(TAG, "[Player] onError: player-"
                        + v2TXLivePlayer + ", code-" + code + ", msg-" + msg + ", info-" + bundle);
                // Any error reported after start shows the same fixed failure text; this popup has
                // no retry action.
                showErrorPop(RYDeviceOnlyPrePop.this, "直播预览播放失败");
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer v2TXLivePlayer, boolean firstPlay, Bundle bundle) {
                super.onVideoPlaying(v2TXLivePlayer, firstPlay, bundle);
                KLog.i(TAG, "[Player] onVideoPlaying: player-" + v2TXLivePlayer + ", firstPlay-" + firstPlay);
                showPlayingPop(RYDeviceOnlyPrePop.this);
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

        // The loading message is shown before startPlay, so a failure that startPlay reports
        // straight away overwrites it with the error text.
        showLoadingMsg("播放直播预览");

        startPlay();
    }

    /**
     * Flips muted and swaps the icon, then passes the new state to the subclass. The player itself
     * is not muted here.
     */
    private void onMuteClick(View view) {
        if (muted) {
            muteIcon.setImageResource(R.drawable.icon_device_voice);
            muted = false;
        } else {
            muteIcon.setImageResource(R.drawable.icon_device_mute);
            muted = true;
        }
        mute(muted);
    }

    /**
     * Fast repeat taps are ignored. Playback is stopped before dismissing.
     */
    private void onCancelClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        stop();
        dismiss();
    }

    /**
     * Confirm behaves exactly like cancel: it stops playback and dismisses, with no callback.
     */
    private void onSureClick(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        stop();
        dismiss();
    }

    public abstract void mute(boolean mute);

    @Override
    public void onDestroy() {
        stop();
    }

    public void onPause() {
        if (livePlayer != null) {
            livePlayer.pauseVideo();
        }
    }

    public void onResume() {
        if (livePlayer != null) {
            livePlayer.resumeVideo();
        }
    }

    /**
     * Does nothing when the URL is empty. A non-zero start result picks a tip by code; for
     * example, -5 gives the authentication tip, and any unlisted code gives the generic retry tip.
     */
    private void startPlay() {
        if (livePlayer != null && StringUtil.isNotEmpty(url)) {
            int result = livePlayer.startLivePlay(url);
            KLog.d(TAG, "startLivePlay : " + result);
            if (result != 0) {
                // 播放失败
                String tip = "直播预览播放失败，请稍后重试";
                if (result == -2) {
                    tip = "直播预览播放失败，播放参数不合法";
                } else if (result == -3) {
                    tip = "直播预览播放失败，播放操作被拒绝";
                } else if (result == -5) {
                    tip = "直播预览播放失败，鉴权失败";
                }
                showErrorMsg(tip);
            }
        }
    }

    /**
     * Stops only when isPlaying() returns 1.
     */
    public void stop() {
        if (livePlayer != null && livePlayer.isPlaying() == 1) {
            livePlayer.stopPlay();
        }
    }

    public static void showPlayingPop(RYDeviceOnlyPrePop pop) {
        pop.showPlayingState();
    }

    /**
     * Hides the whole message layout and offers muting only once video is playing.
     */
    private void showPlayingState() {
        msgLayout.setVisibility(View.GONE);
        muteIcon.setVisibility(View.VISIBLE);
    }

    public static void showErrorPop(RYDeviceOnlyPrePop pop, String tip) {
        pop.showErrorMsg(tip);
    }

    /**
     * Keeps the message layout visible but drops the loading icon and the mute icon, so only the
     * error text remains.
     */
    private void showErrorMsg(String tip) {
        msgText.setText(tip);
        msgLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        muteIcon.setVisibility(View.GONE);
    }

    private void showLoadingMsg(String tip) {
        msgText.setText(tip);
        msgLayout.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.VISIBLE);
        muteIcon.setVisibility(View.GONE);
    }
}
