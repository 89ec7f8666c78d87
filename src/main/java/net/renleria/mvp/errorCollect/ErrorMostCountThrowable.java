/*
 * Checked throwable that extends Throwable directly, so a catch (Exception e) block lets it
 * through; each constructor forwards to the matching Throwable constructor.
 */
package net.renleria.mvp.errorCollect;

public class ErrorMostCountThrowable extends Throwable {
    public ErrorMostCountThrowable() {
    }

    public ErrorMostCountThrowable(String message) {
        super(message);
    }

    public ErrorMostCountThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorMostCountThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * With writableStackTrace false, no stack trace is filled in.
     */
    public ErrorMostCountThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
