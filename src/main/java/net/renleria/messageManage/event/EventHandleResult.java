/*
 * Pairs a handling result code with the position of the message it concerns; both are final and
 * set once in the constructor.
 */
package net.renleria.messageManage.event;

import java.io.Serializable;

public class EventHandleResult implements Serializable {
    public final int handleResult;

    /**
     * 处理的是哪条消息
     */
    public final int position;

    public EventHandleResult(int handleResult,int position) {
        this.handleResult = handleResult;
        this.position = position;
    }
}
