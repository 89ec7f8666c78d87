/*
 * Binds the detail activity's fields by hand, without reflection. The constructor finds each view
 * by id under a root view and writes it into the activity's fields. It also resolves the two
 * colors and the two format strings from the root's context. unbind nulls the view fields and
 * forgets the target, so it can run only once per binding.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AssistantWithDrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is what marks the binding as already released.
   */
  private AssistantWithDrawDetailActivity target;

  @UiThread
  public AssistantWithDrawDetailActivity_ViewBinding(AssistantWithDrawDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantWithDrawDetailActivity_ViewBinding(AssistantWithDrawDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is only used in that failure message.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mDetailMoneyTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_action_money_text_view, "field 'mDetailMoneyTextView'", TextView.class);
    target.mDetailWxNickNameTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_weixin_nick_name_text_view, "field 'mDetailWxNickNameTextView'", TextView.class);
    target.mActionStartTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_action_start_icon_text_view, "field 'mActionStartTextView'", TextView.class);
    target.mActionWaitTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_action_wait_icon_text_view, "field 'mActionWaitTextView'", TextView.class);
    target.mActionCompleteTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_action_complete_icon_text_view, "field 'mActionCompleteTextView'", TextView.class);
    target.mErrorMessageView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_error_message_view, "field 'mErrorMessageView'", TextView.class);
    target.mWithDrawItemMoneyTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_message_item_money_text_view, "field 'mWithDrawItemMoneyTextView'", TextView.class);
    target.mWithDrawApplyTimeTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_message_item_apply_time_text_view, "field 'mWithDrawApplyTimeTextView'", TextView.class);
    target.mWithDrawTransTimeTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_message_item_trans_time_text_view, "field 'mWithDrawTransTimeTextView'", TextView.class);
    target.mWithDrawBillNoTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_detail_message_item_bill_no_text_view, "field 'mWithDrawBillNoTextView'", TextView.class);
    // These four are plain View fields, so they use the lookup without a type check.
    target.mWithdrawTransTimeTopDividerLine = Utils.findRequiredView(source, R.id.with_draw_trans_time_container_top_divider_line, "field 'mWithdrawTransTimeTopDividerLine'");
    target.mWithdrawTransTimeBottomDividerLine = Utils.findRequiredView(source, R.id.with_draw_trans_time_container_bottom_divider_line, "field 'mWithdrawTransTimeBottomDividerLine'");
    target.mWithdrawTransTimeContainerView = Utils.findRequiredView(source, R.id.with_draw_trans_time_container, "field 'mWithdrawTransTimeContainerView'");
    target.mWithdrawBillNoContainerView = Utils.findRequiredView(source, R.id.with_draw_bill_no_container, "field 'mWithdrawBillNoContainerView'");

    // Colors come through ContextCompat and strings through Resources, both from the root view's
    // context, so they follow that context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCommonGrayColor = ContextCompat.getColor(context, R.color.renleria_common_color_gray);
    target.mCommonBlackColor = ContextCompat.getColor(context, R.color.renleria_common_color_black);
    target.mWeixinNickNameFormatText = res.getString(R.string.renleria_common_withdraw_nick_name_format_text);
    target.mWithdrawMoneyFormatText = res.getString(R.string.renleria_common_withdraw_money_format_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantWithDrawDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding counts as released from this point on.
    this.target = null;

    // Only view references are nulled; the color ints and format strings stay on the activity
    // because they hold no view.
    target.mCommonTitleView = null;
    target.mDetailMoneyTextView = null;
    target.mDetailWxNickNameTextView = null;
    target.mActionStartTextView = null;
    target.mActionWaitTextView = null;
    target.mActionCompleteTextView = null;
    target.mErrorMessageView = null;
    target.mWithDrawItemMoneyTextView = null;
    target.mWithDrawApplyTimeTextView = null;
    target.mWithDrawTransTimeTextView = null;
    target.mWithDrawBillNoTextView = null;
    target.mWithdrawTransTimeTopDividerLine = null;
    target.mWithdrawTransTimeBottomDividerLine = null;
    target.mWithdrawTransTimeContainerView = null;
    target.mWithdrawBillNoContainerView = null;
  }
}
