/*
 * Copies views, colors and strings from an inflated row into a
 * WithDrawRecordAdapter.WithDrawViewHolder, and later releases the view references. The
 * constructor runs on the UI thread: it looks up each view by id in the source view, then reads
 * colors and strings from the source's context resources. unbind must follow the constructor and
 * may run only once per instance, since a second call throws.
 */
package net.renleria.assistant.adapter;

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

public class WithDrawRecordAdapter$WithDrawViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private WithDrawRecordAdapter.WithDrawViewHolder target;

  @UiThread
  public WithDrawRecordAdapter$WithDrawViewHolder_ViewBinding(
      WithDrawRecordAdapter.WithDrawViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id throws during construction, naming the quoted field in
    // the message, instead of leaving the field null.
    target.mWithDrawDividerLine = Utils.findRequiredView(source, R.id.assistant_with_draw_statistics_head_divider_line, "field 'mWithDrawDividerLine'");
    target.mWithDrawItemMethodText = Utils.findRequiredViewAsType(source, R.id.with_draw_record_item_method_text, "field 'mWithDrawItemMethodText'", TextView.class);
    target.mWithDrawDateText = Utils.findRequiredViewAsType(source, R.id.with_draw_record_item_date_text, "field 'mWithDrawDateText'", TextView.class);
    target.mWithDrawMoneyInfoText = Utils.findRequiredViewAsType(source, R.id.with_draw_record_item_money_info_text, "field 'mWithDrawMoneyInfoText'", TextView.class);
    target.mWithDrawStatusInfoTextView = Utils.findRequiredViewAsType(source, R.id.with_draw_record_item_status_info_text, "field 'mWithDrawStatusInfoTextView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved through ContextCompat and stored on the holder as plain ints.
    target.mSmallBlackColor = ContextCompat.getColor(context, R.color.renleria_common_color_small_black);
    target.mGrayColor = ContextCompat.getColor(context, R.color.renleria_common_color_gray);
    target.mLightRedColor = ContextCompat.getColor(context, R.color.renleria_common_color_light_red);
    target.mTransByWeixinLabelStr = res.getString(R.string.renleria_common_withdraw_trans_method_weixin_label);
    target.mHasWithDrawFormatStr = res.getString(R.string.renleria_common_has_with_draw_money_info_label);
    target.mDepositStatusStr = res.getString(R.string.renleria_common_withdraw_deposit_status_str);
    target.mSettlementStatusStr = res.getString(R.string.renleria_common_withdraw_settlement_status_str);
    target.mRewardStatusStr = res.getString(R.string.renleria_common_withdraw_reward_status_str);
    target.mCommonFailedStr = res.getString(R.string.renleria_common_fail_label);
    target.mCommonWaitStr = res.getString(R.string.renleria_withdraw_detail_action_wait);
    target.mCommonCompleteStr = res.getString(R.string.renleria_withdraw_detail_action_complete);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRecordAdapter.WithDrawViewHolder target = this.target;
    // The first unbind already cleared target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the color ints and strings stay on the holder because they
    // hold no reference to the view tree.
    target.mWithDrawDividerLine = null;
    target.mWithDrawItemMethodText = null;
    target.mWithDrawDateText = null;
    target.mWithDrawMoneyInfoText = null;
    target.mWithDrawStatusInfoTextView = null;
  }
}
