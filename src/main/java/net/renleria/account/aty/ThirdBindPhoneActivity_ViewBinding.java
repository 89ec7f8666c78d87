/*
 * Wires the views of the ThirdBindPhoneActivity layout to the activity's fields and sends their
 * clicks and text edits to the activity's methods, using ButterKnife's Utils lookups. The
 * constructor finds each required view by id, casts it, stores it on the target, and attaches
 * debounced click listeners or text watchers. It also copies four string resources onto the
 * target. The views that carry listeners, and the two watcher instances, are kept in this object's
 * fields so that unbind can detach exactly those later. unbind works once: it clears target, and a
 * second call throws.
 */
package net.renleria.account.aty;

import android.content.res.Resources;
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

public class ThirdBindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that null is what makes a
   * second unbind throw.
   */
  public ThirdBindPhoneActivity target;

  /**
   * Kept together with smsCodeTextWatcher because removeTextChangedListener needs the same watcher
   * instance that was added.
   */
  public View smsCodeView;

  public TextWatcher smsCodeTextWatcher;

  public View choseCountryView;

  public View getSmsView;

  public View newPwView;

  public TextWatcher newPwTextWatcher;

  public View nextButtonView;

  @UiThread
  public ThirdBindPhoneActivity_ViewBinding(ThirdBindPhoneActivity target) {
    // The activity's decor view is the search root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindPhoneActivity_ViewBinding(final ThirdBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted text only names the field in that error message.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.bind_phone_common_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chose_country, "field 'mChoseCountry' and method 'onClick'");
    target.mChoseCountry = Utils.castView(view, R.id.chose_country, "field 'mChoseCountry'", LinearLayout.class);
    // Stored so that unbind can clear this view's click listener after the target's fields are
    // nulled.
    choseCountryView = view;
    // The debouncing listener drops rapid repeat taps, so the activity's handler does not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'mEtPhonenum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.et_smscode, "field 'mEtSmscode' and method 'checkSMSInputBox'");
    target.mEtSmscode = Utils.castView(view, R.id.et_smscode, "field 'mEtSmscode'", ClearEditText.class);
    smsCodeView = view;
    // Only onTextChanged does work: it passes the current text p0 to checkSMSInputBox on each
    // edit, and the other two callbacks are empty.
    smsCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(smsCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'mGetSms' and method 'getSms'");
    target.mGetSms = Utils.castView(view, R.id.get_sms, "field 'mGetSms'", TextView.class);
    getSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pw, "field 'mNewPw' and method 'checkPwInputBox'");
    target.mNewPw = Utils.castView(view, R.id.new_pw, "field 'mNewPw'", ClearEditText.class);
    newPwView = view;
    // Same pattern as the SMS watcher: each change to the new-password field passes its text to
    // checkPwInputBox.
    newPwTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkPwInputBox(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onNextBtnClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
    target.mPasswordLay = Utils.findRequiredViewAsType(source, R.id.password_lay, "field 'mPasswordLay'", LinearLayout.class);

    // The strings come from the source view's context, so they follow that context's locale and
    // configuration.
    Resources res = source.getContext().getResources();
    target.checkPhone = res.getString(R.string.tx_input_stylephone);
    target.hint_tooMuchTimes = res.getString(R.string.hint_too_much_sms_code_4_today);
    target.smsCodeErr = res.getString(R.string.hint_smscode_err);
    target.resetPsdSucc = res.getString(R.string.hint_reset_psd_succ);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdBindPhoneActivity target = this.target;
    // Reads target before clearing it, so a second call finds null and throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mCountry = null;
    target.mChoseCountry = null;
    target.mEtPhonenum = null;
    target.mEtSmscode = null;
    target.mGetSms = null;
    target.mNewPw = null;
    target.mBtnNext = null;
    target.mPasswordLay = null;

    // Listeners are detached before the stored views are dropped; otherwise the views would keep
    // calling into the activity through the listeners.
    choseCountryView.setOnClickListener(null);
    choseCountryView = null;
    ((TextView) smsCodeView).removeTextChangedListener(smsCodeTextWatcher);
    smsCodeTextWatcher = null;
    smsCodeView = null;
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    ((TextView) newPwView).removeTextChangedListener(newPwTextWatcher);
    newPwTextWatcher = null;
    newPwView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
