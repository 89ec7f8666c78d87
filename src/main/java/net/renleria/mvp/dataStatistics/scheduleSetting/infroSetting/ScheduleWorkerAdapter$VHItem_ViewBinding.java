/*
 * Connects each of VHItem's six public view fields to its view in a worker row layout and clears
 * them again. The constructor looks every view up by id and type, and unbind nulls the fields and
 * the held holder so the row's views are no longer referenced.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.infroSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class ScheduleWorkerAdapter$VHItem_ViewBinding implements Unbinder {
  private ScheduleWorkerAdapter.VHItem holder;

  @UiThread
  public ScheduleWorkerAdapter$VHItem_ViewBinding(ScheduleWorkerAdapter.VHItem holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type. The layout must therefore contain all six ids with matching types.
    holder.delete = Utils.findRequiredViewAsType(source, R.id.tvDelet, "field 'delete'", TextView.class);
    holder.portrait = Utils.findRequiredViewAsType(source, R.id.engine_portrait, "field 'portrait'", CircleImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.engine_userName, "field 'name'", TextView.class);
    holder.role = Utils.findRequiredViewAsType(source, R.id.engine_type, "field 'role'", TextView.class);
    holder.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRevealLayout.class);
    holder.slideStatus = Utils.findRequiredViewAsType(source, R.id.slide_status, "field 'slideStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleWorkerAdapter.VHItem holder = this.holder;
    // A second unbind hits this check and throws, because the reference was cleared below on the
    // first call.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.delete = null;
    holder.portrait = null;
    holder.name = null;
    holder.role = null;
    holder.swipe = null;
    holder.slideStatus = null;
  }
}
