/*
 * Presenter base whose onStop unsubscribes every Subscription collected in subscriptions.
 */
package net.renleria.network.demo.mvp;

import rx.subscriptions.CompositeSubscription;

public abstract class AutoUnsubscribePresenter<V> implements IPresenter<V> {

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onStop() {
        // Under RxJava's CompositeSubscription rules, anything added after this call is
        // unsubscribed at once.
        subscriptions.unsubscribe();
    }
}
