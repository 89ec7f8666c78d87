/*
 * Carries the login type, the platform user id and the device number; ThirdLoginManager fills it
 * and sends it as JSON in its third-party login request.
 */
package net.renleria.mvp.login;

import java.io.Serializable;

public class ThirdLoginParam implements Serializable {
    private int type;
    /**
     * The unionId for WeChat, the openid for other types.
     */
    private String platformUid;
    private String deviceNumber;

    public ThirdLoginParam(int type, String platformUid, String deviceNumber) {
        this.type = type;
        this.platformUid = platformUid;
        this.deviceNumber = deviceNumber;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getPlatformUid() {
        return platformUid;
    }

    public int getType() {
        return type;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setPlatformUid(String platformUid) {
        this.platformUid = platformUid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
