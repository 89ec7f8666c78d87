/*
 * Attaches the seven views of a SetHonroRecycleAdapter.ShowHonorViewHolder from its item view and
 * detaches them on unbind. Six of the lookups also check the view's class. diverLine only has to
 * exist, since it is typed View. unbind clears the stored holder before nulling the fields, so
 * calling it twice throws IllegalStateException.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class SetHonroRecycleAdapter$ShowHonorViewHolder_ViewBinding implements Unbinder {
  private SetHonroRecycleAdapter.ShowHonorViewHolder holder;

  @UiThread
  public SetHonroRecycleAdapter$ShowHonorViewHolder_ViewBinding(SetHonroRecycleAdapter.ShowHonorViewHolder target,
      View source) {
    this.holder = target;

    // A missing id or a view of another class stops binding with an error that names the quoted
    // field.
    target.txPrizeName = Utils.findRequiredViewAsType(source, R.id.tx_prize_name, "field 'txPrizeName'", TextView.class);
    target.txPrizeWinner = Utils.findRequiredViewAsType(source, R.id.tx_prize_winner, "field 'txPrizeWinner'", TextView.class);
    target.txPrizeIsSet = Utils.findRequiredViewAsType(source, R.id.tx_prize_isSet, "field 'txPrizeIsSet'", TextView.class);
    target.llPrizeItemEach = Utils.findRequiredViewAsType(source, R.id.ll_prize_item_each, "field 'llPrizeItemEach'", LinearLayout.class);
    target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
    target.llStageItem = Utils.findRequiredViewAsType(source, R.id.ll_stage_item, "field 'llStageItem'", LinearLayout.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHonroRecycleAdapter.ShowHonorViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first also drops this object's hold on the holder and its views.
    this.holder = null;

    holder.txPrizeName = null;
    holder.txPrizeWinner = null;
    holder.txPrizeIsSet = null;
    holder.llPrizeItemEach = null;
    holder.diverLine = null;
    holder.llStageItem = null;
    holder.handle = null;
  }
}
