/*
 * Binds the logo, the two name texts, the applying text and the clickable row layout of a
 * TeamLeagueViewHolder from its inflated row, and releases them on unbind. The stored holder
 * reference marks the binding as live. unbind clears it first and throws IllegalStateException if
 * it is already gone.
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

public class TeamDataAdapter$TeamLeagueViewHolder_ViewBinding implements Unbinder {
  private TeamDataAdapter.TeamLeagueViewHolder holder;

  @UiThread
  public TeamDataAdapter$TeamLeagueViewHolder_ViewBinding(TeamDataAdapter.TeamLeagueViewHolder target,
      View source) {
    this.holder = target;

    // leagueLogo must be a CircleImageView and the others TextView or LinearLayout. A mismatch or
    // an absent id throws during construction, with the field name in the message.
    target.leagueLogo = Utils.findRequiredViewAsType(source, R.id.league_logo, "field 'leagueLogo'", CircleImageView.class);
    target.leagueShortName = Utils.findRequiredViewAsType(source, R.id.league_short_name, "field 'leagueShortName'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    target.leagueApplying = Utils.findRequiredViewAsType(source, R.id.league_applying, "field 'leagueApplying'", TextView.class);
    target.itemLay = Utils.findRequiredViewAsType(source, R.id.item_lay, "field 'itemLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataAdapter.TeamLeagueViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.leagueLogo = null;
    holder.leagueShortName = null;
    holder.leagueName = null;
    holder.leagueApplying = null;
    holder.itemLay = null;
  }
}
