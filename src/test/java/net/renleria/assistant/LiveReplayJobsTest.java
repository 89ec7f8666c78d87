package net.renleria.assistant;

import static net.renleria.assistant.Run.lastEvent;
import static net.renleria.assistant.Run.leagueGame;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Run.worktable;
import static net.renleria.assistant.Run.worktableHome;
import static net.renleria.assistant.Screen.layout;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.assistant.manager.LeagueManageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.alsafen.liveplus.activity.PlaybackActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LiveReplayJobsTest {

    @Before
    public void freshApp() {
        LeagueManageHelper.getInstance().setManageLeagueInfoModel(null);
    }

    /**
     * A league's room goes live (the host's phone) › worktable "news" › the live's card › its H5
     * viewer page; the host ends it › pull to refresh › the card's cover › the replay of its stream plays.
     */
    @Test
    public void watchLiveAndReplay() {
        Activity home = worktableHome(61, "联赛动态");
        String leagueId = Run.league.get("leagueId").getAsString();
        // the host's phone (LiveActivity's room flow): a room with one content, the room's push stream, the live started with no uid
        JsonObject room = Run.backend("POST", "/appapi/liveStudio/save", "{\"league\":" + leagueId + ",\"name\":\"Finals room\",\"adminType\":1}", token())
                .getAsJsonObject().getAsJsonObject("data");
        JsonArray contents = Run.backend("POST", "/appapi/liveStudio/saveLivePlan", "{\"liveStudioId\":" + room.get("id")
                + ",\"liveType\":1,\"liveContentList\":[{\"type\":1,\"name\":\"Open training\",\"league\":\"" + leagueId + "\"}]}", token())
                .getAsJsonObject().getAsJsonArray("data");
        String stream = Run.backend("GET", "/external-service/woaoLive/getPushStream4LiveStudio?liveStudioId=" + room.get("id"), null, token())
                .getAsJsonObject().getAsJsonObject("data").get("secret").getAsString();
        String content = contents.get(0).getAsJsonObject().get("id").getAsString();
        String liveId = Run.backend("POST", "/appapi/liveStudio/startLive", "{\"startContentId\":\"" + content + "\"}", token())
                .getAsJsonObject().getAsJsonObject("data").get("scheduleLiveId").getAsString();

        worktable(home, 61);
        Activity news = Run.next(10);
        Run.idle(1500);
        View card = row(news);
        System.out.println(Screen.text(news));
        assertTrue(Screen.text(news).contains("Open training"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_feed_live_tv_status).getVisibility());
        card.performClick();
        Activity web = Run.next(5);
        String url = shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl();
        System.out.println(url);
        assertTrue(url, url.contains("/feed/live?liveId=" + liveId));
        web.finish();
        Run.idle(500);

        // the host ends the live; the viewer pulls the feed down
        Run.backend("POST", "/appapi/liveStudio/endLive", "{\"liveStudioId\":" + room.get("id") + "}", token());
        ((SwipeRefreshLayout.OnRefreshListener) news).onRefresh();
        Run.idle(1500);
        card = row(news);
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_feed_live_iv_playback_label).getVisibility());
        Run.idle(600); // past the double-tap guard
        card.findViewById(R.id.item_feed_live_iv_cover).performClick();
        Activity playback = Run.next(5);
        assertTrue(playback instanceof PlaybackActivity);
        Run.idle(1500);
        String played = ((JCVideoPlayerStandard) playback.findViewById(R.id.playBack_player)).url;
        System.out.println(played);
        assertTrue(played, played.endsWith("/live/" + stream + "-" + content + ".mp4"));
    }

    /** A live's replay closed while it opens, before its addresses come: the reply that comes after plays nothing. */
    @Test
    public void replayClosedBeforeItsAddressesCome() {
        Run.home();
        Run.backend("POST", "/__stub/records/liveContent", "{\"id\":9001,\"status\":2}");
        Run.backend("POST", "/__stub/records/scheduleLive", "{\"id\":9002,\"startContentId\":9001,\"liveUid\":\"s9\"}");
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PlaybackActivity.class).putExtra("playback_liveid", "9002");
        org.robolectric.android.controller.ActivityController<PlaybackActivity> controller = org.robolectric.Robolectric.buildActivity(PlaybackActivity.class, open).create();
        JCVideoPlayerStandard player = controller.get().findViewById(R.id.playBack_player);
        String before = player.url;
        controller.destroy(); // closed while it opens
        Run.idle(1500);
        assertEquals(before, player.url);
    }

    /** A replay handed over with its video addresses (the translate starter, as for a moved platform's replay) plays the first address. */
    @Test
    public void replayOfGivenAddressesPlays() {
        Activity home = Run.home();
        String first = TestApplication.server.url() + "__stub/files/part1.mp4";
        net.renleria.network.pojo.PlayBackResponse replay = new com.google.gson.Gson().fromJson("{\"title\":\"Final\",\"userName\":\"Host\",\"videoUrl\":[\""
                + first + "\",\"" + TestApplication.server.url() + "__stub/files/part2.mp4\"]}", net.renleria.network.pojo.PlayBackResponse.class);
        net.renleria.chinaSportLive.ChinaSportsLiveManager.getInstance().playBackTransFromHj(home, replay, null);
        Activity playback = Run.next(5);
        assertTrue(playback instanceof PlaybackActivity);
        Run.idle(1500);
        assertEquals(first, ((JCVideoPlayerStandard) playback.findViewById(R.id.playBack_player)).url);
    }

    /**
     * A league game's statistics live records locally; the scorer's records reach part 2, the
     * live screen's hot-news poll cuts the recording there; the Flutter replays page lists the
     * ended part-1 recording, kept with its file, uploads it and a snapshot, deletes it, then clears the rest.
     */
    @Test
    public void keepLocalRecordings() throws Exception {
        Activity home = Run.home();
        Run.backend("POST", "/competition-service/league/updateForAssistant", "{\"leagueId\":" + Run.league.get("leagueId") + ",\"leagueFormat\":\"5VS5\"}", token());
        long game = leagueGame(home);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Map<String, Object> args = new HashMap<>();
        args.put("scheduleId", String.valueOf(game));
        args.put("isSimulation", "0");
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WAStatisticsLive").arguments(args).build());
        Activity live = Run.next(20);
        Run.idle(2000);
        live.findViewById(R.id.live_statistics_tv_startLive).performClick();
        Run.idle(2500);
        // the scorer's phone: the game goes on into the second quarter
        Run.backend("POST", "/webapi/upload/liverecord/uploads.json?token=" + token(), "[{\"scheduleId\":" + game
                + ",\"part\":2,\"action\":\"2PM\",\"homeScore\":2,\"awayScore\":0,\"idemfactor\":\"r1\"}]", token());
        Run.idle(4000);

        Map<String, Object> page = new HashMap<>();
        page.put("page", "ScheduleReplays");
        page.put("scheduleId", String.valueOf(game));
        Run.flutterEvent("get_local_playback_form_native", page);
        Map<?, ?> back = lastEvent("get_local_playback_form_native");
        System.out.println(back);
        JsonArray kept = com.google.gson.JsonParser.parseString(String.valueOf(back.get("localDataList"))).getAsJsonArray();
        assertEquals(1, kept.size());
        JsonObject first = kept.get(0).getAsJsonObject();
        assertEquals("1", first.get("part").getAsString());
        assertEquals("normal", first.get("status").getAsString());
        assertTrue(new java.io.File(first.get("path").getAsString()).isFile());

        // upload it (VOD credentials as the page got them from its backend): it goes up and is marked complete
        Map<String, Object> upload = new HashMap<>(page);
        upload.put("path", first.get("path").getAsString());
        upload.put("part", "1");
        upload.put("createTime", first.get("createTime").getAsString());
        upload.put("type", "0");
        upload.put("secretId", "vod-id");
        upload.put("secretKey", "vod-key");
        upload.put("uploadClassId", "7");
        Run.flutterEvent("local_video_action", upload);
        Run.idle(1500);
        Map<?, ?> status = lastEvent("video_status");
        System.out.println(status);
        assertEquals("complete", status.get("status"));
        assertEquals(first.get("path").getAsString(), status.get("path"));
        assertTrue(net.renleria.biz.PlaybackRecordBiz.queryUnCompleteList(game).isEmpty());

        // a snapshot of it goes up to Qiniu (the stand-in); the page gets the key the upload answered
        byte[] shot = "part 1 snapshot".getBytes();
        Map<String, Object> snapshot = new HashMap<>(page);
        snapshot.put("imageData", "data:image/png;base64," + android.util.Base64.encodeToString(shot, android.util.Base64.NO_WRAP));
        Run.flutterEvent("upload_base64_image", snapshot);
        Run.idle(2000);
        String url = String.valueOf(lastEvent("upload_base64_image").get("url"));
        System.out.println(url);
        assertTrue(url, url.startsWith("upload/__qiniu_transfer__/"));
        assertArrayEquals(shot, new java.net.URL(TestApplication.server.url() + "__stub/files/" + url.substring(url.lastIndexOf('/') + 1)).openStream().readAllBytes());

        // the page deletes the uploaded recording, then clears the game's others: rows and files gone, the page told
        java.util.List<net.renleria.db.PlaybackRecord> all = net.renleria.biz.PlaybackRecordBiz.queryAll(game);
        System.out.println(all.size() + " recordings");
        Run.flutterEvent("delete_target_local_video", upload);
        assertNull(net.renleria.biz.PlaybackRecordBiz.queryModelByPath(game, first.get("path").getAsString()));
        Run.flutterEvent("clear_local_video", page);
        assertEquals("ScheduleReplays", lastEvent("clear_local_video").get("page"));
        assertTrue(net.renleria.biz.PlaybackRecordBiz.queryAll(game).isEmpty());
        for (net.renleria.db.PlaybackRecord r : all) assertFalse(r.getPath(), new java.io.File(r.getPath()).exists());
    }

    // ---- helpers

    /** The feed's first row, laid out. */
    private static View row(Activity news) {
        RecyclerView list = news.findViewById(R.id.league_dynamic_recycler_view);
        layout(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
