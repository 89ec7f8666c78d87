/*
 * Binds a list row's TextView with id tv into the view holder's tv field and fails if the row
 * layout lacks it. unbind clears the field and drops the holder, so a second unbind throws
 * IllegalStateException.
 */
package net.renleria.leaguepage.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChooseTeamFragment$TeamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseTeamFragment.TeamAdapter.ViewHolder target;

  @UiThread
  public ChooseTeamFragment$TeamAdapter$ViewHolder_ViewBinding(
      ChooseTeamFragment.TeamAdapter.ViewHolder target, View source) {
    this.target = target;

    // The message string names the field, so a missing or wrongly typed view can be traced back to
    // tv.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTeamFragment.TeamAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
