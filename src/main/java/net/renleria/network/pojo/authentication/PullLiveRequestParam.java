/*
 * Bundles an open flag, a pull URL, a push URL and a ScheduleLiveVO into one serializable
 * parameter object. The four-argument constructor is the only way to create it, and the setters
 * can change any field afterwards.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

public class PullLiveRequestParam implements Serializable {

    private boolean open;
    private String pullURL;
    private String pushURL;
    /**
     * Kept by reference, so later changes made through the same ScheduleLiveVO instance are also
     * seen here.
     */
    private ScheduleLiveVO scheduleLiveVO;

    public PullLiveRequestParam(boolean open, String pullURL, String pushURL, ScheduleLiveVO scheduleLiveVO) {
        this.open = open;
        this.pullURL = pullURL;
        this.pushURL = pushURL;
        this.scheduleLiveVO = scheduleLiveVO;
    }

    public String getPullURL() {
        return pullURL;
    }

    public String getPushURL() {
        return pushURL;
    }

    public ScheduleLiveVO getScheduleLiveVO() {
        return scheduleLiveVO;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setPullURL(String pullURL) {
        this.pullURL = pullURL;
    }

    public void setPushURL(String pushURL) {
        this.pushURL = pushURL;
    }

    public void setScheduleLiveVO(ScheduleLiveVO scheduleLiveVO) {
        this.scheduleLiveVO = scheduleLiveVO;
    }
}
