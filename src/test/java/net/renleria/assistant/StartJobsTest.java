package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.helper.AccountHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Start and account jobs reached from the home screen: switching the competition, logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class StartJobsTest {

    /** J09: Mine › switch opens the competition list over the home; picking another league refreshes the home. */
    @Test
    public void j09SwitchCompetition() {
        Activity home = Run.home();
        long other = Run.backend("POST", "/appapi/league/addForApp", "{\"leagueName\":\"Night League\",\"sportProjectId\":1,\"sportProjectName\":\"篮球\"}",
                Run.account.get("token").getAsString()).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(600);
        home.findViewById(R.id.home_user_switch_league_button).performClick();
        Activity comps = Run.next(10);
        Run.idle(600);
        RecyclerView rows = StartTest.list(comps);
        System.out.println(Screen.text(comps));
        rowShowing(rows, "Night League").performClick();
        Run.idle(1500);

        assertTrue(comps.isFinishing());
        assertEquals(other, AssistantSharedPreferenceUtils.getUserSelectedLeagueId(home));
        assertEquals(other, AssistantSharedPreferenceUtils.getUserSelectedCompId(home));
        String shown = Screen.text(home);
        System.out.println(shown);
        assertEquals("Night League", ((TextView) home.findViewById(R.id.home_staging_league_name)).getText().toString());
    }

    /** J10: Mine › exit, confirmed, clears the account, the selection and the push alias and opens the login page. */
    @Test
    public void j10LogOut() {
        Activity home = Run.home();
        // the push alias the earlier login set
        RenleriaApplication.getInstance().setJUPSHAlias(Run.account.get("userId").getAsString());
        assertEquals(Run.account.get("userId").getAsString(), home.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null));
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(600);
        home.findViewById(R.id.home_user_exit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity login = Run.next(10);
        System.out.println(Screen.text(login));

        assertEquals("CustomFlutterActivity", login.getClass().getSimpleName());
        assertTrue(Screen.text(login).contains("WALogin"));
        assertTrue(home.isFinishing());
        assertNull(AccountBiz.queryCurrentUser());
        assertEquals(0L, AssistantSharedPreferenceUtils.getUserSelectedCompId(login));
        assertNull(login.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null));
    }

    /** J02's login event for an account whose nickname isn't usable: a random one is given, then the competition list. */
    @Test
    public void loginWithoutNicknameGoesOnToCompetitions() {
        // a fresh install: no stored account (the app's database outlives a test in this JVM)
        AccountHelper.exitLoginAccount(RuntimeEnvironment.getApplication());
        Run.launcher().findViewById(R.id.pop_tv_agree).performClick();
        Run.next(10);
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13700000003\",\"password\":\"pw123456\"}");
        JsonObject account = Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"13700000003\",\"password\":\"pw123456\"}")
                .getAsJsonObject().getAsJsonObject("data");
        Map<String, Object> data = new HashMap<>();
        for (String k : account.keySet()) data.put(k, account.get(k).getAsString());
        data.put("userNickName", "");
        Map<String, Object> args = new HashMap<>();
        args.put("data", data);
        Run.flutterEvent("loc_phone_login_suc", args);
        Activity comps = Run.next(10);
        System.out.println(Screen.text(comps));

        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
        // the backend got the random nickname
        for (JsonElement u : Run.backend("GET", "/__stub/dump?resource=user", null).getAsJsonObject().getAsJsonArray("user")) {
            if (u.getAsJsonObject().get("userId").equals(account.get("userId"))) {
                assertTrue(u.toString(), u.getAsJsonObject().get("userNickName").getAsString().startsWith("用户"));
                return;
            }
        }
        throw new AssertionError("no user");
    }

    /** The list row whose texts include the given one. */
    private static View rowShowing(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView name = row.findViewById(R.id.mItemTvCompName);
            if (name != null && text.contentEquals(name.getText())) return row;
        }
        throw new AssertionError("no row " + text);
    }
}
