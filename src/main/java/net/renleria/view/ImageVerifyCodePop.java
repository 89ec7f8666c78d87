/*
 * A centred popup that loads a page into a WebView and passes the result the page sends through a
 * JavaScript bridge to the subclass. initPopupContent finds the WebView, configures it in
 * setupWebView, then loads the url given to the constructor. When the bridge callback fires,
 * onJsCallback dismisses the popup and then hands the params to imageVerifySuccess.
 */
package net.renleria.view;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import net.renleria.assistant.R;
import net.renleria.browser.VerifyCodeBrowserJSInterface;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.NavigateManager;
import net.renleria.util.StringUtil;

import org.jetbrains.annotations.NotNull;

public abstract class ImageVerifyCodePop extends CenterPopupView {

    private WebView webView;
    private String url;
    private Activity activity;

    public ImageVerifyCodePop(@NonNull @NotNull Context context,String url) {
        super(context);
        // The context must be an Activity or the cast throws. The bridge and NavigateManager both
        // use this activity.
        this.activity = (Activity) context;
        this.url = url;
    }

    private void setupWebView() {
        // The lambda is the bridge's result callback and routes every result into onJsCallback.
        VerifyCodeBrowserJSInterface verifyCodeBrowserJSInterface = new VerifyCodeBrowserJSInterface(activity, webView, verifyCodeParams -> onJsCallback(verifyCodeParams));
        // The page reaches the bridge by the name "JSInterface". setupWebView runs before loadUrl
        // in initPopupContent(), so the bridge, client and settings are in place for the first load.
        webView.addJavascriptInterface(verifyCodeBrowserJSInterface, "JSInterface");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // certificate errors are never accepted
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // With the request-based overload, a non-empty URL is handed to NavigateManager
                // instead of being loaded here. Returning true stops the WebView from loading it
                // itself.
                if (null != request && StringUtil.isNotEmpty(request.getUrl().toString())){
                    KLog.e("zzz","request="+request.getUrl().toString());
                    NavigateManager.navigate(activity,request.getUrl().toString());
                }
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.e("zzz","url="+url);
                if (StringUtil.isNotEmpty(url)){
                    view.loadUrl(url);
                }
                return true;
            }
        });

        WebSettings settings = webView.getSettings();

        // JavaScript must be on for the page to reach the bridge.
        settings.setJavaScriptEnabled(true);
        //设置缓存
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        settings.setSupportZoom(true);//支持缩放
        settings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
    }



    private void handleVerifySuccess(VerifyCodeBrowserJSInterface.VerifyCodeParams response) {
        imageVerifySuccess(response);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_image_verify_code;
    }

    /**
     * Subclasses receive the result here only after the popup has been dismissed.
     */
    public abstract void imageVerifySuccess(VerifyCodeBrowserJSInterface.VerifyCodeParams response);




    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // The view is looked up after super.initPopupContent(), and before setupWebView and loadUrl use it.
        webView = findViewById(R.id.mWebView);

        setupWebView();

        webView.loadUrl(url);
    }

    private void onJsCallback(VerifyCodeBrowserJSInterface.VerifyCodeParams verifyCodeParams) {
        // dismissWith runs the lambda after dismissal, so the subclass callback never runs while
        // the popup is still on screen.
        dismissWith(()->{
            handleVerifySuccess(verifyCodeParams);
        });
    }
}
