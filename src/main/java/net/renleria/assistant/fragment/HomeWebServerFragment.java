/*
 * Shows a remote page in a ProgressWebView with pull-to-refresh. initViews applies the WebView
 * settings, installs a client that intercepts every navigation, and loads the page; each pull
 * calls the same load again. Intercepted URLs with app schemes open as intents. Payment-gateway
 * URLs load with a Referer header and switch useReferer on, and from then on other URLs load in
 * place instead of going to NavigateManager. A finished page load or being offline stops the
 * refresh spinner.
 */
package net.renleria.assistant.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseFragment;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.NavigateManager;
import net.renleria.util.AppUtils;
import net.renleria.util.AppVersionUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.ProgressWebView;

public class HomeWebServerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mProgressWebView)
    public ProgressWebView mWebView;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts false and is set true by the first payment-gateway URL; no shown code sets it back,
     * so the switch lasts as long as the fragment instance.
     */
    private boolean useReferer;

    public static HomeWebServerFragment newInstance() {
        HomeWebServerFragment fragment = new HomeWebServerFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_server;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        mSwipeRefreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.color_FD6B3C));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // 初始化 WebView 设置
        initWebSettings();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the pull-to-refresh spinner after each finished load, including loads not
                // started by a pull.
                stopRefreshing();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null) {
                    overrideUrlLoading(view, request.getUrl().toString());
                }
                // True tells the WebView not to load the URL itself, even when getUrl is null and
                // nothing else happens.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    overrideUrlLoading(view, url);
                }
                // Always true here as well, so the WebView never loads the URL itself. Any loading
                // happens inside overrideUrlLoading.
                return true;
            }
        });
        loadHomePage();
    }

    /**
     * Both callers ignore the returned value and return true themselves.
     */
    private boolean overrideUrlLoading(WebView view, String url) {
        if (url.startsWith("alipays://") || url.startsWith("weixin://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        }

        // 微信支付和支付宝支付页面加载时，在请求头中带上当前页面地址作为 Referer
        if (url.startsWith("https://wx.tenpay.com") || url.startsWith("https://openapi.alipay.com")) {
            useReferer = true;
            KLog.e("zzz", "view.getUrl()=" + view.getUrl());
            Map<String, String> extraHeaders = new HashMap<>();
            // view.getUrl is still the page that asked for the navigation, since the new load has
            // not started yet.
            extraHeaders.put("Referer", view.getUrl());
            view.loadUrl(url, extraHeaders);
            return true;
        }

        // A plain page link followed before any payment URL goes to NavigateManager; the same link
        // after one payment URL loads inside this WebView.
        if (useReferer) {
            view.loadUrl(url);
        } else {
            NavigateManager.navigate(getActivity(), url);
        }
        return false;
    }

    /**
     * Runs before any load, so the first page already gets JavaScript, DOM storage and the changed
     * user agent.
     */
    private void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Appended with no separator, so the agent string ends in "...renleria_assistant" directly
        // after the default text.
        webSettings.setUserAgentString(mWebView.getSettings().getUserAgentString() + "renleria_assistant");
    }

    private void loadHomePage() {
        // Offline, nothing loads and the page on screen stays; the spinner is stopped so a pull
        // does not keep spinning.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            Toaster.show(R.string.network_error_try);
            stopRefreshing();
            return;
        }

        // The version code is appended with no separator: a version code of 42 gives
        // CUSTOM_PAGE_URL followed by "42".
        final String url = Constants.CUSTOM_PAGE_URL + AppVersionUtils.getLocalVersionCode(getActivity());
        mWebView.loadUrl(url);
    }

    private void stopRefreshing() {
        // The null check covers calls after unbind has cleared the bound field.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Always reloads the start URL, not the page now shown, so a pull after following links
     * returns to the start page.
     */
    @Override
    public void onRefresh() {
        loadHomePage();
    }
}
