package net.renleria.assistant;

import static net.renleria.assistant.Run.leagueId;
import static net.renleria.assistant.Run.open;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Run.worktable;
import static net.renleria.assistant.Screen.layout;
import static net.renleria.assistant.Screen.show;
import static net.renleria.assistant.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

import net.renleria.TeamCreateActivity;
import net.renleria.live.biz.UserBiz;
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

    private static String link(String type, Object id) {
        return "app://native?jumpType=1&linkType=" + type + "&enable=true&id=" + id;
    }

    /** A team made at the backend as the team-create screen makes one (J82 goes through that screen). */
    private static JsonObject team(String name) {
        return Run.backend("POST", "/official/m/team/create?teamName=" + name + "&teamShortName=" + name + "&code=" + token(), null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team");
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
