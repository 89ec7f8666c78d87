/*
 * Serializable envelope for one socket message: the text in msg, structured extras in extendInfo,
 * and the sender's data held as a plain String rather than a MessageSenderInfoParam, so any
 * conversion is left to callers.
 */
package net.renleria.java_websocket.param;

import java.io.Serializable;

public class MessageParam implements Serializable {

    private MessageExtendInfoParam extendInfo;
    private String msg;
    private String senderInfo;


    public MessageExtendInfoParam getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(MessageExtendInfoParam extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSenderInfo() {
        return senderInfo;
    }

    public void setSenderInfo(String senderInfo) {
        this.senderInfo = senderInfo;
    }
}
