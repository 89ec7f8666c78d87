package net.renleria.assistant;

import static net.renleria.assistant.Run.lastEvent;
import static net.renleria.assistant.Run.lastRoute;
import static net.renleria.assistant.Run.leagueGame;
import static net.renleria.assistant.Run.scheduleRow;
import static net.renleria.assistant.Screen.click;
import static net.renleria.assistant.Screen.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.fragment.LiveRoomHomeFragment;
import net.renleria.assistant.fragment.LiveRoomListFragment;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.util.DisplayUtil;
import net.renleria.util.EncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.alsafen.liveplus.LiveSDK;
import renleria.live.activity.LiveActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LiveJobsTest {

    private static final String[] LIVE_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /** The app's singletons outlive an application in this JVM: a new run starts with no league loaded. */
    @Before
    public void freshApp() {
        LeagueManageHelper.getInstance().setManageLeagueInfoModel(null);
    }

    /** Home › live: an empty list offers to create a room; the Flutter page creates one; the list shows it; delete it. */
    @Test
    public void liveRooms() {
        Activity home = Run.home();
        home.findViewById(R.id.home_bottom_live_view).performClick();
        Run.idle(1000);
        LiveRoomListFragment list = roomList(home);
        list.getView().findViewById(R.id.mTvCreateRoom).performClick();
        FlutterBoostRouteOptions create = lastRoute();
        assertEquals("LiveRoomCreate", create.pageName());
        String leagueId = String.valueOf(create.arguments().get("leagueId"));
        // the Flutter page creates the room and tells the native side
        room(leagueId, "Finals room");
        Run.flutterEvent("refresh_live_room_list", new HashMap<>());
        Run.idle(1000);
        String screen = Screen.text(home);
        System.out.println(screen);
        assertTrue(screen, screen.contains("Finals room") && screen.contains("待开播"));
        // long-press the row, confirm the delete
        RecyclerView rows = list.getView().findViewById(R.id.mRecyclerView);
        rows.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        Run.idle(1000);
        assertTrue(Screen.text(home).contains("create room") || list.getView().findViewById(R.id.mLlRoomEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, Run.backend("GET", "/__stub/dump?resource=liveStudio", null).getAsJsonObject().getAsJsonArray("liveStudio").size());
    }

    /** Home › live with 21 rooms: the second page's load fails offline; the 20 rooms stay shown, and the retry loads the second page. */
    @Test
    public void liveRoomsLoadMoreFailsOffline() throws Exception {
        Activity home = Run.home();
        for (int i = 1; i <= 21; i++) room(Run.league.get("id").getAsString(), "Room " + i);
        home.findViewById(R.id.home_bottom_live_view).performClick();
        Run.idle(1000);
        LiveRoomListFragment list = roomList(home);
        RecyclerView rows = list.getView().findViewById(R.id.mRecyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter();
        list.notifyFragmentRefresh(false); // page 1 again, as the tab's resume does: a first load after another test's may come back empty
        Run.idle(1000);
        assertEquals(20, adapter.getData().size());
        whileOffline(list::onLoadMore); // as the list's footer does
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.mSwipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, list.getView().findViewById(R.id.mLlRoomEmpty).getVisibility());
        list.onLoadMore(); // the footer's retry
        Run.idle(1000);
        assertEquals(21, adapter.getData().size());
    }

    /** A room search while the league's info is not loaded and the app is offline: the loading dialog goes away. */
    @Test
    public void roomSearchOfflineWithoutLeagueInfo() throws Exception {
        Activity home = Run.home();
        home.findViewById(R.id.home_bottom_live_view).performClick();
        Run.idle(1000);
        LiveRoomListFragment list = roomList(home);
        LeagueManageHelper.getInstance().setManageLeagueInfoModel(null);
        whileOffline(() -> list.searchSchedule("Finals"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof net.renleria.assistant.widget.CommonLoadingDialog);
        assertFalse("the loading dialog stays up", loading.isShowing());
    }

    /** A room search for a competition, then a league, that the backend does not know: the loading dialog goes and the empty view shows. */
    @Test
    public void roomSearchForUnknownCompetition() {
        Activity home = Run.home();
        room(Run.league.get("id").getAsString(), "Finals room");
        home.findViewById(R.id.home_bottom_live_view).performClick();
        Run.idle(1000);
        LiveRoomListFragment list = roomList(home);
        list.notifyFragmentRefresh(false); // page 1 again, as in liveRoomsLoadMoreFailsOffline
        Run.idle(1000);
        View empty = list.getView().findViewById(R.id.mLlRoomEmpty);
        assertEquals(View.GONE, empty.getVisibility());
        net.renleria.assistant.utils.AssistantSharedPreferenceUtils.saveUserSelectedCompId(home, 987654321L);
        net.renleria.assistant.utils.AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(home, 987654321L);
        LeagueManageHelper.getInstance().setManageLeagueInfoModel(null);
        LeagueManageHelper.getInstance().setCompDetailData(null);
        for (String basketball : new String[]{"0", "1"}) {
            net.renleria.assistant.utils.AssistantSharedPreferenceUtils.saveCompIsBasketball(home, basketball);
            list.searchSchedule("Finals");
            Run.idle(1000);
            assertFalse("the loading dialog stays up", ShadowDialog.getLatestDialog().isShowing());
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
    }

    /** One step with the app offline: its calls go to a closed port until the step's work is done. */
    static void whileOffline(Runnable step) throws java.io.IOException {
        int closed;
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        ((okhttp3.OkHttpClient) org.robolectric.util.ReflectionHelpers.getStaticField(net.renleria.network.service.HttpHelper.class, "client")).connectionPool().evictAll();
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            step.run();
            Run.idle(1000);
        } finally {
            System.clearProperty("http.nonProxyHosts");
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** The league's room list refreshed with its loading dialog while the league's info cannot be had: the dialog goes away. */
    @Test
    public void roomListRefreshWithoutLeagueInfo() {
        Activity home = Run.home();
        LeagueManageHelper.getInstance().setManageLeagueInfoModel(null);
        net.renleria.assistant.utils.AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(home, 987654321L);
        renleria.live.fragment.LiveRoomFragment rooms = new renleria.live.fragment.LiveRoomFragment();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().add(android.R.id.content, rooms).commitNow();
        Run.idle(1000);
        rooms.notifyFragmentRefresh();
        Run.idle(1000);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof net.renleria.assistant.widget.CommonLoadingDialog);
        assertFalse("the loading dialog stays up", loading.isShowing());
    }

    /** The league's room list left before the league's info comes: the league's name is saved all the same. */
    @Test
    public void roomListLeftBeforeLeagueInfo() {
        Activity home = Run.home();
        LeagueManageHelper.getInstance().setManageLeagueInfoModel(null);
        net.renleria.assistant.utils.AssistantSharedPreferenceUtils.saveLeagueName(home, "");
        renleria.live.fragment.LiveRoomFragment rooms = new renleria.live.fragment.LiveRoomFragment();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().add(android.R.id.content, rooms).commitNow();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().remove(rooms).commitNow();
        Run.idle(1000);
        assertEquals("City League", net.renleria.assistant.utils.AssistantSharedPreferenceUtils.getLeagueName(home));
    }

    /** The league's room list with its one room, which the user deletes: page 1 comes back empty and the room is gone from the list. */
    @Test
    public void roomListLastRoomDeleted() {
        Activity home = Run.home();
        JsonObject room = room(Run.league.get("id").getAsString(), "Finals room");
        renleria.live.fragment.LiveRoomFragment rooms = new renleria.live.fragment.LiveRoomFragment();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().add(android.R.id.content, rooms).commitNow();
        Run.idle(1000);
        RecyclerView rows = rooms.getView().findViewById(R.id.mRecyclerView);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        rooms.onDelete(room.get("id").getAsInt());
        Screen.tapPopup(R.id.pop_common_tv_cancel); // "确认", on the swapped buttons
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
    }

    /** The league's room list with 11 rooms, ten a page: the second page's load fails offline; the footer's retry loads the 11th room. */
    @Test
    public void roomListLoadMoreFailsOffline() throws Exception {
        Activity home = Run.home();
        for (int i = 1; i <= 11; i++) room(Run.league.get("id").getAsString(), "Room " + i);
        renleria.live.fragment.LiveRoomFragment rooms = new renleria.live.fragment.LiveRoomFragment();
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().add(android.R.id.content, rooms).commitNow();
        Run.idle(1000);
        List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) rooms.getView().findViewById(R.id.mRecyclerView)).getAdapter()).getData();
        assertEquals(10, shown.size());
        whileOffline(rooms::onLoadMore); // as the list's footer does
        rooms.onLoadMore(); // the footer's retry
        Run.idle(1000);
        assertEquals(11, shown.size());
    }

    /** Flutter room page › WAStartLive: real-name checks, permissions, LiveActivity, start: the pusher goes out. */
    @Test
    public void phoneCameraLive() {
        Run.home();
        String token = Run.account.get("token").getAsString();
        realName("110101199001011234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        JsonObject room = room(Run.league.get("id").getAsString(), "Camera room");
        JsonArray contents = Run.backend("POST", "/appapi/liveStudio/saveLivePlan",
                "{\"liveStudioId\":" + room.get("id") + ",\"liveType\":1,\"liveContentList\":[{\"type\":1,\"name\":\"Open training\",\"league\":\""
                        + Run.league.get("id").getAsString() + "\"}]}", token).getAsJsonObject().getAsJsonArray("data");
        Map<String, Object> args = new HashMap<>();
        args.put("startIndex", 0);
        args.put("roomId", room.get("id").getAsString());
        args.put("liveContent", contents.toString());
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WAStartLive").arguments(args).build());
        Activity live = Run.next(10);
        assertTrue(live instanceof LiveActivity);
        live.findViewById(R.id.live_prepare_tv_startLive).performClick();
        Run.idle(1500);
        System.out.println(Screen.text(live) + " / " + ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.text(live).contains("已开始："));
        JsonObject started = Run.backend("GET", "/__stub/dump?resource=liveStudio", null).getAsJsonObject()
                .getAsJsonArray("liveStudio").get(0).getAsJsonObject();
        assertEquals(1, started.get("status").getAsInt());
    }

    /**
     * The phone live screen's clock set-back (opened as its time-back button does: its placeholder layouts keep the screen itself from
     * opening here): set back to 2 minutes, the picker scrolled on to 5 and cancelled; confirm sets the clock to 2 minutes.
     */
    @Test
    public void clockSetBackKeepsCancelledPickerOut() {
        Activity home = Run.home();
        new net.renleria.view.dialog.ScheduleTimeBackSettingDialog(home).showDialog();
        click(dialogView(R.id.tv_schedule_time_back));
        android.widget.NumberPicker minutes = (android.widget.NumberPicker) dialogView(R.id.first_picker);
        java.util.function.IntConsumer scrollTo = value -> org.robolectric.util.ReflectionHelpers.callInstanceMethod(minutes, "setValueInternal", // as the wheel's scroll ends
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, value), org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        scrollTo.accept(2);
        click(dialogView(R.id.tv_picker_confirm));
        click(dialogView(R.id.tv_select_value));
        scrollTo.accept(5);
        click(dialogView(R.id.tv_picker_cancel));
        click(dialogView(R.id.tv_schedule_time_confirm));
        assertEquals(2 * 60 * 1000, net.renleria.chinaSportLive.live.LiveForScheduleHelper.scheduleMillis);
    }

    /** WAStartLive with the face check not done › the ID data screen › the anchor agreement: read and counted down, it ticks the box. */
    @Test
    public void phoneCameraLiveAgreementCountsDown() {
        Run.home();
        realName("110101199001011234");
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + Run.account.get("userId") + ",\"passDescribeVerify\":false}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        JsonObject room = room(Run.league.get("id").getAsString(), "Camera room");
        Map<String, Object> args = new HashMap<>();
        args.put("startIndex", 0);
        args.put("roomId", room.get("id").getAsString());
        args.put("liveContent", "[]");
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WAStartLive").arguments(args).build());
        Run.idle(1000);
        click(dialogView(R.id.pop_common_tv_sure));
        Activity echo = Run.next(5);
        assertEquals("RealNameDataEchoActivity", echo.getClass().getSimpleName());
        Run.idle(1000);
        click(echo.findViewById(R.id.echo_submit_btn));
        android.webkit.WebView page = (android.webkit.WebView) dialogView(R.id.webView);
        page.scrollTo(0, 200);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged"); // as the next frame does
        android.widget.TextView agree = (android.widget.TextView) dialogView(R.id.mTvAgreement);
        for (int i = 0; i < 300 && !"我已阅读并同意该协议".contentEquals(agree.getText()); i++) Run.idle(100); // the 3 s countdown
        assertEquals("我已阅读并同意该协议", agree.getText().toString());
        click(agree);
        Run.idle(500);
        assertTrue(((android.widget.CheckBox) echo.findViewById(R.id.echo_checkBox)).isChecked());
    }

    /** A game's phone-camera live, opened as the live platform's login opens it: the camera screen shows its start button. */
    @Test
    public void cameraStreamingScreenOpens() {
        Activity home = Run.home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        cn.alsafen.liveplus.bean.ThirdLoginUserinfo user = new cn.alsafen.liveplus.bean.ThirdLoginUserinfo();
        user.setUserToken("live-token");
        user.setRoomNum("1001");
        cn.alsafen.liveplus.activity.CameraStreamingActivity.enterAnchorLiveRoom("5VS5", home, user, "Lions vs Tigers", "9101*1", "1001", null, false, -1);
        Activity live = Run.next(10);
        assertTrue(live instanceof cn.alsafen.liveplus.activity.CameraStreamingActivity);
        assertTrue(live.findViewById(R.id.startBtn).isShown());
    }

    /**
     * Schedule tab › the game's row › live › phone live: the game goes live, then the live screen's switch button moves it to the league's
     * next game: the next game is live, the left game's local recording is dropped, and the live screen still holds one tip receiver and one
     * network callback.
     */
    @Test
    public void switchGameLive() {
        Activity home = Run.home();
        realName("110101199001011234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        long game = leagueGame(home);
        JsonObject first = Run.backend("GET", "/__stub/dump?resource=schedule", null).getAsJsonObject().getAsJsonArray("schedule").get(0).getAsJsonObject();
        long next = Run.backend("POST", "/schedule-service/schedule/createForAssistant", "{\"leagueId\":" + Run.leagueId() + ",\"seasonId\":" + first.get("seasonId")
                + ",\"stageId\":" + first.get("stageId") + ",\"homeTeamId\":" + first.get("awayTeamId") + ",\"homeTeamName\":\"Lions\",\"awayTeamId\":"
                + first.get("homeTeamId") + ",\"awayTeamName\":\"Tigers\",\"matchTime\":\"2099-05-09 19:30:00\",\"matchFormat\":\"5VS5\",\"statisticsType\":\"simple\"}",
                Run.token()).getAsJsonObject().get("data").getAsLong();
        Run.flutterEvent("refresh_multi_schedule_list", new HashMap<>());
        Run.idle(1500);
        scheduleRow(home, 0).findViewById(R.id.mLlLive).performClick();
        Activity manage = Run.next(10);
        Run.idle(1500);
        manage.findViewById(R.id.live_scd_content_tv_left_startLive).performClick();
        Activity live = Run.next(10);
        assertTrue(live instanceof LiveActivity);
        Run.idle(500); // the tap guard (AppUtils.isFastDoubleClick, wall clock) drops a tap within 500 ms of the manage screen's
        live.findViewById(R.id.live_prepare_tv_startLive).performClick();
        Run.idle(1500);
        assertTrue(Screen.text(live).contains("已开始："));
        assertFalse(net.renleria.biz.PlaybackRecordBiz.queryModelByScheduleId(game).isEmpty());
        // the back office's live record of the game: the next game is not live
        Run.backend("POST", "/__stub/records/scheduleLive", "{\"scheduleId\":" + game + ",\"status\":1}");
        live.findViewById(R.id.live_prepare_iv_changeMatch).performClick();
        Run.idle(500);
        RecyclerView games = popupList(live.getWindow().getDecorView());
        Screen.layout(games);
        games.getChildAt(1).performClick();
        Run.idle(1000);
        live.getWindow().getDecorView().findViewById(R.id.pop_exchange_confirm_tv_exchange).performClick();
        Run.idle(8000);
        JsonArray contents = Run.backend("GET", "/__stub/dump?resource=liveContent", null).getAsJsonObject().getAsJsonArray("liveContent");
        System.out.println(Screen.text(live) + " / " + contents);
        JsonObject switched = contents.get(contents.size() - 1).getAsJsonObject();
        assertEquals(String.valueOf(next), switched.get("schedule").getAsString());
        assertEquals(1, switched.get("status").getAsInt());
        // the left game's live ended without a lag: its local recording is dropped
        assertTrue(net.renleria.biz.PlaybackRecordBiz.queryModelByScheduleId(game).isEmpty());
        long receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof LiveActivity.LiveTipReceiver).count();
        assertEquals(1, receivers);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) live.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
    }

    /** The list of the switch pop-up shown over the live screen. */
    private static RecyclerView popupList(View v) {
        if (v instanceof renleria.live.widget.ExchangeMatchPop) return v.findViewById(R.id.mRecyclerView);
        if (v instanceof android.view.ViewGroup) {
            for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                RecyclerView list = popupList(((android.view.ViewGroup) v).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** A room's share icon › the share window › WeChat: the room's link goes out (share stand-in). */
    @Test
    public void shareLiveRoom() {
        Activity home = Run.home();
        UMShareAPI.get(home).setInstalled(SHARE_MEDIA.WEIXIN, Collections.singletonMap("name", "Wen"));
        JsonObject room = room(Run.league.get("id").getAsString(), "Share room");
        home.findViewById(R.id.home_bottom_live_view).performClick();
        Run.idle(1000);
        RecyclerView rows = roomList(home).getView().findViewById(R.id.mRecyclerView);
        rows.getChildAt(0).findViewById(R.id.mIvShare).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView entries = window.getContentView().findViewById(R.id.share_list);
        entries.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        entries.layout(0, 0, 320, entries.getMeasuredHeight());
        entries.getChildAt(0).performClick(); // WeChat, the first entry when it is installed
        Run.idle(500);
        List<ShareAction> shares = UMShareAPI.get(home).getShares();
        System.out.println(shares);
        assertEquals(1, shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN, shares.get(0).getPlatform());
        assertTrue(shares.get(0).toString().contains(room.get("shareUrl").getAsString()));
    }


    /** Flutter room page › comment manager (WACommentManager): the room's monitor and muted viewer as the live screen's user pop set them; the viewer is unmuted, the monitor removed. */
    @Test
    public void moderateComments() {
        Run.home();
        String token = Run.account.get("token").getAsString();
        JsonObject room = room(Run.league.get("id").getAsString(), "Talk room");
        String fan = viewer("13900000011", "Fan"), troll = viewer("13900000012", "Troll"), spammer = viewer("13900000013", "Spammer");
        // the host's in-live user pop: Fan made monitor, Troll muted (type 0), Spammer put out (type 1)
        Run.backend("POST", "/appapi/liveStudio/addMonitor", "{\"user\":\"" + fan + "\",\"studio\":" + room.get("id") + ",\"id\":\"\"}", token);
        Run.backend("POST", "/appapi/liveStudio/userRestrict", "{\"user\":\"" + troll + "\",\"liveStudio\":" + room.get("id") + ",\"type\":0}", token);
        Run.backend("POST", "/appapi/liveStudio/userRestrict", "{\"user\":\"" + spammer + "\",\"liveStudio\":" + room.get("id") + ",\"type\":1}", token);
        Map<String, Object> args = new HashMap<>();
        args.put("id", room.get("id").getAsString());
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WACommentManager").arguments(args).build());
        Activity manager = Run.next(10);
        Run.idle(1000);
        RecyclerView monitors = commentList(manager, 0), muted = commentList(manager, 1);
        System.out.println(Screen.text(manager));
        assertEquals(1, monitors.getAdapter().getItemCount());
        assertEquals(1, muted.getAdapter().getItemCount());
        assertTrue(Screen.text(manager), Screen.text(manager).contains("Fan") && Screen.text(manager).contains("Troll") && !Screen.text(manager).contains("Spammer"));
        muted.getChildAt(0).findViewById(R.id.item_speak_tv_action).performClick();
        Run.idle(1000);
        assertEquals("已解除禁言", ShadowToast.getTextOfLatestToast());
        monitors.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Run.idle(1000);
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) monitors.getAdapter()).getData().size());
        JsonObject left = Run.backend("GET", "/__stub/dump", null).getAsJsonObject();
        assertEquals(0, left.getAsJsonArray("liveMonitor").size());
        assertEquals(1, left.getAsJsonArray("liveRestrict").size());
        assertEquals(spammer, left.getAsJsonArray("liveRestrict").get(0).getAsJsonObject().get("user").getAsString());
    }

    /**
     * Flutter's push-stream page (WAPushStreamPreview): real-name check, the confirm pop, the preview of the pulled stream, go: the page hears back
     * with the stream and pushes it as the game's live; the game ends, the ended list's end-stream button ends the live and its room.
     */
    @Test
    public void pushExternalStream() {
        Activity home = Run.home();
        realName("110101199001011234");
        long game = leagueGame(home);
        String rtmp = "rtmp://push.example/live/court1";
        Map<String, Object> args = new HashMap<>();
        args.put("rtmpUrl", rtmp);
        args.put("callBack", "push_stream_ready");
        args.put("page", "PushStreamConfig");
        args.put("isPresent", false);
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WAPushStreamPreview").arguments(args).build());
        Run.idle(1500);
        dialogView(R.id.pop_confirm_tv_sure).performClick();
        Run.idle(1500);
        System.out.println(((android.widget.TextView) dialogView(R.id.pop_video_tv_sure)).getText());
        dialogView(R.id.pop_video_tv_sure).performClick();
        Run.idle(1000);
        Map<?, ?> back = lastEvent("push_stream_ready");
        assertEquals(rtmp, back.get("rtmpUrl"));
        assertEquals("PushStreamConfig", back.get("page"));

        // the page's own calls: a room, the game's push-stream plan (live type 1), started
        String token = Run.account.get("token").getAsString();
        JsonObject room = room(Run.league.get("id").getAsString(), "Court 1");
        String content = Run.backend("POST", "/appapi/liveStudio/saveLivePlan", "{\"liveStudioId\":" + room.get("id")
                + ",\"liveType\":1,\"liveContentList\":[{\"type\":0,\"name\":\"Tigers-Lions\",\"schedule\":\"" + game + "\"}]}", token)
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        Run.backend("POST", "/appapi/liveStudio/startLive", "{\"startContentId\":\"" + content + "\"}", token);
        // the scorer ends the game while the stream goes on: the ended list offers to end it
        Run.backend("POST", "/webapi/schedule/update.json", "{\"scheduleId\":" + game + ",\"matchStatus\":\"after\"}", token);
        Run.flutterEvent("refresh_multi_schedule_list", new HashMap<>());
        Run.idle(1500);
        assertEquals(View.VISIBLE, scheduleRow(home, 1).findViewById(R.id.mRelEndRTMP).getVisibility());
        assertTrue(scheduleRow(home, 1).findViewById(R.id.mTvEndRTMP).isShown());
        click(scheduleRow(home, 1).findViewById(R.id.mTvEndRTMP));
        click(dialogView(R.id.tv_confirm));
        Run.idle(1500);
        JsonObject ended = Run.backend("GET", "/__stub/dump", null).getAsJsonObject();
        System.out.println(ended.get("liveContent") + " " + ended.get("liveStudio"));
        assertEquals(2, ended.getAsJsonArray("liveContent").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(2, ended.getAsJsonArray("liveStudio").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(View.GONE, scheduleRow(home, 1).findViewById(R.id.mRelEndRTMP).getVisibility());
        assertFalse(scheduleRow(home, 1).findViewById(R.id.mTvEndRTMP).isShown());
    }

    /** An under-age user is refused the push stream before any pop-up. */
    @Test
    public void underAgeRefused() {
        Run.home();
        realName("110101201501011234");
        Map<String, Object> args = new HashMap<>();
        args.put("rtmpUrl", "rtmp://push.example/live/court1");
        args.put("callBack", "push_stream_ready");
        args.put("page", "PushStreamConfig");
        args.put("isPresent", false);
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WAPushStreamPreview").arguments(args).build());
        Run.idle(1500);
        assertEquals("未满18周岁的用户禁止直播比赛", ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialogView(R.id.pop_confirm_tv_sure));
    }


    /** Flutter's statistics live (WAStatisticsLive) for a league game: the game is downloaded, a room made for it, the scoring live screen opens and goes live. */
    @Test
    public void liveWithScoring() {
        fiveAsideGame();
        Activity live = statisticsLive();
        String screen = Screen.text(live);
        System.out.println(screen + " / " + ShadowToast.getTextOfLatestToast());
        assertTrue(screen, screen.contains("已开始：") && screen.contains("Tigers") && screen.contains("Lions"));
        JsonObject content = Run.backend("GET", "/__stub/dump?resource=liveContent", null).getAsJsonObject().getAsJsonArray("liveContent").get(0).getAsJsonObject();
        JsonObject room = Run.backend("GET", "/__stub/dump?resource=liveStudio", null).getAsJsonObject().getAsJsonArray("liveStudio").get(0).getAsJsonObject();
        assertEquals(String.valueOf(game), content.get("schedule").getAsString());
        assertEquals(1, content.get("status").getAsInt());
        assertEquals("TigersvsLions" + game, room.get("name").getAsString());
        assertEquals(1, room.get("status").getAsInt());
    }

    private long game;

    /** A five-a-side league game (its id kept in game); the home screen. */
    private Activity fiveAsideGame() {
        Activity home = Run.home();
        Run.backend("POST", "/competition-service/league/updateForAssistant", "{\"leagueId\":" + Run.league.get("leagueId") + ",\"leagueFormat\":\"5VS5\"}",
                Run.account.get("token").getAsString());
        game = leagueGame(home);
        return home;
    }

    /** Flutter's statistics live for the game, the live started on the scoring live screen. */
    private Activity statisticsLive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LIVE_PERMISSIONS);
        Map<String, Object> args = new HashMap<>();
        args.put("scheduleId", String.valueOf(game));
        args.put("isSimulation", "0");
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WAStatisticsLive").arguments(args).build());
        Activity live = Run.next(20);
        Run.idle(2000);
        assertTrue(live instanceof renleria.live.activity.LiveStatisticsActivity);
        live.findViewById(R.id.live_statistics_tv_startLive).performClick();
        Run.idle(2500);
        return live;
    }

    /** Schedule tab › the game's row › live › RTMP: a room and the game's push address are made, the push live starts, then is stopped. */
    @Test
    public void manageGameBroadcast() {
        Activity home = Run.home();
        realName("110101199001011234");
        long game = leagueGame(home);
        scheduleRow(home, 0).findViewById(R.id.mLlLive).performClick();
        Activity manage = Run.next(10);
        Run.idle(1500);
        android.widget.TextView right = manage.findViewById(R.id.live_scd_content_tv_right_startOrEnd);
        manage.findViewById(R.id.live_scd_content_ll_rtmpLive).performClick();
        Run.idle(600);
        right.performClick();
        Run.idle(3000);
        String screen = Screen.text(manage);
        System.out.println(screen);
        assertEquals("开始本场推流直播", right.getText().toString());
        assertTrue(screen, screen.contains("串流密钥：s_" + game) && screen.contains("服务器地址：rtmp://"));
        right.performClick();
        Run.idle(500);
        dialogView(R.id.pop_confirm_tv_sure).performClick();
        Run.idle(2500);
        JsonObject content = Run.backend("GET", "/__stub/dump?resource=liveContent", null).getAsJsonObject().getAsJsonArray("liveContent").get(0).getAsJsonObject();
        System.out.println(Screen.text(manage) + " / " + ShadowToast.getTextOfLatestToast() + " " + content);
        assertEquals("停止推流", right.getText().toString());
        assertEquals(1, content.get("status").getAsInt());
        assertEquals(String.valueOf(game), content.get("schedule").getAsString());
        right.performClick();
        Run.idle(1200);
        dialogView(R.id.pop_end_tv_sure).performClick();
        Run.idle(2500);
        System.out.println(Screen.text(manage) + " / " + ShadowToast.getTextOfLatestToast());
        assertEquals(2, Run.backend("GET", "/__stub/dump?resource=liveContent", null).getAsJsonObject().getAsJsonArray("liveContent")
                .get(0).getAsJsonObject().get("status").getAsInt());
    }

    /**
     * A game's live screen (Flutter's start_sub_schedule_live) › choose score bar › the style page picks a style: the screen shows it and reopens
     * the page with it; the game's scoring live shows the page's picture of the score bar as that style's subtitle, then takes it off; then none.
     */
    @Test
    public void watermarkStyle() throws Exception {
        fiveAsideGame();
        Map<String, Object> start = new HashMap<>();
        start.put("scheduleId", String.valueOf(game));
        Run.flutterEvent("start_sub_schedule_live", start);
        Activity live = Run.next(10);
        Run.idle(1500);
        assertTrue(live instanceof renleria.live.activity.ScheduleLiveContentActivity);
        android.widget.TextView label = live.findViewById(R.id.mTvChooseWatermark);
        live.findViewById(R.id.mLlChooseWatermark).performClick();
        FlutterBoostRouteOptions page = lastRoute();
        assertEquals("RYWaterMarkSelect", page.pageName());
        assertEquals(String.valueOf(game), page.arguments().get("scheduleId"));
        // the style page: rugby score bar (subtitle 8, 61 dp of a 375 dp high screen), position 1
        Map<String, Object> style = new HashMap<>();
        style.put("page", "RYWaterMarkSelect");
        style.put("scheduleId", String.valueOf(game));
        style.put("style", "8");
        style.put("type", "1");
        Run.flutterEvent("schedule_live_water_style_selected", style);
        Run.idle(500);
        System.out.println(label.getText() + " / " + Screen.text(live));
        assertEquals("橄榄球", label.getText().toString());
        live.findViewById(R.id.mLlChooseWatermark).performClick();
        assertEquals("8", lastRoute().arguments().get("style"));
        assertEquals("1", lastRoute().arguments().get("type"));

        // the game's scoring live (the style pages opened above are Flutter's, not started here); the page draws the score bar (400 x 100)
        // and sends it: the live's watermark is the picture at the rugby subtitle's height; then the page takes it off
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        Activity scoring = statisticsLive();
        List<Bitmap> watermarks = new java.util.ArrayList<>();
        LiveSDK.getInstance().setiAddWaterMarkListener(watermarks::add);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 100, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", png);
        String sent = shadowOf(BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())).getDescription();
        Map<String, Object> picture = new HashMap<>();
        picture.put("imageBase64", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
        Run.flutterEvent("live_water_mark_base64", picture);
        int height = DisplayUtil.dip2px(scoring, 61) * DisplayUtil.getScreenHeight(scoring) / DisplayUtil.dip2px(scoring, 375);
        String shown = shadowOf(subtitleWatermark(watermarks, 0, height)).getDescription();
        System.out.println(height + " " + shown);
        assertTrue(shown, shown.contains(sent));
        int before = watermarks.size();
        Run.flutterEvent("dismiss_live_water_mark", new HashMap<>());
        assertFalse(shadowOf(subtitleWatermark(watermarks, before, height)).getDescription().contains(sent));

        style.put("style", "0");
        Run.flutterEvent("schedule_live_water_style_selected", style);
        Run.idle(500);
        assertEquals("选择比分条", label.getText().toString());
        assertTrue(net.renleria.biz.MatchSubtitlesBiz.queryMatchSubtitles(game).isEmpty());
    }

    /** The first subtitle watermark (the style's height, as wide as the 4:1 picture) the live pushed from the given index on; waits for it. */
    private static Bitmap subtitleWatermark(List<Bitmap> pushed, int from, int height) {
        for (int i = 0; i < 50; i++) {
            for (int k = from; k < pushed.size(); k++) {
                if (pushed.get(k).getHeight() == height && pushed.get(k).getWidth() == 4 * height) return pushed.get(k);
            }
            Run.idle(100);
        }
        throw new AssertionError("no subtitle watermark of height " + height);
    }

    // ---- what the Flutter pages and the back office do

    /** The room as the Flutter create page saves it. */
    private static JsonObject room(String leagueId, String name) {
        return Run.backend("POST", "/appapi/liveStudio/save", "{\"league\":" + leagueId + ",\"name\":\"" + name + "\",\"adminType\":1}",
                Run.account.get("token").getAsString()).getAsJsonObject().getAsJsonObject("data");
    }

    /** The signed-in user's real name, approved by the back office. */
    private static void realName(String cardNum) {
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + Run.account.get("userId") + ",\"cardStatus\":3,\"passDescribeVerify\":true,"
                + "\"cardNumEnc\":\"" + EncryptUtil.encode(cardNum) + "\"}");
    }

    /** A viewer's account (registered elsewhere); its user id. */
    private static String viewer(String phone, String name) {
        return Run.backend("POST", "/__stub/users", "{\"phone\":\"" + phone + "\",\"password\":\"pw123456\",\"userNickName\":\"" + name + "\"}")
                .getAsJsonObject().get("userId").getAsString();
    }

    /** The list of the comment manager's page (0 monitors, 1 muted), laid out. */
    private static RecyclerView commentList(Activity manager, int type) {
        for (Fragment f : ((FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (f instanceof renleria.live.fragment.CommentManagerFragment && f.getArguments().getInt("type") == type) {
                RecyclerView list = ((renleria.live.fragment.CommentManagerFragment) f).mRecyclerView;
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list;
            }
        }
        throw new AssertionError("no comment list " + type);
    }

    /** The first tab's room list of the home live tab. */
    private static LiveRoomListFragment roomList(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveRoomHomeFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof LiveRoomListFragment && child.getArguments().getInt("pageType") == 0) {
                        return (LiveRoomListFragment) child;
                    }
                }
            }
        }
        throw new AssertionError("no live room list");
    }
}
