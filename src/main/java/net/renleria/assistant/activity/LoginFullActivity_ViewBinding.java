/*
 * Looks up the views of LoginFullActivity's layout and stores twelve of them in the activity's
 * fields. It sends clicks on thirteen views to the activity's single onClick(View) handler. Each
 * lookup throws if its id is missing or its view has the wrong type, and the error names the field
 * or method from the description string. The private view fields keep every view that got a
 * listener, including those with no activity field, so that unbind() can detach them all. unbind()
 * may run only once, and a second call throws.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * 全部登录方式
 */
public class LoginFullActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null here is how unbind() detects a repeated
   * call.
   */
  private LoginFullActivity target;

  /**
   * Uses the window's decor view as the lookup root. The activity's content view must already be
   * set when this runs, or the required lookups fail.
   */
  @UiThread
  public LoginFullActivity_ViewBinding(LoginFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginFullActivity_ViewBinding(final LoginFullActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while the field is cast, while the
    // view is kept for unbind(), and while the listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.mRelSetting, "field 'mRelSetting' and method 'onClick'");
    target.mRelSetting = Utils.castView(view, R.id.mRelSetting, "field 'mRelSetting'", RelativeLayout.class);
    viewRelSetting = view;
    // DebouncingOnClickListener drops any click on a debounced view until a reset it posts to the
    // view has run, so two taps in the same frame reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view bound only as a field gets no listener and is not kept in a view field, so unbind()
    // only nulls the activity field.
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_login_Phone, "field 'mEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCurrentPhone, "field 'mTvGetCurrentPhone' and method 'onClick'");
    target.mTvGetCurrentPhone = Utils.castView(view, R.id.tv_getCurrentPhone, "field 'mTvGetCurrentPhone'", TextView.class);
    viewGetCurrentPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLogin' and method 'onClick'");
    target.mLogin = Utils.castView(view, R.id.btn_login, "field 'mLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditPsd = Utils.findRequiredViewAsType(source, R.id.et_login_psd, "field 'mEditPsd'", EditText.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.policyCheckBox = Utils.findRequiredViewAsType(source, R.id.policy_checkBox, "field 'policyCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rel_psd_visible, "field 'relPsdVisible' and method 'onClick'");
    target.relPsdVisible = Utils.castView(view, R.id.rel_psd_visible, "field 'relPsdVisible'", RelativeLayout.class);
    viewPsdVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPsdVisible = Utils.findRequiredViewAsType(source, R.id.iv_psd_visible, "field 'ivPsdVisible'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_phone_visible, "field 'relPhoneVisible' and method 'onClick'");
    target.relPhoneVisible = Utils.castView(view, R.id.rel_phone_visible, "field 'relPhoneVisible'", RelativeLayout.class);
    viewPhoneVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.mTvAreaCode, "field 'mTvAreaCode'", TextView.class);
    // From here on the views are bound for clicks only. The activity has no field for them, so the
    // description names just the method, and the kept view is the only reference left for
    // detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "method 'onClick'");
    viewForgetPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_country, "method 'onClick'");
    viewChoseCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_content, "method 'onClick'");
    viewPrivacyContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_content, "method 'onClick'");
    viewServiceContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelWX, "method 'onClick'");
    viewRelWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelQQ, "method 'onClick'");
    viewRelQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelBack, "method 'onClick'");
    viewRelBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelCheck, "method 'onClick'");
    viewRelCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target, throws if it is already null, then clears it. It nulls the activity's twelve
   * fields and detaches and drops each of the thirteen clicked views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelSetting = null;
    target.mCountry = null;
    target.mEditPhone = null;
    target.mTvGetCurrentPhone = null;
    target.mLogin = null;
    target.mEditPsd = null;
    target.mViewBg = null;
    target.policyCheckBox = null;
    target.relPsdVisible = null;
    target.ivPsdVisible = null;
    target.relPhoneVisible = null;
    target.mTvAreaCode = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    viewRelSetting.setOnClickListener(null);
    viewRelSetting = null;
    viewGetCurrentPhone.setOnClickListener(null);
    viewGetCurrentPhone = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPsdVisible.setOnClickListener(null);
    viewPsdVisible = null;
    viewPhoneVisible.setOnClickListener(null);
    viewPhoneVisible = null;
    viewForgetPsd.setOnClickListener(null);
    viewForgetPsd = null;
    viewChoseCountry.setOnClickListener(null);
    viewChoseCountry = null;
    viewPrivacyContent.setOnClickListener(null);
    viewPrivacyContent = null;
    viewServiceContent.setOnClickListener(null);
    viewServiceContent = null;
    viewRelWX.setOnClickListener(null);
    viewRelWX = null;
    viewRelQQ.setOnClickListener(null);
    viewRelQQ = null;
    viewRelBack.setOnClickListener(null);
    viewRelBack = null;
    viewRelCheck.setOnClickListener(null);
    viewRelCheck = null;
  }

  /**
   * One field per view that got a click listener. Each is set in the constructor and cleared in
   * unbind().
   */
  private View viewRelSetting;

  private View viewGetCurrentPhone;

  private View viewLogin;

  private View viewPsdVisible;

  private View viewPhoneVisible;

  private View viewForgetPsd;

  private View viewChoseCountry;

  private View viewPrivacyContent;

  private View viewServiceContent;

  private View viewRelWX;

  private View viewRelQQ;

  private View viewRelBack;

  private View viewRelCheck;
}
