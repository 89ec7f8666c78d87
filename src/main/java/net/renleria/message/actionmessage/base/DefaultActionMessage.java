/*
 * Base for the action message types. It holds the Message, makes agree and reject fail with
 * UnsupportedOperationException, and makes navigation do nothing, so subclasses override only what
 * they support.
 */
package net.renleria.message.actionmessage.base;

import android.app.Activity;

import net.renleria.message.Message;
import net.renleria.message.actionmessage.IActionMessage;
import net.renleria.network.response.Nothing;

import rx.Observable;

public class DefaultActionMessage implements IActionMessage {

    /**
     * Shared with subclasses, which read ids and the handle result from it directly.
     */
    public final Message message;

    public DefaultActionMessage(Message message) {
        this.message = message;
    }

    @Override
    public Message getMessage() {
        return message;
    }

    @Override
    public Observable<Nothing> agree() {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public Observable<Nothing> reject() {
        return Observable.error(new UnsupportedOperationException());
    }

    @Override
    public void navigateToDetail(Activity presenter, int doType) {
        /* do nothing */
    }
}
