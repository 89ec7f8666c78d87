/*
 * Binds the statistics activity's six views and its money-label string by id, and attaches a click
 * listener to the sticky date view that calls onLiveIncomeStickyDataViewClick. unbind reverses
 * this: it nulls the fields, detaches the listener and refuses a second call.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AssistantLiveInComeStatisticsActivity_ViewBinding implements Unbinder {
  private AssistantLiveInComeStatisticsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View stickyDataView;

  @UiThread
  public AssistantLiveInComeStatisticsActivity_ViewBinding(
      AssistantLiveInComeStatisticsActivity target) {
    // Without an explicit source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantLiveInComeStatisticsActivity_ViewBinding(
      final AssistantLiveInComeStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.assistant_live_income_statistics_title, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mLiveIncomeStickyLayout = Utils.findRequiredView(source, R.id.assistant_live_income_sticky_layout, "field 'mLiveIncomeStickyLayout'");
    // One lookup serves both the field and the click handler; the description names both for the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.assistant_live_income_sticky_data_view, "field 'mLiveIncomeStickyDataTextView' and method 'onLiveIncomeStickyDataViewClick'");
    target.mLiveIncomeStickyDataTextView = Utils.castView(view, R.id.assistant_live_income_sticky_data_view, "field 'mLiveIncomeStickyDataTextView'", TextView.class);
    stickyDataView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveIncomeStickyDataViewClick();
      }
    });
    target.mLiveIncomeStickyAmountTextView = Utils.findRequiredViewAsType(source, R.id.assistant_live_income_sticky_amount_view, "field 'mLiveIncomeStickyAmountTextView'", TextView.class);
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.assistant_schedule_list, "field 'mScheduleRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.assistant_schedule_empty_view, "field 'mEmptyView'");

    Context context = source.getContext();
    // The string is resolved once, from the source view's context, when binding happens.
    target.mFormatMoneyInfoLabel = context.getResources().getString(R.string.renleria_common_income_money_info_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantLiveInComeStatisticsActivity target = this.target;
    // A second unbind throws rather than touching the cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mLiveIncomeStickyLayout = null;
    target.mLiveIncomeStickyDataTextView = null;
    target.mLiveIncomeStickyAmountTextView = null;
    target.mScheduleRecyclerView = null;
    target.mEmptyView = null;

    // The listener is detached before the reference is dropped so the view no longer calls into
    // the activity.
    stickyDataView.setOnClickListener(null);
    stickyDataView = null;
  }
}
