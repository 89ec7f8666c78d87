/*
 * Error type built only from a REST response, which is passed to the parent; it carries no
 * application details.
 */
package net.renleria.network.error.message;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RESTResponse;

public class ApplicationRejectedException extends BadResponseError {

    public ApplicationRejectedException(RESTResponse resp) {
        super(resp);
    }
}
