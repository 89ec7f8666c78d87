/*
 * Checked throwable derived straight from Throwable, so catch (Exception e) does not catch it; its
 * constructors just hand message, cause and flags to Throwable.
 */
package net.renleria.mvp.errorCollect;

public class UnFinishUploadThrowable extends Throwable{
    public UnFinishUploadThrowable() {
    }

    public UnFinishUploadThrowable(String message) {
        super(message);
    }

    public UnFinishUploadThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public UnFinishUploadThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * writableStackTrace false leaves the stack trace empty.
     */
    public UnFinishUploadThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
