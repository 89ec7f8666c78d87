/*
 * Binds GuideActivity's banner, indicator and go button, and sends taps on the button to
 * onViewClicked through a debouncing listener. The button view is kept in tvGoView so unbind can
 * remove that listener after clearing the fields.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import net.renleria.assistant.R;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public View tvGoView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.mCircleIndicator, "field 'mCircleIndicator'", CircleIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mTvGo, "field 'mTvGo' and method 'onViewClicked'");
    target.mTvGo = Utils.castView(view, R.id.mTvGo, "field 'mTvGo'", TextView.class);
    tvGoView = view;
    // The debouncing listener drops taps that come too soon after the previous one, on top of the
    // activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mCircleIndicator = null;
    target.mTvGo = null;

    // Removing the listener drops the activity reference held by the anonymous listener.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
