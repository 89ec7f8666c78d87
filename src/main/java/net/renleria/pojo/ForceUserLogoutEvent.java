/*
 * Carries one hint message. Instances come only from getInstance, because the constructor is
 * private.
 */
package net.renleria.pojo;

public class ForceUserLogoutEvent {
    private String mMessage;

    private ForceUserLogoutEvent(String hintMessage) {
        this.mMessage = hintMessage;
    }

    /**
     * Builds a new object on every call and caches nothing, so two calls never return the same
     * instance.
     */
    public static ForceUserLogoutEvent getInstance(String message) {
        return new ForceUserLogoutEvent(message);
    }

    public String getHintMessage() {
        return this.mMessage;
    }

    public void setHintMessage(String hintMessage) {
        this.mMessage = hintMessage;
    }
}
