package net.renleria.assistant;

import static net.renleria.assistant.Run.args;
import static net.renleria.assistant.Run.lastRoute;
import static net.renleria.assistant.Run.leagueId;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Run.worktable;
import static net.renleria.assistant.Run.worktableHome;
import static net.renleria.assistant.Screen.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.renleria.GenerationScheduleActivity;
import net.renleria.live.db.SeasonTeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Competition and league administration, each from the home screen's worktable the way
 * the organiser reaches it, with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class LeagueAdminJobsTest {

    /** The league's season, on. */
    private long season() {
        return Run.backend("POST", "/official/m/league/season/create",
                "{\"seasonName\":\"2024赛季\",\"leagueId\":" + leagueId() + ",\"status\":\"on\"}", token())
                .getAsJsonObject().getAsJsonObject("data").get("seasonId").getAsLong();
    }

    /** Teams registered in the season (teamRegistration registers a team). */
    private void teams(long seasonId, String... names) {
        for (String name : names) {
            JsonObject team = Run.backend("POST", "/__stub/records/team", "{\"teamName\":\"" + name + "\"}")
                    .getAsJsonArray().get(0).getAsJsonObject();
            Run.backend("POST", "/__stub/records/seasonTeam", "{\"leagueId\":" + leagueId() + ",\"seasonId\":" + seasonId
                    + ",\"teamId\":" + team.get("teamId") + ",\"seasonTeamName\":\"" + name + "\"}");
        }
    }

    /** The league's institution, bound before. */
    private void subject() {
        Run.backend("POST", "/subject-service/subject/bindSubjectForAssistant",
                "{\"leagueId\":" + leagueId() + ",\"subjectId\":\"77\",\"subjectName\":\"City Sports\"}", token());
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
            if (g.getAsJsonObject().has("leagueId") && g.getAsJsonObject().get("leagueId").getAsLong() == leagueId()) mine.add(g);
        }
        return mine;
    }

    private static void tapRow(ListView list, int position) {
        ListAdapter a = list.getAdapter();
        list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
        Run.idle(200);
    }

    /**
     * Worktable "stages" › add a stage › the stage › add a group › the group › pick the
     * teams › generate the schedule: a single round-robin of 4 teams, one game a day on the start
     * date's weekday (the defaults), each pair once; confirmed (the Flutter dialog's go-ahead) the
     * games are uploaded.
     */
    @Test
    public void stagesGroupsAndScheduleGeneration() {
        Activity home = worktableHome(53, "赛事阶段");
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
        assertEquals(leagueId(), uploaded.get(0).getAsJsonObject().get("leagueId").getAsLong());
        assertEquals(seasonId, uploaded.get(0).getAsJsonObject().get("seasonId").getAsLong());
    }

    /**
     * A stage deleted from the stages list (long press › delete › confirm) leaves it: the
     * last one deleted, the list is empty and the stage can no longer be opened.
     */
    @Test
    public void deleteTheLastStage() {
        Activity home = worktableHome(53, "赛事阶段");
        season();
        worktable(home, 53);
        Activity stages = Run.next(10);
        stages.findViewById(R.id.renleria_common_title_view_right_icon_view).performClick();
        Activity addStage = Run.next(5);
        ((EditText) addStage.findViewById(R.id.tx_league_value)).setText("常规赛");
        addStage.findViewById(R.id.save_btn).performClick();
        Run.idle(800);
        stages = resume(stages);
        ListView stageList = stages.findViewById(R.id.lv_stage_list);
        assertEquals(1, stageList.getAdapter().getCount());

        layout(stageList);
        stageList.getChildAt(0).performLongClick();
        Run.idle(300);
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(0);
        Screen.tapPopup(R.id.cancel_id_ok);
        assertEquals(0, Run.backend("GET", "/__stub/dump?resource=stage", null).getAsJsonObject().getAsJsonArray("stage").size());
        String shown = Screen.text(stages);
        System.out.println(shown);
        assertEquals(shown, View.GONE, stageList.getVisibility());
    }

    /**
     * Schedule rules: 5 teams (odd: one rests each round), double round-robin by Berger's method, games
     * only on the weekdays picked (Saturday and Sunday): 20 games, every pair twice, every team 8
     * times, no team twice in one round, each game on a picked weekday, days in order; all 20
     * uploaded. Opened the way the group screen opens it, with the group's teams.
     */
    @Test
    public void scheduleRulesRoundRobinAndWeekdays() {
        Activity home = worktableHome();
        long seasonId = season();
        subject();
        worktable(home);
        ArrayList<SeasonTeam> five = new ArrayList<>();
        String[] names = {"A", "B", "C", "D", "E"};
        for (int i = 0; i < 5; i++) five.add(new SeasonTeam(100L + i, seasonId, 200L + i, names[i], names[i], null, 1));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GenerationScheduleActivity.class)
                .putExtra("teamName", five).putExtra("leagueId", leagueId()).putExtra("seasonId", seasonId).putExtra("stageId", 5L);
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
     * A team whose name holds a dash ("Red-Star") among the group's 5 teams (opened as above,
     * the defaults): the games go up with whole team names, never the name cut at the dash.
     */
    @Test
    public void teamNameWithADashUploadedWhole() {
        Activity home = worktableHome();
        long seasonId = season();
        subject();
        worktable(home);
        ArrayList<SeasonTeam> five = new ArrayList<>();
        String[] names = {"Red-Star", "B", "C", "D", "E"};
        for (int i = 0; i < 5; i++) five.add(new SeasonTeam(100L + i, seasonId, 200L + i, names[i], names[i], null, 1));
        Activity generation = Run.start(new Intent(RuntimeEnvironment.getApplication(), GenerationScheduleActivity.class)
                .putExtra("teamName", five).putExtra("leagueId", leagueId()).putExtra("seasonId", seasonId).putExtra("stageId", 5L));
        generation.findViewById(R.id.save_btn).performClick();
        Activity confirm = Run.next(5);
        Run.idle(1000);
        JsonArray uploaded = goAhead(confirm);
        System.out.println(uploaded);
        assertEquals(10, uploaded.size());
        Set<String> sides = new HashSet<>();
        for (JsonElement g : uploaded) {
            sides.add(g.getAsJsonObject().get("homeTeamName").getAsString());
            sides.add(g.getAsJsonObject().get("awayTeamName").getAsString());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(names)), sides);
    }

    /**
     * Worktable "honours" with no season running asks for one; with the season on › add an
     * award (typed) › back on the honours list the award stands under the current season › the
     * award › the season's teams by name › a team wins it, shown on the list.
     */
    @Test
    public void setHonours() {
        Activity home = worktableHome(55, "荣誉设置");
        worktable(home, 55);
        TextView ask = (TextView) Screen.dialogView(R.id.tv_content);
        assertTrue("no pop-up", ask != null);
        assertEquals(home.getString(R.string.tx_no_active_season), ask.getText().toString());
        assertTrue(!home.getString(R.string.network_error_try).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Screen.click(Screen.dialogView(R.id.tv_cancel));
        teams(season(), "Lions", "Tigers");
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

        Screen.click(Screen.tappable(Screen.find(honours.findViewById(R.id.awards_list), "最有价值球员")));
        Activity awards = Run.next(5);
        Run.idle(800);
        RecyclerView rows = awards.findViewById(R.id.associate_list);
        assertTrue(Screen.text(awards), Screen.find(rows, "Tigers") != null);
        Screen.click(Screen.tappable(Screen.find(rows, "Lions")));
        assertEquals("Lions", shadowOf(awards).getResultIntent().getStringExtra("awardhonor"));
        returnTo(honours, awards);
        shown = Screen.text(honours);
        System.out.println(shown);
        assertTrue(shown, shown.contains("最有价值球员 | Lions") || shown.contains("Lions | 最有价值球员"));
    }

    /** Saving a dragged order sends each prize with its own rank: the prize dragged to the top gets the season's highest. */
    @Test
    public void reorderedHonoursKeepTheirRanks() {
        Activity home = worktableHome(55, "荣誉设置");
        teams(season(), "Lions", "Tigers");
        for (String name : new String[]{"最佳射手", "最有价值球员"}) {
            Run.backend("POST", "/webapi/app/prize/add.json?token=" + token(), "{\"prizeName\":\"" + name + "\",\"leagueId\":" + leagueId() + "}");
        }
        worktable(home, 55);
        Activity honours = Run.next(5);
        Run.idle(800);
        honours.findViewById(R.id.sort_lay).performClick();
        net.renleria.common.adapter.SetHonroRecycleAdapter adapter =
                (net.renleria.common.adapter.SetHonroRecycleAdapter) ((RecyclerView) honours.findViewById(R.id.awards_list)).getAdapter();
        // row 0 is the season's title; its second prize is dragged above the first
        assertEquals(3, adapter.getItemCount());
        String top = String.valueOf(adapter.getPrizeList().get(2).getPrizeWinnerId());
        adapter.onItemMove(2, 1);
        honours.findViewById(R.id.save_btn).performClick();
        Run.idle(800);
        JsonObject sent = Run.backend("GET", "/__stub/dump?resource=prize", null).getAsJsonObject().getAsJsonArray("prize").get(0).getAsJsonObject();
        List<String> ids = java.util.Arrays.asList(sent.get("pwIds").getAsString().split(","));
        assertEquals(sent.toString(), "2", sent.get("sorts").getAsString().split(",")[ids.indexOf(top)]);
    }

    /**
     * The Flutter route to create a league for an institution opens the create page; its
     * native pickers: the league name (a taken name is refused by the backend, a free one comes
     * back to the page) and the region (province › city › district); the page then creates the
     * league with them.
     */
    @Test
    public void createLeagueThroughNativePickers() {
        Run.home();
        Run.backend("POST", "/__stub/records/area", "[{\"id\":44,\"parentId\":1,\"name\":\"广东省\"},{\"id\":4403,\"parentId\":44,\"name\":\"深圳市\"},"
                + "{\"id\":440305,\"parentId\":4403,\"name\":\"南山区\"}]");
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("CreateLeagueForSubject")
                .arguments(args("subjectId", "77", "subjectName", "City Sports")).build());
        FlutterBoostRouteOptions page = lastRoute();
        assertEquals("CreateLeague", page.pageName());
        assertEquals("77", page.arguments().get("subjectId"));
        Activity create = Run.next(5);

        Run.flutterEvent("get_league_name_form_native", args("page", "CreateLeague", "event", "name", "leagueName", ""));
        Activity name = Run.next(5);
        ((EditText) name.findViewById(R.id.et_leagueName)).setText("City League");
        name.findViewById(R.id.tv_leagueName_submit).performClick();
        Run.idle(800);
        assertTrue(Screen.text(name), Screen.text(name).contains("已存在"));
        ((EditText) name.findViewById(R.id.et_leagueName)).setText("Harbour Cup 2025");
        Run.idle(600);
        name.findViewById(R.id.tv_leagueName_submit).performClick();
        Run.idle(800);
        returnTo(create, name);
        assertEquals("Harbour Cup 2025", eventToFlutter("get_league_name_form_native").get("leagueName"));

        Run.flutterEvent("get_address_form_native", args("page", "CreateLeague", "event", "address"));
        Activity province = Run.next(5);
        Run.idle(500);
        pick(province, "广东省");
        Activity city = Run.next(5);
        Run.idle(500);
        pick(city, "深圳市");
        Activity district = Run.next(5);
        Run.idle(500);
        pick(district, "南山区");
        Map<?, ?> address = eventToFlutter("get_address_form_native");
        System.out.println(address);
        assertTrue(address.toString(), address.toString().contains("广东省深圳市南山区"));

        // the page creates the league with what the pickers gave it
        JsonObject league = Run.backend("POST", "/appapi/league/addForApp", "{\"leagueName\":\"Harbour Cup 2025\",\"sportProjectId\":1,"
                + "\"subjectId\":\"77\",\"area\":\"" + address.get("address") + "\"}", token()).getAsJsonObject().getAsJsonObject("data");
        assertEquals("Harbour Cup 2025", league.get("leagueName").getAsString());
    }

    /** The native create screen: a label picked in each of two single-choice groups goes up with the league. */
    @Test
    public void createLeagueKeepsEachGroupsLabel() {
        Run.home();
        Run.backend("POST", "/__stub/records/labelOption", "[{\"label\":\"级别\",\"data\":[{\"id\":11,\"label\":\"校园\"},{\"id\":12,\"label\":\"业余\"}]},"
                + "{\"label\":\"年龄\",\"data\":[{\"id\":21,\"label\":\"成人\"},{\"id\":22,\"label\":\"少年\"}]}]");
        Activity create = Run.start(new Intent(RuntimeEnvironment.getApplication(), net.renleria.admin.LeagueCreateActivity.class));
        create.findViewById(R.id.rel_league_name).performClick();
        shadowOf(create).receiveResult(Screen.startedForResult(create), Activity.RESULT_OK, new Intent().putExtra("leagueNameResult", "Bay Cup"));
        Run.idle(600);
        create.findViewById(R.id.rel_league_location).performClick();
        shadowOf(create).receiveResult(Screen.startedForResult(create), Activity.RESULT_OK, new Intent().putExtra("RESULT_LOCATION", "深圳市"));
        for (int id : new int[]{R.id.rel_league_startDate, R.id.rel_league_endDate}) {
            Run.idle(600);
            create.findViewById(id).performClick();
            Screen.click(Screen.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        }
        Screen.type(create, R.id.et_subject_name, "City Sports");
        Screen.type(create, R.id.et_matchInfo_sponsorName, "City Sports");
        for (String label : new String[]{"校园", "成人"}) {
            Screen.click(Screen.tappable(Screen.find(create.findViewById(R.id.mLabelRecyclerView), label)));
        }
        ((android.widget.CheckBox) create.findViewById(R.id.mCheckBox)).setChecked(true);
        Screen.tap(create, R.id.tv_other_create);
        Run.idle(800);
        String sent = Run.backend("GET", "/__stub/dump?resource=league", null).toString();
        assertTrue(sent, sent.contains("\"optionIds\":[11,21]"));
    }

    /** Taps the row of a picker list that shows the given text. */
    private static void pick(Activity picker, String text) {
        RecyclerView list = null;
        for (View v : all(picker.getWindow().getDecorView())) {
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) list = (RecyclerView) v;
        }
        assertTrue(Screen.text(picker), list != null);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                Run.idle(300);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Screen.text(picker));
    }

    /** The texts a view and those in it show. */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        for (View each : all(v)) {
            if (each instanceof android.widget.TextView && each.getVisibility() == View.VISIBLE) b.append(((android.widget.TextView) each).getText()).append(" | ");
        }
        return b.toString();
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(all(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Worktable "league info" opens the Flutter edit page for the league; its keyword entry
     * asks for the native keyword screen: a keyword typed in the add dialog and saved is the
     * league's, and the screen opened again shows it.
     */
    @Test
    public void editLeagueKeywords() {
        Activity home = worktableHome(51, "联赛资料");
        worktable(home, 51);
        FlutterBoostRouteOptions page = lastRoute();
        assertEquals("LeagueInfoEdit", page.pageName());
        assertEquals(String.valueOf(leagueId()), page.arguments().get("id"));
        Run.next(5);
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WALeagueKeywordsSetup")
                .arguments(args("leagueId", String.valueOf(leagueId()))).build());
        Activity keywords = Run.next(5);
        assertEquals("LeagueKeywordActivity", keywords.getClass().getSimpleName());
        Run.idle(500);
        android.widget.GridView cells = keywords.findViewById(R.id.mGridView);
        cells.performItemClick(cells.getAdapter().getView(0, null, cells), 0, 0);
        Run.idle(500);
        View pop = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) pop.findViewById(R.id.pop_et_keyword)).setText("校园篮球");
        pop.findViewById(R.id.pop_tv_sure).performClick();
        Run.idle(800);
        keywords.findViewById(R.id.renleria_common_title_right_text_view).performClick();
        Run.idle(800);
        assertTrue(keywords.isFinishing());
        JsonArray saved = Run.backend("POST", "/appapi/league/listKeywords", "{\"leagueId\":" + leagueId() + "}", token())
                .getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, saved.size());
        assertEquals("校园篮球", saved.get(0).getAsString());
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WALeagueKeywordsSetup")
                .arguments(args("leagueId", String.valueOf(leagueId()))).build());
        Activity again = Run.next(5);
        Run.idle(800);
        assertTrue(Screen.text(again), Screen.text(again).contains("校园篮球"));
    }

    /**
     * The league's info screen (no screen shows its entry: the league page's pop-up hides its
     * edit button for every caller, so it is opened as that button opens it) › the school row ›
     * the picker: a school typed and a row tapped before the answer comes: the picker returns the
     * tapped school and the info screen shows it.
     */
    @Test
    public void schoolPickerTappedWhileSearching() {
        Activity home = Run.home();
        Run.backend("POST", "/__stub/records/league", "{\"id\":" + leagueId() + ",\"leagueType\":\"campus\"}");
        net.renleria.assistant.activity.LeagueInfoActivity.startLeagueInfoActivity(home, leagueId());
        Activity info = Run.next(5);
        Run.idle(800);
        info.findViewById(R.id.league_info_ll_school).performClick();
        Activity choose = Run.next(5);
        Run.idle(500);
        ListView list = choose.findViewById(R.id.school_list);
        String shown = String.valueOf(list.getAdapter().getItem(0));
        ((EditText) choose.findViewById(R.id.searchLeague_input)).setText("北京");
        tapRow(list, 0);
        returnTo(info, choose);
        assertEquals(shown, shadowOf(choose).getResultIntent().getStringExtra("school"));
        assertEquals(shown, ((TextView) info.findViewById(R.id.league_info_tv_school)).getText().toString());
    }

    /**
     * From a player's answered application among the league's messages (Mine › league
     * messages) to the season's teams: the teams of the season; a team added by name joins the
     * list; a team's page shows its players.
     */
    @Test
    public void seasonTeamsAndPlayers() {
        Activity home = worktableHome();
        long seasonId = season();
        teams(seasonId, "Lions", "Tigers");
        long lions = Run.backend("GET", "/__stub/dump?resource=team", null).getAsJsonObject().getAsJsonArray("team").get(0).getAsJsonObject().get("teamId").getAsLong();
        Run.backend("POST", "/__stub/records/seasonTeamPlayer", "{\"seasonId\":" + seasonId + ",\"teamId\":" + lions
                + ",\"playerName\":\"Lee\",\"jerseyNumber\":7,\"state\":\"1\"}");
        // a player's application to join Lions, already answered (that job is another's)
        Run.backend("POST", "/__stub/records/message", "{\"toUserId\":" + Run.account.get("userId") + ",\"scope\":1,\"actionId\":11,\"handleResult\":1,"
                + "\"leagueId\":" + leagueId() + ",\"seasonId\":" + seasonId + ",\"teamId\":" + lions + ",\"title\":\"球员申请\",\"body\":\"Lee 申请加入 Lions\",\"createTime\":\"2026-12-15 10:00\"}");
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(500);
        home.findViewById(R.id.home_user_league_message_layout).performClick();
        Activity messages = Run.next(10);
        Run.idle(1000);
        ListView rows = messages.findViewById(R.id.mListView);
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
        Activity teams = Run.next(5);
        assertEquals("TeamsActivity", teams.getClass().getSimpleName());
        Run.idle(800);
        assertEquals(2, ((ListView) teams.findViewById(R.id.lv_team_list)).getAdapter().getCount());

        teams.findViewById(R.id.add_lay).performClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.add_team_lay).performClick();
        Activity add = Run.next(5);
        ((EditText) add.findViewById(R.id.et_input_add_team_name)).setText("Bears");
        add.findViewById(R.id.save_btn).performClick();
        Run.idle(800);
        assertTrue(add.isFinishing());
        resume(teams);
        ListView list = teams.findViewById(R.id.lv_team_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Bears", ((SeasonTeam) list.getAdapter().getItem(2)).getSeasonTeamName());

        tapRow(list, 0);
        Activity team = Run.next(5);
        Run.idle(800);
        String detail = Screen.text(team);
        System.out.println(detail);
        assertTrue(detail, detail.contains("Lee") && detail.contains("7号"));

        // the team's menu › add a player: Kim, 23, joins the season's Lions at the backend
        team.findViewById(R.id.add_lay).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_team_player).performClick();
        Activity player = Run.next(5);
        ((EditText) player.findViewById(R.id.user_name)).setText("Kim");
        ((EditText) player.findViewById(R.id.player_jersey_num)).setText("23");
        player.findViewById(R.id.save_btn).performClick();
        Run.idle(1500);
        assertTrue(player.isFinishing());
        JsonObject kim = null;
        for (JsonElement p : Run.backend("GET", "/__stub/dump?resource=seasonTeamPlayer", null).getAsJsonObject().getAsJsonArray("seasonTeamPlayer")) {
            if (p.getAsJsonObject().get("playerName").getAsString().equals("Kim")) kim = p.getAsJsonObject();
        }
        System.out.println(kim);
        assertTrue("Kim not added", kim != null);
        assertEquals(seasonId, kim.get("seasonId").getAsLong());
        assertEquals(lions, kim.get("teamId").getAsLong());
        assertEquals(23, kim.get("jerseyNumber").getAsInt());
        assertTrue(kim.toString(), kim.get("userId").getAsLong() > 0);
    }

    /**
     * Worktable "seasons" opens the Flutter season list; it asks for the native new-season
     * screen, which lists the league's teams of earlier seasons; without a name it is refused;
     * named, with all teams copied, the new season is the league's current one and holds those
     * teams.
     */
    @Test
    public void createSeason() {
        Activity home = worktableHome(52, "赛季管理");
        long old = season();
        teams(old, "Lions", "Tigers");
        worktable(home, 52);
        FlutterBoostRouteOptions list = lastRoute();
        assertEquals("SeasonList", list.pageName());
        assertEquals(String.valueOf(leagueId()), list.arguments().get("leagueId"));
        Run.next(5);
        FlutterBoost.instance().pushNativeRoute(new FlutterBoostRouteOptions.Builder().pageName("WALeagueCreatNewSeasonViewController")
                .arguments(args("leagueId", String.valueOf(leagueId()))).requestCode(7).build());
        Activity create = Run.next(5);
        Run.idle(800);
        String shown = Screen.text(create);
        System.out.println(shown);
        assertTrue(shown, shown.contains("Lions") && shown.contains("Tigers"));
        create.findViewById(R.id.copy_all_season_team_layout).performClick();
        Run.idle(100);
        // a season needs a name: refused, nothing is sent
        create.findViewById(R.id.save_btn).performClick();
        Run.idle(300);
        assertEquals(create.getString(R.string.tx_season_add_name_hint), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
        ((EditText) create.findViewById(R.id.et_input_season_name)).setText("2025赛季");
        create.findViewById(R.id.save_btn).performClick();
        Run.idle(800);
        assertTrue(create.isFinishing());
        Run.flutterEvent("season_change", args("page", "SeasonList"));

        JsonObject info = Run.backend("GET", "/competition-service/league/getForAssistant?id=" + leagueId(), null, token())
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals("2025赛季", info.getAsJsonObject("season").get("seasonName").getAsString());
        assertEquals("2", info.get("leagueTeamCount").getAsString());
    }

    /**
     * Worktable "registration" (the season is on): the league's registration starts closed;
     * the organiser opens it (switch) and writes a note: the backend holds it open with the note,
     * and the screen shows it open.
     */
    @Test
    public void teamRegistration() {
        Activity home = worktableHome(63, "联赛报名");
        season();
        worktable(home, 63);
        Activity entry = Run.next(5);
        assertEquals("JoinLeagueAty", entry.getClass().getSimpleName());
        Run.idle(800);
        assertTrue(Screen.text(entry), Screen.text(entry).contains("报名已关闭"));
        android.widget.Switch on = entry.findViewById(R.id.mSwitch);
        on.setPressed(true);
        on.performClick();
        Run.idle(800);
        entry.findViewById(R.id.remark_lay).performClick();
        Activity remark = Run.next(5);
        ((EditText) remark.findViewById(R.id.input_edit)).setText("每队至少8人");
        remark.findViewById(R.id.save_btn).performClick();
        returnTo(entry, remark);
        Run.idle(800);
        String shown = Screen.text(entry);
        System.out.println(shown);
        assertTrue(shown, shown.contains("报名中") && shown.contains("每队至少8人"));
        JsonObject saved = Run.backend("GET", "/__stub/dump?resource=leagueEntry", null).getAsJsonObject()
                .getAsJsonArray("leagueEntry").get(0).getAsJsonObject();
        assertEquals("on", saved.get("state").getAsString());
        assertEquals("每队至少8人", saved.get("remark").getAsString());
    }

    /**
     * Worktable "staff" opens the Flutter staff page with the league, its name and its
     * season; the page's WeChat invite for a league admin shares its link to WeChat, titled with
     * the league's name.
     */
    @Test
    public void staffAndAdminInvite() {
        Activity home = worktableHome(56, "工作人员");
        long seasonId = season();
        com.umeng.socialize.UMShareAPI.get(home).setInstalled(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, java.util.Collections.singletonMap("name", "Wen"));
        worktable(home, 56);
        FlutterBoostRouteOptions page = lastRoute();
        assertEquals("AddWorker", page.pageName());
        assertEquals(String.valueOf(leagueId()), page.arguments().get("leagueId"));
        assertEquals("City League", page.arguments().get("leagueName"));
        assertEquals(String.valueOf(seasonId), page.arguments().get("leagueSeasonId"));
        Run.next(5);
        String url = "http://127.0.0.1/invite?leagueId=" + leagueId() + "&adminType=2";
        Run.flutterEvent("league_admin_wechat_invite", args("page", "AddWorker", "url", url, "adminType", "管理员"));
        Run.idle(300);
        List<com.umeng.socialize.ShareAction> shares = com.umeng.socialize.UMShareAPI.get(home).getShares();
        System.out.println(shares);
        assertEquals(1, shares.size());
        assertEquals(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, shares.get(0).getPlatform());
        assertTrue(shares.get(0).toString(), shares.get(0).toString().contains(url) && shares.get(0).toString().contains("City League"));
    }

    /**
     * Worktable "attendance": the staff of the league's games in the current season (the
     * first picked), each with the games worked per role.
     */
    @Test
    public void staffAttendance() {
        Activity home = worktableHome(57, "考勤设置");
        long seasonId = season();
        long me = Run.account.get("userId").getAsLong();
        for (int i = 0; i < 3; i++) {
            long game = Run.backend("POST", "/__stub/records/schedule", "{\"leagueId\":" + leagueId() + ",\"seasonId\":" + seasonId + "}")
                    .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
            Run.backend("POST", "/webapi/worker/add.do.json", "{\"scheduleId\":" + game + ",\"userId\":" + me + ",\"roleId\":" + (i < 2 ? 3 : 5) + "}", token());
        }
        worktable(home, 57);
        Activity attendance = Run.next(5);
        assertEquals("LeagueAttendanceActivity", attendance.getClass().getSimpleName());
        Run.idle(1000);
        String shown = Screen.text(attendance);
        System.out.println(shown);
        assertTrue(shown, shown.contains("Wen") && shown.contains("主裁:2场") && shown.contains("记录台:1场") && shown.contains("副裁:0场"));
    }

    /**
     * The Flutter page's free-watch entry opens the list; the organiser adds a registered
     * user by phone (a wrong number is refused in the dialog): the list shows the user, and
     * removing them empties it.
     */
    @Test
    public void freeWatchList() {
        Run.home();
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13900000077\",\"password\":\"pw123456\",\"userNickName\":\"Zhao\"}");
        Run.flutterEvent("jump_to_free_watch", args("page", "LiveSetting", "leagueId", String.valueOf(leagueId())));
        Activity list = Run.next(5);
        assertEquals("FreePersonActivity", list.getClass().getSimpleName());
        Run.idle(500);
        list.findViewById(R.id.renleria_common_title_right_text_view).performClick();
        Run.idle(500);
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View pop = add != null ? add.getWindow().getDecorView() : list.getWindow().getDecorView();
        ((EditText) pop.findViewById(R.id.pop_free_et_tel)).setText("1390000");
        Run.idle(1000);
        pop.findViewById(R.id.pop_free_tv_sure).performClick();
        Run.idle(300);
        assertTrue(texts(pop), texts(pop).contains("请输入正确的手机号码"));
        ((EditText) pop.findViewById(R.id.pop_free_et_tel)).setText("13900000077");
        Run.idle(1000);
        pop.findViewById(R.id.pop_free_tv_sure).performClick();
        Run.idle(1000);
        String shown = Screen.text(list);
        System.out.println(shown);
        assertTrue(shown, shown.contains("Zhao") && shown.contains("13900000077"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        layout(rows);
        Run.idle(1000);
        rows.getChildAt(0).findViewById(R.id.item_free_iv_delete).performClick();
        Run.idle(500);
        android.app.Dialog sure = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View confirm = sure != null ? sure.getWindow().getDecorView() : list.getWindow().getDecorView();
        Run.idle(1000);
        confirm.findViewById(R.id.pop_common_tv_sure).performClick();
        Run.idle(1000);
        assertEquals(0, Run.backend("GET", "/__stub/dump?resource=freePerson", null).getAsJsonObject().getAsJsonArray("freePerson").size());
    }

    private static Map<?, ?> eventToFlutter(String name) {
        List<Map.Entry<String, Map<?, ?>>> events = new ArrayList<>(FlutterBoost.instance().eventsToFlutter());
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getKey().equals(name)) return events.get(i).getValue();
        }
        throw new AssertionError("no event " + name + " in " + events);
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
