/*
 * Connects an IncomeDetailAdapter.IncomeViewHolder to its item layout. The constructor looks up
 * six views by resource id in the source view and stores them in the holder's fields.
 * ButterKnife's required lookups fail at once when an id is missing, and the quoted text names the
 * field in that error. unbind nulls those fields and drops the holder reference. A second call to
 * unbind throws IllegalStateException.
 */
package net.renleria.assistant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class IncomeDetailAdapter$IncomeViewHolder_ViewBinding implements Unbinder {
  private IncomeDetailAdapter.IncomeViewHolder target;

  @UiThread
  public IncomeDetailAdapter$IncomeViewHolder_ViewBinding(IncomeDetailAdapter.IncomeViewHolder target,
      View source) {
    // Keeping the target lets unbind find and clear the same holder later.
    this.target = target;

    target.mTopLineView = Utils.findRequiredView(source, R.id.income_item_top_divider_line, "field 'mTopLineView'");
    target.mBottomLineView = Utils.findRequiredView(source, R.id.income_item_bottom_divider_line, "field 'mBottomLineView'");
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.income_item_name_text_view, "field 'mNameTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.income_item_time_text_view, "field 'mTimeTextView'", TextView.class);
    target.mMoneyInfoTextView = Utils.findRequiredViewAsType(source, R.id.income_item_money_text_view, "field 'mMoneyInfoTextView'", TextView.class);
    target.mStatusInfoTextView = Utils.findRequiredViewAsType(source, R.id.income_item_status_text_view, "field 'mStatusInfoTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailAdapter.IncomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail at the null check above.
    this.target = null;

    target.mTopLineView = null;
    target.mBottomLineView = null;
    target.mNameTextView = null;
    target.mTimeTextView = null;
    target.mMoneyInfoTextView = null;
    target.mStatusInfoTextView = null;
  }
}
