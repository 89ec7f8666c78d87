/*
 * Connects DistrictActivity's three bound fields to views in its layout, and later clears them.
 * The one-argument constructor searches the window's decor view, and findRequiredViewAsType fails
 * if a view is missing or has another type. unbind may run only once: a second call finds target
 * null and throws IllegalStateException.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class DistrictActivity_ViewBinding implements Unbinder {
  private DistrictActivity target;

  @UiThread
  public DistrictActivity_ViewBinding(DistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistrictActivity_ViewBinding(DistrictActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.pcdTvAuto = Utils.findRequiredViewAsType(source, R.id.pcd_tv_auto, "field 'pcdTvAuto'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails the check above.
    this.target = null;

    target.mCommonTitleView = null;
    target.pcdTvAuto = null;
    target.mRecyclerView = null;
  }
}
