/*
 * Prepares a fresh app process for each Robolectric test before the real Application starts. It
 * starts an HTTP backend server on a free port once per sandbox and keeps it in a static field,
 * then asks that server to reset its data. It clears static singletons and tap-guard fields by
 * reflection, and stores a flag and the server's URL in MMKV. Only after all of that does it call
 * super.onCreate, so the app's own startup sees an empty backend, no leftover instances and the
 * stored settings.
 */
package net.renleria.assistant;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

import net.renleria.application.RenleriaApplication;
import net.renleria.standin.server.StandInServer;

/**
 * The app's Application for tests: starts the backend stand-in on 127.0.0.1 (once per sandbox) and
 * points the app's "debug2" setting at it before the app starts.
 */
public class TestApplication extends RenleriaApplication {

    /**
     * Static so later tests in the same sandbox reuse the running server; onCreate starts one only
     * while this is null.
     */
    public static StandInServer server;

    /** App-wide singletons that an earlier test in this sandbox left behind: each test starts the app afresh. */
    private static final String[][] SINGLETONS = {
            {"net.renleria.schedulelive.db.Daos", "sDaoMaster", "sDaoSession"},
            {"net.renleria.manager.DaoManager", "instance"},
            {"net.renleria.util.AppManager", "activityStack", "instance"},
            {"net.renleria.assistant.manager.SocketManager", "socketClient", "instance"},
            {"net.renleria.manager.LoadPortraitManager", "instance"},
            {"net.renleria.assistant.manager.LeagueManageHelper", "instance"},
            {"net.renleria.manager.LoginManager", "mInstance"},
            {"net.renleria.device.DeviceManager", "instance"},
            {"net.renleria.chinaSportLive.ChinaSportsLiveManager", "instance"},
            {"renleria.live.manager.LiveManager", "instance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            // tap guards: the clock starts over each test
            {"net.renleria.util.AppUtils", "lastClickTime"},
            {"net.renleria.view.OnClickFastListener", "lastClickTime"},
            {"cn.alsafen.liveplus.util.ClickFilter", "lastClickTime"},
            {"butterknife.internal.DebouncingOnClickListener", "enabled"},
    };

    /**
     * For each row, loads the class named by its first element and resets every further named
     * static field: a long goes to 0, a boolean to true, anything else to null. A WebSocketClient
     * found in a field is closed before the field is cleared, so its connection does not outlive
     * the reset. A class or field that cannot be found aborts startup with IllegalStateException,
     * so the table must match the app's actual field names.
     */
    private static void forgetSingletons() {
        for (String[] s : SINGLETONS) {
            try {
                Class<?> c = Class.forName(s[0]);
                for (int i = 1; i < s.length; i++) {
                    java.lang.reflect.Field f = c.getDeclaredField(s[i]);
                    f.setAccessible(true);
                    Object old = f.get(null);
                    if (old instanceof org.java_websocket.client.WebSocketClient) {
                        ((org.java_websocket.client.WebSocketClient) old).close();
                    }
                    if (f.getType() == long.class) {
                        f.setLong(null, 0L);
                    } else if (f.getType() == boolean.class) {
                        f.setBoolean(null, true);
                    } else {
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                // Port 0 lets the system choose a free port; url() is then read wherever the
                // address is needed.
                server = StandInServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // every test starts with an empty backend
        try {
            // The server's base URL is expected to end in a slash, since the reset path is
            // appended without one.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "__stub/reset").openConnection();
            c.setRequestMethod("POST");
            // Reading the response code makes the POST actually go out and waits for the server's
            // reply; the status itself is not checked.
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        forgetSingletons();
        Run.countScheduledWork();
        // MMKV must be initialized before defaultMMKV is used, and both values are written before
        // super.onCreate so the app can read them as it starts.
        MMKV.initialize(this);
        MMKV.defaultMMKV().encode("debug2", true);
        MMKV.defaultMMKV().encode("stub_url", server.url());
        super.onCreate();
    }
}
