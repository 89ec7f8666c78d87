/*
 * Drives a live game-statistics screen: a LinearLayout that binds its child views with ButterKnife
 * when inflated, runs a one-second game clock, and forwards taps and dialog choices to a
 * StatisticsPresenter. onFinishInflate binds views and runs initView, which builds the fixed
 * dialogs and the timer. setPresenter must run before taps do anything, and initBalanceDialog must
 * supply the Schedule before the start popup, jump ball dialog or end-game confirm can work. The
 * clock has two sides: a Timer thread posts a tick every second to a main-looper Handler, which
 * advances currentTime only while timeStopped is false. When UDP device info is present the local
 * clock is disabled and updateFullTime drives the time text instead.
 */
package net.renleria.mvp.dataStatistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.Timer;
import java.util.TimerTask;

import net.renleria.assistant.R;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.device.DeviceManager;
import net.renleria.device.UDPSocket;
import net.renleria.dialog.GameGuideDialog;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.bottom.StatisticsBottomView;
import net.renleria.mvp.dataStatistics.gameResult.GameResultActivity;
import net.renleria.mvp.dataStatistics.head.StatisticsHeadView;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.event.ChangeScheduleTabEvent;
import net.renleria.util.AppUtils;
import net.renleria.util.MMKVUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.TimeUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.CircleRelativeLayout;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.dialog.JumpBallDialog;
import net.renleria.view.dialog.OneMessageDialog;
import net.renleria.view.popup.StartSchedulePop;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BaseInterface so a presenter can inject itself through setPresenter and reach this
 * view through getView.
 */
public class DataStatisticsView extends LinearLayout implements BaseInterface {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_time)
    public Button mTvTime;
    @BindView(R.id.upload_lay)
    public LinearLayout uploadLay;
    @BindView(R.id.help_lay)
    public LinearLayout helpLay;
    @BindView(R.id.time_ison)
    public ImageView timeDot;
    @BindView(R.id.left_ll_root)
    public LinearLayout leftLlRoot;
    @BindView(R.id.mLeftRecyclerView)
    public RecyclerView mLeftRecyclerView;
    @BindView(R.id.left_tv_title)
    public TextView leftTvTitle;
    @BindView(R.id.left_tv_none)
    public TextView leftTvNone;
    @BindView(R.id.right_ll_root)
    public LinearLayout rightLlRoot;
    @BindView(R.id.mRightRecyclerView)
    public RecyclerView mRightRecyclerView;
    @BindView(R.id.right_tv_title)
    public TextView rightTvTitle;
    @BindView(R.id.right_tv_none)
    public TextView rightTvNone;
    @BindView(R.id.all_ll_root)
    public LinearLayout allLlRoot;
    @BindView(R.id.mHomeRecyclerView)
    public RecyclerView mHomeRecyclerView;
    @BindView(R.id.home_tv_title)
    public TextView homeTvTitle;
    @BindView(R.id.home_tv_none)
    public TextView homeTvNone;
    @BindView(R.id.mAwayRecyclerView)
    public RecyclerView mAwayRecyclerView;
    @BindView(R.id.away_tv_title)
    public TextView awayTvTitle;
    @BindView(R.id.away_tv_none)
    public TextView awayTvNone;
    @BindView(R.id.ll_shadow)
    public LinearLayout llShadow;
    @BindView(R.id.time_linearlayout)
    public LinearLayout mTimeLayout;
    @BindView(R.id.background_view)
    public RelativeLayout mBackground;
    @BindView(R.id.ll_ball_tip)
    public LinearLayout mLlBallTip;
    @BindView(R.id.ll_ball_triangle)
    public LinearLayout mLlBallTriangle;
    @BindView(R.id.iv_device)
    public ImageView ivDevice;
    /**
     * Must be an Activity, in fact an AppCompatActivity, because initView and the navigation and
     * popup handlers cast it.
     */
    private Context context;
    /**
     * Null until initBalanceDialog runs; updateTeamNameStyle and updateTeamBall return early while
     * it is null.
     */
    private Schedule schedule;
    private OneMessageDialog balanceDialog, ignoreSyncDialog;
    private CustomProgressDialog progressDialog;
    private StartSchedulePop startPop;
    private GameGuideDialog guideDialog;
    /**
     * Created once in initView as a daemon Timer, so it does not keep the process alive; destroy
     * cancels it and sets it to null.
     */
    private Timer timer;
    private OneMessageDialog scorecardDialog;
    public OneMessageDialog endGameDialog;
    private JumpBallDialog jumpBallDialog;
    private StatisticsPresenter presenter;
    /**
     * Elapsed game seconds: each timer tick adds one while the clock runs, and recordBallResult,
     * finishSchedule and the start event all read it.
     */
    private Integer currentTime = 0;
    /**
     * Starts true, so ticks do nothing until the start popup, startTime or a tap on the time
     * button clears it.
     */
    private boolean timeStopped = true;
    @BindView(R.id.data_statistics_head_view)
    public StatisticsHeadView mHeadView;
    @BindView(R.id.panel_action_ll_ball)
    public LinearLayout mLlBall;
    @BindView(R.id.rel_home_ball)
    public CircleRelativeLayout mRelHomeBallView;
    @BindView(R.id.rel_away_ball)
    public CircleRelativeLayout mRelAwayBallView;
    @BindView(R.id.panel_iv_away_ball)
    public ImageView mPanelIvAwayBall;
    @BindView(R.id.panel_iv_home_ball)
    public ImageView mPanelIvHomeBall;
    @BindView(R.id.recycler_away_pss)
    public RecyclerView mAwayPlayers;
    @BindView(R.id.btn_add_new_away_player)
    public View mAddAwayPlayerView;

    @BindView(R.id.recycler_home_pss)
    public RecyclerView mHomePlayers;
    @BindView(R.id.btn_add_new_home_player)
    public View mAddHomePlayerView;
    @BindView(R.id.data_statistics_bottom_view)
    public StatisticsBottomView mBottomView;
    @BindView(R.id.panel_action_recycler)
    public RecyclerView mPanelRecycler;

    /**
     * Bound to the main looper because the TimerTask runs on the Timer's own thread and must not
     * touch views. A stopped tick clears the dot animation instead of counting, so the blinking
     * stops within about a second of a pause.
     */
    private Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!timeStopped) {
                    currentTime++;
                    updateTimeDisplay();
                } else {
                    timeDot.clearAnimation();
                }
            }
        }
    };
    /**
     * Does no UI work itself; it only posts a fresh what=1 message each time the Timer fires.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            timeHandler.sendMessage(message);
        }
    };

    public DataStatisticsView(Context context) {
        super(context);
        this.context = context;
    }

    public DataStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds the dialogs that do not depend on the schedule; initView calls it once. The end-game
     * confirm branches on DataStatisticsActivity.dataType: 1 finishes the current part at
     * currentTime, shows the progress dialog and asks the presenter to check end sync; 3 finishes
     * the part and the team training; any other value calls presenter.finish.
     */
    private void initDialogs() {
        progressDialog = CustomProgressDialog.createDialog(context,false);
        progressDialog.setMessage(context.getString(R.string.title_alert_upload));
        scorecardDialog = new OneMessageDialog(context, context.getString(R.string.message_alert_finish_game_scorecard), "结束", "取消");
        endGameDialog = new OneMessageDialog(context, "确定结束比赛吗？", "结束", "取消");
        endGameDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                // With no presenter the whole confirm is skipped, including the tab-change event
                // posted at the end.
                if (presenter == null) {
                    return;

                }
                // Reads the schedule, so initBalanceDialog must have run before the user can
                // confirm.
                int part = schedule.getNowPart();
                if (DataStatisticsActivity.dataType == 1) {
                    presenter.finishSchedule(part, currentTime);
                    progressDialog.setMessage(context.getString(R.string.text_finish_game));
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    presenter.toCheckEndSyncData();

                } else if (DataStatisticsActivity.dataType == 3) {
                    progressDialog.show();
                    presenter.finishSchedule(part, currentTime);
                    presenter.finishTeamTrain();
                } else {
                    presenter.finish();
                }
                // Posted on every confirm path that gets past the presenter check, whatever
                // dataType is.
                EventBus.getDefault().post(new ChangeScheduleTabEvent(1));
            }

            @Override
            public void negativeClick() {

            }
        });
        // The scorecard confirm only opens endGameDialog, so that route asks the user twice before
        // the game ends.
        scorecardDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                endGameDialog.show();
            }

            @Override
            public void negativeClick() {

            }
        });
        //忽略同步数据的提醒
        ignoreSyncDialog = new OneMessageDialog(context,
                context.getString(R.string.ignore_data_hint),
                context.getString(R.string.force_ignore),
                context.getString(R.string.next_upload));
        // Confirming forces an upload through the presenter; the negative button does nothing.
        ignoreSyncDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                if (presenter == null) {
                    return;
                }
                presenter.toUpload();
            }

            @Override
            public void negativeClick() {

            }
        });
    }

    /**
     * Runs from onFinishInflate after binding, because it reads bound fields. It makes the toolbar
     * the support action bar, which needs an AppCompatActivity context.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        uploadLay.setVisibility(VISIBLE);
        helpLay.setVisibility(VISIBLE);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        mTvTime.setTypeface(TypefaceUtil.get(context, "futura_condensed.otf"));
        toolbar.setNavigationOnClickListener(v -> {
            onNavigationClick(v);
        });

        updateAdminButtons();

        mTimeLayout.setVisibility(VISIBLE);
        initDialogs();

        // The null check keeps an existing Timer from being replaced if initView runs again.
        if (null == timer) {
            timer = new Timer(true);
        }
    }

    /**
     * Stops the clock before finishing the Activity so a pending tick cannot advance it.
     */
    private void onNavigationClick(View v) {
        timeStopped = true;
        ((Activity) context).finish();
    }

    /**
     * Set as the jump ball dialog's callback: it records which team won the jump ball at
     * currentTime, then restyles the team names. Does nothing when no presenter is set.
     */
    private void recordBallResult(Boolean isHome) {
        if (null != presenter) {
            presenter.recordBall(isHome, currentTime);
            updateTeamNameStyle(isHome);
        }
    }

    /**
     * Changes visibility only when manage-league info exists; otherwise the add-player buttons
     * keep their layout defaults.
     */
    private void updateAdminButtons() {
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
            if (AdminTypeUtils.isLeagueAdmin(LeagueManageHelper.getInstance().getManageLeagueInfoModel().getAdminType())) {
                mAddHomePlayerView.setVisibility(VISIBLE);
                mAddAwayPlayerView.setVisibility(VISIBLE);
            } else {
                mAddHomePlayerView.setVisibility(GONE);
                mAddAwayPlayerView.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds a new alpha blink each call, 0.1 to 1.0 over 500 ms and back, repeating forever.
     * Because each running tick calls this, the animation restarts every second.
     */
    private void updateTimeDisplay() {
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        timeDot.setAnimation(animation);
        animation.start();
        mTvTime.setText(AppUtils.getTimeString(currentTime));
    }

    /**
     * Opens the dialog only if it is not already shown, but sets the listener either way, so an
     * open dialog still reports to recordBallResult.
     */
    private void prepareJumpBall() {
        if (null != jumpBallDialog && !jumpBallDialog.isShown()) {
            jumpBallDialog.showJumpDialog();
        }
        if (null != jumpBallDialog) {
            jumpBallDialog.setOnJumpClckListener(this::recordBallResult);
        }
    }

    /**
     * startPop is built in initBalanceDialog, which must run first. Outside taps do not dismiss
     * the popup, and Back finishes the Activity and consumes the event.
     */
    private void showStartSchedulePop() {
        if (null == startPop || !startPop.isShow()) {
            new XPopup.Builder(context).dismissOnTouchOutside(false).setPopupCallback(new SimpleCallback() {
                @Override
                public boolean onBackPressed(BasePopupView popupView) {
                    ((Activity) context).finish();
                    return true;
                }
            }).asCustom(startPop).show();
        }
    }

    /**
     * Does nothing until both the schedule and the presenter are set.
     */
    private void updateTeamNameStyle(Boolean isHomeTeam) {
        if(schedule==null){return;}
        if (null != presenter) {
            presenter.setTeamNameStyle(isHomeTeam);
        }
    }

    /**
     * Same guards as updateTeamNameStyle; it is called only from the ball buttons after the device
     * command is sent.
     */
    private void updateTeamBall(Boolean isHomeTeam) {
        if(schedule==null){return;}
        if (null != presenter) {
            presenter.updateTeamBall(isHomeTeam);
        }
    }

    /**
     * Lets outside code set the clock value; it also restarts the dot blink.
     */
    public void dealWithNowTime(int time) {
        currentTime = time;
        updateTimeDisplay();
    }

    /**
     * Cancels the task and the timer, then drops both. It must be called only once, since a second
     * call would dereference the nulled task.
     */
    public void destroy() {
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
        timer = null;
        dismissDialog();
    }

    /**
     * Closes only the guide dialog; the other dialogs are left as they are.
     */
    public void dismissDialog() {
        if (null != guideDialog && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }

    public int getCurrentTime() {
        return currentTime;
    }

    /**
     * Main setup step for a schedule. It stores the schedule, picks the low-balance message by
     * statistics type, builds the start popup, the jump ball dialog with both teams' colours and
     * names, and a guide dialog whose callback opens the start popup. It then sets the tip and
     * ball-panel visibility from saved flags and device state.
     */
    public void initBalanceDialog(Schedule schedule) {
        this.schedule = schedule;
        // getStatisticsType must not be null; "detail" picks the detailed message, and any other
        // value picks the standard one.
        if (schedule.getStatisticsType().equals("detail")) {
            balanceDialog = new OneMessageDialog(context, context.getResources().getString(R.string.lack_balance),
                    context.getResources().getString(R.string.go_pay_recharge),
                    context.getResources().getString(R.string.renleria_common_cancel_text));
        } else {
            balanceDialog = new OneMessageDialog(context, context.getResources().getString(R.string.standard_lack_balance),
                    context.getResources().getString(R.string.go_pay_recharge),
                    context.getResources().getString(R.string.renleria_common_cancel_text));

        }
        balanceDialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                if (presenter == null) {
                    return;
                }
                presenter.toBuy();
            }

            @Override
            public void negativeClick() {

            }
        });
        // Start order: mark the schedule "on", let the clock run, save a "start" event for the
        // current part at currentTime, then ask for the jump ball.
        startPop = new StartSchedulePop(context) {
            @Override
            public void onClickStart() {
                if (null != presenter) {
                    presenter.updateScheduleStatus("on");
                }
                timeStopped = false;
                ModelFactory.getInstance().getStatisticsModel().insertStartOrFinishPart("start", null, DataStatisticsView.this.schedule.getNowPart(), currentTime);
                prepareJumpBall();
            }
        };
        jumpBallDialog = new JumpBallDialog(context, schedule.getTeamColorResInt(true), schedule.getTeamColorResInt(false),
                schedule.getHomeTeamName(), schedule.getAwayTeamName(), schedule.getHomeTeamColor(), schedule.getAwayTeamColor(), true);
        guideDialog = new GameGuideDialog(context, () -> showStartSchedulePop());

        if (MMKVUtil.getBoolean("hide_ball_exchange_tip")) {
            mLlBallTip.setVisibility(GONE);
            mLlBallTriangle.setVisibility(GONE);
        } else {
            mLlBallTip.setVisibility(VISIBLE);
            mLlBallTriangle.setVisibility(VISIBLE);
        }
        // Example: device info present and "data_model_t" false shows the device icon and the ball
        // panel with team colours; every other combination hides both.
        if(UDPSocket.getInstance().getWifiDeviceInfoData()!=null){
            if(!MMKVUtil.getBoolean("data_model_t")){
                ivDevice.setVisibility(VISIBLE);
                mLlBall.setVisibility(VISIBLE);
                mRelHomeBallView.setColor(schedule.getTeamColorInt(true));
                mRelAwayBallView.setColor(schedule.getTeamColorInt(false));
            }else{
                ivDevice.setVisibility(GONE);
                mLlBall.setVisibility(GONE);
            }
        }else {
            ivDevice.setVisibility(GONE);
            mLlBall.setVisibility(GONE);
        }
    }

    /**
     * Uses the local clock only when there is no Wi-Fi device info. Without a schedule it enables
     * the time button and returns without loading a time. The timer fires after one second and
     * then every second, but counting waits for timeStopped to be cleared.
     */
    public void initTime() {
        if (UDPSocket.getInstance().getWifiDeviceInfoData()==null) {
            timeDot.setVisibility(VISIBLE);
            mTvTime.setEnabled(true);
            if (null == schedule) {
                return;
            }
            currentTime = schedule.getNowTime();
            mTvTime.setText(AppUtils.getTimeString(currentTime));
            // Timer.schedule throws if this task was already scheduled or the timer was cancelled;
            // the catch only prints it, so a second initTime leaves the first schedule running.
            try {
                timer.schedule(timerTask, 1000, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            timeDot.setVisibility(GONE);
            mTvTime.setEnabled(false);
        }
    }


    /**
     * Every tap is ignored until a presenter is set, including taps that only hide overlays.
     */
    @OnClick({R.id.upload_lay, R.id.help_lay, R.id.background_view, R.id.toolbar, R.id.tv_time, R.id.ll_shadow, R.id.ll_ball_tip, R.id.rel_home_ball, R.id.rel_away_ball})
    public void onClick(View view) {
        if (this.presenter == null) {
            return;

        }
        switch (view.getId()) {
            case R.id.background_view:
            case R.id.toolbar:
                mBackground.setVisibility(GONE);
                break;
            case R.id.upload_lay:
                mBackground.setVisibility(GONE);
                // Upload pauses the clock first. dataType 1 uploads right away under the progress
                // dialog, 3 goes straight to the end-game confirm, and any other value goes
                // through the scorecard dialog first.
                timeStopped = true;
                if (DataStatisticsActivity.dataType == 1) {
                    if (progressDialog != null) {
                        progressDialog.show();

                    }
                    presenter.toUpload();
                } else if (DataStatisticsActivity.dataType == 3) {
                    endGameDialog.show();
                } else {
                    scorecardDialog.show();
                }
                break;
            case R.id.help_lay:
                mBackground.setVisibility(GONE);
                timeStopped = true;
                presenter.toHelp();
                break;
            case R.id.ll_shadow:
                leftLlRoot.setVisibility(GONE);
                rightLlRoot.setVisibility(GONE);
                allLlRoot.setVisibility(GONE);
                llShadow.setVisibility(GONE);
                break;
            case R.id.ll_ball_tip:
                // Saving the flag makes initBalanceDialog hide the tip on later screens too.
                MMKVUtil.put("hide_ball_exchange_tip", true);
                mLlBallTip.setVisibility(GONE);
                mLlBallTriangle.setVisibility(GONE);
                break;

            case R.id.tv_time:
                mBackground.setVisibility(GONE);
                // Toggles pause and resume; the button is enabled only when no device is
                // connected, so this never fights the device clock.
                timeStopped = !timeStopped;
                break;

            case R.id.rel_home_ball:
                // Acts only while device info is present. It sends the home command, shows the
                // home ball icon in black when the home colour is "white" and in white otherwise,
                // clears the away icon, then updates the ball owner.
                if(UDPSocket.getInstance().getWifiDeviceInfoData()!=null){
                    mBackground.setVisibility(GONE);
                    UDPSocket.getInstance().sendMessage(DeviceManager.types("1","10","57"));
                    if(schedule!=null&&schedule.getHomeTeamColor().equals("white")){
                        mPanelIvHomeBall.setImageResource(R.drawable.icon_home_ball_black);
                    }else{
                        mPanelIvHomeBall.setImageResource(R.drawable.icon_home_ball_white);
                    }
                    mPanelIvAwayBall.setImageResource(R.drawable.icon_away_ball_trans);
                    updateTeamBall(true);
                }
                break;
            case R.id.rel_away_ball:
                // Mirror of the home case with command "2" and the icon roles swapped.
                if(UDPSocket.getInstance().getWifiDeviceInfoData()!=null){
                    mBackground.setVisibility(GONE);
                    UDPSocket.getInstance().sendMessage(DeviceManager.types("2","10","57"));
                    if(schedule!=null&&schedule.getAwayTeamColor().equals("white")){
                        mPanelIvAwayBall.setImageResource(R.drawable.icon_away_ball_black);
                    }else{
                        mPanelIvAwayBall.setImageResource(R.drawable.icon_away_ball_white);
                    }
                    mPanelIvHomeBall.setImageResource(R.drawable.icon_home_ball_trans);
                    updateTeamBall(false);
                }
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void recordTime() {
        // currentTime is a boxed Integer, hence the null check before handing it to the presenter.
        if (null != presenter && null != currentTime) {
            presenter.updateTime(currentTime);
        }
    }

    public void removeWait() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter that is not a StatisticsPresenter fails with a ClassCastException here.
        this.presenter = (StatisticsPresenter) presenter;
    }

    public void showBalanceDialog() {
        KLog.e(">>>       removeWait   showBalanceDialog  >>>");

        // Closes the progress dialog first, so the balance prompt is not hidden behind it; nothing
        // shows if initBalanceDialog never ran.
        removeWait();
        if (balanceDialog != null) {
            balanceDialog.show();
        }
    }

    /**
     * If the guide is already open, nothing happens. On the first visit the saved guide flag is
     * cleared, so the guide shows only once, and its callback then opens the start popup; later
     * visits open the start popup directly. guideDialog must already exist, since the second
     * branch uses it without a null check.
     */
    public void showBallDialog() {

        if (null != guideDialog && guideDialog.isShowing()) {

            return;
        }

        if (SharedPreferencesUtil.isDataStatisticsGuideShow(context)) {
            SharedPreferencesUtil.hideDataStatisticsGuide(context);
            if(guideDialog.isShowing())
                return;
            guideDialog.showDialog();
        } else {
            showStartSchedulePop();
        }
    }

    public void showIgnoreSyncDialog() {
        if (ignoreSyncDialog != null) {
            ignoreSyncDialog.show();
        }

    }

    public void showSuccessDialog() {
        KLog.e(">>>       removeWait   showSuccessDialog    >>>");

        removeWait();
        // Needs the schedule to be set; it opens the result screen for this schedule with the
        // "end" mode.
        context.startActivity(GameResultActivity.newIntent(context, schedule.getScheduleId(), "end"));
    }

    public void startTime() {
        timeStopped = false;
    }

    public void stopTime() {
        timeStopped = true;
    }

    /**
     * Uses the same device rule as initTime, for when a device connects or disconnects. It only
     * switches views and does not start or stop the timer.
     */
    public void updateDeviceIcon() {
        if(UDPSocket.getInstance().getWifiDeviceInfoData()!=null){
            ivDevice.setVisibility(VISIBLE);
            timeDot.setVisibility(GONE);
            mTvTime.setEnabled(false);
        }else{
            ivDevice.setVisibility(GONE);
            timeDot.setVisibility(VISIBLE);
            mTvTime.setEnabled(true);
        }
    }

    /**
     * fullTime is in milliseconds. Example: 45000 is under 60000, so the text uses
     * R.color.color_FF6633 and TimeUtil.getFullTime gets 45.0; 90000 gives white text and 90.0.
     */
    public void updateFullTime(long fullTime) {
        if(mTvTime!=null){
            if( fullTime<60000){
                mTvTime.setTextColor(AppUtils.getColor(R.color.color_FF6633));
            }else{
                mTvTime.setTextColor(AppUtils.getColor(R.color.colorWhite));
            }
            mTvTime.setText(TimeUtil.getFullTime(fullTime/1000.0));
        }
    }

    public void updateFullVisible(boolean visible) {
        if(mTvTime!=null){
            // INVISIBLE keeps the time button's space in the layout, so nearby views do not shift.
            mTvTime.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
