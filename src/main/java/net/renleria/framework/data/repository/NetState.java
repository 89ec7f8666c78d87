package net.renleria.framework.data.repository;

/**
 * Outcome of a request handed to a DataResult: new NetState() for success, new NetState(message)
 * for a failure with the server's or the error's message.
 */
public class NetState {
    private final boolean success;
    private final String message;

    public NetState() {
        this.success = true;
        this.message = null;
    }

    public NetState(String message) {
        this.success = false;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
}
