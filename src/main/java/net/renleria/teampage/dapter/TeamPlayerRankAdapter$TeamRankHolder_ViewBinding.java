/*
 * Connects a TeamRankHolder to its row layout. The constructor looks up six views by id in the
 * given root view and stores them in the holder's public fields, and unbind() sets those fields
 * back to null. TeamRankHolder's constructor reaches this class through ButterKnife.bind, so it
 * runs once per holder, on the UI thread.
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
import net.renleria.view.CircleImageView;

public class TeamPlayerRankAdapter$TeamRankHolder_ViewBinding implements Unbinder {
  private TeamPlayerRankAdapter.TeamRankHolder target;

  @UiThread
  public TeamPlayerRankAdapter$TeamRankHolder_ViewBinding(TeamPlayerRankAdapter.TeamRankHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error. point_text is filled from the total_point id.
    target.team_icon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'team_icon'", CircleImageView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.average_text = Utils.findRequiredViewAsType(source, R.id.average_text, "field 'average_text'", TextView.class);
    target.point_text = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'point_text'", TextView.class);
    target.ran_content = Utils.findRequiredViewAsType(source, R.id.ran_content, "field 'ran_content'", LinearLayout.class);
    target.playerNumber = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'playerNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerRankAdapter.TeamRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind() call fail on the check
    // above instead of running again.
    this.target = null;

    target.team_icon = null;
    target.team_name = null;
    target.average_text = null;
    target.point_text = null;
    target.ran_content = null;
    target.playerNumber = null;
  }
}
