/*
 * Sink for log lines; defaultLogger hands each message to OkHttp's Platform logger at the given
 * priority and ignores the tag.
 */
package net.renleria.framework.data.repository.logging;

import okhttp3.internal.platform.Platform;

public interface Logger {
    void log(int priority, String tag, String message);
    Logger defaultLogger = new Logger() {
        @Override
        public void log(int priority, String tag, String message) {
            Platform.get().log(priority,message,null);
        }
    };
}
