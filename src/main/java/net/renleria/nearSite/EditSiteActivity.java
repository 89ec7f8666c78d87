/*
 * Lets the user choose or create the venue for a schedule, then writes the choice back to the
 * stored schedule and finishes. onCreate loads the schedule from intent extras (plus the league's
 * sports centers when there is no team battle) and asks for location permission. With network
 * access it locates the device, runs a paged nearby search for "篮球" through TencentSearch, and
 * renders the league centers and search hits as one list through SiteAdapter. Keyword search,
 * pull-to-refresh and load-more all go through showSearchResult and refreshList, steered by
 * pageIndex and the isLoadingMore, isRefreshing and isSearching flags. Tapping a row or pressing
 * save stores the name, returns it as "sportName" when a result is set, and closes the screen.
 */
package net.renleria.nearSite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SearchParam.Nearby;
import com.tencent.lbssearch.object.param.SearchParam.Region;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject.SearchResultData;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.SiteAdapter;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.SportsCenterDao;
import net.renleria.manager.LocationClientManager;
import net.renleria.manager.PermissionManager;
import net.renleria.model.PoiLocation;
import net.renleria.mvp.db.Schedule;
import net.renleria.sync.helper.SportsCenterSyncHelper;
import net.renleria.sync.interfaces.SyncListener;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.NetTextView;
import net.renleria.view.loadview.RefreshLayout;

public class EditSiteActivity extends AppCompatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @BindView(R.id.searchsite_input)
    public EditText searchsite_input;
    @BindView(R.id.ll_site_all_list)
    public ListView ll_site_all_list;
    @BindView(R.id.save_btn)
    public Button saveBtn;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.site_fail)
    public NetTextView site_fail;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.site_refresh)
    public RefreshLayout site_refresh;
    /**
     * Coordinates from the last successful location fix; they stay 0.0 when locating fails or is
     * skipped, and those zeros are still written to the schedule on save.
     */
    private double longitude, latitude;
    private SportsCenter sportsCenter;
    private Schedule schedule;
    private String teamBattle, cityName;
    /**
     * poiList holds every row the adapter shows; searchPois holds only the hits from the latest
     * load-more page, so refreshList can tell whether that page added anything.
     */
    private ArrayList<PoiLocation> poiList, searchPois;
    /**
     * League sports centers, loaded only when not simulated and teamBattle is null; row type 0
     * entries point back into this list by index.
     */
    private List<SportsCenter> sportsCenters;
    /**
     * pageIndex is zero-based, goes up by one per load-more, and is reset to 0 by keyword search,
     * text clearing and refresh.
     */
    private int pageIndex = 0, pageSize = 10;
    private int searchRadius = 300000;
    private TencentSearch tencentSearch;
    private SiteAdapter siteAdapter;
    private CustomProgressDialog progressDialog;
    private LatLng currentLatLng;
    /**
     * Mode flags that decide whether a response replaces the list or appends to it, and which
     * spinner must be stopped.
     */
    private boolean isLoadingMore = false, isRefreshing = false, isSearching = false;
    private String keyword = "";
    private Long scheduleId = 0L;
    private boolean isSimulated = false;

    /**
     * Turns a search response into rows. On a fresh load the list is rebuilt as a type 2 header,
     * one type 0 row per league center, a type 3 header and then one type 1 row per hit. On a
     * load-more, only the new hits are appended. Example: 2 league centers and 3 hits give [2, 0,
     * 0, 3, 1, 1, 1].
     */
    private void showSearchResult(BaseObject object) {
        if (progressDialog != null) progressDialog.dismiss();
        if (object != null) {
            List<SearchResultData> data = ((SearchResultObject) object).data;
            // A null data list returns early, after the dialog is closed, without clearing any
            // flag or touching the list.
            if (data == null) return;
            if (!isLoadingMore) {
                poiList = new ArrayList<>();
            }
            // 所有比赛地点
            if (sportsCenters != null && sportsCenters.size() > 0) {
                // The header row is inserted at index 0 after the loop, so league center i ends up
                // at position i + 1.
                PoiLocation poi = new PoiLocation();
                poi.setType(2);
                for (int i = 0; i < sportsCenters.size(); i++) {
                    SportsCenter sports = sportsCenters.get(i);
                    PoiLocation poiLocation = new PoiLocation();
                    poiLocation.setName(sports.getSportsCenterName());
                    poiLocation.setType(0);
                    // The address field carries the center's index as text; itemClick parses it
                    // back to look the center up in sportsCenters.
                    poiLocation.setAddress("" + i);
                    if (!isLoadingMore) {
                        poiList.add(poiLocation);
                    }
                }
                if (!isLoadingMore) {
                    poiList.add(0, poi);
                }
            }

            // Recreated on every response so that it only holds this page's hits.
            searchPois = new ArrayList<>();
            if (!CollectionUtil.isEmpty(data)) {
                PoiLocation poi = new PoiLocation();
                poi.setType(3);
                if (!isLoadingMore) {
                    poiList.add(poi);
                }
                // 搜索到的附近球场
                for (SearchResultData searchResultData : data) {
                    PoiLocation poiLocation = new PoiLocation();
                    poiLocation.setType(1);
                    poiLocation.setAddress(searchResultData.address);
                    poiLocation.setName(searchResultData.title);
                    // The distance is measured from the current fix; currentLatLng is only set
                    // after a successful location.
                    poiLocation.setDistance(getDistance(currentLatLng, searchResultData.latLng));
                    if (!isLoadingMore) {
                        poiList.add(poiLocation);
                    } else {
                        searchPois.add(poiLocation);
                    }
                }
                if (isLoadingMore)
                    poiList.addAll(searchPois);
            } else {
                // An empty page during load-more means the end was reached: the footer is marked
                // as having no more data, and the method returns without redrawing so the rows
                // already shown are kept.
                if (isLoadingMore) {
                    site_refresh.setNoData(true);
                    site_refresh.setLoading(false);
                    isLoadingMore = false;
                    return;
                } else if (isRefreshing) {
                    site_refresh.setRefreshing(false);
                    site_refresh.removeFoot();
                    isRefreshing = false;
                }
                // A keyword search with no hits falls back to the league centers only, replacing
                // whatever poiList held.
                if (isSearching)
                    loadSportsCenters();
            }
            refreshList();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Returns silently when fine location is not granted. When GPS is off or locating fails, the
     * list falls back to league centers only. On success the city and coordinates are stored
     * before searchNearby runs, because both searches read them.
     */
    private void requestCurrentLocation() {
        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (progressDialog != null) progressDialog.dismiss();
            loadSportsCenters();
            refreshList();
            return;
        }

        LocationClientManager.getInstance().requestLocation(new LocationClientManager.LocationListener() {
            @Override
            public void onSuccess(TencentLocation location) {
                try {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    cityName = location.getCity();

                    currentLatLng = new LatLng(latitude, longitude);
                    searchNearby();
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while reading the fix is handled like a failed fix, so the
                    // screen still shows the league list.
                    loadSportsCenters();
                    refreshList();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorDesc) {
                if (progressDialog != null) progressDialog.dismiss();
                // 展示之前加载的页面
                loadSportsCenters();
                refreshList();
            }
        });

    }

    /**
     * The progress dialog is shown here and closed by whichever path ends the load: no GPS, a
     * location failure, or a search response.
     */
    private void checkNetworkAndLocate() {
        if (NetWorkAvaliable.isNetworkAvailable(EditSiteActivity.this)) {
            progressDialog = CustomProgressDialog.createDialog(EditSiteActivity.this, false);
            progressDialog.setMessage(getString(R.string.xlistview_footer_hint_loading));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            requestCurrentLocation();
        } else {
            // When offline, pull-to-refresh and load-more are detached so no gesture can start a
            // request; only the locally stored league centers are shown.
            site_refresh.setOnRefreshListener(null);
            site_refresh.setOnLoadListener(null);
            loadSportsCenters();
            refreshList();
        }
    }

    /**
     * Asks for both fine and coarse location. Loading goes on only when every requested permission
     * is granted. A partial grant shows a hint toast, and a denial does nothing more here, so no
     * list is built.
     */
    private void requestLocationPermission() {
        PermissionManager.getInstance().requestPermission(EditSiteActivity.this, new PermissionManager.OnPermissionRequestCallback() {

            @Override
            public void onGranted(boolean allGranted) {
                if (allGranted) {
                    checkNetworkAndLocate();
                } else {
                    Toaster.show(R.string.renleria_permission_granted_location_hint);
                }
            }

            @Override
            public void onDenied(List<String> deniedList, boolean quickDenied) {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Keyword results come from a single request without paging parameters, so load-more is
     * detached until searchNearby attaches it again. The region is the city from the last location
     * fix. Any exception while building or sending the request shows a toast and changes nothing
     * else.
     */
    private void searchKeyword(String keyword) {
        site_refresh.setOnLoadListener(null);
        try {
            Region region = new Region(cityName);
            SearchParam param = new SearchParam(keyword, region);
            if (tencentSearch != null)
                tencentSearch.search(param, new HttpResponseListener<BaseObject>() {
                    @Override
                    public void onSuccess(int i, BaseObject object) {
                        showSearchResult(object);
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        Toaster.show(R.string.data_error_try);
                        // On a failed keyword search, the rows cleared by the search action are
                        // replaced with the league list.
                        loadSportsCenters();
                        refreshList();
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * Shows the "no information" text when there are no rows, or when the list is null or empty.
     * Otherwise it either installs a new adapter for a fresh list or, during load-more, notifies
     * the existing one and releases the footer.
     */
    private void refreshList() {
        site_fail.setVisibility(View.GONE);
        if (poiList == null) {
            site_fail.setTextViewText("- 暂无相关信息 -");
            site_fail.setVisibility(View.VISIBLE);
            return;
        } else if (poiList != null && poiList.size() == 0) {
            site_fail.setTextViewText("- 暂无相关信息 -");
            site_fail.setVisibility(View.VISIBLE);
            if (siteAdapter != null)
                siteAdapter.notifyDataSetChanged();
            return;
        }

        if (!isLoadingMore) {
            siteAdapter = new SiteAdapter(EditSiteActivity.this, poiList);
            ll_site_all_list.setAdapter(siteAdapter);
            // The count includes header rows. Example: one type 2 header, two league centers, one
            // type 3 header and six hits make 10 rows, which is enough to re-enable loading more.
            if (poiList.size() >= 10) {
                site_refresh.setNoData(false);
            }
            if (isRefreshing) {
                site_refresh.setRefreshing(false);
                site_refresh.removeFoot();
                isRefreshing = false;
            }
        } else {
            // searchPois was filled by showSearchResult for this page; when it is empty, no rows
            // were added and the footer is switched to no data.
            if (searchPois.size() > 0) {
                siteAdapter.notifyDataSetChanged();
                site_refresh.setLoading(false);
                isLoadingMore = false;
            } else {
                site_refresh.setNoData(true);
                site_refresh.setLoading(false);
                isLoadingMore = false;
            }
        }
    }

    /**
     * Rebuilds poiList from league centers only, as a type 2 header followed by type 0 rows. With
     * no centers it leaves an empty list, which refreshList shows as "no information". While
     * isLoadingMore is true no rows are added, so callers that need the rows must clear that flag
     * first.
     */
    private void loadSportsCenters() {
        poiList = new ArrayList<>();
        // 所有比赛地点
        if (sportsCenters != null && sportsCenters.size() > 0) {
            PoiLocation poi = new PoiLocation();
            poi.setType(2);
            for (int i = 0; i < sportsCenters.size(); i++) {
                SportsCenter sports = sportsCenters.get(i);
                PoiLocation poiLocation = new PoiLocation();
                poiLocation.setName(sports.getSportsCenterName());
                poiLocation.setType(0);
                poiLocation.setAddress("" + i);
                if (!isLoadingMore) {
                    poiList.add(poiLocation);
                }
            }
            if (!isLoadingMore) {
                poiList.add(0, poi);
            }
        }
    }

    /**
     * Pages through "篮球" places around currentLatLng, pageSize at a time within searchRadius, and
     * attaches the load-more listener again after a keyword search removed it.
     */
    private void searchNearby() {
        site_refresh.setOnLoadListener(this);
        try {
            Nearby nearby = new Nearby(currentLatLng, searchRadius);
            SearchParam param = new SearchParam("篮球", nearby).pageIndex(pageIndex).pageSize(pageSize);
            if (tencentSearch != null)
                tencentSearch.search(param, new HttpResponseListener<BaseObject>() {
                    @Override
                    public void onSuccess(int i, BaseObject object) {
                        showSearchResult(object);
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        if (progressDialog != null) progressDialog.dismiss();
                        Toaster.show(R.string.data_error_try);
                        if (isRefreshing) {
                            site_refresh.setRefreshing(false);
                            isRefreshing = false;
                        }
                        // A failed load-more rolls pageIndex back, so the next attempt asks for
                        // the same page again; the rows already shown stay as they are.
                        if (isLoadingMore) {
                            site_refresh.setLoading(false);
                            isLoadingMore = false;
                            pageIndex--;
                        } else {
                            // A failed first page or refresh falls back to the league list.
                            loadSportsCenters();
                            refreshList();
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show(R.string.data_error_try);
        }
    }

    /**
     * Returns the index of the first league center whose name equals the given text exactly, with
     * case and spaces counting, or -1 when there is none or the list was never loaded.
     */
    private int indexOfSportsCenter(String sportsCenterName) {
        if (sportsCenters == null) return -1;
        for (int i = 0; i < sportsCenters.size(); i++) {
            String name = sportsCenters.get(i).getSportsCenterName();
            if (name != null && name.equals(sportsCenterName))
                return i;
        }
        return -1;
    }

    /**
     * Picks the id for a center created on this device. Such ids are negative and count down from
     * the smallest id stored. Example: stored ids -3, 5, 12 give -4; stored ids 5 and 12, or no
     * rows at all, give -1.
     */
    private Long nextLocalId() {
        List<SportsCenter> list = MatchBiz.sportsCenterDao.queryBuilder()
                .orderAsc(SportsCenterDao.Properties.SportCenterId)
                .limit(1)
                .list();
        if (list.size() == 0) return -1L;
        Long maxId = list.get(0).getSportCenterId();
        return maxId < 0L ? maxId - 1L : -1L;
    }

    /**
     * Great-circle distance by the spherical law of cosines with an earth radius of 6371 km,
     * returned in metres rounded half-up to one decimal. The clamp keeps rounding from pushing the
     * acos argument outside [-1, 1]. Example: points one degree of latitude apart come to 6371 × π
     * / 180 ≈ 111.1949 km, which gives "111194.9".
     */
    public String getDistance(LatLng latLng, LatLng latLng2) {
        double lat_a, lng_a, lat_b, lng_b, EARTH_RADIUS, s;
        lat_a = latLng.latitude * (Math.PI / 180);
        lat_b = latLng2.latitude * (Math.PI / 180);
        lng_a = latLng.longitude * (Math.PI / 180);
        lng_b = latLng2.longitude * (Math.PI / 180);
        EARTH_RADIUS = 6371;
        s = EARTH_RADIUS * Math.acos(Math.max(-1.0, Math.min(1.0, Math.cos(lat_a) * Math.cos(lat_b) * Math.cos(lng_a - lng_b) + Math.sin(lat_a) * Math.sin(lat_b))));
        BigDecimal bd = new BigDecimal(s * 1000);
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_demo);
        ButterKnife.bind(this);
        toolbarTitle.setText(R.string.text_set_game_place);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setText("确定");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClick);

        // Save uses the typed text. In the non-simulated mode, a league name that already exists
        // selects that center, and any other name creates a new local center that is queued for
        // upload. In the simulated mode only the schedule's name is changed. Empty text does
        // nothing.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchsite_input.getText() != null) {
                    String text = searchsite_input.getText().toString();
                    if (!isSimulated) {
                        if (!text.equals("")) {
                            int idx = -1;
                            if (teamBattle == null) {
                                idx = indexOfSportsCenter(text);
                            }
                            if (idx != -1) {
                                // Row 0 is the type 2 header, so sports center i sits at list
                                // position i + 1. Typing an existing league center name reuses
                                // that center instead of inserting a duplicate. The rows are
                                // rebuilt first, since the list may be null or cleared.
                                isLoadingMore = false;
                                loadSportsCenters();
                                itemClick(idx + 1);
                            } else {
                                // sportsCenter was created in onCreate with a negative local id;
                                // it is inserted and marked dirty so the sync helper uploads it.
                                sportsCenter.setSportsCenterName(text);
                                MatchBiz.sportsCenterDao.insert(sportsCenter);
                                SportsCenterSyncHelper.markDirtyRecord(sportsCenter.getSportCenterId());
                                SportsCenterSyncHelper sportHelper = new SportsCenterSyncHelper(sportsCenter.getSportCenterId());
                                sportHelper.uploadDirty();
                                if (teamBattle == null) {
                                    // In league mode the schedule points at the local id right
                                    // away.
                                    schedule.setSportsCenterId(sportsCenter.getSportCenterId());
                                } else {
                                    //上传比赛场地
                                    SportsCenterSyncHelper syncHelper = new SportsCenterSyncHelper(sportsCenter.getSportCenterId());
                                    // In team battle mode the schedule is updated again with the
                                    // id the server assigns, and only when that upload succeeds.
                                    syncHelper.setSyncListener(new SyncListener() {
                                        @Override
                                        public void onSyncing() {

                                        }

                                        @Override
                                        public void onSyncSuccess(Long serverId) {
                                            schedule.setSportsCenterId(serverId);
                                            MatchBiz.scheduleDao.update(schedule);
                                        }

                                        @Override
                                        public void onSyncBalance() {

                                        }

                                        @Override
                                        public void onSyncFail() {

                                        }
                                    });
                                    syncHelper.uploadDirty();
                                }
                                schedule.setSportsCenterName(text);
                                // The stored coordinates are the device's last fix, not the
                                // venue's position, and are 0.0 when no fix was obtained.
                                schedule.setLongitude(String.valueOf(longitude));
                                schedule.setLatitude(String.valueOf(latitude));
                                MatchBiz.scheduleDao.update(schedule);
                                Intent intent = new Intent();
                                intent.putExtra("sportName", text);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    } else {
                        if (!text.equals("")) {
                            schedule.setSportsCenterName(text);
                            MatchBiz.scheduleDao.update(schedule);
                            // The simulated path finishes without setting a result, so the caller
                            // receives no "sportName".
                            finish();
                        }
                    }


                }
            }
        });

        site_refresh.setOnRefreshListener(this);
        site_refresh.setOnLoadListener(this);
        // Pull-to-refresh clears the search box (see onRefresh), and the text watcher below then
        // restarts the nearby search.
        site_refresh.setColorSchemeResources(R.color.cl_renleria_orange);

        // 关键字搜索
        tencentSearch = new TencentSearch(this);
        // Only the keyboard's search action with non-empty text starts a keyword search. It hides
        // the keyboard, clears the visible rows, lower-cases the text with the English locale, and
        // returns true so the action is consumed.
        searchsite_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /*判断是否是搜索键*/
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                    if (!TextUtils.isEmpty(searchsite_input.getText())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchsite_input.getWindowToken(), 0);
                        if (poiList != null) poiList.clear();
                        if (siteAdapter != null) siteAdapter.notifyDataSetChanged();
                        String s = searchsite_input.getText().toString().toLowerCase(Locale.ENGLISH);
                        isSearching = true;
                        keyword = s;
                        pageIndex = 0;
                        searchKeyword(s);
                        return true;
                    }
                }
                return false;
            }
        });
        searchsite_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the box is empty, the screen goes back to the paged nearby search from page
                // 0. This only happens after a list has been built (siteAdapter set), so clearing
                // the box before the first load starts no request.
                if (s.toString().toLowerCase(Locale.ENGLISH).length() == 0) {
                    if (siteAdapter != null) {
                        if (poiList != null) poiList.clear();
                        if (siteAdapter != null) siteAdapter.notifyDataSetChanged();
                        isSearching = false;
                        keyword = "";
                        pageIndex = 0;
                        searchNearby();
                    }
                }
            }
        });
        Intent intent = getIntent();
        // A missing "scheduleId" extra falls back to 0, and the schedule is then loaded under that
        // key.
        scheduleId = intent.getLongExtra("scheduleId", 0L);
        teamBattle = getIntent().getStringExtra("teamBattle");
        isSimulated = getIntent().getBooleanExtra("isSim", false);
        schedule = MatchBiz.scheduleDao.load(scheduleId);
        // Simulated mode loads no centers and prepares no new center, so save and tap only rename
        // the schedule. Team battle mode creates a center without a league; league mode creates
        // one tied to the schedule's league and loads that league's centers for the list.
        if (!isSimulated) {
            if (teamBattle != null) {
                sportsCenter = new SportsCenter(nextLocalId(), null, null);
            } else {
                sportsCenters = MatchBiz.sportsCenterDao.queryBuilder()
                        .where(SportsCenterDao.Properties.LeagueId.eq(schedule.getLeagueId()))
                        .list();
                sportsCenter = new SportsCenter(nextLocalId(), null, schedule.getLeagueId());
            }
        }
        // Everything that fills the list starts from this permission request.
        requestLocationPermission();
    }

    /**
     * Called by ButterKnife when a row is tapped, and by the save button with index + 1 for a
     * league center. Header rows (types 2 and 3) fall through with no effect. A type 0 row stores
     * the league center's name, id and current coordinates; a type 1 search hit stores only its
     * name.
     */
    @OnItemClick(R.id.ll_site_all_list)
    public void itemClick(int position) {
        if (!isSimulated) {
            if (poiList.get(position).getType() == 0) {
                if (teamBattle == null) {
                    // The row's address text is the center's index in sportsCenters, as written by
                    // loadSportsCenters or showSearchResult.
                    schedule.setSportsCenterName(sportsCenters.get(Integer.parseInt(poiList.get(position).getAddress())).getSportsCenterName());
                    schedule.setSportsCenterId(sportsCenters.get(Integer.parseInt(poiList.get(position).getAddress())).getSportCenterId());
                    schedule.setLongitude(String.valueOf(longitude));
                    schedule.setLatitude(String.valueOf(latitude));
                    MatchBiz.scheduleDao.update(schedule);
                    Intent intent = new Intent();
                    intent.putExtra("sportName", sportsCenters.get(Integer.parseInt(poiList.get(position).getAddress())).getSportsCenterName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    schedule.setSportsCenterName(poiList.get(position).getName());
                    MatchBiz.scheduleDao.update(schedule);
                    Intent intent = new Intent();
                    intent.putExtra("sportName", poiList.get(position).getName());
                    setResult(RESULT_OK, intent);
                }
                finish();
            } else if (poiList.get(position).getType() == 1) {
                schedule.setSportsCenterName(poiList.get(position).getName());
                MatchBiz.scheduleDao.update(schedule);
                Intent intent = new Intent();
                intent.putExtra("sportName", poiList.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // The simulated mode saves the name of any tapped row, headers included, and finishes
            // without a result.
            if (schedule != null) {
                if (poiList.get(position) != null) {
                    schedule.setSportsCenterName(poiList.get(position).getName());
                    MatchBiz.scheduleDao.update(schedule);
                }
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the shared location client so no fix arrives after the screen is gone.
        LocationClientManager.getInstance().stopLocationClient();
        super.onDestroy();
    }

    /**
     * Requests the next page; showSearchResult appends it, or marks the end when the page is
     * empty.
     */
    @Override
    public void onLoad() {
        isLoadingMore = true;
        pageIndex++;
        searchNearby();
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        pageIndex = 0;
        searchsite_input.setText("");
    }
}
