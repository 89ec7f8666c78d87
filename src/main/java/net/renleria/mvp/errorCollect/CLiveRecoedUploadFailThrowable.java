/*
 * Checked throwable extending Throwable itself, so a catch (Exception e) block will not intercept
 * it; every constructor delegates unchanged to the Throwable constructor of the same shape.
 */
package net.renleria.mvp.errorCollect;

public class CLiveRecoedUploadFailThrowable extends Throwable{
    public CLiveRecoedUploadFailThrowable() {
    }

    public CLiveRecoedUploadFailThrowable(String message) {
        super(message);
    }

    public CLiveRecoedUploadFailThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public CLiveRecoedUploadFailThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * Setting writableStackTrace to false leaves the stack trace unfilled and empty.
     */
    public CLiveRecoedUploadFailThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
