/*
 * Checked throwable that derives from Throwable directly, so catch (Exception e) does not catch
 * it; the constructors just forward message, cause and flags to Throwable.
 */
package net.renleria.mvp.errorCollect;

public class CheckUnSyncDataThrowable extends Throwable{
    public CheckUnSyncDataThrowable() {
    }

    public CheckUnSyncDataThrowable(String message) {
        super(message);
    }

    public CheckUnSyncDataThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public CheckUnSyncDataThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * writableStackTrace false means no stack trace is captured.
     */
    public CheckUnSyncDataThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
