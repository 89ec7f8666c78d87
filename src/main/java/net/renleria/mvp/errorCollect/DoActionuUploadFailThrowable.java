/*
 * Checked throwable on Throwable directly that carries only a message, forwarded to Throwable.
 */
package net.renleria.mvp.errorCollect;

public class DoActionuUploadFailThrowable extends Throwable{
    public DoActionuUploadFailThrowable(String message) {
        super(message);
    }
}
