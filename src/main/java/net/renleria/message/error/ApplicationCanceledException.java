/*
 * BadResponseError subtype with no extra state, so callers can pick out this case by its type.
 */
package net.renleria.message.error;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RESTResponse;

public class ApplicationCanceledException extends BadResponseError {

    public ApplicationCanceledException(RESTResponse resp) {
        super(resp);
    }
}
