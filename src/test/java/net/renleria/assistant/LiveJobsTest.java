package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import net.renleria.util.EncryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    public void j60LiveRooms() {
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
        System.out.println("J60 " + screen);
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

    /** Flutter room page › WAStartLive: real-name checks, permissions, LiveActivity, start: the pusher goes out. */
    @Test
    public void j56PhoneCameraLive() {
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
        System.out.println("J56 " + Screen.text(live) + " / " + ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.text(live).contains("已开始："));
        JsonObject started = Run.backend("GET", "/__stub/dump?resource=liveStudio", null).getAsJsonObject()
                .getAsJsonArray("liveStudio").get(0).getAsJsonObject();
        assertEquals(1, started.get("status").getAsInt());
    }

    /** A room's share icon › the share window › WeChat: the room's link goes out (share stand-in). */
    @Test
    public void j65ShareLiveRoom() {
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
        System.out.println("J65 " + shares);
        assertEquals(1, shares.size());
        assertEquals(SHARE_MEDIA.WEIXIN, shares.get(0).getPlatform());
        assertTrue(shares.get(0).toString().contains(room.get("shareUrl").getAsString()));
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

    private static FlutterBoostRouteOptions lastRoute() {
        List<FlutterBoostRouteOptions> routes = FlutterBoost.instance().openedRoutes();
        return routes.get(routes.size() - 1);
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
