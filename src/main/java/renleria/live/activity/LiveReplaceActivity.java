/*
 * Shows the rows of a live room's broadcast plan and lets the user preview the current stream,
 * take over the broadcast, end it, or change a schedule row's price. initData reads the room id,
 * host user and content list from the intent extras, picks the row marked live, and fetches that
 * row's pull-stream URL. A preview opens in a floating overlay window, which can be swapped for a
 * fullscreen landscape window and back. Both windows share the one videoView field and the device
 * music-stream mute state. The static helpers at the end expose private fields and methods to the
 * anonymous listeners.
 */
package renleria.live.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.view.JVLContraler;
import cn.alsafen.liveplus.view.LandscapeVideoController;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.AccountBiz;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.AppManager;
import net.renleria.util.AppUtils;
import net.renleria.util.GsonUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.SpacesItemDecoration;

import tv.danmaku.ijk.media.player.widget.IjkVideoView;

import renleria.live.adapter.LiveReplaceAdapter;
import renleria.live.entry.HostUser;
import renleria.live.entry.LiveContentEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.param.EndLiveParam;
import renleria.live.entry.param.ReplaceSaveLivePlanParam;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;
import renleria.live.widget.FloatingWindow;
import renleria.live.widget.LivePricePop;
import renleria.live.widget.LiveReplacePop;

/**
 * The preview player follows the activity lifecycle: onPause stops it, onResume restarts it, and
 * onDestroy dismisses both windows and unmutes.
 */
public class LiveReplaceActivity extends BaseActivity {
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.live_replace_tv_author)
    public TextView liveReplaceTvAuthor;
    @BindView(R.id.live_replace_tv_end)
    public TextView liveReplaceTvEnd;
    @BindView(R.id.live_replace_tv_replace)
    public TextView liveReplaceTvReplace;
    private LiveReplaceAdapter adapter;
    /**
     * Set to -1 when the extras lack "roomId"; sent with the end-live and save-plan requests.
     */
    private int roomId;//直播间id
    /**
     * Starts empty and is replaced only when the intent carries extras, so a non-empty list means
     * extras was set.
     */
    private List<LiveContentEntry> liveContents = new ArrayList<>();
    private FloatingWindow floatWindow;
    private FloatingWindow landscapeWindow;
    /**
     * Floating preview size: 70% of the screen width with a 16:9 height. For example, 1080 px
     * gives 756 × 425.25, cut to 756 × 425 when the window is shown.
     */
    private float floatWidth, floatHeight;
    /**
     * Index of the last row whose status is 1, or 0 if none is. Used for the stream request,
     * ending the broadcast, replacing the host and the "livingIndex" extra.
     */
    private int selectedIndex = 0;//选中的行
    private AudioManager audioManager;//音量管理
    /**
     * One player at a time: each create*View call replaces it, and each window close stops it and
     * sets it to null.
     */
    private IjkVideoView videoView;
    /**
     * Kept so startLiveActivity can add keys and forward every received extra to the live screen.
     */
    private Bundle extras;
    /**
     * Set only by a successful stream-info response. While it is empty, preview taps show a toast
     * instead of opening a window.
     */
    private String rtmpUrl;//拉流地址
    /**
     * Matched in onActivityResult to reopen the preview once overlay permission is granted.
     */
    private static final int overlayRequestCode = 117;//权限授权


    private HostUser hostUser;
    private String secondaryUrl;
    private String pendingText;
    /**
     * True only when the host's user name and the current account's user name are both non-empty.
     * The replace button refuses to act otherwise.
     */
    private boolean hostLoaded = false;
    private boolean isSelfHost;
    /**
     * The two mute flags record that this screen muted STREAM_MUSIC, so resetVoiceMute knows to
     * unmute it.
     */
    private boolean floatVoiceMuted = false;//是否静音标记
    private boolean landscapeVoiceMuted = false;//全屏声音
    private boolean paused = false;//是否暂停过标记

    /**
     * Builds the fullscreen view and swaps a new player into videoView. It resets the mute state
     * first, so the new view starts unmuted and the mute flags match its icon, then plays rtmpUrl.
     * Only showLandscapeWindow calls it.
     */
    private View createLandscapeView() {
        View view = View.inflate(this, R.layout.layout_floating_window_land, null);
        JVLContraler jvlContraler = view.findViewById(R.id.float_window_land_JVLController);
        LandscapeVideoController controller = view.findViewById(R.id.float_window_land_controller);
        FrameLayout frameLayout = view.findViewById(R.id.float_window_land_frameLayout);
        AVLoadingIndicatorView loadingIndicatorView = view.findViewById(R.id.float_window_land_loading);
        videoView = new IjkVideoView(this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0f);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        // The indicator is shown while the player buffers and hidden once it is playing.
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                loadingIndicatorView.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                loadingIndicatorView.setVisibility(View.VISIBLE);
            }
        });
        jvlContraler.isEnable(false);
        // Tapping the overlay view toggles the landscape controller between shown and hidden.
        jvlContraler.setOnVLClickListener(v -> {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        });
        controller.setAllClickListener(controllerListener);
        resetVoiceMute();
        startPlayback();
        return view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        commonTitleView.setLeftImageViewClickListener(this::onBackClick);
        // Example: on a 1080 px wide screen the preview is 756 px wide.
        floatWidth = (float) (DensityUtil.getWidthInPx(this) * 0.7);//控制大小
        floatHeight = floatWidth / 16f * 9f;//始终保持16:9比例
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //获取参数值
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            roomId = extras.getInt("roomId", -1);
            hostUser = (HostUser) extras.getSerializable("hostUser");
            liveContents = (List<LiveContentEntry>) extras.getSerializable("liveContentList");
            // When several rows have status 1, the loop ends on the last of them.
            if (liveContents != null && liveContents.size() > 0) {
                for (int i = 0; i < liveContents.size(); i++) {
                    if (liveContents.get(i).getStatus() == 1) {
                        selectedIndex = i;
                    }
                }
            }
        }
        // If either name is empty, or hostUser is missing, hostLoaded stays false and the replace
        // button later shows a load-failure toast.
        if (hostUser != null && !TextUtils.isEmpty(hostUser.getUserName())&&!TextUtils.isEmpty(AccountBiz.queryCurrentUserName())) {
            // The current user already hosts, so the author line is hidden and the button resumes
            // the broadcast instead of taking it over.
            if (hostUser.getUserName().equals(AccountBiz.queryCurrentUserName())) {
                isSelfHost = true;
                liveReplaceTvAuthor.setVisibility(View.GONE);
                liveReplaceTvReplace.setText("继续直播");
            } else {
                isSelfHost = false;
                liveReplaceTvAuthor.setVisibility(View.VISIBLE);
                liveReplaceTvAuthor.setText(hostUser.getUserName() + " " + hostUser.getPhone() + " 正在直播中");
                liveReplaceTvReplace.setText("换我来直播");
            }
            hostLoaded = true;
        } else {
            hostLoaded = false;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(12)));

        adapter = new LiveReplaceAdapter(liveContents, this);
        mRecyclerView.setAdapter(adapter);
        // Both status views start a preview; the edit-price view opens the price popup for the
        // tapped row.
        adapter.addChildClickViewIds(R.id.item_replace_ll_status, R.id.item_replace_non_ll_status, R.id.item_replace_ll_editPrice);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Drops a second tap that comes too soon after the first.
                if (AppUtils.isFastDoubleClick()){
                    return;
                }
                if (view.getId() == R.id.item_replace_ll_editPrice) {
                    openPricePopup(LiveReplaceActivity.this,position);
                } else {
                    //预览拉流
                    if (TextUtils.isEmpty(rtmpUrl)) {
                        Toaster.show("拉流地址为空，请重试");
                        return;
                    }
                    //判断权限
                    if (requestOverlayPermission()) {
                        return;
                    }
                    showFloatingWindow();
                }
            }
        });
        // The loading dialog opened here is closed by handleStreamInfoResult or
        // handleStreamInfoError.
        if (!adapter.getData().isEmpty()) {
            //网络请求操作
            showLoadDialog();
            //拉流地址(默认0)
            requestStreamInfo(adapter.getData().get(selectedIndex));
        }
    }
    /**
     * 价格输入pop
     */
    public static void openPricePopup(LiveReplaceActivity activity, int position) {
        activity.showPricePopup(position);
    }

    /**
     * 价格输入pop
     */
    private void showPricePopup(int position) {
        // Drag is disabled and the keyboard opens at once. On confirm, the entered text goes
        // unchanged to updateSchedulePrice with the row position.
        new XPopup.Builder(this).enableDrag(false).autoOpenSoftInput(true).asCustom(new LivePricePop(this) {
            @Override
            public void sureClick(String content) {
                updateSchedulePrice( position, content);
            }
        }).show();
    }
    private String tempText = "";

    /**
     * Callbacks for the landscape controller. Both close and full-screen dismiss the landscape
     * window, stop and drop the player, then return to portrait with a new floating preview.
     */
    private LandscapeVideoController.ControllerListener controllerListener = new LandscapeVideoController.ControllerListener() {
        @Override
        public void onClickVoice(ImageView imageView) {

            // STREAM_MUSIC is muted device-wide, not only for this player. The landscape flag is
            // tracked separately from the floating one, and each new view starts unmuted so its
            // icon matches the stream. The flag is flipped only after the stream call.
            if (isLandscapeVoiceMuted(LiveReplaceActivity.this)) {
                LiveReplaceActivity.getAudioManager(LiveReplaceActivity.this).setStreamMute(AudioManager.STREAM_MUSIC, false);
                imageView.setImageResource(R.drawable.icon_float_window_voice);
            } else {
                LiveReplaceActivity.getAudioManager(LiveReplaceActivity.this).setStreamMute(AudioManager.STREAM_MUSIC, true);
                imageView.setImageResource(R.drawable.icon_float_window_voice_mute);
            }
            setLandscapeVoiceMuted(LiveReplaceActivity.this, !isLandscapeVoiceMuted(LiveReplaceActivity.this));
        }

        @Override
        public void onClickClose(View v) {
            if (LiveReplaceActivity.getLandscapeWindow(LiveReplaceActivity.this) != null) {
                LiveReplaceActivity.getLandscapeWindow(LiveReplaceActivity.this).dismiss();
                if (LiveReplaceActivity.getVideoView(LiveReplaceActivity.this) != null) {
                    LiveReplaceActivity.getVideoView(LiveReplaceActivity.this).stopPlayback();
                    LiveReplaceActivity.setVideoView(LiveReplaceActivity.this, null);
                }
                LiveReplaceActivity.setLandscapeWindow(LiveReplaceActivity.this, null);
            }
            // Runs even when no landscape window was open, so a floating preview is still shown.
            restoreFromLandscapeFor(LiveReplaceActivity.this);
        }

        @Override
        public void onClickFull(View v) {
            if (LiveReplaceActivity.getLandscapeWindow(LiveReplaceActivity.this) != null) {
                LiveReplaceActivity.getLandscapeWindow(LiveReplaceActivity.this).dismiss();
                if (LiveReplaceActivity.getVideoView(LiveReplaceActivity.this) != null) {
                    LiveReplaceActivity.getVideoView(LiveReplaceActivity.this).stopPlayback();
                    LiveReplaceActivity.setVideoView(LiveReplaceActivity.this, null);
                }
                LiveReplaceActivity.setLandscapeWindow(LiveReplaceActivity.this, null);
            }
            restoreFromLandscapeFor(LiveReplaceActivity.this);
        }
    };

    /**
     * 生成浮窗View
     */
    private View createFloatingView() {
        View view = View.inflate(this, R.layout.layout_floating_window, null);
        FrameLayout frameLayout = view.findViewById(R.id.float_window_frameLayout);
        AVLoadingIndicatorView loadingIndicatorView = view.findViewById(R.id.float_window_loading);
        ImageView ivClose = view.findViewById(R.id.float_window_iv_close);
        ImageView ivVoice = view.findViewById(R.id.float_window_iv_voice);
        ImageView ivFull = view.findViewById(R.id.float_window_iv_full);
        videoView = new IjkVideoView(this);
        videoView.setReplayOnError(true);
        videoView.setAlpha(1.0f);
        videoView.setCurrentAspectRatio(0);
        frameLayout.addView(videoView);
        ((FrameLayout.LayoutParams) videoView.getLayoutParams()).gravity = Gravity.CENTER;
        videoView.setOnLoadingListener(new IjkVideoView.OnLoadingListener() {
            @Override
            public void onFinish() {
                loadingIndicatorView.setVisibility(View.GONE);
            }

            @Override
            public void onLoading() {
                loadingIndicatorView.setVisibility(View.VISIBLE);
            }
        });
        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveReplaceActivity.getFloatWindow(LiveReplaceActivity.this) != null) {
                    LiveReplaceActivity.getFloatWindow(LiveReplaceActivity.this).dismiss();
                    if (LiveReplaceActivity.getVideoView(LiveReplaceActivity.this) != null) {
                        LiveReplaceActivity.getVideoView(LiveReplaceActivity.this).stopPlayback();
                        LiveReplaceActivity.setVideoView(LiveReplaceActivity.this, null);
                    }
                    LiveReplaceActivity.setFloatWindow(LiveReplaceActivity.this, null);
                }
                resetVoiceMute();
            }
        });
        //静音
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the landscape mute toggle but records the floating flag; the icon
                // always shows the state after the click.
                if (isFloatVoiceMuted(LiveReplaceActivity.this)) {
                    LiveReplaceActivity.getAudioManager(LiveReplaceActivity.this).setStreamMute(AudioManager.STREAM_MUSIC, false);
                    ivVoice.setImageResource(R.drawable.icon_float_window_voice);
                } else {
                    LiveReplaceActivity.getAudioManager(LiveReplaceActivity.this).setStreamMute(AudioManager.STREAM_MUSIC, true);
                    ivVoice.setImageResource(R.drawable.icon_float_window_voice_mute);
                }
                setFloatVoiceMuted(LiveReplaceActivity.this, !isFloatVoiceMuted(LiveReplaceActivity.this));
            }
        });
        //放大
        ivFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiveReplaceActivity.getFloatWindow(LiveReplaceActivity.this) != null) {
                    LiveReplaceActivity.getFloatWindow(LiveReplaceActivity.this).dismiss();
                    if (LiveReplaceActivity.getVideoView(LiveReplaceActivity.this) != null) {
                        LiveReplaceActivity.getVideoView(LiveReplaceActivity.this).stopPlayback();
                        LiveReplaceActivity.setVideoView(LiveReplaceActivity.this, null);
                    }
                    LiveReplaceActivity.setFloatWindow(LiveReplaceActivity.this, null);
                }
                enterFullScreenFrom(LiveReplaceActivity.this);
            }
        });
        resetVoiceMute();
        startPlayback();
        return view;
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        if (videoView != null && !TextUtils.isEmpty(rtmpUrl)) {
            videoView.setVideoPath(rtmpUrl);
            videoView.requestFocus();
            videoView.start();
        }
    }

    /**
     * Unmutes the music stream only if one of this screen's flags says it muted it, so a mute set
     * elsewhere is left alone when both flags are false. Both flags end false.
     */
    private void resetVoiceMute() {
        if (floatVoiceMuted || landscapeVoiceMuted) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        floatVoiceMuted = false;
        landscapeVoiceMuted = false;
    }

    /**
     * 拉流地址
     */
    public static String getRtmpUrl(LiveReplaceActivity activity) {
        return activity.rtmpUrl;
    }

    @Override
    public void onBackPressed() {
        if (landscapeWindow != null) {
            landscapeWindow.dismiss();
            if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
            }
            landscapeWindow = null;
            restoreFromLandscapeFor(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (floatWindow != null) {
            floatWindow.dismiss();
        }
        if (landscapeWindow != null) {
            landscapeWindow.dismiss();
        }
        resetVoiceMute();
    }

    /**
     * 恢复操作
     */
    private void restoreFromLandscape() {
        setFullScreen(false);
        showFloatingWindow();
    }

    /**
     * 权限授权
     */
    private boolean requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, overlayRequestCode);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    showFloatingWindowFor(this);
                } else {
                    Toaster.show("获取悬浮窗权限失败，请到设置中手动打开");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused && videoView != null) {
            startPlayback();
        }
        paused = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_replace;
    }

    /**
     * 回退操作
     */
    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.live_replace_tv_replace, R.id.live_replace_tv_end})
    public void onViewClicked(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.live_replace_tv_replace:
                //替代直播
                if (!hostLoaded) {
                    Toaster.show("主播信息加载失败，请返回重试");
                    return;
                }
                if (liveContents != null && liveContents.size() > 0) {
                    if (floatWindow != null) {
                        closeFloatingWindow();
                        resetVoiceMute();
                    }
                    //调换直播
                    if (isSelfHost) {//开始直播
                        startLiveActivity();
                    } else {
                        showReplaceConfirmPop();
                    }
                } else {
                    Toaster.show("暂无直播内容");
                }
                break;
            case R.id.live_replace_tv_end:
                if (liveContents != null && liveContents.size() > 0) {
                    if (floatWindow != null) {
                        closeFloatingWindow();
                        resetVoiceMute();
                    }
                    showEndLivePop();
                } else {
                    Toaster.show("暂无直播内容");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 替代直播确认pop
     */
    private void showReplaceConfirmPop() {
        String centerTxt = hostUser.getUserName() + "正在直播中，是否由我来替代ta进行直播？（点击“确认”后，" + hostUser.getUserName() + "的直播将被强制中断）";
        new XPopup.Builder(this).asCustom(new LiveReplacePop(this, centerTxt) {
            @Override
            public void sureClick() {
                dismiss();
                requestReplaceLiveFor(LiveReplaceActivity.this);
            }
        }).show();
    }

    /**
     * 关播
     */
    private void requestEndLive() {
        // Force-ends the selected row's broadcast in this room; the row id is sent as a string.
        EndLiveParam endLiveParam = new EndLiveParam(roomId, String.valueOf(liveContents.get(selectedIndex).getId()), EndLiveParam.FORCE_END);
        LiveService.getInstance().endLive(GsonUtil.toJson(endLiveParam)).subscribe(res -> {
            handleEndLiveResult(res);
        },throwable->{
            Toaster.show("暂无法关播，请稍后");
        });
    }

    /**
     * 关播结果
     */
    private void handleEndLiveResult(RestCodeResponse response) {
        // Only code 200 closes the screen; any other code shows the same retry toast as a network
        // error.
        if (response.getCode() == 200) {//关播成功
            finish();
        } else {
            Toaster.show("暂无法关播，请稍后");
        }
    }

    /**
     * 强制关播
     */
    private void showEndLivePop() {
        // On confirm, the popup closes first and then the end-live request is sent.
        String centerTxt = StringUtil.getStringId(R.string.pop_replace_end_tip);
        new XPopup.Builder(this).asCustom(new LiveReplacePop(this, centerTxt) {
            @Override
            public void sureClick() {
                dismiss();
                endLiveFor(LiveReplaceActivity.this);
            }
        }).show();
    }

    /**
     * 正常调换操作
     */
    private void requestReplaceLive() {
        // Asks the server to hand the selected row's broadcast to the current user; on success
        // handleReplaceResult opens the live screen.
        LiveService.getInstance().replaceOtherLive(liveContents.get(selectedIndex).getId()).subscribe(res -> {
            handleReplaceResult(res);
        }, throwable -> {
            Toaster.show("请求异常");
        });
    }

    /**
     * 调换结果
     */
    private void handleReplaceResult(RestCodeResponse response) {
        if (response.getCode() == 200) {//调换成功，直播
            startLiveActivity();
        } else {
            // Shows the server's own message on any code other than 200.
            Toaster.show(response.getMessage());
        }
    }

    /**
     * 开始直播
     */
    private void startLiveActivity() {
        // Adds livingIndex, resolutionType and liveContent to the received extras, so roomId and
        // hostUser are forwarded too. finish() then drops this screen so back does not return to
        // it.
        Intent intent = new Intent(this, LiveActivity.class);
        // extras is non-null here: both callers need a non-empty list, and that list can only come
        // from the extras.
        extras.putInt("livingIndex", selectedIndex);
        extras.putInt("resolutionType", LiveManager.resolutionType);
        extras.putSerializable("liveContent", (Serializable) buildLiveMatchList());
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    /**
     * 构造参数值
     */
    private List<LiveMatchContentEntry> buildLiveMatchList() {
        // Builds a match entry per content row, in the same order, so livingIndex still points at
        // the selected row.
        List<LiveMatchContentEntry> list = new ArrayList<>();
        for (int i = 0; i < liveContents.size(); i++) {
            LiveMatchContentEntry model = new LiveMatchContentEntry();
            model.setId(String.valueOf(liveContents.get(i).getId()));
            model.setType(liveContents.get(i).getType());
            model.setLeague(liveContents.get(i).getLeague());
            // Type 0 rows carry the schedule id and both teams' names and logos. Any other type
            // carries only a name. Every row gets its id as a string, its type and its league.
            if (liveContents.get(i).getType() == 0) {//赛程
                model.setSchedule(liveContents.get(i).getSchedule());
                model.setHomeTeamName(liveContents.get(i).getHomeTeamName());
                model.setHomeTeamLogo(liveContents.get(i).getHomeTeamLogo());
                model.setAwayTeamName(liveContents.get(i).getAwayTeamName());
                model.setAwayTeamLogo(liveContents.get(i).getAwayTeamLogo());
            } else {
                model.setName(liveContents.get(i).getName());
            }
            list.add(model);
        }
        return list;
    }

    /**
     * 获取拉流地址
     */
    private void requestStreamInfo(LiveContentEntry entry) {
        // Type 0 rows send their schedule value with kind 1; other rows send their league with
        // kind 3.
        LiveService.getInstance().getStreamInfo(entry.getType() == 0 ? entry.getSchedule() : entry.getLeague(), entry.getType() == 0 ? 1 : 3).subscribe(res -> {
            handleStreamInfoResult(res);
        }, throwable -> {
            handleStreamInfoError(throwable);
        });
    }

    /**
     * 直播结果处理
     */
    private void handleStreamInfoResult(RestCodeResponse response) {
        // Either a non-200 code or an empty data body counts as failure and leaves rtmpUrl
        // unchanged, so preview taps keep showing the empty-URL toast.
        if (response.getCode() != 200 || response.getData() == null) {
            Toaster.show(response.getMessage());
        } else {
            LiveStreamInfoEntry streamInfoEntry = (LiveStreamInfoEntry) response.getData();
            rtmpUrl = streamInfoEntry.getRtmpDefaultSourceUrl();
        }
        dismissLoadDialog();//网络请求结束
    }

    /**
     * 直播结果处理异常
     */
    private void handleStreamInfoError(Throwable throwable) {
        // Closes the dialog opened in initData and asks the user to go back and retry.
        dismissLoadDialog();//网络请求结束
        Toaster.show("获取拉流地址失败，请返回重试");
    }

    /**
     * 修改价格
     */
    private void updateSchedulePrice( int position, String content) {

        // The price is sent as entered, and the row's schedule value is parsed as a long. On
        // success handlePriceResult updates the row and saves the whole plan.
        String price = content;
        ScheduleService.getInstance().setScheduleConfigPrice(price, Long.parseLong(adapter.getData().get(position).getSchedule())).subscribe(response -> {
            handlePriceResult(position, price, response);
        }, throwable -> {
            handlePriceError(throwable);
        });
    }

    /**
     * 修改价格
     */
    private void handlePriceResult(int position, String price, net.renleria.pojo.RestCodeResponse response) {
        //保存成功，更改价格，重新缓存数据
        dismissLoadDialog();
        if (response.getCode() == 200) {
            //更改list中数据
            adapter.getData().get(position).setLivePrice(price);
            adapter.notifyItemChanged(position);
            // The full list, including the changed row, is saved as the room's plan.
            savePlan(adapter.getData());
        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * 保存内容
     */
    private void savePlan(List<LiveContentEntry> list) {
        // Posts the whole list with the room id and the fixed value 1. Success and failure are
        // reported only by toast.
        ReplaceSaveLivePlanParam planParam = new ReplaceSaveLivePlanParam(roomId, 1, list);
        LiveService.getInstance().saveLivePlan(GsonUtil.toJson(planParam)).subscribe(response -> {
            if (response.getCode() == 200) {
                Toaster.show("保存成功");
            } else {
                Toaster.show(response.getMessage());
            }
        }, throwable -> {
            Toaster.show("保存内容失败，请稍后重试");
        });
    }

    /**
     * 修改价格错误
     */
    private void handlePriceError(Throwable throwable) {
        //保存失败，提示重试
        dismissLoadDialog();
        Toaster.show(R.string.data_error_try);
    }

    /**
     * 全屏设置
     */
    private void setFullScreen(boolean isFullScreen) {
        // Sets or clears just the FLAG_FULLSCREEN bit in the window attributes and leaves the
        // other flags unchanged.
        if (isFullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Dismisses the preview window and stops its player.
     */
    private void closeFloatingWindow() {
        // Expects floatWindow to be non-null; both callers check before calling.
        floatWindow.dismiss();
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        floatWindow = null;
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatingWindow() {
        // Closing any existing preview first keeps at most one floating window and one player
        // alive.
        if (floatWindow != null) {
            closeFloatingWindow();
        }
        floatWindow = new FloatingWindow();
        View view = createFloatingView();
        // The float sizes are cut to whole pixels here, for example 425.25 becomes 425.
        floatWindow.showFloatingWindowView(this, view, (int) floatWidth, (int) floatHeight, false);
    }
    /**
     * 全屏模式
     */
    private void showLandscapeWindow() {
        // The landscape window is shown with zero width and height and the last argument set to
        // true, unlike the sized floating window.
        landscapeWindow = new FloatingWindow();
        View view_land = createLandscapeView();
        landscapeWindow.showFloatingWindowView(this, view_land, 0, 0, true);
    }

    /**
     * 全屏浮窗
     */
    private void enterFullScreen() {
        // Skips the switch while the activity is finishing, so no window is added to a screen that
        // is closing.
        if (isFinishing()) {
            return;
        }
        setFullScreen(true);
        showLandscapeWindow();
    }
    /**
     * 浮窗声音
     */
    public static boolean isFloatVoiceMuted(LiveReplaceActivity activity) {
        // The static accessors from here on give anonymous listeners access to private state; each
        // setter returns the value it stores.
        return activity.floatVoiceMuted;
    }

    /**
     * 浮窗声音
     */
    public static boolean setFloatVoiceMuted(LiveReplaceActivity activity, boolean floatVoiceMuted) {
        activity.floatVoiceMuted = floatVoiceMuted;
        return floatVoiceMuted;
    }

    /**
     * 全屏声音
     */
    public static boolean isLandscapeVoiceMuted(LiveReplaceActivity activity) {
        return activity.landscapeVoiceMuted;
    }
    /**
     * 浮窗窗口实例
     */
    public static FloatingWindow getFloatWindow(LiveReplaceActivity activity) {
        // Null when no floating preview is showing; listeners check this before dismissing.
        return activity.floatWindow;
    }

    /**
     * 浮窗实例设置
     */
    public static FloatingWindow setFloatWindow(LiveReplaceActivity activity, FloatingWindow floatWindow) {
        activity.floatWindow = floatWindow;
        return floatWindow;
    }
    /**
     * 全屏声音
     */
    public static boolean setLandscapeVoiceMuted(LiveReplaceActivity activity, boolean landscapeVoiceMuted) {
        // Called by the landscape mute toggle after it has changed the stream mute.
        activity.landscapeVoiceMuted = landscapeVoiceMuted;
        return landscapeVoiceMuted;
    }
    /**
     * 视频播放实例
     */
    public static IjkVideoView getVideoView(LiveReplaceActivity activity) {
        // Null between windows; close handlers set it to null after stopping playback.
        return activity.videoView;
    }

    /**
     * 视频实例设置
     */
    public static IjkVideoView setVideoView(LiveReplaceActivity activity, IjkVideoView videoView) {
        activity.videoView = videoView;
        return videoView;
    }
    /**
     * 音频
     */
    public static AudioManager getAudioManager(LiveReplaceActivity activity) {
        // The same AudioManager obtained in initData; the mute toggles use it for STREAM_MUSIC.
        return activity.audioManager;
    }
    /**
     * 全屏窗口实例
     */
    public static FloatingWindow getLandscapeWindow(LiveReplaceActivity activity) {
        // Non-null only while fullscreen is showing, which is how onBackPressed chooses between
        // leaving fullscreen and finishing.
        return activity.landscapeWindow;
    }

    /**
     * 全屏实例设置
     */
    public static FloatingWindow setLandscapeWindow(LiveReplaceActivity activity, FloatingWindow landscapeWindow) {
        activity.landscapeWindow = landscapeWindow;
        return landscapeWindow;
    }
/**
 * 恢复竖屏
 */
public static void restoreFromLandscapeFor(LiveReplaceActivity activity) {
        // Used by both landscape controller buttons to return to the floating preview.
        activity.restoreFromLandscape();
        }
    /**
     * 浮窗
     */
    public static void showFloatingWindowFor(LiveReplaceActivity activity) {
        // Reopens the preview after overlay permission is granted; any existing preview is
        // replaced.
        activity.showFloatingWindow();
    }
    /**
     * 权限获取
     */
    public static boolean requestOverlayPermissionFor(LiveReplaceActivity activity) {
        // Returns true when the settings screen was opened and the caller must wait for
        // onActivityResult.
        return activity.requestOverlayPermission();
    }
    /**
     * 全屏
     */
    public static void enterFullScreenFrom(LiveReplaceActivity activity) {
        // Used by the floating window's full-screen button after it has removed the floating
        // window.
        activity.enterFullScreen();
    }
    /**
     * 修改价格
     */
    public static void updateSchedulePriceFor(LiveReplaceActivity activity, int position, String content) {
        // Same path as the price popup's confirm: it sends the request, then saves the plan on
        // success.
        activity.updateSchedulePrice(position,content);
    }
    /**
     * 替代直播
     */
    public static void requestReplaceLiveFor(LiveReplaceActivity activity) {
        // Called by the replace confirmation popup after it has dismissed itself.
        activity.requestReplaceLive();
    }
    /**
     * 关播
     */
    public static void endLiveFor(LiveReplaceActivity activity) {
        // Called by the end-live confirmation popup; the screen finishes only if the server
        // returns 200.
        activity.requestEndLive();
    }
}
