/*
 * Finds the four child views of a player row by resource id, stores them in the holder's public
 * fields, and clears them on unbind. Each lookup throws if the row layout lacks that id or the
 * view there has another type.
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
import net.renleria.view.CircleImageView;

public class ApplyDetailPlayerAdapter$VH_ViewBinding implements Unbinder {
  private ApplyDetailPlayerAdapter.VH target;

  @UiThread
  public ApplyDetailPlayerAdapter$VH_ViewBinding(ApplyDetailPlayerAdapter.VH target,
      View source) {
    // Kept so unbind can later reach the same holder; null afterwards marks the binding as
    // cleared.
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'name'", TextView.class);
    target.jersey = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'jersey'", TextView.class);
    target.player_item = Utils.findRequiredViewAsType(source, R.id.player_item, "field 'player_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDetailPlayerAdapter.VH target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.jersey = null;
    target.player_item = null;
  }
}
