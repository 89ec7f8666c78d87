/*
 * Binds the four view fields of a DataClaimAdapter.ViewHolder to an inflated claim message row and
 * releases them on unbind, following ButterKnife's Unbinder contract.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class DataClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind be caught.
   */
  private DataClaimAdapter.ViewHolder target;

  @UiThread
  public DataClaimAdapter$ViewHolder_ViewBinding(DataClaimAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups throw when an id is absent from source or belongs to a view of another class. The
    // quoted name is used in that error message.
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.ll_data_claim, "field 'itemIv'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.ll_data_claim_item_each, "field 'item'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tx_data_claim_content, "field 'text'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.iv_data_claim_confirm, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataClaimAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.item = null;
    target.text = null;
    target.btn = null;
  }
}
