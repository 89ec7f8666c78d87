/*
 * Connects a TeamRankHolder's view fields to the child views of its row and clears them again on
 * unbind. The constructor looks up each id under source and casts it to the field's type; a
 * missing view or wrong type makes the lookup throw, naming the field in the message. unbind works
 * once only: it nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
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

public class AwardHonorDefaultAdapter$TeamRankHolder_ViewBinding implements Unbinder {
  private AwardHonorDefaultAdapter.TeamRankHolder target;

  @UiThread
  public AwardHonorDefaultAdapter$TeamRankHolder_ViewBinding(AwardHonorDefaultAdapter.TeamRankHolder target,
      View source) {
    this.target = target;

    target.ran_content = Utils.findRequiredViewAsType(source, R.id.ran_content, "field 'ran_content'", LinearLayout.class);
    target.rank_text = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rank_text'", TextView.class);
    target.team_name = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'team_name'", TextView.class);
    target.team_icon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'team_icon'", CircleImageView.class);
    target.point_text = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'point_text'", TextView.class);
    // Fetched without a cast because mView is declared as a plain View.
    target.mView = Utils.findRequiredView(source, R.id.award_divider_line, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardHonorDefaultAdapter.TeamRankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ran_content = null;
    target.rank_text = null;
    target.team_name = null;
    target.team_icon = null;
    target.point_text = null;
    target.mView = null;
  }
}
