/*
 * Shows the schedules for one chosen day in a paged list, with a date header, pull-to-refresh and
 * an empty view for when there is no network. The day lives in the shared calendar field. Refresh
 * resets it to now and the two arrows move it by one day; each of these clears the list, rewrites
 * the header and calls loadSchedules. loadSchedules asks the schedule service for the next page,
 * and only the newest request's result reaches onScheduleLoaded or onLoadError. Those set the
 * footer to normal, end or retry state, and the scroll listener checks that state before loading
 * more.
 */
package net.renleria.mvp.scheduleIntro.dynamicWebView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.scheduleIntro.ScheduleListAdapter;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.ScheduleLiveInfoManager;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.util.ToastUtil;
import net.renleria.view.CustomProgressDialog;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.WoaoEmptyView;

/**
 * 按日期分页展示赛程列表的Fragment
 */

public class ScheduleListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.schedule_list_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty)
    WoaoEmptyView mRenleriaEmptyView;
    @BindView(R.id.recycler_date_header_text)
    TextView mHeaderDateTextView;
    @BindView(R.id.recycler_schedule_list)
    RecyclerView mScheduleRecyclerView;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday, which Calendar numbers 1, maps to
     * index 0.
     */
    private static final String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Sent as the page size of each request; a reply with fewer items than this marks the last
     * page.
     */
    private static final int PAGE_SIZE = 10;

    private HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter;
    private ScheduleListAdapter scheduleListAdapter;

    /**
     * The day being shown. The arrows change it in place and refresh replaces it with the current
     * time.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private ScheduleLiveInfoManager scheduleLiveInfoManager;
    private CustomProgressDialog progressDialog;
    /**
     * Bumped by every load. Only the response to the latest load is applied.
     */
    private int requestGeneration;

    /**
     * The footer's retry link puts the footer back into Loading before asking for the same page
     * again.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mScheduleRecyclerView, PAGE_SIZE, LoadingFooter.State.Loading, null);
            loadSchedules();
        }
    };
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            // A bottom callback that arrives while a fetch is still Loading is ignored, so
            // scrolling during one fetch sends only one request.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mScheduleRecyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mScheduleRecyclerView, PAGE_SIZE, LoadingFooter.State.Loading, null);
            loadSchedules();
        }
    };

    public static ScheduleListFragment newInstance() {
        ScheduleListFragment fragment = new ScheduleListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_list_fragment_layout, container, false);
        // The dialog is kept for the whole view lifetime and reused by every load; touches outside
        // it do not dismiss it.
        progressDialog = CustomProgressDialog.createDialog(getActivity(), true);
        progressDialog.setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every later line here uses the bound views.
        ButterKnife.bind(this, view);
        calendar = Calendar.getInstance();
        updateDateHeader(calendar);

        SwipeRefreshLayoutStyle.uinify(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mScheduleRecyclerView.setHasFixedSize(true);
        mScheduleRecyclerView.addOnScrollListener(scrollListener);

        scheduleListAdapter = new ScheduleListAdapter(getActivity(), getActivity());
        // Wrapped so the footer states set through RecyclerViewStateUtils have a footer to show
        // in.
        headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(scheduleListAdapter);
        mScheduleRecyclerView.setAdapter(headerAndFooterAdapter);
        // Without a network the first load is skipped and the empty view shown; tapping that view
        // retries through onEmptyViewClick.
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            showContent();
            loadSchedules();
        } else {
            showEmptyView();
        }
        mRenleriaEmptyView.setOnClickListener(view1 -> onEmptyViewClick(view1));
    }
    private void onEmptyViewClick(View view) {
        if (NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            showContent();
            loadSchedules();
        } else {
            showEmptyView();
            // Still offline, so the empty view stays and a toast tells the user why nothing
            // loaded.
            ToastUtil.makeShortText(getContext(), StringUtil.getStringId(R.string.pull_to_refresh_network_error));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so the analytics timing
        // covers only the time the fragment is resumed.
        MobclickAgent.onPageEnd("赛事比赛web");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("赛事比赛web");
    }

    @Override
    public void onRefresh() {
        // A detached fragment has no views or activity to update, so the refresh is dropped.
        if (isDetached()) {
            return;
        }
        calendar = Calendar.getInstance();
        updateDateHeader(calendar);
        // The list must be cleared before loading, because loadSchedules takes its page position
        // from the adapter's item count.
        scheduleListAdapter.clearScheduleListData();
        loadSchedules();
    }

    @OnClick(R.id.recycler_date_header_left_arrow)
    void onLeftArrowIconClick() {
        // Calendar.add rolls over months and years, so stepping back from the first of a month
        // lands on the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        updateDateHeader(calendar);
        scheduleListAdapter.clearScheduleListData();
        loadSchedules();
    }

    @OnClick(R.id.recycler_date_header_right_arrow)
    void onRightArrowIconClick() {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        updateDateHeader(calendar);
        scheduleListAdapter.clearScheduleListData();
        loadSchedules();
    }

    private void showContent() {
        mRenleriaEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mRenleriaEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    private void updateDateHeader(Calendar calendar) {
        // Each reference day is read fresh from the clock, so the relative label stays right
        // across midnight.
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        StringBuilder stringBuilder = new StringBuilder();
        if (isSameDay(today, calendar)) {
            stringBuilder.append("今天");
        } else if (isSameDay(yesterday, calendar)) {
            stringBuilder.append("昨天");
        } else if (isSameDay(tomorrow, calendar)) {
            stringBuilder.append("明天");
        }
        // For example, a Wednesday gives DAY_OF_WEEK 4, so the index is 3 and the name is 周三. The
        // text is the optional relative word, the MM月dd日 date, a space and that weekday name.
        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        stringBuilder.append(dateFormat.format(calendar.getTime())).append(" ").append(WEEKDAY_NAMES[weekIndex]);
        mHeaderDateTextView.setText(stringBuilder.toString());
    }

    private boolean isSameDay(Calendar now, Calendar calendar) {
        // Only the year, month and day fields are compared, so the time of day never affects the
        // result.
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // After the fragment is detached there is no activity, so the spinner and dialog are left
        // alone.
        if (getActivity() == null) {
            return;
        }
        if (mSwipeRefreshLayout != null) {
            // Stops the pull-to-refresh spinner when this load was started by a pull.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void loadSchedules() {
        showProgress();
        // The number of items already shown is passed along with PAGE_SIZE, so each request
        // continues after the current list. For example, after two full pages the count is 20.
        int itemCount = scheduleListAdapter.getItemCount();
        if (itemCount < 0) {
            itemCount = 0;
        }
        // Each request keeps its own number. If the right arrow is tapped twice, the requests get
        // 1 and 2, and a late reply to 1 is dropped so it cannot fill the list for the wrong day.
        final int generation = ++requestGeneration;
        ScheduleService.getInstance().fetchScheduleListByDay(calendar.getTime(), itemCount, PAGE_SIZE).subscribe(
                response -> {
                    if (generation == requestGeneration) {
                        onScheduleLoaded(response);
                    }
                },
                error -> {
                    if (generation == requestGeneration) {
                        onLoadError(error);
                    }
                }
        );
    }

    private void onScheduleLoaded(RESTResponse response) {
        hideProgress();
        // Only state 1 counts as success. Any other state shows a network toast and a retry link
        // in the footer, and leaves the list as it is.
        if (response.getState() == 1) {
            scheduleListAdapter.updateScheduleListData((List) response.getObject());
            // 没有数据或不足一页时说明已到最后一页
            if (CollectionUtil.isEmpty((Collection) response.getObject()) || ((List) response.getObject()).size() < PAGE_SIZE) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mScheduleRecyclerView, PAGE_SIZE, LoadingFooter.State.TheEnd, null);
            } else {
                // A Normal footer lets the scroll listener fetch the next page when the bottom is
                // reached.
                RecyclerViewStateUtils.setFooterViewState(mScheduleRecyclerView, LoadingFooter.State.Normal);
            }
            // The list is redrawn after both the data update and the footer change.
            scheduleListAdapter.notifyDataSetChanged();
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mScheduleRecyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, retryClickListener);
            ToastUtil.badNetWork(getContext());
        }
    }

    /**
     * Unlike a reply with a non-success state, a thrown error shows no toast, only the footer
     * retry link and a log line.
     */
    private void onLoadError(Throwable error) {
        hideProgress();
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mScheduleRecyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, retryClickListener);
        CLog.error("raytest", error.getMessage());
    }
}
