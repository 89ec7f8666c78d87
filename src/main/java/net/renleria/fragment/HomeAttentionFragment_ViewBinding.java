/*
 * Binds HomeAttentionFragment's annotated fields to views in the inflated layout and routes clicks
 * on three buttons to the fragment's onClick; unbind undoes both. Each lookup uses a required-view
 * helper, so a missing id or a wrong view type fails during binding rather than later. The three
 * clickable views are kept in fields only so that unbind can remove their listeners. unbind can
 * run once: target is cleared first, and a second call throws IllegalStateException. Views the
 * fragment finds itself, such as the list and the refresh layout, are not touched here.
 */
package net.renleria.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class HomeAttentionFragment_ViewBinding implements Unbinder {
  private HomeAttentionFragment target;

  private View viewBtnCheckFeed;

  private View viewBtnWxLogin;

  private View viewLoginOtherWay;

  @UiThread
  public HomeAttentionFragment_ViewBinding(final HomeAttentionFragment target, View source) {
    this.target = target;

    View view;
    target.emptyClick = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyClick'", WoaoEmptyView.class);
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLay'", NestedScrollView.class);
    // The hot-feed button is both a bound field and a click source, so the view is looked up once,
    // cast for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_check_feed, "field 'mHotFeed' and method 'onClick'");
    target.mHotFeed = Utils.castView(view, R.id.btn_check_feed, "field 'mHotFeed'", Button.class);
    viewBtnCheckFeed = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_lay, "field 'mLoginLayout'", LinearLayout.class);
    // The WeChat login and alternative-login views have click listeners only, with no field in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onClick'");
    viewBtnWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_other_way, "method 'onClick'");
    viewLoginOtherWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, which makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.emptyClick = null;
    target.emptyLay = null;
    target.mHotFeed = null;
    target.mProgressBar1 = null;
    target.mLoginLayout = null;

    // Listeners are removed so that the buttons no longer call into the fragment after its views
    // have been released.
    viewBtnCheckFeed.setOnClickListener(null);
    viewBtnCheckFeed = null;
    viewBtnWxLogin.setOnClickListener(null);
    viewBtnWxLogin = null;
    viewLoginOtherWay.setOnClickListener(null);
    viewLoginOtherWay = null;
  }
}
