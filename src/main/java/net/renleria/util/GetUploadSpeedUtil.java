/*
 * Keeps the previous sent-byte total and timestamp between calls, so one instance must be reused
 * and polled.
 */
package net.renleria.util;

import android.net.TrafficStats;
import android.os.SystemClock;

/**
 * 上行网速：两次调用之间本机发送的字节数除以间隔
 */
public class GetUploadSpeedUtil {

    private long lastTotalTxBytes = -1;
    private long lastTimeStamp;

    /**
     * 距上次调用的平均上行速度（KB/s）；第一次调用为 0
     */
    public float getTotalUpSpeed() {
        long total = TrafficStats.getTotalTxBytes();
        long now = SystemClock.elapsedRealtime();
        float speed = 0f;
        // Skips the first call (-1 marker), a counter that went backwards and a zero interval.
        // Example: 2048000 bytes over 2000 ms gives 2048000*1000/1024/2000 = 1000 KB/s.
        if (lastTotalTxBytes >= 0 && total >= lastTotalTxBytes && now > lastTimeStamp) {
            speed = (total - lastTotalTxBytes) * 1000f / 1024f / (now - lastTimeStamp);
        }
        lastTotalTxBytes = total;
        lastTimeStamp = now;
        return speed;
    }
}
