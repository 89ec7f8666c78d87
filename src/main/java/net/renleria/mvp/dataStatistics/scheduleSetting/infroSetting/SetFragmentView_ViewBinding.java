/*
 * Wires SetFragmentView to its layout, as ButterKnife.bind in onFinishInflate expects. The
 * constructor looks up each required child by id, stores it in the target's field, and gives every
 * clickable child a debouncing listener that forwards to target.onClick. Clickable views are also
 * kept here so that unbind can detach their listeners after clearing the target's fields. unbind
 * works once and throws on a second call.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Each View field keeps a clickable child whose listener must be removed in unbind, including
 * children that have no field on the target.
 */
public class SetFragmentView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what marks the bindings as cleared.
   */
  private SetFragmentView target;
  private View configContainerView;
  private View livePayContainerView;
  private View stageLayoutView;
  private View styleLayoutView;
  private View timeLayoutView;
  private View placeLayoutView;
  private View dataDetailView;
  private View addWorkerView;

  @UiThread
  public SetFragmentView_ViewBinding(SetFragmentView target) {
    // Uses the target itself as the root in which the children are searched.
    this(target, target);
  }

  @UiThread
  public SetFragmentView_ViewBinding(final SetFragmentView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method only for that error message.
    view = Utils.findRequiredView(source, R.id.schedule_set_config_container, "field 'mScheduleConfigContainer' and method 'onClick'");
    target.mScheduleConfigContainer = view;
    configContainerView = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until it
    // re-enables itself on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_set_live_pay_container, "field 'mScheduleLivePayContainer' and method 'onClick'");
    target.mScheduleLivePayContainer = view;
    livePayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View fields are located without a type check; the AsType lookups below also verify the
    // widget class.
    target.mScheduleLivePayContainerDivider = Utils.findRequiredView(source, R.id.schedule_set_live_pay_container_line, "field 'mScheduleLivePayContainerDivider'");
    target.mScheduleLivePayContainerTextView = Utils.findRequiredViewAsType(source, R.id.schedule_set_live_pay_text_view, "field 'mScheduleLivePayContainerTextView'", TextView.class);
    target.mScheduleLivePayMoneyView = Utils.findRequiredViewAsType(source, R.id.schedule_set_live_pay_money_info_view, "field 'mScheduleLivePayMoneyView'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.gamesetting_date, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stage_layout, "field 'stageLay' and method 'onClick'");
    target.stageLay = view;
    stageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stage = Utils.findRequiredViewAsType(source, R.id.gamesetting_stagename, "field 'stage'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.gamesetting_place, "field 'place'", TextView.class);
    target.stateMode = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'stateMode'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRefereeTips = Utils.findRequiredViewAsType(source, R.id.tv_referee_tips, "field 'mRefereeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.style_layout, "field 'styleLayout' and method 'onClick'");
    // castView checks that the style row really is a RelativeLayout, since the target field is
    // declared with that type.
    target.styleLayout = Utils.castView(view, R.id.style_layout, "field 'styleLayout'", RelativeLayout.class);
    styleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.styleDivider = Utils.findRequiredView(source, R.id.schedule_set_style_divider, "field 'styleDivider'");
    // The time, place, data-detail and worker rows have no field on the target; they are bound
    // only for their click listener.
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'onClick'");
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_layout, "method 'onClick'");
    placeLayoutView = view;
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
    SetFragmentView target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields become null, so view methods that touch them without null checks will
    // fail after unbinding.
    target.mScheduleConfigContainer = null;
    target.mScheduleLivePayContainer = null;
    target.mScheduleLivePayContainerDivider = null;
    target.mScheduleLivePayContainerTextView = null;
    target.mScheduleLivePayMoneyView = null;
    target.time = null;
    target.stageLay = null;
    target.stage = null;
    target.place = null;
    target.stateMode = null;
    target.mRecyclerView = null;
    target.mSwipe = null;
    target.mRefereeTips = null;
    target.styleLayout = null;
    target.styleDivider = null;

    // Each listener is removed so the child views no longer hold a reference back to the target.
    configContainerView.setOnClickListener(null);
    configContainerView = null;
    livePayContainerView.setOnClickListener(null);
    livePayContainerView = null;
    stageLayoutView.setOnClickListener(null);
    stageLayoutView = null;
    styleLayoutView.setOnClickListener(null);
    styleLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    placeLayoutView.setOnClickListener(null);
    placeLayoutView = null;
    dataDetailView.setOnClickListener(null);
    dataDetailView = null;
    addWorkerView.setOnClickListener(null);
    addWorkerView = null;
  }
}
