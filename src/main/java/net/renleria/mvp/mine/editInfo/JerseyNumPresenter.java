/*
 * Loads one user's jersey numbers page by page from the player data model and feeds them to a
 * JerseyNumAdapter. A parent presenter handles the progress bar, the empty view and the refresh
 * state. bindView builds the list and starts a full load, and scrolling calls loadData(false) for
 * the next page. Results come back in updateData, which appends them, marks whether more pages
 * remain and refreshes the adapter. The model also reports whether a number changed, and finish
 * uses that flag to return RESULT_OK.
 */
package net.renleria.mvp.mine.editInfo;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.biz.AccountBiz;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.base.refreshActivity.BaseNoFABPresenter;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.util.CollectionUtil;
import net.renleria.util.ListenerRecyclerViewUtil;
import net.renleria.util.NetWorkAvaliable;

public class JerseyNumPresenter extends BasePresenter<CommonRecyclerView> {

    private JerseyNumAdapter adapter;
    private boolean loadingMore;
    private List<JerseyNum> jerseyNums;
    private ListenerRecyclerViewUtil listenerUtil;
    private Activity activity;
    /**
     * Set from the model's "refresh_jersey_num" report and false until such a report arrives.
     */
    public boolean refreshJerseyNum;
    /**
     * Sent with each request, and also used to judge whether a page was the last one.
     */
    private int pageSize = 15;
    /**
     * Index of the first row requested: 0 on a refresh, otherwise the number of rows already held.
     */
    private int offset;
    private String operationUserId;

    private BaseNoFABPresenter parentPresenter;

    private LinearLayoutManager layoutManager;

    public void setParentPresenter(BaseNoFABPresenter parentPresenter) {
        this.parentPresenter = parentPresenter;
    }

    public JerseyNumPresenter() {

    }

    @Override
    public void bindView(CommonRecyclerView view) {
        super.bindView(view);
        if(view != null){
            // The view's context is cast to Activity; finish and setResult depend on it.
            activity = (Activity)view.getContext();
            // Must run before loadData, which uses the list, the adapter and listenerUtil created
            // there. parentPresenter must already be set, because it is called next.
            initRecyclerView(view);
            parentPresenter.showProgressBar();
            loadData(true);
        }
    }

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String, BaseModel> models = new HashMap<>();
        models.put("player_data_model", ModelFactory.getInstance().getPlayerDataModel());
        return models;
    }

    @Override
    public void updateData(BaseModel fromWhichModel, Object data) {
        super.updateData(fromWhichModel, data);
        CommonRecyclerView commonRecyclerView = view.get();
        if(commonRecyclerView == null)
            return;

        if(TextUtils.equals(fromWhichModel.getModelKey(), "player_data_model") && data != null) {
            // A non-null "jersey_num" that is a List is a loaded page, and a non-null value of any
            // other type is ignored. When "jersey_num" is missing, a Boolean "refresh_jersey_num"
            // only sets the change flag. Any other map counts as a failed load.
            Map<String, Object> map = (Map<String, Object>)data;
            if(map.get("jersey_num") != null){
                if (map.get("jersey_num") instanceof List) {
                    List<JerseyNum> couponRecords = (List<JerseyNum>) map.get("jersey_num");
                    if(!CollectionUtil.isEmpty(couponRecords)){
                        // For example, with 15 per page, 15 rows means more may follow and 9 rows
                        // means the last page. An empty list also marks the end and still
                        // refreshes the view.
                        if (couponRecords.size() < pageSize) {
                            //数据不足一页
                            listenerUtil.setLoadEnd(true);
                        } else {
                            listenerUtil.setLoadEnd(false);
                        }
                        // Appends rather than replaces; on a refresh, loadData has already cleared
                        // the list.
                        jerseyNums.addAll(couponRecords);
                    } else {
                        listenerUtil.setLoadEnd(true);
                    }
                    setData();
                    parentPresenter.hideProgressBar();
                }
            } else if(map.get("refresh_jersey_num") instanceof Boolean){
                refreshJerseyNum = (Boolean)map.get("refresh_jersey_num");
            } else if(map.get("jersey_num") == null){
                // When rows are already on screen, listenerUtil shows the failure, told whether a
                // paged load was running. Otherwise the parent shows the empty view and the failed
                // state.
                if (!CollectionUtil.isEmpty(jerseyNums)) {
                    listenerUtil.showNetworkError(loadingMore);
                } else {
                    parentPresenter.showEmptyView();
                    parentPresenter.setLoadFail();
                }
                parentPresenter.hideProgressBar();
                parentPresenter.stopRefresh();

            }
        }

    }

    private void setData() {
        CommonRecyclerView commonRecyclerView = view.get();
        if (commonRecyclerView == null) return;
        // An empty result after a refresh ends here, so the empty view shows instead of a blank
        // list.
        if (CollectionUtil.isEmpty(jerseyNums)) {
            parentPresenter.showEmptyView();
            parentPresenter.reInit();
        } else {
            if (adapter != null) {
                adapter.setData(jerseyNums);
                loadingMore = false;
                listenerUtil.showNormal();
            }
        }
    }

    private CommonRecyclerView getAttachedView() {
        CommonRecyclerView attachedView = view.get();
        if (attachedView == null) return null;
        return attachedView;
    }

    private void initRecyclerView(CommonRecyclerView view) {
        if(jerseyNums == null) {
            jerseyNums = new ArrayList<>();
        }
        adapter = new JerseyNumAdapter();
        // The list view and listenerUtil both get the wrapper, while the inner adapter holds the
        // data.
        HeaderAndFooterRecyclerViewAdapter wrapperAdapter= new HeaderAndFooterRecyclerViewAdapter(adapter);
        view.setAdapter(wrapperAdapter);
        layoutManager = new LinearLayoutManager(activity);
        view.setLayoutManager(layoutManager);
        //初始化listenerUtil
        listenerUtil = new ListenerRecyclerViewUtil(activity, view, wrapperAdapter, pageSize);
        listenerUtil.setOnScrollListener(new ListenerRecyclerViewUtil.MoveListener() {
            @Override
            public void loadMore(boolean isLoadMore) {
                // The flag is kept so that a later network error can be shown as a paged-load
                // failure.
                loadingMore = isLoadMore;
                loadData(false);
            }

            @Override
            public void hide() {
            }

            @Override
            public void onScrolled() {
            }

            @Override
            public void stopRefresh() {
                parentPresenter.stopRefresh();
            }


        });

    }

    @Override
    public void reLoad() {
        loadData(true);
    }

    private void loadData(boolean isRefreshed) {
        CommonRecyclerView commonRecyclerView = getAttachedView();
        if(commonRecyclerView == null)
            return;
        if (NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            if (isRefreshed) {
                // For example, after two full pages 30 rows are held, so a scroll load asks from
                // offset 30. A refresh resets to 0 and empties the list first.
                offset = 0;
                jerseyNums.clear();
                if (adapter != null) {
                    // Notifying right after the clear keeps the list from drawing rows that are no
                    // longer in the data.
                    adapter.notifyDataSetChanged();
                }
            } else {
                offset = jerseyNums.size();
            }
            parentPresenter.hideEmptyView();
            listenerUtil.showNormal();
            if(TextUtils.isEmpty(operationUserId)){
                // The fallback id is stored, so later pages ask for the same user.
                operationUserId = AccountBiz.queryCurrentUserId();
            }
            ModelFactory.getInstance().getPlayerDataModel().getJerseyNums(offset, operationUserId,pageSize);
        } else {
            // Offline no request is made, and the empty view shows only if nothing is loaded yet.
            if (CollectionUtil.isEmpty(jerseyNums)) {
                parentPresenter.showEmptyView();
                parentPresenter.reInit();
            } else {
                parentPresenter.hideEmptyView();
                listenerUtil.showNetworkError(loadingMore);
            }
            parentPresenter.hideProgressBar();
            Toaster.show(R.string.network_error_try);
        }
    }

    public void setOperationUserId(String operationUserId) {
        this.operationUserId = operationUserId;
    }

    public void finish(){
        //有修改的动作
        if(refreshJerseyNum){
            // The activity's own intent is returned as the result data.
            activity.setResult(Activity.RESULT_OK,activity.getIntent());
        }
        activity.finish();
    }

    public void toTop() {
        if(layoutManager != null){
            layoutManager.scrollToPosition(0);
        }
    }
}
