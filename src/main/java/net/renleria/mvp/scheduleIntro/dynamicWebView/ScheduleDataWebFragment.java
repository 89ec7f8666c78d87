/*
 * Shows a web page inside a fragment, with the page address fetched from the server by a type id.
 * Creating the view binds the widgets and reads the type and id arguments. It then requests an
 * address template and, once it arrives, fills in the id and loads the page; refresh reloads the
 * same address. Links with the app scheme are intercepted and routed to native screens instead of
 * loading. The url and pageLoaded fields are shared between the async callbacks and loadUrl, which
 * uses pageLoaded to decide whether going offline should show the empty view.
 */
package net.renleria.mvp.scheduleIntro.dynamicWebView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import net.renleria.LeagueActivity;
import net.renleria.MyTeamActivity;
import net.renleria.ScheduleDetailActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.browser.WebBrowserActivity;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.share.ShareContentManager;
import net.renleria.mvp.train.team.TeamTrainManager;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.PatternUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.StringUtil;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.adcirleview.NestedWebView;

public class ScheduleDataWebFragment extends Fragment {

    /**
     * Type ids sent to the service to choose the address template; onUrlLoaded also uses them to
     * decide which id fills it.
     */
    public static final int TYPE_SCHEDULE = 1;
    public static final int TYPE_HOME = 2;
    public static final int TYPE_TEAM_TRAIN = 4;
    public static final int TYPE_TEAM = 5;
    public static final String ARG_TYPE_ID = "dynamic_WebView_type_Id";
    public static final String ARG_ID = "dynamic_WebView_Id";
    public static final String ARG_REFRESH = "dynamic_WebView_refresh";
    @BindView(R.id.fragment_web_view)
    public NestedWebView mWebView;
    @BindView(R.id.empty)
    public WoaoEmptyView mWoaoEmptyView;
    public boolean autoRefresh = false;
    /**
     * readArguments sets only the id that matches the type; the other stays 0, and TYPE_HOME uses
     * neither.
     */
    private long scheduleId, teamId;
    /**
     * Set once a page finishes while the network is up and never cleared; after that an offline
     * loadUrl only toasts and leaves the loaded page visible.
     */
    private boolean pageLoaded;
    /**
     * The composed address; it stays empty until onUrlLoaded runs, which is why loadUrl checks it.
     */
    private String url;

    public ScheduleDataWebFragment() {
    }

    /**
     * Stores the schedule's id under ARG_ID; readArguments reads it as scheduleId only when typeId
     * is TYPE_SCHEDULE.
     */
    public static ScheduleDataWebFragment newInstance(Schedule schedule, int typeId) {

        ScheduleDataWebFragment fragment = new ScheduleDataWebFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_ID, schedule.getScheduleId());
        args.putInt(ARG_TYPE_ID, typeId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the id under ARG_ID; readArguments treats it as teamId only for TYPE_TEAM.
     */
    public static ScheduleDataWebFragment newInstance(long teamId, int typeId) {

        ScheduleDataWebFragment fragment = new ScheduleDataWebFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_ID, teamId);
        args.putInt(ARG_TYPE_ID, typeId);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No id is stored, which suits TYPE_HOME, whose address is just the host.
     */
    public static ScheduleDataWebFragment newInstance( int typeId) {

        ScheduleDataWebFragment fragment = new ScheduleDataWebFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_normal_webview_layout, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing is paired: it ends on pause and starts on resume under the same
        // page name.
        MobclickAgent.onPageEnd("比赛数据web");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("比赛数据web");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because the fetch started by readArguments completes
        // asynchronously and later uses both bound views.
        ButterKnife.bind(this, view);

        readArguments();
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        WebSettings settings = mWebView.getSettings();
        // 8 MiB, that is 1024 * 1024 * 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);

        // Pages may not read local files, and insecure content is never loaded into a secure page.
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSaveFormData(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Appends a fixed suffix to the default agent string, so requests from this view carry it.
        String userAgent = mWebView.getSettings().getUserAgentString() + "renleria_assistant";
        settings.setUserAgentString(userAgent);

        settings.setPluginState(WebSettings.PluginState.ON);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finish while offline does not count as loaded, so a later offline loadUrl will
                // still show the empty view.
                if (NetWorkAvaliable.isNetworkAvailable(getActivity()))
                    pageLoaded = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // WebResourceError.getDescription exists only from API 23, so older devices get no
                // toast. The application context keeps the toast independent of whether this
                // fragment is attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        Toast.makeText(RenleriaApplication.context(), error.getDescription(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the WebView's own navigation, so app-scheme links never
                // load as pages; other links load normally.
                return handleAppUrl(url);
            }
        });

        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Fetches the team-train address template and then opens it in the share browser; on failure
     * there is only a toast.
     */
    private void loadTeamTrainUrl(String teamTrainId, int typeId, String teamTrainName) {
        ScheduleService.getInstance().getWebViewUrl(typeId)
                .subscribe(webUrl -> {
                    openShareBrowser(typeId, teamTrainId, teamTrainName, webUrl);
                }, ErrorUtil::toast);
    }

    private void openShareBrowser(int typeId, String teamTrainId, String teamTrainName, WebUrl webUrl) {
        // The response arrives asynchronously, so the activity may already be gone, and then
        // nothing opens. Only TYPE_TEAM_TRAIN builds an address here.
        if (webUrl != null && typeId ==TYPE_TEAM_TRAIN && getActivity() != null) {
            // The {%} placeholder in the query template is replaced by the id, e.g. host H and
            // query "train?id={%}" with id 7 give H + "train?id=7".
            String url = webUrl.getHost() + webUrl.getRequestQuery().replace("{%}", "" + teamTrainId);
            // The title is the train name followed by the team-train label, or the label alone
            // when no name is stored.
            String sharedTitle = TextUtils.isEmpty(teamTrainName) ? StringUtil.getStringId(R.string.team_train) : teamTrainName + StringUtil.getStringId(R.string.team_train);
            String sharedContent = "点击查看" + StringUtil.getStringId(R.string.team_train);
            ShareContentManager.getInstance().setCommonShareInfo(sharedTitle, sharedContent, url);
            getActivity().startActivity(WebBrowserActivity.newIntent(getActivity(), url, 3, sharedTitle));
        }
    }

    private void onUrlLoaded(int typeId, WebUrl webUrl) {

        // A null response loads nothing. TYPE_HOME uses the host alone. An unknown type keeps the
        // previous url, and loadUrl still runs.
        if (webUrl != null) {
            if (typeId == TYPE_SCHEDULE)
                url = webUrl.getHost() + webUrl.getRequestQuery().replace("{%}", "" + scheduleId);
            else if (typeId == TYPE_HOME) {
                url = webUrl.getHost();
            } else if (typeId == TYPE_TEAM) {
                url = webUrl.getHost() + webUrl.getRequestQuery().replace("{%}", "" + teamId);
            }else if (typeId == TYPE_TEAM_TRAIN) {
                url = webUrl.getHost() + webUrl.getRequestQuery().replace("{%}", "" + teamId);
            }
            loadUrl();
        }
    }

    public void refresh() {
        loadUrl();
    }

    /**
     * Offline: the empty view is shown only if no page has ever finished, then a toast always
     * appears. Online: the empty view is hidden and url is loaded, or only logged when still
     * empty.
     */
    private void loadUrl() {
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            if (!pageLoaded) {
                mWoaoEmptyView.setVisibility(View.VISIBLE);
                mWoaoEmptyView.reInit(getActivity());
            }
            Toaster.show(R.string.network_error_try);
        } else {
            mWoaoEmptyView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            } else Log.d("raytest", "load webview url is empty");
        }
    }

    public void setTotalScroll(int totalScrollRange) {
        // Guarded because the view field is null before binding and after unbind.
        if (mWebView != null) mWebView.setTotalScroll(totalScrollRange);
    }

    private boolean handleAppUrl(String url) {
        // Any app-scheme URL returns true, even when pageStyle matches no branch, so the WebView
        // never tries to load it; other schemes return false and load in place.
        if ("app".equals(Uri.parse(url).getScheme())) {
            if ("league".equals((Uri.parse(url).getQueryParameter("pageStyle")))) {
                // leagueId is parsed to a long here, while the schedule and team branches pass
                // their ids on as strings.
                startActivity(LeagueActivity.newIntent(getActivity(),
                        Long.valueOf(Uri.parse(url).getQueryParameter("leagueId"))));
            } else if ("schedule".equals((Uri.parse(url).getQueryParameter("pageStyle")))) {
                startActivity(new Intent(getActivity(), ScheduleDetailActivity.class).
                        putExtra("scheduleId", Uri.parse(url).getQueryParameter("scheduleId")));
            } else if ("team".equals((Uri.parse(url).getQueryParameter("pageStyle")))) {
                startActivity(new Intent(getActivity(), MyTeamActivity.class).
                        putExtra("teamId", Uri.parse(url).getQueryParameter("teamId")));
            } else if ("poster".equals((Uri.parse(url).getQueryParameter("pageStyle")))) {
                String contentId = Uri.parse(url).getQueryParameter("userId");
                PatternUtil.isNumeric(contentId);
            } else if ("teamTrain".equals(Uri.parse(url).getQueryParameter("pageStyle"))) {
                String teamTrainId = Uri.parse(url).getQueryParameter("teamTrainId");
                String teamTrainStatus = Uri.parse(url).getQueryParameter("status");
                String currentTeamId = Uri.parse(url).getQueryParameter("teamId");
                // The manager flag and the train name both come from shared preferences, with keys
                // taken from string resources.
                boolean isCurrentTeamManager = SharedPreferencesUtil.getSpBooleanInfo(StringUtil.getStringId(R.string.team_train_permissions));
                String currentTeamTrainName = SharedPreferencesUtil.getString(StringUtil.getStringId(R.string.team_train));
                // Managers open the share browser only for status 3 and otherwise go to the train
                // screen; non-managers always get the share browser. Integer.valueOf needs status
                // to be numeric.
                if (isCurrentTeamManager) {
                    if (Integer.valueOf(teamTrainStatus).equals(3)) {
                        loadTeamTrainUrl(teamTrainId, TYPE_TEAM_TRAIN, currentTeamTrainName);
                    } else {
                        TeamTrainManager.getInstance().jumpActivityByTeamTrainId
                                (currentTeamId, getActivity(), currentTeamTrainName
                                        , Long.valueOf(teamTrainId));
                    }
                } else {
                    loadTeamTrainUrl(teamTrainId, TYPE_TEAM_TRAIN, currentTeamTrainName);
                }
            }
            return true;
        }
        return false;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // getArguments is non-null when the fragment comes from a newInstance factory, since each
        // of them sets arguments.
        int typeId = bundle.getInt(ARG_TYPE_ID);
        if (typeId == TYPE_SCHEDULE)
            scheduleId = bundle.getLong(ARG_ID);
        else if (typeId == TYPE_TEAM)
            teamId = bundle.getLong(ARG_ID);

        fetchWebViewUrl(typeId);
    }

    private void fetchWebViewUrl(int typeId) {
        // When the response arrives, onUrlLoaded composes url and loads it; on error only a toast
        // appears and no page is loaded.
        ScheduleService.getInstance().getWebViewUrl(typeId)
                .subscribe(webUrl -> {

                    onUrlLoaded(typeId, webUrl);

                }, ErrorUtil::toast);
    }
}
