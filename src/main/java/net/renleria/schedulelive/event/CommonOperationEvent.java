/*
 * Wraps a single operation action string; ACTION_GET_UNREAD_MSG_COUNT is the only named action,
 * but the constructor accepts any string unchecked.
 */
package net.renleria.schedulelive.event;

public class CommonOperationEvent {

    public static final String ACTION_GET_UNREAD_MSG_COUNT = "get_unread_msg_count";

    private String operationAction ;

    public CommonOperationEvent(String action) {
        this.operationAction = action;
    }

    public String getOperationAction() {
        return operationAction;
    }
}
