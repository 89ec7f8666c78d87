/*
 * Builds a finite countdown Observable; subscribers receive the values on the main thread.
 */
package net.renleria.assistant.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 倒计时：每秒在主线程发出剩余秒数，从 time 到 0
 */
public class RxCountDown {

    public static Observable<Integer> countDown(int time) {
        final int countTime = Math.max(time, 0);
        // Time 3 gives ticks 0 to 3, mapped to 3, 2, 1, 0 over three seconds; a negative time
        // emits only 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime + 1)
                .map(increase -> countTime - increase.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
