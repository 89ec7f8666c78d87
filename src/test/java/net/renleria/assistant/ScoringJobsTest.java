package net.renleria.assistant;

import static net.renleria.assistant.Run.leagueGame;
import static net.renleria.assistant.Run.scheduleRow;
import static net.renleria.assistant.Screen.click;
import static net.renleria.assistant.Screen.dialogView;
import static net.renleria.assistant.Screen.find;
import static net.renleria.assistant.Screen.layout;
import static net.renleria.assistant.Screen.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.model.MatchAction;
import net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting.ScheduleTeamSetFragment;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.fragment.AddNotPlayerFragment;
import net.renleria.simulation.ScheduleSettingFragment;
import net.renleria.simulation.ScheduleTeamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ScoringJobsTest {

    @Test
    public void scoreSimulatedGame() {
        Activity game = simulatedGame("5VS5");
        // a practice game goes on from the team scores of the last one
        int home = score(game, R.id.tv_score_home), away = score(game, R.id.tv_score_away);
        // home 库里 makes a three and a free throw, away 詹姆斯 a two and a foul
        score(game, R.id.recycler_home_pss, "库里", "y3");
        score(game, R.id.recycler_away_pss, "詹姆斯", "y");
        score(game, R.id.recycler_home_pss, "库里", "y1");
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        Run.idle(500);
        System.out.println(Screen.text(game));
        PlayerStatistics curry = MatchBiz.playerStatisticsDao.load(-15L);
        PlayerStatistics james = MatchBiz.playerStatisticsDao.load(-20L);
        assertEquals(home + 4, score(game, R.id.tv_score_home));
        assertEquals(away + 2, score(game, R.id.tv_score_away));
        assertEquals(4, (int) curry.getScore());
        assertEquals(1, (int) curry.getY3());
        assertEquals(1, (int) james.getP());
    }

    /** The practice game's place with the phone's GPS off: the place screen is not left behind its spinner. */
    @Test
    public void simulatedGamePlaceWithGpsOffLeavesNoSpinner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity setting = simulationSetting("5VS5");
        RecyclerView rows = ((ScheduleSettingFragment) fragments(setting).get(0)).setRecyclerview;
        layout(rows);
        click(rows.findViewById(R.id.place_layout));
        Activity site = Run.next(5);
        Run.idle(500);
        assertEquals("EditSiteActivity", site.getClass().getSimpleName());
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(site), spinner == null || !spinner.isShowing());
    }

    /** Points per shot in a 3-a-side game, the team fouls, and taking back the last record. */
    @Test
    public void scoringRules3v3FoulsAndUndo() {
        Activity game = simulatedGame("3VS3");
        int home = score(game, R.id.tv_score_home);
        score(game, R.id.recycler_home_pss, "库里", "y");   // inside the arc: 1
        score(game, R.id.recycler_home_pss, "库里", "y3");  // beyond the arc: 2
        score(game, R.id.recycler_home_pss, "库里", "y1");  // free throw: 1
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        Run.idle(500);
        assertEquals(home + 4, score(game, R.id.tv_score_home));
        assertEquals(2, (int) MatchBiz.playerStatisticsDao.load(-20L).getP());
        // the last records are taken back one by one: both fouls, then the free throw
        for (int i = 0; i < 3; i++) {
            click(game.findViewById(R.id.ll_record_delete));
            Run.idle(800);
        }
        System.out.println("RULES " + Screen.text(game));
        assertEquals(0, (int) MatchBiz.playerStatisticsDao.load(-20L).getP());
        assertEquals(3, (int) MatchBiz.playerStatisticsDao.load(-15L).getScore());
        assertEquals(home + 3, score(game, R.id.tv_score_home));
    }


    /** A practice game: a foul recorded after a basket is stored as a record that leaves the score as it was. */
    @Test
    public void simulatedFoulAfterBasketLeavesScore() {
        Activity game = simulatedGame("5VS5");
        score(game, R.id.recycler_home_pss, "库里", "y3");
        score(game, R.id.recycler_away_pss, "詹姆斯", "p1");
        Run.idle(500);
        net.renleria.mvp.db.LiveRecord basket = last("y3"), foul = last("p1");
        assertEquals(Boolean.TRUE, basket.getIsScoreChange());
        assertEquals(Boolean.FALSE, foul.getIsScoreChange());
    }

    /** A practice game: a basket booked on the home team alone, then taken back, is not counted in the result's row of the team's others. */
    @Test
    public void simulatedTeamBasketTakenBack() {
        Activity game = simulatedGame("5VS5");
        click(game.findViewById(R.id.home_team_color));
        RecyclerView panel = game.findViewById(R.id.panel_action_recycler);
        click(tappable(holder(panel, java.util.Arrays.asList(MatchAction.SIMPLE_ACTIONS).indexOf("y3")).itemView));
        Run.idle(800);
        assertEquals(1, (long) Daos.liveRecord.queryBuilder().where(net.renleria.schedulelive.db.LiveRecordDao.Properties.userIdProperty.isNull(),
                net.renleria.schedulelive.db.LiveRecordDao.Properties.actionProperty.eq("y3")).count());
        click(game.findViewById(R.id.ll_record_delete));
        Run.idle(800);
        click(game.findViewById(R.id.score_layout));
        Activity result = Run.next(10);
        Run.idle(1500);
        View shown = result.getWindow().getDecorView();
        System.out.println("OTHERS " + Screen.text(result));
        // the row of the home team's others (the start and the jump ball are theirs) counts nothing
        View others = find(shown, "其它");
        while (others != null && !(others.getParent() instanceof RecyclerView)) others = (View) others.getParent();
        assertTrue(Screen.text(result), others != null);
        java.util.List<String> counts = new java.util.ArrayList<>();
        for (int i = 0; i < 20; i++) if (find(others, String.valueOf(i)) != null) counts.add(String.valueOf(i));
        assertEquals(Screen.text(result), java.util.Arrays.asList("0"), counts);
    }

    /** A practice game's set-up: a player taken out of the game and then ticked as a starter shows as playing, his number editable. */
    @Test
    public void simulatedStarterOfBenchedPlayerPlays() {
        Activity setting = simulationSetting("5VS5");
        setting.findViewById(R.id.id_tab2_lay).performClick();
        Run.idle(300);
        RecyclerView players = ((ScheduleTeamFragment) fragments(setting).get(1)).setRecyclerview;
        View row = holder(players, 1).itemView;
        android.widget.CheckBox plays = row.findViewById(R.id.is_play);
        if (plays.isChecked()) click(plays);
        assertTrue(!plays.isChecked() && !row.findViewById(R.id.et_jersey_num).isEnabled());
        click(row.findViewById(R.id.cb_is_first));
        row = holder(players, 1).itemView;
        String name = ((TextView) row.findViewById(R.id.et_player_name)).getText().toString();
        System.out.println("STARTER " + name + " " + Screen.text(setting));
        assertTrue(MatchBiz.playerStatisticsDao.queryBuilder().where(net.renleria.mvp.db.PlayerStatisticsDao.Properties.PlayerName.eq(name),
                net.renleria.mvp.db.PlayerStatisticsDao.Properties.ScheduleId.eq(Long.MAX_VALUE)).unique().getIsPlay());
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.is_play)).isChecked());
        assertTrue(row.findViewById(R.id.et_jersey_num).isEnabled());
    }

    /** A practice game's set-up with the guide at the jersey number: the home list redrawn twice, then the number tapped: no number hint stays. */
    @Test
    public void simulatedGuideNumberHintGoesAfterRedraws() {
        Activity setting = simulationSetting("5VS5");
        net.renleria.util.SharedPreferencesUtil.setStep(setting, 4);
        setting.findViewById(R.id.id_tab2_lay).performClick();
        Run.idle(300);
        ScheduleTeamFragment team = (ScheduleTeamFragment) fragments(setting).get(1);
        for (int i = 0; i < 2; i++) {
            team.setPortital(); // as its resume does, back from the portrait's camera
            holder(team.setRecyclerview, 1);
        }
        holder(team.setRecyclerview, 1).itemView.findViewById(R.id.et_jersey_num).requestFocus();
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(setting.getWindowManager())).getViews()) {
            assertTrue("a number hint stays", find(window, "点击编辑球员号码") == null);
        }
    }

    /** Swipes the quarter bar of the scoring screen: right for the next quarter, left for the one before. */
    private static void swipePart(Activity game, boolean next) {
        View bar = game.findViewById(R.id.tv_part_layout);
        float from = next ? 0 : 1000, to = next ? 1000 : 0;
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, to, 10, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, to, 10, 0));
        Run.idle(300);
    }

    /** The newest stored record of the action. */
    private static net.renleria.mvp.db.LiveRecord last(String action) {
        return Daos.liveRecord.queryBuilder().where(net.renleria.schedulelive.db.LiveRecordDao.Properties.actionProperty.eq(action))
                .orderDesc(net.renleria.schedulelive.db.LiveRecordDao.Properties.idProperty).limit(1).unique();
    }


    // ---- a league's game to score: a running season, two teams with their players, a game

    /** Schedule tab › the game's row › statistics: the game is downloaded and its set-up opens. */
    static Activity gameSetup(Activity home) {
        click(scheduleRow(home, 0).findViewById(R.id.mLlStatistics));
        return Run.next(10);
    }

    /** In the set-up, a team's tab: ticks the starters named. */
    static void starters(Activity setup, String team, String... players) {
        click(tappable(find(setup.findViewById(R.id.schedule_set_indicator), team)));
        for (String p : players) click(row(teamList(setup, team), p).findViewById(R.id.cb_is_first));
    }

    /** In the set-up, the players' list of the team's tab. */
    static RecyclerView teamList(Activity setup, String team) {
        for (Fragment f : fragments(setup)) {
            if (f instanceof ScheduleTeamSetFragment && f.getView() != null && find(f.getView(), team) != null) {
                return f.getView().findViewById(R.id.lrv);
            }
        }
        throw new AssertionError("no tab " + team);
    }

    /** Set-up › start recording: the scoring screen, with the start and the jump ball taken. */
    static Activity startScoring(Activity setup) {
        click(setup.findViewById(R.id.schedule_set_tv_start_live));
        Run.idle(1000);
        // the reminder before recording: got it
        click(dialogView(R.id.live_reminder_submit_btn));
        Activity game = Run.next(10);
        Run.idle(500);
        if (dialogView(R.id.dialog_game_guide_close) != null) click(dialogView(R.id.dialog_game_guide_close));
        if (dialogView(R.id.pop_tv_start) != null) click(dialogView(R.id.pop_tv_start));
        if (dialogView(R.id.hometeam_jumped) != null) click(dialogView(R.id.hometeam_jumped));
        return game;
    }

    /** The league game, set up with the starters Ann and Bea (Tigers) and Dan (Lions), being scored. */
    static Activity scoredGame() {
        Activity home = Run.home();
        leagueGame(home);
        Activity setup = gameSetup(home);
        starters(setup, "Tigers", "Ann", "Bea");
        // Cid is not listed for this game
        click(row(teamList(setup, "Tigers"), "Cid").findViewById(R.id.is_play));
        starters(setup, "Lions", "Dan");
        return startScoring(setup);
    }

    /** The game's players as the scoring screen keeps them, by name. */
    static net.renleria.mvp.db.PlayerStatistics pss(String name) {
        return Daos.pssDao.queryBuilder().where(net.renleria.schedulelive.db.PlayerStatisticsDao.Properties.PlayerName.eq(name)).unique();
    }

    @Test
    public void prepareGame() {
        Activity home = Run.home();
        long game = leagueGame(home);
        Activity setup = gameSetup(home);
        String shown = Screen.text(setup);
        System.out.println(shown);
        assertTrue(shown, shown.contains("Tigers") && shown.contains("Lions") && shown.contains("Group stage"));
        starters(setup, "Tigers", "Ann", "Bea");
        starters(setup, "Lions", "Dan");
        shown = Screen.text(setup);
        assertTrue(shown, shown.contains("Ann | 1") && shown.contains("Dan | 11"));
        Activity scoring = startScoring(setup);
        shown = Screen.text(scoring);
        System.out.println(shown);
        assertEquals("DataStatisticsActivity", scoring.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Tigers") && shown.contains("Lions") && shown.contains("13 | Fay"));
        assertTrue(pss("Ann").getIsFirst() && pss("Bea").getIsFirst() && pss("Dan").getIsFirst() && !pss("Cid").getIsFirst());
    }

    /** The set-up's staff: a season worker ticked while the app is offline is not added to the game, and the tick goes again. */
    @Test
    public void workerTickedOfflineUndone() throws Exception {
        Activity home = Run.home();
        long game = leagueGame(home);
        Activity setup = gameSetup(home);
        Run.backend("POST", "/__stub/records/season", "{\"seasonId\":" + Daos.scd.load(game).getSeasonId() + ",\"userId\":4242,\"userName\":\"Kim\"}");
        click(setup.findViewById(R.id.add_worker));
        Activity staff = Run.next(10);
        Run.idle(1000);
        LiveJobsTest.whileOffline(() -> click(row(staff.findViewById(R.id.rv), "Kim")));
        assertEquals(View.INVISIBLE, row(staff.findViewById(R.id.rv), "Kim").findViewById(R.id.selected).getVisibility());
    }

    @Test
    public void playerPhoto() {
        // the phone's back camera
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        Activity home = Run.home();
        leagueGame(home);
        Activity setup = gameSetup(home);
        click(tappable(find(setup.findViewById(R.id.schedule_set_indicator), "Tigers")));
        click(row(teamList(setup, "Tigers"), "Ann").findViewById(R.id.portrait));
        Activity camera = Run.next(5);
        click(camera.findViewById(R.id.photographic));
        Run.idle(1500);
        click(camera.findViewById(R.id.preview_choice));
        Run.idle(3000);
        assertTrue(camera.isFinishing());
        // the photo went up and the player now has it as the portrait
        String head = "";
        for (com.google.gson.JsonElement p : Run.backend("GET", "/__stub/dump?resource=player", null).getAsJsonObject().getAsJsonArray("player")) {
            if ("Ann".equals(p.getAsJsonObject().get("playerName").getAsString())) head = p.getAsJsonObject().get("headPath").getAsString();
        }
        System.out.println(head);
        assertTrue(head, head.endsWith("501uri.png"));
    }

    @Test
    public void liveScoring() {
        Activity game = scoredGame();
        score(game, R.id.recycler_home_pss, "Ann", "y3");
        score(game, R.id.recycler_away_pss, "Dan", "y");
        score(game, R.id.recycler_home_pss, "Bea", "y1");
        score(game, R.id.recycler_away_pss, "Dan", "p1");
        Run.idle(2000);
        String shown = Screen.text(game);
        System.out.println(shown);
        assertEquals(4, score(game, R.id.tv_score_home));
        assertEquals(2, score(game, R.id.tv_score_away));
        assertEquals(3, (int) pss("Ann").getScore());
        assertEquals(1, (int) pss("Dan").getP());
        // the records went up as they were made
        String sent = Run.backend("GET", "/__stub/dump?resource=liveRecord", null).toString();
        assertTrue(sent, sent.contains("\"playerName\":\"Ann\",\"jerseyNum\":1,\"teamId\""));
        assertTrue(sent, sent.contains("\"action\":\"y3\",\"teamType\":1,\"homeScore\":3,\"awayScore\":0"));
    }

    @Test
    public void addUnlistedPlayer() {
        Activity game = scoredGame();
        click(game.findViewById(R.id.btn_add_home_player));
        AddNotPlayerFragment pick = (AddNotPlayerFragment) ((FragmentActivity) game).getSupportFragmentManager().findFragmentByTag("home");
        android.widget.ListView list = pick.getView().findViewById(R.id.list_player);
        layout(list);
        View cid = row(list, "Cid");
        list.performItemClick(cid, list.indexOfChild(cid), 0);
        Run.idle(500);
        String shown = Screen.text(game);
        System.out.println(shown);
        score(game, R.id.recycler_home_pss, "Cid", "y");
        Run.idle(500);
        assertEquals(2, (int) pss("Cid").getScore());
        // a player the team never had: name and number in the add dialog, OK
        click(game.findViewById(R.id.btn_add_new_home_player));
        TextView ok = (TextView) dialogView(R.id.cancel_id_ok), number = (TextView) dialogView(R.id.et_number);
        assertEquals("确定 取消", ok.getText() + " " + ((TextView) dialogView(R.id.id_cancel)).getText());
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, number.getInputType());
        ((TextView) dialogView(R.id.et_name)).setText("Gus");
        number.setText("7");
        click(ok);
        assertTrue(Screen.text(game), find(game.findViewById(R.id.recycler_home_pss), "Gus") != null);
        // uploaded: the backend made him a user in the season team, and the game's rows took that user's id
        JsonObject gus = null;
        for (int i = 0; i < 50 && (gus == null || pss("Gus").getUserId() < 0); i++) {
            Run.idle(200);
            for (com.google.gson.JsonElement p : Run.backend("GET", "/__stub/dump?resource=seasonTeamPlayer", null).getAsJsonObject().getAsJsonArray("seasonTeamPlayer")) {
                if (p.toString().contains("\"playerName\":\"Gus\"")) gus = p.getAsJsonObject();
            }
        }
        System.out.println("added " + gus);
        assertTrue("not at the backend", gus != null);
        // in the game's season team, with his number
        assertEquals(pss("Gus").getSeasonId() + " " + pss("Gus").getTeamId() + " 7", gus.get("seasonId") + " " + gus.get("teamId") + " " + gus.get("luckyNumber"));
        assertEquals(gus.get("userId").getAsLong(), (long) pss("Gus").getUserId());
        assertEquals(pss("Gus").getUserId(), Daos.scdPlayer.queryBuilder().where(net.renleria.schedulelive.db.SchedulePlayerDao.Properties.PlayerName.eq("Gus")).unique().getUserId());
    }

    @Test
    public void correctPlayByPlay() {
        Activity game = scoredGame();
        score(game, R.id.recycler_home_pss, "Ann", "y3");
        score(game, R.id.recycler_away_pss, "Dan", "y");
        score(game, R.id.recycler_away_pss, "Dan", "p1");
        Run.idle(1500);
        // the last record › the play-by-play: the foul (the newest, on top) and Ann's three were mistakes
        click(game.findViewById(R.id.tv_last_record));
        Activity records = Run.next(5);
        RecyclerView list = records.findViewById(R.id.recordContainer);
        View foul = holder(list, 0).itemView;
        assertTrue(Screen.text(records), find(foul, "Dan") != null);
        click(foul.findViewById(R.id.ll_records_button));
        Run.idle(1500);
        click(row(list, "Ann").findViewById(R.id.ll_records_button));
        Run.idle(1500);
        String shown = Screen.text(records);
        System.out.println(shown);
        records.onBackPressed();
        // back on the scoring screen, which shows the game again
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        Run.idle(1500);
        assertEquals(0, (int) pss("Dan").getP());
        assertEquals(2, (int) pss("Dan").getScore());
        assertEquals(0, (int) pss("Ann").getScore());
        assertEquals(0, score(game, R.id.tv_score_home));
        assertEquals(2, score(game, R.id.tv_score_away));
        // taken back at the backend too, and the game's result there is the corrected box score
        String sent = Run.backend("GET", "/__stub/dump?resource=liveRecord", null).toString();
        assertEquals(sent, 2, sent.split("\"isDelete\":true").length - 1);
        java.util.Map<String, String> box = new java.util.HashMap<>();
        for (String n : new String[]{"Ann", "Bea", "Dan"}) box.put(n, pss(n).getScore() + " " + pss(n).getP());
        JsonObject ended = finish(game);
        assertEquals(0, ended.get("homeTeamScore").getAsInt());
        assertEquals(2, ended.get("awayTeamScore").getAsInt());
        com.google.gson.JsonArray stats = Run.backend("GET", "/__stub/dump?resource=playerStatistics", null).getAsJsonObject().getAsJsonArray("playerStatistics");
        assertTrue(stats.toString(), stats.size() > 0);
        for (com.google.gson.JsonElement p : stats) {
            JsonObject o = p.getAsJsonObject();
            assertEquals(o.toString(), box.get(o.get("playerName").getAsString()), o.get("score").getAsInt() + " " + o.get("p").getAsInt());
        }
    }

    @Test
    public void finishGame() {
        Activity game = scoredGame();
        score(game, R.id.recycler_home_pss, "Ann", "y3");
        score(game, R.id.recycler_away_pss, "Dan", "y");
        score(game, R.id.recycler_away_pss, "Dan", "p1");
        Run.idle(1500);
        JsonObject ended = finish(game);
        assertEquals("after", ended.get("matchStatus").getAsString());
        assertEquals(3, ended.get("homeTeamScore").getAsInt());
        assertEquals(2, ended.get("awayTeamScore").getAsInt());
    }

    /** The second quarter under way, back to the first, its last record taken back: the quarters' scores stay right. */
    @Test
    public void undoInEarlierQuarterKeepsQuarterScores() {
        Activity game = scoredGame();
        score(game, R.id.recycler_home_pss, "Ann", "y3");
        Run.idle(800);
        // on to the second quarter, confirmed; Dan scores there
        swipePart(game, true);
        click(dialogView(R.id.cancel_id_ok));
        score(game, R.id.recycler_away_pss, "Dan", "y");
        Run.idle(800);
        // back to the first quarter, whose last record (Ann's three) is taken back
        swipePart(game, false);
        Run.idle(800);
        click(game.findViewById(R.id.ll_record_delete));
        Run.idle(1500);
        System.out.println("UNDO " + Screen.text(game));
        net.renleria.live.db.TeamStatistics tigers = MatchBiz.teamStatisticsDao.queryBuilder()
                .where(net.renleria.live.db.TeamStatisticsDao.Properties.TeamName.eq("Tigers")).unique();
        assertEquals(0, (int) pss("Ann").getScore());
        assertEquals("0 0 0", tigers.getScore() + " " + tigers.getPart1() + " " + tigers.getPart2());
    }

    /** Upload › the result (score by period, box score) › end the game, confirmed: the game as the backend then holds it. */
    private static JsonObject finish(Activity game) {
        click(game.findViewById(R.id.upload_lay));
        Run.idle(2000);
        Activity result = Run.next(10);
        Run.idle(1500);
        String shown = Screen.text(result);
        System.out.println(shown);
        assertTrue(shown, shown.contains("1 | Ann") && shown.contains("11 | Dan") && shown.contains("第1节"));
        click(result.findViewById(R.id.tv_endGame));
        Run.idle(2000);
        // uploaded: finish the game, and confirm
        click(dialogView(R.id.cancel_id_ok));
        click(dialogView(R.id.cancel_id_ok));
        Run.idle(1500);
        JsonObject ended = null;
        for (com.google.gson.JsonElement g : Run.backend("GET", "/__stub/dump?resource=schedule", null).getAsJsonObject().getAsJsonArray("schedule")) {
            if (g.getAsJsonObject().has("homeTeamName")) ended = g.getAsJsonObject();
        }
        System.out.println("dump " + ended + Run.backend("GET", "/__stub/dump?resource=playerStatistics", null));
        return ended;
    }

    /**
     * Worktable › simulated game › statistics, for a league of the given format whose scoring is
     * the native version; three starters a side; the game started with home on the ball.
     */
    private static Activity simulatedGame(String format) {
        Activity setting = simulationSetting(format);
        for (int tab = 1; tab <= 2; tab++) {
            setting.findViewById(tab == 1 ? R.id.id_tab2_lay : R.id.id_tab3_lay).performClick();
            Run.idle(300);
            RecyclerView players = ((ScheduleTeamFragment) fragments(setting).get(tab)).setRecyclerview;
            for (int i = 1; i <= 3; i++) click(holder(players, i).itemView.findViewById(R.id.cb_is_first));
        }
        click(setting.findViewById(R.id.start_live));
        Activity game = Run.next(10);
        // the first game shows the guide, then the start, then the jump ball
        if (dialogView(R.id.dialog_game_guide_close) != null) click(dialogView(R.id.dialog_game_guide_close));
        click(dialogView(R.id.pop_tv_start));
        click(dialogView(R.id.hometeam_jumped));
        return game;
    }

    /** Worktable › simulated game › statistics, for a league of the given format scored natively: the set-up screen. */
    private static Activity simulationSetting(String format) {
        // the back office lists the simulation tool on the worktable
        Run.backend("POST", "/__stub/records/worktable",
                "{\"superiorLabelTitle\":\"赛事工具\",\"icons\":[{\"id\":58,\"title\":\"模拟比赛\"}]}");
        Activity home = Run.home();
        String token = Run.account.get("token").getAsString();
        Run.backend("POST", "/competition-service/league/updateForAssistant",
                "{\"leagueId\":" + Run.league.get("leagueId") + ",\"leagueFormat\":\"" + format + "\"}", token);
        Run.backend("POST", "/competition-service/leagueStatisticsConfig/saveOrUpdateStatisticsConfig",
                "{\"leagueId\":" + Run.league.get("leagueId") + ",\"statisticsVersion\":0}", token);
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        Run.idle(1000);
        click(row(home.findViewById(R.id.renleria_staging_grid_recycler), "模拟比赛"));
        click(dialogView(R.id.pop_tv_statistics));
        return Run.next(10);
    }

    private static int score(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    // ---- helpers: what a user taps

    /** Taps the player, then the action of the panel (simple statistics). */
    private static void score(Activity game, int team, String player, String action) {
        click(tappable(find(game.findViewById(team), player)));
        RecyclerView panel = game.findViewById(R.id.panel_action_recycler);
        int i = java.util.Arrays.asList(MatchAction.SIMPLE_ACTIONS).indexOf(action);
        click(tappable(holder(panel, i).itemView));
    }

    private static java.util.List<Fragment> fragments(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments();
    }

    /** The list row that shows the text. */
    private static View row(View list, String text) {
        TextView t = find(list, text);
        assertTrue("no row " + text, t != null);
        View r = t;
        while (r.getParent() != list) r = (View) r.getParent();
        return r;
    }

    /** The list row at the position, laid out. */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, h != null);
        return h;
    }
}
