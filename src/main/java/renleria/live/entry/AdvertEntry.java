/*
 * Serializable holder for one advertisement: display time, link, id, location, lock and cancel
 * flags, source config and URL, and a type code. The TYPE_ constants list the type codes this
 * class names for comparison with getType(). Every field is a plain getter and setter pair with no
 * validation, and unset ints read as 0.
 */
package renleria.live.entry;

import java.io.Serializable;

public class AdvertEntry implements Serializable {

    /**
     * Type codes returned by getType(); only these five values are named here, and the first
     * carries no comment of its own.
     */
    public final static int TYPE_IMG = 26101;
    //弹窗广告
    public final static int TYPE_POP = 26102;
    //浮层广告
    public final static int TYPE_FLOAT = 26103;
    //腾讯广告
    public final static int TYPE_TENCENT = 26104;
    //腾讯开屏广告
    public final static int TYPE_TENCENT_SPLASH = 26106;


    private int advTime;
    private String href;
    private int id;
    private int location;
    private int manualLock;
    private int showCancel;
    private String sourceConfig;
    private String sourceUrl;
    private int type;

    public int getAdvTime() {
        return advTime;
    }

    public String getHref() {
        return href;
    }

    public int getId() {
        return id;
    }

    public int getLocation() {
        return location;
    }

    public int getManualLock() {
        return manualLock;
    }

    public int getShowCancel() {
        return showCancel;
    }

    public String getSourceConfig() {
        return sourceConfig;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getType() {
        return type;
    }

    public void setAdvTime(int advTime) {
        this.advTime = advTime;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setManualLock(int manualLock) {
        this.manualLock = manualLock;
    }

    public void setShowCancel(int showCancel) {
        this.showCancel = showCancel;
    }

    public void setSourceConfig(String sourceConfig) {
        this.sourceConfig = sourceConfig;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
