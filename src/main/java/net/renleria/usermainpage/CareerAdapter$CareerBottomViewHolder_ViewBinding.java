/*
 * Fills the view fields of a CareerAdapter.CareerBottomViewHolder from its item view, and clears
 * them again later. ButterKnife.bind runs in the holder's constructor and finds this class by the
 * holder's binary class name plus "_ViewBinding". It then calls the constructor below with the
 * holder and its root view. unbind drops every reference so the holder no longer points at the
 * views.
 */
package net.renleria.usermainpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class CareerAdapter$CareerBottomViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private CareerAdapter.CareerBottomViewHolder target;

  @UiThread
  public CareerAdapter$CareerBottomViewHolder_ViewBinding(CareerAdapter.CareerBottomViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. If the id is absent or the
    // view has another type, ButterKnife throws an IllegalStateException whose message includes
    // the quoted field description.
    target.mycareerTitle = Utils.findRequiredViewAsType(source, R.id.mycareer_title, "field 'mycareerTitle'", TextView.class);
    target.refereeCount = Utils.findRequiredViewAsType(source, R.id.referee_count, "field 'refereeCount'", TextView.class);
    target.refereeLay = Utils.findRequiredViewAsType(source, R.id.referee_lay, "field 'refereeLay'", LinearLayout.class);
    // Views the adapter only shows or hides are fetched without a cast, so any View type in the
    // layout is accepted.
    target.refereeLine = Utils.findRequiredView(source, R.id.referee_line, "field 'refereeLine'");
    target.techCount = Utils.findRequiredViewAsType(source, R.id.tech_count, "field 'techCount'", TextView.class);
    target.techLay = Utils.findRequiredViewAsType(source, R.id.tech_lay, "field 'techLay'", LinearLayout.class);
    target.mycareerMybattledata = Utils.findRequiredViewAsType(source, R.id.mycareer_mybattledata, "field 'mycareerMybattledata'", LinearLayout.class);
    target.toWxFriend = Utils.findRequiredViewAsType(source, R.id.to_wx_friend, "field 'toWxFriend'", LinearLayout.class);
    target.toWxCircle = Utils.findRequiredViewAsType(source, R.id.to_wx_circle, "field 'toWxCircle'", LinearLayout.class);
    target.toQq = Utils.findRequiredViewAsType(source, R.id.to_qq, "field 'toQq'", LinearLayout.class);
    target.toWb = Utils.findRequiredViewAsType(source, R.id.to_wb, "field 'toWb'", LinearLayout.class);
    target.topDiver = Utils.findRequiredView(source, R.id.top_diver, "field 'topDiver'");
    // The field downDive is filled from the id down_diver, so search by that id when tracing it in
    // the layout.
    target.downDive = Utils.findRequiredView(source, R.id.down_diver, "field 'downDive'");
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.career_share_layout, "field 'mShareLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerAdapter.CareerBottomViewHolder target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycareerTitle = null;
    target.refereeCount = null;
    target.refereeLay = null;
    target.refereeLine = null;
    target.techCount = null;
    target.techLay = null;
    target.mycareerMybattledata = null;
    target.toWxFriend = null;
    target.toWxCircle = null;
    target.toQq = null;
    target.toWb = null;
    target.topDiver = null;
    target.downDive = null;
    target.mShareLayout = null;
  }
}
