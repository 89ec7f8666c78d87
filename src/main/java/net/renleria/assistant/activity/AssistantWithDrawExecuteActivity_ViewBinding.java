/*
 * Binds the withdraw-execute screen's views, colors and strings onto an
 * AssistantWithDrawExecuteActivity's fields, and wires the withdraw button to the activity's
 * onWithdrawExecuteBtnClick handler. The constructor looks up each view by id under the given
 * source view, so it can only succeed once the activity's layout is in place. unbind later clears
 * the view fields, the target and the button's listener. The color and string fields stay assigned
 * after unbind.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.NullMenuClearEditText;

public class AssistantWithDrawExecuteActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private AssistantWithDrawExecuteActivity target;

  /**
   * Held apart from the target so unbind can still remove the click listener after the target
   * reference has been dropped.
   */
  private View withdrawBtnView;

  @UiThread
  public AssistantWithDrawExecuteActivity_ViewBinding(AssistantWithDrawExecuteActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantWithDrawExecuteActivity_ViewBinding(final AssistantWithDrawExecuteActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or the view has another
    // type, using the quoted text to name the field in the message.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.with_draw_execute_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mWithDrawAccountContainer = Utils.findRequiredView(source, R.id.with_draw_execute_account_container, "field 'mWithDrawAccountContainer'");
    target.mWithDrawAccountTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_weixin_account_text_view, "field 'mWithDrawAccountTextView'", TextView.class);
    target.mExecuteEditText = Utils.findRequiredViewAsType(source, R.id.with_draw_execute_money_edit_text_view, "field 'mExecuteEditText'", NullMenuClearEditText.class);
    target.mBalanceHintTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_execute_message_balance_text_view, "field 'mBalanceHintTextView'", TextView.class);
    target.mExecuteAgreementCheckBox = Utils.findRequiredViewAsType(source, R.id.with_draw_execute_agreement_checkbox, "field 'mExecuteAgreementCheckBox'", CheckBox.class);
    target.mWithDrawAgreementTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_execute_agreement_text_view, "field 'mWithDrawAgreementTextView'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both uses.
    view = Utils.findRequiredView(source, R.id.with_draw_execute_btn_view, "field 'mWithDrawExecuteBtn' and method 'onWithdrawExecuteBtnClick'");
    target.mWithDrawExecuteBtn = Utils.castView(view, R.id.with_draw_execute_btn_view, "field 'mWithDrawExecuteBtn'", TextView.class);
    withdrawBtnView = view;
    // The debouncing listener suppresses repeat clicks that arrive before the first one has been
    // handled, so a quick double tap runs the withdraw handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawExecuteBtnClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are resolved once here as plain ints and strings; unbind does not clear
    // them.
    target.mCommonBlackColor = ContextCompat.getColor(context, R.color.renleria_common_color_black);
    target.mCommonOrangeColor = ContextCompat.getColor(context, R.color.renleria_common_color_orange);
    target.mCommonGrayColor = ContextCompat.getColor(context, R.color.renleria_common_color_gray);
    target.mNotSameAccountHintMessage = res.getString(R.string.renleria_withdraw_not_same_account_hint_message);
    target.mWithDrawAvailableHintMessage = res.getString(R.string.renleria_withdraw_available_all_hint_message);
    target.mWithDrawLackMoneyHintMessage = res.getString(R.string.renleria_withdraw_available_lack_money_message);
    target.mWithDrawMoneyTooSmallHintMessage = res.getString(R.string.renleria_withdraw_available_too_small_hint_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantWithDrawExecuteActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mWithDrawAccountContainer = null;
    target.mWithDrawAccountTextView = null;
    target.mExecuteEditText = null;
    target.mBalanceHintTextView = null;
    target.mExecuteAgreementCheckBox = null;
    target.mWithDrawAgreementTextView = null;
    target.mWithDrawExecuteBtn = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
  }
}
