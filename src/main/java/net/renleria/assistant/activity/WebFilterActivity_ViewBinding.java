/*
 * Binds WebFilterActivity's WebView for ButterKnife: the constructor finds it by id and stores it
 * in mWebView, and unbind clears it once, throwing if called again.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class WebFilterActivity_ViewBinding implements Unbinder {
  private WebFilterActivity target;

  @UiThread
  public WebFilterActivity_ViewBinding(WebFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebFilterActivity_ViewBinding(WebFilterActivity target, View source) {
    this.target = target;

    // Throws if the layout has no WebView with this id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
