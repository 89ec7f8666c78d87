/*
 * Holds the selected side, game clock and last action for the bottom record bar, and sends each
 * recorded action to a BaseDataInterface. setDataInterface must run before init, which loads the
 * schedule id and Schedule that doAction relies on. doAction picks the period and timestamp, calls
 * switchAction, then queryLastRecord pushes the newest LiveRecord to observers, or notifies with
 * no record when none exists. getActionName later notifies with a String label.
 * calculatePlayerStatistic is a standalone helper that fills the derived fields of a
 * PlayerStatistics.
 */
package net.renleria.mvp.dataStatistics.bottom;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;

public class PlayerActionModel extends BaseModel {
    public static final String MODEL_KEY = "Player_Action_model";

    public boolean choiceHome;

    private int nowTime;

    private String action;

    private long scheduleId;

    private Schedule schedule;

    /**
     * Formats with at most two decimals and no forced zeros: 1 made of 3 tries gives 33.333...,
     * shown as "33.33".
     */
    private static DecimalFormat percentFormat = new DecimalFormat("##.##");

    /**
     * Accepts only one or more ASCII digits, so "", "-5" and "1.5" all fail and make doAction fall
     * back to the current time.
     */
    private boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]+");
        if (pattern.matcher(str).matches())
            return true;
        return false;
    }

    /**
     * When a schedule is loaded, its current part wins either way; with nowPart 2 and currentPart
     * 3 the result is 3. The passed part is used only while schedule is null.
     */
    private int resolveCurrentPart(int nowPart) {
        if (schedule != null) {
            int currentPart = schedule.getCurrentPart();
            return currentPart != nowPart ? currentPart : nowPart;
        }
        return nowPart;
    }

    private void dispatchAction(String action, Long psId, Integer nowPart, Integer nowTime,
                                boolean isChoiceHome, long timeStamp) {
        // Dispatching before setDataInterface is a silent no-op.
        if (dataInterface == null) return;
        dataInterface.switchAction(action, psId, nowPart, nowTime, isChoiceHome, timeStamp);
    }

    /**
     * Each percentage is Y / (X + Y) * 100, and "-" when both counts are 0. For example, X1=1 and
     * Y1=3 give "75". Efficiency adds score, R, R0, A, S and B, then subtracts the three X counts
     * and T. Any exception is printed and swallowed, so fields set before it keep their new
     * values.
     */
    public void calculatePlayerStatistic(PlayerStatistics ps) {
        try {
            ps.setPct1(ps.getX1() + ps.getY1() == 0?"-":percentFormat.format((ps.getY1() * 100.0 / (ps.getX1() + ps.getY1()))));
            ps.setPct2(ps.getX() + ps.getY() == 0?"-":percentFormat.format((ps.getY() * 100.0 / (ps.getX() + ps.getY()))));
            ps.setPct3(ps.getX3() + ps.getY3() == 0?"-":percentFormat.format((ps.getY3() * 100.0 / (ps.getX3() + ps.getY3()))));
            ps.setEfficiency(ps.getScore() + ps.getR() + ps.getR0() + ps.getA() + ps.getS() + ps.getB() - ps.getX1() - ps.getX() - ps.getX3() - ps.getT());
            ps.setRs(ps.getR() + ps.getR0());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCurrentAction(int nowPart) {
        int currentPart = resolveCurrentPart(nowPart);
        dataInterface.deleteCurrentAction(currentPart);
    }

    /**
     * Needs init to have loaded schedule, because schedule is read without a null check.
     */
    public void doAction(String action, boolean isChoiceHome, int newTime, String actionTime) {
        this.action = action;
        this.choiceHome = isChoiceHome;
        this.nowTime = newTime;

        // dispatch
        long selId = schedule.getChoosedPsId();
        int nowPart = schedule.getNowPart();
        int cuPart = schedule.getCurrentPart();
        // The same rule as resolveCurrentPart: the schedule's current part replaces the now part.
        nowPart = (cuPart != nowPart ? cuPart : nowPart);

        long newActionTime;
        // An empty or non-digit actionTime is replaced by the device clock in milliseconds.
        if (TextUtils.isEmpty(actionTime) || !isNumeric(actionTime)){
            newActionTime = System.currentTimeMillis();
        }else {
            newActionTime = Long.parseLong(actionTime);
        }
        dispatchAction(this.action, selId, nowPart, nowTime, isChoiceHome,newActionTime);

        // Runs after the dispatch so observers see the record just written.
        queryLastRecord(nowPart);

        // A schedule id of 0 skips the header refresh.
        if (0 == scheduleId) return;

        // 3VS3 formats refresh the header for the specific part; other formats use the no-argument
        // render.
        if (schedule.getMatchFormat().contains("3VS3")) {
            ModelFactory.getInstance().getStatisticsModel().renderPanelHeadView(nowPart);
        } else {
            ModelFactory.getInstance().getStatisticsModel().renderPanelHeadView();
        }
    }

    /**
     * The String from getAction goes to observers; StatisticsBottomPresenter routes it to the
     * view's setAction.
     */
    public void getActionName(LiveRecord liveRecord, String nameResId) {
        setChange();
        notifyObserver(dataInterface.getAction(liveRecord, nameResId));
    }

    public void init() {
        if (dataInterface != null) {
            scheduleId = dataInterface.getScheduleId();
            // Only data type 1 hands the schedule id to ActionManager.
            if (DataStatisticsActivity.dataType == 1) {
                ActionManager.getInstance().setScId(scheduleId);
            }

            schedule = dataInterface.getSchedule();
        }
    }

    public void queryLastRecord(int nowPart) {
        int currentPart = resolveCurrentPart(nowPart);

        // Without a data interface, observers get the same empty notification as when the part has
        // no record.
        if (dataInterface == null) {
            setChange();
            notifyObserver();
            return;
        }
        LiveRecord liveRecord = dataInterface.queryLastRecord(currentPart);
        if (liveRecord != null) {
            setChange();
            notifyObserver(liveRecord);
        } else {
            setChange();
            notifyObserver();
        }
    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }

    /**
     * Must be set before init and before any call that reaches dataInterface without a guard, such
     * as deleteCurrentAction.
     */
    private BaseDataInterface dataInterface;

    public void setDataInterface(BaseDataInterface dataInterface) {
        this.dataInterface = dataInterface;
    }
}
