package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.renleria.TeamCreateActivity;
import net.renleria.live.biz.UserBiz;
import net.renleria.search.SearchActivity;
import net.renleria.standin.push.PushCloud;
import net.renleria.view.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * League, team and user pages, search, feed, teams and players, messages and pushes (J73–J88):
 * each starts at the home screen of a signed-in user and goes the way a user does. Prints what
 * each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class PagesJobsTest {

    /** A link a page hands the native side (the push_page_href event), as NavigateManager reads it. */
    private static Activity open(String href) {
        Map<String, Object> args = new HashMap<>();
        args.put("href", href);
        Run.flutterEvent("push_page_href", args);
        return Run.next(10);
    }

    private static String link(String type, Object id) {
        return "app://native?jumpType=1&linkType=" + type + "&enable=true&id=" + id;
    }

    private static String token() {
        return Run.account.get("token").getAsString();
    }

    private static long leagueId() {
        return Run.league.get("leagueId") != null ? Run.league.get("leagueId").getAsLong() : Run.league.get("id").getAsLong();
    }

    private static String show(Activity activity) {
        String shown = Screen.text(activity);
        System.out.println(shown);
        System.out.println("unrouted: " + Run.backend("GET", "/__stub/unrouted", null));
        return shown;
    }

    /** A team made at the backend as the team-create screen makes one (J82 goes through that screen). */
    private static JsonObject team(String name) {
        return Run.backend("POST", "/official/m/team/create?teamName=" + name + "&teamShortName=" + name + "&code=" + token(), null)
                .getAsJsonObject().getAsJsonObject("message").getAsJsonObject("team");
    }

    /** A small picture on the device, as the gallery holds one. */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The screen the given one started for a result; the user's answer there comes back as the result. */
    private static Intent startedForResult(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // taken as a result, not followed
        }
        return intent;
    }

    @Test
    public void j73LeagueHomepage() {
        Run.home();
        // the league's short name, as the league-info page (Flutter) sets it
        Run.backend("POST", "/webapi/app/league/update.json?leagueId=" + leagueId() + "&leagueShortName=City", null, token());
        Activity league = open(link("league", leagueId()));
        Run.idle(1500);
        String shown = show(league);
        assertEquals("LeagueActivity", league.getClass().getSimpleName());
        assertTrue(shown, shown.contains("City"));
    }

    @Test
    public void j74TeamHomepage() {
        Run.home();
        JsonObject team = team("Tigers");
        Activity page = open(link("team", team.get("teamId").getAsLong()));
        Run.idle(1500);
        String shown = show(page);
        assertEquals("MyTeamActivity", page.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Tigers"));
    }

    @Test
    public void j75UserHomepage() {
        Run.home();
        Activity page = open(link("user", Run.account.get("userId").getAsLong()));
        Run.idle(1500);
        String shown = show(page);
        assertEquals("UserHomePageActivity", page.getClass().getSimpleName());
        assertTrue(shown, shown.contains("Wen"));
    }


    @Test
    public void j87PushOpensItsScreen() {
        Run.home();
        PushCloud.send(RuntimeEnvironment.getApplication(), "League", "A team applied to join", "{\"notifyId\":\"22\"}");
        Run.idle(300);
        PushCloud.openLatest(RuntimeEnvironment.getApplication());
        Activity messages = Run.next(10);
        Run.idle(1000);
        show(messages);
        assertEquals("ActionMessageActivity", messages.getClass().getSimpleName());
    }

    @Test
    public void j88LeagueMessagesFromMine() {
        Activity home = Run.home();
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(500);
        home.findViewById(R.id.home_user_league_message_layout).performClick();
        Activity messages = Run.next(10);
        Run.idle(1000);
        show(messages);
        assertEquals("ActionMessageActivity", messages.getClass().getSimpleName());
    }
}
