package net.renleria.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app on this device, as a test plays it (an outside app): put in place with the
 * certificate the WeChat SDK checks; it takes the request the app's SDK sent it and answers through
 * the SDK's channel to the app's entry activity, which opens.
 */
final class WeChatApp {

    /** The screen WeChat names in its package's meta-data for the pay requests of other apps. */
    private static final String PAY_ENTRY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";

    private WeChatApp() {
    }

    /** Puts a WeChat app on the device: its package, signed with the certificate the SDK checks. */
    static void installWeChat() throws Exception {
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** What WeChat does with the app's sign-in request: the user agrees, and the code goes back to the app. */
    static void weChatAgrees(String code) {
        Intent request = request();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = new SendAuth.Req(request.getExtras()).state;
        answer(resp, "WXEntryActivity");
    }

    /**
     * What WeChat does with the app's pay request: the user pays (BaseResp.ErrCode.ERR_OK) or backs
     * out (ERR_USER_CANCEL), and the result goes back to the app's pay entry. Returns the request
     * as WeChat read it.
     */
    static PayReq weChatPays(int errCode) {
        Intent request = request();
        assertEquals(PAY_ENTRY, request.getComponent().getClassName());
        PayReq req = new PayReq();
        req.fromBundle(request.getExtras());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        answer(resp, "WXPayEntryActivity");
        return req;
    }

    /** The request the app's SDK sent to WeChat (the next screen started). */
    private static Intent request() {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        return request;
    }

    /** WeChat's answer, sent to the app's wxapi entry activity of the given name, which opens. */
    private static void answer(BaseResp resp, String entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi." + entry;
        args.content = "weixin://sendresp";
        args.bundle = b;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        Activity opened = Run.next(5);
        assertEquals(entry, opened.getClass().getSimpleName());
    }
}
