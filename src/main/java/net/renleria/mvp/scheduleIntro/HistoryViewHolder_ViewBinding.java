/*
 * Connects HistoryViewHolder's twelve view fields to the views in its row, and later clears them.
 * The constructor is reached from ButterKnife.bind in the holder's constructor. It looks up each
 * id in the source view and casts the view to the field's type. unbind drops the reference to the
 * holder and nulls every field. Binding must come first, and unbind may only be called once.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, and that null is what makes a second unbind throw.
   */
  private HistoryViewHolder target;

  @UiThread
  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the row or
    // the view has another type, and the quoted field name goes into that message. A layout change
    // that drops an id therefore fails when the holder is created, not when setInfo first runs.
    target.mHomeTeamName = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'mHomeTeamName'", TextView.class);
    target.mAwayTeamName = Utils.findRequiredViewAsType(source, R.id.away_team_name, "field 'mAwayTeamName'", TextView.class);
    target.mHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.home_team_score, "field 'mHomeTeamScore'", TextView.class);
    target.mAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.away_team_score, "field 'mAwayTeamScore'", TextView.class);
    target.mMatchTimeDetail = Utils.findRequiredViewAsType(source, R.id.match_time_detail, "field 'mMatchTimeDetail'", TextView.class);
    target.mMatchStatus = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'mMatchStatus'", TextView.class);
    // The divider is bound as a plain View, so no cast is made and any view type with this id is
    // accepted.
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mScheduleLayout = Utils.findRequiredViewAsType(source, R.id.schedule_layout, "field 'mScheduleLayout'", LinearLayout.class);
    target.mHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.home_team_icon, "field 'mHomeTeamIcon'", CircleImageView.class);
    target.mAwayTeamIcon = Utils.findRequiredViewAsType(source, R.id.away_team_icon, "field 'mAwayTeamIcon'", CircleImageView.class);
    target.mHomeLeading = Utils.findRequiredViewAsType(source, R.id.home_leading, "field 'mHomeLeading'", ImageView.class);
    target.mAwayLeading = Utils.findRequiredViewAsType(source, R.id.away_leading, "field 'mAwayLeading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so calling setInfo on an unbound holder throws
    // NullPointerException.
    target.mHomeTeamName = null;
    target.mAwayTeamName = null;
    target.mHomeTeamScore = null;
    target.mAwayTeamScore = null;
    target.mMatchTimeDetail = null;
    target.mMatchStatus = null;
    target.mDividerLine = null;
    target.mScheduleLayout = null;
    target.mHomeTeamIcon = null;
    target.mAwayTeamIcon = null;
    target.mHomeLeading = null;
    target.mAwayLeading = null;
  }
}
