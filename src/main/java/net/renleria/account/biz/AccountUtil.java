/*
 * Keeps the context passed to its constructor, alongside an AccountManager reference.
 */
package net.renleria.account.biz;

import android.content.Context;

public final class AccountUtil {

    private Context context;
    private AccountManager accountManager;

    public AccountUtil(Context context) {
        this.context = context;
    }

}
