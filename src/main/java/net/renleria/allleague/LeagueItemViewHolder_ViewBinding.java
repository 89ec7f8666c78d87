/*
 * Binds the five views of a LeagueItemViewHolder row by id and clears them on unbind. After
 * unbind, target is null and another call throws IllegalStateException, and bindData on that
 * holder would meet null views.
 */
package net.renleria.allleague;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class LeagueItemViewHolder_ViewBinding implements Unbinder {
  public LeagueItemViewHolder target;

  @UiThread
  public LeagueItemViewHolder_ViewBinding(LeagueItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another type. The
    // message includes the quoted field name.
    target.leagueIcon = Utils.findRequiredViewAsType(source, R.id.league_icon, "field 'leagueIcon'", CircleImageView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.leagueFanSchedule = Utils.findRequiredViewAsType(source, R.id.league_fan_schedule, "field 'leagueFanSchedule'", TextView.class);
    target.gameStatic = Utils.findRequiredViewAsType(source, R.id.game_static, "field 'gameStatic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields are nulled, which marks the binding as released
    // even while the fields are still being cleared.
    this.target = null;

    target.leagueIcon = null;
    target.leagueName = null;
    target.leagueFanSchedule = null;
    target.gameStatic = null;
    target.tvTime = null;
  }
}
