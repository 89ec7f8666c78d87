/*
 * Exposes one bridge method, getPicVerCode. It parses the page's JSON, decodes its nested params
 * string into VerifyCodeParams with Gson, and passes the result to the host callback on the UI
 * thread. No reply is sent back to the page. jsContent changes only through setJSContent.
 */
package net.renleria.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.Serializable;

import net.renleria.framework.utils.KLog;

import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class VerifyCodeBrowserJSInterface {

    public static final String TAG = "JSInterface";

    private Activity activity;

    private String jsContent;

    private WebView webView;

    private VerifyCodeBrowserJSCallback callback;

    public VerifyCodeBrowserJSInterface(Activity activity, WebView webView, VerifyCodeBrowserJSCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
    }

    // Calls the callback with no null check; getPicVerCode schedules it only when the callback is
    // set.
    private void dispatchVerifyCode(VerifyCodeParams params) {
        callback.verifyCode(params);
    }


    public String getJSContent() {
        return jsContent;
    }

    @JavascriptInterface
    public void getPicVerCode(String data) {
        KLog.d("zzz", "getPicVerCode=" + data);
        try {
            JSONObject params = new JSONObject(data);
            // params must be present as a string. getString throws when it is missing, and the
            // error is only printed.
            String extraParams = params.getString("params");
            // For example, a params string {"action":"a","arguments":{"randstr":"r"}} gives action
            // "a" and randstr "r"; absent keys stay null.
            VerifyCodeParams verifyCodeParams = new Gson().fromJson(extraParams, VerifyCodeParams.class);
            if (callback != null) {
                // The parsed object is built on the bridge thread and delivered on the UI thread.
                activity.runOnUiThread(() -> dispatchVerifyCode(verifyCodeParams));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setJSContent(String jsContent) {
        this.jsContent = jsContent;
    }

    // Gson maps the page's action and arguments keys onto these fields.
    public static class VerifyCodeParams implements Serializable {

        private String action;
        private VerifyCodeArgumentsParams arguments;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public VerifyCodeArgumentsParams getArguments() {
            return arguments;
        }

        public void setArguments(VerifyCodeArgumentsParams arguments) {
            this.arguments = arguments;
        }

        public static class VerifyCodeArgumentsParams implements Serializable {

            private String randstr;
            private String ticket;

            public String getRandstr() {
                return randstr;
            }

            public void setRandstr(String randstr) {
                this.randstr = randstr;
            }

            public String getTicket() {
                return ticket;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }
        }
    }
}
