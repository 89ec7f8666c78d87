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

    public static StandInServer server;

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = StandInServer.start(0);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // every test starts with an empty backend
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "__stub/reset").openConnection();
            c.setRequestMethod("POST");
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        MMKV.initialize(this);
        MMKV.defaultMMKV().encode("debug2", true);
        MMKV.defaultMMKV().encode("stub_url", server.url());
        super.onCreate();
    }
}
