/*
 * Binds the fragment's mWebView to the fragment_progress_web_view view found in the given root and
 * clears it again on unbind. A missing view, or a view of another type, makes the constructor
 * throw.
 */
package net.renleria.mvp.userInfo.myData;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.ProgressWebView;

public class StaticWebViewFragment_ViewBinding implements Unbinder {
  private StaticWebViewFragment target;

  @UiThread
  public StaticWebViewFragment_ViewBinding(StaticWebViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_progress_web_view, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticWebViewFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
