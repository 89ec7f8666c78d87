/*
 * Lets the user pick a sports venue for a league. It merges venues already stored for that league
 * in the local database with nearby POIs from Baidu POI search, then reports the choice to a
 * listener and goes back. onCreateView requests location permission.
 * fetchLeagueSportCenterAndNearByGyms then zips the database query with a "locate, then search
 * nearby" chain and flattens both into GeoSportCenter rows, adding header rows of types 2 and 3.
 * Pull-to-load pages in more nearby POIs. The keyboard search action switches to a search mode
 * that snapshots the browse list and restores it when the filter is cleared. Every search reuses
 * the one PoiSearch created in onCreate, and each one re-registers its result listener before
 * sending its request.
 */
package net.renleria.leaguepage.schedule

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ListView

import androidx.appcompat.widget.Toolbar
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.tencent.map.geolocation.TencentLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Locale

import net.renleria.DistanceUtil
import net.renleria.assistant.R
import net.renleria.live.db.SportsCenter
import net.renleria.manager.LocationClientManager
import net.renleria.network.Obs
import net.renleria.schedulelive.db.Daos
import net.renleria.schedulelive.db.SportsCenterDao
import net.renleria.util.CLog
import net.renleria.util.CollectionUtil
import net.renleria.util.IMMUtil
import net.renleria.util.NetWorkAvaliable
import net.renleria.util.PermissionHelper
import net.renleria.util.TextWatcherAdapter
import net.renleria.view.CustomProgressDialog
import net.renleria.view.SwipeRefreshLayoutStyle
import net.renleria.view.ToolbarStyle
import net.renleria.view.loadview.RefreshLayout

import rx.Observable
import rx.Subscription
import rx.functions.Func1

/**
 * Acts as both the pull-to-refresh and the load-more listener of mRefreshLayout. It must be built
 * through newInstance, because readArguments rejects a missing league id.
 */
class ChoosePlaceFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    var progressDialog: CustomProgressDialog? = null
    private var adapter: GeoSportCenterAdapter? = null
    private var leagueId: Long = 0
    private var poiSearch: PoiSearch? = null
    /**
     * Page number for the next nearby search. It only advances after a non-empty page arrives and
     * is reset to 0 by onRefresh.
     */
    private var pageIndex = 0
    private val pageCapacity = 20
    /**
     * 搜索半径为300公里
     */
    private val searchRadius = 300000

    /**
     * Null until a location fix arrives. Nearby results are only shown, and distances only
     * computed, when it is set.
     */
    @Volatile
    private var location: LatLng? = null
    private var resultListener: SportCenterResultListener? = null
    /**
     * Holds only the keyword-search subscription, so cancelSearch cannot stop the initial fetch or
     * paging.
     */
    private var searchSubscription: Subscription? = null
    private var rxPermissions: RxPermissions? = null

    @BindView(R.id.searchsite_input)
    @JvmField
    var mFilter: EditText? = null

    @BindView(R.id.ll_site_all_list)
    @JvmField
    var mListView: ListView? = null

    @BindView(R.id.site_refresh)
    @JvmField
    var mRefreshLayout: RefreshLayout? = null

    @BindView(R.id.save_btn)
    @JvmField
    var mSaveBtn: Button? = null

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null
    /**
     * The league's stored venues from the last non-empty database query. The save button and the
     * keyword filter look names up here.
     */
    private val sportsCenters: MutableList<SportsCenter> = ArrayList()

    /**
     * The exact list instance handed to the adapter, so it is mutated in place and never
     * reassigned. Row types: 0 is a stored venue, 1 is a map POI, 2 is the stored-venue header and
     * 3 is the POI header.
     */
    private val geoSportCenters: MutableList<GeoSportCenter> = ArrayList()
    /**
     * Snapshot of the browse list taken on entering search mode and put back on exit.
     */
    private val savedGeoSportCenters: MutableList<GeoSportCenter> = ArrayList()

    private var inSearchMode = false

    /**
     * Filled from the location fix. Until one arrives, keyword searches are sent with this empty
     * city.
     */
    @Volatile
    private var city = ""

    /**
     * 获取已经被联赛选过的体育馆
     */
    private fun fetchLeagueSportCenter(leagueId: Long): Observable<List<SportsCenter>> {
        // Runs the database query synchronously when subscribed and emits the one result list,
        // then completes.
        return Observable.create { subscriber ->
            subscriber.onStart()
            val sportsCenters = Daos.sportsCenterDao.queryBuilder()
                    .where(SportsCenterDao.Properties.leagueId.eq(leagueId))
                    .list()
            subscriber.onNext(sportsCenters)
            subscriber.onCompleted()
        }
    }

    private fun searchInCity(cityName: String, keyword: String): Observable<List<PoiInfo>> {
        // Registers a fresh result listener on the shared PoiSearch before sending the request.
        // The first POI result is emitted as a single list and completes the stream.
        return Observable.create { subscriber ->
            subscriber.onStart()
            poiSearch!!.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                override fun onGetPoiResult(poiResult: PoiResult) {
                    subscriber.onNext(poiResult.allPoi)
                    subscriber.onCompleted()
                }

                override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {}
                override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {}
                override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {}
            })
            // Requests one page of up to 1000 results, with the keyword stripped of spaces and
            // control characters at both ends.
            poiSearch!!.searchInCity(PoiCitySearchOption().city(cityName).keyword(keyword.trim { it <= ' ' }).pageNum(0).pageCapacity(1000))
        }
    }

    /**
     * Dropping the search subscription keeps a late city-search result from rewriting the list
     * after the filter was cleared or replaced.
     */
    private fun cancelSearch() {
        if (searchSubscription != null) {
            searchSubscription!!.unsubscribe()
        }
    }

    /**
     * Clears the dialog, the refresh spinner and the load-more footer, because any of them may be
     * the active indicator.
     */
    private fun hideLoading() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        if (mRefreshLayout != null && mRefreshLayout!!.isRefreshing) {
            mRefreshLayout!!.isRefreshing = false
        }
        if (mRefreshLayout != null) {
            mRefreshLayout!!.setLoading(false)
        }
    }

    /**
     * Load-more is disabled because it would append nearby pages to search results. The snapshot
     * is taken only on first entry, so a second search does not overwrite the saved browse list
     * with earlier search results.
     */
    private fun enterSearchMode() {
        CLog.info(TAG, "enterSearchMode")
        mRefreshLayout!!.setEnableLoading(false)
        if (!inSearchMode) {
            savedGeoSportCenters.clear()
            savedGeoSportCenters.addAll(geoSportCenters)
            inSearchMode = true
        }
    }

    /**
     * Re-enables load-more and restores the browse list only if a snapshot was taken; otherwise
     * the list is left as is.
     */
    private fun exitSearchMode() {
        CLog.info(TAG, "exitSearchMode")
        mRefreshLayout!!.setEnableLoading(true)
        if (inSearchMode) {
            geoSportCenters.clear()
            geoSportCenters.addAll(savedGeoSportCenters)
            savedGeoSportCenters.clear()
            inSearchMode = false
        }
    }

    /**
     * Called from onViewStateRestored, after ButterKnife has bound the views in onCreateView, so
     * the bound fields are non-null here.
     */
    private fun initViews() {
        ToolbarStyle.unify(toolbar,R.string.chose_site_title,requireActivity())
        adapter = GeoSportCenterAdapter(requireActivity(), geoSportCenters)
        mListView!!.adapter = adapter
        mListView!!.setOnItemClickListener {
            _, _, position, _ ->
            val activity = requireActivity()
            IMMUtil.hide(activity, mFilter!!.windowToken)
            val geoSportCenter = geoSportCenters[position]
            // Only venue rows (types 0 and 1) carry a SportsCenter; header rows of types 2 and 3
            // ignore clicks.
            when (geoSportCenter.type) {
                0, 1 -> {
                    val sportsCenter = geoSportCenter.sportsCenter
                    onSportCenterChosen(sportsCenter, geoSportCenter.latLng)
                }
            }
        }
        SwipeRefreshLayoutStyle.uinify(mRefreshLayout)
        mRefreshLayout!!.setOnRefreshListener(this)
        mRefreshLayout!!.setOnLoadListener(this)
        mSaveBtn!!.visibility = View.VISIBLE
        mSaveBtn!!.setText(R.string.comfirm)
        // Confirms the typed name. An exact match among stored venues is reused; otherwise a new
        // SportsCenter with a null id and the current leagueId is created. For example, " Gym A "
        // becomes "Gym A". Either way no coordinate is passed.
        mSaveBtn!!.setOnClickListener {
            val activity = requireActivity()
            IMMUtil.hide(activity, mFilter!!.windowToken)
            if (mFilter!!.text != null) {
                val name = mFilter!!.text.toString()
                        .trim { it <= ' ' }
                if (name.length > 0) {
                    var sportsCenter = findSportsCenterByName(name, sportsCenters)
                    if (sportsCenter == null) {
                        sportsCenter = SportsCenter(null, name, leagueId)
                    }
                    onSportCenterChosen(sportsCenter, null)
                }
            }
        }
        // Only the search action with non-empty text starts a search. The keyword is lower-cased
        // with the default locale and sent with the current city.
        mFilter!!.setOnEditorActionListener {
            _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mFilter!!.text)) {
                    val activity = requireActivity()
                    IMMUtil.hide(activity, mFilter!!.windowToken)
                    val keyWord = mFilter!!.text.toString().lowercase(Locale.getDefault())
                    showLoading()
                    search(city, keyWord)
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // Clearing the text cancels any running search, restores the browse list and re-sets the
        // adapter so the list redraws.
        mFilter!!.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                        .lowercase(Locale.ENGLISH)
                if (text.length == 0) {
                    cancelSearch()
                    exitSearchMode()
                    mListView!!.adapter = adapter
                }
            }
        })
        // Runs afterTextChanged with empty text, which re-enables load-more. exitSearchMode leaves
        // the list untouched here because search mode is not yet active.
        mFilter!!.setText("")
    }

    /**
     * A location failure emits null instead of an error, so the zip in
     * fetchLeagueSportCenterAndNearByGyms still delivers the league venues.
     */
    private fun locating(): Observable<TencentLocation> {
        return Observable.create { subscriber ->
            subscriber.onStart()
            LocationClientManager.getInstance().requestLocation(object : LocationClientManager.LocationListener {
                override fun onFailed(errorCode: Int, errorMessage: String) {
                    subscriber.onNext(null)
                    subscriber.onCompleted()
                }

                override fun onSuccess(location: TencentLocation) {
                    subscriber.onNext(location)
                    subscriber.onCompleted()
                }
            })
        }
    }

    /**
     * If permission is already held, the fetch runs at once; otherwise it runs when the user
     * grants it. On denial a reminder dialog with request code 4098 is shown and no fetch starts
     * here.
     */
    private fun requestLocationPermission() {
        if (PermissionHelper.isPermissionGranted(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            fetchLeagueSportCenterAndNearByGyms()
            return
        }
        rxPermissions = RxPermissions(this)
        rxPermissions!!.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(granted: Boolean) {
                        if (granted) {
                            fetchLeagueSportCenterAndNearByGyms()
                        } else {
                            PermissionHelper.popupRemindDialog(requireActivity(), 4098, object : PermissionHelper.IRemindDialogCallback {
                                override fun getHintMessage(): String =
                                    resources.getString(R.string.renleria_permission_granted_hint)
                            })
                        }
                    }
                })
    }

    /**
     * -1 marks a missing argument; check throws IllegalStateException in that case.
     */
    private fun readArguments() {
        leagueId = requireArguments().getLong(ARG_LEAGUE_ID, -1)
        check(leagueId != -1L) { "missing fragment arguments" }
    }

    /**
     * The dialog is created once and reused, and show is skipped if it is already visible.
     */
    private fun showLoading() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createDialog(requireActivity(), false)
            progressDialog?.setMessage(getString(R.string.xlistview_footer_hint_loading))
            progressDialog?.setCanceledOnTouchOutside(false)
        }
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * The POI source depends on state. Offline, it is an empty list. Online without fine-location
     * permission or an enabled GPS provider, it is null. Otherwise it is a location request
     * followed by a nearby search.
     */
    fun fetchLeagueSportCenterAndNearByGyms() {
        val request = fetchLeagueSportCenter(leagueId)
        var geoSportCenterRequest: Observable<List<PoiInfo>>
        if (NetWorkAvaliable.isNetworkAvailable(requireActivity())) {
            // Without location permission or an enabled GPS provider, no location is requested
            // and a null POI list stands in, so the league sports centers are still fetched.
            val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!PermissionHelper.isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                geoSportCenterRequest = Observable.just<List<PoiInfo>>(null)
            } else geoSportCenterRequest = locating().switchMap(object : Func1<TencentLocation?, Observable<List<PoiInfo>>> {
                override fun call(bdLocation: TencentLocation?): Observable<List<PoiInfo>> {
                    return if (bdLocation != null) {
                        location = LatLng(bdLocation.latitude, bdLocation.longitude)
                        if (bdLocation.city != null) {
                            city = bdLocation.city
                        }
                        // The first page uses the current pageIndex, which onRefresh resets to 0.
                        fetchNearbyPoiInfo(location!!, searchRadius, pageIndex, pageCapacity)
                    } else {
                        Observable.just<List<PoiInfo>>(null)
                    }
                }
            })
        } else {
            geoSportCenterRequest = Observable.create<List<PoiInfo>> {
                subscriber ->
                subscriber.onStart()
                subscriber.onNext(ArrayList())
                subscriber.onCompleted()
            }
        }
        // zip waits for both the database query and the POI source, then pairs their results into
        // one update.
        Obs.uiWorker(Observable.zip(request, geoSportCenterRequest
        ) { centers, poiInfos ->
            Pair.create(centers, poiInfos)
        }
        ).subscribe({ p ->
            hideLoading()
            geoSportCenters.clear()
            // An empty database result leaves sportsCenters holding its previous content, and no
            // stored-venue header is added.
            if (!CollectionUtil.isEmpty(p.first!!)) {
                sportsCenters.clear()
                sportsCenters.addAll(p.first!!)
                val sportsCenterTitleTag = GeoSportCenter()
                sportsCenterTitleTag.type = 2
                geoSportCenters.add(sportsCenterTitleTag)
                geoSportCenters.addAll(sportsCentersToGeoSportCenters(sportsCenters))
            }
            // Advances pageIndex after the first page. For example, onRefresh sets it to 0, page 0
            // arrives, it becomes 1, and the next onLoad asks for page 1.
            if (location != null && p.second != null && !CollectionUtil.isEmpty(p.second!!)) {
                pageIndex++
                val mapCourtTitleTag = GeoSportCenter()
                mapCourtTitleTag.type = 3
                geoSportCenters.add(mapCourtTitleTag)
                geoSportCenters.addAll(poiInfosToGeoSportCenters(p.second!!, location!!))
            }
            adapter!!.notifyDataSetChanged()
        }) { throwable: Throwable ->
            hideLoading()
            throwable.printStackTrace()
        }
    }

    /**
     * PoiSearch lives from here until onDestroy, and every search method dereferences it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        poiSearch = PoiSearch.newInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_site_demo, container, false)
        ButterKnife.bind(this, view)
        rxPermissions = RxPermissions(this)
        requestLocationPermission()
        return view
    }

    /**
     * Stops location updates and the tracked search before PoiSearch is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocationClientManager.getInstance().stopLocationClient()
        cancelSearch()
        poiSearch!!.destroy()
        poiSearch = null
    }

    /**
     * Appends the next nearby page; with no location fix it just clears the loading footer. The
     * lambda parameter is a PoiInfo list that shadows the field name, so the field is reached
     * through this.
     */
    override fun onLoad() {
        if (location != null) {
            Obs.uiWorker(fetchNearbyPoiInfo(location!!, searchRadius, pageIndex, pageCapacity)).subscribe({ geoSportCenters ->
                hideLoading()
                if (!CollectionUtil.isEmpty(geoSportCenters)) {
                    // A pageIndex of 0 means no POI page has been shown yet, so the POI header row
                    // is added first.
                    if (pageIndex == 0) {
                        val mapCourtTitleTag = GeoSportCenter()
                        mapCourtTitleTag.type = 3
                        this.geoSportCenters.add(mapCourtTitleTag)
                    }
                    // An empty page leaves pageIndex unchanged, so the next load asks for the same
                    // page again.
                    pageIndex++
                    this.geoSportCenters.addAll(poiInfosToGeoSportCenters(geoSportCenters, location!!))
                }
                adapter!!.notifyDataSetChanged()
            }) { throwable: Throwable ->
                hideLoading()
                throwable.printStackTrace()
            }
        } else {
            hideLoading()
        }
    }

    /**
     * Clearing the filter first exits search mode, so the rebuild starts from the browse list on
     * page 0.
     */
    override fun onRefresh() {
        mFilter!!.setText("")
        pageIndex = 0
        fetchLeagueSportCenterAndNearByGyms()
    }

    /**
     * Loads only when the list is empty, so returning to a filled screen does not refetch.
     */
    override fun onResume() {
        super.onResume()
        if (CollectionUtil.isEmpty(geoSportCenters)) {
            showLoading()
            fetchLeagueSportCenterAndNearByGyms()
        }
    }

    /**
     * Runs each time the view is created, rebuilding the adapter and listeners on the current
     * list.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        CLog.info(TAG, "onViewStateRestored")
        initViews()
    }

    fun setListener(listener: SportCenterResultListener?) {
        resultListener = listener
    }

    /**
     * Nearby search around center with a fixed keyword. It uses the shared PoiSearch in the same
     * listener-then-request way as searchInCity.
     */
    private fun fetchNearbyPoiInfo(center: LatLng, radius: Int, pageIndex: Int, pageCapacity: Int): Observable<List<PoiInfo>> {
        return Observable.create { subscriber ->
            subscriber.onStart()
            poiSearch!!.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                override fun onGetPoiResult(poiResult: PoiResult) {
                    subscriber.onNext(poiResult.getAllPoi())
                    subscriber.onCompleted()
                }

                override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {}
                override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {}
                override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {}
            })
            val option = PoiNearbySearchOption()
            option.keyword("篮球")
                    .radius(radius)
                    .pageNum(pageIndex)
                    .pageCapacity(pageCapacity)
                    .location(center)
            poiSearch!!.searchNearby(option)
        }
    }

    /**
     * Filters stored venues by case-insensitive substring. For example, the keyword "ark" matches
     * "Park Arena". The city POI search then runs in parallel.
     */
    private fun search(city: String, keyword: String) {
        //按字符串筛查存在的球馆
        val geoSportCenters: MutableList<SportsCenter> = ArrayList()
        for (sportsCenter in sportsCenters) {
            val sportsCenterName = sportsCenter.sportsCenterName
            if (sportsCenterName != null && sportsCenterName.lowercase(Locale.getDefault())
                            .contains(keyword.trim { it <= ' ' }.lowercase(Locale.getDefault()))) {
                geoSportCenters.add(sportsCenter)
            }
        }
        val sportsCenterRequest = Observable.just(geoSportCenters)
        //根据关键词在城市内搜索球馆
        var apiSportsCenterRequest = searchInCity(city, keyword)
        if (apiSportsCenterRequest == null) {
            apiSportsCenterRequest = Observable.just<List<PoiInfo>>(null)
        }
        // The previous search is cancelled before the new one is stored, so only the latest result
        // can update the list.
        cancelSearch()
        searchSubscription = Obs.uiWorker(Observable.zip(sportsCenterRequest, apiSportsCenterRequest
        ) { centers, poiInfos ->
            Pair.create(centers, poiInfos)
        }
        ).subscribe({ p ->
            hideLoading()
            // Entering search mode before clearing lets the snapshot capture the browse list, not
            // an empty one.
            enterSearchMode()
            this.geoSportCenters.clear()
            if (!CollectionUtil.isEmpty(p.first!!)) {
                val sportsCenterTitleTag = GeoSportCenter()
                sportsCenterTitleTag.type = 2
                this.geoSportCenters.add(sportsCenterTitleTag)
                this.geoSportCenters.addAll(sportsCentersToGeoSportCenters(p.first!!))
            }
            // City POIs are shown only once a location fix exists, because each row's distance is
            // measured from it.
            if (location != null && p.second != null && !CollectionUtil.isEmpty(p.second!!)) {
                val mapCourtTitleTag = GeoSportCenter()
                mapCourtTitleTag.type = 3
                this.geoSportCenters.add(mapCourtTitleTag)
                this.geoSportCenters.addAll(poiInfosToGeoSportCenters(p.second!!, location!!))
            }
            mListView!!.adapter = adapter
        }) { throwable: Throwable ->
            hideLoading()
            throwable.printStackTrace()
        }
    }

    /**
     * Notifies the listener, if one is set, before leaving the screen through the activity's back
     * handling.
     */
    private fun onSportCenterChosen(tag: SportsCenter, sportCenterCoord: LatLng?) {
        if (resultListener != null) {
            resultListener!!.onChooseSportCenter(tag, sportCenterCoord)
        }
        requireActivity().onBackPressed()
    }

    /**
     * Returns the first venue whose name equals name exactly, case-sensitive, or null if none
     * matches.
     */
    private fun findSportsCenterByName(name: String, sportsCenters: List<SportsCenter>): SportsCenter? {
        for (sportsCenter in sportsCenters) {
            val sportsCenterName = sportsCenter.sportsCenterName
            if (sportsCenterName != null && sportsCenterName == name) {
                return sportsCenter
            }
        }
        return null
    }

    /**
     * Wraps a POI as a type 1 row holding a new unsaved SportsCenter for this league. The row's
     * distance runs from pivot to the POI's location.
     */
    private fun toGeoSportCenter(poiInfo: PoiInfo, pivot: LatLng): GeoSportCenter {
        val sportsCenter = GeoSportCenter()
        sportsCenter.sportsCenter = SportsCenter(null, poiInfo.name, leagueId)
        sportsCenter.address = poiInfo.address
        sportsCenter.distance = DistanceUtil.getDistance(pivot, poiInfo.location).toDouble()
        sportsCenter.type = 1
        sportsCenter.latLng = poiInfo.location
        return sportsCenter
    }

    private fun poiInfosToGeoSportCenters(poiInfos: List<PoiInfo>, pivot: LatLng): List<GeoSportCenter> {
        val geoSportCenters: MutableList<GeoSportCenter> = ArrayList()
        for (poiInfo in poiInfos) {
            geoSportCenters.add(toGeoSportCenter(poiInfo, pivot))
        }
        return geoSportCenters
    }

    /**
     * Stored venues become type 0 rows; no address, distance or coordinate is set on them.
     */
    private fun sportsCentersToGeoSportCenters(sportsCenters: List<SportsCenter>): List<GeoSportCenter> {
        val geoSportCenters: MutableList<GeoSportCenter> = ArrayList()
        for (sportsCenter in sportsCenters) {
            val geoSportCenter = GeoSportCenter()
            geoSportCenter.sportsCenter = sportsCenter
            geoSportCenter.type = 0
            geoSportCenters.add(geoSportCenter)
        }
        return geoSportCenters
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the chosen venue; latLng is null for stored venues and for names entered with the
     * save button.
     */
    interface SportCenterResultListener {
        fun onChooseSportCenter(sportsCenter: SportsCenter, latLng: LatLng?)
    }

    companion object {
        @JvmField
        val TAG: String? = ChoosePlaceFragment::class.java.canonicalName
        /**
         * Bundle key under which newInstance stores the league id and readArguments reads it back.
         */
        var ARG_LEAGUE_ID = "leagueId"

        /**
         * Stores leagueId in the arguments, which readArguments requires in onCreate.
         */
        @JvmStatic
        fun newInstance(leagueId: Long): ChoosePlaceFragment {
            val fragment = ChoosePlaceFragment()
            val arguments = Bundle()
            arguments.putLong(ARG_LEAGUE_ID, leagueId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
