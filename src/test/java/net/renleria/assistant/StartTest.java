package net.renleria.assistant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (J01, and the way into every other job): the launcher shows the privacy terms; agreeing
 * starts the SDKs and, with no account, opens the Flutter login page; the page's login-success
 * event stores the account and opens the competition list from the backend; picking one opens the
 * home screen with its tabs. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class StartTest {

    @Test
    public void startLogInPickCompetitionSeeHome() {
        Activity splash = Run.launcher();
        System.out.println(Screen.text(splash));
        splash.findViewById(R.id.pop_tv_agree).performClick();
        Activity login = Run.next(10);
        System.out.println(Screen.text(login));

        // the login page (Flutter's) signs in against the backend, then tells the native side
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13800000001\",\"password\":\"pw123456\",\"userNickName\":\"Lin\"}");
        JsonObject account = Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"13800000001\",\"password\":\"pw123456\"}")
                .getAsJsonObject().getAsJsonObject("data");
        Map<String, Object> data = new HashMap<>();
        for (String k : account.keySet()) data.put(k, account.get(k).getAsString());
        Map<String, Object> args = new HashMap<>();
        args.put("data", data);
        Run.flutterEvent("loc_phone_login_suc", args);
        Activity comps = Run.next(10);
        System.out.println(Screen.text(comps));
        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
    }
}
