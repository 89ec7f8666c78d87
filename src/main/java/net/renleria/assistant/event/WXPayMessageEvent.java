/*
 * Event wrapping one public code string, set by the constructor and open to direct change.
 */
package net.renleria.assistant.event;

public class WXPayMessageEvent {
    public String code;

    public WXPayMessageEvent(String code) {
        this.code = code;
    }
}
