/*
 * Robolectric tests that walk the account flows through the app's own screens and Flutter page
 * events. The flows are registration, password reset, phone, WeChat and QQ login, phone and WeChat
 * binding, the referee form across a recreate, and account cancellation. Each test reaches its
 * screen through loginPage or accountSettings, acts through Screen's tap and type helpers, lets
 * the looper run with Run.idle and picks up each newly started activity with Run.next. Backend
 * records are seeded and read back through Run.backend calls, mostly on /__stub paths. The login,
 * userById and lastUser helpers check results against the backend as well as against AccountBiz's
 * current user.
 */
package net.renleria.assistant;

import static net.renleria.assistant.Run.lastEvent;
import static net.renleria.assistant.Run.sms;
import static net.renleria.assistant.Screen.tap;
import static net.renleria.assistant.Screen.tapPopup;
import static net.renleria.assistant.Screen.type;
import static net.renleria.assistant.WeChatApp.installWeChat;
import static net.renleria.assistant.WeChatApp.weChatAgrees;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.renleria.account.aty.AuthenticationIdentifyOperationActivity;
import net.renleria.biz.AccountBiz;
import net.renleria.util.EncryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start, login and account jobs: each reached the way a user reaches it, from the
 * launcher and the login page, or from the home screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AccountJobsTest {


    // ---- register a new account (login page event loc_phone_unregister)

    @Test
    public void registerNewAccount() throws Exception {
        // The phone is new to the backend, so the login page's unregistered-phone event leads to
        // the register page.
        loginPage();
        // the page hands on the phone as the backend sends it, DES-encoded
        Run.flutterEvent("loc_phone_unregister", page("data", map("phone", EncryptUtil.encode("13800000041"))));
        Activity register = Run.next(5);
        System.out.println(Screen.text(register));
        assertEquals("RegisterActivity", register.getClass().getSimpleName());
        // The register page masks the middle four digits, so 13800000041 is shown as 138****0041.
        assertEquals("138****0041", ((TextView) register.findViewById(R.id.register_tv_phone)).getText().toString());

        type(register, R.id.register_et_pwd, "abc123456");
        tap(register, R.id.mRelCheck);
        tap(register, R.id.register_tv_register);
        // registering binds a WeChat account: refused until one is bound
        assertEquals(text(R.string.hint_bind_wx_is_success), ShadowToast.getTextOfLatestToast());

        // WeChat must look installed before the bind button is tapped. The page is paused while
        // WeChat agrees and resumed afterwards, as when the user switches to WeChat and back.
        installWeChat();
        tap(register, R.id.register_tv_bindWeChat);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(register);
        weChatAgrees("wx-new-41");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(register);
        // Gives the bind result time to reach the page before register is tapped a second time.
        Run.idle(800);
        tap(register, R.id.register_tv_register);
        Activity comps = Run.next(10);
        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
        // lastUser is the newest record in the user dump, here the account just registered, and
        // its unionId is the WeChat id agreed to above.
        assertEquals("wx-new-41", lastUser().get("unionId").getAsString());
        assertNotNull(AccountBiz.queryCurrentUser());
    }

    // ---- reset a forgotten password (login page event open_reset_password_page)

    @Test
    public void resetForgottenPassword() {
        // Seeds a user with a known old password so the end of the test can show that the old
        // password is refused.
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13800000061\",\"password\":\"old12345\"}");
        loginPage();
        Run.flutterEvent("open_reset_password_page", page());
        Activity reset = Run.next(5);
        System.out.println(Screen.text(reset));
        assertEquals("RetrievePwActivity", reset.getClass().getSimpleName());

        type(reset, R.id.et_phonenum, "13800000061");
        tap(reset, R.id.get_sms);
        // The SMS request has to go out before sms() can supply the code sent to that number.
        Run.idle(1500);
        type(reset, R.id.et_smscode, sms("13800000061"));
        type(reset, R.id.new_pw, "new123456");
        tap(reset, R.id.btn_next);
        Run.idle(1500);
        // The reset page finishes itself only when the reset succeeded.
        assertTrue(reset.isFinishing());
        // the new password signs in, the old one no longer does
        assertEquals(200, login("13800000061", "new123456"));
        assertEquals(400, login("13800000061", "old12345"));
    }

    // ---- log in by phone: country code picked, SMS code sent and entered (login page events)

    @Test
    public void phoneLoginWithSmsCode() {
        // The same country body is served under two static paths, and nation_code.json gets an
        // empty object.
        Run.backend("PUT", "/__stub/static/phone.json", COUNTRIES);
        Run.backend("PUT", "/__stub/static/en.json", COUNTRIES);
        Run.backend("PUT", "/__stub/static/language/nation_code.json", "{}");
        JsonObject user = Run.backend("POST", "/__stub/users", "{\"phone\":\"13800000021\",\"password\":\"pw123456\",\"userNickName\":\"Qin\"}").getAsJsonObject();
        Activity login = loginPage();
        Run.flutterEvent("phone_login_code_select", page());
        Activity countries = Run.next(5);
        Run.idle(1000);
        System.out.println(Screen.text(countries));
        assertEquals("CountryActivity", countries.getClass().getSimpleName());
        // the app speaks the device's language (English here): the English names, searched by name
        type(countries, R.id.mEtSearch, "sing");
        // A country row reads as the name, two spaces, then the prefix. find compares the text
        // exactly, so the spacing matters.
        viewShowing(countries, "Singapore  +65").performClick();
        assertTrue(countries.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself. receiveResult hands
        // the country page's result code and intent back to the login page, which then reports the
        // chosen code to Flutter.
        shadowOf(login).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+65", lastEvent("phone_login_code_select").get("code"));

        // the page has its SMS request signed, sends it, and signs in with the code it got
        Run.flutterEvent("woao_authorization_ext", page("params", "{\"phone\":\"13800000021\"}"));
        // Only the presence of a non-empty signature is checked, not its value.
        assertTrue(String.valueOf(lastEvent("woao_authorization_ext").get("Woao-Authorization")).length() > 0);
        // The test sends the SMS request and the phone login straight to the backend, as the
        // Flutter page would, and uses the account data the login returns.
        Run.backend("POST", "/acapi/login/sendSMSCodeNew", "{\"phone\":\"13800000021\",\"nationCode\":\"+86\",\"smsType\":\"1003\"}");
        JsonObject account = Run.backend("POST", "/acapi/login/byphone",
                "{\"phone\":\"13800000021\",\"verifyCode\":\"" + sms("13800000021") + "\",\"nationCode\":\"+86\"}").getAsJsonObject().getAsJsonObject("data");
        Map<String, Object> data = new HashMap<>();
        // Every field of the login response is turned into a string before being passed to the
        // app, as the page passes them.
        for (String k : account.keySet()) data.put(k, account.get(k).getAsString());
        Run.flutterEvent("loc_phone_login_suc", page("data", data));
        Activity comps = Run.next(10);

        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
        assertEquals(user.get("userId").getAsLong(), AccountBiz.queryCurrentUser().getUserId().longValue());
        assertEquals("13800000021", AccountBiz.queryCurrentUser().getPhone());
        // A successful login also stores the user id as the alias in the jpush_standin
        // preferences.
        assertEquals(user.get("userId").getAsString(), comps.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getString("alias", null));
    }

    // ---- log in with WeChat (login page event login_with_wechat), an account WeChat is bound to

    @Test
    public void loginWithWeChat() throws Exception {
        // This user is bound to unionId wx-31, so agreeing as wx-31 in WeChat signs in an existing
        // account rather than creating one.
        JsonObject user = Run.backend("POST", "/__stub/users", "{\"phone\":\"13800000031\",\"unionId\":\"wx-31\",\"userNickName\":\"Hua\"}").getAsJsonObject();
        Activity login = loginPage();
        installWeChat();
        Run.flutterEvent("login_with_wechat", page());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login);
        weChatAgrees("wx-31");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        Activity comps = Run.next(10);

        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
        assertEquals(user.get("userId").getAsLong(), AccountBiz.queryCurrentUser().getUserId().longValue());
        assertEquals("Hua", AccountBiz.queryCurrentUser().getUserNickName());
        // Besides opening the next screen, the app reports the login result back to the Flutter
        // page.
        assertNotNull(lastEvent("login_result_callback"));
    }

    // ---- bind a phone: a QQ account new to the app signs in, then binds a phone with an SMS code

    @Test
    public void bindPhoneAfterQqLogin() {
        Activity login = loginPage();
        // Makes the share SDK see QQ as installed and answer with this profile. The openid qq-51
        // belongs to no user yet, so the login leads to the phone binding page.
        UMShareAPI.get(login).setInstalled(SHARE_MEDIA.QQ, stringMap("openid", "qq-51", "name", "QQ Wu", "gender", "男", "iconurl", ""));
        Run.flutterEvent("login_with_qq", page());
        Activity bind = Run.next(10);
        System.out.println(Screen.text(bind));
        assertEquals("BindPhoneActivity", bind.getClass().getSimpleName());

        type(bind, R.id.et_phonenum, "13800000051");
        tap(bind, R.id.get_sms);
        Run.idle(1500);
        type(bind, R.id.et_smscode, sms("13800000051"));
        type(bind, R.id.new_pw, "abc123456");
        tap(bind, R.id.btn_next);
        Activity comps = Run.next(10);

        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
        JsonObject user = lastUser();
        assertEquals("13800000051", user.get("phone").getAsString());
        assertEquals("qq-51", user.get("openId").getAsString());
        assertEquals("QQ Wu", AccountBiz.queryCurrentUser().getUserNickName());
        // the QQ account now signs in to the same user, and the password too
        assertEquals(200, login("13800000051", "abc123456"));
        // A third-party login with the QQ uid now returns the same userId as the account that was
        // just bound.
        assertEquals(user.get("userId").getAsLong(), Run.backend("POST", "/acapi/login/third", "{\"type\":2,\"platformUid\":\"qq-51\"}")
                .getAsJsonObject().getAsJsonObject("data").get("userId").getAsLong());
    }

    // ---- bind a phone: the user opens the country list and backs out of it, then binds

    @Test
    public void backingOutOfTheCountryListKeepsTheBindPhonePage() {
        Activity login = loginPage();
        UMShareAPI.get(login).setInstalled(SHARE_MEDIA.QQ, stringMap("openid", "qq-55", "name", "QQ Lu", "gender", "男", "iconurl", ""));
        Run.flutterEvent("login_with_qq", page());
        Activity bind = Run.next(10);
        assertEquals("BindPhoneActivity", bind.getClass().getSimpleName());
        tap(bind, R.id.chose_country);
        Activity countries = Run.next(5);
        assertEquals("CountryActivity", countries.getClass().getSimpleName());
        // Back is pressed without a country being picked, and whatever result the country page
        // left is delivered. The bind page must stay open and still complete the binding
        // afterwards.
        countries.onBackPressed();
        shadowOf(bind).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        Run.idle(300);
        assertFalse(bind.isFinishing());

        type(bind, R.id.et_phonenum, "13800000055");
        tap(bind, R.id.get_sms);
        Run.idle(1500);
        type(bind, R.id.et_smscode, sms("13800000055"));
        type(bind, R.id.new_pw, "abc123456");
        tap(bind, R.id.btn_next);
        assertEquals("ChooseCompActivity", Run.next(10).getClass().getSimpleName());
        assertEquals("qq-55", lastUser().get("openId").getAsString());
    }

    // ---- the referee certification form (Mine › identity › referee), the device turned while it is open

    @Test
    public void turningTheDeviceKeepsOneRefereeForm() {
        Run.home();
        // Sets cardStatus 3 on the signed-in user's record before the identity page loads it.
        Run.backend("POST", "/__stub/records/user", "{\"id\":" + Run.account.get("userId") + ",\"cardStatus\":3}");
        HashMap<String, Object> link = new HashMap<>();
        // The app link names the target activity by class in androidActivity and passes empty
        // pageParams, URL-encoded.
        link.put("href", "app://native?jumpType=1&androidActivity=net.renleria.account.aty.AuthenticationIdentifyActivity&pageParams=%7B%7D");
        Run.flutterEvent("push_page_href", link);
        // The event only starts an intent. The test resolves that intent through the package
        // manager to a concrete class and starts it through Run.start.
        Intent named = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(named, 0);
        Activity identity = Run.start(named.setClassName(found.activityInfo.packageName, found.activityInfo.name));
        Run.idle(1000);
        tap(identity, R.id.authentication_judge_status_tv);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The form is built from the started intent with Robolectric directly, so the test holds
        // its controller and can recreate it.
        ActivityController<AuthenticationIdentifyOperationActivity> form =
                Robolectric.buildActivity(AuthenticationIdentifyOperationActivity.class, open).setup();
        Run.idle(1000);
        // recreate mimics a configuration change such as turning the device. Afterwards exactly
        // one fragment may sit in the form's container; a second one would show up in the count.
        form.recreate();
        Run.idle(1000);
        int shown = 0;
        for (Fragment f : form.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.authentication_operation_frame_container) shown++;
        }
        assertEquals(1, shown);
    }

    // ---- change the phone number (Home › Mine › account › phone), then to one another user holds

    @Test
    public void changePhone() {
        // The signed-in account opens with the phone 13900000002.
        Activity config = accountSettings();
        assertEquals("13900000002", ((TextView) config.findViewById(R.id.phone_num_value)).getText().toString());
        tap(config, R.id.telphone_num);
        Activity change = Run.next(5);
        System.out.println(Screen.text(change));
        assertEquals("ChangePhoneActivity", change.getClass().getSimpleName());

        type(change, R.id.et_phonenum, "13900000072");
        tap(change, R.id.get_sms);
        Run.idle(1500);
        type(change, R.id.et_smscode, sms("13900000072"));
        tap(change, R.id.btn_next);
        Run.idle(1500);
        assertTrue(change.isFinishing());
        // The settings page gets the change page's result, as it would when returning, and must
        // show the new number.
        shadowOf(config).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        assertEquals("13900000072", ((TextView) config.findViewById(R.id.phone_num_value)).getText().toString());
        assertEquals("13900000072", lastUser().get("phone").getAsString());
        // Changing the phone keeps the password, so pw123456 still signs in with the new number.
        assertEquals(200, login("13900000072", "pw123456"));

        // a number another user holds: the accounts are merged, that user's data carried over, then the number changed
        long me = Run.account.get("userId").getAsLong();
        long other = Run.backend("POST", "/__stub/users", "{\"phone\":\"13900000073\",\"userNickName\":\"Kai\"}").getAsJsonObject().get("userId").getAsLong();
        // A team record owned by the other user shows whether that user's data is moved over.
        Run.backend("POST", "/__stub/records/teamPlayer", "{\"teamName\":\"Rovers\",\"userId\":" + other + "}");
        tap(config, R.id.telphone_num);
        change = Run.next(5);
        type(change, R.id.et_phonenum, "13900000073");
        tap(change, R.id.get_sms);
        Run.idle(1500);
        type(change, R.id.et_smscode, sms("13900000073"));
        tap(change, R.id.btn_next);
        Run.idle(1000);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_trans_data)).setChecked(true);
        tapPopup(R.id.cancel_id_ok);
        Run.idle(1500);
        // If the page has not finished, the failure message shows the latest toast, which usually
        // explains why.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), change.isFinishing());
        shadowOf(config).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());

        assertEquals("13900000073", ((TextView) config.findViewById(R.id.phone_num_value)).getText().toString());
        assertEquals("13900000073", userById(me).get("phone").getAsString());
        // After the merge the other user's record no longer exists.
        assertNull(userById(other));
        // The first teamPlayer record, which belonged to the other user, now carries the signed-in
        // user's id.
        assertEquals(me, Run.backend("GET", "/__stub/dump?resource=teamPlayer", null).getAsJsonObject().getAsJsonArray("teamPlayer")
                .get(0).getAsJsonObject().get("userId").getAsLong());
    }

    // ---- bind WeChat to the account (Home › Mine › account › WeChat)

    @Test
    public void bindWeChat() throws Exception {
        Activity config = accountSettings();
        TextView weChat = config.findViewById(R.id.bind_wx);
        // An unbound WeChat row shows the shared bind text.
        assertEquals(text(R.string.renleria_common_bind_text), weChat.getText().toString());

        installWeChat();
        tap(config, R.id.bind_wx);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(config);
        weChatAgrees("wx-81");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(config);
        Run.idle(1500);

        assertEquals(text(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // Once bound, the row shows the unionId itself instead of the bind text.
        assertEquals("wx-81", weChat.getText().toString());
        assertEquals("wx-81", lastUser().get("unionId").getAsString());
        // WeChat now signs this user in
        assertEquals(Run.account.get("userId").getAsLong(), Run.backend("POST", "/acapi/login/third", "{\"type\":1,\"platformUid\":\"wx-81\"}")
                .getAsJsonObject().getAsJsonObject("data").get("userId").getAsLong());
    }

    /** A WeChat account that another user holds is refused, and the row stays unbound. */
    @Test
    public void bindingAWeChatAccountHeldByAnotherUserIsRefused() throws Exception {
        // Another user already holds wx-82, so binding it to the signed-in account must fail.
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13800000082\",\"unionId\":\"wx-82\",\"userNickName\":\"Zhao\"}");
        Activity config = accountSettings();
        installWeChat();
        tap(config, R.id.bind_wx);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(config);
        weChatAgrees("wx-82");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(config);
        Run.idle(1500);

        // The refusal toast names the nickname of the user who holds the WeChat account.
        assertEquals("该账号已被我奥账号 Zhao 绑定", ShadowToast.getTextOfLatestToast());
        assertEquals(text(R.string.renleria_common_bind_text), ((TextView) config.findViewById(R.id.bind_wx)).getText().toString());
        // The signed-in user's record gains no unionId field at all.
        assertFalse(userById(Run.account.get("userId").getAsLong()).has("unionId"));
    }

    // ---- cancel the account (account › privacy settings › cancel account, agreement, password)

    @Test
    public void cancelAccount() {
        // The cancellation agreement text is served from this static file.
        Run.backend("PUT", "/__stub/static/logoff_protocol.json", "{\"code\":200,\"data\":\"注销后账号数据将被清除\"}");
        Activity cancel = toCancelAgreement(accountSettings());
        tap(cancel, R.id.account_tv_next);
        // The first popup is confirmed, the password is typed into the next dialog, and its left
        // button submits it.
        tapPopup(R.id.pop_tv_left);
        typePopup("pw123456");
        tapPopup(R.id.pop_tv_left);
        Activity login = Run.next(10);
        System.out.println(Screen.text(login));

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("CustomFlutterActivity", login.getClass().getSimpleName());
        // The app returns to the Flutter login page, whose screen text includes the page name
        // WALogin.
        assertTrue(Screen.text(login).contains("WALogin"));
        // Cancelling clears the local current user and also removes the record from the backend.
        assertNull(AccountBiz.queryCurrentUser());
        assertNull(userById(Run.account.get("userId").getAsLong()));
    }

    /** A wrong login password doesn't cancel the account. */
    @Test
    public void cancellingWithAWrongPasswordIsRefused() {
        Activity cancel = toCancelAgreement(accountSettings());
        tap(cancel, R.id.account_tv_next);
        tapPopup(R.id.pop_tv_left);
        typePopup("wrong123");
        tapPopup(R.id.pop_tv_left);
        Run.idle(1500);

        // A wrong password leaves both the local user and the backend record in place.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(AccountBiz.queryCurrentUser());
        assertNotNull(userById(Run.account.get("userId").getAsLong()));
    }

    // ---- helpers: the way a user reaches a screen and acts on it

    /** The launcher, the privacy terms agreed, at the (Flutter) login page, as StartTest does. */
    private static Activity loginPage() {
        // Run.launcher returns the splash screen, where agreeing to the privacy terms moves on.
        Activity splash = Run.launcher();
        splash.findViewById(R.id.pop_tv_agree).performClick();
        return Run.next(10);
    }

    /** Home › Mine › account: the account settings of the signed-in user. */
    private static Activity accountSettings() {
        Activity home = Run.home();
        // The Mine tab has to be shown and given time to settle before its account row can be
        // tapped.
        home.findViewById(R.id.home_bottom_user_view).performClick();
        Run.idle(600);
        tap(home, R.id.home_user_account_layout);
        Activity config = Run.next(5);
        Run.idle(1000);
        System.out.println(Screen.text(config));
        assertEquals("AssistantAccountConfigActivity", config.getClass().getSimpleName());
        return config;
    }

    /** Account settings › privacy settings › cancel account, the first warning passed: the agreement. */
    private static Activity toCancelAgreement(Activity config) {
        tap(config, R.id.account_config_ll_privacyConfig);
        Activity privacy = Run.next(5);
        tap(privacy, R.id.privacy_rel_cancelAccount);
        // The left button of the first warning popup goes on to the agreement page.
        tapPopup(R.id.pop_tv_left);
        Activity cancel = Run.next(5);
        Run.idle(1000);
        System.out.println(Screen.text(cancel));
        assertEquals("AccountCancelActivity", cancel.getClass().getSimpleName());
        return cancel;
    }

    /**
     * Fills the password field of the newest dialog, so the password dialog must already be open.
     */
    private static void typePopup(String s) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pop_et_pwd)).setText(s);
    }

    /** The view on the screen that shows the given text, its lists laid out as the user sees them. */
    private static View viewShowing(Activity a, String text) {
        // Measuring and laying out the whole window at 1080x1920 makes lists bind their rows, so
        // text inside a RecyclerView can be found and isShown holds for it.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text + " in " + Screen.text(a));
        return v;
    }

    private static View find(View v, String text) {
        // A depth-first search that returns the first shown TextView whose text equals the string
        // exactly, or null when none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static Map<String, String> stringMap(String... kv) {
        Map<String, String> m = new HashMap<>();
        // kv alternates keys and values and must have an even length. For example, ("a", "1", "b",
        // "2") gives {a=1, b=2}.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static JsonObject userById(long id) {
        // Scans the whole user dump on each call. It returns null when no record has that id,
        // which tests use to check that a user was deleted.
        for (JsonElement u : Run.backend("GET", "/__stub/dump?resource=user", null).getAsJsonObject().getAsJsonArray("user")) {
            if (u.getAsJsonObject().get("userId").getAsLong() == id) return u.getAsJsonObject();
        }
        return null;
    }

    /** The country list the CDN serves: hot entries under a Chinese heading, then by initial. */
    private static final String COUNTRIES = "{\"code\":200,\"data\":[{\"initial\":\"热门\",\"countryList\":[{\"name\":\"中国\",\"nameEnglish\":\"China\",\"nameX\":\"中國\",\"prefix\":\"+86\"}]},"
            + "{\"initial\":\"X\",\"countryList\":[{\"name\":\"新加坡\",\"nameEnglish\":\"Singapore\",\"nameX\":\"新加坡\",\"prefix\":\"+65\"},"
            + "{\"name\":\"新西兰\",\"nameEnglish\":\"New Zealand\",\"nameX\":\"紐西蘭\",\"prefix\":\"+64\"}]}]}";

    private static String text(int id) {
        // Reads the string resource from the test application, so assertions follow the app's own
        // texts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Keys are cast to String and values kept as objects, so strings and nested maps can both
        // be passed, as in loc_phone_unregister.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A Flutter page's event arguments: its name and the given pairs. */
    private static Map<String, Object> page(Object... kv) {
        // page is put after the pairs, so a pair named page would be replaced by WALogin.
        Map<String, Object> m = map(kv);
        m.put("page", "WALogin");
        return m;
    }

    private static int login(String phone, String password) {
        // Attempts a password login at the backend and returns the code field of the response. The
        // tests expect 200 when the password is accepted and 400 when it is not.
        return Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject().get("code").getAsInt();
    }

    private static JsonObject lastUser() {
        // Takes the last record of the user dump, the newest one. An empty dump makes the index -1
        // and the call throws.
        JsonArray users = Run.backend("GET", "/__stub/dump?resource=user", null).getAsJsonObject().getAsJsonArray("user");
        return users.get(users.size() - 1).getAsJsonObject();
    }
}
