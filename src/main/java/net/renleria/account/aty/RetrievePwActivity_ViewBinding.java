/*
 * Connects RetrievePwActivity's views to its fields and handlers, and later detaches them. The
 * constructor looks up each required view by id and casts it into the matching activity field. It
 * keeps the views that receive listeners so that unbind can remove exactly those listeners. Clicks
 * on the country row, the send button and the next button all go to the single onClick, which
 * tells them apart by view id. Text changes in the code and password fields go to checkSMSInputBox
 * and checkPw.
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

public class RetrievePwActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private RetrievePwActivity target;

  /**
   * The views and watchers below are kept only so that unbind can detach the listeners added here.
   */
  private View choseCountryView;

  private View smsCodeView;

  private TextWatcher smsCodeWatcher;

  private View getSmsView;

  private View newPwView;

  private TextWatcher newPwWatcher;

  private View btnNextView;

  @UiThread
  public RetrievePwActivity_ViewBinding(RetrievePwActivity target) {
    // Binds against the activity's decor view so that every id in its layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePwActivity_ViewBinding(final RetrievePwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, when the id is
    // absent or has another type.
    target.mRetrieveCommonTitleView = Utils.findRequiredViewAsType(source, R.id.retrieve_pw_common_title_view, "field 'mRetrieveCommonTitleView'", CommonTitleView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", WALanguageTextView.class);
    view = Utils.findRequiredView(source, R.id.chose_country, "field 'mChoseCountry' and method 'onClick'");
    target.mChoseCountry = Utils.castView(view, R.id.chose_country, "field 'mChoseCountry'", LinearLayout.class);
    choseCountryView = view;
    // The debouncing listener drops repeat clicks delivered in quick succession, before onClick
    // applies its own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field gets no listener here; the activity attaches its own phoneWatcher in
    // initData.
    target.mEtPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'mEtPhonenum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_smscode, "field 'mEtSmscode' and method 'checkSMSInputBox'");
    target.mEtSmscode = Utils.castView(view, R.id.et_smscode, "field 'mEtSmscode'", ClearEditText.class);
    smsCodeView = view;
    // Only onTextChanged forwards, passing the field's full current text.
    smsCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkSMSInputBox(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(smsCodeWatcher);
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'mGetSms' and method 'onClick'");
    target.mGetSms = Utils.castView(view, R.id.get_sms, "field 'mGetSms'", WALanguageTextView.class);
    getSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pw, "field 'mNewPw' and method 'checkPw'");
    target.mNewPw = Utils.castView(view, R.id.new_pw, "field 'mNewPw'", ClearEditText.class);
    newPwView = view;
    newPwWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkPw(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", WALanguageTextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePwActivity target = this.target;
    // A second call throws instead of reaching the view references that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.mRetrieveCommonTitleView = null;
    target.mCountry = null;
    target.mChoseCountry = null;
    target.mEtPhonenum = null;
    target.mEtSmscode = null;
    target.mGetSms = null;
    target.mNewPw = null;
    target.mBtnNext = null;

    // Each listener is removed while its view is still held, and only then is the reference
    // dropped.
    choseCountryView.setOnClickListener(null);
    choseCountryView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeWatcher);
    smsCodeWatcher = null;
    smsCodeView = null;
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    ((TextView) newPwView).removeTextChangedListener(newPwWatcher);
    newPwWatcher = null;
    newPwView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
