package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.TeamCreateActivity;
import net.renleria.assistant.fragment.HomeStagingFragment;
import net.renleria.live.biz.UserBiz;
import net.renleria.model.WorktableTitleEntry;
import net.renleria.search.SearchActivity;
import net.renleria.standin.push.PushCloud;
import net.renleria.view.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * League, team and user pages, search, feed, teams and players, messages and pushes (J73–J88):
 * each starts at the home screen of a signed-in user and goes the way a user does. Prints what
 * each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PagesJobsTest {

    /** A link a page hands the native side (the push_page_href event), as NavigateManager reads it. */
    private static Activity open(String href) {
        Map<String, Object> args = new HashMap<>();
        args.put("href", href);
        Run.flutterEvent("push_page_href", args);
        return Run.next(10);
    }

    private static String link(String type, Object id) {
        return "app://native?jumpType=1&linkType=" + type + "&enable=true&id=" + id;
    }

    private static String token() {
        return Run.account.get("token").getAsString();
    }

    private static long leagueId() {
        return Run.league.get("leagueId") != null ? Run.league.get("leagueId").getAsLong() : Run.league.get("id").getAsLong();
    }

    private static String show(Activity activity) {
        String shown = Screen.text(activity);
        System.out.println(shown);
        System.out.println("unrouted: " + Run.backend("GET", "/__stub/unrouted", null));
        return shown;
    }

    /** A team made at the backend as the team-create screen makes one (J82 goes through that screen). */
    private static JsonObject team(String name) {
        return Run.backend("POST", "/official/m/team/create?teamName=" + name + "&teamShortName=" + name + "&code=" + token(), null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team");
    }

    /** A small picture on the device, as the gallery holds one. */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The screen the given one started for a result; the user's answer there comes back as the result. */
    private static Intent startedForResult(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // taken as a result, not followed
        }
        return intent;
    }

    @Test
    public void j73LeagueHomepage() {
        Run.home();
        // the league's short name, as the league-info page (Flutter) sets it
        Run.backend("POST", "/webapi/app/league/update.json?leagueId=" + leagueId() + "&leagueShortName=City", null, token());
        Activity league = open(link("league", leagueId()));
        Run.idle(1500);
        String shown = show(league);
        assertEquals("LeagueActivity", league.getClass().getSimpleName());
        assertTrue(shown, shown.contains("City"));
    }

    @Test
    public void j74TeamHomepage() {
        Run.home();
        JsonObject team = team("Tigers");
        Activity page = open(link("team", team.get("teamId").getAsLong()));
        Run.idle(1500);
        String shown = show(page);
        assertEquals("MyTeamActivity", page.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Tigers"));
    }

    @Test
    public void j75UserHomepage() {
        Run.home();
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        String shown = show(page);
        assertEquals("UserHomePageActivity", page.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Wen"));
    }

    /** Another user, as registered at the backend. */
    private static long user(String phone, String name) {
        return Run.backend("POST", "/__stub/users", "{\"phone\":\"" + phone + "\",\"password\":\"pw123456\",\"userNickName\":\"" + name + "\"}")
                .getAsJsonObject().get("userId").getAsLong();
    }

    /** A game of the league between two teams, made as the schedule screen makes one. */
    private static long game(JsonObject home, JsonObject away, String matchTime) {
        return Run.backend("POST", "/schedule-service/schedule/createForAssistant", "{\"leagueId\":" + leagueId()
                + ",\"homeTeamId\":" + home.get("teamId") + ",\"homeTeamName\":\"" + home.get("teamName").getAsString()
                + "\",\"awayTeamId\":" + away.get("teamId") + ",\"awayTeamName\":\"" + away.get("teamName").getAsString()
                + "\",\"matchTime\":\"" + matchTime + "\"}", token()).getAsJsonObject().get("data").getAsLong();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j76FollowUnfollowAndFans() {
        Run.home();
        long li = user("13900000003", "Li");
        Activity page = open(link("user", li));
        Run.idle(1500);
        assertEquals("0", text(page, R.id.user_fan_num));
        page.findViewById(R.id.btn_add_friend).performClick();
        Run.idle(1500);
        assertEquals("1", text(page, R.id.user_fan_num));
        page.findViewById(R.id.ll_user_fan).performClick();
        Activity fans = Run.next(10);
        Run.idle(1500);
        String shown = show(fans);
        assertEquals("FanActivity", fans.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Wen"));
        fans.onBackPressed();
        page.findViewById(R.id.btn_cancel_friend).performClick();
        Run.idle(1500);
        assertEquals("0", text(page, R.id.user_fan_num));
        JsonObject left = Run.backend("GET", "/__stub/dump?resource=relation", null).getAsJsonObject();
        assertEquals(0, left.has("relation") ? left.getAsJsonArray("relation").size() : 0);
    }

    @Test
    public void j76FollowedUsersOnOwnPage() {
        Run.home();
        long li = user("13900000003", "Li");
        Run.backend("POST", "/official/m/relation/addFriend?userId=" + li + "&code=" + token(), null);
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        assertEquals("1", text(page, R.id.user_friend_num));
        page.findViewById(R.id.ll_user_friend).performClick();
        Activity followed = Run.next(10);
        Run.idle(1500);
        String shown = show(followed);
        assertEquals("FollowerShufflingActivity", followed.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Li"));
    }

    @Test
    public void j77SearchByName() {
        Run.home();
        team("Tigers");
        team("Lions");
        user("13900000003", "Tiger Li");
        // nothing on the present screens opens the search any more: started as its callers start it
        Activity search = Run.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText key = search.findViewById(R.id.search_keyword_et);
        key.setText("tiger");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Run.idle(2500);
        String shown = show(search);
        assertTrue(shown, shown.contains("Tigers"));
        assertTrue(shown, !shown.contains("Lions"));
        assertEquals("tiger", UserBiz.searchHistoryDao.loadAll().get(0).getSearchKey());
    }

    @Test
    public void j77SearchMyGamesFromMyGames() {
        Run.home();
        JsonObject tigers = team("Tigers");
        JsonObject lions = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Lions\"}").getAsJsonArray().get(0).getAsJsonObject();
        JsonObject bears = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Bears\"}").getAsJsonArray().get(0).getAsJsonObject();
        game(tigers, lions, "2030-05-01 19:30:00");
        game(tigers, bears, "2030-05-02 19:30:00");
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        page.findViewById(R.id.user_main_my_game).performClick();
        Activity games = Run.next(10);
        Run.idle(1000);
        games.findViewById(R.id.schedule_search).performClick();
        Activity search = Run.next(10);
        EditText key = search.findViewById(R.id.search_keyword_et);
        key.setText("bear");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Run.idle(2000);
        String shown = show(search);
        assertEquals("SearchScheduleActivity", search.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Bears") && !shown.contains("Lions") && !shown.contains("no information"));
    }

    @Test
    public void j77SearchWithoutHitsShowsEmpty() {
        Run.home();
        team("Tigers");
        Activity search = Run.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        EditText key = search.findViewById(R.id.search_keyword_et);
        key.setText("zebra");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Run.idle(2000);
        show(search);
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
        assertEquals(android.view.View.GONE, search.findViewById(R.id.search_content_layout).getVisibility());
    }

    @Test
    public void j79MyGames() {
        Run.home();
        JsonObject tigers = team("Tigers");
        JsonObject lions = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Lions\"}").getAsJsonArray().get(0).getAsJsonObject();
        game(tigers, lions, "2030-05-01 19:30:00");
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        page.findViewById(R.id.user_main_my_game).performClick();
        Activity games = Run.next(10);
        Run.idle(2000);
        String shown = show(games);
        assertEquals("MyGameActivity", games.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Tigers") && shown.contains("Lions"));
    }

    @Test
    public void j80MyData() {
        Run.home();
        JsonObject tigers = team("Tigers");
        JsonObject lions = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Lions\"}").getAsJsonArray().get(0).getAsJsonObject();
        long played = game(tigers, lions, "2025-05-01 19:30:00");
        // the game as scoring leaves it: ended
        Run.backend("POST", "/__stub/records/schedule", "{\"id\":" + played + ",\"matchStatus\":\"after\"}");
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        page.findViewById(R.id.ll_game_data).performClick();
        Activity data = Run.next(10);
        Run.idle(1500);
        show(data);
        assertEquals("MyDataActivity", data.getClass().getSimpleName());
        android.webkit.WebView web = findWebView(data.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("career") && url.contains("userId=" + Run.account.get("userId").getAsLong()));
    }

    private static android.webkit.WebView findWebView(android.view.View v) {
        if (v instanceof android.webkit.WebView && v.isShown()) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void j81HelpCentreAndBridge() {
        Activity home = Run.home();
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(500);
        home.findViewById(R.id.home_user_helper_center_layout).performClick();
        Activity web = Run.next(10);
        Run.idle(500);
        String shown = show(web);
        assertEquals("WebBrowserStaticActivity", web.getClass().getSimpleName());
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("/hc/"));
        // the page asks the app who is signed in through its JavaScript bridge
        net.renleria.browser.BrowserJSInterface bridge = (net.renleria.browser.BrowserJSInterface) shadowOf(view).getJavascriptInterface("JSInterface");
        bridge.getLoginInfo("{\"callback\":\"onLogin\"}");
        Run.idle(300);
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onLogin") && js.contains(token()));
        // a link of the page into the app
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("user", Run.account.get("userId").getAsLong()));
        Activity user = Run.next(10);
        assertEquals("UserHomePageActivity", user.getClass().getSimpleName());
    }


    /** Taps the worktable tab, pulls the grid down to load it, and taps the icon with the given id. */
    private static void worktable(Activity home, int iconId) {
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        Run.idle(300);
        HomeStagingFragment staging = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeStagingFragment) staging = (HomeStagingFragment) f;
        }
        staging.onRefresh();
        Run.idle(600);
        RecyclerView grid = staging.mGridRecyclerView;
        for (int wait = 0; wait < 50; wait++, Run.idle(100)) {
            List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                WorktableTitleEntry e = (WorktableTitleEntry) items.get(i);
                if (!e.isHeader() && e.getIcon().getId() == iconId) {
                    layout(grid);
                    grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                    Run.idle(500);
                    return;
                }
            }
        }
        throw new AssertionError("no worktable icon " + iconId);
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /**
     * J78: an album published for the league (stored as the publish screen stores it) shows in the
     * worktable's news feed; tapping its card opens its article page.
     */
    @Test
    public void j78ReadNewsFeed() {
        Activity home = Run.home();
        Run.backend("POST", "/__stub/records/worktable", "{\"leagueId\":" + leagueId() + ",\"superiorLabelTitle\":\"赛事管理\","
                + "\"icons\":[{\"id\":61,\"title\":\"联赛动态\"}]}");
        Run.backend("POST", "/official/m/league/media/photo/createAlbum?code=" + token() + "&leagueId=" + leagueId()
                + "&albumName=Opening%20day&albumDesc=First%20games&photoPaths=" + TestApplication.server.url() + "__stub/files/opening.jpg", null);
        long albumId = Run.backend("GET", "/__stub/dump?resource=media", null).getAsJsonObject().getAsJsonArray("media")
                .get(0).getAsJsonObject().get("id").getAsLong();
        worktable(home, 61);
        Activity news = Run.next(10);
        Run.idle(1500);
        String shown = show(news);
        assertTrue(shown, shown.contains("Opening day"));
        RecyclerView list = news.findViewById(R.id.league_dynamic_recycler_view);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity article = Run.next(5);
        assertEquals("WebBrowserActivity", article.getClass().getSimpleName());
        String url = shadowOf(findWebView(article.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/feed/album?albumId=" + albumId));
    }

    @Test
    public void j87PushOpensItsScreen() {
        Run.home();
        PushCloud.send(RuntimeEnvironment.getApplication(), "League", "A team applied to join", "{\"notifyId\":\"22\"}");
        Run.idle(300);
        PushCloud.openLatest(RuntimeEnvironment.getApplication());
        Activity messages = Run.next(10);
        Run.idle(1000);
        show(messages);
        assertEquals("ActionMessageActivity", messages.getClass().getSimpleName());
    }
}
