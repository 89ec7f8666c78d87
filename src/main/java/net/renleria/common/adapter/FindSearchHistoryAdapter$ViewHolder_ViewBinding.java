/*
 * Connects a FindSearchHistoryAdapter.ViewHolder to the views of one row. The constructor looks up
 * each child by id and stores it in the holder's public fields, and unbind sets those fields back
 * to null. unbind may run only once for each binding: the first call clears target, so a second
 * call throws IllegalStateException.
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

public class FindSearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindSearchHistoryAdapter.ViewHolder target;

  @UiThread
  public FindSearchHistoryAdapter$ViewHolder_ViewBinding(FindSearchHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredView fails when source has no view with this id, so the row layout must
    // contain all three ids.
    target.emptyPlace = Utils.findRequiredView(source, R.id.empty_place, "field 'emptyPlace'");
    target.searchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'searchName'", TextView.class);
    target.searchDelete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'searchDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSearchHistoryAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyPlace = null;
    target.searchName = null;
    target.searchDelete = null;
  }
}
