/*
 * Attaches the title text, the three RoundProgressBar rings and their container from the item
 * layout to a ProgressViewHolder, and detaches them on unbind. The lookups run on the UI thread
 * while the holder is built. unbind works once and throws if called again.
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
import net.renleria.hb.views.RoundProgressBar;

public class TeamDataAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private TeamDataAdapter.ProgressViewHolder holder;

  @UiThread
  public TeamDataAdapter$ProgressViewHolder_ViewBinding(TeamDataAdapter.ProgressViewHolder target,
      View source) {
    this.holder = target;

    // If an id is missing or a view has another class, construction stops with an exception that
    // names the field.
    target.roundBilityText = Utils.findRequiredViewAsType(source, R.id.round_bility_text, "field 'roundBilityText'", TextView.class);
    target.myfgpctBar = Utils.findRequiredViewAsType(source, R.id.myfgpct_bar, "field 'myfgpctBar'", RoundProgressBar.class);
    target.mythgpctBar = Utils.findRequiredViewAsType(source, R.id.mythgpct_bar, "field 'mythgpctBar'", RoundProgressBar.class);
    target.myftgpctBar = Utils.findRequiredViewAsType(source, R.id.myftgpct_bar, "field 'myftgpctBar'", RoundProgressBar.class);
    target.roundBilityLayout = Utils.findRequiredViewAsType(source, R.id.round_bility_layout, "field 'roundBilityLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataAdapter.ProgressViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // After this, every view field of the holder is null, so any later access through those fields
    // would fail.
    holder.roundBilityText = null;
    holder.myfgpctBar = null;
    holder.mythgpctBar = null;
    holder.myftgpctBar = null;
    holder.roundBilityLayout = null;
  }
}
