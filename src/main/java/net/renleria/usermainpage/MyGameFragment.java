/*
 * Lists one user's schedules of a single status in a paged RecyclerView wrapped in a
 * header-and-footer adapter. newInstance stores the status, user id and label as arguments;
 * onCreateView reads them, builds the adapters and requests the first page of 15. Every request
 * goes through requestSchedules, which passes its result to onSchedulesLoaded or onLoadError;
 * these two toggle the progress bar, the empty view and the footer state. Reaching the bottom asks
 * for the next page, using the current item count as the offset. The scroll listener also drives
 * the floating button and a sticky title bar whose text and offset follow the rows beneath it.
 */
package net.renleria.usermainpage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;
import net.renleria.manager.UserOrPlayerInfoManager;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.UserService;
import net.renleria.util.AnimatorUtil;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;
import net.renleria.view.SwipeRefreshLayoutStyle;
import net.renleria.view.VerticalLayoutManager;
import net.renleria.view.WoaoEmptyView;

@SuppressLint("ValidFragment")
public class MyGameFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String SCHEDULE_KEY = "my_schedule";
    @BindView(R.id.list)
    public RecyclerView mList;
    @BindView(R.id.fab)
    public FloatingActionButton mFab;
    @BindView(R.id.title_layout)
    public LinearLayout mTitleLayout;
    @BindView(R.id.match_time)
    public TextView mMatchTime;
    @BindView(R.id.empty)
    public WoaoEmptyView mEmpty;
    @BindView(R.id.progressBar1)
    public LinearLayout mProgressBar1;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    private int scheduleStatus;
    private String userId;
    private String sexHint;
    private MyGameScheduleAdapter scheduleAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
    /**
     * Stored in a field so the network-error footer can reuse the same retry listener each time.
     */
    private View.OnClickListener loadMoreRetryListener = this::onLoadMoreRetry;
    private RecyclerOnScrollListener scrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // canScrollVertically(-1) is false only at the top of the list, where the button hides
            // after a delay; anywhere lower, it shows.
            if (!recyclerView.canScrollVertically(-1)) {
                hideFabDelayed();
            } else {
                mFab.show();
            }
            mTitleLayout.setVisibility(View.VISIBLE);

            // Samples the row 5 px below the top at the title bar's horizontal centre, and copies
            // its content description into the sticky title.
            View headView = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, 5);
            if (headView != null && headView.getContentDescription() != null) {
                mMatchTime.setText(String.valueOf(headView.getContentDescription()));
            }

            // Samples the row just below the title bar; its Integer tag marks the row kind.
            View underHeadView = recyclerView.findChildViewUnder(mTitleLayout.getMeasuredWidth() / 2, mTitleLayout.getMeasuredHeight() + 1);
            if (underHeadView != null && underHeadView.getTag() != null) {
                // The tag must be an Integer, or this cast throws ClassCastException.
                int type = (Integer) underHeadView.getTag();
                // For example, a row top of 30 and a bar height of 40 give -10, so a kind-2 row
                // pushes the bar up by 10 px while it approaches.
                int dealtPosition = underHeadView.getTop() - mTitleLayout.getMeasuredHeight();
                // A kind-2 row still below the top pushes the bar up; once the row reaches 0 or
                // above, the bar snaps back.
                if (type == 2) {
                    if (underHeadView.getTop() > 0) {
                        mTitleLayout.setTranslationY(dealtPosition);
                        if (headView != null && headView.getContentDescription() != null)
                            mMatchTime.setText(String.valueOf(headView.getContentDescription()));
                    } else {
                        mTitleLayout.setTranslationY(0);
                    }

                } else if (type == 3) {
                    mTitleLayout.setTranslationY(0);
                    if (headView != null && headView.getContentDescription() != null)
                        mMatchTime.setText(String.valueOf(headView.getContentDescription()));
                }
            }

        }

        @Override
        public void onBottom() {
            if (mList == null) return;
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mList);
            // Skips the request while a page is loading or after the end was reached. An empty
            // adapter also blocks paging, so the first page must come from a reload.
            if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd)
                return;
            if (scheduleAdapter.getItemCount() == 0) return;
            // Switches the footer to loading before the request, which also makes the guard above
            // block duplicate requests.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.Loading, null);
            requestSchedules(true);
        }
    };

    /**
     * The offset is 0 for a reload and the current item count when paging; for example, with 30
     * items loaded it asks for items from 30 with a page size of 15. No schedulers are set here,
     * so the callbacks run on whatever thread the service's Observable delivers on.
     */
    private void requestSchedules(boolean fromMore) {
        UserService.getInstance().getUserScheduleWithScheduleStatus(scheduleStatus,
                userId, fromMore ? scheduleAdapter.getItemCount() : 0, 15)
                .subscribe(schedules -> {
                    onSchedulesLoaded(fromMore, schedules);
                }, throwable -> {
                    onLoadError(fromMore, throwable);
                });
    }

    private void hideFabDelayed() {
        // Waits 200 ms before hiding the button.
        mFab.postDelayed(this::hideFab, 200L);
    }

    private void showEmptyView(boolean show) {
        if (show) {
            mEmpty.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mEmpty.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A reload clears the adapter first. An empty reload picks its empty text by status (1 or 3)
     * and shows the empty view, while a non-empty reload or any paged result hides it. The results
     * are then appended in every case.
     */
    private void onSchedulesLoaded(boolean fromMore, List<Schedule> schedules) {
        hideProgress();
        if (!fromMore) {
            scheduleAdapter.clearAll();
            if (CollectionUtil.isEmpty(schedules)) {
                mEmpty.reInit(getActivity());
                if (scheduleStatus == 1) {
                    mEmpty.setEmptyText(StringUtil.getStringId(R.string.tx_no_before_schedule));
                }else if (scheduleStatus == 3){
                    mEmpty.setEmptyText(StringUtil.getStringId(R.string.tx_no_after_schedule));
                }
                showEmptyView(true);
            } else {
                showEmptyView(false);
            }
        }else{
            showEmptyView(false);
        }
        appendSchedules(schedules);
    }

    /**
     * A paging failure only turns the footer into a retry button. A reload failure shows a toast
     * and the load-fail empty view, provided the view is still bound.
     */
    private void onLoadError(boolean fromMore, Throwable throwable) {
        hideProgress();
        if (fromMore) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.NetWorkError, loadMoreRetryListener);
        } else {
            ErrorUtil.toast(throwable);
            if (mEmpty != null) {
                mEmpty.setLoadFail();
                showEmptyView(true);
            }
        }
    }

    private void hideFab() {
        AnimatorUtil.scaleHide(mFab, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                // If mFab is null when the animation ends, the exception is caught and only
                // printed.
                try {
                    mFab.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        });
    }

    /**
     * Puts the footer back into loading and requests the same next page again.
     */
    private void onLoadMoreRetry(View view) {
        RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.Loading, null);
        requestSchedules(true);
    }

    /**
     * Uses the same userId and current_user_sex keys as the activity's intent; readArguments
     * depends on these keys.
     */
    public static Fragment newInstance(int scheduleStatus, String userId, String sexHit) {
        Fragment fragment = new MyGameFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(SCHEDULE_KEY, scheduleStatus);
        arguments.putString("userId", userId);
        arguments.putString("current_user_sex", sexHit);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Stops any fling before jumping, so the list lands exactly at position 0 without animation.
     */
    private void scrollToTop(VerticalLayoutManager layoutManager, View view) {
        hideFabDelayed();
        mList.stopScroll();
        layoutManager.scrollToPosition(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_game, container, false);
        ButterKnife.bind(this, rootView);

        // Must run before the adapter is created, because the adapter takes sexHint and userId.
        readArguments();

        SwipeRefreshLayoutStyle.uinify(mRefresh);
        mList.setHasFixedSize(true);
        mList.setItemAnimator(new DefaultItemAnimator());
        final VerticalLayoutManager mLayoutManager = new VerticalLayoutManager(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);

        mList.setLayoutManager(mLayoutManager);
        mList.addOnScrollListener(scrollListener);
        mFab.setOnClickListener(view -> scrollToTop(mLayoutManager, view));
        mRefresh.setOnRefreshListener(this);

        mProgressBar1.setVisibility(View.VISIBLE);

        scheduleAdapter = new MyGameScheduleAdapter(getActivity(), new ArrayList<>(), sexHint, userId);

        // Any status other than 1 is passed on as type 3.
        if (scheduleStatus == 1) {
            scheduleAdapter.setTypeValue(1);
        } else {
            scheduleAdapter.setTypeValue(3);
        }

        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(scheduleAdapter);

        mList.setAdapter(headerFooterAdapter);

        // When offline, no request is made and the empty view is shown; tapping it later retries
        // through onEmptyClick.
        if (!NetWorkAvaliable.isNetworkAvailable(getActivity())) {
            mProgressBar1.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            mEmpty.reInit(getActivity());
        } else {
            requestSchedules(false);
        }
        mEmpty.setOnClickListener(this::onEmptyClick);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户比赛fragment");
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from offset 0 and also asks the manager for this user's schedule
        // count.
        if (!isDetached()) {
            requestSchedules(false);
            UserOrPlayerInfoManager.getInstance().getUserScheduleCount(getContext(), userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户比赛fragment");
    }

    private void onEmptyClick(View view) {
        mProgressBar1.setVisibility(View.VISIBLE);
        requestSchedules(false);
    }

    /**
     * Stops both the initial progress bar and the pull-to-refresh spinner; the spinner is reached
     * only while the progress bar is bound.
     */
    private void hideProgress() {
        if (mProgressBar1 != null) {
            mProgressBar1.setVisibility(View.GONE);
            if (mRefresh != null)
                mRefresh.setRefreshing(false);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Requires the arguments set by newInstance; a missing status reads as 0.
        scheduleStatus = arguments.getInt(SCHEDULE_KEY);
        userId = arguments.getString("userId");
        sexHint = arguments.getString("current_user_sex");
    }

    private void appendSchedules(List<Schedule> schedules) {
        if (!CollectionUtil.isEmpty(schedules)) {
            scheduleAdapter.addAll(schedules);
        }
        // schedules must be non-null here. A non-empty batch resets the footer so paging can
        // continue, while an empty batch marks the end so that onBottom stops requesting.
        if (schedules.size() > 0) {
            RecyclerViewStateUtils.setFooterViewState(mList, LoadingFooter.State.Normal);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mList, 15, LoadingFooter.State.TheEnd, null);
        }
        // Notifies the wrapping adapter, because it is the one attached to the list.
        headerFooterAdapter.notifyDataSetChanged();
    }
}
