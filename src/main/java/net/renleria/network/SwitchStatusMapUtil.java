/*
 * Unwraps a StatusResponse's message into a single-item Observable, with or without checking its
 * status.
 */
package net.renleria.network;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.StatusResponse;

import rx.Observable;

public class SwitchStatusMapUtil {
    private final static int STATUS_OK = 1;
    private final static int STATUS_FAIL = 0;

    public static <T> Observable<T> data(StatusResponse<T> resp) {
        return Observable.just(resp.getMessage());
    }

    /**
     * Only status 1 succeeds. Status 0 or any other value becomes a BadResponseError that keeps
     * that status.
     */
    public static <T> Observable<T> dataOrError(StatusResponse<T> resp) {
        return (resp.getStatus() == STATUS_OK) ?
                Observable.just(resp.getMessage()) :
                Observable.error(new BadResponseError(resp));
    }
}
