/*
 * Loads one user's teams page by page through the "user_info" model and feeds them to a
 * RecyclerView adapter, with empty, offline and error states shown through the parent
 * BaseSearchPresenter. getTeams starts each request and tracks the offset and search key;
 * updateData takes the "team" result, appends it to teams and decides whether more pages remain;
 * setData then pushes the list to the adapter and wires item clicks. binParent and setUserId must
 * come before bindView, which builds the list and issues the first refresh.
 */
package net.renleria.mvp.userInfo.team;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.MyTeamActivity;
import net.renleria.TeamCreateActivity;
import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.base.searchActivity.BaseSearchPresenter;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.util.CollectionUtil;
import net.renleria.util.ListenerRecyclerViewUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.ToastUtil;

/**
 * 用户的球队 Presenter
 */
public class UserTeamPresenter extends BasePresenter<CommonRecyclerView> {

    public Activity activity;
    public LinearLayoutManager layoutManager;
    public ListenerRecyclerViewUtil listenerUtil;

    public List<UserTeam> teams;
    public int offset;
    /**
     * UserTeamActivity.onActivityResult matches this code and reloads the list when team creation
     * returns OK.
     */
    public static final int REQUEST_CREATE_TEAM = 0x21;
    public BaseSearchPresenter searchPresenter;

    public UserTeamAdapter adapter;
    public String userId;
    /**
     * Set by the load-more callback and passed to showNetworkError when a request fails; setData
     * clears it.
     */
    public boolean loadingMore;

    // 加载更多情况下的搜索关键字
    public String searchKey;
    /**
     * Items per request; a reply shorter than this ends paging.
     */
    public int pageSize = 15;

    public void binParent(BaseSearchPresenter searchPresenter) {
        this.searchPresenter = searchPresenter;
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String ,BaseModel> baseModels = new HashMap<>();
        baseModels.put("user_info", ModelFactory.getInstance().getUserInfoModel());
        return baseModels;
    }

    @Override
    public void bindView(CommonRecyclerView view) {
        super.bindView(view);
        if (view!=null){
            this.activity = (UserTeamActivity) view.getContext();
            initRecyclerView(view);
            getTeams(null,true);

            // The add control is shown only when an account is signed in and the listed user is
            // that account; every other case hides it.
            if (AccountBiz.checkIfExistCurrentAccount()){
            if (TextUtils.equals(userId , AccountBiz.queryCurrentUserId()))
                searchPresenter.showLay();
            else
                searchPresenter.hideLay();
            }else {
                searchPresenter.hideLay();
            }
        }
    }

    @Override
    public void updateData(BaseModel model, Object o) {
        super.updateData(model, o);
        if (model.getModelKey().equals("user_info")){
            Map<String, Object> initTeamResult = (Map<String, Object>) o;
            // The "team" entry is a list holding a page, the string "empty" for no results, or any
            // other string, which counts as a failed load.
            if (initTeamResult.get("team") instanceof List){
                List result =  ((List) initTeamResult.get("team"));
                if (!CollectionUtil.isEmpty(result)){
                    // With pageSize 15, a reply of 15 items leaves paging open while 7 items ends
                    // it; an empty list leaves the flag unchanged and only refreshes the display.
                    if (result.size() < pageSize)
                        listenerUtil.setLoadEnd(true);
                    else
                        listenerUtil.setLoadEnd(false);
                    teams.addAll(result);
                }
                setData();
            }else if (initTeamResult.get("team") instanceof String){
                if (TextUtils.equals(((String) initTeamResult.get("team")) ,"empty")){
                    setData();
                }else {
                    // On failure, rows already shown are kept and a network error is shown on the
                    // list; with nothing shown, the empty view is switched to its load-fail state.
                    if (!CollectionUtil.isEmpty(teams))
                        listenerUtil.showNetworkError(loadingMore);
                    else{
                        searchPresenter.showEmptyView();
                        searchPresenter.setLoadFail();
                    }
                    searchPresenter.stopRefresh();
                }
            }
        }
    }

    private void setData() {
        CommonRecyclerView view = getRecyclerView();
        if (view == null)
            return;
        // The hint depends on whether the last request carried a search key, so a search with no
        // match reads differently from a user with no teams.
        if (CollectionUtil.isEmpty(teams)) {
            searchPresenter.showEmptyView();
            searchPresenter.reInit();
            if (TextUtils.isEmpty(searchKey))
                searchPresenter.resetHint(R.string.no_jone_team_hint);
            else
                searchPresenter.resetHint(R.string.no_information);
            return;
        }
        if (adapter != null) {
            adapter.setItemListener((view1, position) -> {
                // The listener is set again on every update; the check ignores positions beyond
                // the end of teams.
                if (position >= teams.size()) return;
                Intent intent = new Intent();
                intent.putExtra("teamId", teams.get(position).getId() + "");
                intent.putExtra("isff", false);
                intent.setClass(activity, MyTeamActivity.class);
                activity.startActivity(intent);
            });
            adapter.setData(teams);
            setLoadingMore(false);
            listenerUtil.showNormal();
        }

    }

    private CommonRecyclerView getRecyclerView() {
        CommonRecyclerView view = this.view.get();
        if (view == null)
            return null;
        return view;
    }

    private void initRecyclerView(CommonRecyclerView view) {
        if (teams == null)
            teams = new ArrayList<>();
        adapter = new UserTeamAdapter();
        // The wrapper, not the inner adapter, is set on the view and handed to
        // ListenerRecyclerViewUtil along with pageSize.
        HeaderAndFooterRecyclerViewAdapter wrapAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        view.setAdapter(wrapAdapter);
        layoutManager = new LinearLayoutManager(activity);
        view.setLayoutManager(layoutManager);
        listenerUtil =   new ListenerRecyclerViewUtil(activity,view,wrapAdapter,pageSize);
        listenerUtil.setOnScrollListener(new ListenerRecyclerViewUtil.MoveListener() {
            @Override
            public void hide() {
                searchPresenter.hideFab();
            }

            @Override
            public void onScrolled() {

            }

            @Override
            public void loadMore(boolean loadingMore) {
                // Load-more reuses the last search key and asks for the next page without
                // clearing.
                setLoadingMore(loadingMore);
                getTeams(getSearchKey(), false);
            }

            @Override
            public void stopRefresh() {
                searchPresenter.stopRefresh();
            }
        });
    }

    public void getTeams(String searchKey, boolean refresh) {
        // The key is stored first, even when offline, so later load-more calls reuse it; reLoad
        // passes null and so drops an active search.
        this.searchKey = searchKey;
        CommonRecyclerView view = getRecyclerView();
        if (view == null)
            return;
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            if (CollectionUtil.isEmpty(teams)) {
                searchPresenter.showEmptyView();
                searchPresenter.reInit();
            } else {
                searchPresenter.hideEmptyView();
                listenerUtil.showNetworkError(loadingMore);
            }
            ToastUtil.badNetWork(activity);
        } else {
            // A refresh restarts at offset 0 and empties the list; a load-more uses the current
            // size, for example 30 after two full pages.
            if (refresh) {
                this.offset = 0;
                this.teams.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                this.offset = teams.size();
            }
            searchPresenter.hideEmptyView();
            listenerUtil.showNormal();
            // Nothing is returned here; the list only changes when updateData receives the
            // "user_info" model's data.
            ModelFactory.getInstance().getUserInfoModel().getTeams(searchKey, offset, userId, pageSize);
        }


    }


    public void search(String key) {
        getTeams(key, true);
    }

    public void moveToTop(){
        CommonRecyclerView view = getRecyclerView();
        if (view == null)
            return;
        if (layoutManager != null){
            // Stopping a running fling first keeps it from carrying the list away from the top
            // after the jump.
            view.stopScroll();
            layoutManager.scrollToPosition(0);
        }
    }

    public void addLay(){
        activity.startActivityForResult(new Intent(activity, TeamCreateActivity.class).putExtra("isFromMyTeam", true), REQUEST_CREATE_TEAM);
    }

    private String getSearchKey() {
        return searchKey;
    }

    private boolean setLoadingMore(boolean loadingMore) {
        return this.loadingMore = loadingMore;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void reLoad() {
        getTeams(null, true);
    }
}
