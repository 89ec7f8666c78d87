/*
 * Counts down a schedule period, pushes minutes, seconds and tenths to WaterMarkManager on each
 * tick, and on finish ends both this timer and the attack timer through LiveForScheduleHelper. On
 * finish it resets the schedule and attack displays to their full lengths from
 * LiveForScheduleHelper, restores the normal watermark, clears the fast-countdown flag, and then
 * always posts a ScheduleTimeFinishEvent. The display calls need a manager; the helper calls and
 * the event run even without one.
 */
package net.renleria.watermark.timer;

import android.os.CountDownTimer;

import net.renleria.chinaSportLive.event.ScheduleTimeFinishEvent;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.framework.utils.KLog;
import net.renleria.watermark.WaterMarkManager;

import org.greenrobot.eventbus.EventBus;

public class ScheduleCountDownTimer extends CountDownTimer {
    public long remainMillis;
    public long millisInFuture;
    public WaterMarkManager waterMarkManager;

    public ScheduleCountDownTimer(long millisInFuture, long countDownInterval , WaterMarkManager waterMarkManager) {
        super(millisInFuture, countDownInterval);
        this.millisInFuture = millisInFuture;
        this.waterMarkManager = waterMarkManager;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public long getRemainMillis() {
        return remainMillis;
    }

    /**
     * The order of steps is: reset the displays, mark both timers finished, stop both, then post
     * the event, so subscribers see stopped timers.
     */
    @Override
    public void onFinish() {
        if (waterMarkManager != null) {
            waterMarkManager.updateScheduleTime(LiveForScheduleHelper.scheduleMinutes, 0, 0);
            waterMarkManager.updateAttackTime(LiveForScheduleHelper.attackSeconds, 0);
            waterMarkManager.showNormalWaterMark();
        }
        LiveForScheduleHelper.fastCountdown = false;
        LiveForScheduleHelper.scheduleTimerFinish();
        LiveForScheduleHelper.attackTimerFinish();
        LiveForScheduleHelper.stopScheduleAndAttackTimer();
        EventBus.getDefault().post(new ScheduleTimeFinishEvent());
    }

    /**
     * The minute value is the total number of minutes, not minutes within the hour, so 3,900,000
     * ms gives hour 1 and minute 65. The hour value is used only in the log line. Example: 125,380
     * ms gives minute 2, second 5 and tenths 3.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        long hour = ((millisUntilFinished / 1000) / 60) / 60;
        long minute = millisUntilFinished / 1000 / 60;
        long second = (millisUntilFinished - minute * 1000 * 60) / 1000;
        long ms = (millisUntilFinished - minute * 1000 * 60 - second * 1000) / 100;
        remainMillis = millisUntilFinished;
        if (waterMarkManager != null) {
            waterMarkManager.updateScheduleTime(minute, second, ms);
            KLog.e("zzz" , "hour=" + hour + "  minute=" + minute + "  second=" + second + "  ms=" + ms);
        }

    }
}
