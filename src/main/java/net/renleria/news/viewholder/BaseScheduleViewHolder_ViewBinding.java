/*
 * Looks up the child views of a schedule row inside a given root view and stores them in the
 * fields of a BaseScheduleViewHolder, then sets those fields back to null on unbind. The
 * constructor fills all ten view fields in one pass. Each lookup throws at once if the id is
 * missing from the layout or the view has a different type. unbind may be called only once per
 * binding instance.
 */
package net.renleria.news.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class BaseScheduleViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the holder later; it becomes null after unbind, which marks the
   * bindings as cleared.
   */
  public BaseScheduleViewHolder target;

  @UiThread
  public BaseScheduleViewHolder_ViewBinding(BaseScheduleViewHolder target, View source) {
    this.target = target;

    // The string argument names the field in the exception thrown when the view is absent or of
    // the wrong class, so a layout mismatch fails here rather than at first use.
    target.bHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.home_team_icon, "field 'bHomeTeamIcon'", CircleImageView.class);
    target.bAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.away_team_icon, "field 'bAwayTeamIcon'", CircleImageView.class);
    target.bHomeTeamName = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'bHomeTeamName'", TextView.class);
    target.bAwayTeamName = Utils.findRequiredViewAsType(source, R.id.away_team_name, "field 'bAwayTeamName'", TextView.class);
    target.bHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.home_team_score, "field 'bHomeTeamScore'", TextView.class);
    target.bAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.away_team_score, "field 'bAwayTeamScore'", TextView.class);
    target.bHomeLeading = Utils.findRequiredViewAsType(source, R.id.home_leading, "field 'bHomeLeading'", ImageView.class);
    target.bAwayLeading = Utils.findRequiredViewAsType(source, R.id.away_leading, "field 'bAwayLeading'", ImageView.class);
    target.bMatchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'bMatchStatus'", TextView.class);
    target.mPart = Utils.findRequiredViewAsType(source, R.id.match_part, "field 'mPart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScheduleViewHolder target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is detached even though the field
    // resets below cannot fail.
    this.target = null;

    target.bHomeTeamIcon = null;
    target.bAwayTeamIcon = null;
    target.bHomeTeamName = null;
    target.bAwayTeamName = null;
    target.bHomeTeamScore = null;
    target.bAwayTeamScore = null;
    target.bHomeLeading = null;
    target.bAwayLeading = null;
    target.bMatchStatus = null;
    target.mPart = null;
  }
}
