package net.renleria.assistant;

import static net.renleria.assistant.Screen.layout;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import net.renleria.assistant.fragment.HomeScheduleFragment;
import net.renleria.assistant.fragment.HomeScheduleListFragment;
import net.renleria.assistant.fragment.HomeStagingFragment;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.biz.Biz;
import net.renleria.db.Account;
import net.renleria.model.WorktableTitleEntry;
import net.renleria.util.EncryptUtil;
import net.renleria.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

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

    /** The next screen the app starts (waits up to the given seconds of the app's clock for it), now on screen. */
    public static Activity next(int seconds) {
        for (long waited = 0; ; waited += 100) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return start(intent);
            }
            if (waited >= seconds * 1000L) {
                throw new AssertionError("no screen was started in " + seconds + " s");
            }
            idle(100);
        }
    }

    /**
     * Lets the app run for the given milliseconds of its clock (the main thread's): the clock moves
     * on in small steps, and at each step the main thread runs what is due and the wait goes on until
     * the work the app started in the background is done, however long the machine takes for it.
     * The app also reads the wall clock (System.currentTimeMillis, e.g. its double-tap guards), which
     * the host does not move: the steps keep pace with it, never ahead.
     */
    public static void idle(long millis) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long wall = System.nanoTime();
        boolean wait = settle(main);
        for (long done = 0; done < millis; ) {
            long step = Math.min(STEP, millis - done);
            long now = SystemClock.uptimeMillis(), due = main.getNextScheduledTaskTime().toMillis();
            if (due > now && due - now < step) step = due - now;
            long ahead = done + step - (System.nanoTime() - wall) / 1000000L;
            if (ahead > 0) LockSupport.parkNanos(ahead * 1000000L);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            done += step;
            wait = wait && settle(main);
        }
    }

    /** How far the app's clock moves at a time, in milliseconds. */
    private static final long STEP = 10;
    /** A guard against work that never ends: one wait for the background takes at most this (real ms). */
    private static final long SETTLE_CAP = 20000;

    /**
     * Runs what is due on the main thread until it and the background are quiet (seen twice in a
     * row); false when the cap came first (the rest of that idle then waits no more). A thread still
     * at work at the cap runs a loop of its own: no wait counts it again.
     */
    private static boolean settle(ShadowLooper main) {
        long cap = System.nanoTime() + SETTLE_CAP * 1000000L;
        for (int quiet = 0; quiet < 2; ) {
            main.idle();
            Object busy = busy();
            quiet = busy == null && main.isIdle() ? quiet + 1 : 0;
            if (busy != null && System.nanoTime() > cap) {
                System.err.println("Run.idle: still busy after " + SETTLE_CAP + " ms, going on: " + describe(busy));
                if (!(busy instanceof Thread)) return false;
                endless.put((Thread) busy, Boolean.TRUE);
                cap = System.nanoTime() + SETTLE_CAP * 1000000L;
                continue;
            }
            LockSupport.parkNanos(quiet > 0 ? 500000L : 200000L);
        }
        return true;
    }

    /** Work the app has started that is not done yet: a call the stand-in is answering, RxJava work due now, or a thread at work; null when none. */
    private static Object busy() {
        if (TestApplication.server.callsInFlight() > 0) return "a call to the backend stand-in";
        for (Iterator<Subscription> i = scheduled.iterator(); i.hasNext(); ) {
            Subscription s = i.next();
            if (!s.isUnsubscribed()) return "RxJava work due now";
            i.remove();
        }
        Thread self = Thread.currentThread();
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            if (t != self && !endless.containsKey(t) && working(t.getState(), e.getValue())) return t;
        }
        return null;
    }

    /** Threads that stayed at work past the cap (a loop of their own): waits no longer count them. */
    private static final Map<Thread, Boolean> endless = Collections.synchronizedMap(new WeakHashMap<>());

    /** Where a running thread blocks until something comes in from outside: a selector, a socket, a pipe. */
    private static final List<String> WAITS = Arrays.asList("sun.nio.ch.EPoll.wait", "sun.nio.ch.Net.poll",
            "sun.nio.ch.Net.accept", "sun.nio.ch.SocketDispatcher.read0", "sun.nio.ch.DatagramChannelImpl.receive0",
            "java.net.PlainDatagramSocketImpl.receive0", "java.io.FileInputStream.readBytes",
            "java.lang.ref.Reference.waitForReferencePendingList");

    /**
     * Whether a thread is at work: running, blocked on a lock, waiting on an HTTP exchange (every
     * server a run talks to is in this process, so an answer is on its way) or pausing in its own
     * code (Thread.sleep); a thread parked or waiting for a message, a task or a socket is not.
     */
    private static boolean working(Thread.State state, StackTraceElement[] stack) {
        if (state == Thread.State.BLOCKED) return true;
        if (stack.length == 0 || state == Thread.State.NEW || state == Thread.State.TERMINATED) return false;
        String top = stack[0].getClassName() + "." + stack[0].getMethodName();
        if (top.equals("java.lang.Thread.sleep")) {
            return stack.length > 1 && !stack[1].getClassName().matches("(java|javax|sun|jdk)\\..*");
        }
        if (state != Thread.State.RUNNABLE) return false;
        if (!WAITS.contains(top)) return true;
        for (StackTraceElement f : stack) {
            if (f.getClassName().startsWith("sun.net.www.") || f.getClassName().startsWith("okhttp3.internal.http1.")) return true;
        }
        return false;
    }

    private static String describe(Object busy) {
        if (!(busy instanceof Thread)) return String.valueOf(busy);
        StringBuilder b = new StringBuilder(((Thread) busy).getName() + " " + ((Thread) busy).getState());
        for (StackTraceElement f : ((Thread) busy).getStackTrace()) b.append("\n\tat ").append(f);
        return b.toString();
    }

    /** RxJava work scheduled to run now (not later) and not yet done. */
    private static final Set<Subscription> scheduled = ConcurrentHashMap.newKeySet();

    /** RxJava's schedulers note the work scheduled on them, so that a wait sees it from the moment it is queued. */
    static void countScheduledWork() {
        scheduled.clear();
        RxJavaHooks.setOnIOScheduler(Run::counted);
        RxJavaHooks.setOnComputationScheduler(Run::counted);
        RxJavaHooks.setOnNewThreadScheduler(Run::counted);
    }

    private static Scheduler counted(Scheduler real) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = real.createWorker();
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        return note(worker.schedule(action));
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                        return delay > 0 ? worker.schedule(action, delay, unit) : note(worker.schedule(action, delay, unit));
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }

    private static Subscription note(Subscription work) {
        if (!work.isUnsubscribed()) scheduled.add(work);
        return work;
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

    /** The signed-in account's token, after home(). */
    public static String token() {
        return account.get("token").getAsString();
    }

    /** The picked league's id, after home(). */
    public static long leagueId() {
        return league.get("leagueId") != null ? league.get("leagueId").getAsLong() : league.get("id").getAsLong();
    }

    /** The SMS code the stand-in sent to the phone. */
    public static String sms(String phone) {
        return backend("GET", "/__stub/sms?phone=" + phone, null).getAsJsonObject().get("code").getAsString();
    }

    /** A Flutter event's or route's arguments: keys and values in turn. */
    public static Map<String, Object> args(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The Flutter page the app opened last. */
    public static FlutterBoostRouteOptions lastRoute() {
        List<FlutterBoostRouteOptions> routes = FlutterBoost.instance().openedRoutes();
        assertTrue("no Flutter page opened", !routes.isEmpty());
        return routes.get(routes.size() - 1);
    }

    /** The last event the native side sent to the Flutter pages under this name. */
    public static Map<?, ?> lastEvent(String name) {
        List<Map.Entry<String, Map<?, ?>>> events = new ArrayList<>(FlutterBoost.instance().eventsToFlutter());
        Collections.reverse(events);
        for (Map.Entry<String, Map<?, ?>> e : events) if (e.getKey().equals(name)) return e.getValue();
        throw new AssertionError("no event " + name + " in " + FlutterBoost.instance().eventsToFlutter());
    }

    /** A link a page hands the native side (the push_page_href event), as NavigateManager reads it. */
    public static Activity open(String href) {
        Map<String, Object> args = new HashMap<>();
        args.put("href", href);
        flutterEvent("push_page_href", args);
        return next(10);
    }

    /** Home, with the given worktable icons (id, title and, where given, href or null) in the back office for the league. */
    public static Activity worktableHome(Object... icons) {
        Activity home = home();
        JsonObject group = new JsonObject();
        group.addProperty("leagueId", leagueId());
        group.addProperty("superiorLabelTitle", "赛事管理");
        JsonArray list = new JsonArray();
        for (int i = 0; i < icons.length; ) {
            JsonObject icon = new JsonObject();
            icon.addProperty("id", (Integer) icons[i++]);
            icon.addProperty("title", (String) icons[i++]);
            if (i < icons.length && !(icons[i] instanceof Integer)) {
                String href = (String) icons[i++];
                if (href != null) icon.addProperty("href", href);
            }
            list.add(icon);
        }
        group.add("icons", list);
        backend("POST", "/__stub/records/worktable", group.toString());
        return home;
    }

    /** Taps the worktable tab, pulls the grid down to load it, and taps the icon with the given id. */
    public static void worktable(Activity home, int iconId) {
        RecyclerView grid = worktable(home);
        for (int wait = 0; wait < 50; wait++, idle(100)) {
            List<?> items = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                WorktableTitleEntry e = (WorktableTitleEntry) items.get(i);
                if (!e.isHeader() && e.getIcon().getId() == iconId) {
                    layout(grid);
                    grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                    idle(500);
                    return;
                }
            }
        }
        throw new AssertionError("no worktable icon " + iconId);
    }

    /** Taps the worktable tab and pulls the grid down: the league is loaded again, then the grid. */
    public static RecyclerView worktable(Activity home) {
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        idle(300);
        HomeStagingFragment staging = null;
        for (Fragment f : fragments(home)) {
            if (f instanceof HomeStagingFragment) staging = (HomeStagingFragment) f;
        }
        staging.onRefresh();
        idle(600);
        return staging.mGridRecyclerView;
    }

    /**
     * What the league's set-up pages left at the backend: a running season with a stage and two
     * teams of three players each (jersey numbers 1-3 home, 11-13 away), scored natively; the
     * worktable pulled to refresh. Returns the game's id (Tigers at home to Lions, upcoming).
     */
    public static long leagueGame(Activity home) {
        backend("POST", "/__stub/records/subject", "{\"subjectName\":\"City Sports\",\"leagueId\":" + leagueId() + "}");
        backend("POST", "/competition-service/leagueStatisticsConfig/saveOrUpdateStatisticsConfig",
                "{\"leagueId\":" + leagueId() + ",\"statisticsVersion\":0}", token());
        long seasonId = backend("POST", "/official/m/league/season/create",
                "{\"seasonName\":\"2024\",\"leagueId\":" + leagueId() + ",\"status\":\"on\"}", token())
                .getAsJsonObject().getAsJsonObject("data").get("seasonId").getAsLong();
        backend("POST", "/official/m/league/season/stage/create", "{\"leagueId\":" + leagueId() + ",\"stageName\":\"Group stage\"}", token());
        String[][] rosters = {{"Tigers", "Ann", "Bea", "Cid"}, {"Lions", "Dan", "Eve", "Fay"}};
        long[] teamIds = new long[2];
        for (int t = 0; t < 2; t++) {
            teamIds[t] = backend("POST", "/__stub/records/team", "{\"teamName\":\"" + rosters[t][0] + "\"}")
                    .getAsJsonArray().get(0).getAsJsonObject().get("teamId").getAsLong();
            backend("POST", "/webapi/team/season/add.json", "{\"teamName\":\"" + rosters[t][0] + "\",\"seasonTeamName\":\"" + rosters[t][0]
                    + "\",\"teamId\":" + teamIds[t] + ",\"leagueId\":" + leagueId() + ",\"seasonId\":" + seasonId + "}", token());
            for (int i = 1; i <= 3; i++) {
                backend("POST", "/webapi/upload/player/seasonteam/append.json", "{\"seasonId\":" + seasonId + ",\"teamId\":" + teamIds[t]
                        + ",\"userId\":" + (500 + t * 10 + i) + ",\"playerName\":\"" + rosters[t][i] + "\",\"luckyNumber\":" + (t * 10 + i) + "}", token());
            }
        }
        for (Fragment f : fragments(home)) {
            if (f instanceof HomeStagingFragment) ((HomeStagingFragment) f).onRefresh();
        }
        idle(1000);
        JsonObject stage = backend("GET", "/webapi/app/league/get/stage.json?seasonId=" + seasonId, null, token())
                .getAsJsonObject().getAsJsonArray("object").get(0).getAsJsonObject();
        long game = backend("POST", "/schedule-service/schedule/createForAssistant", "{\"leagueId\":" + leagueId() + ",\"seasonId\":" + seasonId
                + ",\"stageId\":" + stage.get("stageId") + ",\"homeTeamId\":" + teamIds[0] + ",\"homeTeamName\":\"Tigers\",\"awayTeamId\":"
                + teamIds[1] + ",\"awayTeamName\":\"Lions\",\"matchTime\":\"2099-05-02 19:30:00\",\"matchFormat\":\"5VS5\",\"statisticsType\":\"simple\"}", token())
                .getAsJsonObject().get("data").getAsLong();
        flutterEvent("refresh_multi_schedule_list", new HashMap<>());
        idle(1500);
        return game;
    }

    /** The first row of the schedule tab's list (0 upcoming, 1 ended). */
    public static View scheduleRow(Activity home, int page) {
        for (Fragment f : fragments(home)) {
            if (f instanceof HomeScheduleFragment) {
                HomeScheduleListFragment list = (HomeScheduleListFragment)
                        ((FragmentStatePagerAdapter) ((HomeScheduleFragment) f).mViewPager.getAdapter()).getItem(page);
                layout(list.mRecyclerView);
                return list.mRecyclerView.getChildAt(0);
            }
        }
        throw new AssertionError("no schedule tab");
    }

    private static List<Fragment> fragments(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments();
    }
}
