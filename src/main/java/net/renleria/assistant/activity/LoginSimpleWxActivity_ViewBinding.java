/*
 * Binds LoginSimpleWxActivity's layout: it fills the fields policyCheckBox, mRelCheck and
 * mRelSetting, and it sends clicks on six views to onFullLoginViewClick, which switches on the
 * view id. Every lookup throws if its id is missing or its type differs, and the error names the
 * field or method from the description string. The six clicked views are kept in private fields so
 * unbind() can detach their listeners, and unbind() may run only once.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * 微信登录
 */
public class LoginSimpleWxActivity_ViewBinding implements Unbinder {
  private LoginSimpleWxActivity target;

  @UiThread
  public LoginSimpleWxActivity_ViewBinding(LoginSimpleWxActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSimpleWxActivity_ViewBinding(final LoginSimpleWxActivity target, View source) {
    this.target = target;

    View view;
    // The check box is bound only as a field and gets no listener here. The activity reads
    // isChecked() from it and toggles it from the mRelCheck click.
    target.policyCheckBox = Utils.findRequiredViewAsType(source, R.id.policy_checkBox, "field 'policyCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mRelCheck, "field 'mRelCheck' and method 'onFullLoginViewClick'");
    target.mRelCheck = Utils.castView(view, R.id.mRelCheck, "field 'mRelCheck'", RelativeLayout.class);
    viewRelCheck = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted reset
    // runs, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullLoginViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelSetting, "field 'mRelSetting' and method 'onFullLoginViewClick'");
    target.mRelSetting = Utils.castView(view, R.id.mRelSetting, "field 'mRelSetting'", RelativeLayout.class);
    viewRelSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullLoginViewClick(p0);
      }
    });
    // These four views are bound for clicks only, so the kept view is the only reference to each
    // of them.
    view = Utils.findRequiredView(source, R.id.simple_login_other_way, "method 'onFullLoginViewClick'");
    viewOtherWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullLoginViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_login_wx_login_view, "method 'onFullLoginViewClick'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullLoginViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_content, "method 'onFullLoginViewClick'");
    viewPrivacyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullLoginViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_content, "method 'onFullLoginViewClick'");
    viewServiceContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullLoginViewClick(p0);
      }
    });
  }

  /**
   * Throws if called a second time. Otherwise it nulls the three activity fields and removes each
   * of the six listeners, which capture target.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginSimpleWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.policyCheckBox = null;
    target.mRelCheck = null;
    target.mRelSetting = null;

    viewRelCheck.setOnClickListener(null);
    viewRelCheck = null;
    viewRelSetting.setOnClickListener(null);
    viewRelSetting = null;
    viewOtherWay.setOnClickListener(null);
    viewOtherWay = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewPrivacyContent.setOnClickListener(null);
    viewPrivacyContent = null;
    viewServiceContent.setOnClickListener(null);
    viewServiceContent = null;
  }

  private View viewRelCheck;

  private View viewRelSetting;

  private View viewOtherWay;

  private View viewWxLogin;

  private View viewPrivacyContent;

  private View viewServiceContent;
}
