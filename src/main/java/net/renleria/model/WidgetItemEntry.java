/*
 * Holds the data for one item. It carries titles and images for the selected and unselected
 * states, a thumbnail, int id and type codes, an activity class name, URLs, page parameters, and
 * the linkCode, secretKey and maccess strings. It also declares one class-name constant. All
 * fields are mutable and start as null, or as 0 for the int fields.
 */
package net.renleria.model;

import java.io.Serializable;

public class WidgetItemEntry implements Serializable {
    /**
     * The class name is held as a String constant, not as a Class reference. Renaming or moving
     * that class is therefore not caught by the compiler, and the value must be kept in step by
     * hand.
     */
    public static final String ADDED_SERVICE = "net.renleria.account.aty.AuthenticationIdentifyActivity";

    public String getAlinkUrl() {
        return alinkUrl;
    }

    public String getAndroidActivity() {
        return androidActivity;
    }

    /**
     * appPage, extType and id are primitives, so they read 0 when never set and cannot use null to
     * mark absence.
     */
    public int getAppPage() {
        return appPage;
    }

    public int getExtType() {
        return extType;
    }

    public String getHref() {
        return href;
    }

    public int getId() {
        return id;
    }

    public String getLinkCode() {
        return linkCode;
    }

    public String getMaccess() {
        return maccess;
    }

    public String getPageParams() {
        return pageParams;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSelectImg() {
        return selectImg;
    }

    public String getSelectTitle() {
        return selectTitle;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUnSelectTitle() {
        return unSelectTitle;
    }

    public String getUnSeleteImg() {
        return unSeleteImg;
    }

    public void setAlinkUrl(String alinkUrl) {
        this.alinkUrl = alinkUrl;
    }

    public void setAndroidActivity(String androidActivity) {
        this.androidActivity = androidActivity;
    }

    public void setAppPage(int appPage) {
        this.appPage = appPage;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkCode(String linkCode) {
        this.linkCode = linkCode;
    }

    public void setMaccess(String maccess) {
        this.maccess = maccess;
    }

    public void setPageParams(String pageParams) {
        this.pageParams = pageParams;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setSelectImg(String selectImg) {
        this.selectImg = selectImg;
    }

    public void setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnSelectTitle(String unSelectTitle) {
        this.unSelectTitle = unSelectTitle;
    }

    public void setUnSeleteImg(String unSeleteImg) {
        this.unSeleteImg = unSeleteImg;
    }


    /**
     * The fields are declared in a different order from the alphabetically arranged accessors
     * above. Nothing in the class depends on either order.
     */
    private String androidActivity;
    private int appPage;
    private String alinkUrl;
    private int id;
    private String thumb;
    private String title;
    private String unSelectTitle;
    private String unSeleteImg;
    private String selectImg;
    private String selectTitle;
    private String pageParams;
    private int extType;
    private String linkCode;
    private String secretKey;
    private String maccess;
    private String href;
}
