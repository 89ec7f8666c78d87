/*
 * Connects the activity's layout to its fields and click handling, and undoes this later. The
 * constructor finds each required view by id, stores it in the matching activity field, and gives
 * the four action buttons a debouncing listener that forwards to onClickViewed. It keeps those
 * four views so unbind can remove their listeners. unbind clears the fields and listeners and can
 * run only once.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class BluetoothScanActivity_ViewBinding implements Unbinder {
  private BluetoothScanActivity target;

  private View openView;

  private View closeView;

  private View scanView;

  private View stopScanView;

  @UiThread
  public BluetoothScanActivity_ViewBinding(BluetoothScanActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothScanActivity_ViewBinding(final BluetoothScanActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.mLlAction, "field 'mLlAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvOpen, "field 'mTvOpen' and method 'onClickViewed'");
    target.mTvOpen = Utils.castView(view, R.id.mTvOpen, "field 'mTvOpen'", TextView.class);
    openView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickViewed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvClose, "field 'mTvClose' and method 'onClickViewed'");
    target.mTvClose = Utils.castView(view, R.id.mTvClose, "field 'mTvClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvScan, "field 'mTvScan' and method 'onClickViewed'");
    target.mTvScan = Utils.castView(view, R.id.mTvScan, "field 'mTvScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvStopScan, "field 'mTvStopScan' and method 'onClickViewed'");
    target.mTvStopScan = Utils.castView(view, R.id.mTvStopScan, "field 'mTvStopScan'", TextView.class);
    stopScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothScanActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mRecyclerView = null;
    target.mLlAction = null;
    target.mTvOpen = null;
    target.mTvClose = null;
    target.mTvScan = null;
    target.mTvStopScan = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    stopScanView.setOnClickListener(null);
    stopScanView = null;
  }
}
