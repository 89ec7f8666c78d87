/*
 * Connects JavaScript in a WebView to the app. Most @JavascriptInterface methods parse the page's
 * JSON string, usually reading a "callback" name and a nested "params" string, and then pass the
 * work to the Activity's UI thread. The private helpers there build a small JSON result and call
 * window.appHandlerCallback[name] in the page through evaluateJavascript, so the page gets the
 * outcome under the name it supplied. Login data is filled in only when isOwnPage matches the
 * current URL against the Constants base URLs. jsContent keeps a raw payload from closeWebview, or
 * from login when the account check returns true.
 */
package net.renleria.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.util.EncryptUtil;
import net.renleria.manager.LoginManager;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.network.Account;
import net.renleria.util.CollectionUtil;
import net.renleria.util.LogoUrls;
import net.renleria.util.StringUtil;
import net.renleria.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lint suppressions cover enabling JavaScript and registering this object as a JavaScript
 * interface.
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class BrowserJSInterface {

    public static final String TAG = "JSInterface";

    // Used to post work to the UI thread, as the Glide and share context, and for logout; every
    // bridge method that calls runOnUiThread needs it non-null.
    private Activity activity;

    // Supplies the current URL for isOwnPage and receives every evaluateJavascript reply; each
    // sender checks it for null before use.
    private WebView webView;

    // Host hooks for closing the page, the nav button and the message count; the bridge methods
    // check it for null before scheduling updateNavBtn or refreshMessages.
    private BrowserJSCallback jsCallback;

    // Raw JSON payload kept by closeWebview, or by login when the account check returns true;
    // readable through getJSContent and replaceable through setJSContent.
    private String jsContent;

    // Only stores references; nothing is parsed or registered here.
    public BrowserJSInterface(Activity activity, WebView webView, BrowserJSCallback callback) {
        this.activity = activity;
        this.webView = webView;
        this.jsCallback = callback;
    }

    /**
     * 获取生日
     *
     * @return
     */
    private String getBirthday() {
        // Returns empty when no card number is stored, so the birthday key is still present in the
        // reply but blank.
        if (StringUtil.isEmpty(AccountBiz.queryCurrentAccountCardNum()))
            return "";
        // A value that contains '*' is not decoded and gives no birthday.
        if (AccountBiz.queryCurrentAccountCardNum().contains("*"))
            return "";
        // Otherwise the stored value goes through EncryptUtil.decode before TimeUtil derives the
        // birthday string from it.
        return TimeUtil.getBirthdayForIdCardStr(EncryptUtil.decode(AccountBiz.queryCurrentAccountCardNum()));
    }

    /**
     * 当前页面是否为应用自己的站点（Constants 中各 base URL 的 scheme、host 与端口）；只有这些页面可取得登录信息
     */
    private boolean isOwnPage() {
        // A null WebView or URL becomes an empty Uri whose scheme and host are null, so no base
        // can match and the result is false.
        Uri page = Uri.parse(null == webView || null == webView.getUrl() ? "" : webView.getUrl());
        // The four bases are tried in order, and the first match returns true.
        for (String base : new String[]{Constants.API_BASE_URL, Constants.H5_BASE_URL, Constants.AS_BASE_URL, Constants.AGREEMENT_BASE_URL}) {
            Uri own = Uri.parse(base);
            if (own.getScheme().equalsIgnoreCase(page.getScheme()) && own.getHost().equalsIgnoreCase(page.getHost()) && own.getPort() == page.getPort())
                return true;
        }
        return false;
    }

    // Sends {"status":"success"} to the named page callback. JSONObject.quote turns the name into
    // a quoted JS string used as the property key, and the JSON goes inside a backtick template
    // literal.
    private void callbackSuccess(String callback) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("status", "success");
            String result = obj.toString();
            if (null != webView) {
                webView.evaluateJavascript("javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](`" + result + "`)", null);
            }
        } catch (Exception e) {
            // Any failure is only printed, and the page then gets no callback.
            e.printStackTrace();
        }
    }

    // Replies to getLoginInfo. On an own page with a current account, it sends token, userId, the
    // stored card number as idNumber, the birthday and status success. Otherwise it sends a blank
    // token and userId with status error, and no idNumber or birthday keys.
    private void sendLoginInfo(String callback) {
        try {
            JSONObject obj = new JSONObject();
            // Both checks must pass; a logged-in user on a foreign host still gets the error form.
            if (isOwnPage() && AccountBiz.checkIfExistCurrentAccount()) {
                obj.put("token", Account.token());
                obj.put("userId", Account.uid());
                obj.put("idNumber", AccountBiz.queryCurrentAccountCardNum());
                obj.put("birthday", getBirthday());
                obj.put("status", "success");
            } else {
                obj.put("token", "");
                obj.put("userId", "");
                obj.put("status", "error");
            }
            String result = obj.toString();
            if (null != webView) {
                String url = "javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](`" + result + "`)";
                webView.evaluateJavascript(url, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Replies to login when no login screen was needed. Unlike sendLoginInfo, it checks only the
    // page origin, not for a current account, and never sends idNumber or birthday.
    private void sendLoginSuccess(String callback) {
        try {
            JSONObject obj = new JSONObject();
            // Computed once so that all three fields come from the same check.
            boolean ownPage = isOwnPage();
            obj.put("token", ownPage ? Account.token() : "");
            obj.put("userId", ownPage ? Account.uid() : "");
            obj.put("status", ownPage ? "success" : "error");
            String result = obj.toString();
            if (null != webView) {
                webView.evaluateJavascript("javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](`" + result + "`)", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reports status cancel with a blank token and userId. It is reached only through loginCancel,
    // which has no @JavascriptInterface annotation, so only Java code can trigger it.
    private void sendLoginCancel(String callback) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("token", "");
            obj.put("userId", "");
            obj.put("status", "cancel");
            String result = obj.toString();
            if (null != webView) {
                webView.evaluateJavascript("javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](`" + result + "`)", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The page is told success before LoginManager.loginOut runs. If building the JSON throws, the
    // logout is skipped as well.
    private void logoutWithCallback(String callback) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("status", "success");
            String result = obj.toString();
            if (null != webView) {
                webView.evaluateJavascript("javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](`" + result + "`)", null);
            }
            LoginManager.getInstance().loginOut(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Runs on the UI thread, scheduled by navigationBarBtn.
    private void updateNavBtn(String btnImg) {
        jsCallback.updateAddBtn(btnImg);
    }

    // Runs on the UI thread, scheduled by refreshPage.
    private void refreshMessages() {
        jsCallback.refreshMessageCount();
    }

    /**
     * 分享并回调网页
     *
     * @param bean
     * @param callback
     */
    private void shareWithCallback(ShareBean bean, String callback) {
        try {
            // showShare loads the logo asynchronously, so the success status below goes out before
            // the share window opens and does not mean the user shared.
            showShare(bean.getExtraParams(), bean.getLogo(), bean.getLink(), bean.getTitle(), bean.getDesc(), bean.getExtraBtnList());
            JSONObject obj = new JSONObject();
            obj.put("status", "success");
            String result = obj.toString();
            if (null != webView) {
                webView.evaluateJavascript("javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](`" + result + "`)", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Loads the logo as a bitmap with memory and disk caching turned off, then configures
    // ShareManager and ShareContentManager and opens the share window. A failed load falls back to
    // the bundled circle logo, so the window opens either way.
    private void showShare(ShareExtraParams extraParams, String logo, String link, String title, String desc, List<String> extraBtnList) {
        // A single-element array lets the anonymous target write the window type: 0 by default, 1
        // for the team invite case.
        final int[] type = {0};
        Glide.with(activity)
                .load(LogoUrls.handleImageUrl(logo))
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.icon_logo_circle)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        UMImage temp = new UMImage(activity, resource);
                        ShareManager.getInstance().initShare(activity, temp, temp);
                        // Only the first entry of extraBtnList is checked, and a null or empty
                        // list keeps type 0. For example, ["inviteQrCode","x"] gives type 1, with
                        // the team name taken from extraParams or left empty.
                        if (!CollectionUtil.isEmpty(extraBtnList) && extraBtnList.get(0).equals("inviteQrCode")) {
                            type[0] = 1;
                            ShareManager.getInstance().setShareType("teamApply");
                            ShareManager.getInstance().setTeamLink(link);
                            ShareManager.getInstance().setTeamLogo(LogoUrls.handleImageUrl(logo));
                            ShareManager.getInstance().setTeamName(extraParams != null && extraParams.getTeamName() != null ? extraParams.getTeamName() : "");
                        }
                        // The title, link and desc are set after the optional team setup and
                        // before the window is shown.
                        ShareContentManager.getInstance().setH5ShareInfo(title, link, desc);
                        ShareManager.getInstance().showShareWindow(type[0]);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Calls onResourceReady with a decoded resource bitmap and a null
                        // animation, so both paths run the same setup.
                        onResourceReady(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_logo_circle), null);
                    }
                });
    }

    /**
     * 关闭当前页面，返回上一层
     * @param data
     */
    @JavascriptInterface
    public void closeWebview(String data) {
        KLog.d("zzz", "closeWebview finishCurrentPageRefresh:" + data);
        // The raw payload is stored before parsing, so it is kept even when the JSON is invalid.
        jsContent = data;
        try {
            JSONObject params = new JSONObject(data);
            String extraParam = params.optString("params");
            // Writes the params string to a static field on the application; optString gives an
            // empty string when the key is missing.
            RenleriaApplication.defaultValue=extraParam;
            if (null != jsCallback){
                // Unlike the other bridge methods, this calls the host directly on the JavaScript
                // bridge thread, without runOnUiThread.
                jsCallback.finishCurrentPageRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定制分享
     *
     * @param param
     */
    @JavascriptInterface
    public void defineShare(String param) {
        KLog.d("zzz", "defineShare:" + param);
        try {
            JSONObject shareParams = new JSONObject(param);
            // getString throws when callback or params is missing, which ends the method before
            // anything is posted or answered.
            String callback = shareParams.getString("callback");
            String extraParams = shareParams.getString("params");
            // params holds a JSON string, which is parsed a second time into ShareBean.
            ShareBean bean = new Gson().fromJson(extraParams, ShareBean.class);
            // Posts the share settings on the default EventBus. href becomes empty when blank, and
            // show comes from ShareBean.isShow.
            EventBus.getDefault().post(new DefineShareEvent(bean.getLogo(), bean.getLink(),
                    bean.getTitle(), bean.getDesc(),
                    bean.getCallback(), bean.isShow(), bean.getShareBtn(), !TextUtils.isEmpty(bean.getHref()) ? bean.getHref() : ""));
            // Success is reported right after posting, whatever a subscriber does with the event.
            activity.runOnUiThread(() -> callbackSuccess(callback));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定制分享
     *
     */
    public void defineShareCallback(String callback) {
        // Has no @JavascriptInterface annotation. Java code calls it with a callback name to send
        // the same success payload as callbackSuccess.
        try {
            JSONObject obj = new JSONObject();
            obj.put("status", "success");
            String result = obj.toString();
            if (null != webView) {
                webView.evaluateJavascript("javascript:window.appHandlerCallback[" + JSONObject.quote(callback) + "](`" + result + "`)", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Returns the stored payload, or null if none has been stored yet.
    public String getJSContent() {
        return jsContent;
    }

    /**
     * 获取用户登录信息
     *
     * @param param
     */
    @JavascriptInterface
    public void getLoginInfo(String param) {
        KLog.d("zzz", "getLoginInfo:" + param);
        try {
            JSONObject params = new JSONObject(param);
            // If the callback key is missing, getString throws and the page gets no reply.
            String callback = params.getString("callback");
            // The reply is built on the UI thread, where WebView calls such as getUrl and
            // evaluateJavascript are made.
            activity.runOnUiThread(() -> sendLoginInfo(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开登录
     *
     * @param param
     */
    @JavascriptInterface
    public void login(String param) {
        KLog.d("zzz", "login:" + param);
        // A null or empty payload is ignored, with no reply.
        if (TextUtils.isEmpty(param)) return;
        // When this returns true, the payload is saved in jsContent and no reply is sent now.
        // Otherwise the page gets an immediate reply through sendLoginSuccess.
        if (AccountBiz.checkIfExistCurrentAccountToLogin(activity)) {
            KLog.d("zzz", "未登录");
            jsContent = param;

        } else {
            Log.d("zzz", "login:" + param);
            try {
                JSONObject params = new JSONObject(param);
                String callback = params.getString("callback");
                activity.runOnUiThread(() -> sendLoginSuccess(callback));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Takes a JSON payload with a callback key and replies cancel to that callback on the UI
    // thread.
    public void loginCancel(String data) {
        if (TextUtils.isEmpty(data)) return;
        Log.d("zzz", "loginCancel:" + data);
        try {
            JSONObject params = new JSONObject(data);
            String callback = params.getString("callback");
            activity.runOnUiThread(() -> sendLoginCancel(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出
     *
     * @param param
     */
    @JavascriptInterface
    public void logout(String param) {

        KLog.d("zzz", "logout:" + param);
        try {
            JSONObject params = new JSONObject(param);
            String callback = params.getString("callback");
            // The reply and the logout both run on the UI thread, in that order.
            activity.runOnUiThread(() -> logoutWithCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置导航栏按钮
     *
     * @param param
     */
    @JavascriptInterface
    public void navigationBarBtn(String param) {
        KLog.d("zzz", "navigationBarBtn:" + param);
        if (TextUtils.isEmpty(param)) return;
        try {
            JSONObject data = new JSONObject(param);
            // Only the first element of params is used. For example, {"params":["a.png","b.png"]}
            // passes a.png. A missing or empty array, or an empty first string, changes nothing.
            JSONArray params = data.optJSONArray("params");
            if (null == params || params.length() <= 0) return;
            String btnImg = params.getString(0);
            if (StringUtil.isNotEmpty(btnImg)) {
                if (null != jsCallback) {
                    activity.runOnUiThread(() -> updateNavBtn(btnImg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void refreshPage(String data) {
        KLog.d("zzz", "refreshPage:" + data);
        // The payload is not read beyond the emptiness check; any non-empty string triggers
        // refreshMessageCount on the host.
        if (TextUtils.isEmpty(data)) return;
        if (null != jsCallback) {
            activity.runOnUiThread(() -> refreshMessages());
        }

    }

    public void setJSContent(String jsContent) {
        this.jsContent = jsContent;
    }

    /**
     * 分享
     *
     * @param data
     */
    @JavascriptInterface
    public void share(String data) {
        KLog.d("zzz", "share=" + data);
        try {
            JSONObject params = new JSONObject(data);
            String callback = params.getString("callback");
            String extraParams = params.getString("params");
            // Parsing happens on the bridge thread. The bean is then handed to the UI thread,
            // where Glide and the share window are used.
            ShareBean bean = new Gson().fromJson(extraParams, ShareBean.class);
            activity.runOnUiThread(() -> shareWithCallback(bean, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This and the next two bridge methods only log what the page passes, under tag devuser.
    @JavascriptInterface
    public void testTransObejct(Object data) {
        Log.d("devuser", "test trans object 111:" + data);
    }

    @JavascriptInterface
    public void testTransObject(String data) {
        Log.d("devuser", "test trans object 222:" + data);
    }

    @JavascriptInterface
    public void testTransStringII(String data) {
        Log.d("devuser", "test trans string 1:" + data);
    }

    // Gson target for the extraParams object of a share payload. The private constructor keeps
    // other top-level classes from creating it, while Gson fills teamName reflectively.
    public static class ShareExtraParams implements Serializable {
        private String teamName;

        private ShareExtraParams() {
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }

    // Serializable holder of download fields, with public fields and matching accessors.
    public static class DownloadBean implements Serializable {
        public String id;
        public String name;
        public String url;
        public String coverUrl;
        public String type;
        public String consumeType;
        public boolean costDownloadOwnCount;

        public String getConsumeType() {
            return consumeType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public boolean isCostDownloadOwnCount() {
            return costDownloadOwnCount;
        }

        public void setConsumeType(String consumeType) {
            this.consumeType = consumeType;
        }

        public void setCostDownloadOwnCount(boolean costDownloadOwnCount) {
            this.costDownloadOwnCount = costDownloadOwnCount;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    // Gson target for the params string of share and defineShare; JSON keys map to the field
    // names, and absent keys stay null.
    public static class ShareBean implements Serializable {
        public String callback;
        public String logo;
        public String link;
        public String title;
        public String desc;
        public String shareBtn;
        public List<String> extraBtnList;
        public String href;
        public ShareExtraParams extraParams;

        public String getCallback() {
            return callback;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getExtraBtnList() {
            return extraBtnList;
        }

        public ShareExtraParams getExtraParams() {
            return extraParams;
        }

        public String getHref() {
            return href;
        }

        public String getLink() {
            return link;
        }

        public String getLogo() {
            return logo;
        }

        public String getShareBtn() {
            return shareBtn;
        }

        public String getTitle() {
            return title;
        }

        /**
         * True when shareBtn is null, empty or equal to "showShare". Any other value, for example
         * "hide", gives false.
         */
        public boolean isShow(){
            if (TextUtils.isEmpty(shareBtn))
                return true;
            return TextUtils.equals(shareBtn, "showShare");
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtraBtnList(List<String> extraBtnList) {
            this.extraBtnList = extraBtnList;
        }

        public void setExtraParams(ShareExtraParams extraParams) {
            this.extraParams = extraParams;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setShareBtn(String shareBtn) {
            this.shareBtn = shareBtn;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class RefreshPageBean implements Serializable {
        public String type;
        public String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    // Groups a needRefresh flag with a list of type-and-url page entries.
    public static class RefreshBean implements Serializable {
        public boolean needRefresh;
        public List<RefreshPageBean> pages;

        public List<RefreshPageBean> getPages() {
            return pages;
        }

        public boolean isNeedRefresh() {
            return needRefresh;
        }

        public void setNeedRefresh(boolean needRefresh) {
            this.needRefresh = needRefresh;
        }

        public void setPages(List<RefreshPageBean> pages) {
            this.pages = pages;
        }
    }
}
