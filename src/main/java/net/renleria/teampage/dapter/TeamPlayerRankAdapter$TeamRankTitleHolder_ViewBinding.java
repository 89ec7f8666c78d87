/*
 * Binds a TeamRankTitleHolder to its header layout by finding five views by id in the root view
 * and assigning them to the holder, and releases them again in unbind(). The title holder's
 * constructor reaches it through ButterKnife.bind.
 */
package net.renleria.teampage.dapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamPlayerRankAdapter$TeamRankTitleHolder_ViewBinding implements Unbinder {
  private TeamPlayerRankAdapter.TeamRankTitleHolder target;

  @UiThread
  public TeamPlayerRankAdapter$TeamRankTitleHolder_ViewBinding(TeamPlayerRankAdapter.TeamRankTitleHolder target,
      View source) {
    this.target = target;

    // fullLay is fetched as a plain View with no type check, while the others are cast-checked.
    // Any missing id throws an error that names the field. percentText reads the margin_points id.
    target.fullLay = Utils.findRequiredView(source, R.id.full_lay, "field 'fullLay'");
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.margin_points, "field 'percentText'", TextView.class);
    target.pointText = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'pointText'", TextView.class);
    target.ranContent = Utils.findRequiredViewAsType(source, R.id.ran_content, "field 'ranContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerRankAdapter.TeamRankTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullLay = null;
    target.teamName = null;
    target.percentText = null;
    target.pointText = null;
    target.ranContent = null;
  }
}
