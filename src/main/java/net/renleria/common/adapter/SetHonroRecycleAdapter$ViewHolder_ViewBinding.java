/*
 * Binds and unbinds the single group_name text view of a SetHonroRecycleAdapter.ViewHolder. After
 * unbind the holder reference is null, so a second unbind throws.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class SetHonroRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetHonroRecycleAdapter.ViewHolder holder;

  @UiThread
  public SetHonroRecycleAdapter$ViewHolder_ViewBinding(SetHonroRecycleAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Fails at once if group_name is absent from source or is not a TextView.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHonroRecycleAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.groupName = null;
  }
}
