/*
 * Serializable set of public string fields whose values are key names; each value equals its own
 * field name except toNative, whose value is "tonative" in lower case.
 */
package net.renleria.model;

import java.io.Serializable;

public class NavigateModel implements Serializable {

    /**
     * These are instance fields, not static ones, so reading a key needs an instance.
     */
    public String toNative = "tonative";
    public String pageStyle = "pageStyle";
    public String jumpType = "jumpType";
    public String linkCode = "linkCode";
    public String androidActivity = "androidActivity";
    public String aLinkUrl = "aLinkUrl";
    public String pageParams = "pageParams";
    public String linkType = "linkType";
    public String id = "id";
    public String enable = "enable";
    public String userName = "userName";
    public String path = "path";
    public String miniProgramType = "miniProgramType";
    public String extMsg = "extMsg";
    public String miniAppId = "miniAppId";
    public String miniPath = "miniPath";
    public String title = "title";
    public String imageUrl = "imageUrl";
}
