/*
 * Common contract of parsed action messages: Rx agree and reject actions, detail navigation from
 * an Activity, and access to the wrapped Message.
 */
package net.renleria.message.actionmessage;

import android.app.Activity;

import net.renleria.message.Message;
import net.renleria.network.response.Nothing;

import rx.Observable;

public interface IActionMessage {

    Observable<Nothing> agree();

    Observable<Nothing> reject();

    void navigateToDetail(Activity presenter, int doType);

    Message getMessage();

}
