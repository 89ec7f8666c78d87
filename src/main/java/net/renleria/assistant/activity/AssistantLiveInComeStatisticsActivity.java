/*
 * Shows monthly income statistics for a league, paged 15 rows at a time, with a month picker and a
 * sticky header that follows the list. The league comes from the intent when fromSubject is true
 * and from saved preferences otherwise. Picking a month, either from the adapter's callback or by
 * tapping the sticky date, rewrites selectedMonth, hands it with the league to the adapter and
 * reloads from page 1 through loadData, requestRecords and bindRecords. One scroll listener drives
 * load-more; a second reads the content description and tag of rows under the header to fill and
 * position it.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.cundong.recyclerview.RecyclerOnScrollListener;
import com.hjq.toast.Toaster;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.IncomeStatisticsAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonLoadingMoreView;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.service.ScheduleService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.StatisticsIncomeRecord;
import net.renleria.pojo.StatisticsIncomeRecordItem;
import net.renleria.util.CollectionUtil;
import net.renleria.util.TimeUtil;

public class AssistantLiveInComeStatisticsActivity extends BaseActivity {


    @BindView(R.id.assistant_live_income_statistics_title)
    public CommonTitleView mCommonTitleView;
    @BindView(R.id.assistant_live_income_sticky_layout)
    public View mLiveIncomeStickyLayout;
    @BindView(R.id.assistant_live_income_sticky_data_view)
    public TextView mLiveIncomeStickyDataTextView;
    @BindView(R.id.assistant_live_income_sticky_amount_view)
    public TextView mLiveIncomeStickyAmountTextView;
    @BindView(R.id.assistant_schedule_list)
    public RecyclerView mScheduleRecyclerView;
    @BindView(R.id.assistant_schedule_empty_view)
    public View mEmptyView;
    @BindString(R.string.renleria_common_income_money_info_label)
    public String mFormatMoneyInfoLabel;
    /**
     * Rows requested per page, also the threshold bindRecords uses to detect the last page.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * Rebuilt each time either picker opens, so it holds the callback of the most recent picker.
     */
    private TimePickerBuilder timePickerBuilder;

    /**
     * Month sent in each request, always produced by formatMonth in yyyy-MM form.
     */
    private String selectedMonth;
    private int page;
    private long leagueId; // 联赛id
    private List<StatisticsIncomeRecordItem> records;
    private IncomeStatisticsAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    private boolean noMore;

    public static void startAssistantLiveInComeStatisticsActivity(Context packageContext) {
        // Starts without extras, so initData falls back to the league saved in preferences.
        packageContext.startActivity(new Intent(packageContext, AssistantLiveInComeStatisticsActivity.class));
    }

    /**
     * @param fromSubject 外层是否专题去触发
     */
    public static void start(Context context, long leagueId, boolean fromSubject) {
        // Both extras are read in initData; leagueId is used only when fromSubject is true.
        Intent intent = new Intent(context, AssistantLiveInComeStatisticsActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("fromSubject", fromSubject);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.renleria_activity_assistant_live_income_statistics;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCommonTitleView.setLeftImageViewClickListener(this::onBackClick);
        // The first request covers the current month.
        selectedMonth = formatMonth(new Date());
        if (getIntent().getBooleanExtra("fromSubject", false)) {
            leagueId = getIntent().getLongExtra("leagueId", 0);
        } else {
            leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(this);
        }

        records = new ArrayList<>();
        adapter = new IncomeStatisticsAdapter(this, records, this::showMonthPicker);
        // The league id is passed to the adapter as a decimal string.
        adapter.setLeagueIdAndMonth(leagueId + "", selectedMonth);
        loadMoreWrapper = new LoadMoreWrapper(adapter);

        CommonLoadingMoreView loadMoreView = new CommonLoadingMoreView(this, true);
        loadMoreWrapper.setLoadingView(loadMoreView);
        CommonLoadingMoreView loadMoreEndView = new CommonLoadingMoreView(this, false);
        loadMoreEndView.setLoadingViewContentText(getResources().getString(R.string.renleria_common_has_no_more_text));
        loadMoreWrapper.setLoadingEndView(loadMoreEndView);

        mScheduleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mScheduleRecyclerView.setAdapter(loadMoreWrapper);
        mScheduleRecyclerView.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onLoadMore() {
                // Only noMore guards this; page is advanced before the request and showLoadError
                // steps it back on failure.
                if (noMore) {
                    return;
                }
                page++;
                loadMoreWrapper.setLoadStateNotify(1);
                requestRecords(true);
            }
        });
        mScheduleRecyclerView.addOnScrollListener(stickyScrollListener);
        loadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadData() {
        // Resets paging and clears the rows so a newly picked month never mixes with the previous
        // month's rows.
        page = 1;
        noMore = false;
        records.clear();
        requestRecords(false);
    }

    private void requestRecords(boolean isAppend) {
        if (!isAppend) {
            showDialog();
        }
        ScheduleService.getInstance().fetchLiveIncomeStaticsNew(leagueId, selectedMonth, page, PAGE_SIZE)
                .subscribe(response -> onRecordsResponse(isAppend, response),
                        throwable -> onRecordsError(isAppend, throwable));
    }


    private void onRecordsResponse(boolean isAppend, RestCodeResponse response) {
        if (!isAppend) {
            dismissDialog();
        }

        // Non-200 codes take the same path as a failed request; otherwise the payload is cast to
        // StatisticsIncomeRecord.
        if (response.getCode() != 200) {
            showLoadError();
            return;
        }
        List<StatisticsIncomeRecordItem> serverRecords = ((StatisticsIncomeRecord) response.getData()).getRecords();
        bindRecords(serverRecords);
    }

    private void bindRecords(List<StatisticsIncomeRecordItem> serverRecords) {
        mEmptyView.setVisibility(View.GONE);
        mScheduleRecyclerView.setVisibility(View.VISIBLE);
        records.addAll(serverRecords);
        if (CollectionUtil.isEmpty(records)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mScheduleRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mScheduleRecyclerView.setVisibility(View.VISIBLE);

            // For example, with 15 per page: a first page of 15 sets state 1, a second page of 7
            // gives 22 rows and the next branch sets state 3 and noMore; a first page of 9 stops
            // at this branch.
            if (records.size() < PAGE_SIZE) {
                noMore = true;
                loadMoreWrapper.setLoadStateNotify(3);
            } else if ((CollectionUtil.isEmpty(serverRecords) || serverRecords.size() < PAGE_SIZE)) {
                noMore = true;
                loadMoreWrapper.setLoadStateNotify(3);
            } else {
                noMore = false;
                loadMoreWrapper.setLoadStateNotify(1);
            }
        }

        loadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * A failed page other than 1 is stepped back for retry. With no rows the empty view replaces
     * the list and the sticky header is hidden as well.
     */
    private void showLoadError() {
        if (page != 1) {
            page--;
        }
        if (CollectionUtil.isEmpty(records)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mScheduleRecyclerView.setVisibility(View.GONE);
            mLiveIncomeStickyLayout.setVisibility(View.GONE);
        } else {
            Toaster.show(R.string.data_error_try);
        }
    }

    private void onRecordsError(boolean isAppend, Throwable throwable) {
        // With no rows the toast comes from here and showLoadError only shows the empty view; with
        // rows, showLoadError shows the toast, so each error raises one toast.
        if (CollectionUtil.isEmpty(records)) {
            Toaster.show(R.string.data_error_try);
        }
        if (!isAppend) {
            dismissDialog();
        }
        showLoadError();
    }

    private String formatMonth(Date date) {
        // A new formatter per call, with a fixed locale so the yyyy-MM text does not depend on the
        // device locale.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    private void showMonthPicker(Date currDate) {
        // The builder and its pick callback are created anew for each picker, so the callback
        // always matches the picker that was opened.
        timePickerBuilder = new TimePickerBuilder(this, (date, v) -> onMonthPicked(date, v));
        // Only the year and month columns of the picker are shown.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);
        // The picker opens at the date the adapter passed in.
        timePickerBuilder.setDate(calendar);
        timePickerBuilder.build().show();
    }

    private void onMonthPicked(Date date, View v) {
        // Same steps as the sticky-header picker: new month to the adapter, then a reload from
        // page 1.
        selectedMonth = formatMonth(date);
        adapter.setLeagueIdAndMonth(leagueId + "", selectedMonth);
        loadData();
    }

    /**
     * Fills and positions the sticky header from the rows that currently sit at its top and just
     * below its bottom edge.
     */
    private RecyclerOnScrollListener stickyScrollListener = new RecyclerOnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // At the very top of the list the header is hidden; any scroll away from the top shows
            // it.
            if (!recyclerView.canScrollVertically(-1)) {
                mLiveIncomeStickyLayout.setVisibility(View.GONE);
            } else {
                mLiveIncomeStickyLayout.setVisibility(View.VISIBLE);
            }

            // Probes the row at the header's horizontal centre, 5 px below the list top; its
            // content description is read as date#amount, with the date in ctext[0] and the amount
            // in ctext[1].
            View childUnder = recyclerView.findChildViewUnder(mLiveIncomeStickyLayout.getMeasuredWidth() / 2, 5);
            String[] ctext = null;
            if (childUnder != null && childUnder.getContentDescription() != null) {
                ctext = String.valueOf(childUnder.getContentDescription()).split("#");
                String date = ctext[0];
                mLiveIncomeStickyDataTextView.setText(date);
                // The header date is parsed with the yyyy年MM月 pattern and kept so the sticky
                // picker can open at that month.
                selectedDate = TimeUtil.getFormatDateByStickyDateString(date, "yyyy年MM月");
                mLiveIncomeStickyAmountTextView.setText(ctext[1]);
            }

            // Probes the row one pixel below the header's bottom edge; its tag is cast to int to
            // choose the branch below.
            View stickyInfoView = recyclerView.findChildViewUnder(mLiveIncomeStickyLayout.getMeasuredWidth() / 2, mLiveIncomeStickyLayout.getMeasuredHeight() + 1);
            if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                int tagId = (int) stickyInfoView.getTag();
                int dealtY = stickyInfoView.getTop() - mLiveIncomeStickyLayout.getMeasuredHeight();

                // For a row tagged 2 still below the top, the header is pushed up by top minus
                // header height, e.g. header height 60 and row top 40 give a translation of -20;
                // once that row reaches the top the header returns to 0.
                if (tagId == 2) {
                    if (stickyInfoView.getTop() > 0) {
                        mLiveIncomeStickyLayout.setTranslationY(dealtY);
                        if (ctext != null) {
                            mLiveIncomeStickyDataTextView.setText(ctext[0]);
                            mLiveIncomeStickyAmountTextView.setText(ctext[1]);
                        }
                    } else {
                        mLiveIncomeStickyLayout.setTranslationY(0);
                    }
                } else if (tagId == 3) {
                    mLiveIncomeStickyLayout.setTranslationY(0);
                    if (ctext != null) {
                        mLiveIncomeStickyDataTextView.setText(ctext[0]);
                        mLiveIncomeStickyAmountTextView.setText(ctext[1]);
                    }

                }
            }
        }

        @Override
        public void onBottom() {

        }
    };

    /**
     * Set by the sticky listener; stays null until a row with a content description has passed
     * under the probe, in which case the picker opens at its own default date.
     */
    private Date selectedDate;

    @OnClick(R.id.assistant_live_income_sticky_data_view)
    public void onLiveIncomeStickyDataViewClick() {
        // A fresh builder binds the pick to onStickyMonthPicked rather than the adapter-driven
        // callback.
        timePickerBuilder = new TimePickerBuilder(this, (date, v) -> onStickyMonthPicked(date, v));
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
        if (selectedDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            timePickerBuilder.setDate(calendar);
        }
        timePickerBuilder.build().show();

    }

    /**
     * Updates selectedMonth and passes it to the adapter through setLeagueIdAndMonth.
     */
    private void onStickyMonthPicked(Date date, View v) {
        selectedMonth = formatMonth(date);
        adapter.setLeagueIdAndMonth(leagueId + "", selectedMonth);
        // selectedDate is not changed here; the next scroll sets it from the rows of the reloaded
        // month.
        loadData();
    }
}
