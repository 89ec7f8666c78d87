/*
 * Feeds a paged list of user schedule entries into a CommonRecyclerView. bindView sets up the
 * adapter and scroll listener, then starts a first load. load checks the network, resets or keeps
 * the accumulated lists and asks the shared user schedule model to fetch. The reply arrives in
 * updateData, which appends the page to both lists and calls setData to push them to the adapter.
 * The flag map from setMap records which sections have data, and an empty or offline result uses
 * it to decide whether to ask the RFBasePresenter to reInit. Call setType, setMap and
 * setBasePresenter before bindView, because the first load can read all three.
 */
package net.renleria.mvp.userInfo.myData.unused.aboutWar;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.base.baseRefreshFragment.RFBasePresenter;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.util.CollectionUtil;
import net.renleria.util.ListenerRecyclerViewUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;

public class UserSchedulePresenter extends BasePresenter<CommonRecyclerView>{

    /**
     * Also handed to the scroll listener; a reply with fewer entries than this marks the end of
     * paging.
     */
    private int pageSize = 15;

    private RFBasePresenter basePresenter;

    private UserScheduleAdapter adapter;

    /**
     * Set by the scroll listener's loadMore callback and passed to showNetworkError so the error
     * is shown for the right kind of load; cleared once data is shown.
     */
    private boolean isLoadMore;

    private Activity activity;

    private ListenerRecyclerViewUtil scrollListener;

    /**
     * Entries in server order for display; a fresh load seeds it with one blank UserSchedule
     * before any server entries arrive.
     */
    private List<UserSchedule> schedules;

    /**
     * Zero on a fresh load, otherwise the current size of schedules, which counts the blank seed
     * entry.
     */
    private int offset;

    private String type;

    /**
     * Flag map keyed by section name; after a non-empty page this presenter sets war_schedule_data
     * or league_schedule_data to true.
     */
    private Map<String, Boolean>  dataMap;

    /**
     * Holds only server entries and is reordered freely to measure the longest names, so schedules
     * keeps its display order.
     */
    private List<UserSchedule> sortedSchedules;

    public void setMap(Map<String,Boolean> map) {
        this.dataMap = map;
    }

    /**
     * True only for a type containing "war" when both war flags are false; the lookups unbox
     * Boolean, so both keys must already be in the map.
     */
    public boolean hasNoData(String type) {
        boolean noDataForWar = type.contains("war") && !dataMap.get("war_schedule_data") && !dataMap.get("war_grid");
        return noDataForWar;
    }

    public UserSchedulePresenter() {
    }

    /**
     * Sorts by descending home name length and measures the first entry, then does the same for
     * team names. For example, with "Lions" and "Red Dragons", "Red Dragons" sorts first and its
     * width is set. The width comes from the name with the most characters.
     */
    private void updateMaxWidths() {
        if (CollectionUtil.isEmpty(sortedSchedules)) return;

        Collections.sort(sortedSchedules, (schedule, schedule2) -> {
            if (((UserSchedule) schedule).getHomeName().length() > schedule2.getHomeName().length()) {
                return -1;
            } else if (((UserSchedule) schedule).getHomeName().length() < schedule2.getHomeName().length()) {
                return 1;
            }
            return 0;
        });

        int HomeNameMaxWidth = StringUtil.getTeamNameWidth(sortedSchedules.get(0).getHomeName());
        adapter.setHomeMaxWidth(HomeNameMaxWidth);

        Collections.sort(sortedSchedules, (schedule, schedule2) -> {
            if (((UserSchedule) schedule).getTeamName().length() > schedule2.getTeamName().length()) {
                return -1;
            } else if (((UserSchedule) schedule).getTeamName().length() < schedule2.getTeamName().length()) {
                return 1;
            }
            return 0;
        });

        int AwayNameMaxWidth = StringUtil.getTeamNameWidth(sortedSchedules.get(0).getTeamName());
        adapter.setAwayMaxWidth(AwayNameMaxWidth);

    }

    /**
     * Returns without touching the adapter when there is nothing to show. After a fresh load,
     * schedules holds the blank seed, so the first test passes only before any load. For a war
     * type with no data anywhere, it asks the page to reInit.
     */
    private void setData() {
        if (getView() == null) return;
        if (CollectionUtil.isEmpty(schedules) || (CollectionUtil.isEmpty(sortedSchedules) && hasNoData(type))) {
            if (hasNoData(type) && type.contains("war")) {
                basePresenter.reInit();
            }
            return;
        }

        if (adapter != null){
            updateMaxWidths();
            adapter.setData(schedules);
            isLoadMore = false;
            scrollListener.showNormal();
        }
    }

    @Override
    public void updateData(BaseModel baseModel, Object updateData) {
        super.updateData(baseModel, updateData);

        if (!TextUtils.equals(baseModel.getModelKey(), "user_schedule"))
            return;

         if (updateData instanceof Map){
             Map<String, List<UserSchedule>> map = (Map<String, List<UserSchedule>>) updateData;
             List<UserSchedule> server_schedules = map.get(type);

             if (CollectionUtil.isEmpty(server_schedules)){
                 setData();
                 return;
             }
             if (type.contains("war")){
                 dataMap.put("war_schedule_data", true);
                 // War schedules tell the adapter to use the "5VS5" schedule type.
                 if (adapter != null) adapter.setScheduleTyoe("5VS5");
             }else {
                 dataMap.put("league_schedule_data", true);

             }
             // With a page size of 15, a reply of 9 entries stops further load-more requests.
             if (server_schedules.size() < pageSize) scrollListener.setLoadEnd(true);
             schedules.addAll(server_schedules);
             // Both lists get the same entries, so sortedSchedules always mirrors the server part
             // of schedules.
             sortedSchedules.addAll(server_schedules);

             setData();
         }

    }

    @Override
    public void bindView(CommonRecyclerView commonRecyclerView) {
        super.bindView(commonRecyclerView);
        if (commonRecyclerView != null){
            activity = (Activity) commonRecyclerView.getContext();
            initRecyclerView(commonRecyclerView);
            load(true);
        }
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        map.put("user_schedule", ModelFactory.getInstance().getUserScheduleModel());
        return map;
    }

    /**
     * Offline, a league type only shows a toast. Other types reInit when nothing has data,
     * otherwise they show the network error in the list. Online, a fresh load clears both lists
     * and seeds the blank entry, and a fetch is issued only when the type exactly equals
     * "war_schedule_data" or "league_schedule_data".
     */
    public void load(boolean isNewLoad){

        if (getView() == null) return;

        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())){
            if (type.contains("league")) {
            }else {
                if (hasNoData(type)) basePresenter.reInit();
                else{
                    basePresenter.hideEmptyView();
                    scrollListener.showNetworkError(isLoadMore);
                }
            }
            Toaster.show(R.string.network_error_try);
        }else {
           if (isNewLoad){
               offset = 0;
               schedules.clear();
               sortedSchedules.clear();
               schedules.add(new UserSchedule());
               // adapter and scrollListener are created together in initRecyclerView, so a
               // non-null adapter means the listener exists.
               if (adapter != null) scrollListener.showNormal();
           }else {
               offset = schedules.size();
           }
           basePresenter.hideEmptyView();

           if (TextUtils.equals(type, "war_schedule_data")) {
               ModelFactory.getInstance().getUserScheduleModel().getSchedules();
           }else if (TextUtils.equals(type, "league_schedule_data")){
               ModelFactory.getInstance().getUserScheduleModel().getSchedules();
           }
        }
    }

    private void initRecyclerView(CommonRecyclerView recyclerView) {
        // The lists are created only once, so rebinding keeps the accumulated entries while the
        // adapter and scroll listener are rebuilt.
        if (schedules == null){
            schedules = new ArrayList<>();
            sortedSchedules = new ArrayList<>();
        }
        adapter = new UserScheduleAdapter(activity);
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter =
                new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        scrollListener = new ListenerRecyclerViewUtil(activity, recyclerView, headerAndFooterRecyclerViewAdapter, pageSize);

        // hide and stopRefresh are passed to the page presenter; loadMore records its flag and
        // fetches the next page.
        scrollListener.setOnScrollListener(new ListenerRecyclerViewUtil.MoveListener() {
            @Override
            public void hide() {
                basePresenter.hideFab();
            }

            @Override
            public void onScrolled() {

            }

            @Override
            public void loadMore(boolean b) {
                isLoadMore = b;
                load(false);
            }

            @Override
            public void stopRefresh() {
                basePresenter.stopRefresh();
            }
        });
    }

    /**
     * Returns the view held by the base class reference, or null when the reference holds none.
     */
    private CommonRecyclerView getView(){
        CommonRecyclerView recyclerView = view.get();
        if (recyclerView == null){
            return null;
        }
        return recyclerView;
    }

    public void setType(String t) {
        this.type = t;
    }

    public void setBasePresenter(RFBasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }
}
