/*
 * Hosts a single web page whose URL, page type and optional title arrive as Intent extras, usually
 * built with newIntent. onCreate binds the views, reads the extras in initFromIntent to pick the
 * toolbar action icon, then setupViews configures the WebView and loads the page, or shows the
 * empty view and a toast when there is no network. Links with the app scheme are caught in
 * handleUrlNavigation and open native league, schedule or team screens instead of loading. The
 * stored type also decides what the action button shares and whether back steps through page
 * history or closes the screen.
 */
package net.renleria.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import net.renleria.AppCompatBaseActivity;
import net.renleria.LeagueActivity;
import net.renleria.MyTeamActivity;
import net.renleria.ScheduleDetailActivity;
import net.renleria.assistant.R;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.share.ShareManager;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.ProgressWebView;
import net.renleria.view.WoaoEmptyView;

/**
 * 使用Intent传递URL以及页面类型。
 */

public class WebBrowserActivity extends AppCompatBaseActivity {
    /**
     * Extra keys read back in initFromIntent; the title travels under the plain key "title", which
     * has no constant.
     */
    public static final String EXTRA_URL = "web_view_url";
    public static final String EXTRA_TYPE = "web_view_type";
    public static final int TYPE_BASIC = 0;
    public static final int TYPE_SHARE_1 = 1;
    public static final int TYPE_SHARE_2 = 2;
    public static final int TYPE_SHARE_3 = 3;
    public static final int TYPE_MORE = 4;
    public static final int TYPE_SHARE_5 = 5;
    public static final int TYPE_DOM_STORAGE = 6;
    /**
     * Makes initFromIntent hide the action area; any type value without a case there leaves the
     * layout's default visibility.
     */
    public static final int TYPE_HIDE_ACTION = 8;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.webview)
    public ProgressWebView webview;
    @BindView(R.id.action_lay)
    public LinearLayout mActionView;
    @BindView(R.id.iv_action)
    public ImageView mActionIcon;
    @BindView(R.id.webview_empty)
    public WoaoEmptyView mWoaoEmptyView;
    private String url;
    private String title;
    private int type;

    /**
     * @param type 可用:{@link #TYPE_BASIC}
     */
    public static Intent newIntent(Context c, String url, int type, String title) {

        // A null title is allowed, because initFromIntent only sets the toolbar text when the
        // title is non-empty.
        return new Intent(c, WebBrowserActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TYPE, type)
                .putExtra("title", title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings settings = webview.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The app marker is appended straight onto the default user agent, with no separator
        // added.
        settings.setUserAgentString(webview.getSettings().getUserAgentString() + "renleria_assistant");
        settings.setPluginState(WebSettings.PluginState.ON);

        // Every navigation inside the page goes through handleUrlNavigation, so app-scheme links
        // never reach the WebView.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrlNavigation(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });

        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);  //开启硬件加速的webview
    }

    @OnClick(R.id.action_lay)
    public void onCLick(View view) {
        // The share manager is set up with the logo image on every tap, before the type is
        // checked; types with no case here do nothing more.
        UMImage image = new UMImage(this, R.drawable.icon_logo_circle);
        ShareManager.getInstance().initShare(this, image,null);
        switch (type) {
            case TYPE_MORE:
                ShareManager.getInstance().showShareWindow(3);
                break;

            case TYPE_SHARE_1:
            case TYPE_SHARE_2:
            case TYPE_SHARE_3:
            case TYPE_SHARE_5:
                ShareManager.getInstance().showShareWindow(0);
                break;

            default:
                break;
        }
    }


    private void onNavigationBack(View view) {
        // TYPE_SHARE_5 pages close at once and skip page history; onKeyDown follows the same rule
        // for the hardware back key.
        if (type == TYPE_SHARE_5) {
            finish();
        } else if (webview.canGoBack()) {
            webview.goBack();
        } else
            finish();
    }

    private void onEmptyViewClick(View view) {
        // Tapping the empty view retries the load, so a page that failed offline can load once the
        // network returns.
        loadContent();
    }

    private void loadContent() {
        // The network check runs before each load; offline, the empty view stays visible until the
        // user taps it to retry.
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            webview.loadUrl(url);
            mWoaoEmptyView.setVisibility(View.GONE);
        } else {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.reInit(this);
            Toaster.show(net.renleria.assistant.R.string.network_error_try);
        }
    }

    /**
     * handle app:// urls by opening the matching native page
     */
    private boolean handleUrlNavigation(WebView view, String url) {
        KLog.d("zzz", "navigate to native activity:" + url);
        if ("app".equals(Uri.parse(url).getScheme())) {
            if ("league".equals(Uri.parse(url).getQueryParameter("pageStyle"))) {
                try {
                    // A missing or non-numeric leagueId makes Long.valueOf throw
                    // NumberFormatException, which is logged and swallowed.
                    startActivity(LeagueActivity.newIntent(this, Long.valueOf(Uri.parse(url).getQueryParameter("leagueId"))));
                } catch (NumberFormatException e) {
                    KLog.d("zzz", "invalid leagueId:" + url);
                }
            } else if ("schedule".equals(Uri.parse(url).getQueryParameter("pageStyle"))) {
                startActivity(new Intent(this, ScheduleDetailActivity.class)
                        .putExtra("scheduleId", Uri.parse(url).getQueryParameter("scheduleId")));
            } else if ("team".equals(Uri.parse(url).getQueryParameter("pageStyle"))) {
                startActivity(new Intent(this, MyTeamActivity.class)
                        .putExtra("teamId", Uri.parse(url).getQueryParameter("teamId")));
            }
            return true;
        } else if (Build.VERSION.SDK_INT < 26) {
            view.loadUrl(url);
            return true;
        } else {
            return false;
        }
    }

    /**
     * This reads bound views, so it must run after ButterKnife.bind; a missing type extra falls
     * back to TYPE_BASIC.
     */
    private void initFromIntent() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra(EXTRA_URL);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_BASIC);
        if (!TextUtils.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
        switch (type) {
            case TYPE_BASIC:
                break;
            case TYPE_MORE:
                mActionView.setVisibility(View.VISIBLE);
                mActionIcon.setImageResource(R.drawable.ic_more);
                break;
            case TYPE_SHARE_1:
            case TYPE_SHARE_2:
            case TYPE_SHARE_3:
            case TYPE_SHARE_5:
                mActionView.setVisibility(View.VISIBLE);
                mActionIcon.setImageResource(R.drawable.ic_share);
                break;

            case TYPE_DOM_STORAGE:
                webview.getSettings().setDomStorageEnabled(true);
                break;
            case TYPE_HIDE_ACTION:
                mActionView.setVisibility(View.GONE);
                break;
        }
    }

    private void setupViews() {
        // Without a URL the activity shows a toast and finishes, but the listeners below are still
        // attached.
        if (url != null) {
            configureWebView();
            loadContent();
        } else {
            Toaster.show(net.renleria.assistant.R.string.data_error_try);
            finish();
        }
        mWoaoEmptyView.setOnClickListener(this::onEmptyViewClick);
        webview.setListerner(new ProgressWebView.TitleInterface() {
            @Override
            public void callTitle() {
                if (webview == null) {
                    return;
                }
                String titleH5 = webview.getTitleH5();
                // The page's own title is used only when the Intent supplied no title, so a
                // caller's title is never overwritten.
                if (TextUtils.isEmpty(titleH5) || !TextUtils.isEmpty(title)) {
                    return;
                }
                toolbarTitle.setText(titleH5);
            }

            @Override
            public void loadFinish() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);
        // The Toolbar's built-in title is blanked so that only the bound toolbarTitle text shows.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationBack);
        // initFromIntent must come before setupViews, because setupViews needs the url and title
        // it stores.
        initFromIntent();
        setupViews();

    }

    @Override
    public void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After finish() this branch and the else branch fall through to super, which still
            // gets the key; only goBack consumes it by returning true.
            if (type == TYPE_SHARE_5) {
                finish();

            } else if (webview.canGoBack()) {
                //点击返回上个页面
                webview.goBack();
                return true;

            } else {
                //结束当前Activity
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The WebView is paused here and resumed in onResume, and the analytics page timing pairs
        // onPageEnd here with onPageStart there.
        webview.onPause();
        dismissDialog();
        super.onPause();
        MobclickAgent.onPageEnd("webView");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        MobclickAgent.onPageStart("webView");
        MobclickAgent.onResume(this);
        // Any share dialog still open when the user returns, for example after sharing in another
        // app, is closed on resume.
        ShareManager.getInstance().disMissDialog();
    }

}
