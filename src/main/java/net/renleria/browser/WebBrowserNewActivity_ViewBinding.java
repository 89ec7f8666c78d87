/*
 * Binds eight WebBrowserNewActivity fields to views under a source view. Clicks on the save and
 * share bottom items go to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the source. unbind reverses all of this
 * once: it nulls the activity's fields, detaches both listeners and drops its own references, and
 * a second call throws.
 */
package net.renleria.browser;

import android.view.View;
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

public class WebBrowserNewActivity_ViewBinding implements Unbinder {
  public WebBrowserNewActivity target;

  public View viewBottomSave;

  public View viewBottomShare;

  @UiThread
  public WebBrowserNewActivity_ViewBinding(WebBrowserNewActivity target) {
    // The decor view contains the content view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowserNewActivity_ViewBinding(final WebBrowserNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.action_lay, "field 'mActionView'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.webview_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // Save and share each keep their view in a field so that unbind can detach the listener. Both
    // route to the same onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_bottom_save, "field 'mLlBottomSave' and method 'onViewClicked'");
    target.mLlBottomSave = Utils.castView(view, R.id.ll_bottom_save, "field 'mLlBottomSave'", LinearLayout.class);
    viewBottomSave = view;
    // The debouncing listener drops a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_share, "field 'mLlBottomShare' and method 'onViewClicked'");
    target.mLlBottomShare = Utils.castView(view, R.id.ll_bottom_share, "field 'mLlBottomShare'", LinearLayout.class);
    viewBottomShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mActionView = null;
    // After this the activity's webview is null, which the null check in onDestroy covers.
    target.webview = null;
    target.toolbarTitle = null;
    target.mWoaoEmptyView = null;
    target.mLlBottom = null;
    target.mLlBottomSave = null;
    target.mLlBottomShare = null;

    // The listeners are cleared so the views no longer reference the activity through them.
    viewBottomSave.setOnClickListener(null);
    viewBottomSave = null;
    viewBottomShare.setOnClickListener(null);
    viewBottomShare = null;
  }
}
