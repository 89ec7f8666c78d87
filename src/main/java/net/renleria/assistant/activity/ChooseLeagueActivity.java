/*
 * Lists the leagues the user manages, paged and filtered by a search box, and stores the tapped
 * league as the user's selection before opening the home screen (choose mode) or closing (switch
 * mode). fetchLeagues requests one page for the current keyword and page index, and
 * handleLeagueResponse fills or extends the adapter or shows the empty view; load-more,
 * pull-to-refresh, search edits and refresh events all run through that same path. A long press
 * confirms and deletes a league on the server, then clears any stored selection fields that
 * matched it. While resumed, a single-thread scheduler sends a UDP search every second, and the
 * first idle or connected reply leads to the floating device entry once overlay permission is
 * granted.
 */
package net.renleria.assistant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.alsafen.liveplus.util.SafeHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.adapter.ChooseLeagueAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.CommonEventBusEvent;
import net.renleria.assistant.event.RefreshManagerLeagueEvent;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.utils.AssistantUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.biz.LeagueConfigBiz;
import net.renleria.db.LeagueConfig;
import net.renleria.device.DeviceFormatUtil;
import net.renleria.device.DeviceHeartService;
import net.renleria.device.DeviceManager;
import net.renleria.device.HeartStopEvent;
import net.renleria.device.UDPSocket;
import net.renleria.device.WifiConnectService;
import net.renleria.device.WifiDeviceActivity;
import net.renleria.device.WifiDeviceReceiver;
import net.renleria.framework.utils.KLog;
import net.renleria.live.db.League;
import net.renleria.manager.PermissionManager;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.StatusResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.HomeSearch;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import renleria.live.activity.LiveActivity;
import renleria.live.activity.LiveStatisticsActivity;

/**
 * 选择/切换赛事页面
 */
public class ChooseLeagueActivity extends BaseActivity implements OnLoadMoreListener, OnItemClickListener, Handler.Callback{

    /**
     * Intent extra keys written by startChooseLeagueActivity and startLeagueSwitchActivity and
     * read back in initData.
     */
    private static final String PAGE_TYPE_KEY = "page_type_key";
    private static final String CHOOSE_TAB_INDEX = "choose_tab_index";

    @BindView(R.id.choose_league_title_view)
    public CommonTitleView mTitleView;
    @BindView(R.id.choose_league_empty_schedule)
    public ViewStub mEmptyViewStub;
    @BindView(R.id.choose_league_list_with_search)
    public ViewStub mListWithSearchStub;//有搜索条的列表

    /**
     * Both views are inflated lazily from their ViewStubs: searchView during initSearchView,
     * emptyView only on the first showEmptyView. Until then emptyView is null, which is why
     * callers check it before hiding it.
     */
    private View emptyView;
    private View searchView;
    private RelativeLayout clearButton;
    private RecyclerView resultRecyclerView;
    private SwipeRefreshLayout refreshLayout;//下拉刷新；

    /**
     * Decides the title bar layout and what a row tap does; a missing extra falls back to 1, which
     * is PAGE_TYPE_CHOOSE.
     */
    private int pageType;
    /**
     * Forwarded to HomeActivity in choose mode; only the switch starter writes it, so a
     * choose-mode launch reads the default 0.
     */
    private int chooseTabIndex;
    private static final int PAGE_TYPE_CHOOSE = 1;//默认模式；
    private static final int PAGE_TYPE_SWITCH = 2;//切换赛事模式；
    private ChooseLeagueAdapter leagueAdapter;
    private WifiDeviceReceiver wifiReceiver;
    private Handler uiHandler;
    /**
     * Null means no search is running. startDeviceSearch creates it and stopDeviceSearch shuts it
     * down and nulls it, so each resume after a pause builds a fresh executor.
     */
    private ScheduledExecutorService scheduler;
    private WifiManager wifiManager;

    /**
     * Together with pageSize these three fields form every league request; pageIndex is 1-based
     * and is reset to 1 whenever the list must be rebuilt from the top.
     */
    private String searchKeyword = "";
    private final int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Incremented by every fetch. A reply is handled only if the id it captured still equals this
     * field, so a slow reply for an older keyword or page cannot overwrite a newer one.
     */
    private int leagueRequestId = 0;
    /**
     * Only ever incremented. The receiver posts message 1015 only while it is 0, so at most the
     * first qualifying device reply per activity instance posts it.
     */
    private int deviceFoundCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_choose_schedule;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus registration is guarded so a second initData does not register twice. The
        // handler is created before the receiver, which posts to it. Intent extras are read before
        // setupTitleBar, which branches on pageType. initSearchView runs before the first fetch
        // because the response handler uses searchView and leagueAdapter.
        super.initData(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        uiHandler = new SafeHandler<>(this);
        registerWifiReceiver();
        WifiConnectService.start(this);
        pageType = getIntent().getIntExtra(PAGE_TYPE_KEY, 1);
        chooseTabIndex = getIntent().getIntExtra(CHOOSE_TAB_INDEX, 0);
        setupTitleBar();
        initSearchView();
        fetchLeagues(true);
    }

    private void setupTitleBar() {
        //+
        mTitleView.setRightImageRes(R.drawable.renleria_icon_add);
        mTitleView.setRightImageViewClickListener(view -> {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            RenleriaApplication.getInstance().flutterManager.startFlutterPage("CreateLeague", map);
        });
        //标题
        if (pageType == PAGE_TYPE_CHOOSE) {
            mTitleView.setCenterTitle(StringUtil.getStringId(R.string.renleria_choose_schedule_label));
            mTitleView.setLeftImageRes(0);
            mTitleView.setLeftText(StringUtil.getStringId(R.string.renleria_common_exit_text));
            mTitleView.setLeftTextViewClickListener(view -> onExitClick(view));
        } else if (pageType == PAGE_TYPE_SWITCH) {
            mTitleView.setCenterTitle(StringUtil.getStringId(R.string.renleria_switch_schedule_label));
            mTitleView.setLeftImageRes(R.drawable.renleria_icon_title_back_white);
            mTitleView.setLeftText(null);
            mTitleView.setLeftImageViewClickListener(view -> onBackClick(view));
        }
    }


    private void setupFloatWindow(){
        // Built with the application context under the tag "deviceFloat", which bindFloatView
        // reuses in updateFloat. The float shows only while the app is in the foreground, is
        // hidden on the listed activities, and is anchored to the bottom end.
        EasyFloat
                .with(getApplicationContext())
                .setTag("deviceFloat")
                .setLayout(R.layout.layout_float_device_enter, view -> bindFloatView(view))
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setAnimator(new DefaultAnimator())
                .setGravity(Gravity.BOTTOM | Gravity.END,-100, -400)
                .setFilter(SplashActivity.class, CustomFlutterActivity.class, LoginSimpleWxActivity.class, LoginFullActivity.class, WifiDeviceActivity.class, LiveActivity.class, LiveStatisticsActivity.class, DataStatisticsActivity.class)
                .show();

    }

    /**
     * Fills the float once, from the UDPSocket device info present at bind time. A connected
     * device shows its IP in green and reports "1" to Flutter; otherwise a connect prompt is shown
     * and "0" is reported. Later changes do not update these texts.
     */
    private void bindFloatView(View view){

        RelativeLayout deviceLayout = view.findViewById(R.id.rel_device);
        ShadowLayout deviceInfoLayout = view.findViewById(R.id.sl_device_info);
        RelativeLayout rightArrowLayout = view.findViewById(R.id.rel_right_arrow);
        LinearLayout wifiInfoLayout = view.findViewById(R.id.ll_wifi_info);
        TextView ipText = view.findViewById(R.id.tv_wifi_ip);
        TextView stateText = view.findViewById(R.id.tv_wifi_state);

        if(UDPSocket.getInstance().getWifiDeviceInfoData() != null){
            ipText.setText(UDPSocket.getInstance().getWifiDeviceInfoData().getIp());
            stateText.setText("已连接");
            stateText.setTextColor(AppUtils.getColor(R.color.color_26C689));
            RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("1");
        }else{
            ipText.setText("尚未连接设备");
            stateText.setText("点击去连接");
            stateText.setTextColor(AppUtils.getColor(R.color.color_8E939E));
            RenleriaApplication.getInstance().flutterManager.notifyFlutterDeviceStatus("0");
        }

        // Clicks within 500 ms of each other are ignored; otherwise the device-info panel toggles
        // between visible and gone before the float is updated.
        deviceLayout.setOnClickListener(v -> {
            if (AppUtils.isFastDoubleClick(500)){
                return;
            }
            if(deviceInfoLayout.getVisibility() == View.GONE){
                deviceInfoLayout.setVisibility(View.VISIBLE);
            }else{
                deviceInfoLayout.setVisibility(View.GONE);
            }
            EasyFloat.Companion.updateFloat("deviceFloat", -1, -1);
        });

        // The arrow and the Wi-Fi info row both open WifiDeviceActivity through handlers that
        // carry the same 500 ms guard.
        rightArrowLayout.setOnClickListener(v -> onDeviceEnterClick(v));

        wifiInfoLayout.setOnClickListener(v -> onDeviceInfoClick(v));
    }


    /**
     * Static accessor used by the receiver callback to reach this instance's handler.
     */
    public static Handler getHandler(ChooseLeagueActivity activity) {
        return activity.uiHandler;
    }

    private void startDeviceSearch(){
        // Only one executor exists at a time. The first search runs after 500 ms, then each next
        // one 1000 ms after the previous finishes (fixed delay, not fixed rate), always on the
        // executor thread rather than the UI thread.
        if(scheduler == null){
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(this::searchWifiDevice,500,1000, TimeUnit.MILLISECONDS);
        }

    }

    /**
     * Reads the current Wi-Fi IP as an int, converts it with intToGroupIp, sets the result as the
     * UDPSocket target, and sends DeviceManager.search() there. It does nothing if no WifiManager
     * was obtained.
     */
    private void searchWifiDevice() {
        if (wifiManager != null) {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            int ipAddress = connectionInfo.getIpAddress();
            String ip = DeviceFormatUtil.intToGroupIp(ipAddress);
            UDPSocket.getInstance().setIPAddress(ip);
            UDPSocket.getInstance().sendMessage(DeviceManager.search());
        }
    }

    private void stopDeviceSearch(){
        // shutdownNow also stops a search that is waiting for its next delay; nulling the field
        // lets startDeviceSearch create a new executor later.
        if(scheduler != null && !scheduler.isShutdown()){
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    private void registerWifiReceiver() {
        // Of the callbacks, only the byte-array result does any work; the rest are left empty.
        wifiReceiver = new WifiDeviceReceiver(new WifiDeviceReceiver.WifiDeviceCallback() {
            @Override
            public void wifiStateChange() {
            }

            @Override
            public void disConnect() {

            }

            @Override
            public void result(String[] sHexdata) {

            }

            @Override
            public void result(byte[] bSocketData,String remoteIp,int remotePort) {

                // The socket bytes become space-separated hex and are passed through subStringEnd;
                // an empty result is ignored before any state parsing.
                String sUdpHexContent = DeviceFormatUtil.subStringEnd(DeviceFormatUtil.toHex(bSocketData, " "));
                if(TextUtils.isEmpty(sUdpHexContent)){
                    return;
                }
                DeviceManager.Device deviceState = DeviceManager.getDeviceState(sUdpHexContent);
                // Only IDLE and CONNECTED count as a found device; other states post nothing.
                if(deviceState == DeviceManager.Device.IDLE || deviceState == DeviceManager.Device.CONNECTED){
                   if(getHandler(ChooseLeagueActivity.this) != null && getDeviceFoundCount(ChooseLeagueActivity.this) == 0){
                       getHandler(ChooseLeagueActivity.this).sendEmptyMessage(1015);
                       increaseDeviceFoundCount(ChooseLeagueActivity.this);
                   }
                }
            }

            @Override
            public void usbAttached() {

            }

            @Override
            public void usbDetached() {

            }
        });

        //注册监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("action_data");
        filter.addAction("action_disconnect");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which covers the
        // two custom actions alongside the system Wi-Fi state change.
        registerReceiver(wifiReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }




    public static int getDeviceFoundCount(ChooseLeagueActivity activity){
        return activity.deviceFoundCount;
    }

    /**
     * The post-increment returns the old value; the receiver ignores it and only relies on the
     * field becoming non-zero.
     */
    public static int increaseDeviceFoundCount(ChooseLeagueActivity activity){
        return activity.deviceFoundCount++;
    }

    private void onDeviceEnterClick(View v) {
        if (AppUtils.isFastDoubleClick(500)){
            return;
        }
        WifiDeviceActivity.start(ChooseLeagueActivity.this);
    }

    private void onDeviceInfoClick(View v){
        if (AppUtils.isFastDoubleClick(500)){
            return;
        }
        WifiDeviceActivity.start(ChooseLeagueActivity.this);
    }

    /** 初始化搜索输入框View */
    private void initSearchView() {
        // The stub inflates only once. The clear button empties the text, which fires the watcher
        // and reloads the unfiltered list. Pull-to-refresh resets to page 1 without the loading
        // dialog.
        if (searchView == null) {
            searchView = mListWithSearchStub.inflate();
            clearButton = searchView.findViewById(R.id.choose_league_rel_clear);
            EditText searchText = searchView.findViewById(R.id.choose_league_et_search);
            // The emoji filters keep emoji out of the keyword sent to the server.
            searchText.setFilters(AppUtils.emojiFilters);
            searchText.addTextChangedListener( searchWatcher );

            clearButton.setOnClickListener(v -> searchText.setText(""));

            resultRecyclerView = searchView.findViewById(R.id.choose_league_search_result_recycler_view);
            refreshLayout = searchView.findViewById(R.id.league_schedule_swipe_refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.color_FD6B3C);
            refreshLayout.setOnRefreshListener(() -> refreshLeagues());
        }
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        leagueAdapter = new ChooseLeagueAdapter(this, new ArrayList<>());
        resultRecyclerView.setAdapter(leagueAdapter);

        leagueAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Auto load fires when the list is scrolled to its end. Load-more is disabled when the
        // list does not fill the screen, so a short first page never triggers onLoadMore on its
        // own.
        leagueAdapter.getLoadMoreModule().setEnableLoadMore(true);
        leagueAdapter.getLoadMoreModule().setAutoLoadMore(true);
        leagueAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        leagueAdapter.setOnItemClickListener(this);
        leagueAdapter.setOnItemLongClickListener((adapter, view, position) -> onLeagueLongClick(adapter, view, position));
    }


    private boolean onLeagueLongClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        handleDeleteLeague(position);
        // Returning true consumes the long press so it is not also delivered as a click.
        return true;
    }

    private void refreshLeagues() {
        pageIndex = 1;
        fetchLeagues(false);
    }

    private void fetchLeagues(boolean showLoading) {
        // Only the initial load passes true; refresh, load-more, search and events update quietly.
        if (showLoading) {
            showLoadDialog();
        }
        // Each call captures the new request id before subscribing; see leagueRequestId for how
        // older replies are dropped.
        final int requestId = ++leagueRequestId;
        LeagueService.getInstance().fetchUserManageLeague(searchKeyword, pageIndex, pageSize).subscribe(response -> {
            if (requestId == leagueRequestId) {
                handleLeagueResponse(response);
            }
        }, error -> {
            if (requestId == leagueRequestId) {
                handleLoadError(error);
            }
        } );
    }

    private void handleLeagueResponse(RestCodeResponse response) {
        // Success needs code 200, non-null data and a non-empty league list; anything else,
        // including an empty page, takes the else branch.
        if (response.getCode() == 200 && response.getData() != null && !CollectionUtil.isEmpty(((HomeSearch)response.getData()).getLeagues()) ) {
            searchView.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            mTitleView.setRightImageRes(R.drawable.renleria_icon_add);
            // Page 1 replaces the rows and later pages append. The check uses the current
            // pageIndex, which may have changed since the request was sent.
            if (pageIndex == 1) {
                leagueAdapter.setList( ((HomeSearch) response.getData()).getLeagues());
            } else {
                leagueAdapter.addData(((HomeSearch) response.getData()).getLeagues());
            }
            // A short page ends paging. For example, 20 rows marks the load complete, so the next
            // scroll asks for page 2; 7 rows calls loadMoreEnd and no further page is requested.
            if ( ( (HomeSearch)response.getData()).getLeagues().size() < pageSize ) {
                leagueAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                leagueAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // An empty page 1 with no keyword swaps in the full empty view with its create button.
            // With a keyword, the adapter shows a no-data view and the search box stays. An empty
            // later page just ends paging.
            if (pageIndex == 1) {
                if (TextUtils.isEmpty(searchKeyword)) {
                    showEmptyView();
                } else {
                    CommonAdapterEmptyViewUtil.setNoDataEmptyView(leagueAdapter);
                }
            } else {
                leagueAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        dismissLoadDialog();
        stopRefreshing();
    }

    private void handleLoadError(Throwable error) {
        dismissLoadDialog();
        stopRefreshing();
        // An error with no rows loaded shows the full empty view, even when a keyword is active.
        if (leagueAdapter != null && CollectionUtil.isEmpty(leagueAdapter.getData()) ) {
            showEmptyView();
        }
        // Steps the page back so the retry asks for the same page. For example, if page 3 fails,
        // pageIndex returns to 2 and loadMoreFail is shown; the next onLoadMore requests page 3
        // again.
        if (pageIndex > 1 && leagueAdapter != null) {
            pageIndex--;
            leagueAdapter.getLoadMoreModule().loadMoreFail();
        }
        // Only BadResponseError is toasted; other failures close the loading UI without a message.
        if (error instanceof BadResponseError) {
            ErrorUtil.toast(error);
        }
    }

    private void stopRefreshing() {
        if ( refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the fetch, and handleLoadError undoes this on failure.
        pageIndex++;
        fetchLeagues(false);
    }

    private void showEmptyView() {
        // The title plus icon is cleared because the empty view has its own create button, which
        // opens the same Flutter page.
        mTitleView.setRightImageRes( 0 );
        if (emptyView == null) {
            emptyView = mEmptyViewStub.inflate();
            emptyView.findViewById(R.id.full_login_submit_btn).setOnClickListener(v -> {
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                RenleriaApplication.getInstance().flutterManager.startFlutterPage("CreateLeague", map);
            });
        }
        emptyView.setVisibility(View.VISIBLE);
        // The search box is hidden along with the list, so an empty account shows only the empty
        // view.
        searchView.setVisibility(View.GONE);
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit triggers a page-1 fetch right away, one request per change;
            // leagueRequestId drops replies that are out of date.
            if (!TextUtils.isEmpty(editable.toString())) {
                clearButton.setVisibility(View.VISIBLE);
                // This exact text opens the API switch dialog instead of searching, and leaves the
                // stored keyword unchanged.
                if(TextUtils.equals(editable.toString(), "*#9527#*")){
                    AppUtils.showChangeApiDialog(ChooseLeagueActivity.this);
                } else {
                    searchKeyword = editable.toString();
                    pageIndex = 1;
                    fetchLeagues(false);
                }
            } else {
                clearButton.setVisibility(View.GONE);
                searchKeyword = "";
                pageIndex = 1;
                fetchLeagues(false);
            }
        }
    };

    /** 显示“退出登录”选项*/
    public static void startChooseLeagueActivity(Context context){
        // NEW_TASK plus CLEAR_TASK clears the existing task so this page becomes its root;
        // NEW_TASK also lets a non-activity context start it.
        Intent leagueIntent = new Intent(context, ChooseLeagueActivity.class);
        leagueIntent.putExtra(PAGE_TYPE_KEY, PAGE_TYPE_CHOOSE);
        leagueIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(leagueIntent);
    }

    /**切换赛事页*/
    public static void startLeagueSwitchActivity(Activity activity, int chooseTabIndex){
        // No flags are set, so the page stacks on the caller, and a back press returns there once
        // a league is selected.
        Intent leagueIntent = new Intent(activity, ChooseLeagueActivity.class);
        leagueIntent.putExtra(PAGE_TYPE_KEY, PAGE_TYPE_SWITCH);
        leagueIntent.putExtra(CHOOSE_TAB_INDEX, chooseTabIndex);
        activity.startActivity(leagueIntent);
    }

    private void onExitClick(View v) {
        showLogoutDialog();
    }

    private void onEmptyLogoutClick(View v) {
        showLogoutDialog();
    }

    private void showLogoutDialog(){
        // Confirm calls logout; cancel does nothing. The false argument is passed through with the
        // custom confirm layout.
        new XPopup.Builder(this).asConfirm("", StringUtil.getStringId(R.string.message_alert_logout),
                        StringUtil.getStringId(R.string.renleria_common_cancel_text),
                        StringUtil.getStringId(R.string.renleria_common_confirm_text),
                        () -> logout(),
                        () -> { }, false, R.layout.popup_center_impl_confirm).show();
    }
    /** 退出登录* */
    private void logout() {
        // The activity finishes after logout so the page does not stay on the stack.
        AssistantUtils.loginOut(this);
        ChooseLeagueActivity.this.finish();
    }

    private void onBackClick(View v) {
        // Leaving is blocked while no league is stored.
        if (!checkSelectedLeague()) {
            return;
        }
        finish();
    }

    /**删除赛事*/
    public void handleDeleteLeague(int position) {
        // The position is captured at long press. After the server replies, the row is found
        // again by league id before removeAt.
        League league = leagueAdapter.getData().get(position);
        // If the row is null, the user sees a data-error toast and no dialog is opened.
        if (league == null) {
            Toaster.show(R.string.data_error_try);
            return;
        }
        new XPopup.Builder(this).asConfirm("", StringUtil.getStringId(R.string.sure_to_unmanage_leauge),
                        StringUtil.getStringId(R.string.renleria_common_cancel_text),
                        StringUtil.getStringId(R.string.renleria_common_confirm_text),
                        () -> deleteLeagueAt(league, position),
                        () -> { }, false, R.layout.popup_center_impl_confirm).show();
    }

    private void deleteLeagueAt(League league, final int position) {
        deleteLeague(league, position);
    }

    private void deleteLeague(League league, int position) {
        // The loading dialog shown here is closed by both the response handler and the error
        // handler.
        showLoadDialog();
        LeagueService.getInstance()
                .deleMyLeague(String.valueOf(league.getLeagueId()))
                .subscribe(response -> handleDeleteResponse(position, league, response), error -> handleDeleteError(error) );
    }

    private void handleDeleteResponse(int position, League league, StatusResponse response) {
        // Status 1 means the league was deleted, -1 is shown as the creator-cannot-delete case,
        // and any other status shows the server message or a generic failure text.
        if (response.getStatus() == 1) {
            for (int i = 0; i < leagueAdapter.getData().size(); i++) {
                if (Objects.equals(leagueAdapter.getData().get(i).getLeagueId(), league.getLeagueId())) {
                    leagueAdapter.removeAt(i);
                    break;
                }
            }
            // A stored selection that matches the deleted league is reset to 0L, the value
            // checkSelectedLeague treats as nothing selected.
            if ( AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this) == league.getLeagueId() ) {
                AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(this, 0L);

            }
            // Name and logo are cleared when the stored name matches, compared by name rather than
            // by id.
            if ( AssistantSharedPreferenceUtils.getLeagueName(this).equals(league.getLeagueName()) ) {
                AssistantSharedPreferenceUtils.saveLeagueName(this, "");
                AssistantSharedPreferenceUtils.saveLeagueLogo(this, "");
            }
            // An empty list turns the left button into a logout exit, so the user can still leave
            // while back is blocked by the cleared selection. Otherwise setupTitleBar restores the
            // mode's normal buttons.
            if ( leagueAdapter.getData().size() == 0 ) {
                mTitleView.setLeftImageRes(0);
                mTitleView.setLeftText(StringUtil.getStringId(R.string.renleria_common_exit_text));
                mTitleView.setLeftTextViewClickListener(view -> onEmptyLogoutClick(view));
                showEmptyView();
            } else {
                setupTitleBar();
                searchView.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        } else if (response.getStatus() == -1) {
            Toaster.show(R.string.creator_cannot_delete_oneself);
        } else {
            Toaster.show(response.getMessage() != null ? String.valueOf(response.getMessage()) : StringUtil.getStringId(R.string.delete_fail));
        }
        dismissLoadDialog();
    }

    private void handleDeleteError(Throwable error) {
        dismissLoadDialog();
        Toaster.show(R.string.delete_fail);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only 1015, posted by the receiver on the first found device, is acted on; every message
        // is reported as handled.
        switch (msg.what){
            // 搜索到设备
            case 1015:{
                KLog.e("zzz", "handler接收，搜索到设备");
                // Marks that a device exists, then moves on to the permission check that leads to
                // the float.
                UDPSocket.getInstance().setHasDevice(true);
                checkFloatPermission();
                break;
            }
        }
        return true;
    }

    private void checkFloatPermission(){
        // With overlay permission the float shows at once. Without it, a confirm dialog that
        // ignores outside touches offers to request the permission.
        if (XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            setupFloatWindow();
        }else{
            new XPopup.Builder(ChooseLeagueActivity.this)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .asConfirm("",   "打开悬浮窗权限后，方可显示设备中心入口悬浮球",
                            "取消", "去打开", () -> requestFloatPermission(), () -> { }, false,R.layout.popup_center_impl_confirm).show();
        }
    }

    private void requestFloatPermission() {
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
            @Override
            public void onGranted(boolean all) {
                // Only a full grant shows the float; a partial grant only repeats the prompt text
                // as a toast.
                if (all) {
                    setupFloatWindow();
                } else {
                    Toaster.show("打开悬浮窗权限后，方可显示设备中心入口悬浮球");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        }, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }


    private boolean checkSelectedLeague() {
        // 0L is the "no league" value that deletion writes; a toast asks the user to choose one.
        if ( AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this) == 0L ) {
            Toaster.show(R.string.please_choose_league);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Same guard as the title back icon: back is swallowed until a league id is stored.
        if (!checkSelectedLeague()) {
            return;
        }
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshManagerLeagueEvent(RefreshManagerLeagueEvent event) {
        if (event == null) {
            return;
        }
        // Reloads from page 1 without the loading dialog.
        pageIndex = 1;
        fetchLeagues(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartStopEvent(HeartStopEvent event) {
        if (event == null) {
            return;
        }
        KLog.e("zzz", "onHeartStopEvent");
        // Stops the periodic search, the heart service and the UDP socket; the search starts again
        // on the next onResume.
        stopDeviceSearch();
        DeviceHeartService.stop(this);
        UDPSocket.getInstance().stopUDPSocket();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The league's id, name and logo are stored as the selection.
        AssistantSharedPreferenceUtils.saveUserSelectedLeagueId(this, leagueAdapter.getData().get(position).getLeagueId());// 更新用户分享设置的选中联赛ID；
        AssistantSharedPreferenceUtils.saveLeagueName(this, leagueAdapter.getData().get(position).getLeagueName());
        AssistantSharedPreferenceUtils.saveLeagueLogo(this, leagueAdapter.getData().get(position).getEmblemUrl());
        LeagueConfig config = LeagueConfigBiz.getConfigByLeagueId(leagueAdapter.getData().get(position).getLeagueId());
        // A league with no local config gets a default "leagueApply" config with show set to
        // false, so later lookups find one.
        if (config == null) {
            config = new LeagueConfig();
            config.setLeagueId(leagueAdapter.getData().get(position).getLeagueId());
            config.setType("leagueApply");
            config.setShow(Boolean.FALSE);
            LeagueConfigBiz.insertOrReplace(config);
        }
        // Switch mode tells other screens through EventBus that the selection changed, then
        // closes. Choose mode opens HomeActivity with the tab index from the intent.
        if (pageType == PAGE_TYPE_SWITCH) {
            EventBus.getDefault().post(new CommonEventBusEvent("selected_league_has_changed"));
            finish();
        } else {
            HomeActivity.startHomeActivity(this, chooseTabIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Searching runs only while the page is in front; onPause stops it.
        startDeviceSearch();
        // If device info is already known, the float path is entered at once, without waiting for
        // a fresh UDP reply.
        if(UDPSocket.getInstance().getWifiDeviceInfoData() != null){
            checkFloatPermission();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopDeviceSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup undoes initData and onResume. Removing all handler callbacks and messages drops
        // any pending 1015 message so it is not handled after destroy.
        stopDeviceSearch();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(wifiReceiver != null){
            unregisterReceiver(wifiReceiver);
        }
        if(uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
        }
        WifiConnectService.stop(this);
    }

}
