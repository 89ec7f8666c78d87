package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.renleria.biz.AccountBiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Start, login and account jobs (J01-J20): each reached the way a user reaches it, from the
 * launcher and the login page, or from the home screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AccountJobsTest {

    // ---- J04 register a new account (login page event loc_phone_unregister)

    @Test
    public void j04RegisterNewAccount() throws Exception {
        loginPage();
        Run.flutterEvent("loc_phone_unregister", page("data", map("phone", "13800000041")));
        Activity register = Run.next(5);
        System.out.println(Screen.text(register));
        assertEquals("RegisterActivity", register.getClass().getSimpleName());

        type(register, R.id.register_et_pwd, "abc123456");
        tap(register, R.id.mRelCheck);
        tap(register, R.id.register_tv_register);
        // registering binds a WeChat account: refused until one is bound
        assertEquals(text(R.string.hint_bind_wx_is_success), ShadowToast.getTextOfLatestToast());

        installWeChat();
        tap(register, R.id.register_tv_bindWeChat);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(register);
        weChatAgrees("wx-new-41");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(register);
        Run.idle(800);
        tap(register, R.id.register_tv_register);
        Activity comps = Run.next(10);
        assertEquals("ChooseCompActivity", comps.getClass().getSimpleName());
        assertEquals("wx-new-41", lastUser().get("unionId").getAsString());
        assertNotNull(AccountBiz.queryCurrentUser());
    }

    // ---- J06 reset a forgotten password (login page event open_reset_password_page)

    @Test
    public void j06ResetForgottenPassword() {
        Run.backend("POST", "/__stub/users", "{\"phone\":\"13800000061\",\"password\":\"old12345\"}");
        loginPage();
        Run.flutterEvent("open_reset_password_page", page());
        Activity reset = Run.next(5);
        System.out.println(Screen.text(reset));
        assertEquals("RetrievePwActivity", reset.getClass().getSimpleName());

        type(reset, R.id.et_phonenum, "13800000061");
        tap(reset, R.id.get_sms);
        Run.idle(1500);
        type(reset, R.id.et_smscode, sms("13800000061"));
        type(reset, R.id.new_pw, "new123456");
        tap(reset, R.id.btn_next);
        Run.idle(1500);
        assertTrue(reset.isFinishing());
        // the new password signs in, the old one no longer does
        assertEquals(200, login("13800000061", "new123456"));
        assertEquals(400, login("13800000061", "old12345"));
    }

    // ---- helpers: the way a user reaches a screen and acts on it

    /** The launcher, the privacy terms agreed, at the (Flutter) login page, as StartTest does. */
    private static Activity loginPage() {
        Activity splash = Run.launcher();
        splash.findViewById(R.id.pop_tv_agree).performClick();
        return Run.next(10);
    }

    private static void tap(Activity a, int id) {
        try {
            Thread.sleep(1000); // the screens drop a second tap within a second
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        a.findViewById(id).performClick();
        Run.idle(300);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A Flutter page's event arguments: its name and the given pairs. */
    private static Map<String, Object> page(Object... kv) {
        Map<String, Object> m = map(kv);
        m.put("page", "WALogin");
        return m;
    }

    /** The SMS code the stand-in sent to the phone. */
    private static String sms(String phone) {
        return Run.backend("GET", "/__stub/sms?phone=" + phone, null).getAsJsonObject().get("code").getAsString();
    }

    private static int login(String phone, String password) {
        return Run.backend("POST", "/acapi/login/byphone", "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject().get("code").getAsInt();
    }

    private static JsonObject lastUser() {
        JsonArray users = Run.backend("GET", "/__stub/dump?resource=user", null).getAsJsonObject().getAsJsonArray("user");
        return users.get(users.size() - 1).getAsJsonObject();
    }

    // ---- WeChat on this device, as a test puts it in place

    /** Puts a WeChat app on the device: its package, signed with the certificate the SDK checks. */
    private static void installWeChat() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** What WeChat does with the app's sign-in request: the user agrees, and the code goes back to the app. */
    private static void weChatAgrees(String code) {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = new SendAuth.Req(request.getExtras()).state;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        Activity entry = Run.next(5);
        assertEquals("WXEntryActivity", entry.getClass().getSimpleName());
    }
}
