/*
 * Unwraps a LegacyMsgResp: status 1 emits its message. Any other status fails with a
 * BadResponseError that carries that status.
 */
package net.renleria.network;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.LegacyMsgResp;

import rx.Observable;

public class LegacySwichMapUtil {
    public static <T> Observable<T> messageOrError(LegacyMsgResp<T> resp) {
        return resp.getStatus() == 1 ? Observable.just(resp.getMessage()) : Observable.error(new BadResponseError(resp.getStatus(), "no error message"));
    }
}
