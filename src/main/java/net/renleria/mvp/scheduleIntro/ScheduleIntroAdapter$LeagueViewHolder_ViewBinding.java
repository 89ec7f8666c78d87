/*
 * Binds a league row holder to its views: the constructor finds the icon and the name in the row
 * view and stores them on the holder, and unbind clears them again, at most once.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ScheduleIntroAdapter$LeagueViewHolder_ViewBinding implements Unbinder {
  private ScheduleIntroAdapter.LeagueViewHolder target;

  @UiThread
  public ScheduleIntroAdapter$LeagueViewHolder_ViewBinding(ScheduleIntroAdapter.LeagueViewHolder target,
      View source) {
    this.target = target;

    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.schedule_league_icon, "field 'mCircleImageView'", CircleImageView.class);
    target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.schedule_league_name, "field 'mLeagueName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleIntroAdapter.LeagueViewHolder target = this.target;
    // A second unbind finds target already cleared and throws here, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mLeagueName = null;
  }
}
