package net.renleria.application;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Starts the app through the Tinker loader. The real application class is named by string, not
 * referenced.
 */
public class RenleriaTinkerApplication extends TinkerApplication {
    public RenleriaTinkerApplication() {
        super(15, "net.renleria.application.RenleriaApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
