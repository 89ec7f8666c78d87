/*
 * Builds an android.resource URI for a resource id. The package name comes from
 * RenleriaApplication.context(), so that must be usable when this is called.
 */
package net.renleria.util;

import android.content.ContentResolver;
import android.net.Uri;

import net.renleria.application.RenleriaApplication;

/**
 * 应用内资源的 Uri（android.resource://包名/资源id）
 */
public class ResourceUri {

    public static Uri ofId(int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(RenleriaApplication.context().getPackageName())
                .appendPath(String.valueOf(resId))
                .build();
    }
}
