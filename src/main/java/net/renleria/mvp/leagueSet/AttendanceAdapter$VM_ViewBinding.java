/*
 * Fills an AttendanceAdapter.VM's upText and downText from the item view's up_text and down_text
 * children; unbind reverses this by nulling both fields and the held holder.
 */
package net.renleria.mvp.leagueSet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AttendanceAdapter$VM_ViewBinding implements Unbinder {
  private AttendanceAdapter.VM target;

  @UiThread
  public AttendanceAdapter$VM_ViewBinding(AttendanceAdapter.VM target, View source) {
    this.target = target;

    // A missing view, or one that is not a TextView, makes this lookup throw, naming the field.
    target.upText = Utils.findRequiredViewAsType(source, R.id.up_text, "field 'upText'", TextView.class);
    target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceAdapter.VM target = this.target;
    // Because target is nulled just below, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upText = null;
    target.downText = null;
  }
}
