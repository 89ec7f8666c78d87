/*
 * Calls WaterMarkManager.showNormalWaterMark on every tick so the normal watermark is redrawn at
 * the countdown interval. CountDownTimer also fires one tick right after start, and the finish
 * callback does nothing.
 */
package net.renleria.watermark.timer;

import android.os.CountDownTimer;

import net.renleria.watermark.WaterMarkManager;

public class UpdateWaterMarkTimer extends CountDownTimer {
    public WaterMarkManager waterMarkManager;

    public UpdateWaterMarkTimer(long millisInFuture, long countDownInterval , WaterMarkManager waterMarkManager) {
        super(millisInFuture, countDownInterval);
        this.waterMarkManager = waterMarkManager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (waterMarkManager != null) {
            waterMarkManager.showNormalWaterMark();
        }
    }

    @Override
    public void onFinish() {

    }
}
