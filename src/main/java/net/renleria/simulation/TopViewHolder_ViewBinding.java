/*
 * Fills eight view fields of a TopViewHolder on construction and clears them in unbind: one
 * ImageView and seven RadioButtons. Each is looked up by resource id under source and cast to the
 * field's type through ButterKnife's Utils. The binding keeps its own reference to the holder, and
 * unbind drops it.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Binds TopViewHolder's fields to the views found by id under the given root view. A missing id or
 * a view of another type throws; unbind may run only once.
 */
public class TopViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private TopViewHolder target;

  @UiThread
  public TopViewHolder_ViewBinding(TopViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view is absent or of the wrong
    // type.
    target.ivGrabber = Utils.findRequiredViewAsType(source, R.id.iv_grabber, "field 'ivGrabber'", ImageView.class);
    target.btScheduleSettingWhite = Utils.findRequiredViewAsType(source, R.id.bt_schedule_setting_white, "field 'btScheduleSettingWhite'", RadioButton.class);
    target.btScheduleSettingBlue = Utils.findRequiredViewAsType(source, R.id.bt_schedule_setting_blue, "field 'btScheduleSettingBlue'", RadioButton.class);
    target.btScheduleSettingYellow = Utils.findRequiredViewAsType(source, R.id.bt_schedule_setting_yellow, "field 'btScheduleSettingYellow'", RadioButton.class);
    target.btScheduleSettingRed = Utils.findRequiredViewAsType(source, R.id.bt_schedule_setting_red, "field 'btScheduleSettingRed'", RadioButton.class);
    target.btScheduleSettingGreen = Utils.findRequiredViewAsType(source, R.id.bt_schedule_setting_green, "field 'btScheduleSettingGreen'", RadioButton.class);
    target.btScheduleSettingPurple = Utils.findRequiredViewAsType(source, R.id.bt_schedule_setting_purple, "field 'btScheduleSettingPurple'", RadioButton.class);
    target.btScheduleSettingBlack = Utils.findRequiredViewAsType(source, R.id.bt_schedule_setting_black, "field 'btScheduleSettingBlack'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and this.target is cleared before the fields are nulled, so
    // a second unbind sees null and throws.
    TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the views.
    target.ivGrabber = null;
    target.btScheduleSettingWhite = null;
    target.btScheduleSettingBlue = null;
    target.btScheduleSettingYellow = null;
    target.btScheduleSettingRed = null;
    target.btScheduleSettingGreen = null;
    target.btScheduleSettingPurple = null;
    target.btScheduleSettingBlack = null;
  }
}
