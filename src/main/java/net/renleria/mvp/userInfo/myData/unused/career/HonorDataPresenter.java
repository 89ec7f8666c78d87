/*
 * Drives a list of honors in one of two modes chosen by type: 1 is a paged list with scroll
 * callbacks, and 2 is a single list replaced on each result. setType, setMap and setBasePresenter
 * must be called before bindView, which builds the RecyclerView from the view's recycler and
 * starts the first load. Loads are requested from the shared HonorDataModel. Results come back
 * through updateData, which fills dataList and hands it to the adapter in setData. The
 * caller-supplied loadStates map records which sections have data and decides whether an offline
 * or empty state resets the whole page through refreshPresenter.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.base.baseRefreshFragment.RFBasePresenter;
import net.renleria.util.CollectionUtil;
import net.renleria.util.ListenerRecyclerViewUtil;
import net.renleria.util.NetWorkAvaliable;

public class HonorDataPresenter extends BasePresenter<HonorDataView> {
    /**
     * Expected to be 1 or 2; any other value makes load do nothing.
     */
    private int type;

    private HonorDataAdapter adapter;
    public RFBasePresenter refreshPresenter;
    private ListenerRecyclerViewUtil listenerUtil;

    private List<HonorData> dataList;
    /**
     * A missing key read here throws NullPointerException on unboxing, so the caller's map must
     * already hold the keys that loadMore and setData read.
     */
    public Map<String, Boolean> loadStates;


    private Activity activity;

    //每页加载的数量
    private int pageSize = 15;

    private int pageOffset;


    /**
     * Set by the scroll listener and passed to showNetworkError; setData resets it once rows
     * arrive.
     */
    private boolean isLoadMore;


    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        map.put(HonorDataModel.MODEL_KEY, ModelFactory.getInstance().getHonorDataModel());
        return map;
    }

    public void load() {
        // Mode 1 always reloads from the first page; mode 2 ignores the flag.
        if (type == 1) {
            //更新队员信息界面数据
            loadMore(true);
        } else if (type == 2) {
            //更新赛事信息界面数据
            loadMore(false);
        }
    }


    public void loadMore(boolean foreUpdate) {
        // When offline, both modes show a toast and stop; mode 1 also decides between resetting
        // the page and reporting the error on the list.
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            if (type == 1) {
                // If none of the three sections has loaded, the whole page returns to its initial
                // state; otherwise existing content stays and listenerUtil shows the error.
                if (!loadStates.get("career_honor") && !loadStates.get("career_3v3_grid") && !loadStates.get("career_5v5_grid")) {
                    refreshPresenter.reInit();
                } else {
                    refreshPresenter.hideEmptyView();
                    if (listenerUtil != null) {
                        listenerUtil.showNetworkError(isLoadMore);
                    }
                }
            }
            Toaster.show(R.string.network_error_try);
            return;
        }
        if (type == 1) {
            //如果是更新队员界面数据
            if (foreUpdate) {
                // A forced reload clears dataList, which exists only after setupRecyclerView, so
                // bindView must come first.
                pageOffset = 0;
                dataList.clear();
                if (adapter != null) {
                    // In mode 1 listenerUtil exists whenever adapter does, since setupRecyclerView
                    // creates both.
                    listenerUtil.showNormal();
                }
            } else {
                // Appending continues after the items already held, for example offset 30 after
                // two full pages of 15.
                pageOffset = dataList.size();
            }
            refreshPresenter.hideEmptyView();
            //加载更多的荣誉信息
            ModelFactory.getInstance().getHonorDataModel().getMoreHonorData();
        } else if (type == 2) {
            ModelFactory.getInstance().getHonorDataModel().getHonorData();
        }
    }

    private void setupRecyclerView(RecyclerView view) {
        // Created once and kept across repeated bindView calls, so rebinding does not drop loaded
        // rows.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        adapter = new HonorDataAdapter(activity);
        view.setLayoutManager(new LinearLayoutManager(activity));
        if (type == 1) {
            // Only mode 1 gets the header/footer wrapper and a ListenerRecyclerViewUtil, so
            // listenerUtil stays null in mode 2 and its uses must stay limited to mode 1 or be
            // guarded.
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            view.setAdapter(headerAndFooterAdapter);
            listenerUtil = new ListenerRecyclerViewUtil(activity, view, headerAndFooterAdapter, pageSize);
            listenerUtil.setOnScrollListener(new ListenerRecyclerViewUtil.MoveListener() {
                @Override
                public void loadMore(boolean isLoadMore) {
                    // The flag is stored before the call, so an offline failure passes the right
                    // value to showNetworkError.
                    HonorDataPresenter.this.isLoadMore = isLoadMore;
                    HonorDataPresenter.this.loadMore(false);

                }

                @Override
                public void onScrolled() {

                }

                @Override
                public void hide() {
                    refreshPresenter.hideFab();
                }

                @Override
                public void stopRefresh() {
                    refreshPresenter.stopRefresh();
                }
            });
        } else {
            view.setAdapter(adapter);
        }
    }

    @Override
    public void updateData(BaseModel model, Object behindData) {
        super.updateData(model, behindData);
        if (TextUtils.equals(model.getModelKey(), HonorDataModel.MODEL_KEY)) {
            // behindData must map each type to that type's list; this presenter reads only the
            // entry for its own type.
            Map<Integer, List<HonorData>> dataMap = (Map<Integer, List<HonorData>>) behindData;
            List<HonorData> associationList = dataMap.get(type);
            if (!CollectionUtil.isEmpty(associationList)) {
                if (type == 1) {
                    loadStates.put("career_honor", true);
                    // A short page ends paging: with pageSize 15, a page of 9 items means no
                    // further page.
                    if (associationList.size() < pageSize) {
                        listenerUtil.setLoadEnd(true);
                    }
                } else {
                    // Mode 2 replaces the list on every result instead of appending.
                    loadStates.put("league_honor", true);
                    dataList.clear();
                }
                dataList.addAll(associationList);
            } else if (associationList == null) {
                // A null entry marks a failed load; setData is skipped so the current rows stay.
                refreshPresenter.setLoadFail();
                return;
            } else if (type == 1) {
                // An empty page also ends paging, for example after a last page that was exactly full.
                listenerUtil.setLoadEnd(true);
            }
            setData();
        }
    }


    public void setData() {
        if (CollectionUtil.isEmpty(dataList)) {
            // In mode 1 the page resets only when the 3v3 grid has not loaded either. The map
            // lookup runs first in every mode, so the key must exist.
            if (!loadStates.get("career_3v3_grid") && type == 1) {
                refreshPresenter.reInit();
            }
            return;
        }
        if (!CollectionUtil.isEmpty(dataList) && adapter != null) {
            adapter.setDataList(dataList);
            if (listenerUtil != null) {
                // Reset so that a later offline error outside a scroll-triggered load passes false
                // to showNetworkError.
                isLoadMore = false;
                listenerUtil.showNormal();
            }
        }
    }


    public void setType(int type) {
        this.type = type;
    }

    public void setMap(Map<String, Boolean> map) {
        // The caller's map is kept, not copied, so flags written here are visible to whoever
        // supplied it.
        this.loadStates = map;
    }

    @Override
    public void bindView(HonorDataView behindView) {
        super.bindView(behindView);
        if (behindView != null) {
            // The view must sit in an Activity context, or this cast throws.
            activity = (Activity) behindView.getContext();
            setupRecyclerView(behindView.getHonorRecycler());
            load();
        }
    }

    public void setBasePresenter(RFBasePresenter basePresenter) {
        this.refreshPresenter = basePresenter;
    }
}
