/*
 * Copies the two views of an apply-list row into a LeagueCreateApplyAdapter.ViewHolder and clears
 * them later. The constructor finds each view by id under the given source view. ButterKnife's
 * lookup throws if a view is missing or has another type. A binding may be unbound only once.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueCreateApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeagueCreateApplyAdapter.ViewHolder viewHolder;

  @UiThread
  public LeagueCreateApplyAdapter$ViewHolder_ViewBinding(LeagueCreateApplyAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.item = Utils.findRequiredViewAsType(source, R.id.ll_league_create_apply_item_each, "field 'item'", LinearLayout.class);
    viewHolder.text = Utils.findRequiredViewAsType(source, R.id.tx_league_create_apply_content, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueCreateApplyAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the stored holder first is what makes a second unbind fail the check above.
    this.viewHolder = null;

    viewHolder.item = null;
    viewHolder.text = null;
  }
}
