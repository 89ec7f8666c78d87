/*
 * Three Robolectric tests follow a finished Tigers–Lions league game, and the league's honours
 * list, through the app's screens. `endedGame` builds on `Run.leagueGame`: it adds the signed-in
 * user as referee, sets a final score through backend calls, then refreshes the schedule lists so
 * the game appears on the ended page. Each test starts with `Run.home` or `Run.worktableHome`,
 * because `token()`, `Run.account` and `Run.leagueId()` read the static state those calls set. The
 * score-sheet test uses `lastTask` to find the newest export on the server, which names the PDF it
 * reads back.
 */
package net.renleria.assistant;

import static net.renleria.assistant.Run.leagueGame;
import static net.renleria.assistant.Run.scheduleRow;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Screen.click;
import static net.renleria.assistant.Screen.dialogView;
import static net.renleria.assistant.Screen.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.renleria.util.DirUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Results of a game: a league game of Tigers and Lions (ScoringJobsTest's league)
 * played to the end, reached from the schedule tab's ended list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ResultsJobsTest {

    /** The league game, its referee (the signed-in user) and its end at 56:49; the ended list shows it. */
    private static long endedGame(Activity home) {
        long game = leagueGame(home);
        // roleId 2 with the signed-in user's id makes Wen the game's referee; the score sheet
        // prints this name with its signing state.
        Run.backend("POST", "/webapi/worker/add.do.json", "{\"scheduleId\":" + game + ",\"userId\":" + Run.account.get("userId")
                + ",\"userName\":\"Wen\",\"roleId\":2,\"roleName\":\"Referee\"}", token());
        // Status "after" with scores 56 and 49 makes this an ended game, which `scheduleRow(home,
        // 1)` reads; the sheet's "Tigers 56 : 49 Lions" line comes from these two numbers.
        Run.backend("POST", "/webapi/schedule/update.json", "{\"scheduleId\":" + game
                + ",\"matchStatus\":\"after\",\"homeTeamScore\":56,\"awayTeamScore\":49,\"matchFrontEndStatus\":3}", token());
        // The Flutter refresh event makes the schedule lists reload, so the ended page holds the
        // game before its first row is read.
        Run.flutterEvent("refresh_multi_schedule_list", new java.util.HashMap<>());
        Run.idle(1500);
        return game;
    }

    @Test
    public void scoreSheetViewDownloadSign() throws Exception {
        Activity home = Run.home();
        long game = endedGame(home);
        // Storage permissions and a mounted external store are set before the sheet opens, so the
        // app may write the exported PDF.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the downloader's own service (another process on a phone) runs here in the test's host
        Class<? extends android.app.Service> dl = FileDownloadService.SeparateProcessService.class;
        // Binding to the downloader's separate-process service returns the binder of a service
        // built here, so the downloader's calls get an answer in this one process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), dl),
                Robolectric.buildService(dl).create().get().onBind(new Intent()));

        // ended list › the game's "more" › score sheet
        click(scheduleRow(home, 1).findViewById(R.id.mIvMore));
        click(dialogView(R.id.mPopLlScorecard));
        Activity sheet = Run.next(5);
        Run.idle(3000);
        System.out.println(Screen.text(sheet));
        // The PDF file is named after the id of the last export task, so it must be read after the
        // sheet has finished exporting.
        File pdf = new File(DirUtil.getPdfFileDir(lastTask() + ".pdf"));
        // ISO-8859-1 maps each byte to one char, so the PDF's plain-text runs can be searched with
        // `contains`.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        // PDF string literals escape parentheses, so "(not signed)" appears in the file as "\(not
        // signed\)".
        assertTrue(text, text.contains("Tigers 56 : 49 Lions") && text.contains("Referee: Wen \\(not signed\\)"));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.iv_signature_name).getVisibility());
        click(sheet.findViewById(R.id.tv_pdf_download));
        // The download toast must name the same path the export wrote to.
        assertEquals("已下载到手机: " + pdf.getPath(), ShadowToast.getTextOfLatestToast());

        // sign: the referee's row, a stroke, done; the sheet is exported again with the signature
        click(sheet.findViewById(R.id.iv_signature_name));
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView signers = pop.getWindow().getDecorView().findViewById(R.id.mRecyclerView);
        layout(signers);
        // The first signer row is the referee, the only worker added in `endedGame`.
        click(signers.getChildAt(0));
        Activity sign = Run.next(5);
        View pad = sign.findViewById(R.id.signature_name_view);
        long t = SystemClock.uptimeMillis();
        // A down, a move to (60,40) and an up, 10 ms apart, draw a single stroke on the pad before
        // signing is finished.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        click(sign.findViewById(R.id.iv_finish_signature));
        Run.idle(2000);
        assertEquals("签名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.isFinishing());
        // This extra wait lets the sheet export again; `lastTask` then returns the newer task,
        // whose file must show "(signed)".
        Run.idle(2500);
        text = new String(Files.readAllBytes(new File(DirUtil.getPdfFileDir(lastTask() + ".pdf")).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("Referee: Wen \\(signed\\)"));
    }

    @Test
    public void reviewFinishedGameData() {
        Activity home = Run.home();
        long game = endedGame(home);
        // the game was broadcast from a live room (the room pages' calls): planned, started, ended
        JsonObject room = Run.backend("POST", "/appapi/liveStudio/save", "{\"league\":" + Run.league.get("id") + ",\"name\":\"Main court\",\"adminType\":1}",
                token()).getAsJsonObject().getAsJsonObject("data");
        // A plan with one content item named "Tigers-Lions" that points at the game; starting and
        // ending it gives the review page a log entry.
        JsonObject content = Run.backend("POST", "/appapi/liveStudio/saveLivePlan", "{\"liveStudioId\":" + room.get("id")
                + ",\"liveType\":1,\"liveContentList\":[{\"type\":0,\"name\":\"Tigers-Lions\",\"schedule\":" + game + "}]}", token())
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        Run.backend("POST", "/appapi/liveStudio/startLive", "{\"startContentId\":" + content.get("id") + ",\"liveUid\":\"u1\"}", token());
        Run.backend("POST", "/appapi/liveStudio/endLive", "{\"liveContentId\":" + content.get("id") + "}", token());

        // ended list › the game's "more" › data: the review page (Flutter's) asks for the native data page
        click(scheduleRow(home, 1).findViewById(R.id.mIvMore));
        click(dialogView(R.id.mPopLlData));
        // The review page is the last route opened; its scheduleId is sent back with
        // show_live_data, as that Flutter page does, to open the native data page.
        FlutterBoostRouteOptions route = FlutterBoost.instance().openedRoutes().get(FlutterBoost.instance().openedRoutes().size() - 1);
        assertEquals("LiveReview", route.pageName());
        Map<String, Object> args = new HashMap<>();
        args.put("scheduleId", route.arguments().get("scheduleId"));
        Run.flutterEvent("show_live_data", args);
        Activity review = Run.next(5);
        Run.idle(1500);
        // Both lists get laid out so their rows exist when `Screen.text` collects the page's text.
        layout(review.findViewById(R.id.mRecyclerView));
        layout(review.findViewById(R.id.mRecyclerViewLogs));
        String shown = Screen.text(review);
        System.out.println(shown);
        assertTrue(shown, shown.contains("Tigers") && shown.contains("Lions") && shown.contains("56:49") && shown.contains("开始直播：Tigers-Lions"));
    }

    @Test
    public void honoursSeasonWithoutPrizesLosesItsRow() {
        // Icon id 55 is the honours entry that `Run.worktable` taps further down.
        Activity home = Run.worktableHome(55, "荣誉设置");
        // an earlier season with one prize, then the season on now with two
        season("2023赛季", "off");
        prize("最佳新人");
        season("2024赛季", "on");
        prize("最有价值球员");
        prize("最佳防守");
        Run.worktable(home, 55);
        Activity honours = Run.next(5);
        Run.idle(800);
        View list = honours.findViewById(R.id.awards_list);
        assertTrue(Screen.text(honours), Screen.find(list, "2023赛季") != null);
        // the earlier season's only prize: long press, confirm
        View row = Screen.find(list, "最佳新人");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_id_ok));
        Run.idle(800);
        String shown = Screen.text(honours);
        System.out.println("honours " + shown);
        assertTrue(shown, Screen.find(list, "最佳新人") == null && Screen.find(list, "最有价值球员") != null);
        // Once its only prize is deleted, the 2023赛季 header must leave the list too, while
        // 2024赛季's prizes stay.
        assertTrue(shown, Screen.find(list, "2023赛季") == null);
    }

    private static void season(String name, String status) {
        // The status is "on" or "off"; `Run.leagueId()` requires `Run.home` or `Run.worktableHome`
        // to have run first.
        Run.backend("POST", "/official/m/league/season/create", "{\"seasonName\":\"" + name + "\",\"leagueId\":" + Run.leagueId()
                + ",\"status\":\"" + status + "\"}", token());
    }

    private static void prize(String name) {
        // Only the prize name and league go to the server, so a prize lands in whichever season
        // the server picks.
        Run.backend("POST", "/webapi/app/prize/add.json", "{\"prizeName\":\"" + name + "\",\"leagueId\":" + Run.leagueId() + "}", token());
    }

    /** The id of the score sheet exported last. */
    private static long lastTask() {
        // The server's dump lists all export tasks, with the newest last.
        JsonArray tasks = Run.backend("GET", "/__stub/dump?resource=excelTask", null).getAsJsonObject().getAsJsonArray("excelTask");
        // On an empty list, `size() - 1` is -1 and `get` throws, so this runs only after a sheet
        // has been exported.
        return tasks.get(tasks.size() - 1).getAsJsonObject().get("id").getAsLong();
    }

    // ---- helpers: what a user taps

}
