/*
 * Serializable pair of a token string and a bizId string, both null until their setters are
 * called.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class VerifyTokenEntry implements Serializable {
    private String token;
    private String bizId;

    public String getBizId() {
        return bizId;
    }

    public String getToken() {
        return token;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
