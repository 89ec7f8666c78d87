/*
 * Binds the five views of a league row holder: the constructor looks each up by id in the row and
 * assigns it to the holder's public field, and unbind nulls those fields. Each lookup is required,
 * so a missing view fails at bind time.
 */
package net.renleria.mvp.userInfo.league;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class UserLeagueAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserLeagueAdapter.ItemViewHolder target;

  @UiThread
  public UserLeagueAdapter$ItemViewHolder_ViewBinding(UserLeagueAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted name appears in that message.
    target.leagueIcon = Utils.findRequiredViewAsType(source, R.id.league_icon, "field 'leagueIcon'", CircleImageView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.leagueFanSchedule = Utils.findRequiredViewAsType(source, R.id.league_fan_schedule, "field 'leagueFanSchedule'", TextView.class);
    target.gameStatic = Utils.findRequiredViewAsType(source, R.id.game_static, "field 'gameStatic'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLeagueAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leagueIcon = null;
    target.leagueName = null;
    target.leagueFanSchedule = null;
    target.gameStatic = null;
    target.tvTime = null;
  }
}
