/*
 * Fills the six view fields of a BaseLeagueViewHolder from its row view by resource id, and nulls
 * them again on unbind. Every lookup is required, so the row layout must contain each id with a
 * view of the matching class. unbind can run only once and throws on a second call.
 */
package net.renleria.search.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class BaseLeagueViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind tests.
   */
  private BaseLeagueViewHolder viewHolder;

  @UiThread
  public BaseLeagueViewHolder_ViewBinding(BaseLeagueViewHolder target, View source) {
    this.viewHolder = target;

    target.mLeagueIcon = Utils.findRequiredViewAsType(source, R.id.league_icon, "field 'mLeagueIcon'", CircleImageView.class);
    // This id comes from the com.lxj.xpopup R class rather than the app's, so the row layout must
    // hold a view with that library id.
    target.mGuideline = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'mLeagueName'", TextView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
    target.mGameStatic = Utils.findRequiredViewAsType(source, R.id.game_static, "field 'mGameStatic'", TextView.class);
    target.mLeagueFanSchedule = Utils.findRequiredViewAsType(source, R.id.league_fan_schedule, "field 'mLeagueFanSchedule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLeagueViewHolder target = viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so that any repeat call throws instead of acting
    // twice.
    viewHolder = null;

    target.mLeagueIcon = null;
    target.mGuideline = null;
    target.mLeagueName = null;
    target.mMatchTime = null;
    target.mGameStatic = null;
    target.mLeagueFanSchedule = null;
  }
}
