/*
 * A read-only authentication state: card, referee and coach statuses as plain ints, plus a name
 * and a card number. No status values are defined here, and all three read 0 until filled.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

/**
 * Real-name, referee and coach authentication states of the current account.
 */
public class AuthenticationIdentifyStatus implements Serializable {

    private int cardStatus;
    private String name;
    private String cardNum;
    private int refereeStatus;
    private int coachStatus;

    public String getCardNum() {
        return cardNum;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public int getCoachStatus() {
        return coachStatus;
    }

    public String getName() {
        return name;
    }

    public int getRefereeStatus() {
        return refereeStatus;
    }
}
