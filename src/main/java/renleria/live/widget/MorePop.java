/*
 * A drawer popup of live-room settings whose rows are shown or hidden by three mode flags, with
 * each action handed to an abstract method that a subclass implements. initPopupContent binds the
 * views and sets which rows are visible. It then fetches the room detail, if no fetch has yet
 * succeeded, to set the all-user mute switch, and wires the rows to onClick and the switches to
 * their callbacks. Every switch listener ignores changes not made by a press, so setting the
 * switch from the fetched detail sends no request. updateRedDot and updateResolutionStr act on
 * views bound in initPopupContent and do nothing before it has run.
 */
package renleria.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.DrawerPopupView;

import net.renleria.assistant.R;

import renleria.live.entry.LiveRoomEntry;
import renleria.live.manager.LiveManager;
import renleria.live.manager.LiveService;

/***
 *  更多弹窗
 */
public abstract class MorePop extends DrawerPopupView implements View.OnClickListener {

    /**
     * Zero is treated as no room: getRoomDetail and the mute switch both skip their requests when
     * roomId is 0.
     */
    private int roomId;
    /**
     * Read only when neither multiMode nor liveStatistics is set; constructors that omit it leave
     * it true.
     */
    private boolean basketMode = true;
    private boolean multiMode = false;
    /**
     * Without multiMode, this takes precedence over basketMode: the mic row is hidden and the
     * resolution row is shown.
     */
    private boolean liveStatistics;
    /**
     * Set only after a detail load succeeds, so every later call to initPopupContent() fetches again until one
     * does.
     */
    private boolean detailLoaded;
    private Switch allUserNoSpeakSwitch;

    /**
     * Leaves basketMode true and multiMode false, so the basket layout applies unless
     * liveStatistics is set.
     */
    public MorePop(@NonNull Context context,
                   int roomId,
                   boolean liveStatistics) {
        super(context);
        this.roomId = roomId;
        this.liveStatistics = liveStatistics;
    }

    /**
     * The third argument here is liveStatistics, while in the five-argument constructor it is
     * multiMode; swapping them silently changes the layout.
     */
    public MorePop(@NonNull Context context,
                   int roomId,
                   boolean liveStatistics,
                   boolean basketMode) {
        super(context);
        this.roomId = roomId;
        this.liveStatistics = liveStatistics;
        this.basketMode = basketMode;
    }

    public MorePop(@NonNull Context context,
                   int roomId,
                   boolean multiMode,
                   boolean liveStatistics,
                   boolean basketMode) {
        super(context);
        this.roomId = roomId;
        this.multiMode = multiMode;
        this.liveStatistics = liveStatistics;
        this.basketMode = basketMode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_more;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        // 摄像头切换
        RelativeLayout rel_switchCamera = findViewById(R.id.pop_more_rel_camera);
        // 时间设置
        Switch switchMatchTiming = findViewById(R.id.pop_more_switch_matchTiming);
        allUserNoSpeakSwitch = findViewById(R.id.pop_more_switch_allUserNoSpeak);
        RelativeLayout rel_durationSetting = findViewById(R.id.pop_more_rel_durationSetting);
        RelativeLayout rel_comment = findViewById(R.id.pop_more_rel_comment);
        // 意见反馈
        RelativeLayout rel_feedback = findViewById(R.id.pop_more_rel_feedback);
        // 比赛直播数据
        RelativeLayout rel_liveData = findViewById(R.id.pop_more_rel_liveData);
        RelativeLayout rel_mic = findViewById(R.id.pop_more_rel_switch_mic);
        // 远程对讲
        Switch switchMic = findViewById(R.id.pop_more_switch_mic);
        // 切换分辨率
        RelativeLayout rel_resolution = findViewById(R.id.pop_more_rel_resolution);
        // These views are fields so updateRedDot and updateResolutionStr can reach them. They stay
        // null until initPopupContent() has run.
        resolutionRedDot = findViewById(R.id.pop_more_resolution_redDot);
        tvResolution = findViewById(R.id.pop_more_tv_resolution);

        // 播报设置
        RelativeLayout rel_notice = findViewById(R.id.pop_more_rel_notice);
        RelativeLayout rel_barrage = findViewById(R.id.pop_more_rel_barrage);
        switchBarrage = findViewById(R.id.pop_more_switch_barrage);

        // 推流状态
        RelativeLayout rel_pushStatus = findViewById(R.id.pop_more_rel_pushStatus);

        // 判断是否多推流直播模式 ,多推流拓展功能支持，单机正常模式不显示
        if (multiMode) {
            // Multi mode shows every optional row, including push status, and fills in the current
            // resolution label.
            rel_mic.setVisibility(View.VISIBLE);
            rel_resolution.setVisibility(View.VISIBLE);
            tvResolution.setText(getResolutionStr());
            // 播报设置
            rel_notice.setVisibility(View.VISIBLE);
            rel_barrage.setVisibility(View.VISIBLE);
            // 推流设置
            rel_pushStatus.setVisibility(View.VISIBLE);
        } else {
            // Outside multi mode the push-status row is always hidden; for example,
            // liveStatistics=true with basketMode=false still hides the mic row, and leaves the
            // notice and barrage rows as the layout defines them.
            rel_pushStatus.setVisibility(View.GONE);

            if (liveStatistics) {
                rel_mic.setVisibility(View.GONE);
                rel_resolution.setVisibility(View.VISIBLE);
                tvResolution.setText(getResolutionStr());
            } else {
                // The resolution row is hidden in both branches; only the mic, notice and barrage
                // rows depend on basketMode.
                if (basketMode) {
                    rel_mic.setVisibility(View.GONE);
                    rel_notice.setVisibility(View.GONE);
                    rel_barrage.setVisibility(View.GONE);
                } else {
                    rel_mic.setVisibility(View.VISIBLE);
                    rel_notice.setVisibility(View.VISIBLE);
                    rel_barrage.setVisibility(View.VISIBLE);
                }
                rel_resolution.setVisibility(View.GONE);
            }
        }

        // Runs after allUserNoSpeakSwitch is bound, so the async callback can find it.
        if (!detailLoaded) {
            getRoomDetail();
        }

        rel_switchCamera.setOnClickListener(this);
        rel_durationSetting.setOnClickListener(this);
        rel_comment.setOnClickListener(this);
        rel_feedback.setOnClickListener(this);
        rel_liveData.setOnClickListener(this);
        rel_resolution.setOnClickListener(this);
        rel_notice.setOnClickListener(this);
        rel_pushStatus.setOnClickListener(this);
        // isPressed is true only during a user touch, so a programmatic setChecked, such as the
        // one in getRoomDetail, returns here without calling switchMic.
        switchMic.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            switchMic(b);
        });
        switchBarrage.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            switchBarrage(b);
        });
        switchMatchTiming.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            // The switch and the duration row are passed along so the implementation can change
            // either of them.
            matchTiming(b, switchMatchTiming, rel_durationSetting);
        });

        allUserNoSpeakSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!compoundButton.isPressed()) {
                return;
            }
            // With roomId 0 the switch only flips its own checked state and no request is sent;
            // the completion callback does nothing.
            if (roomId != 0) {
                LiveManager.getInstance().allSwitchSpeak(roomId, b, () -> {

                });
            }
        });
    }

    /**
     * 麦克风
     * @param isOpen
     */
    public abstract void switchMic(boolean isOpen);

    /**
     * 弹幕
     * @param isOpen
     */
    public abstract void switchBarrage(boolean isOpen);

    /**
     * 定时开关
     * @param isOpen
     */
    public abstract void matchTiming(boolean isOpen, Switch switchMatchTiming, View newLayout);

    @Override
    public void onClick(View v) {
        // Routes each row click to its abstract action; any id not listed falls to the default and
        // is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.pop_more_rel_comment: {
                comment();
            }
            break;
            case R.id.pop_more_rel_durationSetting: {
                durationSetting();
            }
            break;
            case R.id.pop_more_rel_liveData: {
                liveData();
            }
            break;
            case R.id.pop_more_rel_feedback: {
                feedback();
            }
            break;
            case R.id.pop_more_rel_pushStatus: {
                pushStatus();
            }
            break;
            case R.id.pop_more_rel_resolution: {
                exchangeResolution();
            }
            break;
            case R.id.pop_more_rel_camera: {
                // Camera and notice actions run only after the dismiss finishes, while the other
                // actions run with the popup still open.
                dismissWith(() -> {
                    switchCamera();
                });

            }
            break;
            case R.id.pop_more_rel_notice: {
                dismissWith(() -> {
                    notice();
                });

            }
            break;
            default:
                break;
        }
    }

    /**
     * 视频质量切换
     */
    public abstract void exchangeResolution();

    /**
     * 摄像头前后切换
     */
    public abstract void switchCamera();

    /**
     * 直播数据弹窗
     */
    public abstract void liveData();

    /**
     * 直播设置弹窗
     */
    public abstract void pushStatus();

    /**
     * 意见反馈
     */
    public abstract void feedback();

    /**
     * 直播计时弹窗
     */
    public abstract void durationSetting();

    /**
     * 全场评论弹窗
     */
    public abstract void comment();

    /**
     * 操作提示
     */
    public abstract void notice();

    // 直播质量 小红点提示
    private View resolutionRedDot;

    /**
     * 更新提示
     */
    public void updateRedDot(boolean show) {
        // Null until initPopupContent has run, so a call before that is dropped.
        if (resolutionRedDot != null) {
            resolutionRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    // 弹幕开关
    private Switch switchBarrage;
    // 修改直播清晰度
    private TextView tvResolution;

    /**
     * 更新清晰度文字
     */
    public void updateResolutionStr() {
        // This may be called before the views are bound, and then it leaves the text unset. initPopupContent()
        // fills it in on its own.
        if (tvResolution != null) {
            tvResolution.setText(getResolutionStr());
        }
    }

    private String getResolutionStr() {
        // A static value shared through LiveManager. 1 and 2 map to their own labels, and any
        // other value, including 0, gets the default label.
        int resolutionType = LiveManager.resolutionType;// 0.超清 1.标清 2.高清
        switch (resolutionType) {
            case 1:
                return "标清";
            case 2:
                return "高清";
            default:
                return "超清";
        }
    }

    /**
     * The request is async. The switch is updated only for code 200 with non-null data, and errors
     * are only printed. In every other case detailLoaded stays false, so the next initPopupContent
     * fetches again.
     */
    private void getRoomDetail() {
        if (roomId != 0) {
            LiveService.getInstance().getRoomDetail(roomId)
                    .subscribe(response -> {
                        if (response.getCode() == 200) {
                            if (response.getData() != null) {
                                if (allUserNoSpeakSwitch != null) {
                                    // Inverted: a room whose message switch is on shows the
                                    // all-user mute switch as off, and the reverse.
                                    allUserNoSpeakSwitch.setChecked(!(((LiveRoomEntry) response.getData()).isMessageSwitch()));
                                    detailLoaded = true;
                                }

                            }
                        }
                    }, Throwable::printStackTrace);
        }
    }

}
