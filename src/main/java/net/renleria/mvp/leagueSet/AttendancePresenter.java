/*
 * Runs a paged, searchable attendance list for a league and season. bindView takes the Activity
 * from the view, builds the adapter wrapped in a HeaderAndFooterRecyclerViewAdapter plus a
 * ListenerRecyclerViewUtil for scroll paging, and starts season loading in the view. getTeams asks
 * the attendance model for a page using keyword, leagueId, seasonId, offset and pageSize; answers
 * come back through updateData under the key league_attendance, where a List appends a page, an
 * Integer removes a deleted row and null reports a failure. Empty-view, refresh and fab handling
 * go to the parent BaseSearchPresenter, so setParent, and setLeagueId, should be called before
 * bindView or any load.
 */
package net.renleria.mvp.leagueSet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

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
import net.renleria.model.LeagueEngineModel;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.base.searchActivity.BaseSearchPresenter;
import net.renleria.util.CollectionUtil;
import net.renleria.util.ListenerRecyclerViewUtil;
import net.renleria.util.NetWorkAvaliable;

public class AttendancePresenter extends BasePresenter<AttendanceView> {

    private AttendanceAdapter adapter;
    private List<LeagueEngineModel> engineModels;
    /**
     * Rows asked for per request; a reply shorter than this marks the end of paging.
     */
    private int pageSize = 18;
    /**
     * 0 on a forced refresh, otherwise the number of rows already held, e.g. 36 after two full
     * pages.
     */
    private int pageOffset;
    private String keyword;
    private BaseSearchPresenter searchPresenter;
    private String leagueId;
    private Activity activity;
    private String seasonId;

    /**
     * Whether the current request came from scroll paging; it picks how showNetworkError shows a
     * failure and is cleared once data is shown.
     */
    private boolean loadingMore;

    private LinearLayoutManager layoutManager;
    private ListenerRecyclerViewUtil recyclerUtil;

    public AttendancePresenter() {
    }

    /**
     * Creates the backing list if needed so later size, addAll and clear calls never hit null.
     */
    private void initRecyclerView() {
        AttendanceView view = this.view.get();
        if (view == null) {
            return;
        }
        RecyclerView mRecyclerView = view.mRecyclerView;
        if (engineModels == null) {
            engineModels = new ArrayList<>();
        }
        adapter = new AttendanceAdapter(activity);
        adapter.setPresenter(this);
        HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter
                = new HeaderAndFooterRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAndFooterRecyclerViewAdapter);
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        recyclerUtil = new ListenerRecyclerViewUtil(activity, mRecyclerView, mHeaderAndFooterRecyclerViewAdapter, pageSize);
        recyclerUtil.setOnScrollListener(new ListenerRecyclerViewUtil.MoveListener() {
            @Override
            public void onScrolled() {

            }

            @Override
            public void hide() {
                searchPresenter.hideFab();
            }

            // Fetches the next page with the current keyword, without a forced refresh, so the
            // offset is the current row count.
            @Override
            public void loadMore(boolean isLoadMore) {
                loadingMore = isLoadMore;
                getTeams(keyword, false);
            }

            @Override
            public void stopRefresh() {
                searchPresenter.stopRefresh();
            }
        });
    }


    /**
     * activity must be set before initRecyclerView, which uses it for the adapter and layout
     * manager; initSeason then uses the leagueId set earlier.
     */
    @Override
    public void bindView(AttendanceView view) {
        super.bindView(view);
        if (view != null) {
            activity = (Activity) view.getContext();
            initRecyclerView();
            view.initSeason(leagueId);
        }
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * The view's setChoiceSeasonInfo writes the new seasonId back into this presenter through
     * setSeasonId before the parent is told.
     */
    public void choiceItem(String seasonName, int seasonId, int size) {
        AttendanceView view = this.view.get();
        if (view == null) {
            return;
        }
        view.setChoiceSeasonInfo(seasonName, seasonId, size);
        if (searchPresenter != null) {
            searchPresenter.setSearchEmpty();
        }

    }


    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> map = new HashMap<>();
        map.put("league_attendance", ModelFactory.getInstance().getAttendanceModel());
        return map;
    }

    /**
     * The position travels through the model so its Integer reply can name the row to remove.
     */
    public void deleteEngine(String userId,int position) {
        ModelFactory.getInstance().getAttendanceModel().deleteEngine(leagueId,seasonId,userId,position);
    }

    /**
     * For a list reply of 18 rows loading stays open; 7 rows, or an empty list, ends it. Rows are
     * always appended, since a forced refresh has already cleared the list.
     */
    @Override
    public void updateData(BaseModel sender, Object obj) {
        super.updateData(sender, obj);
        if (sender.getModelKey().equals("league_attendance")) {
            if (obj != null) {
                if (obj instanceof List) {
                    // An empty page adds nothing and marks the end of loading.
                    List<LeagueEngineModel> models = (List<LeagueEngineModel>) obj;
                    if (!CollectionUtil.isEmpty(models)) {
                        if (models.size() < pageSize) {
                            recyclerUtil.setLoadEnd(true);
                        } else {
                            recyclerUtil.setLoadEnd(false);
                        }
                        engineModels.addAll(models);
                    } else {
                        recyclerUtil.setLoadEnd(true);
                    }
                    setData();
                } else if (obj instanceof Integer) {
                    // Unboxing to int makes remove drop the row at that index instead of looking
                    // for an equal object.
                    int position = (int) obj;
                    engineModels.remove(position);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (!CollectionUtil.isEmpty(engineModels)) {
                    recyclerUtil.showNetworkError(loadingMore);
                } else {
                    searchPresenter.showEmptyView();
                    searchPresenter.setLoadFail();
                }
                searchPresenter.stopRefresh();
            }
        }
    }

    /**
     * With no rows, the empty view's hint depends on the keyword: none gives no_attendance, any
     * text gives no_information; the empty view is resized by the season bar's height when that
     * bar is visible. Otherwise the list goes to the adapter and the footer returns to normal.
     */
    private void setData() {
        AttendanceView view = this.view.get();
        if (view == null) {
            return;
        }
        if (CollectionUtil.isEmpty(engineModels)) {
            searchPresenter.showEmptyView();
            searchPresenter.reInit();
            if (TextUtils.isEmpty(keyword)) {
                searchPresenter.resetHint(R.string.no_attendance);
            } else {
                searchPresenter.resetHint(R.string.no_information);
            }
            if (view.mSeasonLayout.getVisibility() == View.VISIBLE) {
                int seaonHeight = view.mSeasonLayout.getHeight();
                searchPresenter.changEmptyViewHeight(seaonHeight);
            }
        } else if (adapter != null) {
            adapter.setData(engineModels);
            loadingMore = false;
            recyclerUtil.showNormal();
        }
    }

    /**
     * The keyword is stored before the view check, so later paging reuses it. Offline, nothing is
     * requested: an empty list shows the empty view, otherwise an error footer. Online, a forced
     * refresh clears rows and scrolls to the top before requesting from offset 0; otherwise the
     * offset is the current row count.
     */
    public void getTeams(String key, boolean forceRefresh) {
        this.keyword = key;
        AttendanceView view = this.view.get();
        if (view == null) {
            return;
        }
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            if (CollectionUtil.isEmpty(engineModels)) {
                searchPresenter.showEmptyView();
                searchPresenter.reInit();
            } else {
                searchPresenter.hideEmptyView();
                recyclerUtil.showNetworkError(loadingMore);
            }
            Toaster.show(R.string.network_error_try);
        } else {
            if (forceRefresh) {
                pageOffset = 0;
                engineModels.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                toTop();
            } else {
                pageOffset = engineModels.size();
            }
            searchPresenter.hideEmptyView();
            recyclerUtil.showNormal();
            ModelFactory.getInstance().getAttendanceModel().getEngineModels(keyword, leagueId,seasonId, pageOffset, pageSize);
        }
    }

    @Override
    public void reLoad() {
        getTeams(null, true);
    }

    public void restoreSeasonLayout() {
        AttendanceView view = this.view.get();
        if (view == null) {
            return;
        }
        view.restoreSeasonLayout();
    }

    public void toTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Always a forced refresh, so a new search starts at offset 0 with an emptied list.
     */
    public void search(String mKey) {
        this.keyword = mKey;
        getTeams(mKey, true);
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Parent used for empty view, refresh, fab and hint calls; most list paths call it without a
     * null check.
     */
    public void setParent(BaseSearchPresenter parent) {
        this.searchPresenter = parent;
    }
}
