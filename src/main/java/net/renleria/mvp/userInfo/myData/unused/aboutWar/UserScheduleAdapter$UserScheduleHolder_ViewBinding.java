/*
 * Binds the seventeen views of one schedule row to the holder's public fields, looking each one up
 * by id in the row's root view, and sets them all back to null on unbind.
 */
package net.renleria.mvp.userInfo.myData.unused.aboutWar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class UserScheduleAdapter$UserScheduleHolder_ViewBinding implements Unbinder {
  private UserScheduleAdapter.UserScheduleHolder target;

  /**
   * Each lookup throws if its id is missing from the row or the view found is not of the stated
   * type, and the message names the field. The inflated row must therefore supply all seventeen
   * views.
   */
  @UiThread
  public UserScheduleAdapter$UserScheduleHolder_ViewBinding(UserScheduleAdapter.UserScheduleHolder target,
      View source) {
    this.target = target;

    // The first three fields hold the date and the two team names. mTv1 to mTv13 follow in id
    // order, and mParent is the LinearLayout whose children the adapter walks for titles and text
    // styling.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_user_schedule_time, "field 'mTvTime'", TextView.class);
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.item_user_schedule_team_home, "field 'mHomeName'", TextView.class);
    target.mAwayName = Utils.findRequiredViewAsType(source, R.id.item_user_schedule_team_away, "field 'mAwayName'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.item_tv1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.item_tv2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.item_tv3, "field 'mTv3'", TextView.class);
    target.mTv4 = Utils.findRequiredViewAsType(source, R.id.item_tv4, "field 'mTv4'", TextView.class);
    target.mTv5 = Utils.findRequiredViewAsType(source, R.id.item_tv5, "field 'mTv5'", TextView.class);
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.item_tv6, "field 'mTv6'", TextView.class);
    target.mTv7 = Utils.findRequiredViewAsType(source, R.id.item_tv7, "field 'mTv7'", TextView.class);
    target.mTv8 = Utils.findRequiredViewAsType(source, R.id.item_tv8, "field 'mTv8'", TextView.class);
    target.mTv9 = Utils.findRequiredViewAsType(source, R.id.item_tv9, "field 'mTv9'", TextView.class);
    target.mTv10 = Utils.findRequiredViewAsType(source, R.id.item_tv10, "field 'mTv10'", TextView.class);
    target.mTv11 = Utils.findRequiredViewAsType(source, R.id.item_tv11, "field 'mTv11'", TextView.class);
    target.mTv12 = Utils.findRequiredViewAsType(source, R.id.item_tv12, "field 'mTv12'", TextView.class);
    target.mTv13 = Utils.findRequiredViewAsType(source, R.id.item_tv13, "field 'mTv13'", TextView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.item_user_schedule_parent, "field 'mParent'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields, so a second call hits the IllegalStateException. Every
   * field is nulled, so the holder keeps no view references afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserScheduleAdapter.UserScheduleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mHomeName = null;
    target.mAwayName = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mTv5 = null;
    target.mTv6 = null;
    target.mTv7 = null;
    target.mTv8 = null;
    target.mTv9 = null;
    target.mTv10 = null;
    target.mTv11 = null;
    target.mTv12 = null;
    target.mTv13 = null;
    target.mParent = null;
  }
}
