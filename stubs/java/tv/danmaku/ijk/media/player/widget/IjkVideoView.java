// Stand-in for ijkplayer's IjkVideoView (tv.danmaku.ijk.media.player.widget; the player is native).
// No stream is fetched or decoded here: the view takes the path or URL and reports its state as the
// player does once a stream plays (loading, then loaded), on the main thread. Starting without a
// path reports an error instead.
package tv.danmaku.ijk.media.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends FrameLayout {

    /** Media error "unknown", as Android's MediaPlayer numbers it. */
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    public interface OnLoadingListener {
        void onLoading();

        void onFinish();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final IMediaPlayer player = new IMediaPlayer() {
    };
    private OnLoadingListener loadingListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private String path;
    private boolean playing;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    /** A stream never breaks off here, so there is nothing to replay. */
    public void setReplayOnError(boolean replayOnError) {
    }

    /** Nothing is drawn, so the aspect ratio is not used. */
    public void setCurrentAspectRatio(int aspectRatio) {
    }

    public void setVideoPath(String path) {
        this.path = path;
    }

    public void start() {
        playing = true;
        final String started = path;
        main.post(() -> {
            if (!playing || (started != null && !started.equals(path))) {
                return;
            }
            if (started == null || started.trim().isEmpty()) {
                if (errorListener != null) {
                    errorListener.onError(player, MEDIA_ERROR_UNKNOWN, 0);
                }
                return;
            }
            if (loadingListener != null) {
                loadingListener.onLoading();
                loadingListener.onFinish();
            }
        });
    }

    /** Goes on playing after a pause: the same as starting again. */
    public void resume() {
        start();
    }

    public boolean isPlaying() {
        return playing && path != null;
    }

    public void stopPlayback() {
        playing = false;
    }
}
