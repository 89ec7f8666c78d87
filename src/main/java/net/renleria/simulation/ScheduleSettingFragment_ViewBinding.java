/*
 * Binds ScheduleSettingFragment's four views from the inflated root and routes add-button taps to
 * its onClick through a debouncing listener. unbind nulls those fields and detaches the listener,
 * and it may run only once.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ScheduleSettingFragment_ViewBinding implements Unbinder {
  private ScheduleSettingFragment target;

  private View addStuffView;

  @UiThread
  public ScheduleSettingFragment_ViewBinding(final ScheduleSettingFragment target, View source) {
    this.target = target;

    View view;
    // The view is required: if the layout lacks it, an exception names the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.btnAddStuff, "field 'btnAddStuff' and method 'onClick'");
    target.btnAddStuff = Utils.castView(view, R.id.btnAddStuff, "field 'btnAddStuff'", LinearLayout.class);
    addStuffView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.setRecyclerview = Utils.findRequiredViewAsType(source, R.id.set_recyclerview, "field 'setRecyclerview'", RecyclerView.class);
    target.gamesettingRefresh = Utils.findRequiredViewAsType(source, R.id.gamesetting_refresh, "field 'gamesettingRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSettingFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddStuff = null;
    target.textView = null;
    target.setRecyclerview = null;
    target.gamesettingRefresh = null;

    // Detaching the listener stops the view from keeping a path back to the fragment.
    addStuffView.setOnClickListener(null);
    addStuffView = null;
  }
}
