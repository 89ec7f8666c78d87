/*
 * Lists a league's income detail records for one month, page by page, in a RecyclerView. The
 * league id and month come from the extras put by startOrderDetailActivity, and initData sets up
 * load-more and requests page 1. onIncomeLoaded replaces the list for page 1 and appends for later
 * pages. onLoadMore advances page before each further request.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.data.repository.DataResult;
import net.renleria.framework.data.repository.NetState;
import net.renleria.framework.ui.page.adapter.OrderDetailsAdapter;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.OrderDetailsRes;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;

public class OrderDetailActivity extends BaseActivity implements OnLoadMoreListener {
    /**
     * Replaced in initData by the month extra, which is null when that extra was not put.
     */
    private String month = "";
    private OrderDetailsAdapter adapter;
    /**
     * 1-based page number. It moves forward in onLoadMore before the request and back when a later
     * page fails.
     */
    private int page = 1;
    private String leagueId;
    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClicked);
        leagueId = getIntent().getStringExtra("leagueId");
        month = getIntent().getStringExtra("month");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailsAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // The next page is not requested while the first page does not fill the list; auto load
        // requests it as the list nears its end.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        showDialog();
        loadIncomeDetail();
    }

    private void loadIncomeDetail() {
        // Asks for 20 records per page; the DataResult passes the result and its NetState to
        // onIncomeLoaded.
        LeagueService.getInstance().getLeagueAccountIncomeDetail(
                leagueId, month, page, 20,
                new DataResult<>((res, state) -> onIncomeLoaded(res, state))
        );
    }

    private void onIncomeLoaded(OrderDetailsRes res, NetState state) {
        if (state.isSuccess()) {
            if (!CollectionUtil.isEmpty(res.getRecords())) {
                if (page == 1) {
                    adapter.setList(res.getRecords());
                } else {
                    adapter.addData(res.getRecords());
                }
                // A page with fewer than 10 records ends paging. For example, 15 records calls
                // loadMoreComplete so another page is requested, while 8 records calls
                // loadMoreEnd.
                if (res.getRecords().size() < 10) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            } else {
                if (page == 1) {
                    CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
                } else {
                    // An empty later page ends paging with the end footer hidden.
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        } else {
            // A failure on the first page shows the no-data empty view. A failure on a later page
            // marks load more failed and steps the page back, so a retry requests the same page.
            if (page == 1) {
                CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
            } else {
                page--;
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }
        // The dialog shown in initData closes after every response, whether it succeeded or
        // failed.
        dismissDialog();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * These keys must match the ones initData reads.
     */
    public static void startOrderDetailActivity(Context context, String leagueId, String month) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("month", month);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadIncomeDetail();
    }
}
