/*
 * Polls a GetUploadSpeedUtil on a background Timer and forwards each reading to the caller's
 * Handler as a Message. The setters set the start delay, the period and the message what, and
 * return this for chaining. They only affect the next startSpeedTimer call, because the task
 * copies its values when it is created. stopSpeedTimer cancels both task and timer, and calling it
 * again is harmless.
 */
package net.renleria.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class NetSpeedTimer{

    private Context context;

    private Timer timer;
    private SpeedTimerTask speedTimerTask;

    private GetUploadSpeedUtil uploadSpeedUtil;
    private Handler handler;

    /**
     * By default the first reading comes after 500 ms and then one every 500 ms.
     */
    private long delayTime = 500;
    private long periodTime = 500;

    // Handler.what
    private static final int defaultHandleWhat = -101011010;

    public static final int speedUpdateWhat = 101010;
    public static final int speedFinishWhat = 101012;

    /**
     * Callers choose the what, for example with setHandleWhat(speedUpdateWhat); otherwise the
     * private default is used.
     */
    private int handleWhat = defaultHandleWhat;

    public NetSpeedTimer(Context context, GetUploadSpeedUtil uploadSpeedUtil, Handler handler){
        this.context = context;
        this.uploadSpeedUtil = uploadSpeedUtil;
        this.handler = handler;
    }

    // 设置延迟开始时间
    public NetSpeedTimer setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    // 设置每多长时间刷新
    public NetSpeedTimer setPeriodTime(long periodTime) {
        this.periodTime = periodTime;
        return this;
    }

    public NetSpeedTimer setHandleWhat(int handleWhat) {
        this.handleWhat = handleWhat;
        return this;
    }

    // 开始测速
    public void startSpeedTimer(){
        // A new Timer is made for each start, because a cancelled Timer cannot be scheduled again.
        // Pair every start with stopSpeedTimer, since the Timer's thread runs until it is
        // cancelled.
        timer= new Timer();
        speedTimerTask = new SpeedTimerTask(context, uploadSpeedUtil, handler, handleWhat);
        // This is fixed-delay scheduling: with the defaults, readings arrive near 500, 1000 and
        // 1500 ms, and a slow getTotalUpSpeed pushes later readings back.
        timer.schedule(speedTimerTask, delayTime, periodTime);
    }

    // 停止测速
    public void stopSpeedTimer(){
        if(speedTimerTask != null) {
            speedTimerTask.cancel();
            speedTimerTask = null;
        }

        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public static class SpeedTimerTask extends TimerTask {

        private Context context;
        private GetUploadSpeedUtil netSpeed;
        private Handler handler;
        private int what;

        public SpeedTimerTask(Context context, GetUploadSpeedUtil netSpeed, Handler handler, int what){
            this.context = context;
            this.handler = handler;
            this.netSpeed = netSpeed;
            this.what = what;
        }

        @Override
        public void run() {
            // If either collaborator is missing, each tick does nothing instead of throwing on the
            // timer thread.
            if(null == netSpeed || null == handler){
                return;
            }

            Message message = handler.obtainMessage();

            message.what = what;
            // This runs on the timer thread. The Handler delivers the message on its own Looper's
            // thread, so a main-thread handler can update the UI with the reading.
            message.obj  = netSpeed.getTotalUpSpeed();
            handler.sendMessage(message);
        }
    }
}
