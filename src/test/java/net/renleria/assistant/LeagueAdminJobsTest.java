package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.renleria.GenerationScheduleActivity;
import net.renleria.assistant.fragment.HomeStagingFragment;
import net.renleria.live.db.SeasonTeam;
import net.renleria.model.WorktableTitleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Competition and league administration (J21–J38), each from the home screen's worktable the way
 * the organiser reaches it, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LeagueAdminJobsTest {

    private long leagueId;
    private String token;

    /** Home, with the given worktable icons (id, title) in the back office for the league. */
    private Activity home(Object... icons) {
        Activity home = Run.home();
        token = Run.account.get("token").getAsString();
        leagueId = Run.league.get("leagueId").getAsLong();
        JsonObject group = new JsonObject();
        group.addProperty("leagueId", leagueId);
        group.addProperty("superiorLabelTitle", "赛事管理");
        JsonArray list = new JsonArray();
        for (int i = 0; i < icons.length; i += 2) {
            JsonObject icon = new JsonObject();
            icon.addProperty("id", (Integer) icons[i]);
            icon.addProperty("title", (String) icons[i + 1]);
            list.add(icon);
        }
        group.add("icons", list);
        Run.backend("POST", "/__stub/records/worktable", group.toString());
        return home;
    }

    /** The league's season, on. */
    private long season() {
        return Run.backend("POST", "/official/m/league/season/create",
                "{\"seasonName\":\"2024赛季\",\"leagueId\":" + leagueId + ",\"status\":\"on\"}", token)
                .getAsJsonObject().getAsJsonObject("data").get("seasonId").getAsLong();
    }

    /** Teams registered in the season (their registration is J25's). */
    private void teams(long seasonId, String... names) {
        for (String name : names) {
            JsonObject team = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"" + name + "\"}")
                    .getAsJsonArray().get(0).getAsJsonObject();
            Run.backend("POST", "/__stub/records/seasonTeam", "{\"leagueId\":" + leagueId + ",\"seasonId\":" + seasonId
                    + ",\"teamId\":" + team.get("teamId") + ",\"seasonTeamName\":\"" + name + "\"}");
        }
    }

    /** Taps the worktable tab, pulls the grid down to load it, and taps the icon with the given id. */
    private void worktable(Activity home, int iconId) {
        RecyclerView grid = worktable(home);
        for (int wait = 0; wait < 50; wait++, Run.idle(100)) {
            List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                WorktableTitleEntry e = (WorktableTitleEntry) items.get(i);
                if (!e.isHeader() && e.getIcon().getId() == iconId) {
                    layout(grid);
                    grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                    Run.idle(300);
                    return;
                }
            }
        }
        throw new AssertionError("no worktable icon " + iconId);
    }

    /** Taps the worktable tab and pulls the grid down: the league is loaded again, then the grid. */
    private RecyclerView worktable(Activity home) {
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        Run.idle(300);
        HomeStagingFragment staging = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeStagingFragment) staging = (HomeStagingFragment) f;
        }
        staging.onRefresh();
        Run.idle(500);
        System.out.println(Screen.text(home));
        return staging.mGridRecyclerView;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The league's institution, bound before (J36). */
    private void subject() {
        Run.backend("POST", "/subject-service/subject/bindSubjectForAssistant",
                "{\"leagueId\":" + leagueId + ",\"subjectId\":\"77\",\"subjectName\":\"City Sports\"}", token);
    }

    /** The confirmed schedule (the Flutter dialog's go-ahead) goes up: the league's games at the backend. */
    private JsonArray goAhead(Activity confirm) {
        confirm.findViewById(R.id.save_btn).performClick();
        assertEquals("FlutterDialogActivity", Run.next(5).getClass().getSimpleName());
        Map<String, Object> args = new HashMap<>();
        args.put("type", "1");
        Run.flutterEvent("create_or_live_go_ahead", args);
        Run.idle(1000);
        JsonArray mine = new JsonArray();
        for (JsonElement g : Run.backend("GET", "/__stub/dump?resource=schedule", null).getAsJsonObject().getAsJsonArray("schedule")) {
            if (g.getAsJsonObject().get("leagueId").getAsLong() == leagueId) mine.add(g);
        }
        return mine;
    }

    private static void tapRow(ListView list, int position) {
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
        Run.idle(200);
    }

    // ---- J24

    /**
     * J24: worktable "stages" › add a stage › the stage › add a group › the group › pick the
     * teams › generate the schedule: a single round-robin of 4 teams, one game a day on the start
     * date's weekday (the defaults), each pair once; confirmed (the Flutter dialog's go-ahead) the
     * games are uploaded.
     */
    @Test
    public void j24_stagesGroupsAndScheduleGeneration() {
        Activity home = home(53, "赛事阶段");
        long seasonId = season();
        teams(seasonId, "Lions", "Tigers", "Bears", "Wolves");
        subject();
        worktable(home, 53);

        Activity stages = Run.next(10);
        assertEquals("StagesActivity", stages.getClass().getSimpleName());
        stages.findViewById(R.id.renleria_common_title_view_right_icon_view).performClick();
        Activity addStage = Run.next(5);
        ((EditText) addStage.findViewById(R.id.tx_league_value)).setText("常规赛");
        addStage.findViewById(R.id.save_btn).performClick();
        Run.idle(800);
        assertTrue(addStage.isFinishing());
        stages = resume(stages);
        System.out.println(Screen.text(stages));
        ListView stageList = stages.findViewById(R.id.lv_stage_list);
        assertEquals(1, stageList.getAdapter().getCount());
        tapRow(stageList, 0);

        Activity stage = Run.next(5);
        Run.idle(500);
        stage.findViewById(R.id.add_lay).performClick();
        Activity addGroup = Run.next(5);
        ((EditText) addGroup.findViewById(R.id.tx_league_value)).setText("A组");
        addGroup.findViewById(R.id.save_btn).performClick();
        Run.idle(800);
        assertTrue(addGroup.isFinishing());
        stage = resume(stage);
        System.out.println(Screen.text(stage));
        ListView tree = stage.findViewById(R.id.stage_group_tree);
        tapRow(tree, 0);

        Activity group = Run.next(5);
        Run.idle(800);
        System.out.println(Screen.text(group));
        ListView teams = group.findViewById(R.id.lv_stage_group_exist_team);
        for (int i = 0; i < 4; i++) tapRow(teams, i);
        group.findViewById(R.id.group_next).performClick();

        Activity generation = Run.next(5);
        System.out.println(Screen.text(generation));
        generation.findViewById(R.id.save_btn).performClick();
        Activity confirm = Run.next(5);
        Run.idle(800);
        System.out.println(Screen.text(confirm));
        ListView games = confirm.findViewById(R.id.schedule_confirm_list);
        assertEquals(6, games.getAdapter().getCount());
        Set<String> pairs = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> g = (Map<String, Object>) games.getAdapter().getItem(i);
            String[] t = ((String) g.get("schedule")).split("-");
            pairs.add(t[0].compareTo(t[1]) < 0 ? t[0] + t[1] : t[1] + t[0]);
        }
        assertEquals(6, pairs.size());

        JsonArray uploaded = goAhead(confirm);
        assertEquals(6, uploaded.size());
        assertEquals(leagueId, uploaded.get(0).getAsJsonObject().get("leagueId").getAsLong());
        assertEquals(seasonId, uploaded.get(0).getAsJsonObject().get("seasonId").getAsLong());
    }

    /**
     * J24 rules: 5 teams (odd: one rests each round), double round-robin by Berger's method, games
     * only on the weekdays picked (Saturday and Sunday): 20 games, every pair twice, every team 8
     * times, no team twice in one round, each game on a picked weekday, days in order; all 20
     * uploaded. Opened the way the group screen opens it, with the group's teams.
     */
    @Test
    public void j24_scheduleRules_roundRobinAndWeekdays() {
        Activity home = home();
        long seasonId = season();
        subject();
        worktable(home);
        ArrayList<SeasonTeam> five = new ArrayList<>();
        String[] names = {"A", "B", "C", "D", "E"};
        for (int i = 0; i < 5; i++) five.add(new SeasonTeam(100L + i, seasonId, 200L + i, names[i], names[i], null, 1));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GenerationScheduleActivity.class)
                .putExtra("teamName", five).putExtra("leagueId", leagueId).putExtra("seasonId", seasonId).putExtra("stageId", 5L);
        Activity generation = Run.start(open);
        generation.findViewById(R.id.circulation_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Run.idle(100);
        generation.findViewById(R.id.circulation_arit).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Run.idle(100);

        generation.findViewById(R.id.game_dayofweek).performClick();
        Activity days = Run.next(5);
        ListView week = days.findViewById(R.id.game_ofweek_list);
        for (int i = 0; i < week.getAdapter().getCount(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> day = (Map<String, Object>) week.getAdapter().getItem(i);
            boolean wanted = i >= 5;
            if (wanted != (Boolean) day.get("item_check")) tapRow(week, i);
        }
        days.findViewById(R.id.save_btn).performClick();
        resume(generation);
        System.out.println(Screen.text(generation));

        generation.findViewById(R.id.save_btn).performClick();
        Activity confirm = Run.next(5);
        Run.idle(1000);
        ListView games = confirm.findViewById(R.id.schedule_confirm_list);
        assertEquals(20, games.getAdapter().getCount());
        Map<String, Integer> pairs = new HashMap<>();
        Map<String, Integer> played = new HashMap<>();
        String lastDay = "";
        for (int i = 0; i < 20; i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> g = (Map<String, Object>) games.getAdapter().getItem(i);
            String[] t = ((String) g.get("schedule")).split("-");
            assertTrue(!t[0].equals(t[1]));
            pairs.merge(t[0].compareTo(t[1]) < 0 ? t[0] + t[1] : t[1] + t[0], 1, Integer::sum);
            played.merge(t[0], 1, Integer::sum);
            played.merge(t[1], 1, Integer::sum);
            String[] when = ((String) g.get("scheduletime")).split(" ");
            assertTrue(when[1], when[1].equals("星期六") || when[1].equals("星期日"));
            assertTrue(when[0].compareTo(lastDay) > 0);
            lastDay = when[0];
        }
        assertEquals(10, pairs.size());
        for (int n : pairs.values()) assertEquals(2, n);
        for (int n : played.values()) assertEquals(8, n);
        // a round of 5 teams is 2 games: nobody plays twice in one
        for (int r = 0; r < 10; r++) {
            Set<String> inRound = new HashSet<>();
            for (int i = 2 * r; i < 2 * r + 2; i++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> g = (Map<String, Object>) games.getAdapter().getItem(i);
                for (String t : ((String) g.get("schedule")).split("-")) assertTrue(inRound.add(t));
            }
        }
        assertEquals(20, goAhead(confirm).size());
    }

    /**
     * J27: worktable "honours" (the season is on) › add an award (typed) › back on the honours
     * list the award stands under the current season.
     */
    @Test
    public void j27_setHonours() {
        Activity home = home(55, "荣誉设置");
        season();
        worktable(home, 55);
        Activity honours = Run.next(5);
        assertEquals("SetHonorActivity", honours.getClass().getSimpleName());
        honours.findViewById(R.id.add_lay).performClick();
        Activity add = Run.next(5);
        ((EditText) add.findViewById(R.id.custom_edit)).setText("最有价值球员");
        add.findViewById(R.id.save_btn).performClick();
        Run.idle(800);
        returnTo(honours, add);
        String shown = Screen.text(honours);
        System.out.println(shown);
        assertTrue(shown, shown.contains("最有价值球员"));
    }

    /** The result of a screen started for one, handed back as the system does when it closes. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        resume(parent);
    }

    /** The screen again after the one it started has closed (its onResume reloads it). */
    private static Activity resume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        Run.idle(800);
        return screen;
    }
}
