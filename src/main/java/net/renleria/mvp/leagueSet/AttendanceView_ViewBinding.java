/*
 * Wires an AttendanceView's child views to its fields and its click handler, in the Butter Knife
 * binding style. The constructor looks up each required view by id under the source view, casts it
 * and stores it on the target. The season layout also gets a debouncing listener that forwards
 * clicks to target.onClick. unbind clears those fields and the listener, and it may run only once
 * per binding.
 */
package net.renleria.mvp.leagueSet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AttendanceView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind is detected.
   */
  private AttendanceView target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View seasonLayoutView;

  @UiThread
  public AttendanceView_ViewBinding(AttendanceView target) {
    // Searches from the target itself, so the target's own layout must contain every id bound
    // below.
    this(target, target);
  }

  @UiThread
  public AttendanceView_ViewBinding(final AttendanceView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.choice_season_layout, "field 'mSeasonLayout' and method 'onClick'");
    target.mSeasonLayout = Utils.castView(view, R.id.choice_season_layout, "field 'mSeasonLayout'", LinearLayout.class);
    seasonLayoutView = view;
    // Debounced so that rapid repeated taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSeasonName = Utils.findRequiredViewAsType(source, R.id.choice_all_season, "field 'mSeasonName'", TextView.class);
    target.mSeasonIcon = Utils.findRequiredViewAsType(source, R.id.season_icon, "field 'mSeasonIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.worker_league, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.mSeasonLayout = null;
    target.mSeasonName = null;
    target.mSeasonIcon = null;
    target.mRecyclerView = null;

    seasonLayoutView.setOnClickListener(null);
    seasonLayoutView = null;
  }
}
