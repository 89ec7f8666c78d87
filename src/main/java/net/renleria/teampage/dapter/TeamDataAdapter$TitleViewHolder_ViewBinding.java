/*
 * Binds the single group_name text of a TitleViewHolder from its row and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package net.renleria.teampage.dapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamDataAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private TeamDataAdapter.TitleViewHolder holder;

  @UiThread
  public TeamDataAdapter$TitleViewHolder_ViewBinding(TeamDataAdapter.TitleViewHolder target,
      View source) {
    this.holder = target;

    // The adapter uses this holder for both heading rows, so this one lookup serves both titles.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataAdapter.TitleViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.groupName = null;
  }
}
