/*
 * Shows one URL in a WebView under a title bar. startWeb passes the URL in the "url" extra, and
 * initData configures the WebView and loads it. The title follows the page, and back steps through
 * page history before closing.
 */
package net.renleria.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;

/**
 * 单页网页（隐私政策、权限说明、SDK 清单等协议文本）：标题取网页自己的标题，页内链接在本页打开
 */
public class SingleWebActivity extends BaseActivity {

    /**
     * Both views must be set before initData runs, since it uses them without null checks.
     */
    public CommonTitleView mCommonTitleView;
    public WebView mWebView;

    public static void startWeb(Context context, String url) {
        Intent intent = new Intent(context, SingleWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The left icon goes through onBackPressed, so it also walks back through page history
        // first.
        mCommonTitleView.setLeftImageViewClickListener(v -> onBackPressed());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView; returning true stops the system from
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped so the bar keeps its previous text.
                if (!TextUtils.isEmpty(title)) {
                    mCommonTitleView.setCenterTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra, nothing loads and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 先在网页内后退，退到第一页再关闭
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView's resources when the activity ends.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
