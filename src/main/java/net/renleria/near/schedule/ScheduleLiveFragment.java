/*
 * Shows a paged, pull-to-refresh list of schedules filtered by a status number passed in the
 * fragment arguments. onCreateView binds the views, wraps the list adapter in a header/footer
 * adapter and loads the first page with fetchSchedules(false) when the network is up. Scrolling to
 * the bottom calls fetchSchedules(true), which asks for the next page starting at the current item
 * count. Results go through appendSchedules, which adds rows and sets the footer to Normal or
 * TheEnd. Failures show either a retry footer or the empty view, and the scroll listener keeps a
 * sticky title label in step with the rows beneath it.
 */
package net.renleria.near.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.LoadingFooter;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.cundong.recyclerview.RecyclerViewStateUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.ScheduleService;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

public class ScheduleLiveFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key that newInstance writes the status under and readStatusArgument reads back.
     */
    private static final String ARG_SCHEDULE_STATUS = "arg_schedule_status";
    /**
     * Read in onCreateView before any fetch, then passed unchanged to every ScheduleService
     * request.
     */
    private int scheduleStatus;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.empty_lay)
    RelativeLayout mEmptyLay;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.match_time)
    TextView mMatchTime;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.progressBar1)
    LinearLayout mProgressBar1;
    @BindView(R.id.empty)
    WoaoEmptyView mEmpty;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    //footer adapter
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private NearScheduleAdapter scheduleAdapter;
    /**
     * Footer action set after a failed load-more; it puts the footer back to Loading before
     * fetching, so onBottom returns early while this request runs.
     */
    private View.OnClickListener retryListener = v -> {
        //设置正在加载
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, this.page_size, LoadingFooter.State.Loading, null);
        fetchSchedules(true);
    };
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onBottom() {
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mList);
            // Skips when a request is already running, the end was reached, or the list has no
            // rows yet, which keeps load-more from firing before a first page has arrived.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd||scheduleAdapter.getItemCount()==0)
                return;
            //加载更多数据
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, page_size, LoadingFooter.State.Loading, null);
            fetchSchedules(true);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // canScrollVertically(-1) is false only when there is no content above, so the
            // floating button is hidden whenever the list sits at its top.
            if (!recyclerView.canScrollVertically(-1)) {//如果已经到顶部了——去除fab
                hideFabWithDelay();
            }
            mTitleLayout.setVisibility(View.VISIBLE);
            // Row under a point 5 px down the title bar's horizontal centre; its content
            // description becomes the title text.
            View itemAt = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, 5);
            if (itemAt != null && itemAt.getContentDescription() != null)
                mMatchTime.setText(String.valueOf(itemAt.getContentDescription()));

            // Row just below the title bar's bottom edge; its tag decides whether the bar is
            // pushed up.
            View itemCovered = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, mTitleLayout.getMeasuredHeight() + 1);
            if (itemCovered != null && itemCovered.getTag() != null) {
                int tag = (int) itemCovered.getTag();
                // Distance from the covered row's top to the bar's bottom; with top 30 and bar
                // height 48 it is -18, so the bar slides up 18 px as a tag 2 row comes toward it.
                int dealtY = itemCovered.getTop() - mTitleLayout.getMeasuredHeight();
                if (tag == 2) {
                    // Once the tag 2 row's top reaches 0 or above the list top, the bar returns to
                    // its resting position.
                    if (itemCovered.getTop() > 0) {
                        mTitleLayout.setTranslationY(dealtY);
                        if (itemAt != null)
                            mMatchTime.setText(String.valueOf(itemAt.getContentDescription()));
                    } else {
                        mTitleLayout.setTranslationY(0);
                    }
                } else if (tag == 3) {
                    mTitleLayout.setTranslationY(0);
                    if (itemAt != null)
                        mMatchTime.setText(String.valueOf(itemAt.getContentDescription()));
                }
            }
        }
    };

    private void hideFabWithDelay() {
        // Waits 200 ms, then runs the scale-hide animation; the button only becomes GONE when the
        // animation ends.
        mFab.postDelayed(() -> AnimatorUtil.scaleHide(mFab, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                try {
                    mFab.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        }), 200);
    }

    /**
     * These fields become null after the binding's unbind, so the checks let a late network result
     * run without touching cleared views.
     */
    private void hideLoading() {
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
            if (mRefresh != null) {
                mRefresh.setRefreshing(false);
            }
        }
    }

    private void readStatusArgument() {
        // Expects the Bundle that newInstance sets; a fragment built another way has no arguments
        // here.
        scheduleStatus = getArguments().getInt(ARG_SCHEDULE_STATUS);
    }

    /**
     * @param scheduleStatus 比赛状态
     * @return 即时比分 => fragment
     */
    public static ScheduleLiveFragment newInstance(int scheduleStatus) {
        ScheduleLiveFragment fragment = new ScheduleLiveFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SCHEDULE_STATUS, scheduleStatus);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schedule_live_fragment, container, false);
        ButterKnife.bind(this, view);
        readStatusArgument();
        SwipeRefreshLayoutStyle.uinify(mRefresh);
        // Row changes never resize the RecyclerView itself, letting it skip relayout of its parent
        // on adapter updates.
        mList.setHasFixedSize(true);
        mList.setItemAnimator(new DefaultItemAnimator());
        VerticalLayoutManager layoutManager = new VerticalLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        mList.setLayoutManager(layoutManager);
        mList.addOnScrollListener(scrollListener);
        // stopScroll comes before the jump so a running fling cannot carry the list away from
        // position 0.
        mFab.setOnClickListener(v -> {
            hideFabWithDelay();
            mList.stopScroll();
            layoutManager.scrollToPosition(0);
        });
        mRefresh.setOnRefreshListener(this);
        mProgressBar1.setVisibility(View.VISIBLE);
        scheduleAdapter = new NearScheduleAdapter(getActivity(), new ArrayList<>());
        // The wrapper carries the loading footer; since it is the adapter attached to the list,
        // change notifications go to it.
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(scheduleAdapter);
        mList.setAdapter(headerAdapter);
        // Offline start shows the empty view instead of fetching; tapping that view retries below.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            mProgressBar1.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            mEmpty.reInit(getActivity());
        } else {
            fetchSchedules(false);
        }
        mEmpty.setOnClickListener(v -> {
            mProgressBar1.setVisibility(View.VISIBLE);
            fetchSchedules(false);
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // A refresh gesture arriving after the fragment is detached is ignored.
        if (isDetached()) {
            return;
        }
        fetchSchedules(false);
    }


    /**
     * Used both as the request limit and as the count handed to the footer utilities.
     */
    private int page_size = 15;


    /**
     * The empty view and the sticky title bar are never shown together.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            mEmpty.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.VISIBLE);
        }

    }


    private void fetchSchedules(boolean loadMore) {

        // Load-more resumes at the current row count: with 15 rows loaded the next request is
        // start 15, limit 15; a refresh restarts at 0.
        int start = loadMore ? scheduleAdapter.getItemCount() : 0;
        ScheduleService.getInstance().getScheduleWithStatus(scheduleStatus, start, page_size)
                .subscribe(entries -> {
                    hideLoading();
                    if (!loadMore) {
                        // A first load or refresh clears old rows so the new page replaces them
                        // rather than being appended.
                        scheduleAdapter.clearAll();
                        if (CollectionUtil.isEmpty(entries)) {
                            mEmpty.reInit(getActivity());
                            showEmptyState(true);
                        } else {
                            showEmptyState(false);
                        }
                    } else {
                        showEmptyState(false);
                    }
                    appendSchedules(entries);
                }, throwable -> {
                    hideLoading();
                    if (loadMore) {
                        RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, page_size, LoadingFooter.State.NetWorkError, retryListener);
                    } else {
                        ErrorUtil.toast(throwable);
                        if (mEmpty != null) {
                            mEmpty.setLoadFail();
                            showEmptyState(true);
                        }
                    }

                });


    }

    private void appendSchedules(List<Schedule> schedules) {

        if (!CollectionUtil.isEmpty(schedules)) {
            scheduleAdapter.addAll(schedules);
        }
        // Any non-empty page keeps the footer Normal; only an empty page marks TheEnd, so a short
        // page of 7 rows still allows one more request, which then returns 0 rows and ends paging.
        if (schedules.size() > 0) {
            RecyclerViewStateUtils.setFooterViewState(mList, LoadingFooter.State.Normal);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, page_size, LoadingFooter.State.TheEnd, null);
        }
        // Notifies the wrapper, as it is the adapter the RecyclerView observes.
        headerAdapter.notifyDataSetChanged();
    }


}
