/*
 * Error type built from a REST response that also carries the team application details. The
 * details go in through the constructor and come back out through the getter.
 */
package net.renleria.network.error.message;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.pojo.TeamApplicationInfo;
import net.renleria.network.response.RESTResponse;

public class ApplicationAcceptedException extends BadResponseError {

    /**
     * The application details stay fixed after construction because the field is final.
     */
    private final TeamApplicationInfo mInfo;

    public ApplicationAcceptedException(RESTResponse resp, TeamApplicationInfo info) {
        super(resp);
        mInfo = info;
    }

    public TeamApplicationInfo getTeamApplicationInfo() {
        return mInfo;
    }
}
