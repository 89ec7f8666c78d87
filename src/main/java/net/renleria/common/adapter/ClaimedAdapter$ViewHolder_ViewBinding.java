/*
 * Fills the six view fields of a ClaimedAdapter.ViewHolder from an inflated claim row and clears
 * them again on unbind, following ButterKnife's Unbinder contract.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ClaimedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which is what makes a repeated unbind
   * detectable.
   */
  private ClaimedAdapter.ViewHolder target;

  @UiThread
  public ClaimedAdapter$ViewHolder_ViewBinding(ClaimedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class.
    // The quoted name appears only in that error.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mAboutLeague = Utils.findRequiredViewAsType(source, R.id.about_league, "field 'mAboutLeague'", TextView.class);
    target.mAboutTeam = Utils.findRequiredViewAsType(source, R.id.about_team, "field 'mAboutTeam'", TextView.class);
    target.mClaimStatus = Utils.findRequiredViewAsType(source, R.id.claim_status, "field 'mClaimStatus'", TextView.class);
    // The divider is kept as a plain View, so it is looked up without a type cast.
    target.mClaimDiverLine = Utils.findRequiredView(source, R.id.claim_diver_line, "field 'mClaimDiverLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimedAdapter.ViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserName = null;
    target.mAboutLeague = null;
    target.mAboutTeam = null;
    target.mClaimStatus = null;
    target.mClaimDiverLine = null;
  }
}
