/*
 * Binds the time_value TextView inside a NomarlViewHolder's item view to the holder's timeValue
 * field, and clears that field again when unbind is called.
 */
package net.renleria.generation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GenerarionTimeAdapter$NomarlViewHolder_ViewBinding implements Unbinder {
  private GenerarionTimeAdapter.NomarlViewHolder target;

  @UiThread
  public GenerarionTimeAdapter$NomarlViewHolder_ViewBinding(GenerarionTimeAdapter.NomarlViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no time_value view or it is not a TextView,
    // so a mismatched layout fails here rather than at first use.
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'timeValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerarionTimeAdapter.NomarlViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeValue = null;
  }
}
