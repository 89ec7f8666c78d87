/*
 * Lists the free persons of one league, whose id arrives as the "leagueId" intent extra, and lets
 * the user add one by mobile number or delete one after a confirmation popup. Each screen open and
 * each pull-to-refresh sends two independent requests through LeagueService: one for the remaining
 * add count, cached in freePersonCount, and one for the list, which fills the adapter. A
 * successful add reloads both; a successful delete reloads only the list. The refresh spinner is
 * cleared only by the list callbacks.
 */
package net.renleria.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.common.adapter.FreePersonAdapter;
import net.renleria.live.model.AddFreePersonParam;
import net.renleria.live.model.FreePersonEntry;
import net.renleria.live.model.RemoveFreePersonParam;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.AppUtils;
import net.renleria.util.CommonAdapterEmptyViewUtil;
import net.renleria.util.GsonUtil;
import net.renleria.view.SpacesItemDecoration;
import net.renleria.view.popup.AddFreePersonPop;
import net.renleria.view.popup.CommonCenterPop;

import renleria.live.entry.param.LeagueParam;

public class FreePersonActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.commonTitleView)
    public CommonTitleView commonTitleView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    private String leagueId;
    /**
     * Starts at 0 and is set only by the two count callbacks; it is shown in the delete popup and
     * passed to the add popup when each opens.
     */
    private int freePersonCount;//剩余添加次数

    private FreePersonAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_person;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_FF6221);

        // Null when the activity was started without the extra that start() puts in; it is passed
        // to the requests as is.
        leagueId = getIntent().getStringExtra("leagueId");
        commonTitleView.setLeftImageViewClickListener(this::onBackClick);
        commonTitleView.setRightTextViewClickListener(this::onAddClick);

        initRecyclerView();

        // The count and list requests are not ordered, so freePersonCount may still be 0 when the
        // list appears.
        loadFreePersonCount();

        loadFreePersonList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(2));
        adapter = new FreePersonAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Only the delete icon of a row is registered, so it is the only child view that triggers
        // the listener below.
        adapter.addChildClickViewIds(R.id.item_free_iv_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Drops a repeated tap so two popups cannot stack.
                if(AppUtils.isFastDoubleClick()) return;
                new XPopup.Builder(FreePersonActivity.this)
                        .asCustom(new CommonCenterPop(FreePersonActivity.this, "", "当前剩余添加次数: " + freePersonCount + ", 次数用完后将不再支持添加，请谨慎操作。是否确认删除？", "") {
                            @Override
                            public void sureClick() {
                                this.dismiss();
                                // The entry is read from the adapter's data when the user
                                // confirms, at the position tapped, and its id is sent as a
                                // string.
                                RemoveFreePersonParam param = new RemoveFreePersonParam(String.valueOf(((FreePersonEntry)FreePersonActivity.this.adapter.getData().get(position)).getId()));
                                LeagueService.getInstance()
                                        .removeFreePerson(GsonUtil.toJson(param))
                                        .subscribe(restCodeResponse -> onRemoveResponse(restCodeResponse), throwable -> {
                                            Toaster.show("删除失败");
                                        });
                            }

                            private void onRemoveResponse(RestCodeResponse response) {
                                // Only code 200 counts as success; any other code and any thrown
                                // error both end in the same failure toast.
                                if(response.getCode() == 200) {
                                    Toaster.show("删除成功");
                                    loadFreePersonList();
                                } else {
                                    Toaster.show("删除失败");
                                }
                            }
                        })
                        .show();
            }
        });
    }

    private void loadFreePersonCount() {
        LeagueService.getInstance()
                .getFreePersonCount(leagueId)
                .subscribe(restCodeResponse -> onFreePersonCountLoaded(restCodeResponse), throwable -> onFreePersonCountError(throwable));
    }

    private void loadFreePersonList() {
        LeagueParam param = new LeagueParam(leagueId);
        LeagueService.getInstance()
                .getFreePersonList(GsonUtil.toJson(param))
                .subscribe(listRestCodeResponse -> onFreePersonListLoaded(listRestCodeResponse), throwable -> onFreePersonListError(throwable));
    }

    /**
     * Runs the same two loads as initData; the spinner stops when the list request finishes or
     * fails.
     */
    @Override
    public void onRefresh() {
        loadFreePersonCount();

        loadFreePersonList();
    }

    /**
     * The way to open this screen, so that leagueId is set in initData.
     */
    public static void start(Context context, String leagueId) {
        Intent intent = new Intent(context, FreePersonActivity.class);
        intent.putExtra("leagueId", leagueId);
        context.startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAddClick(View v) {
        if(AppUtils.isFastDoubleClick()) return;
        showAddFreePersonDialog();
    }

    private void showAddFreePersonDialog() {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(new AddFreePersonPop(this, freePersonCount) {
                    @Override
                    public void sureClick(String editText) {
                        // Checks run in order, empty then format, and each failure writes its
                        // message into the popup and returns, leaving it open for another try.
                        if(TextUtils.isEmpty(editText)) {
                            setMsg("请输入手机号码");
                            return;
                        }
                        if(!AppUtils.isMobile(editText)) {
                            setMsg("请输入正确的手机号码");
                            return;
                        }

                        AddFreePersonParam param = new AddFreePersonParam(leagueId, editText);
                        LeagueService.getInstance()
                                .addFreePerson(GsonUtil.toJson(param))
                                .subscribe(restCodeResponse -> onAddResponse(restCodeResponse), throwable -> Toaster.show("添加失败"));
                    }

                    // On success the popup closes and both the count and the list reload; on any
                    // other code the server message is shown in the still-open popup.
                    private void onAddResponse(RestCodeResponse response) {
                        if(response.getCode() == 200) {
                            Toaster.show("添加成功");
                            this.dismiss();
                            loadFreePersonCount();
                            loadFreePersonList();
                        } else {
                            this.setMsg(response.getMessage());
                        }
                    }
                })
                .show();
    }

    /**
     * Any non-200 code or null data sets the count to 6; for example, a 200 response with data 3
     * gives 3, but a 500 response gives 6.
     */
    private void onFreePersonCountLoaded(RestCodeResponse response) {
        if(response.getCode() == 200 && response.getData() != null) {
            freePersonCount = (Integer) response.getData();
        } else {
            freePersonCount = 6;
        }
    }

    private void onFreePersonCountError(Throwable throwable) {
        freePersonCount = 6;
    }

    private void onFreePersonListLoaded(RestCodeResponse<List<FreePersonEntry>> response) {
        // A non-200 code keeps the current rows, sets the no-data view and toasts the server
        // message.
        if(response.getCode() == 200) {
            // A null or empty list clears the rows and shows the no-data view.
            if(response.getData() != null && response.getData().size() > 0) {
                adapter.setList(response.getData());
            } else {
                adapter.setList(new ArrayList<>());
                CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
            }
        } else {
            CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
            Toaster.show(response.getMessage());
        }
        hideRefreshing();
    }

    /**
     * On a network error the rows stay as they are and no toast is shown.
     */
    private void onFreePersonListError(Throwable throwable) {
        hideRefreshing();
        CommonAdapterEmptyViewUtil.setNoDataEmptyView(adapter);
    }

    private void hideRefreshing() {
        // The view fields become null after unbind, so a response that arrives later does not
        // touch a released layout.
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
