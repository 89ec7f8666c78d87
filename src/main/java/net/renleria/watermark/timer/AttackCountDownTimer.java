package net.renleria.watermark.timer;

import android.os.CountDownTimer;

import net.renleria.chinaSportLive.event.AttackTimeFinishEvent;
import net.renleria.chinaSportLive.live.LiveForScheduleHelper;
import net.renleria.watermark.WaterMarkManager;

import org.greenrobot.eventbus.EventBus;

public class AttackCountDownTimer extends CountDownTimer {
    /**
     * Last value passed to onTick, readable through getRemainMillis; it stays 0 until the first
     * tick, and onFinish does not reset it.
     */
    public long remainMillis;
    public WaterMarkManager waterMarkManager;
    /**
     * Copy of the full duration given to the constructor, kept so callers can read it back.
     */
    public long millisInFuture;

    public AttackCountDownTimer(long millisInFuture, long countDownInterval , WaterMarkManager waterMarkManager) {
        super(millisInFuture, countDownInterval);
        this.waterMarkManager = waterMarkManager;
        this.millisInFuture = millisInFuture;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public long getRemainMillis() {
        return remainMillis;
    }

    /**
     * Resets the attack display to the full LiveForScheduleHelper.attackSeconds with zero tenths,
     * restores the normal watermark and clears the fast-tick flag. If the manager reports that the
     * remaining schedule time is not less than the attack time, both timers are stopped and an
     * AttackTimeFinishEvent is posted. With a null manager, that check is skipped, so no event is
     * posted.
     */
    @Override
    public void onFinish() {

        if (waterMarkManager != null) {
            waterMarkManager.updateAttackTime(LiveForScheduleHelper.attackSeconds, 0);
            waterMarkManager.showNormalWaterMark();
        }
        LiveForScheduleHelper.useFastAttackTick = false;

        LiveForScheduleHelper.attackTimerFinish();
        if (waterMarkManager != null) {
            if (!waterMarkManager.checkRemainScheduleTimeLessAttackTime()) {
                LiveForScheduleHelper.stopScheduleAndAttackTimer();
                EventBus.getDefault().post(new AttackTimeFinishEvent());
            }
        }
    }

    /**
     * Splits the remaining milliseconds into minutes, seconds and tenths: 23,450 ms gives minute
     * 0, second 23 and tenths (450) / 100 = 4. Only the seconds and tenths go to updateAttackTime.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        long minute = millisUntilFinished / 1000 / 60;
        long second = (millisUntilFinished - minute * 1000 * 60) / 1000;
        long ms = (millisUntilFinished - minute * 1000 * 60 - second * 1000) / 100;
        remainMillis = millisUntilFinished;
        if (waterMarkManager != null) {
            waterMarkManager.updateAttackTime(second, ms);
        }

    }
}
