/*
 * Throwable that carries an integer status with its message, built from a raw status or from one
 * of three response envelopes. Each envelope supplies its own status field.
 */
package net.renleria.network.error;

import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.network.response.StatusResponse;

public class BadResponseError extends Throwable {

    public static final int ERROR_LOGIN_STATE = 401;
    public static final int ERROR_LOGIN_STATE_Attention = -401;

    public BadResponseError(int status, String message) {
        super(message);
        this.status = status;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public BadResponseError(RestCodeResponse resp) {
        this(resp.getCode(), resp.getMessage());
    }

    /**
     * Takes state, not code, as the status, so a RESTResponse that fails both checks reports its
     * state.
     */
    public BadResponseError(RESTResponse resp) {
        this(resp.getState(), resp.getMessage());
    }

    public BadResponseError(StatusResponse resp) {
        // The message is getMessage().toString() when present, otherwise getStrMessage(),
        // otherwise "no err msg".
        this(resp.getStatus(), resp.getMessage() == null ? (resp.getStrMessage() == null ? "no err msg" : resp.getStrMessage()) : resp.getMessage().toString());
    }

    public BadResponseError(int status) {
        this(status, "no err msg");
    }
}
