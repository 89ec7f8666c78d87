/*
 * Loads pages of league results for the screening layout and shows them in a list. bindView starts
 * a full load. getLeagues updates the filter map, works out the offset and asks the league model
 * for data. Results come back through updateData under the key "key_league", are appended to
 * leagues and passed to setData. More pages load through scrollListener when the list reaches the
 * bottom, and refresh starts again from offset zero. The flags refreshing, loadingMore and
 * noMoreData are shared by these paths and decide the footer state, the spinner and whether the
 * empty view or an error footer is shown.
 */
package net.renleria.mvp.screeningLeague;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;

public class ScreeningLeaguePresenter extends BasePresenter<ScreeningLeagueLinearLayout> {

    public Activity activity;
    /**
     * Set by onBottom and cleared by setData and refresh; a failure shows the retry footer only
     * while it is true.
     */
    public boolean loadingMore;
    /**
     * Index of the first record to request: 0 on a refresh, otherwise the number of records
     * already loaded.
     */
    public int offset;
    public RecyclerView recyclerView;
    /**
     * 列表控件下拉刷新
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * refresh标记是否正在刷新
     */
    public boolean refreshing;
    /**
     * True after a page with fewer than 10 records; onBottom then shows the end footer instead of
     * sending another request.
     */
    public boolean noMoreData;


    /**
     * 筛选参数
     */
    public Map<String,String> leagueParams;
    /**
     * These keys store the chosen filters in leagueParams, which are read back as the type and
     * province sent to the model.
     */
    public String typeKey = "type";
    public String provinceKey = "provinceId";


    /**
     * 返回数据
     */
    public List<LeagueInfo> leagues = new ArrayList<>();


    /**
     * Created by setData on the first non-empty result and null until then, which is why refresh
     * and getLeagues check it.
     */
    public LeagueShowAdapter adapter;

    public HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;


    /**
     * Mode 3 leaves leagueParams unchanged, so a retry asks for the next page with the same
     * filters.
     */
    public View.OnClickListener footerRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (recyclerView == null)
                return;
            RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.Loading, null);
            getLeagues(3,null,false);
        }
    };

    public RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            if (recyclerView == null)
                return;
            if (NetWorkAvaliable.isNetworkAvailable(activity)) {
                if (!noMoreData) {
                    // A footer already in the Loading state means a request is pending, so
                    // repeated bottom events send no second request.
                    LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                    if (state == LoadingFooter.State.Loading)
                        return;
                    RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.Loading, null);
                    loadingMore = true;
                    getLeagues(3,null,false);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(activity, recyclerView, 10, LoadingFooter.State.TheEnd, null);
                    headerFooterAdapter.notifyDataSetChanged();
                }
            } else {
                //没有网络
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                headerFooterAdapter.notifyDataSetChanged();
                ToastUtil.badNetWork(activity);
                refreshLayout.setRefreshing(false);
            }
        }
    };


    /**
     * Stops any refresh and the loading dialog first, then shows the empty view or hands the whole
     * collected list to the adapter.
     */
    private void setData() {
        ScreeningLeagueLinearLayout layout = getLayout();
        if (layout == null) return;
        stopRefresh();
        layout.dismissDialog();

        recyclerView = layout.getRecyclerView();
        refreshLayout = layout.mRefresh;

        if (CollectionUtil.isEmpty(leagues)) {
            layout.showEmptyView();
            layout.reInit(activity);
        } else {
            if (adapter == null) {
                // This runs only while adapter is null, so the scroll listener and adapters are
                // attached once per presenter.
                recyclerView.addOnScrollListener(scrollListener);
                adapter = new LeagueShowAdapter(activity);
                headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
                recyclerView.setAdapter(headerFooterAdapter);
            }
            // The adapter gets the whole collected list, not only the latest page.
            adapter.setData(leagues);

            loadingMore = false;

            // When no more data exists the footer is left alone, so the TheEnd state set by
            // onBottom stays.
            if (!noMoreData) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                headerFooterAdapter.notifyDataSetChanged();
            }
        }
    }

    private void stopRefresh() {
        if (refreshing) {
            // refreshLayout stays null until setData has run, so it is read from the layout here
            // when needed.
            if (refreshLayout == null && getLayout() != null) {
                refreshLayout = getLayout().mRefresh;
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        }
    }

    public void downIcon(int num,String leagueText){
        ScreeningLeagueLinearLayout layout = this.view.get();
        if(layout == null) return;
        layout.downIcon(num,leagueText);
    }

    /**
     * num: 1 设置类型, 2 设置省份, 0 两者都设置, 其它保持已有筛选参数
     */
    public void getLeagues(int num,String leagueType,boolean isRefresh) {
        ScreeningLeagueLinearLayout layout = getLayout();
        if(layout == null) return;

        // Offline with nothing loaded shows the empty view; with records already shown it keeps
        // them and shows the retry footer only during a page load.
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            if (CollectionUtil.isEmpty(leagues)) {
                layout.showEmptyView();
                layout.reInit(activity);
            } else {
                layout.hideEmptyView();
                showNetworkErrorFooter();
            }
            ToastUtil.badNetWork(activity);
            stopRefresh();
        } else {
            if (isRefresh) {
                offset = 0;
                // A refresh clears the old records before the request, and the adapter is told
                // right away so it does not show stale items.
                leagues.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    headerFooterAdapter.notifyDataSetChanged();
                }
            } else {
                // For example, with 20 records loaded the next request starts at offset 20.
                offset = leagues.size();
            }
            // The dialog appears only for a first load into an empty list, not during
            // pull-to-refresh, which has its own spinner.
            if (!refreshing && CollectionUtil.isEmpty(leagues)) {
                layout.showDialog();
            }
            layout.hideEmptyView();
            if(leagueParams == null){
                leagueParams = new HashMap<>();
            }

            // For example, num 1 with "5" changes only the type filter, num 0 with null clears
            // both filters, and num 3 keeps both as they are.
            if(num == 1){
                leagueParams.put(typeKey,leagueType);
            }else if(num == 2){
                leagueParams.put(provinceKey,leagueType);
            }else if(num == 0){
                leagueParams.put(typeKey,leagueType);
                leagueParams.put(provinceKey,leagueType);
            }

            String leagueTypeValue = leagueParams.get(typeKey);
            String provinceIdValue = leagueParams.get(provinceKey);

            // The result is delivered later through updateData, not returned here.
            ModelFactory.getInstance().getLeagueModel().getLeagues(leagueTypeValue,provinceIdValue,offset);
        }
    }

    public void refresh(){
        // Set before getLeagues so the dialog is skipped and stopRefresh later hides the spinner.
        refreshing = true;
        if (headerFooterAdapter != null) {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            headerFooterAdapter.notifyDataSetChanged();
        }
        loadingMore = false;
        getLeagues(0,null,true);
    }

    @Override
    public void updateData(BaseModel observable, Object data) {
        super.updateData(observable, data);
        if (observable != null) {
            String key = observable.getModelKey();
            // The key must match the one registered in createModels.
            if(key.equals("key_league")){
                if(data != null) {
                    if(!data.toString().equals("empty")) {
                        List<LeagueInfo> params = (List<LeagueInfo>) data;
                        if (!CollectionUtil.isEmpty(params)) {
                            // A page of 7 records sets this to true and a page of 10 sets it to
                            // false; an empty page or "empty" leaves it unchanged and adds
                            // nothing.
                            noMoreData = params.size() < 10;
                            leagues.addAll(params);
                        }
                    }
                    setData();
                }else{
                    ScreeningLeagueLinearLayout layout = getLayout();
                    if(layout == null) return;
                    if (!CollectionUtil.isEmpty(leagues)) {
                        showNetworkErrorFooter();
                    } else {
                        layout.showEmptyView();
                        layout.setLoadFail();
                    }
                    stopRefresh();
                    layout.dismissDialog();
                }
            }
        }

    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> models = new HashMap<>();
        models.put("key_league", ModelFactory.getInstance().getLeagueModel());
        return models;
    }


    @Nullable
    private ScreeningLeagueLinearLayout getLayout() {
        ScreeningLeagueLinearLayout layout = this.view.get();
        if (layout == null) return null;
        return layout;
    }


    /**
     * Does nothing unless a page load was in progress; the footer's retry button calls
     * footerRetryListener.
     */
    private void showNetworkErrorFooter() {
        if (loadingMore) {
            RecyclerViewStateUtils.setFooterViewState(activity, recyclerView,
                    10, LoadingFooter.State.NetWorkError, footerRetryListener);
        }
    }

    @Override
    public void bindView(ScreeningLeagueLinearLayout layout) {
        super.bindView(layout);
        if(layout != null){
            activity = (Activity) layout.getContext();
            getLeagues(0,null,true);
        }
    }

}
