/*
 * Static accessors that read the current account's card number, token and user id from AccountBiz.
 * uid turns the stored id into a long.
 */
package net.renleria.network;

import net.renleria.biz.AccountBiz;
import net.renleria.util.StringUtil;

public class Account {

    /**
     * @return the cardNum(身份证) of loginned account
     */
    public static String cardNum() {
        String cardNum = AccountBiz.queryCurrentAccountCardNum();
        return cardNum;
    }

    /**
     * @return token(登录凭证)
     */
    public static String token() {
        String code = AccountBiz.queryCurrentCode();
        return code;
    }

    /**
     * @return userId
     */
    public static long uid() {
        String userId = AccountBiz.queryCurrentUserId();
        // A value rejected by isNotEmpty becomes "0", so uid returns 0. A non-numeric id still
        // makes parseLong throw NumberFormatException.
        userId = StringUtil.isNotEmpty(userId) ? userId : "0";
        return Long.parseLong(userId);
    }
}
