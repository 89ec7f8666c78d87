/*
 * Assigns the views of one away_player_item row to the public fields of an AwayPlayerViewHolder,
 * matching each field to its view id. The constructor does the lookups and throws if a required
 * view is missing or has the wrong type. unbind nulls the same fields and may run only once per
 * binding.
 */
package net.renleria.mvp.dataStatistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AwayPlayerViewHolder_ViewBinding implements Unbinder {
  private AwayPlayerViewHolder target;

  @UiThread
  public AwayPlayerViewHolder_ViewBinding(AwayPlayerViewHolder target, View source) {
    // The target is kept so that unbind can later clear the fields it filled here.
    this.target = target;

    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_away_player_name, "field 'mPlayerName'", TextView.class);
    target.mAwayFoulNum = Utils.findRequiredViewAsType(source, R.id.away_foul_number, "field 'mAwayFoulNum'", TextView.class);
    target.mAwayPlayNum = Utils.findRequiredViewAsType(source, R.id.away_play_number, "field 'mAwayPlayNum'", TextView.class);
    target.mLineV = Utils.findRequiredView(source, R.id.away_line_v, "field 'mLineV'");
    target.mLineH = Utils.findRequiredView(source, R.id.away_line_h, "field 'mLineH'");
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwayPlayerViewHolder target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerName = null;
    target.mAwayFoulNum = null;
    target.mAwayPlayNum = null;
    target.mLineV = null;
    target.mLineH = null;
    target.mLayout = null;
  }
}
