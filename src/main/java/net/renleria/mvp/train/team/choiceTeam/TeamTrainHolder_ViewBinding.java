/*
 * Finds the five views a TeamTrainHolder needs in its row layout by id, and casts each one to the
 * type of the matching field. unbind clears those fields again. It must be called once only,
 * because the target reference is cleared on the first call.
 */
package net.renleria.mvp.train.team.choiceTeam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class TeamTrainHolder_ViewBinding implements Unbinder {
  private TeamTrainHolder target;

  /**
   * Each lookup throws when its id is absent from the source or the view has another type.
   */
  @UiThread
  public TeamTrainHolder_ViewBinding(TeamTrainHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.user_team_icon, "field 'mImageView'", CircleImageView.class);
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.user_team_name, "field 'mTeamName'", TextView.class);
    target.mTeamLocation = Utils.findRequiredViewAsType(source, R.id.user_team_location, "field 'mTeamLocation'", TextView.class);
    target.mPlayers = Utils.findRequiredViewAsType(source, R.id.user_team_player_num, "field 'mPlayers'", TextView.class);
    target.mTrainNum = Utils.findRequiredViewAsType(source, R.id.user_team_train_num, "field 'mTrainNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before its fields, so a repeated call throws
    // IllegalStateException.
    TeamTrainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTeamName = null;
    target.mTeamLocation = null;
    target.mPlayers = null;
    target.mTrainNum = null;
  }
}
