/*
 * Shows a member order list for one league and month, both taken from the launch intent. initData
 * sets up the title's back button, the swipe refresh and the list adapter, then shows the load
 * dialog and calls loadData(). A swipe calls loadData() again with the same parameters. Each
 * request ends in handleResponse or handleError, and both dismiss the dialog and stop the refresh
 * spinner.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.MemberOrderDetailAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.MemberOrderDetailEntry;
import net.renleria.assistant.event.MemberOrderDetailParam;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;

public class MemberOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private String leagueId;
    private String month;
    private MemberOrderDetailAdapter adapter;
    /**
     * Serves only as the adapter's starting data, since loaded rows go in through adapter.setList.
     */
    private List<MemberOrderDetailEntry> orderList = new ArrayList<>();


    public static void startMemberOrderDetailActivity(Context context, String leagueId, String month) {
        Intent intent = new Intent(context, MemberOrderDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("month", month);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra leaves leagueId or month null, and that null goes into
        // MemberOrderDetailParam.
        if (getIntent() != null) {
            leagueId = getIntent().getStringExtra("leagueId");
            month = getIntent().getStringExtra("month");
        }
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        mSwipeRefreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.color_FD6B3C));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MemberOrderDetailAdapter(orderList);
        mRecyclerView.setAdapter(adapter);
        // The dialog is shown only for this first load; refreshes rely on the swipe spinner
        // instead.
        showLoadDialog();
        loadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        MemberOrderDetailParam param = new MemberOrderDetailParam(leagueId, month);
        // The parameters are serialized to JSON for the service call. A result goes to
        // handleResponse and an error goes to handleError.
        LeagueService.getInstance().getMemberIncomeDetail(GsonUtil.toJson(param))
                .subscribe((response) -> {
                    handleResponse(response);
                }, (throwable) -> {
                    handleError(throwable);
                });
    }

    private void handleResponse(RestCodeResponse response) {
        // Rows are shown only when the code is 200 and the data is a non-empty list. A 200 with an
        // empty list, null data, or any other code shows the no-data view instead.
        if (response.getCode() == 200 && response.getData() != null && ((List<MemberOrderDetailEntry>) response.getData()).size() > 0) {
            if (adapter != null) {
                adapter.setList((List<MemberOrderDetailEntry>) response.getData());
            }
        } else {
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
        }
        dismissLoadDialog();
        stopRefresh();
    }

    /**
     * A failed load ends the same way as an empty one, with the no-data view and no spinner.
     */
    private void handleError(Throwable throwable) {
        dismissLoadDialog();
        stopRefresh();
        CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
    }


    private void stopRefresh() {
        // The null check covers a result that arrives after unbind() has cleared the field.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
