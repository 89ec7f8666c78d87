/*
 * Unwraps RESTResponse and RestCodeResponse envelopes into single-item Observables, for use as
 * switchMap functions.
 */
package net.renleria.network;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;

import rx.Observable;

public class SwitchMapUtil {

    public final static int STATE_OK = 1;
    public final static int CODE_OK = 200;


    /**
     * Performs no state or code check, so a failed response still emits its object.
     */
    public static <T> Observable<T> data(RESTResponse<T> resp) {
        return Observable.just(resp.getObject());
    }

    /**
     * Either field alone is enough: state 0 with code 200 succeeds, and state 1 with code 500
     * succeeds too.
     */
    public static <T> Observable<T> dataOrError(RESTResponse<T> resp) {
        return (resp.getState() == STATE_OK || resp.getCode() == CODE_OK) ?
                Observable.just(resp.getObject()) :
                Observable.error(new BadResponseError(resp));
    }

    public static <T> Observable<T> dataOrError(RestCodeResponse<T> resp) {
        return (resp.getCode() == CODE_OK) ?
                Observable.just(resp.getData()) :
                Observable.error(new BadResponseError(resp));
    }
}
