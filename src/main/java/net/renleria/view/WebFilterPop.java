/*
 * Shows a full-height bottom popup whose WebView loads a league-selection page for one competition
 * and routes page events back through a JavaScript bridge. Page callbacks for closing, league
 * confirmation, other-project confirmation and server jumps arrive here. The two confirmation
 * callbacks first dismiss the popup, then hand the result to abstract hooks that subclasses
 * implement. Links on the page's own host stay inside the WebView, and every other link is handed
 * to the system. When the source is "staging", the page URL carries no token or timestamp, and
 * closing is delayed.
 */
package net.renleria.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import net.renleria.assistant.R;
import net.renleria.browser.WebFilterBrowserJSCallback;
import net.renleria.browser.WebFilterBrowserJSInterface;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.Account;
import net.renleria.util.EncryptUtil;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;

public abstract class WebFilterPop extends BottomPopupView implements WebFilterBrowserJSCallback {

    private WebView webView;

    private Context context;
    private Activity activity;
    private long compId;
    private String from;


    public WebFilterPop(@NonNull @NotNull Context context, Activity activity, long compId, String fromStr) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.compId = compId;
        this.from = fromStr;
    }


    @Override
    public void close() {
        KLog.e("zzz", "close回调，关闭弹框");

        if (TextUtils.equals(from, "staging")) {

            // The staging source delays the dismissal by 500 instead of closing at once.
            delayDismiss(500);
        } else {
            dismiss();
        }

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_web_filter;
    }


    @Override
    public int getMaxHeight() {
        // Returning the whole screen height lets the page grow to full screen rather than being
        // capped.
        return XPopupUtils.getScreenHeight(context);
    }


    @Override
    public void onSelectLeagueConfirm(long leagueId, long leagueSeasonId) {
        KLog.e("zzz", "onSelectLeagueConfirm, leagueId=" + leagueId + ", leagueSeasonId=" + leagueSeasonId);
        // dismissWith runs the runnable only after the popup has finished dismissing, so the
        // subclass hook never sees a still-open popup.
        dismissWith(() -> confirmLeagueSelection(leagueId, leagueSeasonId));
    }


    @Override
    public void onSelectOtherProjectInfoConfirm(WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm otherProjectInfoConfirm) {
        dismissWith(() -> confirmOtherProjectInfo(otherProjectInfoConfirm));
    }


    private void confirmLeagueSelection(long leagueId, long leagueSeasonId) {
        onSelectConfirm(leagueId, leagueSeasonId);
    }

    private void confirmOtherProjectInfo(WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm otherProjectInfoConfirm) {
        onSelectOtherProjectInfo(otherProjectInfoConfirm);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        webView = findViewById(R.id.webView);
        // A color of 0 is fully transparent, so the page's own background shows through.
        webView.setBackgroundColor(0);
        setupWebView();


        String targetUrl;
        // Example with compId 42: staging loads SELECT_LEAGUE_URL + "42"; otherwise it loads
        // SELECT_LEAGUE_URL + "42&tk=<encoded token>&t=<current millis>", and the timestamp makes
        // each URL distinct.
        if (TextUtils.equals(from, "staging")) {

            targetUrl = Constants.SELECT_LEAGUE_URL + compId;
        } else {

            targetUrl = Constants.SELECT_LEAGUE_URL + compId + "&tk=" + EncryptUtil.encode(Account.token()) + "&t=" + System.currentTimeMillis();
        }
        webView.loadUrl(targetUrl);
    }

    private void setupWebView() {
        // The page must call the bridge under the name "JSInterface"; the bridge reports back to
        // this popup through the callback interface.
        WebFilterBrowserJSInterface wfbjsi = new WebFilterBrowserJSInterface(activity, webView, this);
        webView.addJavascriptInterface(wfbjsi, "JSInterface");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 禁用内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 不保存表单数据
        webSettings.setSaveFormData(false);
        // 自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);


        String userAgent = webView.getSettings().getUserAgentString();
        // The suffix is appended with no separator, so it joins directly onto the last token of
        // the default agent string.
        webSettings.setUserAgentString(userAgent + "renleria_assistant");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, so such pages never
                // display.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads return true, so the WebView never navigates by itself and
                // handleNavigation decides every case; an empty URL is swallowed with no
                // navigation.
                if (request != null && StringUtil.isNotEmpty(request.getUrl().toString())) {
                    handleNavigation(view, request.getUrl().toString());
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtil.isNotEmpty(url)) {
                    handleNavigation(view, url);
                }
                return true;
            }

        });
    }

    /**
     * Same-host URLs are reloaded inside the popup; anything else is offered to an external app,
     * and if no app can open it the click only logs.
     */
    private void handleNavigation(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (isLeaguePageHost(uri)) {
            view.loadUrl(url);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            KLog.e("zzz", "no activity for url: " + url);
        }
    }

    /**
     * Only http or https URLs whose host equals the configured page's host, ignoring case, count;
     * a mailto: link or a subdomain of that host returns false.
     */
    private boolean isLeaguePageHost(Uri uri) {
        String scheme = uri.getScheme();
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return false;
        }
        String baseHost = Uri.parse(Constants.SELECT_LEAGUE_URL).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
    }

    @Override
    public void toServer(String effectUrl) {
        // WeChat registration must happen before the jump call, which relies on it.
        ThirdLoginManager.getInstance().registerWx(context);
        ThirdLoginManager.getInstance().toJumpWeChatServer(effectUrl);
    }


    // 点击确定回调
    public abstract void onSelectConfirm(long leagueId, long leagueSeasonId);


    /**
     * Called after dismissal, with the other-project result passed unchanged from the bridge.
     */
    public abstract void onSelectOtherProjectInfo(WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm otherProjectInfoConfirm);


}
