/*
 * Serializable holder for a stream's push address and its secret, read and written through plain
 * accessors; both are null until set.
 */
package renleria.live.entry;

import java.io.Serializable;

public class LiveRoomStreamInfoEntry implements Serializable {
    private String pushAddress;//推流地址
    private String secret;//秘钥

    public String getPushAddress() {
        return pushAddress;
    }

    public String getSecret() {
        return secret;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
