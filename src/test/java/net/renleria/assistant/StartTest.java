package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.renleria.assistant.fragment.HomeStagingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (the way into every other job): the launcher shows the privacy terms; agreeing
 * starts the SDKs and, with no account, opens the Flutter login page; the page's login-success
 * event stores the account and opens the competition list from the backend; picking one opens the
 * home screen with its tabs. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class StartTest {

    @Test
    public void startLogInPickCompetitionSeeHome() {
        // the language pack the CDN serves, which the splash screen fetches
        Run.backend("PUT", "/__stub/static/language/content.json", "{\"en\":{\"赛程\":\"Schedule\",\"我的\":\"Mine\"}}");
        Activity splash = Run.launcher();
        System.out.println(Screen.text(splash));
        splash.findViewById(R.id.pop_tv_agree).performClick();
        Activity login = Run.next(10);
        System.out.println(Screen.text(login));

        // the login page (Flutter's) signs in against the backend, then tells the native side
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13800000001\",\"password\":\"pw123456\",\"userNickName\":\"Lin\"}");
        JsonObject account = Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"13800000001\",\"password\":\"pw123456\"}")
                .getAsJsonObject().getAsJsonObject("data");
        // the user's league, created as the create-league page does it
        Run.backend("POST", "/appapi/league/addForApp",
                "{\"leagueName\":\"Harbour League\",\"sportProjectId\":1,\"sportProjectName\":\"篮球\"}", account.get("token").getAsString());
        Map<String, Object> data = new HashMap<>();
        for (String k : account.keySet()) data.put(k, account.get(k).getAsString());
        Map<String, Object> args = new HashMap<>();
        args.put("data", data);
        Run.flutterEvent("loc_phone_login_suc", args);
        Activity comps = Run.next(10);
        Run.idle(1000);
        RecyclerView rows = list(comps);
        String list = Screen.text(comps);
        System.out.println(list);
        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
        assertTrue(list, list.contains("Harbour League") && list.contains("超级管理员") && list.contains("篮球"));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity home = Run.next(10);
        Run.idle(1000);
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        // the worktable, pulled down, shows the league picked
        home.findViewById(R.id.home_bottom_staging_view).performClick();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeStagingFragment) ((HomeStagingFragment) f).onRefresh();
        }
        Run.idle(1000);
        String shown = Screen.text(home);
        System.out.println(shown);
        assertTrue(shown, shown.endsWith("赛程 | 直播 | 工作台 | 机构 | 我的"));
        assertEquals("Harbour League", ((TextView) home.findViewById(R.id.home_staging_league_name)).getText().toString());
        assertFalse(ShadowToast.showedToast(home.getString(R.string.data_error_try)));
    }

    /** The screen's list with its rows laid out, as the user sees them. */
    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
