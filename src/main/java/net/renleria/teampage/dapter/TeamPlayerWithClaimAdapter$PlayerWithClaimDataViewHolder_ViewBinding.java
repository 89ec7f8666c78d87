/*
 * Binds the five view fields of a PlayerWithClaimDataViewHolder to children of its item view, and
 * clears them again on unbind. The constructor resolves each field by resource id. If a view is
 * missing or has another type, the lookup fails and its error names the quoted field. unbind
 * releases the references once; a second call throws.
 */
package net.renleria.teampage.dapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class TeamPlayerWithClaimAdapter$PlayerWithClaimDataViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here means the bindings are already
   * cleared.
   */
  private TeamPlayerWithClaimAdapter.PlayerWithClaimDataViewHolder target;

  @UiThread
  public TeamPlayerWithClaimAdapter$PlayerWithClaimDataViewHolder_ViewBinding(
      TeamPlayerWithClaimAdapter.PlayerWithClaimDataViewHolder target, View source) {
    this.target = target;

    // Kept as a plain View because the adapter only attaches a click listener to it.
    target.mPlayerItemContent = Utils.findRequiredView(source, R.id.player_item_content, "field 'mPlayerItemContent'");
    target.mPlayerNumber = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'mPlayerNumber'", TextView.class);
    target.mPlayerImageView = Utils.findRequiredViewAsType(source, R.id.player_icon, "field 'mPlayerImageView'", CircleImageView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
    target.mPlayerStatus = Utils.findRequiredViewAsType(source, R.id.player_status, "field 'mPlayerStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerWithClaimAdapter.PlayerWithClaimDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are released, so any later unbind call hits the check above.
    this.target = null;

    target.mPlayerItemContent = null;
    target.mPlayerNumber = null;
    target.mPlayerImageView = null;
    target.mPlayerName = null;
    target.mPlayerStatus = null;
  }
}
