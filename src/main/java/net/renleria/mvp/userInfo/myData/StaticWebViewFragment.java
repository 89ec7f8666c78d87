/*
 * Shows a web page inside a pull-to-refresh fragment. The URL comes from the fragment arguments
 * and the WebView is configured once. Every load goes through loadPage, both on first display and
 * on each refresh. The WebViewClient and the scroll listener drive the shared refresh presenter:
 * the refresh indicator stops when a page finishes, and pull-to-refresh is enabled only when the
 * listener reports the top of the page. The pageFinished flag, set by the client, decides whether
 * an offline loadPage resets the screen or keeps the page already shown.
 */
package net.renleria.mvp.userInfo.myData;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;

import net.renleria.LeagueActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.base.baseRefreshFragment.BaseRefreshFragment;
import net.renleria.mvp.base.baseRefreshFragment.RFBasePresenter;
import net.renleria.mvp.customInteface.OnScrollListener;
import net.renleria.usermainpage.MyDataActivity;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.ProgressWebView;

public class StaticWebViewFragment extends BaseRefreshFragment {

    /**
     * Set to true when a page finishes while the network is up, and never set back to false;
     * loadPage reads it to keep an already shown page when a later refresh finds no network.
     */
    private boolean pageFinished;

    /**
     * Assigned from getPresenter in initWebView and used by every callback and by loadPage, so it
     * stays null until initWebView has run.
     */
    public RFBasePresenter refreshPresenter;

    @BindView(R.id.fragment_progress_web_view)
    public ProgressWebView mWebView;

    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        refreshPresenter = getPresenter();
        WebSettings ws = mWebView.getSettings();
        ws.setAppCacheMaxSize(8 * 1024 * 1024);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        ws.setJavaScriptEnabled(true);
        ws.setAppCacheEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setSaveFormData(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        //做标识使用
        ws.setUserAgentString(mWebView.getSettings().getUserAgentString() + "renleria_assistant");
        ws.setPluginState(WebSettings.PluginState.ON);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that finishes while offline leaves pageFinished false, so the next
                // offline loadPage still calls reInit.
                if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
                    pageFinished = true;
                }
                //关闭刷新布局
                refreshPresenter.stopRefresh();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The error description is toasted only from API 23. Any exception while building
                // the toast is printed and swallowed, so the error callback itself does not throw.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    try {
                        Toast.makeText(RenleriaApplication.context(), error.getDescription(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // From API 21 every navigation is intercepted, and returning true keeps the
                // WebView on the current page. Only links with host tonative and pageStyle=league
                // do anything: they open LeagueActivity. Below API 21 the default handling
                // applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri uri = request.getUrl();
                    if (null != uri) {
                            if ("tonative".equals(request.getUrl().getHost())) {
                                if (TextUtils.equals(request.getUrl().getQueryParameter("pageStyle"), "league")) {
                                    String queryParameter = request.getUrl().getQueryParameter("leagueId");
                                    // A missing or empty leagueId becomes 0, so a tonative link
                                    // with pageStyle=league and no leagueId opens LeagueActivity
                                    // with 0. A non-numeric value makes parseLong throw
                                    // NumberFormatException.
                                    Long leagueId = Long.parseLong(TextUtils.isEmpty(queryParameter) ? "0" : queryParameter);
                                    Intent intent = LeagueActivity.newIntent(getActivity(), leagueId);
                                    startActivity(intent);
                                }
                            }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        // onPageTop is the only callback that enables pull-to-refresh; reaching the end or any
        // other scroll change hides it again.
        mWebView.setOnScrollChangeListener(new OnScrollListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                //隐藏下拉刷新布局
                refreshPresenter.hideRefreshLayout();
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                //打开刷新布局
                refreshPresenter.enableRefreshLayout();
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                refreshPresenter.hideRefreshLayout();
            }
        });
    }

    private void loadPage() {
        // When offline, a page that never finished is reset through reInit and a finished one
        // stays on screen; in both cases a toast is shown and the refresh indicator stops. When
        // online, the empty view is hidden before url is loaded.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            //网络未连接
            if (!pageFinished) {
                refreshPresenter.reInit();
            }
            Toaster.show(R.string.network_error_try);
            refreshPresenter.stopRefresh();
        } else {
            refreshPresenter.hideEmptyView();
            //加载页面
            mWebView.loadUrl(url);
        }
    }

    //获取传递参数
    private void readArguments() {
        Bundle bundle = getArguments();
        // getArguments must return a Bundle, or this throws NullPointerException; a missing key
        // leaves url null.
        url = bundle.getString(MyDataActivity.webViewUrlKey);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // initWebView must run before loadPage, which uses refreshPresenter. readArguments must also
        // run first so that url is set.
        initWebView();
        readArguments();
        loadPage();
        // Third-party cookies and software rendering are applied only from API 21, and only after
        // loadPage has already started the first load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }



    @Override
    public void refresh() {
        // super.refresh runs first, then the same offline/online branch as the first load.
        super.refresh();
        loadPage();
    }

    @Override
    public int getContentLayoutId() {
        // The layout must contain fragment_progress_web_view, which ButterKnife binds in
        // onViewCreated.
        return R.layout.fragment_progress_webview_layout;
    }

}
