/*
 * Lets the user pick an entry from a paged, searchable list and returns the choice to the activity
 * that started it. initData sets up the title bar, hint text and adapter, then loads page 1.
 * Typing, scrolling to the end and a RefreshEvent all go through loadSubjects, which requests one
 * page of 20 for the current pageNum. handleSubjectsResult then replaces the list when pageNum is
 * 1 and appends to it otherwise. Every new search or refresh resets pageNum to 1, and onLoadMore
 * increments it. A tapped item ends the activity with RESULT_OK and its name and id as extras.
 */
package net.renleria.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.event.RefreshEvent;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.framework.data.repository.DataResult;
import net.renleria.framework.data.repository.NetState;
import net.renleria.framework.ui.page.adapter.OrganizationChooseAdapter;
import net.renleria.mvp.login.ThirdLoginManager;
import net.renleria.network.service.LeagueService;
import net.renleria.pojo.ListAllSubjects;
import net.renleria.util.AppUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.SpanUtils;
import net.renleria.util.StatusBarUtil;
import net.renleria.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseSubjectActivity extends BaseActivity implements OnItemClickListener, OnLoadMoreListener {


    @BindView(R.id.mCommonTitleView)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.search_input)
    public EditText searchInput;
    @BindView(R.id.mEmptyView)
    public RelativeLayout mEmptyView;
    @BindView(R.id.mEmptyCreateSub)
    public TextView mEmptyCreateSub;
    @BindView(R.id.tv_hint)
    public TextView tvHint;

    @BindView(R.id.choose_subject_iv_server)
    public ImageView mIvServer;
    private OrganizationChooseAdapter subjectAdapter;
    /**
     * Page to request next; starts at 1.
     */
    private int pageNum = 1;

    /**
     * 点击新建主体事件
     */
    private void openAddInstitutionPage() {
        HashMap<String, Object> map = new HashMap<>();
        // The argument map is empty, so the page is chosen only by its route name.
        RenleriaApplication.getInstance().flutterManager.startFlutterPage("AddInstitutionalPageSelectType", map);
    }

    /**
     * @param subjectName 主体名称
     */
    private void loadSubjects(String subjectName) {
        // The dialog shown here is dismissed first thing in handleSubjectsResult, whatever the
        // outcome. The page size of 20 must match the size check there that ends paging.
        showDialog();
        LeagueService.getInstance()
                .getListAllSubjects(subjectName, pageNum, 20, new DataResult<>(this::handleSubjectsResult));
    }

    private void handleSubjectsResult(ListAllSubjects listAllSubjects, NetState netState) {
        dismissDialog();
        // netState is checked first, so getRecords is read only on success; a success with no
        // records is handled like a failure.
        if (netState.isSuccess() && !CollectionUtil.isEmpty(listAllSubjects.getRecords())) {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            if (pageNum == 1) {
                // Example: a first page of 6 or more records dims the server icon to 70% opacity,
                // and fewer leaves it opaque. This is decided only on page 1.
                if (listAllSubjects.getRecords().size() >= 6) {
                    mIvServer.setAlpha(0.7f);
                } else {
                    mIvServer.setAlpha(1.0f);
                }
                // Page 1 replaces the list, so a new search never keeps rows from an earlier one;
                // later pages append.
                subjectAdapter.setList(listAllSubjects.getRecords());
            } else {
                subjectAdapter.addData(listAllSubjects.getRecords());
            }

            // A short page means there is nothing more to fetch. A page of 13 ends paging and
            // hides the end footer, while a full page of 20 marks loading complete, so scrolling
            // can fire onLoadMore for page 2.
            if (listAllSubjects.getRecords().size() < 20) {
                subjectAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                subjectAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // On page 1 the empty view replaces the list; on a later page the rows already shown
            // stay and only paging is ended.
            if (pageNum == 1) {
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                subjectAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_subject;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRightClick(View view) {
        openAddInstitutionPage();
    }

    /**
     * 联系微信客服
     */
    private void contactWechatService(View view) {
        // Uses the same debounce and the same two WeChat calls as the server icon in
        // onViewClicked, with registerWx before toJumpWeChatServer.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        ThirdLoginManager.getInstance().registerWx(ChooseSubjectActivity.this);
        ThirdLoginManager.getInstance().toJumpWeChatServer();
    }

    private void setupHintText() {
        // A transparent highlight stops the clickable span from drawing a colored background when
        // tapped.
        tvHint.setHighlightColor(Color.TRANSPARENT);
        // Gray hint text, two spaces, then the customer-service text as an orange clickable span
        // that calls contactWechatService.
        SpanUtils.with(tvHint)
                .append(StringUtil.getStringId(R.string.choose_subject_hint))
                .setForegroundColor(AppUtils.getColor(R.color.color_8E939E))
                .append("  ")
                .append(StringUtil.getStringId(R.string.renleria_concat_custom_service_text))
                .setClickSpan(AppUtils.getColor(R.color.color_FF6221), false, this::contactWechatService)
                .create();
    }

    /**
     * The caller gets RESULT_OK under this requestCode, with the "RecordsBeanName" and
     * "RecordsBeanId" extras set in onItemClick.
     */
    public static void startChooseSubjectActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseSubjectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects; onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setColor(this, AppUtils.getColor(R.color.colorWhite));
        StatusBarUtil.setDarkMode(this);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        mCommonTitleView.setRightImageViewClickListener(v -> onRightClick(v));
        setupHintText();
        searchInput.setFilters(AppUtils.length38Filters);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        subjectAdapter = new OrganizationChooseAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(this);
        subjectAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Auto load-more fires onLoadMore as the last row comes near. With not-full-page loading
        // disabled, a first page that does not fill the screen triggers no second request.
        subjectAdapter.getLoadMoreModule().setEnableLoadMore(true);
        subjectAdapter.getLoadMoreModule().setAutoLoadMore(true);
        subjectAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Initial load: empty filter, page 1.
        loadSubjects("");
    }

    @OnTextChanged(value = R.id.search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChange(Editable s) {
        // Empty text reloads the unfiltered list from the first page.
        if (TextUtils.isEmpty(s.toString())) {
            pageNum = 1;
            loadSubjects("");
            return;
        }
        // Any non-empty text starts a fresh filtered search from page 1, so each change to the box
        // sends a new request.
        pageNum = 1;
        loadSubjects(s.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        Intent data = new Intent();
        // The id is sent as a String, so the receiver must read it with getStringExtra.
        data.putExtra("RecordsBeanName", subjectAdapter.getData().get(i).getName());
        data.putExtra("RecordsBeanId", String.valueOf(subjectAdapter.getData().get(i).getId()));
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public void onLoadMore() {
        // The next page keeps the current search text as its filter, so scrolling a filtered list
        // pages through that same filter.
        pageNum++;
        loadSubjects(searchInput.getText().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        if (event == null) {
            return;
        }
        // Clearing a non-empty box calls onAfterTextChange with empty text, which reloads the
        // first page. An already empty box is reloaded below.
        if (!TextUtils.isEmpty(searchInput.getText())) {
            searchInput.setText("");
            return;
        }
        pageNum = 1;
        loadSubjects("");
    }

    @OnClick({R.id.choose_subject_iv_server, R.id.mEmptyCreateSub})
    public void onViewClicked(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // The empty view's create button opens the same page as the title bar's right icon.
            case R.id.mEmptyCreateSub:
                openAddInstitutionPage();
                break;
            case R.id.choose_subject_iv_server:
                ThirdLoginManager.getInstance().registerWx(ChooseSubjectActivity.this);
                ThirdLoginManager.getInstance().toJumpWeChatServer();
                break;
        }
    }
}
