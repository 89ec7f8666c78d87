/*
 * Plays a list of video URLs full screen inside one player whose own top bar, bottom bar and
 * progress bar are hidden, so this activity's seek bar, start icon and popup list control it
 * instead. onCreate binds the views and then loadPlayback takes the URLs either from an intent
 * string array or from a network request by live id. The URLs are shown by showVideoList, and
 * playUrl plays one of them. Player events come back through onEvent and update the start icon,
 * seek bar and remaining-time text. The popup list shares the videoList instance with
 * VideoListAdapter, so the list order seen here changes once the popup is first built.
 */
package cn.alsafen.liveplus.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alsafen.liveplus.adapter.VideoListAdapter;
import cn.alsafen.liveplus.base.BaseFragmentActivity;
import cn.alsafen.liveplus.util.CommonUtil;

import com.hjq.toast.Toaster;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StatusBarUtil;

import rx.Subscription;

/**
 * Full-screen playback of a list of video URLs fetched by live id, or given by the translate
 * starter; the player's own controls are hidden and driven from this activity's seek bar, start
 * button and list popup.
 */
public class PlaybackActivity extends BaseFragmentActivity implements View.OnClickListener, JCUserAction,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Puts only the live id, so loadPlayback takes the network branch.
     */
    public static void start(Context ctx, String liveId) {
        Intent intent = new Intent(ctx, PlaybackActivity.class);
        intent.putExtra("playback_liveid", liveId);
        ctx.startActivity(intent);
    }

    public static void startPlaybackFromChinaSports(Context ctx, String liveId, String sign, String appid) {
        Intent intent = new Intent(ctx, PlaybackActivity.class);
        intent.putExtra("playback_liveid", liveId);
        intent.putExtra("playback_sign", sign);
        intent.putExtra("playback_appid", appid);
        ctx.startActivity(intent);
    }

    /**
     * Builds the intent from the extras; loadPlayback plays the given addresses instead of fetching
     * by live id.
     */
    public static void startPlaybackTranslateFromHj(Context ctx, String title, String name, String headImage, String[] remoteUrlArray) {
        Intent intent = new Intent(ctx, PlaybackActivity.class);
        intent.putExtra(PlaybackActivity.KEY_TRANS_TITLE, title);
        intent.putExtra(PlaybackActivity.KEY_TRANS_NAME, name);
        intent.putExtra(PlaybackActivity.KEY_TRANS_HEAD_IMAGE, headImage);
        intent.putExtra(PlaybackActivity.KEY_TRANS_URL, remoteUrlArray);
        ctx.startActivity(intent);
    }

    /**
     * Extra keys shared by startPlaybackTranslateFromHj and loadPlayback; the URL key's presence
     * alone selects the local-array branch.
     */
    private static final String KEY_TRANS_TITLE = "key_trans_from_hj_title_ke";
    private static final String KEY_TRANS_NAME = "key_trans_from_hj_name_ke";
    private static final String KEY_TRANS_HEAD_IMAGE = "key_trans_from_hj_head_image_key";
    private static final String KEY_TRANS_URL = "key_trans_from_hj_url_key";

    private TextView totalTextView;
    private ImageView startImageView;
    private ImageView videoListImageView;
    private SeekBar bottomSeekBar;

    private JCVideoPlayerStandard palyer;

    /**
     * Starts empty rather than null, so the list button's emptiness check works before anything
     * has loaded.
     */
    private List<String> videoList = new ArrayList<>();

    private PopupWindow popupWindow;
    /**
     * Screen position of the list icon, measured on the first popup toggle and then reused.
     */
    private int[] location;
    private static final String TAG = "PlayBackActivity";

    /** The playback request in flight, dropped in onDestroy so no reply plays on a closed screen. */
    private Subscription playbackSubscription;

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Runs on every resource lookup but only writes the configuration back when the scale
        // differs from 1, so repeated calls are cheap.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_imageView) {
            finish();
        } else if (id == R.id.start_imageView) {
            // Drives the player's own hidden start button, so play, pause and resume follow the
            // player's state logic.
            palyer.startButton.performClick();
        } else if (id == R.id.videoList_imageView) {
            if (CollectionUtil.isEmpty(videoList)) {
                Toaster.show("暂无视频信息");
                return;
            }
            toggleVideoListPopup();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the fixed font scale through the getResources override before the framework
        // handles the new configuration.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lp_activity_playback_layout);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.black_all));
        StatusBarUtil.setLightMode(this);
        initViews();
        // Views must be bound first, since loadPlayback can reach showVideoList and use the player
        // field at once.
        loadPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playbackSubscription != null) {
            playbackSubscription.unsubscribe();
        }
    }

    @Override
    public void onEvent(int type, String s, int i, Object... objects) {
        // The icon follows the event type: types 3, 6 and 13 show the play selector, and types 0,
        // 1, 2 and 4 show the pause image.
        if (type == 3) {
            startImageView.setImageDrawable(CommonUtil.createSelector(R.drawable.lp_playback_play_n, R.drawable.lp_playback_play_p));
        } else if (type == 0 || type == 1) {
            startImageView.setImageResource(R.drawable.lp_playback_pause_n);
        } else if (type == 4) {
            startImageView.setImageResource(R.drawable.lp_playback_pause_n);
        } else if (type == 2) {
            startImageView.setImageResource(R.drawable.lp_playback_pause_n);
        } else if (type == 6) {
            startImageView.setImageDrawable(CommonUtil.createSelector(R.drawable.lp_playback_play_n, R.drawable.lp_playback_play_p));
        } else if (type == 14) {
            // For type 14 the first three varargs are read as progress, current position and total
            // duration.
            int progress = (int) objects[0];
            int currentPosition = (int) objects[1];
            int totalDuration = (int) objects[2];
            // Skips the update while the user holds the seek bar so a drag is not overwritten, and
            // a progress of 0 is also ignored.
            if (!bottomSeekBar.isPressed()) {
                if (progress != 0) bottomSeekBar.setProgress(progress);
            }
            // Shows the time left, not the elapsed time; with a total of 300 and a position of
            // 120, the value 180 is formatted.
            totalTextView.setText(JCUtils.stringForTime(totalDuration - currentPosition));
        } else if (type == 15) {
            int progress = (int) objects[0];
            bottomSeekBar.setSecondaryProgress(progress);
        } else if (type == 13) {
            startImageView.setImageDrawable(CommonUtil.createSelector(R.drawable.lp_playback_play_n, R.drawable.lp_playback_play_p));
        } else if (type == 16) {
            // Type 16 clears both progress bars and the time text back to a zero state.
            bottomSeekBar.setProgress(0);
            bottomSeekBar.setSecondaryProgress(0);
            totalTextView.setText("00:00");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed only while the player manager reports a second-floor player,
                // and that player is then closed; otherwise the activity handles back normally.
                if (JCVideoPlayerManager.getSecondFloor() != null) {
                    JCVideoPlayer.backPress();
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player instance when the screen leaves the foreground, so playback does
        // not resume on its own when the user comes back.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Both touch callbacks forward to the player, which does the actual seek when tracking
        // stops; onProgressChanged is left empty for that reason.
        if (palyer != null) palyer.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (palyer != null) palyer.onStopTrackingTouch(seekBar);
    }

    private void loadPlayback() {
        // Network is checked before either source, so with no connection nothing loads, not even
        // URLs passed in the intent.
        boolean networkAvailable = NetWorkAvaliable.isNetworkAvailable(this);
        if (!networkAvailable) {
            Toaster.show("请检查网络连接!");
        } else if (getIntent().hasExtra(KEY_TRANS_URL)) {
            String[] remoteUrlArray = getIntent().getStringArrayExtra(KEY_TRANS_URL);
            if (remoteUrlArray == null || remoteUrlArray.length == 0) {
                Toaster.show("暂无视频");
            } else {
                // Copies the array into an ArrayList so that the list the adapter later reverses
                // in place is an ordinary resizable list.
                showVideoList(new ArrayList<>(Arrays.asList(remoteUrlArray)));
            }
        } else {
            String liveId = getIntent().getStringExtra("playback_liveid");
            // The subscription is kept so onDestroy can drop it, and a failed request only shows a
            // toast and leaves the player as it was.
            playbackSubscription = LeagueService.getInstance().getNonCompPlayback(liveId)
                    .subscribe(restCodeResponse -> handlePlaybackResponse(restCodeResponse),
                            throwable -> Toaster.show("视频获取失败"));
        }
    }

    private void showVideoList(List<String> dataList) {
        // The player is made visible only once there is something to play, and its built-in bars
        // are hidden because this activity's widgets replace them.
        palyer.setVisibility(View.VISIBLE);
        videoList = dataList;
        palyer.topContainer.setVisibility(View.GONE);
        palyer.bottomContainer.setVisibility(View.GONE);
        // Registers this activity so the player's events reach onEvent.
        palyer.setJcUserAction(this);
        palyer.bottomProgressBar.setVisibility(View.GONE);
        // Starts with the first URL; dataList is non-empty when called from
        // handlePlaybackResponse or loadPlayback.
        playUrl(videoList.get(0));
    }

    private void initViews() {
        ImageView closeImageView = findViewById(R.id.close_imageView);
        bottomSeekBar = findViewById(R.id.bottom_seekBar);
        totalTextView = findViewById(R.id.total_textView);
        startImageView = findViewById(R.id.start_imageView);
        ImageView showHideImageView = findViewById(R.id.showHide_imageView);
        palyer = findViewById(R.id.playBack_player);
        videoListImageView = findViewById(R.id.videoList_imageView);
        videoListImageView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        startImageView.setOnClickListener(this);
        // The show/hide icon shares the click handler but has no branch in onClick, so tapping it
        // does nothing.
        showHideImageView.setOnClickListener(this);
        bottomSeekBar.setOnSeekBarChangeListener(this);
    }

    private void handlePlaybackResponse(RestCodeResponse restCodeResponse) {
        // Any code other than 200 is treated the same as an empty result.
        if (restCodeResponse.getCode() != 200) {
            Toaster.show("暂无视频");
        } else {
            // The data payload is cast to a list of URL strings without checking the element type.
            List<String> dataList = (List<String>) restCodeResponse.getData();
            if (CollectionUtil.isEmpty(dataList)) {
                Toaster.show("暂无视频");
            } else {
                showVideoList(dataList);
            }
        }
    }

    /**
     * Dismisses first, then restarts only when a different URL is picked; the url set in playUrl
     * makes re-picking the current one a no-op.
     */
    private void onVideoSelected(String video) {
        popupWindow.dismiss();
        if (!video.equals(palyer.url)) {
            playUrl(video);
        }
    }

    private void restoreBackgroundAlpha() {
        CommonUtil.setBackgroundAlpha(PlaybackActivity.this, 1.0f);
    }

    private void playUrl(String video) {
        // Releases any playing instance before reusing the player for a new URL. setUp also keeps
        // the URL in the player's url field for the comparison in onVideoSelected.
        JCVideoPlayer.releaseAllVideos();
        palyer.setUp(video, 0, "");
        // Clicking the start button right after setUp begins playback at once.
        palyer.startButton.performClick();
    }

    private void toggleVideoListPopup() {
        // The icon position is measured lazily because it is only valid after layout, and the
        // first toggle happens after a user click.
        if (location == null) {
            location = new int[2];
            videoListImageView.getLocationOnScreen(location);
        }
        if (popupWindow == null) {
            // Built only once; the adapter gets the same videoList instance and reverses it in
            // place, so later reads of videoList see the reversed order.
            View view = LayoutInflater.from(this).inflate(R.layout.lp_video_list_layout, null);
            ListView listView = (ListView) view;
            VideoListAdapter adapter = new VideoListAdapter(PlaybackActivity.this, videoList);
            listView.setAdapter(adapter);
            adapter.setClickListener(video -> {
                onVideoSelected(video);
            });
            // The last constructor argument makes the popup focusable, which, together with
            // outside touches and a background, lets a tap outside dismiss it.
            popupWindow = new PopupWindow(listView, DisplayUtil.dip2px(PlaybackActivity.this, 200), WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#333333")));
            // Any dismissal, by toggle, outside tap or selection, restores the full alpha that is
            // dimmed when the popup shows.
            popupWindow.setOnDismissListener(this::restoreBackgroundAlpha);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            CommonUtil.setBackgroundAlpha(PlaybackActivity.this, 0.5f);
            // The y value is an offset from the screen bottom. With a screen height of 1920, an
            // icon top of 1800 and an icon height of 80, it is 1920 - 1800 + 40 = 160, so the
            // popup's bottom edge sits at 1760, 40 px above the icon.
            popupWindow.showAtLocation(videoListImageView, Gravity.BOTTOM, 0,
                    (int) (DisplayUtil.getHeightInPx(PlaybackActivity.this) - location[1] + videoListImageView.getMeasuredHeight() / 2));
        }
    }
}
