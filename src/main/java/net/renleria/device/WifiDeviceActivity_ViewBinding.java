/*
 * Connects WifiDeviceActivity's bound fields to the views of its layout and routes clicks on four
 * of them to onViewClicked. The constructor looks up each view by id under the given root, by
 * default the window's decor view. Each required lookup throws an exception naming the field if
 * its view is missing or of the wrong type. unbind reverses this by clearing the fields and the
 * click listeners, and it can run only once.
 */
package net.renleria.device;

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

import renleria.live.widget.RoundImageView;

public class WifiDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private WifiDeviceActivity target;

  /**
   * The clickable views are kept here, so unbind can still detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewDeviceIvAdv;

  private View viewDeviceTvConnectCourse;

  private View viewDeviceTvBuy;

  private View viewDeviceTvToWifi;

  @UiThread
  public WifiDeviceActivity_ViewBinding(WifiDeviceActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDeviceActivity_ViewBinding(final WifiDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.device_iv_adv, "field 'deviceIvAdv' and method 'onViewClicked'");
    target.deviceIvAdv = Utils.castView(view, R.id.device_iv_adv, "field 'deviceIvAdv'", RoundImageView.class);
    viewDeviceIvAdv = view;
    // Every tap on these four views ends in onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deviceTvTitle is only looked up; it gets no click listener.
    target.deviceTvTitle = Utils.findRequiredViewAsType(source, R.id.device_tv_title, "field 'deviceTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_tv_connectCourse, "field 'deviceTvConnectCourse' and method 'onViewClicked'");
    target.deviceTvConnectCourse = Utils.castView(view, R.id.device_tv_connectCourse, "field 'deviceTvConnectCourse'", TextView.class);
    viewDeviceTvConnectCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceTvTip = Utils.findRequiredViewAsType(source, R.id.device_tv_tip, "field 'deviceTvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.deviceLlEmpty = Utils.findRequiredViewAsType(source, R.id.device_ll_empty, "field 'deviceLlEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.device_tv_buy, "field 'deviceTvBuy' and method 'onViewClicked'");
    target.deviceTvBuy = Utils.castView(view, R.id.device_tv_buy, "field 'deviceTvBuy'", TextView.class);
    viewDeviceTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_tv_toWifi, "field 'deviceTvToWifi' and method 'onViewClicked'");
    target.deviceTvToWifi = Utils.castView(view, R.id.device_tv_toWifi, "field 'deviceTvToWifi'", TextView.class);
    viewDeviceTvToWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are cleared.
    this.target = null;

    target.mCommonTitleView = null;
    target.deviceIvAdv = null;
    target.deviceTvTitle = null;
    target.deviceTvConnectCourse = null;
    target.deviceTvTip = null;
    target.mRecyclerView = null;
    target.deviceLlEmpty = null;
    target.deviceTvBuy = null;
    target.deviceTvToWifi = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    viewDeviceIvAdv.setOnClickListener(null);
    viewDeviceIvAdv = null;
    viewDeviceTvConnectCourse.setOnClickListener(null);
    viewDeviceTvConnectCourse = null;
    viewDeviceTvBuy.setOnClickListener(null);
    viewDeviceTvBuy = null;
    viewDeviceTvToWifi.setOnClickListener(null);
    viewDeviceTvToWifi = null;
  }
}
