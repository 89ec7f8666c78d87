/*
 * Starts the Tinker loader with every patch type enabled, then hands off to RenleriaApplication,
 * named by its class string.
 */
package net.renleria.application;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class RenleriaTinkerApplication extends TinkerApplication {
    public RenleriaTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "net.renleria.application.RenleriaApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
