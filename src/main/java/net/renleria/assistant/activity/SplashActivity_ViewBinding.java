/*
 * Binds SplashActivity's views for ButterKnife. The constructor looks up each view by id under the
 * given root, stores it in the activity's public fields, and wires the advert image and skip text
 * to onViewClick. unbind reverses this by clearing the fields and both click listeners, and may
 * run only once.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewSplashIvImg;

  private View viewSplashTvJump;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.splashRelDefault = Utils.findRequiredViewAsType(source, R.id.splash_rel_default, "field 'splashRelDefault'", RelativeLayout.class);
    target.splashRelAdv = Utils.findRequiredViewAsType(source, R.id.splash_rel_adv, "field 'splashRelAdv'", RelativeLayout.class);
    target.splashFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_frameLayout, "field 'splashFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.splash_iv_img, "field 'splashIvImg' and method 'onViewClick'");
    target.splashIvImg = Utils.castView(view, R.id.splash_iv_img, "field 'splashIvImg'", ImageView.class);
    // The view is also kept in a field, so unbind can remove its listener.
    viewSplashIvImg = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_tv_jump, "field 'splashTvJump' and method 'onViewClick'");
    target.splashTvJump = Utils.castView(view, R.id.splash_tv_jump, "field 'splashTvJump'", TextView.class);
    viewSplashTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.splashTvAdText = Utils.findRequiredViewAsType(source, R.id.splash_tv_adText, "field 'splashTvAdText'", TextView.class);
    target.splashIvAppName = Utils.findRequiredViewAsType(source, R.id.splash_iv_appName, "field 'splashIvAppName'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashRelDefault = null;
    target.splashRelAdv = null;
    target.splashFrameLayout = null;
    target.splashIvImg = null;
    target.splashTvJump = null;
    target.splashTvAdText = null;
    target.splashIvAppName = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewSplashIvImg.setOnClickListener(null);
    viewSplashIvImg = null;
    viewSplashTvJump.setOnClickListener(null);
    viewSplashTvJump = null;
  }
}
