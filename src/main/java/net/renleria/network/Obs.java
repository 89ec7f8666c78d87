/*
 * Helpers that chain response Observables. All of them except from and filterThenCollect subscribe
 * through io(). Envelope helpers then unwrap the payload with SwitchMapUtil or
 * SwitchStatusMapUtil. OrErr variants fail with BadResponseError on non-success, while data
 * variants never check. Names containing Async or UI, in any case, also observe on the Android
 * main thread.
 */
package net.renleria.network;

import java.util.ArrayList;

import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.response.StatusResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Obs {


    public static <T> Observable<T> dataOrErrOnIO(Observable<? extends RESTResponse<T>> obs) {
        // Each inner Observable is a single just or an error, so switchMap acts as a map that can
        // fail. A RESTResponse passes when its state is 1 or its code is 200.
        return io(obs).switchMap(SwitchMapUtil::dataOrError);
    }

    public static <T> Observable<T> dataOnIO(Observable<? extends RESTResponse<T>> obs) {
        return io(obs).switchMap(SwitchMapUtil::data);
    }

    public static <T> Observable<T> dataOrErrAsync(Observable<? extends RESTResponse<T>> obs) {
        return dataOrErrOnIO(obs).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> dataOrErrAsyncRestCode(Observable<? extends RestCodeResponse<T>> obs) {
        return dataOrErrOnIORestCode(obs).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> dataOrErrOnIORestCode(Observable<? extends RestCodeResponse<T>> obs){
        // The RestCodeResponse element type selects the dataOrError overload that tests only for
        // code 200.
        return io(obs).switchMap(SwitchMapUtil::dataOrError);
    }


    public static <T> Observable<T> dataOnIoObsOnUi(Observable<? extends RESTResponse<T>> obs) {
        return dataOnIO(obs).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> dataOrErrStatusIO(Observable<? extends StatusResponse<T>> obs) {
        return io(obs).switchMap(SwitchStatusMapUtil::dataOrError);
    }

    public static <T> Observable<T> statusDataAndErrorUI(Observable<? extends StatusResponse<T>> obs) {
        return dataOrErrStatusIO(obs).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> dataStatusIO(Observable<? extends StatusResponse<T>> obs) {
        return io(obs).switchMap(SwitchStatusMapUtil::data);
    }

    public static <T> Observable<T> statusDataUI(Observable<? extends StatusResponse<T>> obs) {
        return dataStatusIO(obs).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Moves subscription, and so the source's work, onto the IO pool. Downstream stays on that
     * thread unless observeOn follows.
     */
    public static <T> Observable<T> io(Observable<T> obs) {
        return obs.subscribeOn(Schedulers.io());
    }


    public static <T> Observable<T> uiWorker(Observable<T> obs) {
        return io(obs).observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> Observable<T> from(Iterable<? extends T> source) {
        return Observable.from(source);
    }


    /**
     * collect emits one list, and only when the source completes. An empty source gives an empty
     * list; a source that never completes gives nothing.
     */
    public static <T> Observable<ArrayList<T>> filterThenCollect(Observable<T> obs, Func1<T, Boolean> func1) {
        return obs.filter(func1).collect(ArrayList::new, ArrayList::add);
    }

}
