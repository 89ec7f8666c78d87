/*
 * Connects AssistantWithDrawActivity's views and click handlers to its layout. The title,
 * money-info and monthly-amount views are looked up as optional, so they may be null if the layout
 * lacks them. The withdraw and withdraw-record buttons are required and get debouncing click
 * listeners. unbind reverses all of this, and calling it a second time throws.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public final class AssistantWithDrawActivity_ViewBinding implements Unbinder {
  private AssistantWithDrawActivity target;

  private View withDrawActionBtn;

  private View withDrawRecordActionBtn;

  @UiThread
  public AssistantWithDrawActivity_ViewBinding(AssistantWithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantWithDrawActivity_ViewBinding(final AssistantWithDrawActivity target,
      View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType leaves the field null, rather than failing, when the id is absent
    // from the layout.
    target.mCommonTitleView = Utils.findOptionalViewAsType(source, R.id.with_draw_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mMoneyInfoTextView = Utils.findOptionalViewAsType(source, R.id.with_draw_money_info_text_view, "field 'mMoneyInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.with_draw_action_btn, "method 'onWithDrawActionBtnClick'");
    // The same view is stored both on the activity and locally, so unbind can clear the activity
    // field and also detach the listener.
    target.mWithdrawActionBtnView = view;
    withDrawActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithDrawActionBtnClick();
      }
    });
    target.mlastMonthMoney = Utils.findOptionalViewAsType(source, R.id.last_month_money_text, "field 'mlastMonthMoney'", TextView.class);
    target.mCurrentMonthMoney = Utils.findOptionalViewAsType(source, R.id.current_month_money_text, "field 'mCurrentMonthMoney'", TextView.class);
    // This button is used only for its click; the activity does not receive a reference to it.
    view = Utils.findRequiredView(source, R.id.with_draw_record_action_btn, "method 'onWithDrawRecordActionBtnClick'");
    withDrawRecordActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithDrawRecordActionBtnClick();
      }
    });
  }

  /**
   * Nulls target before clearing anything, so a repeated call fails at the check above and does
   * not touch views that are already cleared.
   */
  @Override
  public void unbind() {
    AssistantWithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mMoneyInfoTextView = null;
    target.mWithdrawActionBtnView = null;
    target.mlastMonthMoney = null;
    target.mCurrentMonthMoney = null;

    withDrawActionBtn.setOnClickListener(null);
    withDrawActionBtn = null;
    withDrawRecordActionBtn.setOnClickListener(null);
    withDrawRecordActionBtn = null;
  }
}
