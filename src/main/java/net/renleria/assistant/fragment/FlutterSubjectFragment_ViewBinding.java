/*
 * Binds and unbinds the mSubjectFrameLayout field of FlutterSubjectFragment. The constructor finds
 * the view by id under the given root and assigns it. unbind clears that field and drops the
 * fragment link, so each binding instance can be unbound only once before it throws.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class FlutterSubjectFragment_ViewBinding implements Unbinder {
  private FlutterSubjectFragment target;

  @UiThread
  public FlutterSubjectFragment_ViewBinding(FlutterSubjectFragment target, View source) {
    this.target = target;

    target.mSubjectFrameLayout = Utils.findRequiredViewAsType(source, R.id.mSubjectFrameLayout, "field 'mSubjectFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlutterSubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubjectFrameLayout = null;
  }
}
