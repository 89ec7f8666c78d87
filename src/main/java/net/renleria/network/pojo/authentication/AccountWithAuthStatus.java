package net.renleria.network.pojo.authentication;

import java.io.Serializable;

import net.renleria.db.Account;

/**
 * The account after merging, with its card number and authentication status.
 */
public class AccountWithAuthStatus implements Serializable {

    private Account accountInfo;
    private String cardNum;
    private int status;

    public Account getAccountInfo() {
        return accountInfo;
    }

    public String getCardNum() {
        return cardNum;
    }

    public int getStatus() {
        return status;
    }
}
