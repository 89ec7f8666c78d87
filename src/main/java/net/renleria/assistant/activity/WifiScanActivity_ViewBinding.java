/*
 * Connects WifiScanActivity's annotated fields to the views in its layout and routes clicks on the
 * cancel, re-scan, add and top-space views to onClickViewed. Each view is looked up in a source
 * view, the decor view by default; a missing required view fails binding. The four clickable views
 * are kept so unbind can detach their listeners after clearing every field. unbind may run once; a
 * second call throws.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class WifiScanActivity_ViewBinding implements Unbinder {
  private WifiScanActivity target;

  private View viewCancel;

  private View viewAdd;

  private View viewReScan;

  private View viewTopSpace;

  @UiThread
  public WifiScanActivity_ViewBinding(WifiScanActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiScanActivity_ViewBinding(final WifiScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, so layout
    // changes fail here rather than later.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.mLlRoot, "field 'mLlRoot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlAction = Utils.findRequiredViewAsType(source, R.id.mLlAction, "field 'mLlAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onClickViewed'");
    target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    // Butterknife's DebouncingOnClickListener ignores repeated clicks during one dispatch, on top
    // of the activity's own 500 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvReScan, "field 'mTvReScan' and method 'onClickViewed'");
    target.mTvReScan = Utils.castView(view, R.id.mTvReScan, "field 'mTvReScan'", TextView.class);
    viewReScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAdd, "field 'mTvAdd' and method 'onClickViewed'");
    target.mTvAdd = Utils.castView(view, R.id.mTvAdd, "field 'mTvAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.mLlTips, "field 'mLlTips'", LinearLayout.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.mIvSearch, "field 'mIvSearch'", ImageView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.mTvSearch, "field 'mTvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mViewTopSpace, "field 'mViewTopSpace' and method 'onClickViewed'");
    // The field is a plain View, so no cast is needed.
    target.mViewTopSpace = view;
    viewTopSpace = view;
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
    WifiScanActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mRecyclerView = null;
    target.mLlAction = null;
    target.mTvCancel = null;
    target.mTvReScan = null;
    target.mTvAdd = null;
    target.mLlTips = null;
    target.mIvSearch = null;
    target.mTvSearch = null;
    target.mViewTopSpace = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReScan.setOnClickListener(null);
    viewReScan = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewTopSpace.setOnClickListener(null);
    viewTopSpace = null;
  }
}
