/*
 * Shows a web page in a progress-reporting WebView with a toolbar title and an optional share
 * action. Poster pages also get a bottom bar to save or share a capture of the page. Callers start
 * it through the static helpers, which put the title, url, canShare and isDataPoster extras.
 * onCreate reads those extras, wires the WebView clients and settings, and loads the URL only when
 * the network is available. Without a title extra, the toolbar follows the page's title.
 */
package net.renleria.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.mvp.share.ShareManager;
import net.renleria.util.AppUtils;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.ProgressWebView;
import net.renleria.view.WoaoEmptyView;

public class WebBrowserNewActivity extends AppCompatBaseActivity implements ProgressWebView.TitleInterface {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.action_lay)
    public LinearLayout mActionView;
    @BindView(R.id.webview)
    public ProgressWebView webview;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.webview_empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.ll_bottom)
    public LinearLayout mLlBottom;
    @BindView(R.id.ll_bottom_save)
    public LinearLayout mLlBottomSave;
    @BindView(R.id.ll_bottom_share)
    public LinearLayout mLlBottomShare;

    /**
     * Read from the isDataPoster extra in onCreate. It decides whether whole-document drawing is
     * enabled and whether the bottom save/share bar is shown.
     */
    public boolean isDataPoster = false;// 是否是海报页面


    /**
     * EXTRA_TITLE and EXTRA_URL equal the literal keys used by the start helpers, so every way of
     * starting this activity fills the same two extras.
     */
    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_URL = "url";

    public static final String EXTRA_FROM_FEED_BACK = "extra_from_feed_back";

    public static final String EXTRA_OPEN_ID = "extra_open_id";

    public static final String EXTRA_NICK_NAME = "extra_nick_name";

    public static final String EXTRA_HEAD_IMAGE_URL = "extra_head_image_url";

    /**
     * Taken from the url extra; reloadContent and the share action both read it.
     */
    public String url;
    /**
     * The title extra, or the loading string when that extra is empty; it is shown in the toolbar
     * until the page supplies a title.
     */
    public String title;

    /**
     * Static bridge that lets the anonymous chrome client reach the private title refresh.
     */
    public static void syncTitle(WebBrowserNewActivity activity) {
        activity.updateToolbarTitle();
    }

    private void updateToolbarTitle() {
        // The title comes from the history entry the view is currently on; when the history has no
        // current item, the toolbar keeps its text.
        WebBackForwardList webBackForwardList = webview.copyBackForwardList();
        WebHistoryItem webHistoryItem = webBackForwardList.getCurrentItem();
        if (webHistoryItem != null) {
            toolbarTitle.setText(webHistoryItem.getTitle());
        }
    }

    private void reloadContent() {
        // When offline, the empty view is shown and reinitialised instead of loading, and tapping
        // it calls this method again.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            webview.loadUrl(url);
            mWoaoEmptyView.setVisibility(View.GONE);
        } else {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.reInit(this);
            ToastUtil.badNetWork(this);
        }
    }

    /**
     * The intent carries no canShare or isDataPoster extras, so onCreate reads both as false.
     */
    public static Intent newIntent(Context context, String title, String url) {
        return new Intent(context, WebBrowserNewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url);
    }

    /**
     * The poster flag is left out and reads as false, so no bottom bar is shown.
     */
    public static void startWebBrowserNewActivity(Context context, String title, String url, boolean is_redirect_wx_mini_wx) {
        Intent mIntent = new Intent(context, WebBrowserNewActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        mIntent.putExtra("canShare", is_redirect_wx_mini_wx);
        context.startActivity(mIntent);
    }

    /**
     * @param isDataPoster 是否是海报页面
     */
    public static void startWebBrowserNewActivity(Context context, String title, String url, boolean is_redirect_wx_mini_wx, boolean isDataPoster) {
        // Same as the four-argument helper plus the poster flag, which turns on whole-document
        // drawing and the bottom save/share bar.
        Intent mIntent = new Intent(context, WebBrowserNewActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        mIntent.putExtra("canShare", is_redirect_wx_mini_wx);
        mIntent.putExtra("isDataPoster", isDataPoster);
        context.startActivity(mIntent);
    }

    @Override
    public void callTitle() {
        // A caller-given title always wins; the title reported by the view is used only when no
        // title extra was passed.
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
            toolbarTitle.setText(webview.getTitleH5());
        }
    }

    @Override
    public void loadFinish() {
        // Enables the poster save and share items once the view reports that loading has finished.
        mLlBottomSave.setEnabled(true);
        mLlBottomShare.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back always closes the activity; stepping back through page history is handled earlier,
        // in onKeyDown and the navigation arrow.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be read before setContentView, because enableSlowWholeDocumentDraw has to run
        // before any WebView is created, and the layout creates one.
        isDataPoster = getIntent().getBooleanExtra("isDataPoster", false);
        if (isDataPoster && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 判断是海报页面，并且大于5.0版本
            WebView.enableSlowWholeDocumentDraw();    //绘制整个页面，以便截取海报图片
        }
        setContentView(R.layout.web_view_static_activity);
        ButterKnife.bind(this);

        // finish() only schedules closing, so the rest of this method still runs for this call.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            ToastUtil.badNetWork(this);
            this.finish();
        }

        title = getIntent().getStringExtra(EXTRA_TITLE);
        if (getIntent().getBooleanExtra("canShare", false)) {
            mActionView.setVisibility(View.VISIBLE);
            // The share text is the toolbar's current text, so it reflects a page title set after
            // loading; the url field is read at click time.
            mActionView.setOnClickListener(v -> {
                String title = toolbarTitle.getText().toString();

                /* 设置分享信息 */
                ShareManager.getInstance().setShareInfo("", title, url, "");

                UMImage image = new UMImage(this, R.drawable.ic_share_neww);
                ShareManager.getInstance().initShare(this, image, null);
                ShareManager.getInstance().showShareWindow(0);
            });
        } else {
            mActionView.setVisibility(View.GONE);
        }
        // The share listener reads url only when tapped, so reading it after the listener is
        // installed is fine.
        url = getIntent().getStringExtra(EXTRA_URL);

        // An empty or missing title extra falls back to the loading string until the page title
        // arrives.
        if (TextUtils.isEmpty(title)) {
            title = StringUtil.getStringId(R.string.xsearch_loading);
        }
        toolbarTitle.setText(title);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);

        setSupportActionBar(toolbar);

        // The navigation arrow steps back through page history first. At the start of history, it
        // returns RESULT_OK with the launching intent and closes.
        toolbar.setNavigationOnClickListener(v -> {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });

        // Only poster pages show the save/share bar.
        if (isDataPoster) {
            mLlBottom.setVisibility(View.VISIBLE);
        } else {
            mLlBottom.setVisibility(View.GONE);
        }

        // Registers this activity for the view's callTitle and loadFinish callbacks.
        webview.setListerner(this);
        // Without a caller-given title, every title the page reports triggers a toolbar refresh
        // from the current history item.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
                    syncTitle(WebBrowserNewActivity.this);
                }
            }
        });

        // The two shouldOverrideUrlLoading overloads apply the same rules, so older and newer
        // WebView versions route links alike.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                //weixin:// 及其他非http链接交给系统处理
                if (null == url) {
                    // A null URL is left for the WebView to handle itself.
                    return false;
                }
                try {
                    if (url.startsWith("weixin://")
                    ) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    // Any other scheme that is not http or https, such as tel:, goes to the
                    // system. If no app handles it, startActivity throws, and the catch returns
                    // false.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        WebBrowserNewActivity.this.startActivity(intent);
                    } else {
                        // http and https stay in this view; returning true after loadUrl keeps the
                        // WebView from loading the same URL a second time.
                        view.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    // Any failure leaves the load to the WebView.
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest webResourceRequest) {
                //weixin:// 及其他非http链接交给系统处理
                if (null == webResourceRequest.getUrl()) {
                    // A request without a URL is treated like the null URL in the string overload.
                    return false;
                }
                final String url = webResourceRequest.getUrl().toString();
                try {
                    if (url.startsWith("weixin://")
                    ) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        WebBrowserNewActivity.this.startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the load, so that page is not shown.
                handler.cancel();
            }
        });
        configureWebSettings();
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // On API 21 and later, third-party cookies are accepted for this view and it draws with a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webview, true);
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The first load starts only after the clients and settings are in place, so its links and
        // title callbacks are handled.
        reloadContent();

        // Tapping the empty view retries the load.
        mWoaoEmptyView.setOnClickListener(v -> reloadContent());
    }

    @Override
    public void onDestroy() {
        // webview is null if the views were never bound or were unbound.
        if (webview != null) {
            {
                webview.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and consumes the key. With no history left, it
        // closes through onBackPressed, and the super call below still runs.
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The WebView pauses before the analytics page end is recorded, and onResume reverses that
        // order.
        webview.onPause();
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, so that start and
        // end pair up.
        MobclickAgent.onPageEnd("webview无按钮");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("webview无按钮");
        MobclickAgent.onResume(this);
        webview.onResume();
        // Dismisses the share manager's dialog each time the activity comes back to the front.
        ShareManager.getInstance().disMissDialog();
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_bottom_save, R.id.ll_bottom_share})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped here, on top of the binding's debouncing listener.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_bottom_save:
                requestSavePoster();
                break;
            case R.id.ll_bottom_share:
                // 分享到微信
                Bitmap bmp = AppUtils.captureWebView(webview);
                UMImage image = new UMImage(WebBrowserNewActivity.this, bmp);
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                new ShareAction(WebBrowserNewActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image).share();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void configureWebSettings() {
        // These settings apply to every page this view loads.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //配置缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache, stored under the app's cache directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        // File URLs cannot be loaded in this view.
        webSettings.setAllowFileAccess(false);

        //配置缩放功能
        webSettings.setBuiltInZoomControls(false);

        //关闭表单记录
        webSettings.setSaveFormData(false);

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // A wide viewport with overview mode fits wide pages to the screen width; zoom gestures
        // are allowed while the built-in zoom buttons stay off.
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setGeolocationEnabled(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        String ua = webview.getSettings().getUserAgentString();
        // A fixed token is appended right after the default agent string, with no separating
        // space.
        webSettings.setUserAgentString(ua + "exampleapp");

        webSettings.setPluginState(WebSettings.PluginState.ON);


    }

    private void requestSavePoster() {
        // Storage permission is requested on every save. Only when it is granted is the page
        // captured and saved, under a name that includes the current time in milliseconds so
        // repeated saves get distinct files.
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Bitmap bmp = AppUtils.captureWebView(webview);
                        AppUtils.saveBitmap(WebBrowserNewActivity.this, bmp, "exampleapp_poster" + System.currentTimeMillis() + ".jpg");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On denial, including permanent denial, only a toast is shown and nothing
                        // is saved.
                        ToastUtil.shortText(getResources().getString(R.string.renleria_permission_granted_hint));
                    }
                });
    }
}
