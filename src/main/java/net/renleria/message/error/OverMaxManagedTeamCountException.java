/*
 * Pairs a bad response with the maximum team count that the caller passes in, read back through
 * getMaxTeamCount.
 */
package net.renleria.message.error;

import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RESTResponse;

public class OverMaxManagedTeamCountException extends BadResponseError {

    private final int mMaxTeamCount;

    public OverMaxManagedTeamCountException(RESTResponse resp, int maxTeamCount) {
        super(resp);

        mMaxTeamCount = maxTeamCount;
    }

    public int getMaxTeamCount() {
        return mMaxTeamCount;
    }
}
