/*
 * Connects a ChosePlayerAdapter.ViewHolder to the views of one inflated row and later disconnects
 * it, following ButterKnife's Unbinder contract.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ChosePlayerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private ChosePlayerAdapter.ViewHolder target;

  @UiThread
  public ChosePlayerAdapter$ViewHolder_ViewBinding(ChosePlayerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name is used only in the error raised when the view is absent or of another type.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImageView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'mPlayerName'", TextView.class);
    target.mPlayerNumber = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'mPlayerNumber'", EditText.class);
    target.mAtCheck = Utils.findRequiredViewAsType(source, R.id.at_check, "field 'mAtCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChosePlayerAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mPlayerName = null;
    target.mPlayerNumber = null;
    target.mAtCheck = null;
  }
}
