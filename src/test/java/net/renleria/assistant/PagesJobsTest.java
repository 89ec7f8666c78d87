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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

import net.renleria.FanActivity;
import net.renleria.TeamCreateActivity;
import net.renleria.assistant.fragment.HomeStagingFragment;
import net.renleria.biz.AccountBiz;
import net.renleria.leaguepage.TeamCountActivity;
import net.renleria.leaguepage.LeagueHomeFragment;
import net.renleria.leaguepage.adapter.Feedadapter;
import net.renleria.leaguepage.viewHolder.LeagueLiveViewHolder;
import net.renleria.live.biz.UserBiz;
import net.renleria.search.SearchActivity;
import net.renleria.standin.push.PushCloud;
import net.renleria.teampage.TeamHomeFragmentFragment;
import net.renleria.view.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * League, team and user pages, search, feed, teams and players, messages and pushes:
 * each starts at the home screen of a signed-in user and goes the way a user does. Prints what
 * each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PagesJobsTest {

    private static String link(String type, Object id) {
        return "app://native?jumpType=1&linkType=" + type + "&enable=true&id=" + id;
    }

    /** A team made at the backend as the team-create screen makes one (TeamsJobsTest.createTeam goes through that screen). */
    private static JsonObject team(String name) {
        return Run.backend("POST", "/official/m/team/create?teamName=" + name + "&teamShortName=" + name + "&code=" + token(), null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team");
    }

    /** The game broadcast from a live room of the league (the room pages' calls: room, plan, start). */
    private static void broadcast(long game, String title) {
        JsonObject room = Run.backend("POST", "/appapi/liveStudio/save", "{\"league\":" + leagueId() + ",\"name\":\"Main court\",\"adminType\":1}",
                token()).getAsJsonObject().getAsJsonObject("data");
        JsonObject content = Run.backend("POST", "/appapi/liveStudio/saveLivePlan", "{\"liveStudioId\":" + room.get("id")
                + ",\"liveType\":1,\"liveContentList\":[{\"type\":0,\"name\":\"" + title + "\",\"schedule\":" + game + "}]}", token())
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        Run.backend("POST", "/appapi/liveStudio/startLive", "{\"startContentId\":" + content.get("id") + ",\"liveUid\":\"u1\"}", token());
    }

    private static <T> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of a list that shows the text (the list laid out first). */
    private static View row(RecyclerView list, String text) {
        layout(list);
        View t = Screen.find(list, text);
        assertTrue(text + " not in the list", t != null);
        while (t.getParent() != list) t = (View) t.getParent();
        return t;
    }

    @Test
    public void leagueHomepage() {
        Run.home();
        // the league's short name, as the league-info page (Flutter) sets it
        Run.backend("POST", "/webapi/app/league/update.json?leagueId=" + leagueId() + "&leagueShortName=City", null, token());
        // an album published for the league; two games, one of them on air from a live room
        Run.backend("POST", "/official/m/league/media/photo/createAlbum?code=" + token() + "&leagueId=" + leagueId()
                + "&albumName=Opening%20day&albumDesc=First%20games&photoPaths=" + TestApplication.server.url() + "__stub/files/opening.jpg", null);
        JsonObject tigers = team("Tigers");
        JsonObject lions = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Lions\"}").getAsJsonArray().get(0).getAsJsonObject();
        JsonObject bears = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Bears\"}").getAsJsonArray().get(0).getAsJsonObject();
        long[] made = {game(tigers, lions, "2030-05-01 19:30:00"), game(tigers, bears, "2030-05-02 19:30:00")};
        for (long g : made) Run.backend("POST", "/__stub/records/schedule", "{\"id\":" + g + ",\"stageName\":\"Group stage\"}");
        broadcast(made[0], "Tigers-Lions");
        Activity league = open(link("league", leagueId()));
        Run.idle(1500);
        String shown = show(league);
        assertEquals("LeagueActivity", league.getClass().getSimpleName());
        assertTrue(shown, shown.contains("City"));
        // with games, the page opens on its games: the one on air shows its video live, the other is to come
        LeagueHomeFragment home = fragment(league, LeagueHomeFragment.class);
        RecyclerView games = home.scheduleFragment.leagueList;
        assertEquals(league.getString(R.string.renleria_common_video_live),
                ((TextView) row(games, "Lions").findViewById(R.id.match_status)).getText().toString());
        assertEquals("开始", ((TextView) row(games, "Bears").findViewById(R.id.match_status)).getText().toString());
        // the feed tab: the live's card and the album's
        home.viewPager.setCurrentItem(0);
        Run.idle(1500);
        RecyclerView feed = home.feedFragment.recyclerView;
        assertTrue(feed.getChildViewHolder(row(feed, "Tigers-Lions")) instanceof LeagueLiveViewHolder);
        assertTrue(feed.getChildViewHolder(row(feed, "Opening day")) instanceof Feedadapter.AlbumViewHolder);
    }

    /** The league's approval for the platform is told once; the worktable then keeps the banner away but still tags the league as shown. */
    @Test
    public void approvalBannerShownOnce() {
        Activity home = Run.home();
        Run.backend("POST", "/__stub/records/league", "{\"id\":" + leagueId() + ",\"auditLeagueStatus\":2}");
        HomeStagingFragment staging = fragment(home, HomeStagingFragment.class);
        staging.onRefresh();
        Run.idle(1000);
        assertEquals(View.VISIBLE, staging.mRelLeagueApplyStatus.getVisibility());
        assertEquals("已在平台展示", staging.mTvApplyStatusTip.getText().toString());
        // pulled again later: the banner already seen stays away
        staging.onRefresh();
        Run.idle(1000);
        assertEquals(View.GONE, staging.mRelLeagueApplyStatus.getVisibility());
        assertEquals("已在平台展示", staging.mTvApplyStatusTip.getText().toString());
    }

    @Test
    public void teamHomepage() {
        Run.home();
        JsonObject team = team("Tigers");
        long teamId = team.get("teamId").getAsLong();
        // two players in the team, and a game of it on air
        String[] names = {"Ann", "Bea"};
        for (int i = 0; i < names.length; i++) {
            Run.backend("POST", "/__stub/records/teamPlayer", "{\"teamId\":" + teamId + ",\"userId\":" + user("1390000001" + i, names[i])
                    + ",\"playerName\":\"" + names[i] + "\",\"status\":\"1\"}");
        }
        JsonObject lions = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Lions\"}").getAsJsonArray().get(0).getAsJsonObject();
        broadcast(game(team, lions, "2030-05-01 19:30:00"), "Tigers-Lions");
        Activity page = open(link("team", teamId));
        Run.idle(1500);
        String shown = show(page);
        assertEquals("MyTeamActivity", page.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Tigers"));
        // the feed tab: the live's card
        page.findViewById(R.id.id_tab1_lay).performClick();
        Run.idle(1500);
        TeamHomeFragmentFragment home = fragment(page, TeamHomeFragmentFragment.class);
        RecyclerView feed = home.feedFragment.feedList;
        assertTrue(feed.getChildViewHolder(row(feed, "Tigers-Lions")) instanceof LeagueLiveViewHolder);
        // the members tab: both players
        page.findViewById(R.id.id_tab4_lay).performClick();
        Run.idle(1500);
        RecyclerView members = home.argueFragment.mTeamPlayerArugeList;
        row(members, "Ann");
        row(members, "Bea");
    }

    /** A closed team page keeps no view of its own in the team page's shared hint field, so the closed screen can go. */
    @Test
    public void closedTeamPageLetsGoOfItsHint() {
        Run.home();
        org.robolectric.android.controller.ActivityController<net.renleria.MyTeamActivity> page = org.robolectric.Robolectric.buildActivity(net.renleria.MyTeamActivity.class,
                net.renleria.MyTeamActivity.newIntent(RuntimeEnvironment.getApplication(), team("Tigers").get("teamId").getAsLong())).setup();
        Run.idle(1500);
        page.pause().stop().destroy();
        Run.idle(500);
        assertEquals(null, TeamHomeFragmentFragment.bindPhoneHintView);
    }

    @Test
    public void userHomepage() {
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
    public void followUnfollowAndFans() {
        Run.home();
        long li = user("13900000003", "Li");
        // Yan follows Li from her own phone
        long yan = user("13900000004", "Yan");
        String yanToken = Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"13900000004\",\"password\":\"pw123456\"}")
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        Run.backend("POST", "/official/m/relation/addFriend?userId=" + li + "&code=" + yanToken, null);
        Activity page = open(link("user", li));
        Run.idle(1500);
        assertEquals("1", text(page, R.id.user_fan_num));
        page.findViewById(R.id.btn_add_friend).performClick();
        Run.idle(1500);
        assertEquals("2", text(page, R.id.user_fan_num));
        page.findViewById(R.id.ll_user_fan).performClick();
        Activity fans = Run.next(10);
        Run.idle(1500);
        String shown = show(fans);
        assertEquals("FanActivity", fans.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Wen") && shown.contains("Yan"));
        // Yan's page from the list, and back to Li's
        Screen.click(Screen.tappable(Screen.find(((FanActivity) fans).myListView, "Yan")));
        Activity yanPage = Run.next(10);
        Run.idle(1500);
        assertEquals("UserHomePageActivity", yanPage.getClass().getSimpleName());
        // following Yan on his page leaves Li's open page at its own count
        yanPage.findViewById(R.id.btn_add_friend).performClick();
        Run.idle(1500);
        assertEquals("1", text(yanPage, R.id.user_fan_num));
        assertEquals("2", text(page, R.id.user_fan_num));
        yanPage.onBackPressed();
        fans.onBackPressed();
        Run.idle(300);
        page.findViewById(R.id.btn_cancel_friend).performClick();
        Run.idle(1500);
        assertEquals("1", text(page, R.id.user_fan_num));
        // only Wen's follow of Li is gone: Yan still follows Li, and Wen Yan
        JsonArray left = Run.backend("GET", "/__stub/dump?resource=relation", null).getAsJsonObject().getAsJsonArray("relation");
        assertEquals(2, left.size());
        assertEquals(yan, left.get(0).getAsJsonObject().get("creatorUserId").getAsLong());
        assertEquals(li, left.get(0).getAsJsonObject().get("userId").getAsLong());
    }

    @Test
    public void followedUsersOnOwnPage() {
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
    public void searchByName() {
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
    public void searchMyGamesFromMyGames() {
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
    public void searchWithoutHitsShowsEmpty() {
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

    /** My games › search: with more saved keys than the screen shows, a tap on the lowest one shown searches it and keeps the history. */
    @Test
    public void searchHistoryEntryAtTheBottom() {
        Run.home();
        JsonObject tigers = team("Tigers");
        JsonObject bears = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Bears\"}").getAsJsonArray().get(0).getAsJsonObject();
        game(tigers, bears, "2030-05-02 19:30:00");
        for (String k : new String[]{"lion", "wolf", "hawk", "fox", "bear"}) UserBiz.insertSearch(k);
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        page.findViewById(R.id.user_main_my_game).performClick();
        Activity games = Run.next(10);
        Run.idle(1000);
        games.findViewById(R.id.schedule_search).performClick();
        Activity search = Run.next(10);
        android.widget.ListView history = search.findViewById(R.id.local_list);
        layout(history);
        // the screen shows half the list: the clear-history footer is below it
        history.layout(0, 0, 1080, history.getMeasuredHeight() / 2);
        int last = history.getLastVisiblePosition();
        String key = ((TextView) history.getChildAt(last - history.getFirstVisiblePosition()).findViewById(R.id.search_name)).getText().toString();
        history.performItemClick(history.getChildAt(last - history.getFirstVisiblePosition()), last, last);
        Run.idle(2000);
        show(search);
        assertEquals(5, UserBiz.searchHistoryDao.count());
        assertEquals(key, ((EditText) search.findViewById(R.id.search_keyword_et)).getText().toString());
    }

    @Test
    public void myGames() {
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

    /** Back at the top of the games the scroll-to-top button goes; scrolled down again, it is back. */
    @Test
    public void myGamesTopButtonComesBack() {
        Run.home();
        JsonObject tigers = team("Tigers");
        JsonObject lions = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"Lions\"}").getAsJsonArray().get(0).getAsJsonObject();
        for (int day = 1; day <= 9; day++) game(tigers, lions, "2030-05-0" + day + " 19:30:00");
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        page.findViewById(R.id.user_main_my_game).performClick();
        Activity games = Run.next(10);
        Run.idle(2000);
        net.renleria.usermainpage.MyGameFragment list = fragment(games, net.renleria.usermainpage.MyGameFragment.class);
        list.mList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.mList.layout(0, 0, 1080, 200);
        list.mList.scrollBy(0, 150);
        Run.idle(1000);
        list.mList.scrollBy(0, -150);
        Run.idle(1000);
        assertEquals(View.GONE, list.mFab.getVisibility());
        list.mList.scrollBy(0, 150);
        Run.idle(1000);
        assertTrue(list.mList.canScrollVertically(-1));
        assertEquals(View.VISIBLE, list.mFab.getVisibility());
    }

    @Test
    public void myData() {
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
    public void helpCentreAndBridge() {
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
        // the page, of another site than the app's own, asks the app who is signed in through its JavaScript bridge: it is not told
        String js = askLoginInfo(view);
        assertTrue(js, js.contains("onLogin") && !js.contains(token()) && js.contains("error"));
        // a link of the page into the app
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link("user", Run.account.get("userId").getAsLong()));
        Activity user = Run.next(10);
        assertEquals("UserHomePageActivity", user.getClass().getSimpleName());
    }

    /** What the app answers a page that asks through its JavaScript bridge who is signed in. */
    private static String askLoginInfo(android.webkit.WebView view) {
        net.renleria.browser.BrowserJSInterface bridge = (net.renleria.browser.BrowserJSInterface) shadowOf(view).getJavascriptInterface("JSInterface");
        bridge.getLoginInfo("{\"callback\":\"onLogin\"}");
        Run.idle(300);
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    /** The app's own create-league page asks who is signed in through the JavaScript bridge: it is told the user's token. */
    @Test
    public void ownPageBridgeGivesLoginInfo() {
        Activity home = Run.home();
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(500);
        home.findViewById(R.id.home_user_create_league_layout).performClick();
        Activity web = Run.next(10);
        Run.idle(500);
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(net.renleria.common.Constants.CREATE_LEAGUE_URL));
        String js = askLoginInfo(view);
        assertTrue(js, js.contains("onLogin") && js.contains(token()) && js.contains("success"));
    }


    /**
     * An album published for the league (stored as the publish screen stores it) shows in the
     * worktable's news feed; tapping its card opens its article page.
     */
    @Test
    public void readNewsFeed() {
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

    /**
     * The screen for more teams in a league (opened from a team application over the league's
     * limit): a press on "+" that the system cancels (the finger slid off, the screen changed)
     * steps the count once and then leaves it.
     */
    @Test
    public void teamCountStopsWhenPressIsCancelled() {
        Run.home();
        Activity count = Run.start(new Intent(RuntimeEnvironment.getApplication(), TeamCountActivity.class)
                .putExtra("currentTeamCount", 8).putExtra("leagueId", leagueId()));
        View add = count.findViewById(R.id.amount_add);
        long t = SystemClock.uptimeMillis();
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        Run.idle(500);
        String after = text(count, R.id.amount_text);
        Run.idle(1000);
        assertEquals(after, text(count, R.id.amount_text));
    }

    /** A notification arrives and the user taps it: the screen it opens. */
    private static Activity tapPush(String extras) {
        PushCloud.send(RuntimeEnvironment.getApplication(), "League", "A notice", extras);
        Run.idle(300);
        PushCloud.openLatest(RuntimeEnvironment.getApplication());
        Activity opened = Run.next(10);
        Run.idle(1000);
        show(opened);
        return opened;
    }

    @Test
    public void pushOpensItsScreen() {
        Activity home = Run.home();
        assertEquals("ActionMessageActivity", tapPush("{\"notifyId\":\"22\"}").getClass().getSimpleName());
        // players signed up for the league in use: its enrolment page
        Activity web = tapPush("{\"notifyId\":\"531\",\"leagueId\":\"" + leagueId() + "\",\"seasonId\":\"7\"}");
        assertEquals("WebBrowserStaticActivity", web.getClass().getSimpleName());
        String url = shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("enrollManage?leagueId=" + leagueId() + "&seasonId=7&type=player"));
        // a game of it reported wrong: the wrong-games screen for that game
        long game = game(team("Tigers"), team("Lions"), "2030-05-01 19:30:00");
        Activity wrong = tapPush("{\"notifyId\":\"532\",\"leagueId\":\"" + leagueId() + "\",\"scheduleId\":\"" + game + "\"}");
        assertEquals("WrongScheduleActivity", wrong.getClass().getSimpleName());
        assertEquals(String.valueOf(game), wrong.getIntent().getStringExtra("scheduleId"));
        // signed in elsewhere: signed out here, at the login page
        PushCloud.send(RuntimeEnvironment.getApplication(), "Account", "Signed in on another phone", "{\"notifyId\":\"886\"}");
        Run.idle(500);
        assertTrue(!AccountBiz.checkIfExistCurrentAccount());
        assertTrue(home.isFinishing());
        assertEquals("WALogin", Run.lastRoute().pageName());
    }
}
