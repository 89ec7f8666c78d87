/*
 * Connects ChangePhoneActivity's fields and handlers to the views of its layout in the way
 * ButterKnife binding classes do. The constructor looks up each view by id and assigns it to the
 * matching field. It routes clicks on the country row, get-SMS and next to onClick, and text
 * changes in the two inputs to onTextChanged and checkSMSInputBox. Each view and watcher it
 * attaches is kept, so unbind can detach them and null the fields; unbind may run once per
 * binding.
 */
package net.renleria.account.aty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import net.renleria.view.WALanguageTextView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private ChangePhoneActivity target;

  private View choseCountryView;

  /**
   * Held so that unbind removes this exact watcher instance and no other.
   */
  private TextWatcher phoneNumTextWatcher;

  private View phoneNumView;

  private TextWatcher smsCodeTextWatcher;

  private View smsCodeView;

  private View getSmsView;

  private View btnNextView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout is set,
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* calls throw if an id is missing or the view has another type, so a layout
    // change that drops or retypes a view fails at bind time.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chose_country, "field 'mChoseCountry' and method 'onClick'");
    target.mChoseCountry = Utils.castView(view, R.id.chose_country, "field 'mChoseCountry'", LinearLayout.class);
    choseCountryView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread post, so a fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phonenum, "field 'mEtPhonenum' and method 'onTextChanged'");
    target.mEtPhonenum = Utils.castView(view, R.id.et_phonenum, "field 'mEtPhonenum'", ClearEditText.class);
    phoneNumView = view;
    // Only onTextChanged is forwarded, with the full current text; the other two callbacks stay
    // empty.
    phoneNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_smscode, "field 'mEtSmscode' and method 'checkSMSInputBox'");
    target.mEtSmscode = Utils.castView(view, R.id.et_smscode, "field 'mEtSmscode'", ClearEditText.class);
    smsCodeView = view;
    smsCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.checkSMSInputBox(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'mGetSms' and method 'onClick'");
    target.mGetSms = Utils.castView(view, R.id.get_sms, "field 'mGetSms'", WALanguageTextView.class);
    getSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", WALanguageTextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws; target is cleared before any other cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mCountry = null;
    target.mChoseCountry = null;
    target.mEtPhonenum = null;
    target.mEtSmscode = null;
    target.mGetSms = null;
    target.mBtnNext = null;

    // Listeners are removed before the view references are dropped, so the views can no longer
    // call into the released activity.
    choseCountryView.setOnClickListener(null);
    choseCountryView = null;
    ((TextView) phoneNumView).removeTextChangedListener(phoneNumTextWatcher);
    phoneNumTextWatcher = null;
    phoneNumView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
