/*
 * Checked throwable built on Throwable rather than Exception, so catch (Exception e) misses it;
 * every constructor delegates to the Throwable constructor with the same parameters.
 */
package net.renleria.mvp.errorCollect;

public class UploadCoverForHJThrowable extends Throwable{
    public UploadCoverForHJThrowable() {
    }

    public UploadCoverForHJThrowable(String message) {
        super(message);
    }

    public UploadCoverForHJThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadCoverForHJThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * enableSuppression false discards exceptions later passed to addSuppressed.
     */
    public UploadCoverForHJThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
