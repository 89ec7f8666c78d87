/*
 * Lets the user pick a venue for a league from the league's saved sports centers and from places
 * found near the device, or type a new name, and returns the choice as the activity result. Setup
 * loads the saved centers and asks for location permission. A granted permission leads to a
 * location fix, which stores coordinates and city and starts a nearby search by sport name. Every
 * search reply goes through processSearchResult, where isSearchMode and refreshMode decide whether
 * to rebuild the list, append a page or show keyword matches. Keyword mode snapshots the normal
 * list and restores it when the search box is emptied.
 */
package net.renleria.leaguepage.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.live.db.SportsCenter;
import net.renleria.manager.LocationClientManager;
import net.renleria.manager.PermissionManager;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.SportsCenterDao;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.DistanceUtil;
import net.renleria.util.OpenKeyBoard;
import net.renleria.util.StringUtil;

/**
 * 选择地点（已有地点 和 附近搜索）
 */
public class ChooseAddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Its list holds header rows (type 2/3) mixed with selectable rows (type 0/1), so positions do
     * not map straight onto centers.
     */
    private ChooseAddressAdapter adapter;
    /**
     * Next nearby-search page to request; it advances only after a page that returned results, and
     * a refresh resets it to 0.
     */
    private int pageIndex = 0;
    //经纬度
    private LatLng currentLatLng;
    //城市
    private String currentCity;
    private long leagueId;
    /**
     * Centers saved for this league, replaced on each load.
     */
    private List<SportsCenter> localCenters = new ArrayList<>();
    /**
     * Copy of localCenters made only when a refresh reply arrives with saved centers; keyword
     * matching and name lookup read this list, so both find nothing until that first reply.
     */
    private List<SportsCenter> searchCenters = new ArrayList<>();
    /**
     * Saved centers whose names matched the last keyword, shown above the nearby results in search
     * mode.
     */
    private List<SportsCenter> matchedCenters = new ArrayList<>();
    /**
     * Snapshot of displayItems taken on entering search mode, put back on leaving it.
     */
    private List<MultiItemSportCenter> cachedItems = new ArrayList<>();
    private List<MultiItemSportCenter> displayItems = new ArrayList<>();
    private TencentSearch tencentSearch;
    /**
     * True for a pull-to-refresh or first load, false while a load-more page is pending;
     * processSearchResult branches on it.
     */
    private boolean refreshMode = true;
    /**
     * Guards the snapshot so repeated keyword searches do not overwrite cachedItems with search
     * results.
     */
    private boolean isSwapped = false;
    private boolean isSearchMode = false;
    /**
     * Default keyword for the nearby search, replaced by the stored sport project name when one is
     * set.
     */
    private String sportName = "篮球";

    /**
     * Callers read the picked place in onActivityResult under "sportsCenter" and "latLng"; a
     * missing leagueId extra is read as 0.
     */
    public static void start(Activity context, long leagueId, int requestCode) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An empty stored name keeps the default keyword.
        if (StringUtil.isNotEmpty(AssistantSharedPreferenceUtils.getSportProjectName(this))) {
            sportName = AssistantSharedPreferenceUtils.getSportProjectName(this);
        }
        leagueId = getIntent().getLongExtra("leagueId", 0);
        mCommonTitleView.setLeftImageViewClickListener(v -> finish());
        // The right title action confirms whatever is typed; an empty box does nothing.
        mCommonTitleView.setRightTextViewClickListener(v -> {
            if (AppUtils.isFastDoubleClick(500)) return;
            OpenKeyBoard.hideSoftInput(this);//收回软件盘
            if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                String name = etSearch.getText().toString().trim();
                // An exact name match reuses the saved center, otherwise a new unsaved center
                // (null id) is returned for this league, without coordinates.
                SportsCenter existCenter = findCenterByName(name);
                if (existCenter == null) {
                    existCenter = new SportsCenter(null, name
                        , leagueId);
                }
                finishWithResult(existCenter, null);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_FD6B3C);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseAddressAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this false, a first page too short to fill the screen does not fire load-more on
        // its own.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a keyword search; the text is lowercased here
            // and lowercased again for matching.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(etSearch.getText().toString())) {
                OpenKeyBoard.hideSoftInput(this);//收键盘
                String searchTitle = etSearch.getText().toString().toLowerCase();
                searchByKeyword(currentCity, searchTitle);
                return true;
            }
            return false;
        });
        // Created before requestLocationPermission, because the nearby searches that follow skip
        // their request when this is null.
        tencentSearch = new TencentSearch(this);
        // 读取保存的地点
        loadLocalCenters();
        // 获取定位并开始附近地点搜索
        requestLocationPermission();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (AppUtils.isFastDoubleClick(500)) return;
        OpenKeyBoard.hideSoftInput(this);//收回软件盘
        // Header rows (types 2 and 3) fall through the check below and do nothing.
        MultiItemSportCenter item = this.adapter.getItem(position);
        // 0: 已有地点, 1: 搜索到的地点
        if (item.getType() == 0 || item.getType() == 1) {
            finishWithResult(item.getSportsCenter(), item.getLatLng());
        }
    }

    /**
     * Runs on every edit, but acts only when the box becomes empty: it leaves search mode and
     * shows the restored normal list again.
     */
    @OnTextChanged(value = R.id.etSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().toLowerCase())) {
            isSearchMode = false;
            switchToNormalMode();
            adapter.getData().clear();
            adapter.setList(displayItems);
        }
    }

    /**
     * 开始定位, 先检查权限
     */
    private void requestLocationPermission() {
        // A partial grant only shows the hint; a denial is ignored, so the list keeps just what
        // was loaded locally.
        PermissionManager.getInstance().requestPermission(this,
                new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        if (allGranted) {
                            startLocating(ChooseAddressActivity.this);
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_location_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // 权限拒绝时不做处理
                    }
                },
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 用户输入关键字搜索本地和附近地点
     */
    private void searchByKeyword(String city, String keyWord) {
        // Local matching is a case-insensitive substring test; the nearby search runs with the
        // same keyword and its reply assembles the search-mode list.
        isSearchMode = true;
        matchedCenters.clear();
        // 本地搜索
        for (SportsCenter center : searchCenters) {
            if (center.getSportsCenterName() != null && center.getSportsCenterName().toLowerCase().contains(keyWord.trim().toLowerCase())) {
                matchedCenters.add(center);
            }
        }

        // 附近搜索
        searchPlaces(city, keyWord);
    }

    /**
     * latLng is null for saved centers and typed names, and set for nearby results.
     */
    private void finishWithResult(SportsCenter sportsCenter, LatLng latLng) {
        Intent intent = new Intent();
        intent.putExtra("sportsCenter", sportsCenter);
        intent.putExtra("latLng", latLng);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The loading dialog is shown first and dismissed on every exit: failed checks, a fix, or a
     * location error.
     */
    private void requestCurrentLocation() {
        showLoadDialog();
        if (!checkLocationPermission()) {
            dismissLoadDialog();
            return;
        }
        if (!checkGpsEnabled()) {
            dismissLoadDialog();
            return;
        }
        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {
            @Override
            public void onSuccess(TencentLocation location) {
                dismissLoadDialog();
                // A null fix dismisses the dialog but starts no search, leaving only saved data.
                if (location == null) return;
                setCurrentLatLng(ChooseAddressActivity.this,
                        new LatLng(location.getLatitude(), location.getLongitude()));
                // Without a city the previous value, possibly null, stays for keyword searches.
                if (location.getCity() != null) {
                    setCurrentCity(ChooseAddressActivity.this, location.getCity());
                }
                triggerNearbySearch(ChooseAddressActivity.this);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissLoadDialog();
                Toaster.show("定位失败，请退出重试");
            }
        });
    }

    /**
     * These static helpers only forward to the instance members; listeners call them with the
     * activity they were created in.
     */
    public static void startLocating(ChooseAddressActivity activity) {
        activity.requestCurrentLocation();
    }

    public static LatLng setCurrentLatLng(ChooseAddressActivity activity, LatLng latLng) {
        activity.currentLatLng = latLng;
        return latLng;
    }

    public static String setCurrentCity(ChooseAddressActivity activity, String city) {
        activity.currentCity = city;
        return city;
    }

    public static void triggerNearbySearch(ChooseAddressActivity activity) {
        activity.searchNearbyPlaces();
    }

    public static void deliverSearchResult(ChooseAddressActivity activity, BaseObject o) {
        activity.processSearchResult(o);
    }

    public static void stopRefreshing(ChooseAddressActivity activity) {
        activity.stopRefresh();
    }

    /**
     * 构造已有地点多条目数据
     */
    private List<MultiItemSportCenter> buildExistingItems(List<SportsCenter> centers) {
        List<MultiItemSportCenter> items = new ArrayList<>();
        for (SportsCenter sportsCenter : centers) {
            MultiItemSportCenter m = new MultiItemSportCenter();
            m.setSportsCenter(sportsCenter);
            m.setType(0);
            items.add(m);
        }
        return items;
    }

    /**
     * 构造搜索到地点多条目数据
     */
    private List<MultiItemSportCenter> buildSearchItems(List<SearchResultObject.SearchResultData> data, LatLng current) {
        // Each nearby result becomes a type 1 row with a new unsaved center named after the
        // result, plus its address and its distance from current.
        List<MultiItemSportCenter> items = new ArrayList<>();
        for (SearchResultObject.SearchResultData d : data) {
            MultiItemSportCenter m = new MultiItemSportCenter();
            m.setSportsCenter(new SportsCenter(null, d.title, leagueId));
            m.setAddress(d.address);
            m.setType(1);
            m.setLatLng(d.latLng);
            m.setDistance(DistanceUtil.getDistance(current, d.latLng));
            items.add(m);
        }
        return items;
    }

    /**
     * 切换到搜索模式（显示搜索结果，禁用加载更多）
     */
    private void switchToSearchMode() {
        // Load-more is turned off for keyword results; the first search in a row saves the normal
        // list, later ones only replace displayItems.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (!isSwapped) {
            cachedItems.clear();
            cachedItems.addAll(displayItems);
            isSwapped = true;
        }
    }

    /**
     * 切换到普通模式（恢复默认列表，启用加载更多）
     */
    private void switchToNormalMode() {
        // Only restores when a snapshot exists, so it is safe to call on every cleared box.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (isSwapped) {
            displayItems.clear();
            displayItems.addAll(cachedItems);
            cachedItems.clear();
            isSwapped = false;
        }
    }

    /**
     * 根据城市和关键词进行地点搜索
     */
    private void searchPlaces(String city, String keyword) {
        // Always fetches page 0 with 20 results, as keyword results have no paging; the city
        // argument is not used here.
        if (!checkLocationPermission()) return;
        if (!checkGpsEnabled()) return;
        // Same boundary around the current position as the nearby search, so a search before any
        // location fix passes a null centre.
        SearchParam.Nearby boundary = new SearchParam.Nearby(this.currentLatLng, 300000);
        SearchParam searchParam = new SearchParam(keyword, boundary)
                .pageIndex(0)
                .pageSize(20);
        if (tencentSearch != null) {
            showLoadDialog();
            tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {
                @Override
                public void onFailure(int arg0, String arg1, Throwable arg2) {
                    stopRefreshing(ChooseAddressActivity.this);
                    dismissLoadDialog();
                }

                @Override
                public void onSuccess(int arg0, BaseObject arg1) {
                    deliverSearchResult(ChooseAddressActivity.this, arg1);
                }
            });
        }
    }

    /**
     * 查询本地保存的活动地址
     */
    private void loadLocalCenters() {
        // Replaces the list object, not its content; searchCenters holds its own copy.
        localCenters = Daos.sportsCenterDao.queryBuilder()
                .where(SportsCenterDao.Properties.leagueId.eq(leagueId)).list();
    }

    /**
     * 搜索附近的地点
     */
    private void searchNearbyPlaces() {
        // The permission and GPS checks return early without touching the load-more footer.
        if (!checkLocationPermission()) return;
        if (!checkGpsEnabled()) return;
        SearchParam.Nearby boundary = new SearchParam.Nearby(this.currentLatLng, 300000);
        // Asks for page pageIndex of 20 results, so a refresh at page 0 fetches the first page and
        // each load-more the next.
        SearchParam searchParam = new SearchParam(sportName, boundary)
                .pageIndex(pageIndex)
                .pageSize(20);
        if (tencentSearch != null) {
            // Cleared before the request so the reply is handled as a normal list, not as keyword
            // results.
            isSearchMode = false;
            if (refreshMode) {
                showLoadDialog();
            }
            tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {
                @Override
                public void onFailure(int arg0, String arg1, Throwable arg2) {
                    stopRefreshing(ChooseAddressActivity.this);
                    dismissLoadDialog();
                    // A failed load-more leaves its footer to retry the same page.
                    if (!refreshMode) {
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(int arg0, BaseObject arg1) {
                    deliverSearchResult(ChooseAddressActivity.this, arg1);
                }
            });
        }
    }

    /**
     * 根据名称在已有地点中查找 SportsCenter 记录
     *
     * @param centerName 地点名称
     * @return 如果找到则返回 SportsCenter，否则返回 null
     */
    private SportsCenter findCenterByName(String centerName) {
        // Match is exact and case-sensitive, unlike the keyword search, and covers only saved
        // centers copied into searchCenters.
        if (!CollectionUtil.isEmpty(searchCenters)) {
            for (SportsCenter center : searchCenters) {
                if (center.getSportsCenterName() != null && center.getSportsCenterName().equals(centerName)) {
                    return center;
                }
            }
        }
        return null;
    }

    private void stopRefresh() {
        // The view may be null after unbinding, so replies arriving late do nothing here.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 处理搜索结果数据
     */
    private void processSearchResult(BaseObject o) {
        // 搜索结束回调 关闭刷新动画
        stopRefresh();
        dismissLoadDialog();
        // A null response returns here, and so does an empty load-more page: that page was the
        // last one, so the footer ends. An empty search or refresh still shows the saved places.
        // pageIndex does not advance without results.
        if (o == null) {
            return;
        }
        // The reply is assumed to be a place-search result; both search calls feed this method.
        SearchResultObject object = (SearchResultObject) o;
        if (CollectionUtil.isEmpty(object.data)) {
            // In search or refresh mode an empty reply still goes on to show saved centers or
            // matches.
            if (!isSearchMode && !refreshMode) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }
        List<SearchResultObject.SearchResultData> data = object.data;

        // ====== 搜索模式：显示 已有地点 + 附近地点 ======
        if (isSearchMode) {
            // Example: one matched saved center and five nearby hits give seven rows: header, one
            // type 0, header, five type 1.
            switchToSearchMode();

            // 组装列表
            displayItems.clear();
            if (!CollectionUtil.isEmpty(matchedCenters)) {
                MultiItemSportCenter titleMatch = new MultiItemSportCenter();
                titleMatch.setType(2);
                displayItems.add(titleMatch);
                displayItems.addAll(buildExistingItems(matchedCenters));
            }
            if (currentLatLng != null && !CollectionUtil.isEmpty(data)) {
                MultiItemSportCenter titleNear = new MultiItemSportCenter();
                titleNear.setType(3);
                displayItems.add(titleNear);
                displayItems.addAll(buildSearchItems(data, currentLatLng));
            }

            // With no matches and no hits the adapter keeps what it showed before.
            if (!CollectionUtil.isEmpty(displayItems)) {
                adapter.getData().clear();
                adapter.setList(displayItems);
            }
            return;
        }

        // ====== 普通模式：刷新/加载 ======
        if (refreshMode) {
            // 刷新：显示本地保存的地点和附近地点
            displayItems.clear();
            // With no saved centers, searchCenters keeps its old content and no type 2 header is
            // added.
            if (!CollectionUtil.isEmpty(localCenters)) {
                searchCenters.clear();
                searchCenters.addAll(localCenters);
                MultiItemSportCenter titleExist = new MultiItemSportCenter();
                titleExist.setType(2);
                displayItems.add(titleExist);
                displayItems.addAll(buildExistingItems(searchCenters));
            }
            if (currentLatLng != null && !CollectionUtil.isEmpty(data)) {
                // Advances past page 0 only when results came, so the next load-more asks for page
                // 1.
                pageIndex++;
                MultiItemSportCenter titleNear = new MultiItemSportCenter();
                titleNear.setType(3);
                displayItems.add(titleNear);
                displayItems.addAll(buildSearchItems(data, currentLatLng));
            }

            if (!CollectionUtil.isEmpty(displayItems)) {
                adapter.setList(displayItems);
            }
        } else {
            // 加载更多：显示的一定是附近地点
            adapter.getLoadMoreModule().loadMoreComplete();
            if (!CollectionUtil.isEmpty(data)) {
                // pageIndex 0 here means the refresh got no nearby results, so the first loaded
                // page also adds the nearby header.
                if (pageIndex == 0) {
                    MultiItemSportCenter titleNear = new MultiItemSportCenter();
                    titleNear.setType(3);
                    displayItems.add(titleNear);
                }
                pageIndex++;
                List<MultiItemSportCenter> items = buildSearchItems(data, currentLatLng);
                displayItems.addAll(items);
                // Only the new rows go to the adapter, while displayItems keeps the full list for
                // the search-mode snapshot.
                adapter.addData(items);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // 搜索模式不支持加载更多
        if (isSearchMode) {
            // Ends the footer without fetching while keyword results are shown.
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        refreshMode = false;
        searchNearbyPlaces();
    }

    @Override
    public void onRefresh() {
        // Refresh starts over from page 0 and rereads saved centers before the nearby search.
        refreshMode = true;
        pageIndex = 0;
        loadLocalCenters();
        searchNearbyPlaces();
    }

    /**
     * 检查位置权限
     */
    private boolean checkLocationPermission() {
        // Only fine location counts here, although both fine and coarse were requested.
        if (!XXPermissions.isGranted(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            Toaster.show(R.string.renleria_permission_granted_location_hint);
            return false;
        }
        return true;
    }

    /**
     * 检查GPS是否打开
     */
    private boolean checkGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not pass.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toaster.show("请打开位置信息开关");
            stopRefresh();
            return false;
        }
        return true;
    }
}
