/*
 * Binds RegisterActivity's view fields and handlers to views looked up under a root view. Eight
 * fields on the target are filled, and the password field gets a text watcher that forwards each
 * change to onTextChanged. Clicks on five views all go to the single onViewClicked method, which
 * receives the clicked view so it can tell them apart. The views that received listeners are kept
 * here so that unbind can detach the listeners later. unbind clears everything once, and a second
 * call throws.
 */
package net.renleria.assistant.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already cleared.
   */
  private RegisterActivity target;

  /**
   * Kept with its watcher so unbind can remove the same watcher instance it added.
   */
  private View pwdEditView;

  private TextWatcher pwdTextWatcher;

  /**
   * This and the following view fields are held only so unbind can clear their click listeners.
   */
  private View bindWeChatView;

  private View registerView;

  private View checkRelView;

  private View privacyContentView;

  private View serviceContentView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.registerTvPhone = Utils.findRequiredViewAsType(source, R.id.register_tv_phone, "field 'registerTvPhone'", TextView.class);
    // Looked up and cast in two steps because the plain view is also needed for the listener. If
    // the id is absent, the quoted description names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.register_et_pwd, "field 'registerEtPwd' and method 'onTextChanged'");
    target.registerEtPwd = Utils.castView(view, R.id.register_et_pwd, "field 'registerEtPwd'", ClearEditText.class);
    pwdEditView = view;
    pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_tv_bindWeChat, "field 'registerTvBindWeChat' and method 'onViewClicked'");
    target.registerTvBindWeChat = Utils.castView(view, R.id.register_tv_bindWeChat, "field 'registerTvBindWeChat'", TextView.class);
    bindWeChatView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks before calling doClick, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_register, "field 'registerTvRegister' and method 'onViewClicked'");
    target.registerTvRegister = Utils.castView(view, R.id.register_tv_register, "field 'registerTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.policyLlConfirm = Utils.findRequiredViewAsType(source, R.id.policy_ll_confirm, "field 'policyLlConfirm'", LinearLayout.class);
    target.policyCheckBox = Utils.findRequiredViewAsType(source, R.id.policy_checkBox, "field 'policyCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mRelCheck, "field 'mRelCheck' and method 'onViewClicked'");
    target.mRelCheck = Utils.castView(view, R.id.mRelCheck, "field 'mRelCheck'", RelativeLayout.class);
    checkRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here; no target field is assigned for this view or the service
    // view below.
    view = Utils.findRequiredView(source, R.id.privacy_content, "method 'onViewClicked'");
    privacyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_content, "method 'onViewClicked'");
    serviceContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are nulled first. Then each listener is detached from its held view so those
    // views stop referencing the target.
    target.commonTitleView = null;
    target.registerTvPhone = null;
    target.registerEtPwd = null;
    target.registerTvBindWeChat = null;
    target.registerTvRegister = null;
    target.policyLlConfirm = null;
    target.policyCheckBox = null;
    target.mRelCheck = null;

    ((TextView) pwdEditView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdEditView = null;
    bindWeChatView.setOnClickListener(null);
    bindWeChatView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    checkRelView.setOnClickListener(null);
    checkRelView = null;
    privacyContentView.setOnClickListener(null);
    privacyContentView = null;
    serviceContentView.setOnClickListener(null);
    serviceContentView = null;
  }
}
