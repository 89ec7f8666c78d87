/*
 * Shows the income-detail records of one schedule, fetched from ScheduleService page by page.
 * initData wraps the adapter in a LoadMoreWrapper and adds a scroll listener whose onLoadMore
 * advances page and calls fetchDetail(true), while loadData resets to page 1 for the first
 * request. Every reply comes back through onDetailResponse or onDetailError, which clear loading,
 * dismiss the dialog only for a non-append request, and then hand off to bindRecords or
 * showLoadError. page, noMore, loading and records are the state these steps share, and records is
 * the list given to the adapter.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.Toaster;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.IncomeDetailAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonLoadingMoreView;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.StatisticsIncomeRecord;
import net.renleria.pojo.StatisticsIncomeRecordItem;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class AssistantLiveInComeDetailActivity extends BaseActivity {

    /**
     * Intent key for the schedule id; the starter writes it and initData reads it back with a
     * default of 0.
     */
    private static final String EXTRA_SCHEDULE_ID = "extra_schedule_id";
    /**
     * Rows requested per page; bindRecords also compares counts against it to decide that paging
     * has ended.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.assistant_live_config_title)
    public CommonTitleView mTitleView;
    @BindView(R.id.assistant_live_income_detail_recycler)
    public RecyclerView mDetailRecyclerView;
    @BindView(R.id.assistant_live_income_detail_empty_view)
    public View mIncomeEmptyView;

    public static void startAssistantLiveInComeDetailActivity(Context context, long scheduleId) {
        Intent intent = new Intent(context, AssistantLiveInComeDetailActivity.class);
        intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId);
        context.startActivity(intent);
    }

    private long scheduleId;
    private int page;
    /**
     * Set once a short or empty page arrives; onLoadMore then stops asking for pages until
     * loadData resets it.
     */
    private boolean noMore;
    /**
     * True from fetchDetail until its reply or error arrives, so a second scroll cannot start an
     * overlapping request.
     */
    private boolean loading;
    private ArrayList<StatisticsIncomeRecordItem> records;
    private LoadMoreWrapper loadMoreWrapper;

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_assistant_live_income_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra yields schedule id 0, which is still sent in the request.
        scheduleId = getIntent().getLongExtra(EXTRA_SCHEDULE_ID, 0);

        mTitleView.setLeftImageViewClickListener(this::onBackClick);
        records = new ArrayList<>();
        IncomeDetailAdapter commonAdapter = new IncomeDetailAdapter(this, records);
        loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        CommonLoadingMoreView loadMoreView = new CommonLoadingMoreView(this, true);
        loadMoreWrapper.setLoadingView(loadMoreView);
        CommonLoadingMoreView loadMoreEndView = new CommonLoadingMoreView(this, false);
        loadMoreEndView.setLoadingViewContentText(getResources().getString(R.string.renleria_common_has_no_more_text));
        loadMoreWrapper.setLoadingEndView(loadMoreEndView);

        mDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetailRecyclerView.setAdapter(loadMoreWrapper);
        mDetailRecyclerView.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                if (noMore || loading) {
                    return;
                }
                // The page is advanced before the request; showLoadError steps it back if that
                // request fails.
                page++;
                loadMoreWrapper.setLoadStateNotify(1);
                fetchDetail(true);
            }
        });
        loadData();
    }

    private void loadData() {
        page = 1;
        noMore = false;
        records.clear();
        fetchDetail(false);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void fetchDetail(boolean isAppend) {
        if (!isAppend) {
            // Only the first-page load shows the blocking dialog; appended pages show the
            // load-more footer set in onLoadMore instead.
            showDialog();
        }
        loading = true;
        ScheduleService.getInstance().fetchLiveIncomeDetail(scheduleId, page, PAGE_SIZE)
                .subscribe(response -> onDetailResponse(isAppend, response), throwable -> onDetailError(isAppend, throwable));
    }

    private void onDetailError(boolean isAppend, Throwable e) {
        loading = false;
        if (!isAppend) {
            dismissDialog();
        }
        showLoadError();
        CLog.d("raytest", "exception:" + e.getMessage());
    }

    private void onDetailResponse(boolean isAppend, RestCodeResponse response) {
        loading = false;
        if (!isAppend) {
            dismissDialog();
        }
        // Any code other than 200 is handled like a failed request; otherwise the payload is cast
        // to StatisticsIncomeRecord to take its rows.
        if (response.getCode() != 200) {
            showLoadError();
            return;
        }
        List<StatisticsIncomeRecordItem> serverRecords = ((StatisticsIncomeRecord) response.getData()).getRecords();
        bindRecords(serverRecords);
    }

    private void bindRecords(List<StatisticsIncomeRecordItem> serverRecords) {
        mIncomeEmptyView.setVisibility(View.GONE);
        mDetailRecyclerView.setVisibility(View.VISIBLE);
        records.addAll(serverRecords);
        if (CollectionUtil.isEmpty(records)) {
            mIncomeEmptyView.setVisibility(View.VISIBLE);
            mDetailRecyclerView.setVisibility(View.GONE);
        } else {
            mIncomeEmptyView.setVisibility(View.GONE);
            mDetailRecyclerView.setVisibility(View.VISIBLE);

            // For example, with 20 per page: a first page of 12 rows ends paging here; pages of 20
            // then 20 keep state 1; a third page of 5 makes 45 rows and ends paging in the next
            // branch.
            if (records.size() < PAGE_SIZE) {
                noMore = true;
                loadMoreWrapper.setLoadStateNotify(3);
            } else if (CollectionUtil.isEmpty(serverRecords) || serverRecords.size() < PAGE_SIZE) {
                noMore = true;
                loadMoreWrapper.setLoadStateNotify(3);
            } else {
                noMore = false;
                loadMoreWrapper.setLoadStateNotify(1);
            }
        }
        loadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * Steps page back so the next scroll retries the failed page, e.g. a failed page 3 returns to
     * 2 and onLoadMore requests 3 again; page 1 is never decremented. With no rows the empty view
     * replaces the list, otherwise a toast appears and the rows stay shown.
     */
    private void showLoadError() {
        if (page != 1) {
            page--;
        }
        if (CollectionUtil.isEmpty(records)) {
            mIncomeEmptyView.setVisibility(View.VISIBLE);
            mDetailRecyclerView.setVisibility(View.GONE);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }
}
