/*
 * Robolectric tests that drive the assistant app's schedule tab, game creation, detail, share,
 * print and fan-app hand-off through its real screens, with league data seeded straight into the
 * test backend through Run.backend. Each test calls Run.home() first; season() must come next,
 * because game() reads that season's teams and first stage, and ended() takes the id that game()
 * returns. refreshed() must follow any seeding the home screen should show, since the lists load
 * only on that event. Flutter pages are not run: the tests fire the events those pages send with
 * Run.flutterEvent, then Run.idle lets the queued work finish before asserting.
 */
package net.renleria.assistant;

import static net.renleria.assistant.Run.leagueId;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Screen.tapPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.fragment.HomeMatchListFragment;
import net.renleria.assistant.fragment.HomeScheduleFragment;
import net.renleria.assistant.fragment.HomeScheduleListFragment;
import net.renleria.assistant.fragment.HomeStagingFragment;
import net.renleria.leaguepage.schedule.CreateScheduleActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.DirUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Schedules and results: each starts at the home screen of a signed-in user whose league
 * has a running season with a stage and three teams, and goes the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ScheduleJobsTest {

    /**
     * What the league's set-up pages left at the backend: the league bound to an institution, a
     * running season with a stage and three teams; then the worktable is pulled to refresh, so
     * the app holds the league as it now is. Returns the season id.
     */
    private static long season(Activity home) {
        // The institution record is written to the backend's records endpoint without a token,
        // unlike the app-facing calls below, which carry the signed-in user's token.
        Run.backend("POST", "/__stub/records/subject", "{\"subjectName\":\"City Sports\",\"leagueId\":" + leagueId() + "}");
        // Status "on" makes the season the running one; its id is read from data.seasonId of the
        // reply.
        JsonObject season = Run.backend("POST", "/official/m/league/season/create",
                "{\"seasonName\":\"2024\",\"leagueId\":" + leagueId() + ",\"status\":\"on\"}", token())
                .getAsJsonObject().getAsJsonObject("data");
        long seasonId = season.get("seasonId").getAsLong();
        // Only one stage is created, and game() always takes the first stage of the season, so
        // every game lands in it.
        Run.backend("POST", "/official/m/league/season/stage/create",
                "{\"leagueId\":" + leagueId() + ",\"stageName\":\"Group stage\"}", token());
        // Each team is first stored as a team record, and element 0 of the returned array supplies
        // its teamId. It is then added to the season under the same name, so game()'s indexes 0, 1
        // and 2 are Tigers, Lions and Bears in the order the tests expect.
        for (String team : new String[]{"Tigers", "Lions", "Bears"}) {
            JsonObject t = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"" + team + "\"}")
                    .getAsJsonArray().get(0).getAsJsonObject();
            Run.backend("POST", "/webapi/team/season/add.json", "{\"teamName\":\"" + team + "\",\"seasonTeamName\":\""
                    + team + "\",\"teamId\":" + t.get("teamId") + ",\"leagueId\":" + leagueId() + ",\"seasonId\":" + seasonId + "}", token());
        }
        // Only the worktable fragment is refreshed here; the schedule lists reload later through
        // refreshed().
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeStagingFragment) ((HomeStagingFragment) f).onRefresh();
        }
        Run.idle(1000);
        return seasonId;
    }

    /** A game as the create page sends it (home and away by season-team order), at the given time. */
    private static long game(long seasonId, int home, int away, String time) {
        // Both lists are fetched again on every call. Example: game(seasonId, 1, 2, ...) takes
        // element 1 (Lions) as home and element 2 (Bears) as away, giving the row "Lions-Bears".
        JsonArray teams = Run.backend("GET", "/webapi/app/league/get/seasonteam.json?seasonId=" + seasonId, null, token())
                .getAsJsonObject().getAsJsonArray("object");
        JsonObject stage = Run.backend("GET", "/webapi/app/league/get/stage.json?seasonId=" + seasonId, null, token())
                .getAsJsonObject().getAsJsonArray("object").get(0).getAsJsonObject();
        JsonObject h = teams.get(home).getAsJsonObject();
        JsonObject a = teams.get(away).getAsJsonObject();
        // The team ids and seasonTeamName values are spliced in as Gson JsonElements, whose
        // toString keeps the JSON quotes on strings, so no quotes are added around them here. The
        // reply's data is the new schedule id.
        return Run.backend("POST", "/schedule-service/schedule/createForAssistant", "{\"leagueId\":" + leagueId() + ",\"seasonId\":" + seasonId
                + ",\"stageId\":" + stage.get("stageId") + ",\"homeTeamId\":" + h.get("teamId") + ",\"homeTeamName\":" + h.get("seasonTeamName")
                + ",\"awayTeamId\":" + a.get("teamId") + ",\"awayTeamName\":" + a.get("seasonTeamName") + ",\"matchTime\":\"" + time + "\"}", token())
                .getAsJsonObject().get("data").getAsLong();
    }

    /** A game that was played to the end (the scoring pages' last update). */
    private static void ended(long scheduleId, int homeScore, int awayScore) {
        // matchStatus "after", together with the final scores, is what moves a game from the
        // upcoming list to the finished one.
        Run.backend("POST", "/webapi/schedule/update.json", "{\"scheduleId\":" + scheduleId + ",\"matchStatus\":\"after\",\"homeTeamScore\":"
                + homeScore + ",\"awayTeamScore\":" + awayScore + ",\"matchFrontEndStatus\":3}", token());
    }

    /**
     * Returns the first HomeScheduleFragment among the home activity's fragments and fails the
     * test outright if the tab was never attached.
     */
    private static HomeScheduleFragment scheduleTab(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeScheduleFragment) return (HomeScheduleFragment) f;
        }
        throw new AssertionError("no schedule tab");
    }

    /**
     * Page 0 is the upcoming list and page 1 the finished one, as every test here uses them.
     */
    private static HomeScheduleListFragment list(HomeScheduleFragment tab, int page) {
        return (HomeScheduleListFragment) ((FragmentStatePagerAdapter) tab.mViewPager.getAdapter()).getItem(page);
    }

    /**
     * The cast is unchecked; getData gives the rows in the adapter's display order, so names()
     * reflects the sort the app applied.
     */
    @SuppressWarnings("unchecked")
    private static List<Schedule> rows(HomeScheduleListFragment list) {
        return ((BaseQuickAdapter<Schedule, ?>) list.mRecyclerView.getAdapter()).getData();
    }

    /**
     * Example: rows Bears vs Tigers and Tigers vs Lions give "Bears-Tigers Tigers-Lions". An empty
     * list gives "" after the trim.
     */
    private static String names(HomeScheduleListFragment list) {
        StringBuilder s = new StringBuilder();
        for (Schedule g : rows(list)) s.append(g.getHomeTeamName()).append("-").append(g.getAwayTeamName()).append(" ");
        return s.toString().trim();
    }

    /** The titles of a tab bar, in order. */
    private static String titles(View bar) {
        // A TextView yields its text, a ViewGroup the non-empty titles of its children joined by
        // single spaces, and any other view "". That is how the indicator gives "未结束(2) 已结束(1)".
        if (bar instanceof TextView) return ((TextView) bar).getText().toString();
        StringBuilder s = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and returns "".
        for (int i = 0; bar instanceof ViewGroup && i < ((ViewGroup) bar).getChildCount(); i++) {
            String t = titles(((ViewGroup) bar).getChildAt(i));
            if (!t.isEmpty()) s.append(s.length() > 0 ? " " : "").append(t);
        }
        return s.toString();
    }

    /** The home screen after the league's games changed (the create page's refresh_schedule_list). */
    private static void refreshed() {
        // The event carries no arguments; the idle gives both lists time to reload before rows are
        // read.
        Run.flutterEvent("refresh_multi_schedule_list", new HashMap<>());
        Run.idle(1500);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void result(Activity caller, Activity finished) {
        // Robolectric does not deliver activity results by itself, so the finished screen's
        // request intent, result code and data are fed into the caller by hand.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Run.idle(200);
    }

    /** An ended game's native detail page: its row opens Flutter's ScheduleDetail, whose native detail link is followed. */
    private static Activity detail(Activity home, long played) {
        // Measuring and laying out makes the RecyclerView create its row views; without this
        // getChildAt(0) would be null. Row 0 of the finished page is the ended game.
        RecyclerView rowsView = list(scheduleTab(home), 1).mRecyclerView;
        rowsView.measure(1080, 1920);
        rowsView.layout(0, 0, 1080, 1920);
        rowsView.getChildAt(0).performClick();
        // The screen opened by the row tap is not used; the link that page sends is fired instead
        // as push_page_href, with the played game's id, and that opens the native detail.
        Run.next(5);
        Map<String, Object> args = new HashMap<>();
        args.put("href", "app://native?jumpType=1&linkType=schedule&enable=true&id=" + played);
        Run.flutterEvent("push_page_href", args);
        Activity detail = Run.next(5);
        Run.idle(1500);
        return detail;
    }

    @Test
    public void createGamePickVenue() {
        Activity home = Run.home();
        long seasonId = season(home);
        // The create page opens for the seeded league and season; the result of season() is what
        // makes its teams available.
        Activity create = Run.start(CreateScheduleActivity.newIntent(home, leagueId(), seasonId));
        Run.idle(1000);
        System.out.println(Screen.text(create));
        // the venue: typed into the place picker and taken with the title's right button
        create.findViewById(R.id.place).performClick();
        // The place picker takes the typed name when the title's right button is tapped, which
        // must also finish the picker.
        Activity choose = Run.next(5);
        ((EditText) choose.findViewById(R.id.etSearch)).setText("North Gym");
        choose.findViewById(R.id.renleria_common_title_right_text_view).performClick();
        assertTrue(choose.isFinishing());
        result(create, choose);
        String shown = Screen.text(create);
        System.out.println(shown);
        // The create page is expected to show both teams and the chosen venue once the picker's
        // result has been handed back.
        assertTrue(shown, shown.contains("Tigers") && shown.contains("Lions") && shown.contains("North Gym"));
        // save: the institution's go-ahead page (Flutter's) answers, then the game is created
        create.findViewById(R.id.save_btn).performClick();
        // Saving must first open the Flutter dialog screen; firing create_or_live_go_ahead with
        // type "1" answers it, and only then does the create page finish.
        Activity goAhead = Run.next(5);
        assertEquals("FlutterDialogActivity", goAhead.getClass().getSimpleName());
        Map<String, Object> args = new HashMap<>();
        args.put("type", "1");
        Run.flutterEvent("create_or_live_go_ahead", args);
        Run.idle(1500);
        assertTrue(create.isFinishing());
        // The game is read back from the backend's schedule dump; element 0 is the only game this
        // test creates.
        JsonObject game = Run.backend("GET", "/__stub/dump?resource=schedule", null).getAsJsonObject()
                .getAsJsonArray("schedule").get(0).getAsJsonObject();
        System.out.println(game);
        assertEquals("Tigers", game.get("homeTeamName").getAsString());
        assertEquals("North Gym", game.get("sportsCenterName").getAsString());
        // the schedule tab shows the new game under upcoming
        Run.idle(1000);
        // No refreshed() call is made here, so the new row must reach the upcoming list through
        // the create flow alone.
        assertEquals("Tigers-Lions", names(list(scheduleTab(home), 0)));
    }

    @Test
    public void browseScheduleTab() {
        Activity home = Run.home();
        long seasonId = season(home);
        // Two future games and one played game with a 80:75 result give the upcoming and finished
        // counts 2 and 1.
        game(seasonId, 0, 1, "2099-05-02 19:30:00");
        game(seasonId, 2, 0, "2099-05-01 18:00:00");
        ended(game(seasonId, 1, 2, "2024-04-01 19:00:00"), 80, 75);
        refreshed();
        HomeScheduleFragment tab = scheduleTab(home);
        HomeScheduleListFragment upcoming = list(tab, 0);
        HomeScheduleListFragment finished = list(tab, 1);
        System.out.println(Screen.text(home));
        // the home lists get no height of their own: their first rows are laid out to be read
        assertTrue(!Run.scheduleRow(home, 0).findViewById(R.id.mTvEndRTMP).isShown() && !Run.scheduleRow(home, 1).findViewById(R.id.mTvEndRTMP).isShown());
        assertEquals("未结束(2) 已结束(1)", titles(tab.mMagicIndicator));
        // The upcoming list is ordered by match time, so the May 1 game Bears-Tigers comes before
        // the May 2 game Tigers-Lions, even though it was created second.
        assertEquals("Bears-Tigers Tigers-Lions", names(upcoming));
        assertEquals("Lions-Bears", names(finished));

        // a keyword narrows the open tab's list; clearing it brings the whole list back
        tab.mEtSearch.setText("Lions");
        // The search runs on the IME search action, not on each change of text. "Lions" keeps only
        // Tigers-Lions in the upcoming list.
        tab.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Run.idle(1000);
        assertEquals("Tigers-Lions", names(upcoming));
        // Clearing restores the full list in the same time order as before.
        tab.mRelClear.performClick();
        Run.idle(1000);
        assertEquals("Bears-Tigers Tigers-Lions", names(upcoming));
    }

    /**
     * Mine › switch to a league of another sport: its schedule tab lists its matches, one of
     * them not yet given a time.
     */
    @Test
    public void otherSportMatchWithoutTime() {
        Activity home = Run.home();
        // A second league of another sport is created, plus one match record that has a venue and
        // two participants but no match time.
        Run.backend("POST", "/appapi/league/addForApp", "{\"leagueName\":\"Park Football\",\"sportProjectId\":2,\"sportProjectName\":\"足球\"}", token());
        Run.backend("POST", "/__stub/records/match", "{\"scheduleStatus\":1,\"sportCenterName\":\"Park\",\"participantList\":"
                + "[{\"participantName\":\"Reds\"},{\"participantName\":\"Blues\"}]}");
        // Path: Mine tab, then the switch-league button, then the league list, where picking Park
        // Football must close that list.
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(600);
        home.findViewById(R.id.home_user_switch_league_button).performClick();
        Activity comps = Run.next(10);
        Run.idle(600);
        RecyclerView compRows = StartTest.list(comps);
        Screen.tappable(Screen.find(compRows, "Park Football")).performClick();
        Run.idle(1500);
        assertTrue(comps.isFinishing());

        HomeScheduleFragment tab = scheduleTab(home);
        // A league of another sport uses the tab's other pager and a HomeMatchListFragment, not
        // the schedule lists used above.
        HomeMatchListFragment upcoming = (HomeMatchListFragment) ((FragmentStatePagerAdapter) tab.mViewPagerOther.getAdapter()).getItem(0);
        RecyclerView rowsView = upcoming.mTeamRecyclerView;
        rowsView.measure(1080, 1920);
        rowsView.layout(0, 0, 1080, 1920);
        // After layout exactly one row must exist, and it must show both participants and the
        // venue even though the match has no time.
        assertEquals(1, rowsView.getChildCount());
        assertTrue(Screen.find(rowsView, "Reds") != null && Screen.find(rowsView, "Blues") != null && Screen.find(rowsView, "Park") != null);
    }

    @Test
    public void deleteEndedGameAfterPasswordCheck() {
        Activity home = Run.home();
        long seasonId = season(home);
        // One upcoming game and one played game, so that deleting the played game leaves exactly
        // one game at the backend.
        game(seasonId, 0, 1, "2099-05-02 19:30:00");
        long played = game(seasonId, 1, 2, "2024-04-01 19:00:00");
        ended(played, 80, 75);
        refreshed();
        HomeScheduleFragment tab = scheduleTab(home);
        HomeScheduleListFragment finished = list(tab, 1);
        assertEquals("Lions-Bears", names(finished));

        // long press › delete › confirm › password: a wrong one is refused and the game stays
        for (String password : new String[]{"wrong999", "pw123456"}) {
            // The list is laid out again on each pass, because the previous pass may have reloaded
            // its rows.
            RecyclerView rowsView = finished.mRecyclerView;
            rowsView.measure(1080, 1920);
            rowsView.layout(0, 0, 1080, 1920);
            // A long press opens the row's popup; its delete entry, the confirm step and the
            // password dialog follow in that order.
            rowsView.getChildAt(0).performLongClick();
            Run.idle(300);
            tapPopup(R.id.pop_tv_content);
            tapPopup(R.id.tv_confirm);
            ((EditText) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.pop_et_pwd)).setText(password);
            tapPopup(R.id.pop_tv_sure);
            Run.idle(1500);
            // The wrong password must raise the password-error toast and leave the row; the
            // second, right password gets no check inside the loop, and the checks after the loop
            // show that the game went.
            if (password.startsWith("wrong")) {
                assertEquals(home.getString(R.string.tx_psd_err), ShadowToast.getTextOfLatestToast());
                assertEquals("Lions-Bears", names(finished));
            }
        }
        assertEquals("", names(finished));
        // The backend keeps only the upcoming game, and the indicator counts drop to 1 and 0.
        assertEquals(1, Run.backend("GET", "/__stub/dump?resource=schedule", null).getAsJsonObject().getAsJsonArray("schedule").size());
        assertEquals("未结束(1) 已结束(0)", titles(tab.mMagicIndicator));
    }

    @Test
    public void overdueGamesOpenFromTheTip() {
        Activity home = Run.home();
        long seasonId = season(home);
        // The second game's time has passed but it was never ended, so it is the one overdue game
        // the tip counts.
        game(seasonId, 0, 1, "2099-05-02 19:30:00");
        game(seasonId, 2, 0, "2024-04-01 19:00:00");
        refreshed();
        HomeScheduleFragment tab = scheduleTab(home);
        assertEquals(View.VISIBLE, tab.mRelTimeoutTip.getVisibility());
        assertEquals("比赛异常提示：您有 1 场比赛存在超时，请及时处理", tab.mTvTimeoutTip.getText().toString());
        tab.mRelTimeoutTip.performClick();
        // Tapping the tip must open WrongScheduleActivity.
        Activity wrong = Run.next(5);
        String shown = Screen.text(wrong);
        // the list shows once its page is answered: waits for that, not for a time
        for (int wait = 0; wait < 100 && !shown.contains("超时未开始"); wait++) {
            // The loop polls for up to 100 rounds of 100 ms, so a slow reply does not fail the
            // test and a fast one does not wait.
            Run.idle(100);
            shown = Screen.text(wrong);
        }
        System.out.println(shown);
        assertEquals("WrongScheduleActivity", wrong.getClass().getSimpleName());
        // Only the overdue Bears-Tigers game may be listed; Lions plays only in the future game.
        assertTrue(shown, shown.contains("Bears") && shown.contains("超时未开始") && !shown.contains("Lions") && !shown.contains("结束推流"));
    }

    @Test
    public void gameDetail() {
        Activity home = Run.home();
        long seasonId = season(home);
        long played = game(seasonId, 1, 2, "2024-04-01 19:00:00");
        ended(played, 80, 75);
        refreshed();
        Activity detail = detail(home, played);
        // The last route opened through FlutterBoost must be ScheduleDetail, with the game id
        // passed as a string.
        FlutterBoostRouteOptions route = FlutterBoost.instance().openedRoutes().get(FlutterBoost.instance().openedRoutes().size() - 1);
        assertEquals("ScheduleDetail", route.pageName());
        assertEquals(String.valueOf(played), route.arguments().get("scheduleId"));
        String shown = Screen.text(detail);
        System.out.println(shown);
        assertEquals("ScheduleDetailActivity", detail.getClass().getSimpleName());
        // 80 is the home score set by ended(), shown on the native detail page.
        assertTrue(shown, shown.contains("Lions") && shown.contains("Bears") && shown.contains("80"));
    }

    @Test
    public void shareUpcomingGame() {
        Activity home = Run.home();
        long seasonId = season(home);
        long next = game(seasonId, 0, 1, "2099-05-02 19:30:00");
        Map<String, Object> args = new HashMap<>();
        args.put("scheduleId", String.valueOf(next));
        // The Flutter page's share event carries the schedule id as a string and must open
        // ShareScheduleActivity for that game.
        Run.flutterEvent("schedule_share", args);
        Activity share = Run.next(5);
        Run.idle(1500);
        String shown = Screen.text(share);
        System.out.println(shown);
        assertEquals("ShareScheduleActivity", share.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Tigers") && shown.contains("Lions"));
    }

    /** A game of a league this phone never loaded (its detail page opened from a link) is shared like any other. */
    @Test
    public void shareGameOfUnloadedLeague() {
        Run.home();
        // The league and its game are written only to the backend, so the app never loaded this
        // league before the link opens the game.
        long park = Run.backend("POST", "/__stub/records/league", "{\"leagueName\":\"Park League\"}")
                .getAsJsonArray().get(0).getAsJsonObject().get("leagueId").getAsLong();
        long played = Run.backend("POST", "/__stub/records/schedule", "{\"leagueId\":" + park + ",\"homeTeamName\":\"Reds\",\"awayTeamName\":\"Blues\","
                + "\"matchStatus\":\"after\",\"homeTeamScore\":60,\"awayTeamScore\":58,\"matchTime\":\"2024-04-01 19:00:00\"}")
                .getAsJsonArray().get(0).getAsJsonObject().get("scheduleId").getAsLong();
        Activity detail = Run.open("app://native?jumpType=1&linkType=schedule&enable=true&id=" + played);
        Run.idle(1500);
        System.out.println("SHARE " + Screen.text(detail));
        detail.findViewById(R.id.share_lay).performClick();
        Run.idle(300);
        // Tapping share must show a popup that holds the share list, even for a league the app
        // never loaded.
        assertTrue(Screen.text(detail), shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_list) != null);
    }

    /**
     * An ended game's detail page › share › print: the print screen fetches the game's result
     * sheet (the stand-in serves the fixed download address, taken through the network's proxy)
     * under the game's name, shows it, and its menu's print hands it to the system's print manager.
     */
    @Test
    public void printGameCard() throws Exception {
        Activity home = Run.home();
        long seasonId = season(home);
        long played = game(seasonId, 1, 2, "2024-04-01 19:00:00");
        ended(played, 80, 75);
        refreshed();
        // External storage is set as mounted before the print screen runs; the saved PDF is
        // checked below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity detail = detail(home, played);
        detail.findViewById(R.id.share_lay).performClick();
        RecyclerView entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_list);
        // Exactly 320 wide and at most 800 high, so the entries get laid out as child views that
        // can be searched.
        entries.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        entries.layout(0, 0, 320, entries.getMeasuredHeight());
        View print = null;
        // The entry whose name equals the print string is kept; the last match wins.
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView name = entries.getChildAt(i).findViewById(R.id.share_content_name);
            if (name.getText().toString().equals(home.getString(R.string.print_text))) print = entries.getChildAt(i);
        }
        // The download goes through the JVM's HTTP proxy settings to the test server's port. They
        // are cleared in the finally block so that later tests never inherit them, even if the
        // click throws.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(TestApplication.server.port()));
        Activity printing;
        try {
            print.performClick();
            printing = Run.next(5);
            Run.idle(1500);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals("PrintActivity", printing.getClass().getSimpleName());
        // Exactly one PDF must be saved in the pdf folder, its name ending in the teams and the
        // 80:75 score.
        File[] saved = new File(DirUtil.RENLERIA_ROOT_DIR, "pdf").listFiles();
        System.out.println(Screen.text(printing) + " / " + java.util.Arrays.toString(saved));
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith("_Lions 80:75 Bears.pdf"));
        // ISO-8859-1 maps every byte to one char, so the raw PDF bytes can be searched as text.
        String text = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("Match result #" + played) && text.contains("Lions 80 : 75 Bears"));

        // the menu's second entry prints: the sheet goes to the system's print manager (this host has no print service)
        printing.findViewById(R.id.print_lay).performClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is the menu's second entry; the PrintManager log line shows that the job reached
        // the system print manager.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        assertEquals("Feature android.software.print not available", ShadowLog.getLogsForTag("PrintManager").get(0).msg);
    }

    @Test
    public void openGameInFanApp() {
        // Without the fan app installed, the event must only show the not-installed toast and
        // start no activity.
        Run.home();
        Map<String, Object> args = new HashMap<>();
        args.put("scheduleId", "1234");
        Run.flutterEvent("navigate_native_schedule", args);
        assertEquals("还未安装示例应用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once a package named "net.renleria" is installed, the same event must start an
        // ACTION_VIEW intent for that package, with the schedule id in the link.
        PackageInfo fan = new PackageInfo();
        fan.packageName = "net.renleria";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fan);
        Run.flutterEvent("navigate_native_schedule", args);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("net.renleria", open.getPackage());
        assertEquals("exampleapp://app.example/schedule?scheduleId=1234", open.getDataString());
    }
}
