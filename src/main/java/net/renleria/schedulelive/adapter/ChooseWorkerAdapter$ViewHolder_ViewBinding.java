/*
 * Binds and unbinds the three views of a ChooseWorkerAdapter.ViewHolder by resource id, and fails
 * at once if a required view is missing from the row layout. The constructor fills the holder's
 * fields from the inflated row, and unbind clears them along with this binding's own reference, so
 * a second unbind throws.
 */
package net.renleria.schedulelive.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChooseWorkerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseWorkerAdapter.ViewHolder holder;

  @UiThread
  public ChooseWorkerAdapter$ViewHolder_ViewBinding(ChooseWorkerAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.root = Utils.findRequiredView(source, R.id.itemview, "field 'root'");
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.selected = Utils.findRequiredView(source, com.lihang.R.id.selected, "field 'selected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWorkerAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so any later unbind fails the check
    // above.
    this.holder = null;

    holder.root = null;
    holder.name = null;
    holder.selected = null;
  }
}
