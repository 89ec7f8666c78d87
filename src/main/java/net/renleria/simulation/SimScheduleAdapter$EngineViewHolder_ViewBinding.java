/*
 * Binds the five view fields of SimScheduleAdapter.EngineViewHolder to the staff-row layout and
 * nulls them again on unbind. All ids come from net.renleria.assistant.R. Any lookup throws if its
 * view is missing or has the wrong type. A second unbind throws IllegalStateException.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class SimScheduleAdapter$EngineViewHolder_ViewBinding implements Unbinder {
  private SimScheduleAdapter.EngineViewHolder holder;

  @UiThread
  public SimScheduleAdapter$EngineViewHolder_ViewBinding(SimScheduleAdapter.EngineViewHolder target, View source) {
    this.holder = target;

    target.tvDelet = Utils.findRequiredViewAsType(source, R.id.tvDelet, "field 'tvDelet'", TextView.class);
    // enginePortrait must be a CircleImageView in the layout, or the type check fails.
    target.enginePortrait = Utils.findRequiredViewAsType(source, R.id.engine_portrait, "field 'enginePortrait'", CircleImageView.class);
    target.engineUserName = Utils.findRequiredViewAsType(source, R.id.engine_userName, "field 'engineUserName'", TextView.class);
    target.engineType = Utils.findRequiredViewAsType(source, R.id.engine_type, "field 'engineType'", TextView.class);
    target.ivDivider = Utils.findRequiredViewAsType(source, R.id.ivDivider, "field 'ivDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimScheduleAdapter.EngineViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the holder first makes any later unbind call hit the "already cleared" check.
    this.holder = null;

    holder.tvDelet = null;
    holder.enginePortrait = null;
    holder.engineUserName = null;
    holder.engineType = null;
    holder.ivDivider = null;
  }
}
