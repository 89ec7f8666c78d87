/*
 * Request parameter holding the account password string, set once in the constructor.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

/**
 * 注销账号
 */
public class LogoffAccountParam implements Serializable {

    private String password;//MD5

    public LogoffAccountParam(String password) {
        this.password = password;
    }
}
