/*
 * Wraps Android's CountDownTimer in a chainable builder. The setters store the duration, tick
 * interval and callbacks, and start() builds a new timer from the values set at that moment. Only
 * one timer is held: start() cancels any running one first, and cancel() drops it. The delegates
 * are read each time the timer fires, so a delegate set after start() still takes effect.
 */
package net.renleria.util;

import android.os.CountDownTimer;

/**
 * 倒计时：链式设好总时长、间隔和回调后 start()
 */
public class CountDownUtil {

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }

    private long millisInFuture;
    /**
     * Defaults to one second between ticks when setCountDownInterval is not called; millisInFuture
     * defaults to 0.
     */
    private long countDownInterval = 1000;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;
    private CountDownTimer timer;

    public static CountDownUtil getCountDownTimer() {
        return new CountDownUtil();
    }

    public CountDownUtil setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownUtil setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public CountDownUtil setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
        return this;
    }

    public CountDownUtil setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
        return this;
    }

    /**
     * 从 millisInFuture 开始倒数；再次调用会重新开始
     */
    public void start() {
        // Cancels the previous timer so two timers never tick into the same delegates.
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tickDelegate != null) {
                    tickDelegate.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (finishDelegate != null) {
                    finishDelegate.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
