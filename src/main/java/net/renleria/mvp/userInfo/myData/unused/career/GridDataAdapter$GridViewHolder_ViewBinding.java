/*
 * Looks up the value and name TextViews of a grid item holder by id, and fails through
 * findRequiredViewAsType if either is missing. unbind clears both fields; target is nulled first,
 * so a second unbind throws IllegalStateException.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GridDataAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private GridDataAdapter.GridViewHolder target;

  @UiThread
  public GridDataAdapter$GridViewHolder_ViewBinding(GridDataAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.mValue = Utils.findRequiredViewAsType(source, R.id.item_grid_data_value, "field 'mValue'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_grid_data_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridDataAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValue = null;
    target.mName = null;
  }
}
