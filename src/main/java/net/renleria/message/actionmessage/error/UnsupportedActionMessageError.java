/*
 * Checked exception that ActionMessageParser throws for an action id it has no case for. The id is
 * kept for callers and in the message text.
 */
package net.renleria.message.actionmessage.error;

public class UnsupportedActionMessageError extends Exception {

    private final int mActionId;

    public UnsupportedActionMessageError(int actionId) {
        super(String.format("Unsupported action message [%s]", actionId));
        mActionId = actionId;
    }

    public int getActionId() {
        return mActionId;
    }
}
