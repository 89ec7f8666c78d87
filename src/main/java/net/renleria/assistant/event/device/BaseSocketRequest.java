/*
 * Outgoing socket envelope built through setters only: the caller sets id, role, cmd and any
 * object as data, and nothing here reads them back or checks them.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 发给设备的 socket 指令：id 用来对应返回，role 3 为手机端
 */
public class BaseSocketRequest implements Serializable {

    private String id;
    private int role;
    private String cmd;
    private Object data;

    public void setId(String id) {
        this.id = id;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
