/*
 * Binds the list row holder to its nested RecyclerView, found by ID in the row view, and clears
 * that one reference on unbind.
 */
package net.renleria.mvp.scheduleIntro;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ScheduleIntroAdapter$ScheduleListViewHolder_ViewBinding implements Unbinder {
  private ScheduleIntroAdapter.ScheduleListViewHolder target;

  @UiThread
  public ScheduleIntroAdapter$ScheduleListViewHolder_ViewBinding(ScheduleIntroAdapter.ScheduleListViewHolder target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_role_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleIntroAdapter.ScheduleListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means any later unbind call fails at the null check above
    // instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
  }
}
