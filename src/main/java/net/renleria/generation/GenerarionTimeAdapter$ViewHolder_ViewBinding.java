/*
 * Binds the add_time ImageView inside a ViewHolder's item view to the holder's addTime field, and
 * clears that field on unbind.
 */
package net.renleria.generation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GenerarionTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GenerarionTimeAdapter.ViewHolder target;

  @UiThread
  public GenerarionTimeAdapter$ViewHolder_ViewBinding(GenerarionTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // This throws at construction if the inflated layout lacks an add_time ImageView.
    target.addTime = Utils.findRequiredViewAsType(source, R.id.add_time, "field 'addTime'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerarionTimeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTime = null;
  }
}
