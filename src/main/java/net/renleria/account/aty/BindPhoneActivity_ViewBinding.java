/*
 * Connects BindPhoneActivity to its layout: fourteen fields are filled from the window, four views
 * send clicks to one shared handler, and three input boxes forward each text change to their own
 * handler. The binding keeps its own references to the seven views that got listeners and to the
 * three watchers, because unbind first clears the activity's fields and then needs those
 * references to detach the listeners.
 */
package net.renleria.account.aty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.ClearEditText;

/**
 * Binds BindPhoneActivity's fields to the views found by id under the activity's window; clicks go
 * to onViewClicked; text changes go to checkPwInputBox, checkSMSInputBox, and onTextChanged. A
 * missing id or a view of another type throws; unbind may run only once.
 */
public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Each plain View field here is the exact view given a listener, kept so unbind can remove that
   * listener after the activity's own field is already null.
   */
  private View viewBindTvGetPhoneType;

  private View viewBtnNext;

  private View viewChoseCountry;

  private View viewEtPhonenum;

  /**
   * The watcher instance itself must be kept: removeTextChangedListener matches the object that
   * was added, so a new watcher could not detach this one.
   */
  private TextWatcher viewEtPhonenumTextWatcher;

  private View viewEtSmscode;

  private TextWatcher viewEtSmscodeTextWatcher;

  private View viewGetSms;

  private View viewNewPw;

  private TextWatcher viewNewPwTextWatcher;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.bindLlSms = Utils.findRequiredViewAsType(source, R.id.bind_ll_sms, "field 'bindLlSms'", LinearLayout.class);
    // Looked up without a type check, so any view class under this id is accepted.
    target.bindPhonePwdDividerLine = Utils.findRequiredView(source, R.id.bind_phone_pwd_divider_line, "field 'bindPhonePwdDividerLine'");
    // The view is fetched untyped first so the same object can take the click listener, then cast
    // for the field; the description names both field and method in the failure message.
    view = Utils.findRequiredView(source, R.id.bind_tv_getPhoneType, "field 'bindTvGetPhoneType' and method 'onViewClicked'");
    target.bindTvGetPhoneType = Utils.castView(view, R.id.bind_tv_getPhoneType, "field 'bindTvGetPhoneType'", TextView.class);
    viewBindTvGetPhoneType = view;
    // ButterKnife's debouncing listener drops a click that comes before its posted re-enable has
    // run, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this one handler with the clicked view, which is how it
        // can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_country, "field 'mChoseCountry' and method 'onViewClicked'");
    target.mChoseCountry = Utils.castView(view, R.id.chose_country, "field 'mChoseCountry'", LinearLayout.class);
    viewChoseCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_phonenum, "field 'mEtPhonenum' and method 'onTextChanged'");
    target.mEtPhonenum = Utils.castView(view, R.id.et_phonenum, "field 'mEtPhonenum'", ClearEditText.class);
    viewEtPhonenum = view;
    // Only onTextChanged does work; the other two callbacks are empty, and just the new text is
    // passed on, without the start or length counts.
    viewEtPhonenumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPhonenumTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_smscode, "field 'mEtSmscode' and method 'checkSMSInputBox'");
    target.mEtSmscode = Utils.castView(view, R.id.et_smscode, "field 'mEtSmscode'", ClearEditText.class);
    viewEtSmscode = view;
    viewEtSmscodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on every edit of the SMS code box, including text set from code, with the whole
        // current content.
        target.checkSMSInputBox(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtSmscodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'mGetSms' and method 'onViewClicked'");
    target.mGetSms = Utils.castView(view, R.id.get_sms, "field 'mGetSms'", TextView.class);
    viewGetSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pw, "field 'mNewPw' and method 'checkPwInputBox'");
    target.mNewPw = Utils.castView(view, R.id.new_pw, "field 'mNewPw'", ClearEditText.class);
    viewNewPw = view;
    viewNewPwTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The new password box reports to its own check method; the phone number box uses
        // onTextChanged instead.
        target.checkPwInputBox(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewNewPwTextWatcher);
    target.mPasswordLay = Utils.findRequiredViewAsType(source, R.id.password_lay, "field 'mPasswordLay'", LinearLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'mTvPhoneNum'", TextView.class);
    // A plain View like the divider line; no cast is made.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second call throw here instead of failing later on
    // the already nulled view references.
    this.target = null;

    target.bindLlSms = null;
    target.bindPhonePwdDividerLine = null;
    target.bindTvGetPhoneType = null;
    target.commonTitleView = null;
    target.mBtnNext = null;
    target.mChoseCountry = null;
    target.mCountry = null;
    target.mEtPhonenum = null;
    target.mEtSmscode = null;
    target.mGetSms = null;
    target.mNewPw = null;
    target.mPasswordLay = null;
    target.mTvPhoneNum = null;
    target.mViewBg = null;

    // Listeners are removed only after the activity's fields are cleared, using the binding's own
    // references, since the activity's fields can no longer reach these views.
    viewBindTvGetPhoneType.setOnClickListener(null);
    viewBindTvGetPhoneType = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewChoseCountry.setOnClickListener(null);
    viewChoseCountry = null;
    ((TextView) viewEtPhonenum).removeTextChangedListener(viewEtPhonenumTextWatcher);
    // The watcher reference is dropped only after it was used to remove itself from the box.
    viewEtPhonenumTextWatcher = null;
    viewEtPhonenum = null;
    ((TextView) viewEtSmscode).removeTextChangedListener(viewEtSmscodeTextWatcher);
    viewEtSmscodeTextWatcher = null;
    viewEtSmscode = null;
    viewGetSms.setOnClickListener(null);
    viewGetSms = null;
    ((TextView) viewNewPw).removeTextChangedListener(viewNewPwTextWatcher);
    viewNewPwTextWatcher = null;
    viewNewPw = null;
  }
}
