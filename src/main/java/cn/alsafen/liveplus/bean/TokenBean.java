/*
 * Mutable holder for the single token string that LiveSDK keeps.
 */
package cn.alsafen.liveplus.bean;

public class TokenBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
