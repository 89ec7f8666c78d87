/*
 * Holds three strings, id, splashImage and splashUrl, with plain getters and setters and no
 * checks. It implements Serializable so it can be stored or passed as a serialized object.
 */
package net.renleria.mvp.login;

import java.io.Serializable;

public class SplashAd implements Serializable {

    private String id;
    private String splashImage;
    private String splashUrl;

    public String getId() {
        return id;
    }

    public String getSplashImage() {
        return splashImage;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

    public void setSplashUrl(String splashUrl) {
        this.splashUrl = splashUrl;
    }
}
