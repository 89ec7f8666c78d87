/*
 * Attaches SeasonTeamAdapter.VH's logo image and name text to views in a row layout. unbind sets
 * both fields to null, and unbinding twice throws IllegalStateException.
 */
package net.renleria.leaguepage.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class SeasonTeamAdapter$VH_ViewBinding implements Unbinder {
  private SeasonTeamAdapter.VH holder;

  @UiThread
  public SeasonTeamAdapter$VH_ViewBinding(SeasonTeamAdapter.VH holder, View source) {
    this.holder = holder;

    holder.circle = Utils.findRequiredViewAsType(source, R.id.schedule_league_icon, "field 'circle'", CircleImageView.class);
    // The text id comes from the com.lihang resource class, not from the app's own R.
    holder.text = Utils.findRequiredViewAsType(source, com.lihang.R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonTeamAdapter.VH holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.circle = null;
    holder.text = null;
  }
}
