package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.helper.AccountHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.biz.AccountBiz;
import net.renleria.language.MultiLanguages;
import net.renleria.util.MMKVUtil;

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


    /**
     * The first start shows the privacy terms; a start after they were agreed fetches the
     * splash advert, the start after that shows it, and tapping it opens its page.
     */
    @Test
    public void startPrivacySplashAdvert() {
        Run.backend("POST", "/__stub/records/advert", "{\"location\":26209,\"type\":26101,\"href\":\"https://h5.example/promo?id=7\",\"sourceUrl\":\"promo.png\"}");
        Activity splash = Run.launcher();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_rel_default).getVisibility());
        splash.findViewById(R.id.pop_tv_agree).performClick();
        Activity login = Run.next(10);
        assertTrue(Screen.text(login).contains("WALogin"));
        // the CDN's language pack (none put by this run: the plain one) is kept for the app's texts
        for (int wait = 0; wait < 50 && MMKVUtil.getString(MMKVUtil.languageJsonKey).isEmpty(); wait++) Run.idle(100);
        assertTrue(MMKVUtil.getString(MMKVUtil.languageJsonKey), MMKVUtil.getString(MMKVUtil.languageJsonKey).contains("\"en\""));

        // the next start: no advert stored yet, so none shown; the advert is fetched for the one after
        splash = Run.launcher();
        assertEquals(View.GONE, splash.findViewById(R.id.splash_rel_adv).getVisibility());
        Run.next(10);
        splash = Run.launcher();
        System.out.println(Screen.text(splash));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_rel_adv).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_rel_default).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_tv_jump).getVisibility());

        Run.idle(1000);
        splash.findViewById(R.id.splash_iv_img).performClick();
        Activity page = Run.next(5);
        System.out.println(Screen.text(page));
        assertEquals("WebBrowserStaticActivity", page.getClass().getSimpleName());
        assertEquals("https://h5.example/promo?id=7", page.getIntent().getStringExtra("url"));
    }

    /**
     * Settings › language opens the language page with the system and app languages; picking
     * Chinese there asks to restart, and the restarted app is in Chinese.
     */
    @Test
    public void switchAppLanguage() {
        Run.launcher().findViewById(R.id.pop_tv_agree).performClick();
        Run.next(10);
        Map<String, Object> args = new HashMap<>();
        args.put("page", "WALogin");
        Run.flutterEvent("open_private_setting_page", args);
        Activity settings = Run.next(5);
        assertEquals("SettingActivity", settings.getClass().getSimpleName());
        settings.findViewById(R.id.setting_rel_language).performClick();
        Activity language = Run.next(5);
        System.out.println(Screen.text(language));
        assertTrue(Screen.text(language).contains("Language"));
        assertEquals("en", MultiLanguages.getAppLanguageStr(settings));

        args = new HashMap<>();
        args.put("page", "Language");
        args.put("language", "zh");
        args.put("followSystem", "1");
        Run.flutterEvent("selectedLanguage", args);
        language.finish();
        Run.idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Run.idle(800);
        Activity restarted = Run.next(5);

        assertEquals("SplashActivity", restarted.getClass().getSimpleName());
        assertEquals("zh", MultiLanguages.getAppLanguageStr(restarted));
        assertEquals(R.drawable.icon_splash_logo_zh, shadowOf(((ImageView) restarted.findViewById(R.id.splash_iv_appName)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Mine › switch opens the competition list over the home; a search with no hits empties
     * it; picking another league refreshes the home.
     */
    @Test
    public void switchCompetition() {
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
        // a name with no hits empties the list; the league's name finds it again
        ((EditText) comps.findViewById(R.id.mEditSearch)).setText("Nowhere");
        Run.idle(1000);
        assertTrue(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        assertTrue(Screen.text(comps), Screen.text(comps).contains("暂无数据"));
        ((EditText) comps.findViewById(R.id.mEditSearch)).setText("Night");
        Run.idle(1000);
        rows = StartTest.list(comps);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        rowShowing(rows, "Night League").performClick();
        Run.idle(1500);

        assertTrue(comps.isFinishing());
        assertEquals(other, AssistantSharedPreferenceUtils.getUserSelectedLeagueId(home));
        assertEquals(other, AssistantSharedPreferenceUtils.getUserSelectedCompId(home));
        String shown = Screen.text(home);
        System.out.println(shown);
        assertEquals("Night League", ((TextView) home.findViewById(R.id.home_staging_league_name)).getText().toString());
    }

    /** Mine › switch, then back at once: the upload secret that answers after the list is gone starts no refresh. */
    @Test
    public void switchListClosedBeforeItsSecretComesStartsNoRefresh() throws Exception {
        Activity home = Run.home();
        net.renleria.assistant.activity.ChooseCompActivity.start(home, 4);
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<net.renleria.assistant.activity.ChooseCompActivity> controller =
                org.robolectric.Robolectric.buildActivity(net.renleria.assistant.activity.ChooseCompActivity.class, intent).create();
        controller.destroy();
        Run.idle(1000);
        java.lang.reflect.Field scheduler = net.renleria.assistant.activity.ChooseCompActivity.class.getDeclaredField("refreshScheduler");
        scheduler.setAccessible(true);
        assertNull(scheduler.get(controller.get()));
    }

    /** Mine › exit, confirmed, clears the account, the selection and the push alias and opens the login page. */
    @Test
    public void logOut() {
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

    /** The login event for an account whose nickname isn't usable: a random one is given, then the competition list. */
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

    /**
     * The create-league page's subject picker (event get_select_subject_form_native): a search
     * narrows the list; clearing the search box shows every subject again.
     */
    @Test
    public void subjectSearchClearedShowsEverySubject() {
        Run.home();
        Run.backend("POST", "/__stub/records/subject", "[{\"name\":\"City Sports\"},{\"name\":\"Harbour Club\"}]");
        Run.flutterEvent("get_select_subject_form_native", Run.args("page", "CreateLeague", "event", "subject"));
        Activity pick = Run.next(5);
        Run.idle(1000);
        assertEquals("ChooseSubjectActivity", pick.getClass().getSimpleName());
        EditText search = pick.findViewById(R.id.search_input);
        search.setText("Harbour");
        Run.idle(1000);
        String shown = Screen.text(pick);
        assertTrue(shown, shown.contains("Harbour Club") && !shown.contains("City Sports"));

        search.setText("");
        Run.idle(1000);
        shown = Screen.text(pick);
        System.out.println(shown);
        assertTrue(shown, shown.contains("Harbour Club") && shown.contains("City Sports"));
    }

    /** The phone login screen: a valid mainland number and a 6-16 character password enable login. */
    @Test
    public void phoneLoginEnabledForValidNumber() {
        Run.launcher().findViewById(R.id.pop_tv_agree).performClick();
        Activity login = Run.next(10);
        net.renleria.assistant.activity.LoginFullActivity.startLoginFullActivity(login);
        Activity full = Run.next(5);
        assertEquals("LoginFullActivity", full.getClass().getSimpleName());
        ((EditText) full.findViewById(R.id.et_login_psd)).setText("pw123456");
        ((EditText) full.findViewById(R.id.et_login_Phone)).setText("13700000003");
        assertTrue(full.findViewById(R.id.btn_login).isEnabled());
        ((EditText) full.findViewById(R.id.et_login_Phone)).setText("1370000");
        assertTrue(!full.findViewById(R.id.btn_login).isEnabled());
    }

    /** The WeChat login screen's other-way button opens the phone login screen. */
    @Test
    public void wechatLoginOtherWayOpensPhoneLogin() {
        Activity wechat = Run.start(new android.content.Intent(RuntimeEnvironment.getApplication(), net.renleria.assistant.activity.LoginSimpleWxActivity.class));
        Run.idle(1000);
        wechat.findViewById(R.id.simple_login_other_way).performClick();
        assertEquals("LoginFullActivity", Run.next(5).getClass().getSimpleName());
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
