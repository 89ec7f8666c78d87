/*
 * Looks up every annotated view of LiveHistoryReviewActivity by id under a root view and assigns
 * it to the activity's matching public field. It also routes clicks on the more-data row to
 * onViewClicked through a debouncing listener. unbind reverses this: it nulls every field,
 * detaches the listener and drops the target, and may run only once.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LiveHistoryReviewActivity_ViewBinding implements Unbinder {
  private LiveHistoryReviewActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach the view to remove its listener
   * after the target's fields are nulled.
   */
  private View relMoreDataView;

  @UiThread
  public LiveHistoryReviewActivity_ViewBinding(LiveHistoryReviewActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view has been set, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveHistoryReviewActivity_ViewBinding(final LiveHistoryReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change that drops any of these ids breaks the screen at
    // bind time.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watchCount, "field 'tvWatchCount'", TextView.class);
    target.tvHotCount = Utils.findRequiredViewAsType(source, R.id.tv_hotCount, "field 'tvHotCount'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.lineMoreData = Utils.findRequiredView(source, R.id.line_moreData, "field 'lineMoreData'");
    // The view is fetched untyped first because the same instance serves both the field and the
    // click method. The cast follows as a separate step so the error text can name either use.
    view = Utils.findRequiredView(source, R.id.rel_moreData, "field 'relMoreData' and method 'onViewClicked'");
    target.relMoreData = Utils.castView(view, R.id.rel_moreData, "field 'relMoreData'", RelativeLayout.class);
    relMoreDataView = view;
    // The debouncing listener ignores clicks that land before the previous click has been
    // released, so a fast double tap toggles the gift panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSendGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_sendGiftCount, "field 'tvSendGiftCount'", TextView.class);
    target.tvHostGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_hostGiftCount, "field 'tvHostGiftCount'", TextView.class);
    target.tvHostGiftProfit = Utils.findRequiredViewAsType(source, R.id.tv_hostGiftProfit, "field 'tvHostGiftProfit'", TextView.class);
    target.tvTeamGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_teamGiftCount, "field 'tvTeamGiftCount'", TextView.class);
    target.tvTeamGiftProfit = Utils.findRequiredViewAsType(source, R.id.tv_teamGiftProfit, "field 'tvTeamGiftProfit'", TextView.class);
    target.tvPlayerGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_playerGiftCount, "field 'tvPlayerGiftCount'", TextView.class);
    target.tvOtherGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_otherGiftCount, "field 'tvOtherGiftCount'", TextView.class);
    target.tvOtherGiftProfit = Utils.findRequiredViewAsType(source, R.id.tv_otherGiftProfit, "field 'tvOtherGiftProfit'", TextView.class);
    target.tvPaidGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_paidGiftCount, "field 'tvPaidGiftCount'", TextView.class);
    target.tvPaidGiftProfit = Utils.findRequiredViewAsType(source, R.id.tv_paidGiftProfit, "field 'tvPaidGiftProfit'", TextView.class);
    target.tvPlayerGiftProfit = Utils.findRequiredViewAsType(source, R.id.tv_playerGiftProfit, "field 'tvPlayerGiftProfit'", TextView.class);
    target.tvTotalGiftProfit = Utils.findRequiredViewAsType(source, R.id.tv_totalGiftProfit, "field 'tvTotalGiftProfit'", TextView.class);
    target.includeLayoutGiftData = Utils.findRequiredViewAsType(source, R.id.include_layout_gift_data, "field 'includeLayoutGiftData'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLTotalData = Utils.findRequiredViewAsType(source, R.id.ll_totalData, "field 'mLTotalData'", LinearLayout.class);
    target.mLlLogs = Utils.findRequiredViewAsType(source, R.id.ll_logs, "field 'mLlLogs'", LinearLayout.class);
    target.mRecyclerViewLogs = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewLogs, "field 'mRecyclerViewLogs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistoryReviewActivity target = this.target;
    // A second unbind call finds target already null and throws, which makes unbinding a one-time
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.commonTitleView = null;
    target.tvWatchCount = null;
    target.tvHotCount = null;
    target.ivArrow = null;
    target.lineMoreData = null;
    target.relMoreData = null;
    target.tvSendGiftCount = null;
    target.tvHostGiftCount = null;
    target.tvHostGiftProfit = null;
    target.tvTeamGiftCount = null;
    target.tvTeamGiftProfit = null;
    target.tvPlayerGiftCount = null;
    target.tvOtherGiftCount = null;
    target.tvOtherGiftProfit = null;
    target.tvPaidGiftCount = null;
    target.tvPaidGiftProfit = null;
    target.tvPlayerGiftProfit = null;
    target.tvTotalGiftProfit = null;
    target.includeLayoutGiftData = null;
    target.mRecyclerView = null;
    target.mLTotalData = null;
    target.mLlLogs = null;
    target.mRecyclerViewLogs = null;

    // The anonymous listener captures the activity, so it is removed here, and the view reference
    // is dropped with it.
    relMoreDataView.setOnClickListener(null);
    relMoreDataView = null;
  }
}
