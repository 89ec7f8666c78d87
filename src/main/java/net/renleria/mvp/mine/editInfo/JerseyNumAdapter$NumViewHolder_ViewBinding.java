/*
 * Connects a JerseyNumAdapter.NumViewHolder to the team name text, the number edit field and the
 * bottom divider in its row view, looking each one up by id. A missing or wrongly typed view makes
 * the lookup throw at bind time. unbind nulls those fields again. A second unbind throws
 * IllegalStateException because target is already null.
 */
package net.renleria.mvp.mine.editInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class JerseyNumAdapter$NumViewHolder_ViewBinding implements Unbinder {
  private JerseyNumAdapter.NumViewHolder target;

  @UiThread
  public JerseyNumAdapter$NumViewHolder_ViewBinding(JerseyNumAdapter.NumViewHolder target,
      View source) {
    this.target = target;

    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.team_player_num, "field 'mEditText'", EditText.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.jersey_num_item_bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JerseyNumAdapter.NumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamName = null;
    target.mEditText = null;
    target.mBottomLine = null;
  }
}
