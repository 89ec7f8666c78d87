/*
 * Wraps a bad response together with an int handle result that the caller supplies, as a
 * BadResponseError subtype.
 */
package net.renleria.message.error;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RESTResponse;

public class ApplicationHandledExcetion extends BadResponseError {

    /**
     * Set once in the constructor and read back through getHandleResult.
     */
    private final int mHandleResult;

    public ApplicationHandledExcetion(RESTResponse resp, int handleResult) {
        super(resp);

        mHandleResult = handleResult;
    }

    public int getHandleResult() {
        return mHandleResult;
    }
}
