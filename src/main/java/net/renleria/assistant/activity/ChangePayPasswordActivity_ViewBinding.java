/*
 * Binds the activity's views, string resources, text watcher and click handler, and later undoes
 * that binding. The two-argument constructor looks up each id under source, fails with an error
 * naming the field if a required view is missing, and stores the view in the target's public
 * fields. It keeps the EditText, its TextWatcher and the container view, so unbind can detach
 * exactly what was attached. unbind nulls the view fields and listeners; a second call throws.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  private ChangePayPasswordActivity target;

  private View passwordEditTextView;

  /**
   * Kept so removeTextChangedListener can remove the same instance that was added.
   */
  private TextWatcher passwordTextWatcher;

  private View passwordContainerView;

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // view are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(final ChangePayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.change_pay_password_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mPasswordLabelView = Utils.findRequiredViewAsType(source, R.id.change_pay_password_label_view, "field 'mPasswordLabelView'", TextView.class);
    target.mFirstCharBackgroundView = Utils.findRequiredView(source, R.id.change_password_input_first_char, "field 'mFirstCharBackgroundView'");
    target.mFirstCharIconView = Utils.findRequiredView(source, R.id.change_password_input_first_char_icon, "field 'mFirstCharIconView'");
    target.mSecondCharBackgroundView = Utils.findRequiredView(source, R.id.change_password_input_second_char, "field 'mSecondCharBackgroundView'");
    target.mSecondCharIconView = Utils.findRequiredView(source, R.id.change_password_input_second_char_icon, "field 'mSecondCharIconView'");
    target.mThirdCharBackgroundView = Utils.findRequiredView(source, R.id.change_password_input_third_char, "field 'mThirdCharBackgroundView'");
    target.mThirdCharIconView = Utils.findRequiredView(source, R.id.change_password_input_third_char_icon, "field 'mThirdCharIconView'");
    target.mForthCharBackgroundView = Utils.findRequiredView(source, R.id.change_password_input_forth_char, "field 'mForthCharBackgroundView'");
    target.mForthCharIconView = Utils.findRequiredView(source, R.id.change_password_input_forth_char_icon, "field 'mForthCharIconView'");
    target.mFifthCharBackgroundView = Utils.findRequiredView(source, R.id.change_password_input_fifth_char, "field 'mFifthCharBackgroundView'");
    target.mFifthCharIconView = Utils.findRequiredView(source, R.id.change_password_input_fifth_char_icon, "field 'mFifthCharIconView'");
    target.mSixthCharBackgroundView = Utils.findRequiredView(source, R.id.change_password_input_sixth_char, "field 'mSixthCharBackgroundView'");
    target.mSixthCharIconView = Utils.findRequiredView(source, R.id.change_password_input_sixth_char_icon, "field 'mSixthCharIconView'");
    // This view backs both a field and a method binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.change_pay_password_invisible_editext, "field 'mPasswordInvisibleEditText' and method 'onPasswordEditTextChanged'");
    target.mPasswordInvisibleEditText = Utils.castView(view, R.id.change_pay_password_invisible_editext, "field 'mPasswordInvisibleEditText'", EditText.class);
    passwordEditTextView = view;
    // Only onTextChanged forwards to the activity, so the handler runs once per edit and reads the
    // updated text.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // The container is bound only for its click; it is not stored on the target, only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.change_pay_password_container, "method 'onPayPasswordContainerClick'");
    passwordContainerView = view;
    // ButterKnife's DebouncingOnClickListener merges taps that come in quick succession, so one
    // burst of taps calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayPasswordContainerClick();
      }
    });

    // The three label strings are read once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mOriginPasswordLabelStr = res.getString(R.string.renleria_common_origin_pay_password_label);
    target.mNewPasswordLabelStr = res.getString(R.string.renleria_common_new_pay_password_label);
    target.mConfirmNewPasswordLabelStr = res.getString(R.string.renleria_common_confirm_new_pay_password_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPasswordActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail at once instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mPasswordLabelView = null;
    target.mFirstCharBackgroundView = null;
    target.mFirstCharIconView = null;
    target.mSecondCharBackgroundView = null;
    target.mSecondCharIconView = null;
    target.mThirdCharBackgroundView = null;
    target.mThirdCharIconView = null;
    target.mForthCharBackgroundView = null;
    target.mForthCharIconView = null;
    target.mFifthCharBackgroundView = null;
    target.mFifthCharIconView = null;
    target.mSixthCharBackgroundView = null;
    target.mSixthCharIconView = null;
    target.mPasswordInvisibleEditText = null;

    ((TextView) passwordEditTextView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordEditTextView = null;
    passwordContainerView.setOnClickListener(null);
    passwordContainerView = null;
  }
}
