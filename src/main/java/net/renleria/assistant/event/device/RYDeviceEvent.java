/*
 * Serializable event object whose action String selects what the other fields mean. Each
 * constructor fills only the group of fields one kind of event needs: Wi-Fi credentials, a default
 * net card, court info, basket info, or four picture levels. The remaining fields stay null or 0.
 * Getters and setters cover every field, so an instance can also be filled step by step after the
 * no-argument constructor.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class RYDeviceEvent implements Serializable {
    /**
     * Set by every constructor except the no-argument one and the five-argument Wi-Fi one; in
     * those two it stays null until setAction is called.
     */
    private String action;
    /**
     * No constructor sets this; only setSocketMessageAction fills it.
     */
    private String socketMessageAction;
    private BaseSocketResponse response;
    private String firmwareUrl; //固件URL
    private String defaultNetCard;//默认网卡

    /**
     * ssid, bssid, passwd, encType and authMode form one group, filled together by the two Wi-Fi
     * constructors.
     */
    private String ssid;
    private String bssid;
    private String passwd;
    private int encType;
    private int authMode;

    private DeviceBasketInfoResponse basketInfoResponse;

    private DeviceCourtInfoResponse courtInfoRequest;

    /**
     * The four picture levels start at 0 here, so every constructor except the last leaves them at
     * 0.
     */
    private int brightness = 0;
    private int contrast = 0;
    private int hue = 0;
    private int saturation = 0;

    public RYDeviceEvent() {
    }

    public String getAction() {
        return action;
    }

    public int getAuthMode() {
        return authMode;
    }

    public DeviceBasketInfoResponse getBasketInfoResponse() {
        return basketInfoResponse;
    }

    public int getBrightness() {
        return brightness;
    }

    public String getBssid() {
        return bssid;
    }

    public int getContrast() {
        return contrast;
    }

    public DeviceCourtInfoResponse getCourtInfoRequest() {
        return courtInfoRequest;
    }

    public String getDefaultNetCard() {
        return defaultNetCard;
    }

    public int getEncType() {
        return encType;
    }

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public int getHue() {
        return hue;
    }

    public String getPasswd() {
        return passwd;
    }

    public BaseSocketResponse getResponse() {
        return response;
    }

    public int getSaturation() {
        return saturation;
    }

    public String getSocketMessageAction() {
        return socketMessageAction;
    }

    public String getSsid() {
        return ssid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public void setBasketInfoResponse(DeviceBasketInfoResponse basketInfoResponse) {
        this.basketInfoResponse = basketInfoResponse;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public void setCourtInfoRequest(DeviceCourtInfoResponse courtInfoRequest) {
        this.courtInfoRequest = courtInfoRequest;
    }

    public void setDefaultNetCard(String defaultNetCard) {
        this.defaultNetCard = defaultNetCard;
    }

    public void setEncType(int encType) {
        this.encType = encType;
    }

    public void setFirmwareUrl(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setResponse(BaseSocketResponse response) {
        this.response = response;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public void setSocketMessageAction(String socketMessageAction) {
        this.socketMessageAction = socketMessageAction;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public RYDeviceEvent(String action) {
        this.action = action;
    }

    /**
     * Overloads are chosen by the type of the second argument: a String goes to defaultNetCard, a
     * DeviceCourtInfoResponse to courtInfoRequest, and a DeviceBasketInfoResponse to
     * basketInfoResponse. A bare null second argument matches all three, so it does not compile
     * without a cast.
     */
    public RYDeviceEvent(String action, String defaultNetCard) {
        this.action = action;
        this.defaultNetCard = defaultNetCard;
    }

    public RYDeviceEvent(String action, DeviceCourtInfoResponse courtInfoRequest) {
        this.action = action;
        this.courtInfoRequest = courtInfoRequest;
    }

    public RYDeviceEvent(String action, DeviceBasketInfoResponse basketInfoResponse) {
        this.action = action;
        this.basketInfoResponse = basketInfoResponse;
    }

    public RYDeviceEvent(String action, String ssid, String bssid, String passwd, int encType, int authMode) {
        this.action = action;
        this.ssid = ssid;
        this.bssid = bssid;
        this.passwd = passwd;
        this.encType = encType;
        this.authMode = authMode;
    }

    /**
     * With five arguments the first String is taken as ssid and action stays null. With six
     * arguments the first String is action and ssid moves to second place.
     */
    public RYDeviceEvent(String ssid, String bssid, String passwd, int encType, int authMode) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.passwd = passwd;
        this.encType = encType;
        this.authMode = authMode;
    }

    /**
     * Fills only action and the four levels, with no range check. For example, ("x", 50, 40, 0,
     * 60) sets brightness 50, contrast 40, hue 0 and saturation 60.
     */
    public RYDeviceEvent(String action, int brightness, int contrast, int hue, int saturation) {
        this.action = action;
        this.brightness = brightness;
        this.contrast = contrast;
        this.hue = hue;
        this.saturation = saturation;
    }
}
