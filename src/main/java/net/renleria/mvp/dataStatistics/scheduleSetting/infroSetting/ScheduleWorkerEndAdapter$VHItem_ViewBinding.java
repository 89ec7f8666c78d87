/*
 * Looks up each view of a staff list row by its resource id and writes it, cast to the expected
 * type, into the matching public field of the row holder. unbind later clears those same fields.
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

public class ScheduleWorkerEndAdapter$VHItem_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fields of the same holder that the constructor filled.
   */
  private ScheduleWorkerEndAdapter.VHItem target;

  @UiThread
  public ScheduleWorkerEndAdapter$VHItem_ViewBinding(ScheduleWorkerEndAdapter.VHItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row layout or holds a different view type. So removing or retyping tvDelet in the layout
    // breaks binding as soon as the holder is created.
    target.delete = Utils.findRequiredViewAsType(source, R.id.tvDelet, "field 'delete'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.engine_portrait, "field 'portrait'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.engine_userName, "field 'name'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.engine_type, "field 'role'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRevealLayout.class);
    target.slideStatus = Utils.findRequiredViewAsType(source, R.id.slide_status, "field 'slideStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleWorkerEndAdapter.VHItem target = this.target;
    // The first call sets target to null, so any second call lands here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.portrait = null;
    target.name = null;
    target.role = null;
    target.swipe = null;
    target.slideStatus = null;
  }
}
