/*
 * Shows a paged list of withdraw records for one league, optionally filtered by a month chosen in
 * a year-month picker. initData picks the league id, wraps the adapter in a LoadMoreWrapper and
 * loads page 1. Scrolling to the end asks for the next page, and picking a month resets paging and
 * reloads. Each request goes through WithdrawService and ends in onRecordsResponse or
 * onRecordsError. These share records, currentPage and reachedEnd to choose between the list, the
 * empty view and the footer state.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.hjq.toast.Toaster;
import com.yl.recyclerview.listener.OnScrollListener;
import com.yl.recyclerview.wrapper.LoadMoreWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.renleria.assistant.R;
import net.renleria.assistant.adapter.WithDrawRecordAdapter;
import net.renleria.assistant.base.BaseActivity;
import net.renleria.assistant.utils.AssistantSharedPreferenceUtils;
import net.renleria.assistant.widget.CommonLoadingMoreView;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.network.pojo.withdraw.WithdrawRecordItem;
import net.renleria.network.pojo.withdraw.WithdrawRecordListInfo;
import net.renleria.network.service.WithdrawService;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.CollectionUtil;

public class AssistantWithDrawRecordActivity extends BaseActivity {

  /**
   * Page size sent to the service; a page shorter than this marks the end of the records.
   */
  private static final int PAGE_SIZE = 20;

  @BindView(R.id.with_draw_record_title_view)
  public CommonTitleView mCommonTitleView;

  @BindString(R.string.renleria_common_has_with_draw_money_info_label)
  public String mHasWithDrawFormatText;

  @BindView(R.id.assistant_with_draw_list)
  public RecyclerView mWithDrawListView;

  @BindView(R.id.assistant_with_draw_empty_view)
  public View mWithDrawEmptyView;

  /**
   * Accumulates every page loaded since the last reset; the adapter is given this same list, so
   * appending here and notifying the wrapper updates the rows.
   */
  private List<WithdrawRecordItem> records;

  private LoadMoreWrapper loadMoreWrapper;

  /**
   * Set once a short page arrives; it stops onLoadMore from requesting more pages until loadData
   * clears it.
   */
  private boolean reachedEnd;
  private int currentPage;
  private TimePickerBuilder timePickerBuilder;

  /**
   * 联赛ID
   */
  private long leagueId;

  /**
   * Null until the user picks a month, so the first request is sent without a month.
   */
  private String selectedMonth;

  @Override
  public int getLayoutId() {
    return R.layout.renleria_activity_with_draw_record;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // A caller passing fromSubject true supplies the league in the intent, defaulting to 0;
    // otherwise the saved user selection is used. startWithDrawRecordActivity passes no extras, so
    // it always takes the saved league.
    if (getIntent().getBooleanExtra("fromSubject", false)) {
      leagueId = getIntent().getLongExtra("leagueId", 0L);
    } else {
      leagueId = AssistantSharedPreferenceUtils.getUserSelectedLeagueId(AssistantWithDrawRecordActivity.this);
    }
    reachedEnd = false;
    mCommonTitleView.setLeftImageViewClickListener(view -> {
      this.onBackClick(view);
    });
    this.records = new ArrayList<>();
    // The adapter reports a month date, which opens the picker preset to that month.
    WithDrawRecordAdapter adapter = new WithDrawRecordAdapter(this, records, monthDate -> {
      this.showTimePicker(monthDate);
    });
    this.loadMoreWrapper = new LoadMoreWrapper(adapter);
    CommonLoadingMoreView loadingMoreView = new CommonLoadingMoreView(this, true);
    loadMoreWrapper.setLoadingView(loadingMoreView);
    CommonLoadingMoreView noMoreView = new CommonLoadingMoreView(this, false);
    noMoreView.setLoadingViewContentText(getResources().getString(R.string.renleria_common_has_no_more_text));
    loadMoreWrapper.setLoadingEndView(noMoreView);
    mWithDrawListView.setLayoutManager(new LinearLayoutManager(this));
    mWithDrawListView.setAdapter(loadMoreWrapper);
    mWithDrawListView.addOnScrollListener(new OnScrollListener() {
      @Override
      public void onLoadMore() {
        if (reachedEnd) {
          return;
        }
        // The page is advanced before the request; showLoadError steps it back if the request
        // fails.
        currentPage += 1;
        Objects.requireNonNull(loadMoreWrapper);
        loadMoreWrapper.setLoadStateNotify(1);
        fetchRecordList(true);
      }
    });
    this.loadData();
  }

  /**
   * Starts a fresh query: page 1, end flag cleared and accumulated rows dropped before fetching.
   */
  private void loadData() {
    currentPage = 1;
    reachedEnd = false;
    records.clear();
    fetchRecordList(false);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void showTimePicker(Date monthDate) {
    // Built lazily on first use and reused; the type flags enable only the year and month columns.
    if (timePickerBuilder == null) {
      timePickerBuilder = new TimePickerBuilder(this, (date, view) -> {
        onMonthSelected(date, view);
      });
      timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false});
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(monthDate);
    timePickerBuilder.setDate(calendar);
    timePickerBuilder.build().show();
  }

  public static void start(Context context, long leagueId, boolean fromSubject) {
    Intent intent = new Intent(context, AssistantWithDrawRecordActivity.class);
    intent.putExtra("leagueId", leagueId);
    intent.putExtra("fromSubject", fromSubject);
    context.startActivity(intent);
  }

  public static void startWithDrawRecordActivity(Context context) {
    Intent intent = new Intent(context, AssistantWithDrawRecordActivity.class);
    context.startActivity(intent);
  }

  private void onMonthSelected(Date monthDate, View view) {
    // Stored as a four-digit year and two-digit month joined by a hyphen, then everything is
    // reloaded from page 1.
    this.selectedMonth = formatMonth(monthDate);
    this.loadData();
  }

  private void fetchRecordList(final boolean isLoadMore) {
    // Only the first page shows the blocking dialog; load-more requests rely on the list footer
    // instead.
    if (!isLoadMore) {
      showDialog();
    }

    WithdrawService.getInstance().fetchWithdrawRecordList(leagueId, selectedMonth, currentPage, PAGE_SIZE)
      .subscribe(response -> {
        onRecordsResponse(isLoadMore, response);
      }, throwable -> {
        onRecordsError(isLoadMore, throwable);
      });

  }

  private void onRecordsResponse(boolean isLoadMore, RestCodeResponse response) {
    if (!isLoadMore) {
      dismissDialog();
    }
    // Any code other than 200 takes the failure path; on success the payload is cast to
    // WithdrawRecordListInfo.
    if (response.getCode() != 200) {
      showLoadError();
    } else {
      WithdrawRecordListInfo recordListInfo = (WithdrawRecordListInfo) response.getData();
      showRecords(recordListInfo.getRecords());
    }
  }

  private void onRecordsError(boolean isLoadMore, Throwable throwable) {
    Toaster.show(R.string.data_error_try);
    if (!isLoadMore) {
      dismissDialog();
    }
    showLoadError();
  }

  private void showLoadError() {
    // Undoes the page advance: a failure on page 3 sets currentPage to 2, so the next scroll asks
    // for page 3 again, while page 1 stays 1.
    currentPage = currentPage == 1 ? currentPage : currentPage - 1;
    // With nothing loaded yet, the empty view replaces the list; otherwise the loaded rows stay
    // and a toast is shown.
    if (CollectionUtil.isEmpty(records)) {
      mWithDrawEmptyView.setVisibility(View.VISIBLE);
      mWithDrawListView.setVisibility(View.GONE);
    } else {
      Toaster.show(R.string.data_error_try);
    }
  }

  private void showRecords(List<WithdrawRecordItem> recordItems) {
    mWithDrawEmptyView.setVisibility(View.GONE);
    mWithDrawListView.setVisibility(View.VISIBLE);
    records.addAll(recordItems);
    // Still empty after appending means the first page came back with no records.
    if (CollectionUtil.isEmpty(records)) {
      mWithDrawEmptyView.setVisibility(View.VISIBLE);
      mWithDrawListView.setVisibility(View.GONE);
    } else {
      mWithDrawEmptyView.setVisibility(View.GONE);
      mWithDrawListView.setVisibility(View.VISIBLE);
      // Compares the accumulated total first: a first page of 12 leaves 12 < 20 and ends paging.
      // With 20 loaded and a next page of 5, the total is 25, so the second branch checks that
      // page's 5 < 20 instead.
      if (records.size() < PAGE_SIZE) {
        reachedEnd = true;
        Objects.requireNonNull(loadMoreWrapper);
        loadMoreWrapper.setLoadStateNotify(3);
      } else if (CollectionUtil.isEmpty(recordItems) || recordItems.size() < PAGE_SIZE) {
        reachedEnd = true;
        Objects.requireNonNull(loadMoreWrapper);
        loadMoreWrapper.setLoadStateNotify(3);
      } else {
        // A full page means more records may follow, so load-more stays enabled.
        reachedEnd = false;
        Objects.requireNonNull(loadMoreWrapper);
        loadMoreWrapper.setLoadStateNotify(1);
      }
    }
    // The wrapper is notified because it, not the inner adapter, is attached to the RecyclerView.
    loadMoreWrapper.notifyDataSetChanged();
  }

  private String formatMonth(Date date) {
    // A new formatter is built on each call, so no formatter state is shared between calls.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    return simpleDateFormat.format(date);
  }
}
