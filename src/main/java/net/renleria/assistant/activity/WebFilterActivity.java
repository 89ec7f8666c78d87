/*
 * Hosts a full-screen, bottom-anchored WebView page whose script can return a leagueId and
 * leagueSeasonId to the caller. initData sizes the window, reads compId and from, sets up the
 * WebView, and loads the page URL, adding an encoded token and a timestamp unless from is
 * "staging". The page calls back through the JSInterface callback: a confirm returns both ids with
 * RESULT_OK, close finishes (after 500 ms for "staging"), and toServer passes a URL to
 * ThirdLoginManager. Every link click goes through openUrl, which keeps same-host links in the
 * view.
 */
package net.renleria.assistant.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.browser.WebFilterBrowserJSCallback;
import net.renleria.browser.WebFilterBrowserJSInterface;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.Account;
import net.renleria.util.DisplayUtil;
import net.renleria.util.EncryptUtil;
import net.renleria.util.StringUtil;

public class WebFilterActivity extends BaseActivity  {

    @BindView(R.id.mWebView)
    public WebView mWebView;
    /**
     * Main-looper handler for the delayed close; onDestroy drops its callbacks.
     */
    private Handler handler;
    /**
     * Launch extra read in initData; the value "staging" changes both the URL and the close delay.
     */
    private String from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_filter;
    }

    private void initWebView() {
        WebFilterBrowserJSCallback webFilterJSCallback = new WebFilterBrowserJSCallback() {

            //关闭h5页面 赛事筛选
            @Override
            public void close() {
                KLog.e("zzz", "close回调，关闭弹框");
                if (TextUtils.equals(from, "staging")) {//编辑某届赛事
                    // For "staging" the finish is posted 500 ms later; if the activity is
                    // destroyed first, onDestroy removes the pending call.
                    handler.postDelayed(() -> finish(), 500);
                } else {
                    finish();
                }
            }

            @Override
            public void onSelectLeagueConfirm(long leagueId, long leagueSeasonId) {
                KLog.e("zzz", "onSelectLeagueConfirm, leagueId=" + leagueId +", leagueSeasonId=" + leagueSeasonId);
                Intent intent = new Intent();
                intent.putExtra("leagueId", leagueId);
                intent.putExtra("leagueSeasonId", leagueSeasonId);
                // Delivered to the caller's onActivityResult under the requestCode passed to
                // start.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSelectOtherProjectInfoConfirm(WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm confirm) {
                //do nothing
            }

            @Override
            public void toServer(String url) {
                // registerWx is called before the jump that uses the manager.
                ThirdLoginManager.getInstance().registerWx(WebFilterActivity.this);
                ThirdLoginManager.getInstance().toJumpWeChatServer(url);
            }
        };

        WebFilterBrowserJSInterface webFilterBrowserJSInterface =
                new WebFilterBrowserJSInterface(this, mWebView, webFilterJSCallback);
        // Page scripts reach the callback through the global name JSInterface, so this name must
        // match what the page uses.
        mWebView.addJavascriptInterface(webFilterBrowserJSInterface, "JSInterface");

        //设置支持Javacript
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be enabled for the interface above to be callable.
        webSettings.setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);//打开本地缓存提供JS调用
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // The marker is appended to the default agent string with no separator.
        String userAgent = mWebView.getSettings().getUserAgentString() + "renleria_assistant";
        webSettings.setUserAgentString(userAgent);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }


            // Both overloads return true, so the WebView never navigates by itself and openUrl
            // alone decides; the String form serves system versions that still call it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {//手机点击网页时调用
                if (null != request) {
                    if (StringUtil.isNotEmpty(request.getUrl().toString()))
                        openUrl(view, request.getUrl().toString());
                }
                return true;
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtil.isNotEmpty(url))
                    openUrl(view, url);
                return true;
            }
        });
    }

    // Links to the league page's host stay in this view; other links go to an outside app.
    private void openUrl(WebView view, String url) {
        Uri target = Uri.parse(url);
        // Example: an https link on the same host as SELECT_LEAGUE_URL (compared ignoring case)
        // loads in this view, while a tel: link goes to ACTION_VIEW. If that host is null, every
        // link goes out.
        String baseHost = Uri.parse(Constants.SELECT_LEAGUE_URL).getHost();
        if (("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme()))
                && baseHost != null && baseHost.equalsIgnoreCase(target.getHost())) {
            view.loadUrl(url);
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result comes back under requestCode; initData treats from as either "staging" or
     * anything else.
     */
    public static void start(Activity activity, long compId, String from, int requestCode) {
        Intent intent = new Intent(activity, WebFilterActivity.class);
        intent.putExtra("compId", compId);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Full screen size with bottom gravity, which pairs with the slide-out-to-bottom exit in
        // finish.
        windowParams.width = DisplayUtil.getScreenWidth(this);
        windowParams.height = DisplayUtil.getScreenHeight(this);
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(windowParams);
        handler = new Handler(Looper.getMainLooper());

        // Defaults to 0 when the extra is missing; the id is appended directly to
        // SELECT_LEAGUE_URL.
        long compId = getIntent().getLongExtra("compId", 0);
        //赛事筛选类型 null:历届赛事  staging:编辑某届赛事
        from = getIntent().getStringExtra("from");
        // The interface and client must be in place before loadUrl below.
        initWebView();
        String url = "";
        if (TextUtils.equals(from, "staging")) {//编辑赛事，切换赛事
            //该链接无需token验证
            url = Constants.SELECT_LEAGUE_URL + compId;
        } else {
            // The token is passed through EncryptUtil.encode, and the current time in ms makes
            // each of these URLs distinct.
            url = Constants.SELECT_LEAGUE_URL + compId + "&tk=" + EncryptUtil.encode(Account.token()) + "&t=" + System.currentTimeMillis();
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void finish() {
        super.finish();
        // Gives no enter animation value (-1) and slide_out_to_bottom on exit; because finish is
        // overridden, every close path gets it, including the JS callbacks.
        overridePendingTransition(-1, R.anim.slide_out_to_bottom);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // A null token removes all callbacks and messages, including a pending delayed finish.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
