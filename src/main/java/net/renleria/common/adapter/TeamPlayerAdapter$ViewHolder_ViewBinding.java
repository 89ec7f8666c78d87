/*
 * Connects the fields of a TeamPlayerAdapter.ViewHolder to the child views of a row and later
 * clears them. The constructor fills each field by id from the given row view, and unbind sets
 * them all back to null; unbind may run only once per binding.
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

public class TeamPlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamPlayerAdapter.ViewHolder target;

  @UiThread
  public TeamPlayerAdapter$ViewHolder_ViewBinding(TeamPlayerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in the source view and fails if no view is found or
    // it has the wrong type; the quoted text names the field in that error.
    target.mPlayerNumber = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'mPlayerNumber'", TextView.class);
    target.mPlayerIcon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'mPlayerIcon'", CircleImageView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
    target.mTeamCaptain = Utils.findRequiredViewAsType(source, R.id.team_captain, "field 'mTeamCaptain'", TextView.class);
    target.mAddFriendLl = Utils.findRequiredViewAsType(source, R.id.add_friend_ll, "field 'mAddFriendLl'", LinearLayout.class);
    target.mPlayerItem = Utils.findRequiredViewAsType(source, R.id.player_item, "field 'mPlayerItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.mPlayerNumber = null;
    target.mPlayerIcon = null;
    target.mPlayerName = null;
    target.mTeamCaptain = null;
    target.mAddFriendLl = null;
    target.mPlayerItem = null;
  }
}
