/*
 * Lets the user pick matches of the league that LeagueManageHelper currently manages, and returns
 * the picks to the caller. initData reads the already-checked ids and the live type from the
 * intent, sets up the paged list, and requests page 1. requestMatchList feeds either
 * handleMatchResponse or handleError. Both handlers share pageIndex and both clear the refresh
 * spinner and the loading dialog. Item taps set check flags on the adapter's entries. The add
 * button packs the adapter's selection map, and the entries at its keys, into the result intent
 * and then finishes.
 */
package renleria.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.toast.Toaster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.renleria.allleague.RecyclerOnScrollListener;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.utils.KLog;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.response.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;
import net.renleria.view.loadview.RefreshLayout;

import renleria.live.adapter.ChooseMatchAdapter;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.param.LeagueParam;
import renleria.live.manager.LiveService;

/**
 * 选择比赛
 */
public class ChooseMatchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned by ChooseMatchActivity_ViewBinding from the layout views with these ids, and set
     * back to null by its unbind.
     */
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.tv_choose_match_add)
    public TextView tvChooseMatchAdd;
    /**
     * Floating date header laid over the top of the list; the scroll listener hides, moves and
     * relabels it.
     */
    @BindView(R.id.rel_choose_match_date)
    public RelativeLayout relChooseMatchDate;
    @BindView(R.id.tv_choose_match_date)
    public TextView tvChooseMatchDate;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public RefreshLayout mRefreshLayout;

    /**
     * requestMatchList reads the league id from this model, so it must be set before the first
     * request.
     */
    private LeagueInfoModel leagueInfoModel;

    private ChooseMatchAdapter adapter;
    /**
     * Backing list handed to ChooseMatchAdapter; its content is then changed through the adapter's
     * setList and addData.
     */
    private List<LiveMatchContentEntry> matchList = new ArrayList<>();
    /**
     * Rebuilt from the adapter's selection map on each successful add click and sent back as
     * checkedMatchDataList.
     */
    private List<LiveMatchContentEntry> checkedMatchList = new ArrayList<>();
    /**
     * 1-based page number sent with each request: load-more increments it before requesting,
     * refresh resets it to 1, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 when the intent lacks the extra; only the value 0 enables multi-select in
     * onItemClicked.
     */
    private int liveType;
    /**
     * Schedule ids the caller had already chosen; replaced by the intent extra, which is null when
     * that extra is absent.
     */
    private ArrayList<String> checkedMatchIds = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_match;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        commonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        if (getIntent() != null) {
            checkedMatchIds = getIntent().getStringArrayListExtra("checkedMatchIdList");
            liveType = getIntent().getIntExtra("liveTypeToChooseMatch",-1);
        }
        leagueInfoModel = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        mRefreshLayout.setColorSchemeResources(R.color.color_FD6B3C);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseMatchAdapter(matchList);
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires automatically near the list end, but not while the loaded rows do not
        // fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemClickListener(this::onItemClicked);
        mRecyclerView.addOnScrollListener(scrollListener);
        // Dialog for the first load; both response handlers dismiss it.
        showLoadDialog();
        requestMatchList();
    }

    // Keeps the floating date header in sync with the list while scrolling
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        // Left empty, because paging is driven by the adapter's load-more module.
        @Override
        public void onBottom() {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only when the list sits at its top, so the header
            // is hidden there and shown once the list has scrolled.
            if (!recyclerView.canScrollVertically(-1)) {
                relChooseMatchDate.setVisibility(View.GONE);
            } else {
                relChooseMatchDate.setVisibility(View.VISIBLE);
            }
            // Probes the row under the header's horizontal centre, 5 px below the list top; that
            // row's content description, when set, becomes the header text.
            View view = recyclerView.findChildViewUnder(relChooseMatchDate.getMeasuredWidth() / 2, 5);
            if (view != null && view.getContentDescription() != null) {
                tvChooseMatchDate.setText(String.valueOf(view.getContentDescription()));
            }
            // Probes the row just below the header's bottom edge; its int tag decides whether the
            // header is pushed.
            View next = recyclerView.findChildViewUnder(relChooseMatchDate.getMeasuredWidth() / 2, relChooseMatchDate.getMeasuredHeight() + 1);
            if (next != null && next.getTag() != null) {
                int tag = (int) next.getTag();
                // Example: a 40 px header and a next row whose top is at 30 px give dealtY = -10,
                // so the header slides 10 px up as that row meets it.
                int dealtY = next.getTop() - relChooseMatchDate.getMeasuredHeight();
                // Tag 2 rows push the header up while their top is still below the list top; once
                // a row's top reaches 0 the header returns to 0.
                if (tag == 2) {
                    if (next.getTop() > 0) {
                        relChooseMatchDate.setTranslationY(dealtY);
                        if (view != null && view.getContentDescription() != null) {
                            tvChooseMatchDate.setText(String.valueOf(view.getContentDescription()));
                        }
                    } else {
                        relChooseMatchDate.setTranslationY(0);
                    }
                } else if (tag == 3) {
                    relChooseMatchDate.setTranslationY(0);
                    if (view != null && view.getContentDescription() != null) {
                        tvChooseMatchDate.setText(String.valueOf(view.getContentDescription()));
                    }
                }
            }
        }
    };

    @Override
    public void onLoadMore() {
        // Advanced before the request; handleError steps it back on failure, so a retry asks for
        // the same page.
        pageIndex++;
        requestMatchList();
    }

    @Override
    public void onRefresh() {
        showLoadDialog();
        // Back to page 1, so handleMatchResponse replaces the list instead of appending to it.
        pageIndex = 1;
        requestMatchList();

    }


    /**
     * Asks for page pageIndex with 10 records per page, sending the league id as JSON. The same 10
     * is the threshold handleMatchResponse uses to detect the last page.
     */
    private void requestMatchList() {
        LeagueParam param = new LeagueParam(String.valueOf(leagueInfoModel.getLeague().getLeagueId()));
        LiveService.getInstance().getMatchList(pageIndex, 10, GsonUtil.toJson(param))
                .subscribe(this::handleMatchResponse, this::handleError);
    }


    /**
     * A failed later page undoes the pageIndex increment and marks the load-more as failed; a
     * failed first page shows the empty view instead.
     */
    private void handleError(Throwable throwable) {
        hideRefreshing();
        dismissLoadDialog();
        KLog.e("zzz", throwable.getMessage());
        if (pageIndex > 1) {
            pageIndex--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
        }
    }

    /**
     * A full page of 10 keeps load-more open and a short page ends it. For example, 25 matches
     * arrive as 10, 10 and 5, and the third reply calls loadMoreEnd. An empty later page also ends
     * load-more. An empty first page, a non-200 code or missing data all show the empty view.
     */
    private void handleMatchResponse(RestCodeResponse<RecordsBean> response) {
        if (response.getCode() == 200 && response.getData() != null) {
            if (response.getData().getRecords() != null && response.getData().getRecords().size() > 0) {
                if (pageIndex == 1) {
                    // The caller's earlier picks are marked only on page 1; records on later pages
                    // are added without marking.
                    if(checkedMatchIds != null && checkedMatchIds.size() != 0){
                        List<LiveMatchContentEntry> records = response.getData().getRecords();
                        markCheckedMatches(records);
                        adapter.setList(records);
                    }else{
                        adapter.setList(response.getData().getRecords());
                    }
                } else {
                    adapter.addData(response.getData().getRecords());
                }
                if (response.getData().getRecords().size() < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                if (pageIndex == 1) {
                    CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        } else {
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
        }
        // Runs after every branch, so the spinner and dialog are cleared whatever the reply held.
        hideRefreshing();
        dismissLoadDialog();
    }

    /**
     * Sets the check flag on each record whose schedule equals any id in checkedMatchIds,
     * comparing every record with every id. It only sets flags and never clears them. It calls
     * equals on getSchedule(), so each record needs a schedule value.
     */
    private void markCheckedMatches(List<LiveMatchContentEntry> records) {
        for (int i = 0; i < records.size();i++) {
            for(int j = 0; j < checkedMatchIds.size();j++){
                if(records.get(i).getSchedule().equals(checkedMatchIds.get(j))){
                    records.get(i).setCheck(true);
                }
            }
        }
    }

    @OnClick(R.id.tv_choose_match_add)
    public void onViewClicked() {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (adapter != null) {
            if (adapter.getMap().size() > 0) {
                checkedMatchList.clear();
                for (Integer item : adapter.getMap().keySet()) {
                    checkedMatchList.add(adapter.getItem(item));
                }
                Intent intent = new Intent();
                intent.putExtra("checkedMatchMap", adapter.getMap());
                intent.putExtra("checkedMatchDataList", (Serializable) checkedMatchList);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toaster.show(adapter.getData().size() == 0 ? "请先创建赛程" : "请选择比赛");
            }
        }
    }

    /**
     * Checks for null because unbind clears mRefreshLayout, and only stops a spinner that is
     * actually running.
     */
    private void hideRefreshing() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    // liveType 0 toggles several matches, any other type keeps a single selection
    private void onItemClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only entries with status 0 react to taps. The method reads the field this.adapter, not
        // its own adapter parameter.
        if (this.adapter.getData().get(position).getStatus() == 0) {
            if (liveType == 0){
                if(this.adapter.getData().get(position).isCheck()){
                    this.adapter.getData().get(position).setCheck(false);
                }else{
                    this.adapter.getData().get(position).setCheck(true);
                }
                // Multi-select flips just the tapped entry, so only that row is redrawn.
                ChooseMatchActivity.this.adapter.notifyItemChanged(position);
            }else{
                // Single-select clears every entry first so that at most one stays checked, then
                // redraws the whole list because any row may have changed.
                for (LiveMatchContentEntry entry :this.adapter.getData()){
                    entry.setCheck(false);
                }
                this.adapter.getData().get(position).setCheck(true);
                ChooseMatchActivity.this.adapter.notifyDataSetChanged();
            }
        }
    }
}
