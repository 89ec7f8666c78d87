/*
 * Event holding a drawer's enabled flag and open state, made only through getInstance, whose
 * one-argument form sets enabled to true.
 */
package net.renleria.account.event;

public class UpdateDrawerStateEvent {

    public boolean enabled;
    public boolean openStatus;

    private UpdateDrawerStateEvent(boolean enabled, boolean openStatus) {
        this.enabled = enabled;
        this.openStatus = openStatus;
    }

    public static UpdateDrawerStateEvent getInstance(boolean isOpen) {
        return getInstance(true, isOpen);
    }

    public static UpdateDrawerStateEvent getInstance(boolean enabled, boolean isOpen) {
        return new UpdateDrawerStateEvent(enabled, isOpen);
    }
}
