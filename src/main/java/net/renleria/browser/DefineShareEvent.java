/*
 * Carries a page's custom share settings from BrowserJSInterface.defineShare to EventBus
 * subscribers as a mutable, serializable value.
 */
package net.renleria.browser;

import java.io.Serializable;

public class DefineShareEvent implements Serializable {
    public String logo;
    public String link;
    public String title;
    public String desc;
    public String callback;
    /**
     * Set from ShareBean.isShow: true when no share button value was given, or when it equals
     * showShare.
     */
    public boolean show;
    /**
     * Never null when built by defineShare, which passes an empty string for a blank href.
     */
    public String href;
    public String shareBtn;

    /**
     * The constructor takes shareBtn before href, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public DefineShareEvent(String logo, String link, String title, String desc, String callback, boolean show, String shareBtn, String href) {
        this.logo = logo;
        this.link = link;
        this.title = title;
        this.desc = desc;
        this.callback = callback;
        this.show = show;
        this.shareBtn = shareBtn;
        this.href = href;
    }

    public String getCallback() {
        return callback;
    }

    public String getDesc() {
        return desc;
    }

    public String getHref() {
        return href;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getShareBtn() {
        return shareBtn;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShareBtn(String shareBtn) {
        this.shareBtn = shareBtn;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
