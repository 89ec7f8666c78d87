/*
 * Pages through bind-user admin messages from MessageService and lists them under a total count.
 * onResume, onRefresh and onLoad set pageIndex and the mode flags, and then loadMessages sends the
 * request. onMessagesLoaded parses the page into allMessages, and updateView or stopLoading then
 * settles the list and the indicators. isRefreshing and isLoadingMore decide whether a response
 * replaces the list as a first page or is appended as a later one. Each flag is cleared once its
 * response or failure is handled.
 */
package net.renleria.messageManage;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.renleria.AppCompatBaseActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.DataClaimAdapter;
import net.renleria.live.model.ResponseData;
import net.renleria.messageManage.model.AdminMessage;
import net.renleria.network.pojo.MessageSummery;
import net.renleria.network.service.MessageService;
import net.renleria.view.loadview.RefreshLayout;

/**
 * 数据认领申请列表（消息类型 BindUser），下拉刷新、上拉加载。服务器在每页末尾多附一条，
 * 它的 bindUserId 是总数
 */
public class DataClaimActivity extends AppCompatBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * One-based. onLoad raises it and onLoadFailed lowers it again, so a failed later page is
     * requested again on the next pull.
     */
    private int pageIndex = 1;
    private final int pageSize = 15;

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView claimCount;
    public ListView claimList;
    private RefreshLayout refreshLayout;

    /**
     * The rows on screen. updateView cuts the trailing count entry off the first page, and
     * onMessagesLoaded cuts it off later pages before appending.
     */
    private List<AdminMessage> allMessages;
    /**
     * The last page received. updateView checks its size to tell whether a later page brought any
     * rows.
     */
    private List<AdminMessage> pageMessages;
    private DataClaimAdapter adapter;

    /**
     * Set by the gesture that started the pending request. updateView or stopLoading clears each
     * flag once the reply or failure arrives.
     */
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_claim);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        claimCount = findViewById(R.id.tv_data_claim_count);
        claimList = findViewById(R.id.lv_data_claim);
        toolbarTitle.setText(getString(R.string.choice_data_claim));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.data_claim_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setColorSchemeResources(R.color.cl_renleria_orange);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void onLoad() {
        isLoadingMore = true;
        pageIndex++;
        loadMessages();
    }

    private void loadMessages() {
        // Reset first, so a rejected response leaves an empty page rather than the previous one.
        pageMessages = new ArrayList<>();
        MessageService.getInstance()
                .downAdminMessAges(MessageSummery.TYPE_BIND_USER, pageIndex + "", pageSize + "")
                .subscribe(this::onMessagesLoaded, this::onLoadFailed);
    }

    private void onMessagesLoaded(ResponseData responseData) {
        // A rejected response while loading more skips both branches and reaches updateView with
        // the empty page. With an existing list, that marks the footer as having no more data.
        if (responseData != null && responseData.getStatus() == 1 && responseData.getMessage() != null) {
            Type type = new TypeToken<List<AdminMessage>>() {
            }.getType();
            pageMessages = new Gson().fromJson(responseData.getMessage(), type);
            if (pageMessages == null) {
                pageMessages = new ArrayList<>();
            }
            if (isLoadingMore) {
                // 后续页去掉末尾的计数条再追加
                if (pageMessages.size() > 1) {
                    // Example: 15 rows plus the count entry make 16 items, so items 0 to 14 are
                    // appended. A page holding only the count entry adds nothing.
                    allMessages.addAll(pageMessages.subList(0, pageMessages.size() - 1));
                }
            } else {
                allMessages = pageMessages;
            }
        } else if (!isLoadingMore) {
            stopLoading();
            return;
        }
        updateView();
    }

    private void onLoadFailed(Throwable throwable) {
        Toaster.show(R.string.network_error_try);
        if (isLoadingMore) {
            pageIndex--;
        }
        stopLoading();
    }

    private void updateView() {
        if (allMessages == null) {
            stopLoading();
            return;
        }
        if (!isLoadingMore) {
            // Example: 16 items whose last entry has bindUserId 42 show a total of 42 and leave 15
            // rows. An empty list shows 0.
            int total = allMessages.isEmpty() ? 0 : allMessages.get(allMessages.size() - 1).getBindUserId();
            claimCount.setText(getString(R.string.tx_count_totle) + total + getString(R.string.tx_count));
            // 去掉末尾的计数条
            if (!allMessages.isEmpty()) {
                // Copied out of the subList view, so the list passed to the adapter and later
                // extended no longer depends on the parsed page.
                allMessages = new ArrayList<>(allMessages.subList(0, allMessages.size() - 1));
            }
            adapter = new DataClaimAdapter(allMessages, this);
            claimList.setAdapter(adapter);
            if (isRefreshing) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setNoData(false);
                refreshLayout.removeFoot();
                isRefreshing = false;
            }
        } else {
            // More than one item means the page held rows besides the count entry; otherwise the
            // footer switches to no data.
            if (pageMessages.size() > 1) {
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setNoData(true);
            }
            refreshLayout.setLoading(false);
            isLoadingMore = false;
        }
    }

    private void stopLoading() {
        if (isRefreshing) {
            refreshLayout.setRefreshing(false);
            isRefreshing = false;
        }
        if (isLoadingMore) {
            refreshLayout.setLoading(false);
            isLoadingMore = false;
        }
    }

    /**
     * 回到本页（或 DataClaimAdapter 同意一条申请后）从第一页重新加载
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("数据认领");
        MobclickAgent.onResume(this);
        pageIndex = 1;
        // Clearing this sends the reply through the first-page path, even if a load-more request
        // was still pending.
        isLoadingMore = false;
        loadMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("数据认领");
        MobclickAgent.onPause(this);
    }
}
