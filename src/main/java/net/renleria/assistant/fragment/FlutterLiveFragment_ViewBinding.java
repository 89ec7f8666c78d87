/*
 * Binds and unbinds the frame layout field of FlutterLiveFragment. The constructor finds the view
 * with id mFrameLayout under the given root and stores it in the fragment; unbind clears that
 * field and drops the link to the fragment.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class FlutterLiveFragment_ViewBinding implements Unbinder {
  private FlutterLiveFragment target;

  @UiThread
  public FlutterLiveFragment_ViewBinding(FlutterLiveFragment target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlutterLiveFragment target = this.target;
    // Because target is set to null below, a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
  }
}
