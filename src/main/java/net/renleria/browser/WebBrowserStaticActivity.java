/*
 * Shows one web page in a WebView inside an activity, with a custom toolbar, an optional
 * save/share bar for poster pages, and a share button whose behaviour the page itself can set. The
 * start helpers put the URL, title and flags into intent extras, and onCreate reads them, sets up
 * the WebView and its two clients, then calls loadPage. Page scripts reach the activity through
 * the JavaScript bridge and through EventBus events. Those calls change the share fields, the
 * add-team button and the message count. Link clicks all pass through handleUrl, and the back key
 * and the toolbar arrow share one rule for closing or going back.
 */
package net.renleria.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lihang.ShadowLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.manager.NavigateManager;
import net.renleria.manager.PermissionManager;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.RefreshWebEvent;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.share.ShareManager;
import net.renleria.util.AppUtils;
import net.renleria.util.LogoUrls;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.ProgressWebView;
import net.renleria.view.WoaoEmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives page-title callbacks from ProgressWebView and bridge callbacks (updateAddBtn,
 * refreshMessageCount, loadFinish) from BrowserJSInterface, so page scripts can drive the toolbar
 * and bottom buttons.
 */
public class WebBrowserStaticActivity extends AppCompatBaseActivity implements ProgressWebView.TitleInterface, BrowserJSCallback {
    /**
     * Intent extra keys. The start helpers and onCreate/loadPage must use the same keys, because
     * getIntent is read again later (callTitle, ReceivedTitle, loadPage) rather than cached.
     */
    private static final String URL = "url";
    public static final String TITLE = "title";
    private static final String IS_DATA_POSTER = "isDataPoster";
    public static final String EXTRA_FROM_FEED_BACK = "extra_from_feed_back";
    private static final String EXTRA_OPEN_ID = "extra_open_id";
    private static final String EXTRA_NICK_NAME = "extra_nick_name";
    private static final String EXTRA_HEAD_IMAGE_URL = "extra_head_image_url";
    /**
     * Read once in onCreate from IS_DATA_POSTER. It decides whether the save/share bottom bar
     * shows and whether updateShareState may show the top share button.
     */
    public boolean isDataPoster = false;
    /**
     * Set by share2 and cleared by the next onResume, so the page's share callback is handed back
     * to the bridge exactly once after the share window returns.
     */
    public boolean shareReady = false;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_title_icon_tips)
    public ImageView toolbarTitleIconTips;
    @BindView(R.id.webview)
    public ProgressWebView webview;
    @BindView(R.id.webview_empty)
    public WoaoEmptyView mWoaoEmptyView;
    @BindView(R.id.mShadowLayout)
    public ShadowLayout mShadowLayout;
    @BindView(R.id.mViewSpace)
    public View mViewSpace;
    @BindView(R.id.ll_bottom_save)
    public LinearLayout mLlBottomSave;
    @BindView(R.id.ll_bottom_share)
    public LinearLayout mLlBottomShare;

    @BindView(R.id.addTeamLay)
    public LinearLayout mAddTeamLay;

    @BindView(R.id.action_lay)
    public LinearLayout mShareLay;

    /**
     * url is the URL from the intent and is never updated on navigation. Back handling and reloads
     * use it, not the page currently shown.
     */
    public String url, title;
    /**
     * Updated each time a page becomes visible. The action_lay click uses it to decide whether to
     * share the visible page directly.
     */
    private String currentUrl;

    private boolean hasReferer;
    /**
     * Share data pushed by the page through DefineShareEvent. share2 and the JS callback in
     * onResume read it.
     */
    private String shareLink;
    private String shareLogo;
    private String shareCallback;
    private String shareTitle;
    private String shareDesc;
    private BrowserJSInterface jsInterface;
    /**
     * Last action string from updateAddBtn. The addTeamLay click switches on it.
     */
    private String addTeamAction;
    /**
     * Non-empty only when the page asked for a "wxMiniProgram" button. In that case the share
     * click navigates to shareHref instead of sharing.
     */
    private String shareBtn;
    private String shareHref;

    /**
     * Marks the intent as feedback, so loadPage sends open_id, nick_name and head_image_url as a
     * POST body instead of a plain GET.
     */
    public static void newFeedBackIntent(Context context, String title, String url, String open_id, String nick_name, String head_image_url) {
        Intent intent = new Intent();
        intent.setClass(context, WebBrowserStaticActivity.class);
        intent.putExtra(EXTRA_FROM_FEED_BACK, true);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(EXTRA_OPEN_ID, open_id);
        intent.putExtra(EXTRA_NICK_NAME, nick_name);
        intent.putExtra(EXTRA_HEAD_IMAGE_URL, head_image_url);
        context.startActivity(intent);
    }

    /**
     * Starts with no title extra, so the toolbar later takes the page's own title.
     */
    public static void startWeb(Context c, String url) {
        Intent intent = new Intent(c, WebBrowserStaticActivity.class);
        intent.putExtra(URL, url);
        c.startActivity(intent);
    }

    public static void startWeb(Context c, String title, String url) {
        Intent intent = new Intent(c, WebBrowserStaticActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        c.startActivity(intent);
    }

    /**
     * isDataPoster true shows the save/share bar and turns on whole-document drawing, so
     * captureWebView can grab the full page.
     */
    public static void startWeb(Context c, String title, String url, boolean isDataPoster) {
        Intent intent = new Intent(c, WebBrowserStaticActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra(IS_DATA_POSTER, isDataPoster);
        c.startActivity(intent);
    }

    @Override
    public void callTitle() {
        if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE))) {
            if (toolbarTitle != null) {
                KLog.e("zzz", "titleH5="+webview.getTitleH5());
                toolbarTitle.setText(webview.getTitleH5());
            }
        }
    }

    @Override
    public void finishCurrentPageRefresh() {
        finish();
    }

    /**
     * Created in onCreate. onActivityResult hands it the picker result, so it must exist before
     * any chooser result arrives.
     */
    private FileChooserWebChromeClient fileChooserClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code FileChooserBack starts the picker with. Other results are left
        // to the superclass.
        if (requestCode == 10000) {
            fileChooserClient.getUploadMessage().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enableSlowWholeDocumentDraw only takes effect if called before any WebView is created,
        // so it runs before setContentView inflates the layout's WebView.
        isDataPoster = getIntent().getBooleanExtra(IS_DATA_POSTER, false);
        if (isDataPoster) {
            WebView.enableSlowWholeDocumentDraw();
        }

        setContentView(R.layout.web_view_static_activity);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Only warns here. loadPage checks the network again and shows the retry empty view.
        if (!NetWorkAvaliable.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error_try);
        }
        title = getIntent().getStringExtra(TITLE);
        url = getIntent().getStringExtra(URL);
        // The placeholder title is set on the view only. callTitle and ReceivedTitle still replace
        // it, because they test the intent extra, not this field.
        if (TextUtils.isEmpty(title)) {
            title = StringUtil.getStringId(R.string.xsearch_loading);
        }
        toolbarTitle.setText(title);
        // Clears the action bar's own title so only the custom toolbarTitle TextView shows text.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::handleBackClick);

        if (isDataPoster) {
            mViewSpace.setVisibility(View.VISIBLE);
            mShadowLayout.setVisibility(View.VISIBLE);
        } else {
            mViewSpace.setVisibility(View.GONE);
            mShadowLayout.setVisibility(View.GONE);
        }

        // Save and share stay disabled until progressChanged reports 100, so a capture never runs
        // on a half-loaded page.
        mLlBottomSave.setEnabled(false);
        mLlBottomShare.setEnabled(false);

        // The JS bridge and settings are applied before the clients are set and before loadPage,
        // so the first page already sees JSInterface.
        initWebView();


        webview.setListerner(this);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                KLog.e("zzz", "Visible Url="+url);
                // Only shows the share button. Hiding it on other hosts is left to
                // updateShareState.
                if (url.contains("teamwiki.example")){
                    mShareLay.setVisibility(View.VISIBLE);
                }
                WebBrowserStaticActivity.this.currentUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                KLog.d("zzz", "PageFinished Url="+url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            // Both overloads return true, so the WebView never follows a link by itself. handleUrl
            // decides whether to call loadUrl, open an external app, or navigate natively.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    handleUrl(view, url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl() != null) {
                    handleUrl(view, request.getUrl().toString());
                }
                return true;

            }
        });

        fileChooserClient = FileChooserWebChromeClient.createBuild(this, new FileChooserWebChromeClient.ActivityCallBack() {
            @Override
            public void FileChooserBack(Intent intent) {
                if (intent != null) {
                    // A null intent means there is nothing to launch, so no picker starts.
                    WebBrowserStaticActivity.this.startActivityForResult(intent, 10000);
                }
            }

            @Override
            public void ReceivedTitle(String title) {
                // The tip icon shows only when the page title equals "球队管理". The
                // toolbar_title_icon_tips click tests the same string.
                if (TextUtils.isEmpty(getIntent().getStringExtra(TITLE)) && !TextUtils.isEmpty(title)) {
                    toolbarTitle.setText(title);
                    if (toolbarTitleIconTips != null) {
                        if (title.equals("球队管理")) {
                            toolbarTitleIconTips.setVisibility(View.VISIBLE);
                        } else {
                            toolbarTitleIconTips.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void progressChanged(WebView view, int newProgress) {
                // Progress 100 enables save and share. The null checks cover callbacks arriving
                // when the views are not bound.
                if (newProgress == 100) {
                    if (mLlBottomSave != null && mLlBottomShare != null) {
                        mLlBottomSave.setEnabled(true);
                        mLlBottomShare.setEnabled(true);
                    }
                }
            }
        });
        webview.setWebChromeClient(fileChooserClient);

        loadPage();

        // Tapping the empty view retries loadPage, which hides the view again once the network is
        // back.
        mWoaoEmptyView.setOnClickListener(this::onEmptyViewClick);
    }

    private void initWebView() {
        // Page scripts call the bridge under the name "JSInterface", so renaming it breaks every
        // page that uses it.
        jsInterface = new BrowserJSInterface(this, webview, this);
        webview.addJavascriptInterface(jsInterface, "JSInterface");

        WebSettings settings = webview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // https http 混合
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The suffix is appended with no separator. A user agent ending in "Safari/537.36" becomes
        // "Safari/537.36sample_assistant", which pages may match on.
        settings.setUserAgentString(webview.getSettings().getUserAgentString() + "sample_assistant");
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes (8 MiB) for the app cache, stored in the app's cache
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);


        settings.setGeolocationEnabled(true);
        // Third-party cookies are enabled for this WebView only, as needed by pages that sign in
        // through another host.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private boolean handleUrl(WebView view, String url) {
        KLog.e("zzz", "url="+url);
        if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("tel:")) {
            if (url.startsWith("weixin://")) {
                // 首先判断是否已安装微信
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    Toaster.show("请先安装微信");
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    KLog.e("zzz", "no activity for url=" + url);
                }
            }
            return true;
        } else {
            // The Referer is the URL of the page that started the navigation, taken from
            // view.getUrl() before the new load.
            if (url.startsWith("https://wx.tenpay.com")
                    || url.startsWith("https://openapi.alipay.com")) {
                hasReferer = true;
                KLog.e("zzz", "view.getUrl()="+view.getUrl());
                Map<String, String> map = new HashMap<String, String>();
                map.put("Referer", view.getUrl());
                view.loadUrl(url, map);  // 重新加载
                return true;
            } else if (hasReferer) {
                view.loadUrl(url);
                return false;
            } else {
                if (url.startsWith("app://native")) {
                    NavigateManager.navigate(this, url);
                } else {
                    view.loadUrl(url);
                }
                return false;
            }
        }
    }

    private void handleBackClick(View view) {
        if (webview.canGoBack()) {
            if (url.contains("wx-push=1")) {
                finish();
            } else {
                webview.goBack();
            }
        } else {
            finish();
        }
    }

    private void onEmptyViewClick(View view) {
        loadPage();
    }

    /**
     * Always loads the original intent url. Feedback pages get a form body with each value
     * URL-encoded, so a nick_name of "a b" is sent as "nickname=a%20b". Offline, it shows the
     * empty view and a toast instead.
     */
    private void loadPage() {
        if (NetWorkAvaliable.isNetworkAvailable(this)) {
            if (getIntent().getBooleanExtra(EXTRA_FROM_FEED_BACK, false)) {
                String open_id = getIntent().getStringExtra(EXTRA_OPEN_ID);
                String nick_name = getIntent().getStringExtra(EXTRA_NICK_NAME);
                String head_image_url = getIntent().getStringExtra(EXTRA_HEAD_IMAGE_URL);
                String postString = "nickname=" + Uri.encode(nick_name) + "&avatar=" + Uri.encode(head_image_url) + "&openid=" + Uri.encode(open_id);
                webview.postUrl(url, postString.getBytes());
            } else {
                webview.loadUrl(url);
            }
            mWoaoEmptyView.setVisibility(View.GONE);
        } else {
            mWoaoEmptyView.setVisibility(View.VISIBLE);
            mWoaoEmptyView.reInit(this);
            Toaster.show(R.string.network_error_try);
        }
    }

    /**
     * Appends each stored competition id that is non-zero, then opens a new activity for the
     * result. With compId 5, compSeasonId 0 and compStageId 3, it appends
     * "compId=5&compStageId=3". Each getter runs twice, once to test the value and once to append
     * it.
     */
    private void startWebWithCompParams(String url) {
        if (AssistantSharedPreferenceUtils.getUserSelectedCompId(this) != 0) {
            url += ("compId=" + AssistantSharedPreferenceUtils.getUserSelectedCompId(this));
        }

        if (AssistantSharedPreferenceUtils.getCompSeasonId(this) != 0) {
            url += ("&compSeasonId=" + AssistantSharedPreferenceUtils.getCompSeasonId(this));
        }
        if (AssistantSharedPreferenceUtils.getCompStageId(this) != 0) {
            url += ("&compStageId=" + AssistantSharedPreferenceUtils.getCompStageId(this));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaId(this) != 0) {
            url += ("&compAreaId=" + AssistantSharedPreferenceUtils.getCompAreaId(this));
        }
        if (AssistantSharedPreferenceUtils.getCompGroupId(this) != 0) {
            url += ("&compGroupId=" + AssistantSharedPreferenceUtils.getCompGroupId(this));
        }
        if (AssistantSharedPreferenceUtils.getCompAreaGroupId(this) != 0) {
            url += ("&compAreaGroupId=" + AssistantSharedPreferenceUtils.getCompAreaGroupId(this));
        }
        if (AssistantSharedPreferenceUtils.getProjectTypeId(this) != 0) {
            url += ("&projectType=" + AssistantSharedPreferenceUtils.getProjectTypeId(this));
        }

        startWeb(this, url);
    }

    /**
     * Shares a bitmap of the WebView straight to one platform, with no share window. It is
     * compressed by quality, not size.
     */
    private void share() {
        UMImage image = new UMImage(this, AppUtils.captureWebView(webview));
        image.compressStyle = UMImage.CompressStyle.QUALITY;

        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .share();
    }

    /**
     * Uses the page-supplied logo when there is one, otherwise the app's round logo. It fills the
     * share window with the title, link and description from the last DefineShareEvent. shareReady
     * makes onResume return the callback to the page.
     */
    private void share2() {
        UMImage image;
        if (StringUtil.isNotEmpty(shareLogo)) {
            image = new UMImage(this, LogoUrls.handleImageUrl(shareLogo));
        } else {
            image = new UMImage(this, R.drawable.icon_logo_circle);
        }
        ShareManager.getInstance().initShare(this, image, image);
        ShareContentManager.getInstance().setH5ShareInfo(shareTitle, shareLink, shareDesc);
        ShareManager.getInstance().showShareWindow(0);
        shareReady = true;
    }

    /**
     * save runs only when onGranted reports true. A false grant shows the storage hint, and
     * onDenied does nothing.
     */
    private void requestStoragePermission() {
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean granted) {
                if (granted) {
                    save();
                } else {
                    Toaster.show(R.string.renleria_permission_granted_storage_hint);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean never) {
            }
        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Adding System.currentTimeMillis to the file name keeps saves made at different milliseconds
     * from overwriting each other.
     */
    private void save() {
        AppUtils.saveBitmap(this
                , AppUtils.captureWebView(webview)
                , "sample_poster" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    public void onDestroy() {
        // Unregisters before destroying the WebView, so a late RefreshWebEvent cannot reach
        // loadPage on a destroyed view.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With WebView history, the key is consumed (returns true) after going back or closing by
        // the wx-push=1 rule. Without history, onBackPressed runs and the event is then passed on
        // to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                if (url.contains("wx-push=1")) {
                    finish();
                } else {
                    webview.goBack(); // goBack()表示返回WebView的上一页面
                }
                return true;
            } else {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWebEvent(RefreshWebEvent event) {
        if (event != null && webview != null) {
            loadPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shareReady) {
            if (jsInterface!= null && !TextUtils.isEmpty(shareCallback)) {
                jsInterface.defineShareCallback(shareCallback);
            }
            shareReady = false;
        }
        if (webview != null) {
            WebRefreshManager.refresh(webview);
        }
        ShareManager.getInstance().disMissDialog();
    }

    @OnClick({R.id.ll_bottom_share, R.id.ll_bottom_save, R.id.addTeamLay, R.id.toolbar_title_icon_tips, R.id.action_lay})
    public void onViewClick(View v) {
        if (AppUtils.isFastDoubleClick(500)) {
            return;
        }

        switch (v.getId()) {
            case R.id.ll_bottom_share:
                share();
                break;
            case R.id.ll_bottom_save:
                requestStoragePermission();
                break;
            case R.id.addTeamLay:
                // For "createTeam", the league, the season and the season id must all be non-null;
                // otherwise the tap does nothing. Actions other than the three listed are ignored.
                if (StringUtil.isNotEmpty(addTeamAction)) {
                    if (TextUtils.equals(addTeamAction, "createTeam")) {
                        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() != null) {
                            LeagueInfoModel manageLeagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
                            if (manageLeagueInfoModel.getLeague() != null && manageLeagueInfoModel.getSeason() != null
                                    && manageLeagueInfoModel.getSeason().getSeasonId() != null) {
                                startWeb(this, Constants.CREATE_TEAM_URL
                                        + "leagueId=" + manageLeagueInfoModel.getLeague().getLeagueId() + "&seasonId=" + manageLeagueInfoModel.getSeason().getSeasonId());
                            }
                        }
                    } else if (TextUtils.equals(addTeamAction, "addOrEditPlayer")) {
                        startWebWithCompParams(Constants.ADD_PLAYER_URL);
                    } else if (TextUtils.equals(addTeamAction, "teamManagement")) {
                        startWebWithCompParams(Constants.ADD_TEAM_URL);
                    }
                }
                break;
            case R.id.toolbar_title_icon_tips:
                // The tip icon opens the team-management wiki only while the toolbar shows the
                // "球队管理" title.
                if (!TextUtils.isEmpty(toolbarTitle.getText().toString()) &&
                        toolbarTitle.getText().toString().equals("球队管理")) {
                    startWeb(this, "https://teamwiki.example/wiki/team-management");
                }
                break;
            case R.id.action_lay:
                // On the wiki host, the visible page is shared with the toolbar text as its title,
                // or "链接" when that is empty. Elsewhere, a mini-program button navigates to its
                // href, and failing that share2 uses the page-defined share data.
                if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("teamwiki.example")) {
                    UMImage image;
                    image = new UMImage(this, R.drawable.icon_logo_circle);
                    ShareManager.getInstance().initShare(this, image, image);
                    ShareContentManager.getInstance().setH5ShareInfo(
                            (!TextUtils.isEmpty(toolbarTitle.getText().toString()) ? toolbarTitle.getText().toString() : "链接")
                            ,
                            currentUrl
                            , "来自示例赛事助手的分享");
                    ShareManager.getInstance().showShareWindow(0);
                } else {
                    if (!TextUtils.isEmpty(shareBtn) && !TextUtils.isEmpty(shareHref)) {
                        NavigateManager.navigate(this, shareHref);
                    } else {
                        share2();
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefineShareEvent(DefineShareEvent event) {
        if (event == null) {
            return;
        }
        shareLogo = event.getLogo();
        shareTitle = event.getTitle();
        shareLink = event.getLink();
        shareDesc = event.getDesc();
        shareCallback = event.getCallback();
        updateShareState(event.isShow(), event.getShareBtn(), event.getHref());
    }

    @Override
    public void loadFinish() {
    }

    @Override
    public void refreshMessageCount() {
        EventBus.getDefault().post(new CommonEventBusEvent("message_changed"));
    }

    @Override
    public void updateAddBtn(String action) {
        KLog.e("zzz", "action="+action);
        addTeamAction = action;
        if (mAddTeamLay != null) {
            if (TextUtils.equals(action, "hiddenAddOrEditPlayerBtn")) {
                mAddTeamLay.setVisibility(View.GONE);
            } else {
                mAddTeamLay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When sharing is off, the button stays visible only for a "wxMiniProgram" request, whose href
     * is kept. When sharing is on, any stored button and href are cleared, and the button shows
     * unless this is a data-poster page, which uses the bottom bar instead.
     */
    private void updateShareState(boolean isShare, String shareBtn, String shareHref) {
        if (!isShare) {
            if (!TextUtils.isEmpty(shareBtn) && TextUtils.equals(shareBtn, "wxMiniProgram")) {
                this.shareBtn = shareBtn;
                this.shareHref = shareHref;
                mShareLay.setVisibility(View.VISIBLE);
            } else {
                this.shareBtn = "";
                this.shareHref = "";
                mShareLay.setVisibility(View.GONE);
            }
        } else {
            this.shareBtn = "";
            this.shareHref = "";
            if (isDataPoster) {
                mShareLay.setVisibility(View.GONE);
            } else {
                mShareLay.setVisibility(View.VISIBLE);
            }
        }
    }
}
