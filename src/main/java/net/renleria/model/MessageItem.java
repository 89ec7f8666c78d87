/*
 * Serializable list entry for one message: its text, an int type, a name, a not-read count, and
 * two attached objects, one MessageData and one BasketballMessage. It is filled either by the
 * setters or by the six-argument constructor, and toString prints every field for logging.
 */
package net.renleria.model;

import java.io.Serializable;

import net.renleria.db.MessageData;

public class MessageItem implements Serializable{

    private String message;
    private int messageType;
    private String messName;
    private int notRead;

    /**
     * Mes_First_Obj and Bas_First_Obj are independent; nothing in this class requires one to be
     * set when the other is.
     */
    private MessageData Mes_First_Obj;
    private BasketballMessage Bas_First_Obj;

    public MessageItem() {
    }

    public BasketballMessage getBas_First_Obj() {
        return Bas_First_Obj;
    }

    public MessageData getMes_First_Obj() {
        return Mes_First_Obj;
    }

    public String getMessName() {
        return messName;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getNotRead() {
        return notRead;
    }

    public void setBas_First_Obj(BasketballMessage bas_First_Obj) {
        Bas_First_Obj = bas_First_Obj;
    }

    public void setMes_First_Obj(MessageData mes_First_Obj) {
        Mes_First_Obj = mes_First_Obj;
    }

    public void setMessName(String messName) {
        this.messName = messName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNotRead(int notRead) {
        this.notRead = notRead;
    }

    @Override
    public String toString() {
        // Prints Mes_First_Obj under the label LeagueCreate_First_Obj and Bas_First_Obj under
        // League_First_Obj, so search logs by those labels.
        return "MessageItem{" +
                "message='" + message + '\'' +
                ", messageType=" + messageType +
                ", messName='" + messName + '\'' +
                ", notRead=" + notRead +
                ", LeagueCreate_First_Obj=" + Mes_First_Obj +
                ", League_First_Obj=" + Bas_First_Obj +
                '}';
    }

    /**
     * The fifth argument becomes Mes_First_Obj and the sixth becomes Bas_First_Obj, whatever the
     * parameter names suggest.
     */
    public MessageItem(String message, int messageType, String messName, int notRead, MessageData leagueCreate_First_Obj, BasketballMessage league_First_Obj) {
        this.message = message;
        this.messageType = messageType;
        this.messName = messName;
        this.notRead = notRead;
        Mes_First_Obj = leagueCreate_First_Obj;
        Bas_First_Obj = league_First_Obj;
    }
}
