/*
 * Checked throwable subclassing Throwable rather than Exception, so catch (Exception e) skips it;
 * each constructor passes its arguments unchanged to Throwable.
 */
package net.renleria.mvp.errorCollect;

public class ConsumersThrowable extends Throwable{
    public ConsumersThrowable() {
    }

    public ConsumersThrowable(String message) {
        super(message);
    }

    public ConsumersThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public ConsumersThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * enableSuppression false makes later addSuppressed calls have no effect.
     */
    public ConsumersThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
