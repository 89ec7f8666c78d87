/*
 * Checked throwable that extends Throwable directly, so a catch (Exception e) block will not catch
 * it; the constructors only forward their arguments to Throwable.
 */
package net.renleria.mvp.errorCollect;

public class UploadCoverForMeThrowable extends Throwable{
    public UploadCoverForMeThrowable() {
    }

    public UploadCoverForMeThrowable(String message) {
        super(message);
    }

    public UploadCoverForMeThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadCoverForMeThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * Passing writableStackTrace as false means no stack trace is recorded.
     */
    public UploadCoverForMeThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
