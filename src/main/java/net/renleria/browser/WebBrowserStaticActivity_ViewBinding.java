/*
 * Wires the activity's layout into its fields. Each view is looked up by id under a root view,
 * cast to the field's type and assigned on the target. Five of the views also get click listeners
 * that forward to target.onViewClick. The constructor must run after the layout is inflated,
 * because every lookup is required. unbind reverses this once, clearing the target's fields and
 * removing the listeners.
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

import com.lihang.ShadowLayout;

import net.renleria.assistant.R;
import net.renleria.view.ProgressWebView;
import net.renleria.view.WoaoEmptyView;

public class WebBrowserStaticActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private WebBrowserStaticActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View addTeamLayView;

  private View actionLayView;

  private View toolbarTitleIconTipsView;

  private View llBottomSaveView;

  private View llBottomShareView;

  @UiThread
  public WebBrowserStaticActivity_ViewBinding(WebBrowserStaticActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found;
    // setContentView must already have been called or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowserStaticActivity_ViewBinding(final WebBrowserStaticActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing, with the quoted field description in its
    // message; the cast variant also throws when the type does not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addTeamLay, "field 'mAddTeamLay' and method 'onViewClick'");
    target.mAddTeamLay = Utils.castView(view, R.id.addTeamLay, "field 'mAddTeamLay'", LinearLayout.class);
    addTeamLayView = view;
    // The debouncing listener drops further clicks, on this or any other debounced view, until a
    // reset posted to the main thread runs, so a fast double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_lay, "field 'mShareLay' and method 'onViewClick'");
    target.mShareLay = Utils.castView(view, R.id.action_lay, "field 'mShareLay'", LinearLayout.class);
    actionLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", ProgressWebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_title_icon_tips, "field 'toolbarTitleIconTips' and method 'onViewClick'");
    target.toolbarTitleIconTips = Utils.castView(view, R.id.toolbar_title_icon_tips, "field 'toolbarTitleIconTips'", ImageView.class);
    toolbarTitleIconTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.webview_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    // Kept as a plain View, so no cast is made.
    target.mViewSpace = Utils.findRequiredView(source, R.id.mViewSpace, "field 'mViewSpace'");
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_save, "field 'mLlBottomSave' and method 'onViewClick'");
    target.mLlBottomSave = Utils.castView(view, R.id.ll_bottom_save, "field 'mLlBottomSave'", LinearLayout.class);
    llBottomSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_share, "field 'mLlBottomShare' and method 'onViewClick'");
    target.mLlBottomShare = Utils.castView(view, R.id.ll_bottom_share, "field 'mLlBottomShare'", LinearLayout.class);
    llBottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowserStaticActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mAddTeamLay = null;
    target.mShareLay = null;
    target.webview = null;
    target.toolbarTitle = null;
    target.toolbarTitleIconTips = null;
    target.mWoaoEmptyView = null;
    target.mViewSpace = null;
    target.mShadowLayout = null;
    target.mLlBottomSave = null;
    target.mLlBottomShare = null;

    // Removing the listeners drops the anonymous classes' references to the activity; each view
    // field is then cleared too.
    addTeamLayView.setOnClickListener(null);
    addTeamLayView = null;
    actionLayView.setOnClickListener(null);
    actionLayView = null;
    toolbarTitleIconTipsView.setOnClickListener(null);
    toolbarTitleIconTipsView = null;
    llBottomSaveView.setOnClickListener(null);
    llBottomSaveView = null;
    llBottomShareView.setOnClickListener(null);
    llBottomShareView = null;
  }
}
