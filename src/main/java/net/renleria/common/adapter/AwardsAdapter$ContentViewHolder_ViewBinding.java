/*
 * Connects an AwardsAdapter.ContentViewHolder's rank, icon, name, number, points, content layout
 * and divider to the child views of its row, and releases them on unbind. Each lookup casts to the
 * field's type and throws, naming the field, if the view is missing or of another type. unbind
 * clears target first, so calling it twice throws IllegalStateException.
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

public class AwardsAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private AwardsAdapter.ContentViewHolder target;

  @UiThread
  public AwardsAdapter$ContentViewHolder_ViewBinding(AwardsAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
    target.teamIcon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'teamIcon'", CircleImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    // Bound even though AwardsAdapter never writes to this view.
    target.playerNumber = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'playerNumber'", TextView.class);
    target.pointText = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'pointText'", TextView.class);
    target.ranContent = Utils.findRequiredViewAsType(source, R.id.ran_content, "field 'ranContent'", LinearLayout.class);
    // Uses the untyped lookup because mView is a plain View.
    target.mView = Utils.findRequiredView(source, R.id.award_divider_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardsAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankText = null;
    target.teamIcon = null;
    target.teamName = null;
    target.playerNumber = null;
    target.pointText = null;
    target.ranContent = null;
    target.mView = null;
  }
}
