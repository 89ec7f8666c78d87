/*
 * Debounces clicks app-wide with one shared timestamp.
 */
package cn.alsafen.liveplus.util;

public class ClickFilter{

    public static final long CLICK_INTERVAL_MS = 1000L;
    private static long lastClickTime = 0L;

    public static boolean filter() {
        long now = System.currentTimeMillis();
        long delta = now - lastClickTime;
        // This is updated even on filtered calls, so repeated taps under one second apart all stay
        // blocked.
        lastClickTime = now;
        W.i("ClickFilter", "" + delta);
        return delta <= CLICK_INTERVAL_MS;
    }
}
