/*
 * Serializable holder of a deal flag and a message string, false and null until their setters are
 * called.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class WrongScheduleEntry implements Serializable {
    private boolean deal;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public boolean isDeal() {
        return deal;
    }

    public void setDeal(boolean deal) {
        this.deal = deal;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
