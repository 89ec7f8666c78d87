/*
 * Fills the five view fields of a LeagueTeamsRecyclerAdapter.ViewHolder from one inflated row and
 * empties them again on unbind. The ViewHolder constructor reaches this class through
 * ButterKnife.bind, so these ids must exist in the row layout the adapter inflates. Any id not
 * found under the source view makes the lookup throw. A binding can be unbound just once.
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

public class LeagueTeamsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeagueTeamsRecyclerAdapter.ViewHolder viewHolder;

  @UiThread
  public LeagueTeamsRecyclerAdapter$ViewHolder_ViewBinding(LeagueTeamsRecyclerAdapter.ViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;

    viewHolder.leagueLogo = Utils.findRequiredViewAsType(source, R.id.league_logo, "field 'leagueLogo'", CircleImageView.class);
    viewHolder.leagueShortName = Utils.findRequiredViewAsType(source, R.id.league_short_name, "field 'leagueShortName'", TextView.class);
    viewHolder.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    viewHolder.leagueApplying = Utils.findRequiredViewAsType(source, R.id.league_applying, "field 'leagueApplying'", TextView.class);
    viewHolder.itemLay = Utils.findRequiredViewAsType(source, R.id.item_lay, "field 'itemLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueTeamsRecyclerAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before clearing the fields turns any later unbind into the exception
    // above.
    this.viewHolder = null;

    viewHolder.leagueLogo = null;
    viewHolder.leagueShortName = null;
    viewHolder.leagueName = null;
    viewHolder.leagueApplying = null;
    viewHolder.itemLay = null;
  }
}
