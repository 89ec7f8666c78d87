/*
 * Fills the screen's list, refresh and button fields from the layout. It routes clicks on three
 * buttons to the view's single onClick handler and keeps those buttons so that unbind can detach
 * their listeners.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class SetEndFragmentView_ViewBinding implements Unbinder {
  private SetEndFragmentView target;

  private View shotDownView;

  private View dataDetailView;

  private View addWorkerView;

  @UiThread
  public SetEndFragmentView_ViewBinding(SetEndFragmentView target) {
    // Uses the view itself as the root in which to search for ids.
    this(target, target);
  }

  @UiThread
  public SetEndFragmentView_ViewBinding(final SetEndFragmentView target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shot_down, "field 'shotDown' and method 'onClick'");
    target.shotDown = Utils.castView(view, R.id.shot_down, "field 'shotDown'", Button.class);
    shotDownView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_detail, "method 'onClick'");
    dataDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_worker, "method 'onClick'");
    addWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetEndFragmentView target = this.target;
    // The first call sets target to null, so any repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipe = null;
    target.shotDown = null;

    // Clearing the listeners drops the buttons' references to the target view.
    shotDownView.setOnClickListener(null);
    shotDownView = null;
    dataDetailView.setOnClickListener(null);
    dataDetailView = null;
    addWorkerView.setOnClickListener(null);
    addWorkerView = null;
  }
}
