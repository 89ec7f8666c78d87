/*
 * Binds WebBrowserActivity's view fields to views found by id under a given root, and wires a
 * debounced click on the action layout to the activity's onCLick. The one-argument constructor
 * uses the activity's decor view as that root. unbind reverses the work by nulling the fields and
 * removing the click listener; a second call throws.
 */
package net.renleria.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.ProgressWebView;
import net.renleria.view.WoaoEmptyView;

public class WebBrowserActivity_ViewBinding implements Unbinder {
  private WebBrowserActivity target;

  private View actionLayView;

  @UiThread
  public WebBrowserActivity_ViewBinding(WebBrowserActivity target) {
    // The whole window is searched, so every required id must be in the layout set by
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowserActivity_ViewBinding(final WebBrowserActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup feeds both the mActionView field and the click handler, and the view is kept so
    // unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.action_lay, "field 'mActionView' and method 'onCLick'");
    target.mActionView = Utils.castView(view, R.id.action_lay, "field 'mActionView'", LinearLayout.class);
    actionLayView = view;
    // The debouncing listener drops repeat taps that come too fast, so onCLick does not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'mActionIcon'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.webview_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserActivity target = this.target;
    // Clearing target first marks the binding as used, so a second unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mActionView = null;
    target.mActionIcon = null;
    target.webview = null;
    target.mWoaoEmptyView = null;

    actionLayView.setOnClickListener(null);
    actionLayView = null;
  }
}
