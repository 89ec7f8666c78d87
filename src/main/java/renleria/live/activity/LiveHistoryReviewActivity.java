/*
 * Shows a review of one past live broadcast, reached through either of two start helpers: one
 * passes a numeric plan id, the other a schedule id string. initData sets up two lists, one for
 * content rows and one for logs. It then fetches the review with both ids, and fetches league info
 * only when the shared helper has none cached. Two replies can arrive in either order and both
 * write to the content adapter, so the CEO flag on its rows is set by whichever reply comes
 * second. A header row toggles a gift-data panel on and off.
 */
package renleria.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.alsafen.liveplus.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;

import java.util.ArrayList;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.manager.LeagueManageHelper;
import net.renleria.assistant.utils.AdminTypeUtils;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.model.LeagueInfoModel;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.StatusBarUtil;
import net.renleria.view.SpacesItemDecoration;

import renleria.live.adapter.LiveHistoryReviewAdapter;
import renleria.live.adapter.LiveReviewLogsAdapter;
import renleria.live.entry.CurrentLiveContentEntry;
import renleria.live.entry.LiveReviewEntry;
import renleria.live.manager.LiveService;

/**
 * Views are injected by field through the matching binding class, so each bound field must stay
 * public and non-private for that class to assign it.
 */
public class LiveHistoryReviewActivity extends BaseActivity {
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.tv_watchCount)
    public TextView tvWatchCount;
    @BindView(R.id.tv_hotCount)
    public TextView tvHotCount;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.line_moreData)
    public View lineMoreData;

    @BindView(R.id.rel_moreData)
    public RelativeLayout relMoreData;
    @BindView(R.id.tv_sendGiftCount)
    public TextView tvSendGiftCount;
    @BindView(R.id.tv_hostGiftCount)
    public TextView tvHostGiftCount;
    @BindView(R.id.tv_hostGiftProfit)
    public TextView tvHostGiftProfit;
    @BindView(R.id.tv_teamGiftCount)
    public TextView tvTeamGiftCount;
    @BindView(R.id.tv_teamGiftProfit)
    public TextView tvTeamGiftProfit;
    @BindView(R.id.tv_playerGiftCount)
    public TextView tvPlayerGiftCount;
    @BindView(R.id.tv_otherGiftCount)
    public TextView tvOtherGiftCount;
    @BindView(R.id.tv_otherGiftProfit)
    public TextView tvOtherGiftProfit;
    @BindView(R.id.tv_paidGiftCount)
    public TextView tvPaidGiftCount;
    @BindView(R.id.tv_paidGiftProfit)
    public TextView tvPaidGiftProfit;
    @BindView(R.id.tv_playerGiftProfit)
    public TextView tvPlayerGiftProfit;
    @BindView(R.id.tv_totalGiftProfit)
    public TextView tvTotalGiftProfit;
    @BindView(R.id.include_layout_gift_data)
    public RelativeLayout includeLayoutGiftData;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_totalData)
    public LinearLayout mLTotalData;
    @BindView(R.id.ll_logs)
    public LinearLayout mLlLogs;
    @BindView(R.id.mRecyclerViewLogs)
    public RecyclerView mRecyclerViewLogs;

    /**
     * Holds the content rows. Each row carries its own expand flag, which the item click handler
     * flips.
     */
    private LiveHistoryReviewAdapter contentAdapter;
    private LiveReviewLogsAdapter logsAdapter;
    /**
     * Starts from the league helper's cached model and is replaced by onLeagueInfoLoaded when that
     * model had to be fetched; onReviewLoaded reads it to decide whether it can apply the CEO
     * flag.
     */
    private LeagueInfoModel leagueInfo;
    /**
     * Stays -1 when the activity was started with a schedule id, because initData reads it with -1
     * as the default.
     */
    private int planId;
    /**
     * Stays null when the activity was started with a plan id, since only one extra is ever put by
     * each start helper.
     */
    private String scheduleId;
    /**
     * Tracks whether the gift-data panel is open; it starts false, matching an arrow at rotation
     * 0.
     */
    private boolean expanded = false;

    /**
     * Puts only the livePlanId extra, so the review request goes out with this id and a null
     * scheduleId.
     */
    public static void start(Context context, int livePlanId) {
        Intent intent = new Intent(context, LiveHistoryReviewActivity.class);
        intent.putExtra("livePlanId", livePlanId);
        context.startActivity(intent);
    }

    /**
     * Puts only the scheduleId extra, so the review request goes out with planId -1 and this
     * schedule id.
     */
    public static void start(Context context, String scheduleId) {
        Intent intent = new Intent(context,LiveHistoryReviewActivity.class);
        intent.putExtra("scheduleId",scheduleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_history_review;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);
        commonTitleView.setLeftImageViewClickListener(v -> onBackClicked(v));
        leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(12.0F)));
        contentAdapter = new LiveHistoryReviewAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(contentAdapter);
        // The click id must be registered before the listener fires for it; only the row's
        // more-data view triggers the toggle.
        contentAdapter.addChildClickViewIds(R.id.item_review_rel_moreData);
        contentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CurrentLiveContentEntry currentLiveContentEntry = contentAdapter.getData().get(position);
                // Flips only the tapped row's flag; the full dataset refresh then rebinds every
                // row so the expanded state shows.
                currentLiveContentEntry.setExpand(!currentLiveContentEntry.isExpand());
                contentAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerViewLogs.setLayoutManager(new LinearLayoutManager(this));
        logsAdapter = new LiveReviewLogsAdapter(new ArrayList<>());
        mRecyclerViewLogs.setAdapter(logsAdapter);

        long userSelectedLeagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        // When no managed league is cached, the stored selected league id is used to fetch one; a
        // failure only prints the stack trace and leaves leagueInfo null, so rows are never marked
        // for CEO.
        if (LeagueManageHelper.getInstance().getManageLeagueInfoModel() == null) {
            //没选赛事管理联赛 API,更新LeagueInfo
            LeagueService.getInstance().getLeagueInfo(
                    userSelectedLeagueId)
                    .subscribe(restCodeResponse -> {
                        this.onLeagueInfoLoaded(restCodeResponse);
                    }, t -> t.printStackTrace());
        } else {
            leagueInfo = LeagueManageHelper.getInstance().getManageLeagueInfoModel();
        }
        if (getIntent() != null) {
            planId = getIntent().getIntExtra("livePlanId", -1);
            scheduleId = getIntent().getStringExtra("scheduleId");
            // The loading dialog is dismissed by both onReviewLoaded and onReviewFailed, so every
            // finished request closes it.
            showLoadDialog();
            loadReview();
        }
    }

    private void loadReview() {
        // Both ids are always sent; the one not supplied at start is -1 or null, as set in
        // initData.
        LiveService.getInstance().getLivePlanDetail(planId,scheduleId).subscribe(response -> {
            onReviewLoaded(response);
        }, throwable -> {
            onReviewFailed(throwable);
        });
    }

    private void onBackClicked(View v) {
        finish();
    }


    private void onReviewFailed(Throwable throwable) {
        dismissLoadDialog();
        // Swaps the content list for the no-data view before showing a retry toast.
        CommonAdapterEmptyViewUtil.setNoDataEmptyView(contentAdapter);
        Toaster.show(R.string.data_error_try);
    }

    /**
     * Casts the payload to LiveReviewEntry. Logs and content are handled separately: an empty log
     * list hides both the log header and its list. An empty content list leaves the adapter as it
     * was, with no empty view. A non-200 code or null data sets the no-data view and shows a fixed
     * no-data toast.
     */
    private void onReviewLoaded(net.renleria.network.response.RestCodeResponse response) {
        if (response.getCode() == 200 && response.getData() != null) {
            if (!CollectionUtil.isEmpty(((LiveReviewEntry) response.getData()).getLogs())) {
                logsAdapter.setList(((LiveReviewEntry) response.getData()).getLogs());
                mLlLogs.setVisibility(View.VISIBLE);
                mRecyclerViewLogs.setVisibility(View.VISIBLE);
            } else {
                mLlLogs.setVisibility(View.GONE);
                mRecyclerViewLogs.setVisibility(View.GONE);
            }
            if (!CollectionUtil.isEmpty(((LiveReviewEntry) response.getData()).getContentInfo())) {
                // isCeo is applied before setList so rows bind with the flag. It is set only if
                // leagueInfo is already present here; a league reply that arrives later applies
                // it then.
                if (leagueInfo != null) {
                    contentAdapter.isCeo(AdminTypeUtils.isLeagueCEO(leagueInfo.getAdminType()));
                }
                contentAdapter.setList(((LiveReviewEntry) response.getData()).getContentInfo());
            }
        } else {
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(contentAdapter);
            Toaster.show("暂无数据");
        }
        // Runs after either branch so the dialog opened in initData closes on success and on a
        // server-side error alike.
        dismissLoadDialog();
    }

    /**
     * A non-200 code or null data changes nothing. On success the model is written back to the
     * shared helper, so a later screen finds it cached and skips this request.
     */
    private void onLeagueInfoLoaded(RestCodeResponse restCodeResponse) {
        if (restCodeResponse.getCode() == 200 && restCodeResponse.getData() != null) {
            LeagueManageHelper.getInstance().setManageLeagueInfoModel((LeagueInfoModel) restCodeResponse.getData());
            leagueInfo = (LeagueInfoModel) restCodeResponse.getData();
            contentAdapter.isCeo(AdminTypeUtils.isLeagueCEO(leagueInfo.getAdminType()));
            // A full refresh is needed because rows may already be bound from an earlier review
            // reply without the CEO flag.
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each tap alternates the state: closed shows the panel and turns the arrow to 90 degrees, and
     * open hides it and turns the arrow back to 0.
     */
    @OnClick(R.id.rel_moreData)
    public void onViewClicked() {
        if (expanded) {
            expanded = false;
            ivArrow.setRotation(0);
            includeLayoutGiftData.setVisibility(View.GONE);
        } else {
            expanded = true;
            includeLayoutGiftData.setVisibility(View.VISIBLE);
            ivArrow.setRotation(90);
        }
    }
}
