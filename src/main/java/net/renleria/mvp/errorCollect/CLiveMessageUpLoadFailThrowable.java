/*
 * Checked throwable on Throwable directly that takes only a message and hands it to Throwable.
 */
package net.renleria.mvp.errorCollect;

public class CLiveMessageUpLoadFailThrowable extends Throwable{
    public CLiveMessageUpLoadFailThrowable(String message) {
        super(message);
    }
}
