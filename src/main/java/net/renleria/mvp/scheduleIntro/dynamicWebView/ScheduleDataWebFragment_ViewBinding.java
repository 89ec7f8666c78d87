/*
 * Binds the fragment's two view fields to their views by id and clears them again on unbind.
 */
package net.renleria.mvp.scheduleIntro.dynamicWebView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.adcirleview.NestedWebView;

public class ScheduleDataWebFragment_ViewBinding implements Unbinder {
  private ScheduleDataWebFragment target;

  @UiThread
  public ScheduleDataWebFragment_ViewBinding(ScheduleDataWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_web_view, "field 'mWebView'", NestedWebView.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDataWebFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mWoaoEmptyView = null;
  }
}
