/*
 * Binds the four views of one claimable-player row onto a PlayerClaimVH and later clears them. The
 * constructor looks up each view by id in the row's root view and stores it in the holder's
 * matching field. unbind nulls those fields and drops the held target, so it can succeed only once
 * for each binding.
 */
package net.renleria.teampage.jointeam;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class TeamPlayerNotClaimed$ClaimPlayerAdapter$PlayerClaimVH_ViewBinding implements Unbinder {
  private TeamPlayerNotClaimed.ClaimPlayerAdapter.PlayerClaimVH target;

  @UiThread
  public TeamPlayerNotClaimed$ClaimPlayerAdapter$PlayerClaimVH_ViewBinding(TeamPlayerNotClaimed.ClaimPlayerAdapter.PlayerClaimVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or if the view has a different
    // type, and the message names the field.
    target.mPlayerNumber = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'mPlayerNumber'", TextView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
    target.mPlayerIcon = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'mPlayerIcon'", CircleImageView.class);
    target.mClaimButton = Utils.findRequiredViewAsType(source, R.id.claim_button, "field 'mClaimButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerNotClaimed.ClaimPlayerAdapter.PlayerClaimVH target = this.target;
    // Because this.target is cleared first, a second unbind call fails this check and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerNumber = null;
    target.mPlayerName = null;
    target.mPlayerIcon = null;
    target.mClaimButton = null;
  }
}
