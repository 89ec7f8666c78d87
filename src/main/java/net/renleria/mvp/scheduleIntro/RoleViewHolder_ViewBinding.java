/*
 * Binds RoleViewHolder's avatar and name fields to the views in its row when the holder is
 * created, and unbind clears them. A missing or wrongly typed view throws at bind time, and a
 * second unbind throws IllegalStateException.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class RoleViewHolder_ViewBinding implements Unbinder {
  private RoleViewHolder target;

  @UiThread
  public RoleViewHolder_ViewBinding(RoleViewHolder target, View source) {
    this.target = target;

    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.role_icon, "field 'mCircleImageView'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls both fields, so setInfo after unbind throws NullPointerException.
    target.mCircleImageView = null;
    target.mName = null;
  }
}
