/*
 * Binds the four row views of LivingListAdapter.ViewHolder by resource id in the constructor and
 * clears them again in unbind. The constructor must run before the holder's fields are read, and
 * unbind can succeed only once.
 */
package net.renleria.scheduledatapage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LivingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LivingListAdapter.ViewHolder target;

  @UiThread
  public LivingListAdapter$ViewHolder_ViewBinding(LivingListAdapter.ViewHolder target,
      View source) {
    // The target is kept so unbind can later clear the same holder's fields.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name is only the description used in the failure message when the view is missing or
    // has the wrong type.
    target.livingTime = Utils.findRequiredViewAsType(source, R.id.living_time, "field 'livingTime'", TextView.class);
    target.homeAwayDot = Utils.findRequiredViewAsType(source, R.id.home_away_dot, "field 'homeAwayDot'", AppCompatImageView.class);
    target.actionTeam = Utils.findRequiredViewAsType(source, R.id.action_team, "field 'actionTeam'", TextView.class);
    target.actionMessage = Utils.findRequiredViewAsType(source, R.id.action_message, "field 'actionMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingTime = null;
    target.homeAwayDot = null;
    target.actionTeam = null;
    target.actionMessage = null;
  }
}
