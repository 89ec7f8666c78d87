/*
 * Connects an AbilityViewHolder to the views inside its item layout and later releases them. The
 * constructor finds the three views by id in the source view and stores them on the holder. unbind
 * nulls those fields and drops the holder, and it can run only once for each binding.
 */
package net.renleria.teampage.dapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamDataAdapter$AbilityViewHolder_ViewBinding implements Unbinder {
  private TeamDataAdapter.AbilityViewHolder holder;

  @UiThread
  public TeamDataAdapter$AbilityViewHolder_ViewBinding(TeamDataAdapter.AbilityViewHolder target,
      View source) {
    this.holder = target;

    target.bilityText = Utils.findRequiredViewAsType(source, R.id.bility_text, "field 'bilityText'", TextView.class);
    target.myabilityLl = Utils.findRequiredViewAsType(source, R.id.myability_ll, "field 'myabilityLl'", LinearLayout.class);
    target.bitilyLayout = Utils.findRequiredViewAsType(source, R.id.bitily_layout, "field 'bitilyLayout'", LinearLayout.class);
  }

  /**
   * A second call finds the stored holder already null and throws IllegalStateException instead of
   * clearing anything.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamDataAdapter.AbilityViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.bilityText = null;
    holder.myabilityLl = null;
    holder.bitilyLayout = null;
  }
}
