/*
 * Holds a serializable pair of an int id and a welcome message text. Both are set together by the
 * constructor and can be changed through setters.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class WelcomeRoomMsgParam implements Serializable {

    private int id;
    private String welcomeMessage;

    public WelcomeRoomMsgParam(int id, String welcomeMessage) {
        this.id = id;
        this.welcomeMessage = welcomeMessage;
    }

    public int getId() {
        return id;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
