/*
 * Pairs a bad response with a player count limit that the caller passes in and getLimit returns.
 */
package net.renleria.message.error;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RESTResponse;

public class PlayerCountLimitException extends BadResponseError {

    private final int mLimit;

    public PlayerCountLimitException(RESTResponse resp, int limit) {
        super(resp);

        mLimit = limit;
    }

    public int getLimit() {
        return mLimit;
    }
}
