/*
 * Adds a pending/handled life cycle on the message's handle result: 0 means pending, 1 agreed and
 * 2 rejected, as markAgreed and markRejected set. agree and reject are allowed only while pending.
 * They call the Message's own request and, once it emits, record the outcome locally, so a second
 * call errors out.
 */
package net.renleria.message.actionmessage.base;

import net.renleria.message.Message;
import net.renleria.network.response.Nothing;

import rx.Observable;

public class ApplicationMessage extends DefaultActionMessage {

    public ApplicationMessage(Message message) {
        super(message);
    }

    public final boolean isPending(){
        return message.getHandleResult() == 0;
    }

    public final boolean isHandled() {
        return 1 == message.getHandleResult()
                || 2 == message.getHandleResult();
    }

    @Override
    public Observable<Nothing> agree() {
        // Any value other than 0 fails at once with UnsupportedOperationException. If the request
        // fails, the result stays 0 and the user can retry.
        return message.getHandleResult() == 0
                ? message.agree().switchMap(nothing -> markAgreed(nothing))
                : Observable.error(new UnsupportedOperationException());
    }

    @Override
    public Observable<Nothing> reject() {
        return message.getHandleResult() == 0
                ? message.reject().switchMap(nothing -> markRejected(nothing))
                : Observable.error(new UnsupportedOperationException());
    }

    /**
     * Runs inside switchMap after the request emits, so the local result changes only on success.
     * The same Nothing is re-emitted to subscribers.
     */
    private Observable markAgreed(Nothing nothing) {
        message.setHandleResult(1);
        return Observable.just(nothing);
    }

    private Observable markRejected(Nothing nothing) {
        message.setHandleResult(2);
        return Observable.just(nothing);
    }
}
