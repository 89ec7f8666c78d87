/*
 * Checked throwable that extends Throwable directly, so a catch (Exception e) block does not catch
 * it; each constructor only forwards its arguments to the matching Throwable constructor.
 */
package net.renleria.mvp.errorCollect;

public class BindScheduleRoomThrowable extends Throwable{
    public BindScheduleRoomThrowable() {
    }

    public BindScheduleRoomThrowable(String message) {
        super(message);
    }

    public BindScheduleRoomThrowable(String message, Throwable cause) {
        super(message, cause);
    }

    public BindScheduleRoomThrowable(Throwable cause) {
        super(cause);
    }

    /**
     * Passing writableStackTrace as false skips recording the stack trace.
     */
    public BindScheduleRoomThrowable(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
