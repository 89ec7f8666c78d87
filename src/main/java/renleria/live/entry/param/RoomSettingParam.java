/*
 * Carries the room settings to save: the room id, a welcome message and whether gifts are enabled.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class RoomSettingParam implements Serializable {
    private int id;//房间id
    private boolean giftSwitch; //礼物功能开关 true开 false关
    private String welcomeMessage;  //欢迎消息

    /**
     * Arguments come in the order id, message, flag, unlike the field order. The gift flag is a
     * primitive boolean, so it cannot be left unset, and false means off.
     */
    public RoomSettingParam(int roomId, String message, boolean giftFlag) {
        this.id = roomId;
        this.welcomeMessage = message;
        this.giftSwitch = giftFlag;
    }

    public int getId() {
        return this.id;
    }

    public String getWelcomeMessage() {
        return this.welcomeMessage;
    }

    public boolean isGiftSwitch() {
        return this.giftSwitch;
    }

    public void setGiftSwitch(boolean giftSwitch) {
        this.giftSwitch = giftSwitch;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }
}
