/*
 * Fills the cover ImageView of a LeagueAlbumAdapter.VH from its item view and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null.
 */
package net.renleria.allleague;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueAlbumAdapter$VH_ViewBinding implements Unbinder {
  public LeagueAlbumAdapter.VH target;

  @UiThread
  public LeagueAlbumAdapter$VH_ViewBinding(LeagueAlbumAdapter.VH target, View source) {
    this.target = target;

    // Throws if the item layout has no cover id or that view is not an ImageView.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueAlbumAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
  }
}
