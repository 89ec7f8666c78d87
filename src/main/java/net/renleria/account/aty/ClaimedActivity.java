/*
 * Shows the claimed account records for the user id passed in the starting intent, and lets the
 * user unbind one of them. onCreate sets up the toolbar, pull-to-refresh and the RecyclerView
 * around the shared userConnectInfos list, then calls loadClaimedList, which queries UserService
 * and passes the response to handleClaimedList. The refreshing flag tells the load path whether
 * the swipe spinner or a modal progress dialog is the busy indicator, and each completion path
 * clears whichever one is showing. An empty result sends the user to DoclaimListActivity and
 * closes this screen. Tapping an item with non-zero status opens a confirm dialog whose positive
 * button calls TeamService and removes that item on success.
 */
package net.renleria.account.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;

import net.renleria.DoclaimListActivity;
import net.renleria.assistant.R;
import net.renleria.common.adapter.ClaimedAdapter;
import net.renleria.manager.UmengManager;
import net.renleria.model.UserConnectInfo;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.TeamService;
import net.renleria.network.service.UserService;
import net.renleria.util.AppManager;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.dialog.ClaimedDataDialog;

public class ClaimedActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 已认领对象数据
     */
    public ArrayList<UserConnectInfo> userConnectInfos;
    /**
     * toolbar
     */
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_line)
    public View mToolbarLine;
    /**
     * 空视图
     */
    @BindView(R.id.home_feed_empty)
    public WoaoEmptyView mHomeFeedEmpty;
    /**
     * 已认领数据列表
     */
    @BindView(R.id.user_feed_list)
    public RecyclerView mUserFeedList;
    /**
     * 刷新
     */
    @BindView(R.id.home_refresh)
    public SwipeRefreshLayout mHomeRefresh;
    /**
     * 列表适配器
     */
    private ClaimedAdapter adapter;
    //前往认领下一页
    @BindView(R.id.to_claim_next)
    public Button mToClaimNext;
    /**
     * True only from onRefresh until the load it started succeeds or fails; loadClaimedList reads
     * it to skip the modal dialog while the swipe spinner is already visible.
     */
    private boolean refreshing = false;
    @BindView(R.id.hint_title)
    public TextView mHintTitle;
    /**
     * Key written by startClaimedActivity and read back in onCreate, so the two must stay in step.
     */
    private static final String EXTRA_USER_ID = "user_id";
    /**
     * 用于本Activity的用户Id
     */
    private long userId;
    /**
     * Holds only the list-loading dialog; the unbind flow creates and dismisses its own local
     * dialog.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Reloads the list whenever a "net.renleria.claim.finish" broadcast arrives. It is registered in
     * onCreate and unregistered in onDestroy, so those two calls must stay paired.
     */
    private BroadcastReceiver claimFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("net.renleria.claim.finish".equals(intent.getAction())) {
                try {
                    reloadClaimedList(ClaimedActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * These static forwarders expose private state and loadClaimedList; the broadcast receiver
     * reaches the reload through reloadClaimedList.
     */
    public static void reloadClaimedList(ClaimedActivity activity) {
        activity.loadClaimedList();
    }

    public static long getUserId(ClaimedActivity activity) {
        return activity.userId;
    }

    public static ClaimedAdapter getAdapter(ClaimedActivity activity) {
        return activity.adapter;
    }

    public static boolean isRefreshing(ClaimedActivity activity) {
        return activity.refreshing;
    }

    /**
     * Pins fontScale to 1 on every resources lookup so the system font-size setting does not
     * resize this screen's text; for example a scale of 1.3 is rewritten to 1 and pushed back
     * through updateConfiguration before returning.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration,
                    resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        // Calling getResources again reapplies the fixed scale whenever the system reports a new
        // one.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claimed);
        // Must run before any @BindView field is touched; ButterKnife fills them through
        // ClaimedActivity_ViewBinding.
        ButterKnife.bind(this);
        //activity添加到栈
        AppManager.getAppManager().addActivity(this);
        // Registered here and unregistered in onDestroy.
        registerBoradcastReceiver();
        mToolbarTitle.setText(getString(R.string.alread_claim_data));
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        //设置刷新控件颜色
        mHomeRefresh.setColorSchemeResources(R.color.cl_renleria_orange);
        //设置背景色
        mHomeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        //下拉刷新
        mHomeRefresh.setOnRefreshListener(this);
        //设置线性布局管理器
        mUserFeedList.setHasFixedSize(true);
        mUserFeedList.setLayoutManager(new VerticalLayoutManager(this));
        mUserFeedList.setItemAnimator(new DefaultItemAnimator());
        userConnectInfos = new ArrayList<>();
        userId = getIntent().getLongExtra(EXTRA_USER_ID,0);
        if (refreshing) {
            mHomeRefresh.setRefreshing(false);
            refreshing = false;
        }
        // The adapter is built only after userConnectInfos exists, because it is given that list.
        adapter = new ClaimedAdapter(this, userConnectInfos);
        mUserFeedList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        //隐藏提示标题
        mHintTitle.setVisibility(View.GONE);
        // The first load runs with refreshing false, so it shows the modal progress dialog.
        loadClaimedList();

    }

    private void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * 加载认领数据列表
     */
    private void loadClaimedList() {
        // During a pull-to-refresh the spinner is the indicator. Otherwise any earlier dialog is
        // dismissed before a new one is shown, so two never stack.
        if (!refreshing) {
            dismissProgressDialog();
            progressDialog = CustomProgressDialog.createDialog(this, true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        UserService.getInstance().queryUserClaimedList(userId)
                .subscribe(response -> handleClaimedList(response) ,
                        e -> {
                            // On failure only the indicators are cleared; the list already on
                            // screen is kept.
                            CLog.error(CLog.defaultTag, e.getMessage());
                            dismissProgressDialog();
                            if (refreshing) {
                                mHomeRefresh.setRefreshing(false);
                                refreshing = false;
                            }
                        });
    }

    /**
     * 处理认领数据列表
     * 
     * @param response 认领数据列表
     */
    private void handleClaimedList(RESTResponse response) {
        dismissProgressDialog();
        if (refreshing){
            mHomeRefresh.setRefreshing(false);
            refreshing = false;
        }
        // A state other than 1 leaves the current list untouched once the indicators are hidden.
        if (response.getState() != 1)
            return;
        if (null != userConnectInfos) userConnectInfos.clear();
        // A non-empty result replaces the old contents and shows the hint title. An empty one,
        // including one returned by a later reload, opens DoclaimListActivity and finishes this
        // screen.
        if (!CollectionUtil.isEmpty((Collection) response.getObject())) {//判断返回集合是否为空
            userConnectInfos.addAll((Collection<? extends UserConnectInfo>) response.getObject());
            mHintTitle.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {// 集合为空时,进入待认领页面.
            DoclaimListActivity.startDoClaimListActivity(this, userId);
            finish();
        }

    }

    /**
     * 导航栏 Click 点击事件
     */
    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * 列表条目 Click 点击事件
     */
    private void onItemClick(View v, int position) {
        showUnbindDialog(position);
    }

    /**
     * 显示解绑的 Dialog
     * 
     * @param position 条目位置
     */
    private void showUnbindDialog(int position) {
        UserConnectInfo info = userConnectInfos.get(position);
        // Items with status 0 cannot be unbound, so tapping them does nothing.
        if ( info.getStatus() == 0) return;

        ClaimedDataDialog claimedDialog = new ClaimedDataDialog(this, "认领错误？解绑该账号数据", "解绑",
                StringUtil.getStringId(R.string.renleria_common_cancel_text));
        claimedDialog.showOneMessageDialog();
         UmengManager.getInstance().onEvent(this,"A0507"); // 显示解绑弹窗--- A0507
        claimedDialog.setOnDialogClckListener(new ClaimedDataDialog.dialogClickListener() {

            @Override
            public void sureBtnClick(String name) {
                UmengManager.getInstance().onEvent(ClaimedActivity.this,"A0509"); // 解绑(弹窗)--- A0509
                claimedDialog.dismissDialog();
                CustomProgressDialog dialog = CustomProgressDialog.createDialog(ClaimedActivity.this,
                        true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The item captured at tap time is looked up again when the response arrives,
                // so its current position is used for removal.
                TeamService.getInstance()
                        .applyUnBindData(getUserId(ClaimedActivity.this), info.getUserId())
                        .subscribe(response -> handleUnbindResponse(dialog,userConnectInfos.indexOf(info),response) ,
                                e -> handleUnbindError(dialog,e));
            }

            @Override
            public void negativeClick() {
                UmengManager.getInstance().onEvent(ClaimedActivity.this,"A0508"); // 解绑取消(弹窗)--- A0508
                claimedDialog.dismissDialog();
            }

        });
    }

    /**
     * position comes from indexOf at response time and is -1 if the item is no longer in the list;
     * nothing is removed in that case, but the adapter is still notified. When the list becomes
     * empty the hint title is hidden as well.
     */
    private void handleUnbindResponse(CustomProgressDialog dialog,int position,RESTResponse response) {
        dialog.dismiss();
        if (response != null && response.getState() == 1) {
            if (position >= 0) userConnectInfos.remove(position);
            if(userConnectInfos.size()>0) {
                adapter.notifyDataSetChanged();
            }else{
                adapter.notifyDataSetChanged();
                if(refreshing) mHomeRefresh.setRefreshing(false);
                mHintTitle.setVisibility(View.GONE);
            }

        } else {
            Toaster.show(response.getMessage());
        }
    }

    /**
     * The message depends on the network state at failure time: a connected device gets the
     * data-error text, a disconnected one gets the network-error text.
     */
    private void handleUnbindError(CustomProgressDialog dialog,Throwable e) {
        if (NetWorkAvaliable.isNetworkAvailable(ClaimedActivity.this)) {
            Toaster.show(R.string.data_error_try);
        } else {
            Toaster.show(R.string.network_error_try);
        }
        dialog.dismiss();
    }
    /**
     * 跳转
     * 
     * @param context 上下文
     * 
     * @param userId 用户id,用以请求参数.
     */
    public static void startClaimedActivity(Context context, long userId) {
        Intent intent = new Intent(context, ClaimedActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Page start and end for the analytics SDK are paired between onResume and onPause.
        MobclickAgent.onPageStart("已认领数据");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已认领数据");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(claimFinishReceiver);
    }

    @Override
    public void onRefresh() {
        // Set before loading so loadClaimedList skips the modal dialog and the handlers know to
        // stop the spinner.
        refreshing = true;
        loadClaimedList();
    }

    @OnClick(R.id.to_claim_next)
    public void onClick() {
        UmengManager.getInstance().onEvent(this,"A0510"); // 前往认领下一页--- A0510
        // Opens the to-be-claimed list but, unlike the empty-result path, keeps this screen open
        // underneath.
        DoclaimListActivity.startDoClaimListActivity(this, userId);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // This action string must match the one checked in claimFinishReceiver.onReceive, or the
        // reload never fires.
        myIntentFilter.addAction("net.renleria.claim.finish");
        // 注册广播
        registerReceiver(claimFinishReceiver, myIntentFilter);
    }
}
