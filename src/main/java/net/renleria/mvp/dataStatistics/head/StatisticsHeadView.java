/*
 * Header view for a statistics screen: it shows the current part, team names and colours, scores,
 * fouls and pauses, and lets the user pick the home or away team. Part changes come from swipes on
 * the part bar or the arrow buttons and funnel into applyPart. applyPart updates the label,
 * notifies the presenter, pushes the part to the server when it passes the schedule's stored part,
 * and sends it to a UDP scoreboard device when one is known. setTeamInfo sends only changed counts
 * to that device, posts a SocketLiveRecordEntry on EventBus and refreshes the text. setSchedule
 * and setPresenter are expected before initPart, since most paths read schedule and route work
 * through presenter.
 */
package net.renleria.mvp.dataStatistics.head;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;

import net.renleria.assistant.R;
import net.renleria.device.DeviceManager;
import net.renleria.device.UDPSocket;
import net.renleria.framework.utils.KLog;
import net.renleria.java_websocket.param.SocketLiveRecordEntry;
import net.renleria.model.ChangePartParam;
import net.renleria.mvp.base.BaseInterface;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.model.MatchRules;
import net.renleria.util.AppUtils;
import net.renleria.util.CLog;
import net.renleria.util.GsonUtil;
import net.renleria.util.MMKVUtil;
import net.renleria.util.StringUtil;
import net.renleria.util.TypefaceUtil;
import net.renleria.view.dialog.OneMessageDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Implementing BaseInterface lets a presenter be attached through setPresenter and the view be
 * fetched through getView.
 */
public class StatisticsHeadView extends LinearLayout implements  BaseInterface {

    /**
     * Negative sentinel ids stored in choiceId and handed to presenter.setChoiceId when a whole
     * team is selected instead of a player; unSelect compares choiceId against them.
     */
    public static final Long HOME_TEAM_ID = -1L;
    public static final Long AWAY_TEAM_ID = -2L;
    private StatisticsHeadPresenter presenter;
    private Context context;
    /**
     * Starts at 0, which matches neither sentinel, so unSelect(false) changes nothing until a team
     * block has been tapped.
     */
    private long choiceId = 0L; //用来记录球员或主客队id
    /**
     * Set in onClick before unSelect(true), so it is the side just tapped when the presenter
     * recolours player items.
     */
    private boolean isHomeSelected;
    private Schedule schedule;
    private String dialogMessage;
    private OneMessageDialog dialog;
    @BindView(R.id.tv_part_lay)
    public LinearLayout mPartContent;
    @BindView(R.id.tv_part)
    public TextView mTvPartName;
    @BindView(R.id.tv_part_layout)
    public LinearLayout mPartLayout;

    @BindView(R.id.tv_home_team_name)
    public TextView mHomeTeamName;
    @BindView(R.id.tv_away_teamname)
    public TextView mAwayTeamName;

    @BindView(R.id.home_team_color)
    public RelativeLayout mHomeTeamColor;
    @BindView(R.id.away_team_color)
    public RelativeLayout mAwayTeamColor;

    @BindView(R.id.tv_score_away)
    public TextView mTvAwayTotalScore;
    @BindView(R.id.tv_score_home)
    public TextView mTvHomTotalScore;


    @BindView(R.id.tv_home_foul)
    public TextView mTvHomeFoulNum;
    @BindView(R.id.tv_away_foul)
    public TextView mTvAwayFoulNum;


    @BindView(R.id.tv_home_pause)
    public TextView mTvHomePauseNum;
    @BindView(R.id.tv_away_pause)
    public TextView mTvAwayPauseNum;
    @BindView(R.id.iv_home_ball)
    public ImageView mIvHomeBall;
    @BindView(R.id.iv_away_ball)
    public ImageView mIvAwayBall;

    public StatisticsHeadView(Context context) {
        super(context);
        this.context = context;
    }

    public StatisticsHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * One-based part number. Toasts treat 1 to 4 as quarters and higher values as overtime periods
     * (5 is overtime 1); applyPart only accepts 1 to 10.
     */
    private Integer nowPart = 0;

    /**
     * Adopts the schedule's stored part; 0 means play has not started, so it becomes part 1 and is
     * persisted. Does nothing while schedule is null, and needs onFinishInflate to have bound the
     * label.
     */
    public void initPart() {
        if (schedule != null) {
            nowPart = schedule.getNowPart();
            if (nowPart == 0) {
                nowPart = 1;
                recordSchedulePart();
            }
            updateCurrentPart();
            mTvPartName.setText(StringUtil.getChineNum(nowPart, schedule.getMatchFormat().equals("3VS3")));
            // The part is mirrored to the scoreboard only when UDPSocket holds device info.
            if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
                sendPartMessage();
            }
        }
    }

    // Swiping the part bar left goes to the previous part, swiping right to the next one
    private View.OnTouchListener partTouchListener = new View.OnTouchListener() {
        // Recomputed on each ACTION_DOWN as a third of the view width; for a 300px view a finger
        // must travel more than 100px from the down point to count as a swipe.
        private int touchSlop = 0;
        private float downRawX = 0f;
        private boolean movedLeft = false;
        private boolean movedRight = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touches on the outer part layout tint the inner mPartContent; any other view
                    // tints itself.
                    if (v.getId() == R.id.tv_part_layout) {
                        mPartContent.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.cl_login_pressed_old));
                    } else {
                        v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.cl_login_pressed_old));
                    }
                    downRawX = event.getRawX();
                    touchSlop = v.getWidth() / 3;
                    movedLeft = false;
                    movedRight = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float rawX = event.getRawX();
                    // Passing the threshold sets a direction flag. Drifting back inside the band
                    // clears both flags and re-applies the pressed tint, so returning near the
                    // start cancels the swipe.
                    if (rawX < downRawX - touchSlop) {
                        if (movedLeft == false) {
                            movedLeft = true;
                        }
                    } else if (rawX > downRawX + touchSlop) {
                        if (movedRight == false) {
                            movedRight = true;
                        }
                    } else {
                        if (movedLeft || movedRight) {
                            if (v.getId() == R.id.tv_part_layout) {
                                mPartContent.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.cl_login_pressed_old));
                            } else {
                                v.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.cl_login_pressed_old));
                            }
                            movedLeft = false;
                            movedRight = false;
                        }
                    }
                    break;
                // Release restores the normal colour and acts on the flags; left is checked first,
                // so it wins if both are set.
                case MotionEvent.ACTION_UP:
                    if (v.getId() == R.id.tv_part_layout) {
                        mPartContent.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.cl_renleria_blue_old));
                    } else {
                        v.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_renleria_blue_old));
                    }
                    if (movedLeft) {
                        previousPart();
                    } else if (movedRight) {
                        nextPart();
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    };

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            mIvHomeBall.setVisibility(VISIBLE);
            mIvAwayBall.setVisibility(VISIBLE);
        } else {
            mIvHomeBall.setVisibility(GONE);
            mIvAwayBall.setVisibility(GONE);
        }
        mPartLayout.setOnTouchListener(partTouchListener);
        mTvHomTotalScore.setTypeface(TypefaceUtil.get(context, "futura_condensed.otf"));
        mTvAwayTotalScore.setTypeface(TypefaceUtil.get(context, "futura_condensed.otf"));
    }

    /**
     * Clicks are ignored until a presenter is attached. A team tap first makes the presenter reset
     * player item colours, then records the team sentinel, highlights the tapped block and asks
     * for content. Finally it restyles the opposite team, restoring that team's normal colours.
     */
    @OnClick({R.id.tv_part_lay, R.id.home_team_color, R.id.away_team_color, R.id.score_layout})
    public void onClick(View view) {
        if (presenter == null) return;
        switch (view.getId()) {
            case R.id.tv_part_lay:
                Toaster.show(R.string.slide_part_click_hint);
                break;

            case R.id.score_layout:
                presenter.toGameResult();
                break;

            case R.id.home_team_color:
                isHomeSelected = true;
                unSelect(true);
                choiceId = HOME_TEAM_ID;
                highlightChoice(choiceId, view);
                CLog.d("数据记录：====", "主队：===" + choiceId);
                chooseContent();
                teamNameStyle(false);
                break;
            case R.id.away_team_color:
                isHomeSelected = false;
                unSelect(true);
                choiceId = AWAY_TEAM_ID;
                highlightChoice(choiceId, view);
                CLog.d("数据记录：====", "客队：===" + choiceId);
                chooseContent();
                teamNameStyle(true);
                break;
        }
    }

    @OnClick(R.id.btn_left_config_part)
    public void onLeftArrowIconClick() {
        previousPart();
    }

    @OnClick(R.id.btn_right_config_part)
    public void onRightArrowIconClick() {
        nextPart();
    }

    /**
     * Persists the current part through the presenter; skipped without a presenter.
     */
    public void recordSchedulePart() {
        if (presenter != null && nowPart != null) {
            presenter.updateSchedulePart(nowPart);
        }
    }

    @Override
    public void setPresenter(BasePresenter mPresenter) {
        presenter = (StatisticsHeadPresenter) mPresenter;
    }


    @Override
    public View getView() {
        return this;
    }

    //获取比分
    private int parseScore(String string) {
        if (TextUtils.isEmpty(string) || TextUtils.equals(string, "-"))
            return 0;
        return Integer.parseInt(string);
    }

    private void chooseContent() {
        if (presenter != null)
            presenter.choiceContent();
    }


    private void updatePartFinish(int nowPart, int prePart) {
        if (presenter == null)
            return;
        presenter.updatePartFinishState(nowPart, prePart);
    }


    /**
     * Asks for confirmation before entering a part beyond the schedule's stored one. For non-3VS3
     * formats, nowPart below 4 names quarter nowPart+1, otherwise overtime nowPart-4+1, so leaving
     * part 4 asks about overtime 1.
     */
    private void showEnterPartDialog() {
        if ("3VS3".equals(schedule.getMatchFormat())) {
            dialogMessage = "确定进入" + StringUtil.getChineNum(nowPart + 1, true) + "?";
        } else {
            if (nowPart < 4) {
                dialogMessage = context.getString(R.string.message_alert_enter_quarter) + (nowPart + 1) + context.getString(R.string.text_quarter) + "？";
            } else {
                dialogMessage = context.getString(R.string.message_alert_enter_timeout) + (nowPart - 4 + 1) + "？";
            }
        }
        dialog = new OneMessageDialog(context, dialogMessage);
        dialog.setOnDialogClckListener(new OneMessageDialog.dialogClickListener() {
            @Override
            public void sureBtnClick() {
                // applyPart has already advanced the field when updatePartFinish runs, so the
                // arguments are the new part and the one just left: from 2 this applies 3, then
                // calls updatePartFinish(3, 2).
                applyPart(nowPart + 1);
                updatePartFinish(nowPart, (nowPart - 1));
            }

            @Override
            public void negativeClick() {

            }
        });
        dialog.show();
    }

    /**
     * Steps back only above part 1. The presenter learns the part being left and the timer stops
     * before the switch. The toast then reads the already decremented field: from 6 it goes to 5
     * and names overtime 1. A lower part never reaches the server-update branch in applyPart.
     */
    private void previousPart() {
        if (nowPart > 1) {
            if (presenter != null) {
                presenter.leftPart(nowPart);
                presenter.stopTime();
            }

            applyPart(nowPart - 1);
            String toastMessage = "";
            if ("3VS3".equals(schedule.getMatchFormat())) {
                toastMessage = "返回" + StringUtil.getChineNum(nowPart, true);
            } else {
                if (nowPart <= 4) {
                    toastMessage = "返回第" + nowPart + "节";
                } else {
                    toastMessage = "返回加时" + (nowPart - 4);
                }
            }
            Toaster.show(toastMessage);
        }
    }

    private void updateCurrentPart() {
        if (presenter != null) {
            presenter.updateCurrentPart(nowPart);
        }
    }

    private void sendPartChange(int part) {
        // The request is not waited on. Its response is ignored, and errors are printed and shown to the user.
        String param = GsonUtil.toJson(new ChangePartParam(schedule.getScheduleId(), part));
        ScheduleService.getInstance().changePart(param).subscribe(response -> {
        }, throwable -> {
            throwable.printStackTrace();
            Toaster.show("节次同步到服务器失败");
        });
    }

    /**
     * Compares the next part with the schedule's stored part. If it is beyond, a confirmation
     * dialog is shown. If it is below, the view moves straight there with an "enter" toast. If it
     * is equal, the view returns to the live part with a "live" toast. Example: stored part 3,
     * viewing 1: next goes to 2, then to 3 (live), then to 4 only after confirmation.
     */
    private void nextPart() {
        if (schedule == null) return;
        if (nowPart + 1 > schedule.getNowPart()) {
            showEnterPartDialog();
        } else if (nowPart + 1 < schedule.getNowPart()) {
            // When revisiting parts already played, both arguments are the part being left.
            updatePartFinish(nowPart, nowPart);
            String toastMessage = "";
            if ("3VS3".equals(schedule.getMatchFormat())) {
                toastMessage = "进入" + StringUtil.getChineNum(nowPart + 1, true);
            } else {
                if (nowPart < 4) {
                    toastMessage = "进入第" + (nowPart + 1) + "节";
                } else {
                    toastMessage = "进入加时" + (nowPart - 4 + 1);
                }
            }
            Toaster.show(toastMessage);
            applyPart(nowPart + 1);
        } else if (nowPart + 1 == schedule.getNowPart()) {
            updatePartFinish(nowPart, nowPart);
            String toastMessage = "";
            if ("3VS3".equals(schedule.getMatchFormat())) {
                toastMessage = "进入" + StringUtil.getChineNum(nowPart + 1, true) + "直播";
            } else {
                if (nowPart < 4) {
                    toastMessage = "第" + (nowPart + 1) + "节直播";
                } else {
                    toastMessage = "加时" + (nowPart - 4 + 1) + "直播";
                }
            }
            Toaster.show(toastMessage);
            applyPart(nowPart + 1);
        }
        // The timer stops in every branch, including before the dialog has been answered.
        if (presenter != null) {
            presenter.stopTime();
        }
    }

    /**
     * Tints the tapped view with the selection colour and tells the presenter which id is chosen.
     */
    private void highlightChoice(long id, View view) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.chose_player_item));
        if (presenter != null) {
            presenter.setChoiceId(id);
        }
    }

    /**
     * The parameter shadows the field. Values outside 1 to 10 are ignored, leaving state
     * unchanged. The presenter then adjusts the clock for the part. If the part passes the
     * schedule's stored part, the presenter persists it and the server is told, before
     * current-part and data refreshes. The label updates even without a presenter.
     */
    private void applyPart(int nowPart) {
        if (nowPart < 1 || nowPart > 10) return;
        this.nowPart = nowPart;
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            sendPartMessage();
        }
        if (presenter != null) {
            presenter.dealWithNowTime(nowPart);
            // This check runs before updateSchedulePart, so it compares against the stored part as
            // it was before this change.
            if (this.nowPart > schedule.getNowPart()) {
                presenter.updateSchedulePart(this.nowPart);
                sendPartChange(this.nowPart);
            }
            updateCurrentPart();
            presenter.refreshData(this.nowPart);
        }
        mTvPartName.setText(StringUtil.getChineNum(this.nowPart, schedule.getMatchFormat().equals("3VS3")));
    }

    /**
     * Skipped when the MMKV flag "data_model_t" is true. Otherwise the part is framed by
     * DeviceManager.types with code "0A" and the same trailing "57" every message here uses.
     */
    private void sendPartMessage() {
        if (!MMKVUtil.getBoolean("data_model_t")) {
            UDPSocket.getInstance().sendMessage(
                    DeviceManager.types(String.valueOf(nowPart),
                            "0A",
                            "57"));
        }
    }


    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }


    /**
     * Each new count is compared with the text currently shown, and only differing values go to
     * the device. The comparisons must therefore run before the setText calls below overwrite the
     * text. Example: home score shown as "10" and new value 12 sends 12; an unchanged 10 sends
     * nothing.
     */
    public void setTeamInfo(TeamStatisticsInfo teamStatisticsInfo, MatchRules matchRules) {
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            if (!String.valueOf(teamStatisticsInfo.getHomeScore()).equals(mTvHomTotalScore.getText().toString())) {
                sendScoreMessage(true, teamStatisticsInfo.getHomeScore());
            }
            if (!String.valueOf(teamStatisticsInfo.getAwayScore()).equals(mTvAwayTotalScore.getText().toString())) {
                sendScoreMessage(false, teamStatisticsInfo.getAwayScore());
            }
            if (!String.valueOf(teamStatisticsInfo.getHomeFoulNum()).equals(mTvHomeFoulNum.getText().toString())) {
                sendFoulMessage(true, teamStatisticsInfo.getHomeFoulNum());
            }
            if (!String.valueOf(teamStatisticsInfo.getAwayFoulNum()).equals(mTvAwayFoulNum.getText().toString())) {
                sendFoulMessage(false, teamStatisticsInfo.getAwayFoulNum());
            }
            if (!String.valueOf(teamStatisticsInfo.getHomePauseNum()).equals(mTvHomePauseNum.getText().toString())) {
                sendPauseMessage(true, teamStatisticsInfo.getHomePauseNum());
            }
            if (!String.valueOf(teamStatisticsInfo.getAwayPauseNum()).equals(mTvAwayPauseNum.getText().toString())) {
                sendPauseMessage(false, teamStatisticsInfo.getAwayPauseNum());
            }
        }
        KLog.d("zzz", "CurrentPart===" + schedule.getCurrentPart());
        // The entry carries colours, fouls, scores, the schedule's current part and format. It is
        // posted whether or not a device is connected.
        SocketLiveRecordEntry entry = new SocketLiveRecordEntry(schedule.getHomeTeamColor(), schedule.getAwayTeamColor(),
                teamStatisticsInfo.getHomeFoulNum(), teamStatisticsInfo.getAwayFoulNum(), teamStatisticsInfo.getHomeScore(),
                teamStatisticsInfo.getAwayScore(), schedule.getCurrentPart(), schedule.getMatchFormat());
        KLog.e("zzz", "计统事件消息发送===" + entry);
        EventBus.getDefault().post(entry);
        mTvHomTotalScore.setText(String.valueOf(teamStatisticsInfo.getHomeScore()));
        mTvAwayTotalScore.setText(String.valueOf(teamStatisticsInfo.getAwayScore()));
        mTvHomeFoulNum.setText(String.valueOf(teamStatisticsInfo.getHomeFoulNum()));
        mTvAwayFoulNum.setText(String.valueOf(teamStatisticsInfo.getAwayFoulNum()));
        mTvHomePauseNum.setText(String.valueOf(teamStatisticsInfo.getHomePauseNum()));
        mTvAwayPauseNum.setText(String.valueOf(teamStatisticsInfo.getAwayPauseNum()));
        // Red only strictly above foulOutLimit: with a limit of 4, five fouls turn red and four
        // stay gray.
        if (teamStatisticsInfo.getHomeFoulNum() > matchRules.foulOutLimit) {
            mTvHomeFoulNum.setTextColor(0xFFFF0000);
        } else {
            mTvHomeFoulNum.setTextColor(AppUtils.getColor(R.color.text_gray));
        }
        if (teamStatisticsInfo.getAwayFoulNum() > matchRules.foulOutLimit) {
            mTvAwayFoulNum.setTextColor(0xFFFF0000);
        } else {
            mTvAwayFoulNum.setTextColor(AppUtils.getColor(R.color.text_gray));
        }
    }

    /**
     * A "white" team gets black name text on a white background. Any other colour sets the
     * background from getTeamColorInt and leaves the text colour as it is. Does nothing while
     * schedule is null.
     */
    public void teamNameStyle(Boolean isHome) {
        if (schedule == null) return;
        if (isHome) {
            mHomeTeamName.setText(schedule.getHomeTeamName());
            if (schedule.getHomeTeamColor().equals("white")) {
                mHomeTeamName.setTextColor(AppUtils.getColor(R.color.text_black));
                mHomeTeamColor.setBackgroundColor(AppUtils.getColor(R.color.main_white_bg));
            } else {
                mHomeTeamColor.setBackgroundColor(schedule.getTeamColorInt(true));
            }
        } else {
            mAwayTeamName.setText(schedule.getAwayTeamName());
            if (schedule.getAwayTeamColor().equals("white")) {
                mAwayTeamName.setTextColor(AppUtils.getColor(R.color.text_black));
                mAwayTeamColor.setBackgroundColor(AppUtils.getColor(R.color.main_white_bg));
            } else {
                mAwayTeamColor.setBackgroundColor(schedule.getTeamColorInt(false));
            }
        }
    }

    /**
     * With false, the currently chosen team block is restored to its normal style, only if
     * choiceId holds a team sentinel. With true, the presenter recolours player items for the side
     * in isHomeSelected.
     */
    public void unSelect(boolean isChoiceTeamName) {
        if (!isChoiceTeamName) {
            if (choiceId == HOME_TEAM_ID) {
                teamNameStyle(true);
            } else if (choiceId == AWAY_TEAM_ID) {
                teamNameStyle(false);
            }
        } else {
            if (presenter != null) {
                presenter.changePlayerItemColor(isHomeSelected);
            }
        }
    }

    /**
     * Marks the team with possession: its ball is drawn black on a white team and white otherwise,
     * and the other side's ball becomes transparent.
     */
    public void updateTeamBall(Boolean isHome) {
        if (schedule == null) return;
        if (isHome) {
            if (schedule.getHomeTeamColor().equals("white")) {
                mIvHomeBall.setImageResource(R.drawable.icon_home_ball_black);
            } else {
                mIvHomeBall.setImageResource(R.drawable.icon_home_ball_white);
            }
            mIvAwayBall.setImageResource(R.drawable.icon_away_ball_trans);
        } else {
            if (schedule.getAwayTeamColor().equals("white")) {
                mIvAwayBall.setImageResource(R.drawable.icon_away_ball_black);
            } else {
                mIvAwayBall.setImageResource(R.drawable.icon_away_ball_white);
            }
            mIvHomeBall.setImageResource(R.drawable.icon_home_ball_trans);
        }
    }


    /**
     * Scores use code "02" for home and "03" for away; the same data_model_t flag suppresses
     * sending.
     */
    private void sendScoreMessage(boolean isHome, int score) {
        if (!MMKVUtil.getBoolean("data_model_t")) {
            UDPSocket.getInstance().sendMessage(
                    DeviceManager.types(String.valueOf(score),
                            isHome ? "02" : "03",
                            "57"));
        }
    }


    /**
     * Fouls use "06" for home and "07" for away.
     */
    private void sendFoulMessage(boolean isHome, int foul) {
        if (!MMKVUtil.getBoolean("data_model_t")) {
            UDPSocket.getInstance().sendMessage(
                    DeviceManager.types(String.valueOf(foul),
                            isHome ? "06" : "07",
                            "57"));
        }
    }

    /**
     * Pauses use "04" for home and "05" for away.
     */
    private void sendPauseMessage(boolean isHome, int pause) {
        if (!MMKVUtil.getBoolean("data_model_t")) {
            UDPSocket.getInstance().sendMessage(
                    DeviceManager.types(String.valueOf(pause),
                            isHome ? "04" : "05",
                            "57"));
        }
    }


    /**
     * Sends a format flag that is true for 3VS3, only when device info is present; it reads
     * schedule directly.
     */
    public void writeFormat() {
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            UDPSocket.getInstance().sendMessage(
                    DeviceManager.format(schedule.getMatchFormat().equals("3VS3")));
        }
    }

    /**
     * Sends both team names, home under "08" and away under "09", only when a schedule is set and
     * device info exists.
     */
    public void writeTeamName() {
        if (schedule == null)
            return;
        if (UDPSocket.getInstance().getWifiDeviceInfoData() != null) {
            UDPSocket.getInstance().sendMessage(
                    DeviceManager.composeTeam(schedule.getHomeTeamName(),
                            "08", "57"));
            UDPSocket.getInstance().sendMessage(
                    DeviceManager.composeTeam(schedule.getAwayTeamName(),
                            "09", "57"));
        }
    }
}
