package net.renleria.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.Biz;
import net.renleria.db.Account;
import net.renleria.util.EncryptUtil;
import net.renleria.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user does: starts the launcher, follows the screens the app starts, lets
 * background work and the main thread run, sends a Flutter page's events, and talks to the backend
 * stand-in the way a Flutter page does.
 */
public final class Run {

    private Run() {
    }

    /** The launcher activity, started from its MAIN/LAUNCHER intent. */
    public static Activity launcher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(200);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next screen the app starts (waits up to the given seconds for it), now on screen. */
    public static Activity next(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return start(intent);
            }
            idle(100);
        }
        throw new AssertionError("no screen was started in " + seconds + " s");
    }

    /** Lets background threads and the main thread run for about the given milliseconds. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // the main thread's clock moves on as real time does
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        } while (System.currentTimeMillis() < end);
    }

    /** What a Flutter page does when it sends an event to the native side. */
    public static void flutterEvent(String name, Map<String, Object> args) {
        FlutterBoost.instance().sendEventToNative(name, args);
        idle(200);
    }

    /**
     * A returning user at the home screen: the user and a basketball league exist at the backend,
     * the account was stored by an earlier login and the league picked; then the launcher.
     * Returns the home screen; {@link #account} holds the signed-in account's JSON.
     */
    public static Activity home() {
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13900000002\",\"password\":\"pw123456\",\"userNickName\":\"Wen\"}");
        account = Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"13900000002\",\"password\":\"pw123456\"}")
                .getAsJsonObject().getAsJsonObject("data");
        String token = account.get("token").getAsString();
        league = backend("POST", "/appapi/league/addForApp", "{\"leagueName\":\"City League\",\"sportProjectId\":1}", token)
                .getAsJsonObject().getAsJsonObject("data");
        long leagueId = league.get("leagueId") != null ? league.get("leagueId").getAsLong() : league.get("id").getAsLong();
        Context ctx = RuntimeEnvironment.getApplication();
        Biz.initBiz(ctx);
        AccountBiz.insertOrReplace(new Account(account.get("userId").getAsLong(), token, "", "Wen", "",
                EncryptUtil.encodeUserInfo(account.get("phone").getAsString()), Boolean.TRUE, "", ""));
        SharedPreferencesUtil.setSpBooleanInfo("privacyPop", true);
        SharedPreferencesUtil.setSpBooleanInfo("requestPermission", true);
        AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(ctx, leagueId);
        AssistantSharedPreferenceUtils.saveUserSelectedCompId(ctx, leagueId);
        AssistantSharedPreferenceUtils.saveCompIsBasketball(ctx, "1");
        AssistantSharedPreferenceUtils.saveLeagueName(ctx, "City League");
        launcher();
        return next(10);
    }

    /** The signed-in account and its league (JSON as the backend returned them), after home(). */
    public static JsonObject account;
    public static JsonObject league;

    /** A call to the backend stand-in, as a Flutter page makes it itself. */
    public static JsonElement backend(String method, String path, String json) {
        return backend(method, path, json, null);
    }

    /** The same, signed in with the given token. */
    public static JsonElement backend(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApplication.server.url() + path.replaceFirst("^/", "")).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
                String s = b.toString("UTF-8");
                return s.isEmpty() ? null : JsonParser.parseString(s);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
