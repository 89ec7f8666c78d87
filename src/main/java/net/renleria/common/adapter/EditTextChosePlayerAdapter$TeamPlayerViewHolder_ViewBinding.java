/*
 * Connects a TeamPlayerViewHolder to its row view for Butter Knife. The constructor looks up the
 * four views by id and stores them in the holder's public fields, and unbind sets those fields to
 * null again. Each instance serves one holder and can be unbound only once.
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

public class EditTextChosePlayerAdapter$TeamPlayerViewHolder_ViewBinding implements Unbinder {
  private EditTextChosePlayerAdapter.TeamPlayerViewHolder target;

  @UiThread
  public EditTextChosePlayerAdapter$TeamPlayerViewHolder_ViewBinding(EditTextChosePlayerAdapter.TeamPlayerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'name'", TextView.class);
    target.jersey = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'jersey'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.at_check, "field 'check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextChosePlayerAdapter.TeamPlayerViewHolder target = this.target;
    // target is cleared just after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.jersey = null;
    target.check = null;
  }
}
