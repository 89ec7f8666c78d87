/*
 * Serves as the bridge that page script calls with JSON strings. Each exposed method logs its
 * input, parses it, and moves to the UI thread through activity.runOnUiThread before acting.
 * Selection and link requests are decoded by Gson into the nested beans and passed to the
 * callback, and closing also goes to the callback. Login requests are answered by evaluating
 * window.appHandlerCallback[name](json) in the WebView, except that login with no current account
 * stores its raw request in jsContent instead. Parse failures are caught and printed, so the page
 * gets no reply.
 */
package net.renleria.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.Serializable;

import net.renleria.biz.AccountBiz;
import net.renleria.framework.utils.KLog;
import net.renleria.util.EncryptUtil;
import net.renleria.network.Account;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;

import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class WebFilterBrowserJSInterface {

    public static final String JS_INTERFACE_NAME = "JSInterface";
    private Activity activity;
    private WebView webView;
    // Raw JSON of a login request that arrived with no current account; it can also be written
    // through setJSContent and read back with getJSContent.
    private String jsContent;
    // May be null; each notify method and closeBrowser check it before use.
    private WebFilterBrowserJSCallback callback;


    public WebFilterBrowserJSInterface(Activity activity, WebView webView, WebFilterBrowserJSCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * 从身份证号获取生日
     */
    private String getCardBirthday() {
        String birthdayStr = "";
        // Returns empty when there is no card number or when the stored value contains an
        // asterisk, which is not decoded; only an unmasked value goes through EncryptUtil.decode
        // and then to the birthday parser.
        if (StringUtil.isEmpty(AccountBiz.queryCurrentAccountCardNum())) {
            birthdayStr = "";
        } else {
            String cardNum = AccountBiz.queryCurrentAccountCardNum();
            if (!cardNum.contains("*")) {
                String numStr = EncryptUtil.decode(AccountBiz.queryCurrentAccountCardNum());
                birthdayStr = TimeUtil.getBirthdayForIdCardStr(numStr);
            }
        }
        return birthdayStr;
    }


    /**
     * 关闭当前activity
     */
    private void closeBrowser() {
        if (callback != null) {
            callback.close();
        }
    }


    /**
     * 获取登录信息
     *
     * @param callback
     */
    private void callLoginInfoCallback(String callback) {
        try {
            JSONObject loginInfoObj = new JSONObject();
            // With an account, the reply carries token, userId, idNumber, birthday and status
            // success; without one, token and userId are empty strings, idNumber and birthday are
            // absent, and status is error.
            if (AccountBiz.checkIfExistCurrentAccount()) {
                loginInfoObj.put("token", Account.token());
                loginInfoObj.put("userId", Account.uid());
                loginInfoObj.put("idNumber", AccountBiz.queryCurrentAccountCardNum());
                loginInfoObj.put("birthday", getCardBirthday());
                loginInfoObj.put("status", "success");
            } else {
                loginInfoObj.put("token", "");
                loginInfoObj.put("userId", "");
                loginInfoObj.put("status", "error");
            }
            String jsonStr = loginInfoObj.toString();
            if (webView != null) {
                String loadUrlStr = buildCallbackScript(callback, jsonStr);
                // WebView calls must run on the UI thread, which is why every caller reaches this
                // through runOnUiThread; the script's result is ignored.
                webView.evaluateJavascript(loadUrlStr, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String buildCallbackScript(String callback, String jsonStr) {
        // Both parts pass through JSONObject.quote, so the callback name becomes a quoted string
        // key and the JSON is handed over as a string, not an object; the page must parse it. For
        // the name cb and the payload {"status":"error"} the script is
        // javascript:window.appHandlerCallback["cb"]("{\"status\":\"error\"}").
        return "javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](" + JSONObject.quote(jsonStr) + ")";
    }

    /**
     * 调用登录的回调
     *
     * @param callback
     */
    private void callLoginCallback(String callback) {
        try {
            JSONObject loginInfoObj = new JSONObject();
            // Unlike callLoginInfoCallback, this makes no account check; login only reaches it
            // after its own check.
            loginInfoObj.put("token", Account.token());
            loginInfoObj.put("userId", Account.uid());
            loginInfoObj.put("status", "success");
            String jsonStr = loginInfoObj.toString();
            if (webView != null) {
                String loadUrlStr = buildCallbackScript(callback, jsonStr);
                webView.evaluateJavascript(loadUrlStr, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 轮播选择项目后的回调
     *
     * @param bean
     */
    private void notifySelectLeagueConfirm(SelectConfirmBean bean) {
        if (callback != null) {
            callback.onSelectLeagueConfirm(bean.getLeagueId(), bean.getLeagueSeasonId());
        }
    }


    /**
     * 其他项目选择的回调
     *
     * @param selectOtherProjectInfoConfirm
     */
    private void notifySelectOtherProjectInfoConfirm(SelectOtherProjectInfoConfirm selectOtherProjectInfoConfirm) {
        if (callback != null) {
            callback.onSelectOtherProjectInfoConfirm(selectOtherProjectInfoConfirm);
        }
    }


    /**
     * webview跳转到微信的回调
     *
     * @param bean
     */
    private void notifyServerHref(HrefBean bean) {
        if (callback != null) {
            callback.toServer(bean.getHref());
        }
    }


    /**
     * 关闭webview
     *
     * @param value
     */
    @JavascriptInterface
    public void closeWebview(String value) {

        KLog.d("zzz", "closeWebview:" + value);
        // Methods marked @JavascriptInterface are invoked on a WebView background thread, so the
        // work is posted to the UI thread.
        activity.runOnUiThread(() -> closeBrowser());
    }


    public String getJSContent() {
        return jsContent;
    }

    /**
     * 登录相关的信息
     *
     * @param value
     */
    @JavascriptInterface
    public void getLoginInfo(String value) {

        KLog.d("zzz", "getLoginInfo:" + value);
        try {
            JSONObject jsonObject = new JSONObject(value);
            // The local callback is the page's function name and shadows the callback field; if
            // the key is missing, getString throws, the exception is printed and no reply is sent.
            String callback = jsonObject.getString("callback");
            activity.runOnUiThread(() -> callLoginInfoCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 登录
     *
     * @param value
     */

    @JavascriptInterface
    public void login(String value) {

        KLog.d("zzz", "login:" + value);
        // Null or empty input is ignored.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // When this returns true the request is not answered: the raw value is stored in jsContent
        // and the page gets no callback from this call.
        if (AccountBiz.checkIfExistCurrentAccountToLogin(activity)) {
            KLog.d("zzz", "未登录");
            jsContent = value;
            return;
        }

        Log.d("zzz", "login:" + value);
        try {
            JSONObject jsonObject = new JSONObject(value);
            String callback = jsonObject.getString("callback");
            activity.runOnUiThread(() -> callLoginCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 轮播选择项目后的回调
     *
     * @param value
     */
    @JavascriptInterface
    public void onSelectLeagueConfirm(String value) {
        KLog.d("zzz", "onSelectLeagueConfirm=" + value);
        try {
            JSONObject jsonObject = new JSONObject(value);
            // Input is expected as {"params": ...}; the params value is read as text and then
            // parsed a second time by Gson.
            String params = jsonObject.getString("params");
            Gson gson = new Gson();
            SelectConfirmBean selectConfirmMsgBean = gson.fromJson(params, SelectConfirmBean.class);
            // A null result from Gson skips the callback; long fields missing from the JSON stay
            // 0.
            if (selectConfirmMsgBean != null) {
                activity.runOnUiThread(() -> notifySelectLeagueConfirm(selectConfirmMsgBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 其他项目选择的回调
     *
     * @param value
     */
    @JavascriptInterface
    public void onSelectOtherProjectInfoConfirm(String value) {
        KLog.d("zzz", "onSelectOtherProjectInfoConfirm=" + value);
        try {
            JSONObject jsonObject = new JSONObject(value);
            String params = jsonObject.getString("params");
            Gson gson = new Gson();
            SelectOtherProjectInfoConfirm selectConfirmMsgBean = gson.fromJson(params, SelectOtherProjectInfoConfirm.class);
            if (selectConfirmMsgBean != null) {
                activity.runOnUiThread(() -> notifySelectOtherProjectInfoConfirm(selectConfirmMsgBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param jsContent
     */
    public void setJSContent(String jsContent) {
        this.jsContent = jsContent;
    }

    /**
     * webview跳转到微信的回调
     *
     * @param value
     */

    @JavascriptInterface
    public void toWechatCustomer(String value) {
        KLog.d("zzz", "toWechatCustomer:" + value);
        try {
            JSONObject jsonObject = new JSONObject(value);
            String params = jsonObject.getString("params");
            Gson gson = new Gson();
            HrefBean selectConfirmMsgBean = gson.fromJson(params, HrefBean.class);
            // A missing or empty href is dropped without notifying the callback.
            if (selectConfirmMsgBean != null && StringUtil.isNotEmpty(selectConfirmMsgBean.getHref())) {
                activity.runOnUiThread(() -> notifyServerHref(selectConfirmMsgBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Gson target for a league selection; the fields are primitives, so absent keys read as 0.
    public static class SelectConfirmBean implements Serializable {
        public long leagueId;
        public long leagueSeasonId;

        public SelectConfirmBean() {
        }

        public long getLeagueId() {
            return leagueId;
        }

        public long getLeagueSeasonId() {
            return leagueSeasonId;
        }

        public void setLeagueId(long leagueId) {
            this.leagueId = leagueId;
        }

        public void setLeagueSeasonId(long leagueSeasonId) {
            this.leagueSeasonId = leagueSeasonId;
        }
    }

    public static class HrefBean implements Serializable {
        public String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    // Gson target for an other-project selection. The boxed fields stay null when absent, and
    // every getter except getCompId maps null to 0. For {"compId":5}, getCompId returns 5 and
    // getCompStageId returns 0; with no compId, getCompId returns null.
    public static class SelectOtherProjectInfoConfirm implements Serializable {
        public Integer projectTypeId;
        public Long compId;
        public Long compStageId;
        public Long compGroupId;
        public Long compSeasonId;
        public Long compAreaId;
        public Long compAreaGroupId;



        public void setCompAreaId(Long compAreaId) {
            this.compAreaId = compAreaId;
        }

        // 默认0

        public Long getCompAreaGroupId() {
            // The conditional unboxes to long and reboxes, so a null field yields 0L rather than a
            // NullPointerException.
            return compAreaGroupId != null ? compAreaGroupId : 0;
        }

        public Long getCompAreaId() {
            return compAreaId != null ? compAreaId : 0;
        }


        // 默认0
        public Long getCompGroupId() {
            return compGroupId != null ? compGroupId : 0;
        }

        public void setCompAreaGroupId(Long compAreaGroupId) {
            this.compAreaGroupId = compAreaGroupId;
        }

        public Long getCompId() {
            return compId;
        }

        // 默认0
        public Long getCompSeasonId() {
            return compSeasonId != null ? compSeasonId : 0;
        }

        public Long getCompStageId() {
            return compStageId != null ? compStageId : 0;
        }

        public Integer getProjectTypeId() {
            return projectTypeId != null ? projectTypeId : 0;
        }

        public void setCompGroupId(Long compGroupId) {
            this.compGroupId = compGroupId;
        }

        public void setCompId(Long compId) {
            this.compId = compId;
        }

        public void setCompSeasonId(Long compSeasonId) {
            this.compSeasonId = compSeasonId;
        }

        public void setCompStageId(Long compStageId) {
            this.compStageId = compStageId;
        }

        public void setProjectTypeId(Integer projectTypeId) {
            this.projectTypeId = projectTypeId;
        }
    }


}
