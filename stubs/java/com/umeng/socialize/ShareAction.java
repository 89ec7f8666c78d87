// Stand-in for Umeng share's ShareAction (com.umeng.socialize): one share of text, an image or a web
// link to one platform, handed to UMShareAPI, which answers the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * No platform app opens here: UMShareAPI's stub fails the share unless a test has called
     * setInstalled for its platform, whereas the library starts the platform's share.
     */
    public void share() {
        UMShareAPI.get(activity).share(this);
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    UMShareListener getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        return "ShareAction{" + platform + ", media=" + media + ", text=" + text + "}";
    }
}
