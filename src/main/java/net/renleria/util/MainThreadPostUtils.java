/*
 * Runs Runnables on the main thread from any thread, through one lazily created Handler bound to
 * the main Looper. post queues the work to run as soon as the main thread reaches it; postDelayed
 * waits the given milliseconds first.
 */
package net.renleria.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadPostUtils {

    private static Handler mainHandler;
    private static byte[] lock = new byte[0];

    private static Handler obtainMainHandler(){
        // The lock makes two threads that arrive first at the same moment share one Handler
        // instead of each building one.
        synchronized (lock){
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper()){
                    @Override
                    public void handleMessage(Message msg) {
                        int what = msg.what;
                    }
                };
            }
        }
        return mainHandler;
    }
    public static void post(Runnable runnable){
        obtainMainHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delay){
        obtainMainHandler().postDelayed(runnable, delay);
    }
}
