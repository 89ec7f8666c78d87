/*
 * Connects DownloadFilterActivity's bound fields to views in its layout and routes clicks on the
 * stage, status and time rows and the confirm button to onViewClicked. Each clickable view gets a
 * DebouncingOnClickListener and is also kept in a field here. After the activity's fields are
 * cleared, unbind uses those fields to detach the listeners. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class DownloadFilterActivity_ViewBinding implements Unbinder {
  private DownloadFilterActivity target;

  /**
   * Held only so that unbind can remove the click listeners after the activity's own references
   * are nulled.
   */
  private View relStageView;
  private View relStatusView;
  private View relTimeView;
  private View confirmView;

  @UiThread
  public DownloadFilterActivity_ViewBinding(DownloadFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadFilterActivity_ViewBinding(final DownloadFilterActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    View view;
    // findRequiredView fails when the id is missing, and castView then checks the type separately,
    // so the same view can also receive the listener.
    view = Utils.findRequiredView(source, R.id.rel_stage, "field 'relStage' and method 'onViewClicked'");
    target.relStage = Utils.castView(view, R.id.rel_stage, "field 'relStage'", RelativeLayout.class);
    relStageView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before onViewClicked applies its
    // own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage_value, "field 'tvStage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_status, "field 'relStatus' and method 'onViewClicked'");
    target.relStatus = Utils.castView(view, R.id.rel_status, "field 'relStatus'", RelativeLayout.class);
    relStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_time, "field 'relTime' and method 'onViewClicked'");
    target.relTime = Utils.castView(view, R.id.rel_time, "field 'relTime'", RelativeLayout.class);
    relTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSavePath = Utils.findRequiredViewAsType(source, R.id.tv_savePath, "field 'tvSavePath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeated call fails the check above instead of touching views that
    // were already nulled.
    this.target = null;

    target.mCommonTitleView = null;
    target.relStage = null;
    target.tvStage = null;
    target.relStatus = null;
    target.tvStatus = null;
    target.relTime = null;
    target.tvTime = null;
    target.tvConfirm = null;
    target.tvSavePath = null;

    // The anonymous listeners hold the activity as target, so detaching them stops the views from
    // keeping the activity reachable.
    relStageView.setOnClickListener(null);
    relStageView = null;
    relStatusView.setOnClickListener(null);
    relStatusView = null;
    relTimeView.setOnClickListener(null);
    relTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
