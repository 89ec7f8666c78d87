/*
 * Robolectric tests that drive the team-training flow through the app's real screens against the
 * local backend server. Each test creates a team and players through Run.backend, opens screens
 * from app links or an intent, and taps views through the Screen helpers. They then check the text
 * shown and the teamTrain records read back from the server's dump endpoint. The helpers at the
 * end find the data web fragment, hand links to its WebViewClient, fill squads and score actions.
 * Run.idle pauses let queued work and network replies finish before each next step.
 */
package net.renleria.assistant;

import static net.renleria.assistant.Run.leagueGame;
import static net.renleria.assistant.Run.open;
import static net.renleria.assistant.Screen.click;
import static net.renleria.assistant.Screen.dialogView;
import static net.renleria.assistant.Screen.find;
import static net.renleria.assistant.Screen.layout;
import static net.renleria.assistant.Screen.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.List;

import net.renleria.mvp.scheduleIntro.dynamicWebView.ScheduleDataWebFragment;
import net.renleria.mvp.train.team.choicePlayer.TeamTrainChoicePlayerActivity;
import net.renleria.schedulelive.model.MatchAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Team training: a team's admin scores a game between two squads of the team's players. Prints
 * what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class TrainingJobsTest {

    @Test
    public void teamTraining() {
        // The home activity is kept because leagueGame needs it later; the account token serves
        // both as the team-create code and as the auth argument of later backend calls.
        Activity home = Run.home();
        String token = Run.account.get("token").getAsString();
        // Wen's team with four players
        long teamId = Run.backend("POST", "/official/m/team/create?teamName=Tigers&teamShortName=Tigers&code=" + token, null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team").get("teamId").getAsLong();
        String[] names = {"Ann", "Bea", "Cid", "Dan"};
        for (int i = 0; i < names.length; i++) {
            // Players get userIds 600 to 603 and jersey numbers 1 to 4; the squad assertions below
            // rely on these ids.
            Run.backend("POST", "/webapi/teamplayer/add.json", "{\"teamId\":" + teamId + ",\"userId\":" + (600 + i)
                    + ",\"playerName\":\"" + names[i] + "\",\"jerseyNumber\":\"" + (i + 1) + "\"}", token);
        }
        // a training game left unfinished on another phone
        long unfinished = Run.backend("POST", "/webapi/teamGame/create.json", "{\"teamId\":" + teamId + "}", token)
                .getAsJsonObject().get("object").getAsLong();
        // Wen looks at the team's page, where he is the admin
        open("app://native?jumpType=1&linkType=team&enable=true&id=" + teamId);
        Run.idle(1500);
        // then at an ended game's data page, whose web page links the team's training game
        long game = leagueGame(home);
        // The league game is marked ended with a 0 to 0 score, so its detail page opens as a
        // finished game.
        Run.backend("POST", "/webapi/schedule/update.json", "{\"scheduleId\":" + game + ",\"matchStatus\":\"after\",\"homeTeamScore\":0,"
                + "\"awayTeamScore\":0,\"matchFrontEndStatus\":3}", token);
        Activity detail = open("app://native?jumpType=1&linkType=schedule&enable=true&id=" + game);
        Run.idle(1500);
        // The web fragment may sit inside child fragment managers, so webPage searches the whole
        // tree.
        ScheduleDataWebFragment data = webPage(((FragmentActivity) detail).getSupportFragmentManager().getFragments());
        assertTrue("no data page", data != null);
        // The team-training link goes straight to the app's WebViewClient, as if the page had
        // navigated to it; status=1 and the unfinished game's id are what trigger the prompt to
        // end it.
        shadowOf(data.mWebView).getWebViewClient().shouldOverrideUrlLoading(data.mWebView,
                "app://native?pageStyle=teamTrain&teamTrainId=" + unfinished + "&status=1&teamId=" + teamId);
        Run.idle(300);
        // the unfinished game is ended first
        click(dialogView(R.id.cancel_id_ok));
        Run.idle(1000);
        // The choice-of-players screen opens only after the end prompt is confirmed.
        Activity choice = Run.next(10);
        Run.idle(1500);
        System.out.println(Screen.text(choice));
        RecyclerView players = choice.findViewById(R.id.team_train_player_recycler_view);
        // Squad A takes the first two players and squad B the last two, which is why the stored
        // home members are userIds 600 and 601 and the away members 602 and 603.
        squad(choice, players, R.id.btn_team_train_choice_a, "Ann", "Bea");
        squad(choice, players, R.id.btn_team_train_choice_b, "Cid", "Dan");
        ((EditText) choice.findViewById(R.id.edit_team_train_a)).setText("Red");
        ((EditText) choice.findViewById(R.id.edit_team_train_b)).setText("Blue");
        click(choice.findViewById(R.id.start_live));
        // Starting the game needs its own confirmation in a second dialog.
        click(dialogView(R.id.cancel_id_ok));
        Activity scoring = Run.next(10);
        Run.idle(1000);
        String shown = Screen.text(scoring);
        System.out.println(shown);
        System.out.println(Run.backend("GET", "/__stub/dump?resource=teamTrain", null));
        assertEquals("DataStatisticsActivity", scoring.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Red") && shown.contains("Blue") && shown.contains("Ann") && shown.contains("Dan"));
        // the old game is gone and the new one holds the squads picked
        JsonArray trains = Run.backend("GET", "/__stub/dump?resource=teamTrain", null).getAsJsonObject().getAsJsonArray("teamTrain");
        // A count of exactly one shows the unfinished record was removed rather than kept next to
        // the new one.
        assertEquals(1, trains.size());
        String stored = trains.get(0).toString();
        assertTrue(stored, trains.get(0).getAsJsonObject().get("id").getAsLong() != unfinished && stored.contains("\"name\":\"Red\"")
                && stored.contains("\"homeSquadMembers\":[{\"userId\":600},{\"userId\":601}]")
                && stored.contains("\"awaySquadMembers\":[{\"userId\":602},{\"userId\":603}]"));
        // Ann of Red makes a three, Dan of Blue a two
        score(scoring, R.id.recycler_home_pss, "Ann", "y3");
        score(scoring, R.id.recycler_away_pss, "Dan", "y");
        Run.idle(500);
        System.out.println(Screen.text(scoring));
        assertEquals("3", ((TextView) scoring.findViewById(R.id.tv_score_home)).getText().toString());
        assertEquals("2", ((TextView) scoring.findViewById(R.id.tv_score_away)).getText().toString());
        // end the game, confirmed: the training is over at the backend, the team has none open
        click(scoring.findViewById(R.id.upload_lay));
        click(dialogView(R.id.cancel_id_ok));
        Run.idle(1500);
        trains = Run.backend("GET", "/__stub/dump?resource=teamTrain", null).getAsJsonObject().getAsJsonArray("teamTrain");
        System.out.println(trains);
        assertEquals(1, trains.size());
        assertEquals("end", trains.get(0).getAsJsonObject().get("status").getAsString());
        // A state of 0 from findByTeam is what this test reads as the team having no training game
        // open.
        assertEquals(0, Run.backend("GET", "/webapi/teamGame/findByTeam.json?teamId=" + teamId, null, token).getAsJsonObject().get("state").getAsInt());
    }

    /** A game needs players in both squads: with squad Blue empty it is not started. */
    @Test
    public void teamTrainingNeedsBothSquads() {
        Run.home();
        String token = Run.account.get("token").getAsString();
        long teamId = Run.backend("POST", "/official/m/team/create?teamName=Tigers&teamShortName=Tigers&code=" + token, null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team").get("teamId").getAsLong();
        // Only two players are created, and both go into squad A, which leaves squad B empty.
        for (int i = 0; i < 2; i++) {
            Run.backend("POST", "/webapi/teamplayer/add.json", "{\"teamId\":" + teamId + ",\"userId\":" + (600 + i)
                    + ",\"playerName\":\"P" + i + "\",\"jerseyNumber\":\"" + (i + 1) + "\"}", token);
        }
        // as the team-training link opens it for a team with no unfinished game
        Activity choice = Run.start(TeamTrainChoicePlayerActivity.newInstance(RuntimeEnvironment.getApplication(), String.valueOf(teamId), "Tigers"));
        Run.idle(1500);
        RecyclerView players = choice.findViewById(R.id.team_train_player_recycler_view);
        squad(choice, players, R.id.btn_team_train_choice_a, "P0", "P1");
        ((EditText) choice.findViewById(R.id.edit_team_train_a)).setText("Red");
        ((EditText) choice.findViewById(R.id.edit_team_train_b)).setText("Blue");
        click(choice.findViewById(R.id.start_live));
        // The toast carries the squad_b string, no confirmation dialog appears, and the dump holds
        // no record with a teamId, so nothing was created.
        assertEquals(choice.getString(R.string.squad_b), ShadowToast.getTextOfLatestToast());
        assertTrue(dialogView(R.id.cancel_id_ok) == null);
        assertTrue(Run.backend("GET", "/__stub/dump?resource=teamTrain", null).toString(),
                !Run.backend("GET", "/__stub/dump?resource=teamTrain", null).toString().contains("teamId"));
    }

    /**
     * A data page closed with the prompt to end the unfinished training game not taken: on the
     * game's page opened again, the team-training link asks again, over that page, and ending the
     * game opens the choice of players.
     */
    @Test
    public void unfinishedTrainingAskedAgainOnALaterPage() {
        Activity home = Run.home();
        String token = Run.account.get("token").getAsString();
        long teamId = Run.backend("POST", "/official/m/team/create?teamName=Tigers&teamShortName=Tigers&code=" + token, null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team").get("teamId").getAsLong();
        for (int i = 0; i < 2; i++) {
            Run.backend("POST", "/webapi/teamplayer/add.json", "{\"teamId\":" + teamId + ",\"userId\":" + (600 + i)
                    + ",\"playerName\":\"P" + i + "\",\"jerseyNumber\":\"" + (i + 1) + "\"}", token);
        }
        long unfinished = Run.backend("POST", "/webapi/teamGame/create.json", "{\"teamId\":" + teamId + "}", token)
                .getAsJsonObject().get("object").getAsLong();
        open("app://native?jumpType=1&linkType=team&enable=true&id=" + teamId);
        Run.idle(1500);
        long game = leagueGame(home);
        Run.backend("POST", "/webapi/schedule/update.json", "{\"scheduleId\":" + game + ",\"matchStatus\":\"after\",\"homeTeamScore\":0,"
                + "\"awayTeamScore\":0,\"matchFrontEndStatus\":3}", token);
        String page = "app://native?jumpType=1&linkType=schedule&enable=true&id=" + game;
        String link = "app://native?pageStyle=teamTrain&teamTrainId=" + unfinished + "&status=1&teamId=" + teamId;
        // the first time the prompt is declined, and the page closed
        Activity first = open(page);
        Run.idle(1500);
        tapLink(first, link);
        // The cancel button of the end prompt declines ending the unfinished game.
        click(dialogView(R.id.id_cancel));
        first.onBackPressed();
        // The lifecycle is driven by hand through pause, stop and destroy, so the first page is
        // fully torn down before the same page opens again.
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(first);
        system.callActivityOnStop(first);
        system.callActivityOnDestroy(first);
        Run.idle(300);
        // the game's page again: the link asks again, over this page
        Activity again = open(page);
        Run.idle(1500);
        tapLink(again, link);
        View end = dialogView(R.id.cancel_id_ok);
        assertTrue("no prompt to end the unfinished game", end != null);
        // The prompt's view is traced back to its Activity to make sure it is attached to the page
        // now shown, not to the destroyed first one.
        assertTrue("the prompt is not over the page shown", owner(end) == again);
        click(end);
        Run.idle(1000);
        Activity choice = Run.next(10);
        System.out.println("TT " + Screen.text(choice));
        assertEquals("TeamTrainChoicePlayerActivity", choice.getClass().getSimpleName());
    }

    // ---- helpers: what a user taps

    /** The data page's web page hands the native side the link. */
    private static void tapLink(Activity detail, String link) {
        // Finds the data fragment, fails the test if there is none, hands the link to its
        // WebViewClient and waits 300 ms for the result.
        ScheduleDataWebFragment data = webPage(((FragmentActivity) detail).getSupportFragmentManager().getFragments());
        assertTrue("no data page", data != null);
        shadowOf(data.mWebView).getWebViewClient().shouldOverrideUrlLoading(data.mWebView, link);
        Run.idle(300);
    }

    /** The screen a pop-up's view is shown over. */
    private static Activity owner(View v) {
        // A dialog's context can be wrapped one or more times, so base contexts are unwrapped
        // until an Activity appears. If the chain ends at something that is neither an Activity
        // nor a wrapper, the cast throws; if it ends at null, null is returned.
        android.content.Context c = v.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    /**
     * Depth-first over the given fragments and their child fragments. Returns the first
     * ScheduleDataWebFragment that has a view, so an instance without a created view is passed
     * over. Returns null when none matches.
     */
    private static ScheduleDataWebFragment webPage(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof ScheduleDataWebFragment && f.getView() != null) return (ScheduleDataWebFragment) f;
            ScheduleDataWebFragment in = webPage(f.getChildFragmentManager().getFragments());
            if (in != null) return in;
        }
        return null;
    }

    /** Picks the squad, taps its players, and finishes. */
    private static void squad(Activity choice, RecyclerView players, int pick, String... names) {
        // The squad button is tapped first so the player taps that follow go to that squad.
        click(choice.findViewById(pick));
        for (String n : names) {
            TextView t = find(players, n);
            assertTrue("no player " + n, t != null);
            View row = t;
            while (row.getParent() != players) row = (View) row.getParent();
            click(row);
        }
        // Tapping finish closes this squad's selection; the 800 ms pause lets the screen settle
        // before the next squad is picked.
        click(choice.findViewById(R.id.btn_team_train_finish));
        Run.idle(800);
    }

    /** Taps the player, then the action of the panel. */
    private static void score(Activity game, int team, String player, String action) {
        // The player is found by name inside the given team's list and tapped first, so the action
        // that follows is credited to that player.
        click(tappable(find(game.findViewById(team), player)));
        RecyclerView panel = game.findViewById(R.id.panel_action_recycler);
        // Laying out the panel creates its view holders, and the action's index in SIMPLE_ACTIONS
        // is used as its adapter position. An action that is not in that list gives -1, no holder
        // is found, and the itemView access throws.
        layout(panel);
        int i = java.util.Arrays.asList(MatchAction.SIMPLE_ACTIONS).indexOf(action);
        click(tappable(panel.findViewHolderForAdapterPosition(i).itemView));
    }
}
