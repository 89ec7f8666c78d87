/*
 * Incoming socket envelope with getters for id, role, code, error and data. Data is a plain Object
 * that the caller must convert, and code is the only field that can be overwritten after filling.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 设备 socket 返回：id 对应请求的 id，role 0 为设备端，code 0 为成功
 */
public class BaseSocketResponse implements Serializable {

    private String id;
    private int role;
    private int code;
    private String error;
    private Object data;

    public String getId() {
        return id;
    }

    public int getRole() {
        return role;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public Object getData() {
        return data;
    }
}
