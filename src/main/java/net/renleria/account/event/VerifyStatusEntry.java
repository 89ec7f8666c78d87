/*
 * Serializable holder for a card number, cardNumEnc, a card type name, a user name and the
 * passDescribeVerify flag, with plain getters and setters that do no checks. Until set, the
 * strings are null and the flag is false. Nothing in this class links cardNum to cardNumEnc, so
 * each must be set on its own.
 */
package net.renleria.account.event;

import java.io.Serializable;

public class VerifyStatusEntry implements Serializable {

    private String cardNum;

    private String cardNumEnc;

    private String cardTypeName;

    private String userName;

    /**
     * Read through isPassDescribeVerify, the boolean getter form, and not through a get-prefixed
     * method.
     */
    private boolean passDescribeVerify;

    public String getCardNum() {
        return cardNum;
    }

    public String getCardNumEnc() {
        return cardNumEnc;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPassDescribeVerify() {
        return passDescribeVerify;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardNumEnc(String cardNumEnc) {
        this.cardNumEnc = cardNumEnc;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setPassDescribeVerify(boolean passDescribeVerify) {
        this.passDescribeVerify = passDescribeVerify;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
