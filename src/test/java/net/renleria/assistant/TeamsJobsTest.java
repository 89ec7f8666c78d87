/*
 * Robolectric tests that drive the app's team, player and message screens against the stub backend
 * reached through Run.backend. Each test first calls Run.home() for a signed-in user at the home
 * screen. It then seeds state with backend calls that mirror what other users do on their own
 * phones: a second account from lee(), teams from team(), joins from leeJoins. Screens are then
 * driven by clicks, and results are passed back by hand. The checks cover screen text and the
 * stored records read through records(). The static leeId is written by lee() and read later, so
 * lee() must run first in any test that uses it.
 */
package net.renleria.assistant;

import static net.renleria.assistant.Run.leagueId;
import static net.renleria.assistant.Run.open;
import static net.renleria.assistant.Run.token;
import static net.renleria.assistant.Screen.picture;
import static net.renleria.assistant.Screen.show;
import static net.renleria.assistant.Screen.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCropActivity;

import java.util.ArrayList;

import net.renleria.BindDataOperationActivity;
import net.renleria.TeamCreateActivity;
import net.renleria.TeamMemberActivity;
import net.renleria.standin.push.PushCloud;
import net.renleria.teamjoinleague.TeamJoinLeagueActivity;
import net.renleria.view.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Teams and players, and the action messages they leave: each starts with a
 * signed-in user ("Wen") at the home screen and goes the way a user does. Another user ("Lee")
 * acts from their own phone through the backend. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class TeamsJobsTest {

    /**
     * Builds the deep link that open() follows to a team's page; the id goes last, so team 42
     * gives "...&enable=true&id=42".
     */
    private static String teamLink(long teamId) {
        return "app://native?jumpType=1&linkType=team&enable=true&id=" + teamId;
    }

    /**
     * Reads the userId of the account Run holds, so it is only meaningful after Run.home() has
     * signed the user in; tests compare stored creator and sender ids against it.
     */
    private static long wenId() {
        return Run.account.get("userId").getAsLong();
    }

    /**
     * Static, so it keeps the previous test's value until lee() runs again; leeJoins and the claim
     * tests read it only after calling lee() in the same test.
     */
    private static long leeId;

    /** Another user, signed in on their own phone: their token. */
    private static String lee() {
        // Registers Lee with the stub first, so the phone login that follows finds an account;
        // phone and password must match between the two calls.
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13900000003\",\"password\":\"pw123456\",\"userNickName\":\"Lee\"}");
        JsonObject lee = Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"13900000003\",\"password\":\"pw123456\"}")
                .getAsJsonObject().getAsJsonObject("data");
        // Kept for request bodies that need Lee's user id, such as his player profile update and
        // the claim he sends, where the token alone does not carry it.
        leeId = lee.get("userId").getAsLong();
        return lee.get("token").getAsString();
    }

    /** A team made as the team-create screen makes one (createTeam goes through that screen). */
    private static long team(String name, String token) {
        // Name and token go into the query string unencoded, so names must be URL-safe words such
        // as "Tigers"; the team belongs to whoever owns the token. The new id is read from
        // message.team.teamId of the reply.
        return Run.backend("POST", "/official/m/team/create?teamName=" + name + "&teamShortName=" + name + "&code=" + token, null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team").get("teamId").getAsLong();
    }

    /** The user's messages of a scope (1 league, 2 team, 4 personal), as their message list reads them. */
    private static JsonArray messages(int scope, String token) {
        // Reads only page 1 with up to 30 rows; callers take index 0 as the message their own step
        // just caused, which holds while no other message of that scope comes first.
        return Run.backend("GET", "/message-service/playerMessage/listPageByScope?scope=" + scope + "&currentPage=1&pageSize=30", null, token)
                .getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * Dumps one resource kind from the stub; when nothing of that kind has been stored the key is
     * absent.
     */
    private static JsonArray records(String resource) {
        JsonElement r = Run.backend("GET", "/__stub/dump?resource=" + resource, null).getAsJsonObject().get(resource);
        // Absent becomes an empty array, so checks such as records("team").size() read 0 instead
        // of failing on null.
        return r == null ? new JsonArray() : r.getAsJsonArray();
    }

    /** Lee asks to join the team from his phone, and the team's creator agrees in his team messages. */
    private static void leeJoins(long teamId, String lee, String adminToken) {
        // Lee's player profile (name "LeeMing", number 7) is set before he applies, so the team
        // and its member lists show that name once he is in.
        Run.backend("POST", "/webapi/app/user/player/update.json?token=" + lee, "{\"userId\":" + leeId + ",\"playerName\":\"LeeMing\",\"luckyNumber\":7}");
        Run.backend("POST", "/official/m/player/applyInTeam?teamId=" + teamId + "&code=" + lee, null);
        // The admin's first team-scope message is taken to be Lee's application; agreeing to it is
        // what makes Lee a member, for example the "1人" count in appointCaptain.
        long messageId = messages(2, adminToken).get(0).getAsJsonObject().get("messageId").getAsLong();
        Run.backend("POST", "/webapi/app/playermessage/deal.json?token=" + adminToken + "&messageId=" + messageId + "&result=agree", null);
    }

    /** Taps the named row of a region list; the screen it opens for a result, if any. */
    private static ShadowActivity.IntentForResult pick(Activity screen, String name) {
        // Scans adapter items with equals against the name, so the region list's items must be the
        // plain strings shown; the short idle first lets the list load.
        Run.idle(500);
        ListView list = screen.findViewById(R.id.city_list);
        int i = 0;
        while (!name.equals(list.getAdapter().getItem(i))) i++;
        // The row view comes from the adapter, because the list is never laid out and has no child
        // views to click; i is passed as both position and id.
        list.performItemClick(row(list, i), i, i);
        Run.idle(200);
        // The screen the pick opened for a result, or null when it opened none, as with the last
        // city pick in createTeam.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        // Drains the application's record of started activities, so later reads of started
        // activities do not return the ones this pick already handled.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // taken as a result
        }
        return next;
    }

    /** A finished screen's answer, handed to the screen that asked for it under the request's code. */
    private static void answer(Activity done, Activity asker, ShadowActivity.IntentForResult request) {
        // The answering screen must already have finished itself; the asker's onActivityResult is
        // called by reflection because Activity declares it protected.
        assertTrue(done.isFinishing());
        // Hands over the request code the asker used together with the result code and intent the
        // finished screen set. For example, the city screen's answer goes to the province screen
        // under cityIntent.requestCode.
        ReflectionHelpers.callInstanceMethod(asker, "onActivityResult", ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(int.class, shadowOf(done).getResultCode()), ClassParameter.from(Intent.class, shadowOf(done).getResultIntent()));
        Run.idle(200);
    }

    private static View row(ListView list, int position) {
        // Adapter positions count the header views too, so in a list with one header, player row 0
        // is built from adapter position 1.
        ListAdapter adapter = list.getAdapter();
        // No convertView is passed, so each call returns a freshly made row with nothing left over
        // from an earlier one.
        return adapter.getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** What a list's rows show (rows as its adapter makes them). */
    private static String rows(ListView list) {
        // Renders every adapter position into text; with a HeaderViewListAdapter that also covers
        // headers and footers.
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter, or with no rows, gives "", which pullWithNoTeamEnds asserts.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) texts(adapter.getView(i, null, list), out);
        System.out.println("rows: " + out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Only non-empty TextViews are written out, each followed by " | ", so blank labels and
        // spacers add nothing to the text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            // Depth-first, in child order, so the text reads in the same order as the row's layout
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Dissolve on the settings screen: confirm, then the account password. */
    private static void dissolve(Activity settings, String password) {
        // The delete button first opens a confirm dialog whose OK button has the id cancel_id_ok.
        settings.findViewById(R.id.delete_team).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_id_ok).performClick();
        Run.idle(300);
        // After the confirm, the latest dialog is the password prompt; the idle before this gives
        // it time to be shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_psd)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaves time for the backend's reply, so callers can check the toast, the next screen or
        // the stored records right after.
        Run.idle(1000);
    }

    /**
     * Builds a team entirely through the create screen: a logo through gallery and crop, a place
     * through three nested region lists, then the name and contact; checks the stored record.
     */
    @Test
    public void createTeam() throws Exception {
        Run.home();
        // Granted up front so that tapping the logo goes straight to the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as LoginManager opens it once the phone is bound (createItem "team")
        Activity create = Run.start(new Intent(RuntimeEnvironment.getApplication(), TeamCreateActivity.class));
        show(create);
        // the logo: picked in the gallery, then cropped
        create.findViewById(R.id.ll_team_logo).performClick();
        // The picker is answered with one Uri under Matisse's selection key; picture() writes a
        // 40×30 image file for it.
        Intent picker = startedForResult(create);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture("logo.png", 40, 30)));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        // Once the pick is answered, the create screen starts a second screen for a result, the
        // crop screen; it is built from that same intent and set up.
        Intent cropIntent = startedForResult(create);
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        // The crop screen's own result code and intent are passed back as they are.
        shadowOf(create).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Long idle, so that the cropped logo's upload finishes before the form is sent; the test
        // checks logoUrl at the end.
        Run.idle(2000);
        // the place: country, province and city, each picked in its own list
        create.findViewById(R.id.ll_team_location).performClick();
        // Each list's pick returns the intent of the next list: country to province, then province
        // to city.
        ShadowActivity.IntentForResult countryIntent = shadowOf(create).getNextStartedActivityForResult();
        Activity country = Run.start(countryIntent.intent);
        ShadowActivity.IntentForResult provinceIntent = pick(country, "中华人民共和国");
        Activity province = Run.start(provinceIntent.intent);
        ShadowActivity.IntentForResult cityIntent = pick(province, "浙江省");
        Activity city = Run.start(cityIntent.intent);
        // Picking the city opens nothing further, so its return value is unused.
        pick(city, "杭州市");
        // Answers run from the innermost list outward, so each list has its child's choice before
        // it answers its own asker.
        answer(city, province, cityIntent);
        answer(province, country, provinceIntent);
        answer(country, create, countryIntent);
        Run.idle(1100);
        ((EditText) create.findViewById(R.id.tx_team_name_value)).setText("Lions");
        ((EditText) create.findViewById(R.id.league_contacts_edittext)).setText("WenLi");
        // Creating asks for confirmation first; OK sends the form and opens the new team's page.
        create.findViewById(R.id.create_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_id_ok).performClick();
        Activity team = Run.next(10);
        Run.idle(1500);
        String shown = show(team);
        assertEquals("MyTeamActivity", team.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Lions"));
        // Index 0 is the only team this test made.
        JsonObject stored = records("team").get(0).getAsJsonObject();
        assertEquals("浙江省", stored.get("province").getAsString());
        assertEquals("杭州市", stored.get("city").getAsString());
        // The stored creator is the signed-in user, matched through wenId().
        assertEquals(wenId(), stored.get("creatorUserId").getAsLong());
        // the logo, cropped and uploaded
        assertTrue(stored.toString(), stored.has("logoUrl"));
    }

    /**
     * Opens a team's settings from its page, checks the counts shown, then dissolves the team with
     * the right password; the team record must be gone.
     */
    @Test
    public void teamSettingsAndDelete() {
        Run.home();
        long teamId = team("Tigers", token());
        // one of its games is to be scored in the detailed version: one of the team's free ones
        Run.backend("POST", "/schedule-service/schedule/createForAssistant", "{\"leagueId\":" + leagueId() + ",\"homeTeamId\":" + teamId
                + ",\"homeTeamName\":\"Tigers\",\"awayTeamName\":\"Lions\",\"matchTime\":\"2030-05-01 19:30:00\",\"statisticsType\":\"detail\"}", token());
        // Run.open follows the deep link from teamLink to the team's page.
        Activity page = open(teamLink(teamId));
        Run.idle(1500);
        page.findViewById(R.id.im_setting).performClick();
        Activity settings = Run.next(10);
        Run.idle(1000);
        String shown = show(settings);
        assertEquals("TeamSettingActivity", settings.getClass().getSimpleName());
        // the creator is the team's admin; nobody has joined yet; two free detailed games are left
        assertTrue(shown, shown.contains("Wen") && shown.contains("0人"));
        // After one detailed-scoring game is scheduled for the team, the settings screen shows two
        // free detailed games left.
        assertEquals("(剩余2场)", ((TextView) settings.findViewById(R.id.rounds_nums)).getText().toString());
        // Passes both when no toast was shown and when the latest toast was something other than
        // the network-error text.
        assertTrue(!settings.getString(R.string.network_error_try).equals(ShadowToast.getTextOfLatestToast()));
        // With the creator's correct password, the dissolve returns to the home screen and the
        // team record is deleted.
        dissolve(settings, "pw123456");
        Activity home = Run.next(10);
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        assertEquals(0, records("team").size());
    }

    /** A team with no introduction is renamed in its info screen; the placeholder shown for the introduction is not saved as one. */
    @Test
    public void renameTeamWithoutIntroduction() {
        Run.home();
        // The team is made with no introduction, so the info screen shows the no_tips placeholder
        // in that field.
        long teamId = team("Tigers", token());
        Activity page = open(teamLink(teamId));
        Run.idle(1500);
        page.findViewById(R.id.im_setting).performClick();
        Activity settings = Run.next(10);
        Run.idle(1000);
        settings.findViewById(R.id.base_info_lay).performClick();
        Activity info = Run.next(10);
        Run.idle(500);
        show(info);
        assertEquals("TeamInfoActivity", info.getClass().getSimpleName());
        ((EditText) info.findViewById(R.id.tx_team_name_value)).setText("Pumas");
        info.findViewById(R.id.save_btn).performClick();
        Run.idle(1000);
        JsonObject stored = records("team").get(0).getAsJsonObject();
        System.out.println(stored);
        assertEquals("Pumas", stored.get("teamName").getAsString());
        // Searches the whole stored JSON, so the placeholder text must not appear in any field,
        // not only the introduction.
        assertTrue(stored.toString(), !stored.toString().contains(info.getString(R.string.no_tips)));
    }

    /**
     * Lee joins first so the member picker has someone; the captain set there must show on the
     * captain screen and, after a resume, on the settings screen.
     */
    @Test
    public void appointCaptain() {
        Run.home();
        String lee = lee();
        long teamId = team("Tigers", token());
        leeJoins(teamId, lee, token());
        Activity page = open(teamLink(teamId));
        Run.idle(1500);
        page.findViewById(R.id.im_setting).performClick();
        Activity settings = Run.next(10);
        Run.idle(1000);
        // "1人": one member, Lee, from leeJoins.
        assertTrue(show(settings).contains("1人"));
        settings.findViewById(R.id.ll_team_caption).performClick();
        Activity captain = Run.next(10);
        Run.idle(500);
        // nothing failed to load: no failure text
        assertTrue(!show(captain).contains(captain.getString(R.string.tx_loadfail)));
        captain.findViewById(R.id.add_captain_btn).performClick();
        // The add button starts the member list for a result; tapping a row finishes that list
        // with the chosen member.
        Intent pick = startedForResult(captain);
        Activity members = Run.start(pick);
        Run.idle(1000);
        show(members);
        ListView list = members.findViewById(R.id.team_member_list);
        assertTrue(rows(list).contains("Lee"));
        // Position includes the header count, because row() has already shifted by the headers to
        // build player 0.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Run.idle(1000);
        assertTrue(members.isFinishing());
        // The member list's result goes back through the shadow, under the intent that started it.
        shadowOf(captain).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        Run.idle(500);
        assertTrue(show(captain).contains("Lee"));
        // back at the settings, the team's captain is Lee
        captain.finish();
        // The captain screen is finished and settings is resumed by hand, so whatever settings
        // does on resume has run before its text is read.
        new Instrumentation().callActivityOnResume(settings);
        Run.idle(1000);
        assertTrue(show(settings).contains("Lee"));
        // the team's admins: its creator, Wen, and no failure text either
        settings.findViewById(R.id.ll_team_admin).performClick();
        Activity admins = Run.next(10);
        Run.idle(1000);
        String shown = show(admins);
        assertEquals("TeamAdminActivity", admins.getClass().getSimpleName());
        // The admin list must name the creator and must not show the load-failure text.
        assertTrue(shown, shown.contains("Wen") && !shown.contains(admins.getString(R.string.tx_loadfail)));
    }

    @Test
    public void membersAfterThePlayerLeft() {
        Run.home();
        String lee = lee();
        long teamId = team("Tigers", token());
        leeJoins(teamId, lee, token());
        Activity page = open(teamLink(teamId));
        Run.idle(1500);
        page.findViewById(R.id.im_setting).performClick();
        Activity settings = Run.next(10);
        Run.idle(1000);
        settings.findViewById(R.id.ll_team_member).performClick();
        Activity members = Run.next(10);
        Run.idle(1000);
        ListView list = members.findViewById(R.id.team_member_list);
        assertTrue(rows(list).contains("Lee"));
        // Lee is taken off the team from another admin's phone; the list is pulled down again
        long record = records("teamPlayer").get(0).getAsJsonObject().get("teamPlayerId").getAsLong();
        Run.backend("POST", "/official/m/team/player/delete?code=" + token() + "&teamId=" + teamId + "&teamPlayerId=" + record, null);
        // Confirms the removal reached the stub before the screen reloads.
        assertEquals(0, records("teamPlayer").size());
        ((TeamMemberActivity) members).onRefresh();
        Run.idle(1000);
        // The pull-down reload is called directly; Lee's name must no longer appear in any row.
        assertTrue(!rows(list).contains("Lee"));
    }

    /**
     * Wen applies from the team's page to Lee's team; Lee's team messages must hold the request.
     */
    @Test
    public void askToJoinTeam() {
        Run.home();
        String lee = lee();
        long teamId = team("Lakers", lee);
        Activity page = open(teamLink(teamId));
        Run.idle(1500);
        // The fourth tab holds the apply button that opens the join form.
        page.findViewById(R.id.id_tab4_lay).performClick();
        Run.idle(500);
        page.findViewById(R.id.publish_apply_btn_lay).performClick();
        Activity join = Run.next(10);
        Run.idle(1000);
        show(join);
        assertEquals("JoinTeamActivity", join.getClass().getSimpleName());
        ((EditText) join.findViewById(R.id.tx_league_name_value)).setText("WenLi");
        ((EditText) join.findViewById(R.id.tx_league_unit_value)).setText("23");
        // Saves with a name and number 23; the long idle lets the request reach the backend.
        join.findViewById(R.id.save_btn).performClick();
        Run.idle(2000);
        // Lee, who runs the team, is asked
        JsonArray asked = messages(2, lee);
        assertEquals(1, asked.size());
        JsonObject m = asked.get(0).getAsJsonObject();
        // 20 is the action id this request's message carries, checked together with the sender,
        // Wen.
        assertEquals(20, m.get("actionId").getAsInt());
        assertEquals(wenId(), m.get("fromUserId").getAsLong());
        assertTrue(m.toString(), m.get("body").getAsString().contains("WenLi") && m.get("body").getAsString().contains("Lakers"));
    }

    /**
     * Wen signs his team up for Lee's league from the team-picker screen, with Lee as the one
     * player; Lee's league messages must hold the request.
     */
    @Test
    public void signTeamUpForLeague() {
        Run.home();
        String lee = lee();
        // The league's id comes from data.id of the create reply.
        long metro = Run.backend("POST", "/appapi/league/addForApp", "{\"leagueName\":\"Metro League\",\"sportProjectId\":1}", lee)
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        long teamId = team("Tigers", token());
        leeJoins(teamId, lee, token());
        // as LoginManager opens it once the phone is bound (createItem "joinleague")
        Activity teams = Run.start(new Intent(RuntimeEnvironment.getApplication(), TeamJoinLeagueActivity.class)
                .putExtra("maxCount", 12).putExtra("leagueId", String.valueOf(metro)));
        // The screen gets maxCount 12 and the league id as a string; the idle lets the team list
        // load.
        Run.idle(1000);
        show(teams);
        ListView list = teams.findViewById(R.id.teams_choose_list);
        assertTrue(rows(list).contains("Tigers"));
        // Row 0 is Tigers, Wen's only team, which opens the player picker.
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Activity players = Run.next(10);
        Run.idle(1000);
        show(players);
        ListView playerList = players.findViewById(R.id.player_choose_list);
        assertTrue(rows(playerList).contains("Lee"));
        ((CheckBox) row(playerList, 0).findViewById(R.id.at_check)).setChecked(true);
        // Only the ticked row is sent, so userIds must hold just Lee.
        players.findViewById(R.id.save_small_btn).performClick();
        Run.idle(1500);
        // Lee, who runs Metro League, is asked to take Tigers with its player
        JsonObject m = messages(1, lee).get(0).getAsJsonObject();
        // 2 is the action id of the league-join request message.
        assertEquals(2, m.get("actionId").getAsInt());
        assertEquals(teamId, m.get("teamId").getAsLong());
        assertTrue(m.toString(), m.get("body").getAsString().contains("Tigers"));
        assertEquals(1, m.getAsJsonArray("userIds").size());
    }

    /** A user with no team pulls the team list down: the list stays empty and the pull ends. */
    @Test
    public void pullWithNoTeamEnds() {
        Run.home();
        // Wen has no team, so the team list loads empty.
        TeamJoinLeagueActivity teams = (TeamJoinLeagueActivity) Run.start(new Intent(RuntimeEnvironment.getApplication(), TeamJoinLeagueActivity.class)
                .putExtra("maxCount", 12).putExtra("leagueId", String.valueOf(leagueId())));
        Run.idle(1000);
        // The spinner is turned on first, as a real pull-down does, so the test can see whether
        // onRefresh turns it off.
        teams.chosseRefresh.setRefreshing(true);
        teams.onRefresh();
        Run.idle(1000);
        // Empty because rows() finds no text at all.
        assertEquals("", rows((ListView) teams.findViewById(R.id.teams_choose_list)));
        assertTrue("still refreshing", !teams.chosseRefresh.isRefreshing());
    }

    @Test
    public void agreeToTeamJoiningLeague() {
        // Lee asks Wen's league to take Lakers; Wen agrees from the league message list, Lakers
        // becomes a season team and Lee is told.
        Activity home = Run.home();
        String lee = lee();
        long lakers = team("Lakers", lee);
        // Lee signs Lakers up for Wen's league from his phone
        Activity messages = leagueMessages(home, lee, lakers);
        // leagueMessages sends the request and opens the list through the Mine tab.
        show(messages);
        assertEquals("ActionMessageActivity", messages.getClass().getSimpleName());
        ListView list = messages.findViewById(R.id.mListView);
        assertTrue(rows(list).contains("Lakers"));
        // The first row is Lakers' request; its agree button answers it directly, without opening
        // the message.
        View row = row(list, 0);
        row.findViewById(R.id.agree).performClick();
        Run.idle(1500);
        // Lakers is in the league now, and Lee is told
        JsonArray inLeague = records("seasonTeam");
        // One season team, Lakers, after agreeing.
        assertEquals(1, inLeague.size());
        assertEquals(lakers, inLeague.get(0).getAsJsonObject().get("teamId").getAsLong());
        // Lee's newest team message carries action 8 after an agree; rejectATeam checks 7 for a
        // reject.
        assertEquals(8, messages(2, lee).get(0).getAsJsonObject().get("actionId").getAsInt());
    }

    @Test
    public void onlyTheCreatorDissolvesATeam() {
        Run.home();
        String lee = lee();
        long lakers = team("Lakers", lee);
        // Lee makes Wen an admin of his team
        Run.backend("POST", "/official/m/team/admin/create?code=" + lee + "&userIds=" + wenId() + "&teamId=" + lakers, null);
        // With Wen made admin of Lee's team, the settings icon must be visible to him on the page.
        Activity page = open(teamLink(lakers));
        Run.idle(1500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.im_setting).getVisibility());
        page.findViewById(R.id.im_setting).performClick();
        Activity settings = Run.next(10);
        Run.idle(1000);
        // Both admins are listed, Lee first, joined with "、".
        assertTrue(show(settings).contains("Lee、Wen"));
        // The right password still fails, because Wen is an admin but not the creator: the toast
        // names the creator rule and the team stays.
        dissolve(settings, "pw123456");
        assertEquals("只有球队创建者才可以解散球队", ShadowToast.getTextOfLatestToast());
        assertEquals(1, records("team").size());
        // a wrong password does not get that far
        dissolve(settings, "wrong-pw");
        // After a wrong password the latest dialog's password field is empty.
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_psd)).getText().toString());
    }

    @Test
    public void joinNeedsANumber() {
        Run.home();
        // Lee owns the team; Wen opens the join form from its page.
        long lakers = team("Lakers", lee());
        Activity page = open(teamLink(lakers));
        Run.idle(1500);
        page.findViewById(R.id.id_tab4_lay).performClick();
        Run.idle(500);
        page.findViewById(R.id.publish_apply_btn_lay).performClick();
        Activity join = Run.next(10);
        Run.idle(1000);
        ((EditText) join.findViewById(R.id.tx_league_unit_value)).setText("");
        // An empty number is refused before any request: a toast asks for a number and no
        // teamPlayer record is made.
        join.findViewById(R.id.save_btn).performClick();
        Run.idle(500);
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records("teamPlayer").size());
    }

    @Test
    public void rejectATeam() {
        Activity home = Run.home();
        String lee = lee();
        long lakers = team("Lakers", lee);
        // The same request as in agreeToTeamJoiningLeague, answered the other way.
        Activity messages = leagueMessages(home, lee, lakers);
        ListView list = messages.findViewById(R.id.mListView);
        View row = row(list, 0);
        // Rejecting leaves no season team and sends Lee action 7.
        row.findViewById(R.id.reject).performClick();
        Run.idle(1500);
        assertEquals(0, records("seasonTeam").size());
        assertEquals(7, messages(2, lee).get(0).getAsJsonObject().get("actionId").getAsInt());
        // answered once only: the row now shows it was rejected
        assertTrue(rows(list).contains(messages.getString(R.string.rejected)));
    }
    /**
     * Wen claims an account-less player record on Lee's team with a photo as proof; Lee agrees
     * through the admin messages and the record passes to Wen.
     */
    @Test
    public void claimMyPlayerRecord() throws Exception {
        Run.home();
        String lee = lee();
        long lakers = team("Lakers", lee);
        // Lee puts a player on his team's sheet who has no account yet: the record Wen will claim
        long ming = Run.backend("POST", "/__stub/records/user", "{\"userName\":\"Ming\"}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        // The added player Ming has number 9 and the user id of a record with no login, which is
        // what makes him claimable.
        Run.backend("POST", "/webapi/teamplayer/add.json?token=" + lee, "{\"teamId\":" + lakers + ",\"userId\":" + ming
                + ",\"playerName\":\"Ming\",\"luckyNumber\":9}");
        Activity page = open(teamLink(lakers));
        Run.idle(1500);
        page.findViewById(R.id.id_tab4_lay).performClick();
        Run.idle(500);
        // On this team the apply button opens the unclaimed-players screen, not the join form.
        page.findViewById(R.id.publish_apply_btn_lay).performClick();
        Activity claimable = Run.next(10);
        Run.idle(1000);
        show(claimable);
        assertEquals("TeamPlayerNotClaimed", claimable.getClass().getSimpleName());
        RecyclerView.Adapter adapter = ((RecyclerView) claimable.findViewById(R.id.recycler_view)).getAdapter();
        // Two items: a header at 0 and Ming's row at 1.
        assertEquals(2, adapter.getItemCount());
        // the row after the header: Ming, number 9
        RecyclerView.ViewHolder row = adapter.createViewHolder(claimable.findViewById(R.id.recycler_view), adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        StringBuilder shown = new StringBuilder();
        texts(row.itemView, shown);
        assertTrue(shown.toString(), shown.toString().contains("Ming") && shown.toString().contains("9号"));
        // Claiming opens a dialog asking for a name; its OK opens the bind screen.
        row.itemView.findViewById(R.id.claim_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.claimed_dialog_edit)).setText("WenLi");
        confirm.findViewById(R.id.cancel_id_ok).performClick();
        // The bind screen, where the proof photo is sent.
        Activity bind = Run.next(10);
        Run.idle(500);
        show(bind);
        assertEquals("BindDataOperationActivity", bind.getClass().getSimpleName());
        // a photo picked in the gallery as proof, then sent
        ((BindDataOperationActivity) bind).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("proof.png", 40, 30))));
        // The photo is handed in as the result of request code 1 with a file Uri; submitting sends
        // the claim and closes the screen.
        bind.findViewById(R.id.upload_image_submit_button).performClick();
        Run.idle(3000);
        assertTrue(bind.isFinishing());
        // The claim record names Ming's record as bindUserId with type BindUser.
        JsonObject claim = records("claim").get(0).getAsJsonObject();
        assertEquals(ming, claim.get("bindUserId").getAsLong());
        assertEquals("BindUser", claim.get("type").getAsString());
        // Lee, who runs the team, finds the claim among his data-claim messages and agrees
        String page1 = "&type=BindUser&page=1&length=15";
        // The reply's message field is itself a JSON string, so it is parsed a second time to get
        // the array.
        JsonArray asked = JsonParser.parseString(Run.backend("POST", "/official/m/admin/messages?code=" + lee + page1, null)
                .getAsJsonObject().get("message").getAsString()).getAsJsonArray();
        assertEquals(2, asked.size());
        JsonObject m = asked.get(0).getAsJsonObject();
        assertEquals(1, asked.get(1).getAsJsonObject().get("bindUserId").getAsInt());
        assertEquals("Ming", m.get("bindUserName").getAsString());
        // Agreeing as Lee moves Ming's record to Wen and sets the claim's status to "1".
        Run.backend("POST", "/official/m/admin/agreeMessage?code=" + lee + "&messageId=" + m.get("messageId").getAsLong(), null);
        // the record is Wen's now
        JsonObject player = records("teamPlayer").get(0).getAsJsonObject();
        assertEquals(wenId(), player.get("userId").getAsLong());
        assertEquals("1", records("claim").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** When storage access comes back granted, the claim's proof screen opens the gallery, not the camera. */
    @Test
    public void claimProofStorageGrantOpensGallery() {
        // Only the read permission is granted before the bind screen starts.
        Run.home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity bind = Run.start(new Intent(RuntimeEnvironment.getApplication(), BindDataOperationActivity.class));
        Run.idle(500);
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = shadowOf(bind.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity"));
        shadowOf(bind.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK)
                .setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
        ((BindDataOperationActivity) bind).onActivityResult(4096, Activity.RESULT_OK, null);
        // The check message prints the started intent, and a null intent compares as null instead
        // of throwing.
        Intent opened = shadowOf(bind).getNextStartedActivity();
        assertEquals(String.valueOf(opened), Intent.ACTION_PICK, opened == null ? null : opened.getAction());
    }

    /**
     * Lee claims Ming's record on Wen's team from his phone; Wen opens the claim from a push,
     * agrees on its detail screen, and the record becomes Lee's.
     */
    @Test
    public void adminAgreesToAClaim() {
        Run.home();
        String lee = lee();
        long lions = team("Lions", token());
        long ming = Run.backend("POST", "/__stub/records/user", "{\"userName\":\"Ming\"}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        Run.backend("POST", "/webapi/teamplayer/add.json?token=" + token(), "{\"teamId\":" + lions + ",\"userId\":" + ming
                + ",\"playerName\":\"Ming\",\"luckyNumber\":9}");
        // Lee claims Ming's record from his phone, as the bind screen sends it; Wen, who runs Lions, is told
        Run.backend("POST", "/webapi/app/userconnect/v2/apply?token=" + lee, "{\"authPic\":[\"proof.png\"],\"userId\":" + leeId
                + ",\"bindUserId\":" + ming + ",\"type\":\"BindUser\"}");
        // The push carries notifyId "3" in its extras; opening it must lead to the data-claim
        // list.
        PushCloud.send(RuntimeEnvironment.getApplication(), "Data claim", "Lee claims Ming", "{\"notifyId\":\"3\"}");
        Run.idle(300);
        PushCloud.openLatest(RuntimeEnvironment.getApplication());
        Activity claims = Run.next(10);
        Run.idle(1000);
        assertEquals("DataClaimActivity", claims.getClass().getSimpleName());
        // The total is the label text followed by the count, for example the label then "1" for
        // this one claim.
        assertTrue(show(claims).contains(claims.getString(R.string.tx_count_totle) + 1));
        ListView list = claims.findViewById(R.id.lv_data_claim);
        assertTrue(rows(list).contains("Lee 申请认领 Ming 的数据"));
        // Tapping the row opens the claim's detail screen, where the confirm button agrees.
        row(list, 0).findViewById(R.id.ll_data_claim_item_each).performClick();
        Activity detail = Run.next(10);
        Run.idle(1000);
        String shown = show(detail);
        assertEquals("DataClaimDetailActivity", detail.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Lee") && shown.contains("Ming"));
        detail.findViewById(R.id.iv_data_claim_confirm).performClick();
        Run.idle(1500);
        // The detail screen closes itself once the agree has gone through.
        assertTrue(detail.isFinishing());
        // Ming's record is Lee's now
        assertEquals(leeId, records("teamPlayer").get(0).getAsJsonObject().get("userId").getAsLong());
        assertEquals("1", records("claim").get(0).getAsJsonObject().get("status").getAsString());
    }

    /** The league-create requests reload when pulled down; a reload on return to the screen that the backend refuses keeps the rows and the total already shown. */
    @Test
    public void leagueCreateRequestsStayOnRefusedReload() {
        Run.home();
        long me = Run.account.get("userId").getAsLong();
        // Two league-create requests addressed to the signed-in user; the stub takes a JSON array
        // to store several records at once.
        Run.backend("POST", "/__stub/records/adminMessage", "[{\"toUserId\":" + me + ",\"type\":\"LeagueCreate\",\"bindUserId\":501,\"content\":\"Harbour Cup\"},"
                + "{\"toUserId\":" + me + ",\"type\":\"LeagueCreate\",\"bindUserId\":502,\"content\":\"Metro Cup\"}]");
        Activity requests = Run.start(new Intent(RuntimeEnvironment.getApplication(), net.renleria.messageManage.LeagueCreateApplyActivity.class));
        Run.idle(1000);
        ListView list = requests.findViewById(R.id.lv_league_create_apply);
        // The expected total text: the label followed by "2".
        String total = requests.getString(R.string.tx_count_totle) + 2;
        assertTrue(show(requests), show(requests).contains(total));
        assertEquals(2, list.getAdapter().getCount());
        // pulled down, the list loads the same rows again
        ((net.renleria.messageManage.LeagueCreateApplyActivity) requests).onRefresh();
        Run.idle(1000);
        assertEquals(2, list.getAdapter().getCount());
        // The pull-down reload must not end in the network-error toast.
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast(requests.getString(R.string.network_error_try)));
        // the session is gone at the backend, so the reload on return is refused
        Run.backend("POST", "/__stub/reset", null);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(requests);
        // Pause then resume makes the screen reload; the refused reload must leave both rows and
        // the total of 2 in place.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(requests);
        Run.idle(1000);
        assertTrue(show(requests), show(requests).contains(total));
        assertEquals(2, list.getAdapter().getCount());
    }

    /** The league-create requests pulled down after the backend refused their first load: the spinner stops. */
    @Test
    public void leagueCreateRequestsRefusedFirstLoadStopsSpinner() {
        Run.home();
        // Reset before the screen opens, so even its first load is refused.
        Run.backend("POST", "/__stub/reset", null); // the session is gone at the backend
        Activity requests = Run.start(new Intent(RuntimeEnvironment.getApplication(), net.renleria.messageManage.LeagueCreateApplyActivity.class));
        Run.idle(1000);
        SwipeRefreshLayout pull = requests.findViewById(R.id.league_refresh);
        // The spinner is turned on first, so only onRefresh's own handling can turn it off.
        pull.setRefreshing(true); // as the pull-down does before it asks
        ((net.renleria.messageManage.LeagueCreateApplyActivity) requests).onRefresh();
        Run.idle(1000);
        assertFalse(pull.isRefreshing());
    }

    /** The league-create requests pulled down after their last one went elsewhere: the list empties, the total reads 0, the spinner stops. */
    @Test
    public void leagueCreateRequestsEmptyOnRefresh() {
        Run.home();
        long me = Run.account.get("userId").getAsLong();
        // The stored record's id comes back as a JsonElement and is written straight into the next
        // JSON body.
        JsonElement id = Run.backend("POST", "/__stub/records/adminMessage", "{\"toUserId\":" + me + ",\"type\":\"LeagueCreate\",\"bindUserId\":501,\"content\":\"Harbour Cup\"}")
                .getAsJsonArray().get(0).getAsJsonObject().get("id");
        Activity requests = Run.start(new Intent(RuntimeEnvironment.getApplication(), net.renleria.messageManage.LeagueCreateApplyActivity.class));
        Run.idle(1000);
        ListView list = requests.findViewById(R.id.lv_league_create_apply);
        assertEquals(1, list.getAdapter().getCount());
        // the back office hands the request to another admin
        Run.backend("POST", "/__stub/records/adminMessage", "{\"id\":" + id + ",\"toUserId\":0}");
        SwipeRefreshLayout pull = requests.findViewById(R.id.league_refresh);
        pull.setRefreshing(true); // as the pull-down does before it asks
        ((net.renleria.messageManage.LeagueCreateApplyActivity) requests).onRefresh();
        Run.idle(1000);
        assertEquals(0, list.getAdapter().getCount());
        // The total reads the label followed by "0".
        assertTrue(show(requests), show(requests).contains(requests.getString(R.string.tx_count_totle) + 0));
        assertFalse(pull.isRefreshing());
    }

    /** Sixteen league-create requests: the second page's one row shows under the first fifteen. */
    @Test
    public void leagueCreateRequestsLoadLastRow() {
        Run.home();
        long me = Run.account.get("userId").getAsLong();
        JsonArray all = new JsonArray();
        for (int i = 1; i <= 16; i++) {
            // Sixteen requests, bindUserId 501 to 516, named "Cup 1" to "Cup 16".
            all.add(JsonParser.parseString("{\"toUserId\":" + me + ",\"type\":\"LeagueCreate\",\"bindUserId\":" + (500 + i) + ",\"content\":\"Cup " + i + "\"}"));
        }
        Run.backend("POST", "/__stub/records/adminMessage", all.toString());
        Activity requests = Run.start(new Intent(RuntimeEnvironment.getApplication(), net.renleria.messageManage.LeagueCreateApplyActivity.class));
        Run.idle(1000);
        ListView list = requests.findViewById(R.id.lv_league_create_apply);
        // The first load shows one page of 15.
        assertEquals(15, list.getCount());
        ((net.renleria.view.loadview.RefreshLayout) requests.findViewById(R.id.league_refresh)).setLoading(true); // as the list's bottom does
        ((net.renleria.messageManage.LeagueCreateApplyActivity) requests).onLoad();
        Run.idle(1000);
        // After loading the next page, the footer is taken off the count: 15 plus the one row left
        // makes 16.
        assertEquals(16, list.getCount() - list.getFooterViewsCount());
    }

    /** A number typed for one player stays with that player when the list reuses the row for the next one. */
    @Test
    public void numberTypedStaysWithItsPlayer() {
        Run.home();
        String lee = lee();
        // Lee's league to sign up for; Tigers will hold LeeMing (number 7) and Ming, added with no
        // number.
        long metro = Run.backend("POST", "/appapi/league/addForApp", "{\"leagueName\":\"Metro League\",\"sportProjectId\":1}", lee)
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        long teamId = team("Tigers", token());
        leeJoins(teamId, lee, token());
        long ming = Run.backend("POST", "/__stub/records/user", "{\"userName\":\"Ming\"}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        Run.backend("POST", "/webapi/teamplayer/add.json?token=" + token(), "{\"teamId\":" + teamId + ",\"userId\":" + ming + ",\"playerName\":\"Ming\"}");
        Activity teams = Run.start(new Intent(RuntimeEnvironment.getApplication(), TeamJoinLeagueActivity.class)
                .putExtra("maxCount", 12).putExtra("leagueId", String.valueOf(metro)));
        Run.idle(1000);
        ListView list = teams.findViewById(R.id.teams_choose_list);
        list.performItemClick(row(list, 0), list.getHeaderViewsCount(), 0);
        Activity players = Run.next(10);
        Run.idle(1000);
        ListView playerList = players.findViewById(R.id.player_choose_list);
        ListAdapter adapter = playerList.getAdapter();
        // Unwraps the header wrapper so positions 0 and 1 are the two players themselves.
        if (adapter instanceof android.widget.HeaderViewListAdapter) adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        assertEquals(rows(playerList), 2, adapter.getCount());
        // The two players' order is not fixed, so Lee's position is found by his player name and
        // Ming takes the other.
        int leePos = "LeeMing".equals(((net.renleria.model.TeamPlayer) adapter.getItem(0)).getPlayerName()) ? 0 : 1;
        // Lee's number is typed as 23 and he is ticked
        View leeRow = adapter.getView(leePos, null, playerList);
        ((EditText) leeRow.findViewById(R.id.player_number)).setText("23");
        ((CheckBox) leeRow.findViewById(R.id.at_check)).setChecked(true);
        // the list scrolls: Lee's row is reused for Ming, who gets a 1 typed after what his field shows, and is ticked
        View mingRow = adapter.getView(1 - leePos, leeRow, playerList);
        // The same view passed as convertView for the other player is how the list reuses a row
        // when it scrolls.
        EditText mingNumber = mingRow.findViewById(R.id.player_number);
        // The reused field must not still show Lee's 23 once bound to Ming.
        assertTrue(mingNumber.getText().toString(), !mingNumber.getText().toString().contains("23"));
        // Appends to what the field shows; if "23" had stayed, Ming's number would be sent as
        // "231".
        mingNumber.getText().append("1");
        ((CheckBox) mingRow.findViewById(R.id.at_check)).setChecked(true);
        players.findViewById(R.id.save_small_btn).performClick();
        Run.idle(1500);
        // Metro League is asked to take Lee as 23 and Ming with the number typed for him
        JsonObject m = messages(1, lee).get(0).getAsJsonObject();
        // Both ticked players go into the request.
        assertEquals(m.toString(), 2, m.getAsJsonArray("userIds").size());
        String numbers = m.get("jerseyNumbers").toString();
        // "23" must be there for Lee, and "231" must not appear anywhere.
        assertTrue(numbers, numbers.contains("23") && !numbers.contains("231"));
    }

    /** A team's ended 3-on-3 game (no forfeit) is listed in the team's schedule list, as the live set-up opens it for the team picked. */
    @Test
    public void teamScheduleListShowsEnded3on3Game() {
        Run.home();
        long teamId = team("Tigers", token());
        // An ended 3VS3 game with a 21 to 15 score, stored straight into the stub's schedules.
        Run.backend("POST", "/__stub/records/schedule", "{\"scheduleId\":9101,\"homeTeamId\":" + teamId + ",\"homeTeamName\":\"Tigers\",\"awayTeamName\":\"Lions\","
                + "\"matchTime\":\"2024-05-02 19:30:00\",\"matchFormat\":\"3VS3\",\"matchStatus\":\"after\",\"homeTeamScore\":21,\"awayTeamScore\":15}");
        // The team's id goes under the "leagueId" extra, with teamOrleague true and the team's
        // name.
        Activity schedules = Run.start(new Intent(RuntimeEnvironment.getApplication(), norvetra.ui.liveSchedule.ScheduleListActivity.class)
                .putExtra("leagueId", String.valueOf(teamId)).putExtra("teamName", "Tigers").putExtra("teamOrleague", true));
        Run.idle(1000);
        String shown = rows((ListView) schedules.findViewById(R.id.league_after_schedule));
        // The ended list shows the team and the score as "21:15".
        assertTrue(shown, shown.contains("Tigers") && shown.contains("21:15"));
    }

    /** A pull-to-refresh of a team's schedule list that finds no games stops its spinner and shows the empty view. */
    @Test
    public void teamScheduleRefreshWithNoGamesStops() {
        Run.home();
        long teamId = team("Bears", token());
        Activity schedules = Run.start(new Intent(RuntimeEnvironment.getApplication(), norvetra.ui.liveSchedule.ScheduleListActivity.class)
                .putExtra("leagueId", String.valueOf(teamId)).putExtra("teamName", "Bears").putExtra("teamOrleague", true));
        Run.idle(1000);
        SwipeRefreshLayout swipe = schedules.findViewById(R.id.after_refresh);
        // Turned on first, as a pull-down does, so the check below sees onRefresh turn it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) schedules).onRefresh();
        Run.idle(1000);
        // With no games, the empty view is shown and the spinner stops.
        assertEquals(View.VISIBLE, schedules.findViewById(R.id.empty_view).getVisibility());
        assertFalse(swipe.isRefreshing());
    }

    /** The team is signed up for Wen's league from Lee's phone; Wen opens the league messages (Mine tab). */
    private static Activity leagueMessages(Activity home, String lee, long team) {
        // Lee sends the join request for his team from his phone, with empty player and number
        // lists.
        Run.backend("POST", "/webapi/app/playermessage/teamapplytojoinleague/apply.do.json?token=" + lee + "&leagueId=" + leagueId()
                + "&teamId=" + team, "{\"userIds\":[],\"jerseyNumbers\":[]}");
        // The Mine tab holds the league-messages entry.
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(500);
        home.findViewById(R.id.home_user_league_message_layout).performClick();
        // The opened message list, returned after an idle so its rows have loaded.
        Activity messages = Run.next(10);
        Run.idle(1500);
        return messages;
    }
}
