/*
 * One line of member order detail. The amount and the type are both held as ready-made strings,
 * and no numeric parsing or formatting happens here.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class MemberOrderDetailEntry implements Serializable{
    private String moneyStr;
    private String typeStr;

    public String getMoneyStr() {
        return moneyStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
