/*
 * Wraps one message string that is fixed at construction, since the class has no setter.
 */
package net.renleria.pojo;

public class MessageUploadEvent {
    private String mMessage;

    public MessageUploadEvent(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getMessage() {
        return this.mMessage;
    }
}
