/*
 * Loads and pages a schedule's introduction for a HoverListView. bindView takes the Activity from
 * the view and builds the RecyclerView with a ScheduleIntroAdapter wrapped in a header and footer
 * adapter. It then requests the intro for scheduleId, so setScheduleId must be called first.
 * updateData handles model results: a List replaces all rows, a ScheduleHistory page appends
 * history rows, and both redraw through setData. Scrolling triggers loadMoreHistory, which
 * requests the next page based on historyCount.
 */
package net.renleria.mvp.scheduleIntro;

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

import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.util.CollectionUtil;
import net.renleria.util.ListenerRecyclerViewUtil;
import net.renleria.util.NetWorkAvaliable;

public class ScheduleIntroPresenter extends BasePresenter<HoverListView> {

    private long scheduleId;

    private Activity activity;

    /**
     * Flag from the last loadMore callback, passed to showNetworkError on failure and reset by
     * setData.
     */
    private boolean loadingMore;

    /**
     * After setData, the adapter holds this same list object, so clearing or appending here
     * changes what the adapter shows.
     */
    private List<ScheduleIntro> intros;

    private ListenerRecyclerViewUtil listenerUtil;

    private LinearLayoutManager layoutManager;

    /**
     * Starts as the history total from the intro response and grows by each page's size; it drives
     * both the next request and the stop check.
     */
    private int historyCount;

    private ScheduleIntroAdapter adapter;

    private HeaderAndFooterRecyclerViewAdapter headerAdapter;

    private void setupRecyclerView(HoverListView hoverListView) {
        if (intros == null) {
            intros = new ArrayList<>();
        }
        RecyclerView recyclerView = hoverListView.mRecyclerView;
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScheduleIntroAdapter(activity);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        listenerUtil = new ListenerRecyclerViewUtil(activity, recyclerView, headerAdapter, 15);
        listenerUtil.setOnScrollListener(new ListenerRecyclerViewUtil.MoveListener() {
            @Override
            public void hide() {
                hoverListView.hideTopView();
            }

            @Override
            public void loadMore(boolean isLoadMore) {
                loadingMore = isLoadMore;
                loadMoreHistory();
            }

            @Override
            public void onScrolled() {
                hoverListView.showTopView();
                hoverListView.onScrolled();
            }

            @Override
            public void stopRefresh() {
                hoverListView.showTopView();
            }
        });
    }

    private void loadIntro() {
        HoverListView hoverListView = view.get();
        if (hoverListView == null)
            return;
        if (!NetWorkAvaliable.isNetworkAvailable(activity)) {
            // Offline with no rows shown switches to the empty view; rows already on screen stay,
            // and a toast is shown either way.
            if (adapter == null || adapter.getItemCount() <= 0) {
                hoverListView.showEmptyView();
            }
            Toaster.show(R.string.network_error_try);
        } else {
            if (intros != null) {
                intros.clear();
            }
            ModelFactory.getInstance().getScheduleModel().getScheduleIntro(scheduleId);
        }
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> models = new HashMap<>();
        models.put("schedule_model_key", ModelFactory.getInstance().getScheduleModel());
        return models;
    }

    /**
     * Fewer than 15 marks loading as finished: e.g. 14 stops further requests, while 15 leaves
     * loading open. The intro response passes its history total here, and later pages pass their
     * own size.
     */
    public void isLoadMore(int count) {
        if (count < 15) {
            listenerUtil.setLoadEnd(true);
        } else {
            listenerUtil.setLoadEnd(false);
        }
    }

    public void loadMoreHistory() {
        HoverListView hoverListView = view.get();
        if (hoverListView == null) return;
        if (!NetWorkAvaliable.isNetworkAvailable(activity)) {
            listenerUtil.showNetworkError(loadingMore);
            Toaster.show(R.string.network_error_try);
        } else {
            // With fewer than two known history entries nothing is requested; otherwise the value
            // passed is historyCount - 1, e.g. 16 gives 15.
            if (historyCount < 2) {
                return;
            }
            ModelFactory.getInstance().getScheduleModel().getMoreScheduleHistory(scheduleId, historyCount - 1);
        }
    }

    public void moveTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void reLoad() {
        super.reLoad();
        loadIntro();
    }

    private void setData() {
        HoverListView hoverListView = view.get();
        if (hoverListView == null) return;
        if (adapter != null) {
            adapter.setData(intros);
            adapter.notifyDataSetChanged();
            // A finished redraw ends any load-more in progress and returns
            // ListenerRecyclerViewUtil to its normal state.
            loadingMore = false;
            listenerUtil.showNormal();
        }
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    public void updateData(BaseModel model, Object data) {
        super.updateData(model, data);
        HoverListView hoverListView = view.get();
        if (hoverListView == null) return;
        // Only data from the schedule model is handled; an empty list leaves the current rows
        // untouched.
        if (TextUtils.equals(model.getModelKey(), "schedule_model_key")) {
            if (data == null) return;
            if (data instanceof List) {
                List<ScheduleIntro> introList = (List<ScheduleIntro>) data;
                if (CollectionUtil.isEmpty(introList)) return;
                intros.clear();
                intros.addAll(introList);
                // The last row carries the history block: its count sets historyCount and the
                // load-more state, and without it paging is ended.
                ScheduleIntro last = introList.get(introList.size() - 1);
                if (last != null && last.getNewSchedules() != null) {
                    historyCount = last.getNewSchedules().getHistoryCount();
                    isLoadMore(historyCount);
                } else {
                    listenerUtil.setLoadEnd(true);
                }
                setData();
            } else if (data instanceof ScheduleHistory) {
                ScheduleHistory history = (ScheduleHistory) data;
                List<NewSchedule> schedules = history.getSchedules();
                // A page is dropped when it is empty or when no intro rows exist yet to take a
                // title from.
                if (CollectionUtil.isEmpty(schedules) || intros.isEmpty()) return;
                isLoadMore(schedules.size());
                historyCount += schedules.size();
                // Each new schedule becomes its own row of type 6 with no item, titled like the
                // current last row. Example: historyCount 16 plus a page of 15 gives 31, and
                // isLoadMore(15) keeps paging open.
                ScheduleIntro intro = intros.get(intros.size() - 1);
                String titleName = intro.getTitleName();
                for (NewSchedule newSchedule : schedules) {
                    intros.add(new ScheduleIntro(6, null, titleName, newSchedule));
                }
                setData();
            }
        }
    }

    @Override
    public void bindView(HoverListView view) {
        super.bindView(view);
        if (view == null) return;
        // The view's context must be an Activity; it is stored before setupRecyclerView and
        // loadIntro, which both use it.
        activity = (Activity) view.getContext();
        setupRecyclerView(view);
        loadIntro();
    }
}
