/*
 * Binds DeviceUsbActivity's view fields to views found under a root view, and sends clicks on the
 * advert image, the course text and the buy text to the activity's onViewClicked. The two-argument
 * constructor does every lookup and sets every listener at once. unbind reverses that work: it
 * clears the activity's fields and the three click listeners, and it may run only once per
 * binding.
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

public class DeviceUsbActivity_ViewBinding implements Unbinder {
  private DeviceUsbActivity target;

  private View viewIvDeviceAdv;

  private View viewTvCourse;

  private View viewTvBuy;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public DeviceUsbActivity_ViewBinding(DeviceUsbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUsbActivity_ViewBinding(final DeviceUsbActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only goes into the error raised when the id is missing or the view has
    // another type; either case makes binding fail at once.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mIvDeviceAdv, "field 'mIvDeviceAdv' and method 'onViewClicked'");
    target.mIvDeviceAdv = Utils.castView(view, R.id.mIvDeviceAdv, "field 'mIvDeviceAdv'", RoundImageView.class);
    // Keeps the raw view so unbind can still detach its listener after the activity's field has
    // been nulled.
    viewIvDeviceAdv = view;
    // All three listeners call the same onViewClicked, so the activity tells them apart by the
    // clicked view's id. Debouncing drops extra taps that arrive before the last click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCourse, "field 'mTvCourse' and method 'onViewClicked'");
    target.mTvCourse = Utils.castView(view, R.id.mTvCourse, "field 'mTvCourse'", TextView.class);
    viewTvCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state layout is bound as a field only and gets no listener.
    target.mLlDeviceEmpty = Utils.findRequiredViewAsType(source, R.id.mLlDeviceEmpty, "field 'mLlDeviceEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvBuy, "field 'mTvBuy' and method 'onViewClicked'");
    target.mTvBuy = Utils.castView(view, R.id.mTvBuy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceUsbActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind call throw, instead of touching listeners that
    // are already gone.
    this.target = null;

    target.mCommonTitleView = null;
    target.mRecyclerView = null;
    target.mIvDeviceAdv = null;
    target.mTvCourse = null;
    target.mLlDeviceEmpty = null;
    target.mTvBuy = null;

    viewIvDeviceAdv.setOnClickListener(null);
    viewIvDeviceAdv = null;
    viewTvCourse.setOnClickListener(null);
    viewTvCourse = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
