/*
 * Fills the eight view fields of a CareerMiddlViewHolder from its item layout and clears them
 * again on unbind. unbind reads the holder reference that the constructor stores, so construction
 * comes first and unbind may follow only once.
 */
package net.renleria.teampage.dapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class TeamDataAdapter$CareerMiddlViewHolder_ViewBinding implements Unbinder {
  private TeamDataAdapter.CareerMiddlViewHolder holder;

  @UiThread
  public TeamDataAdapter$CareerMiddlViewHolder_ViewBinding(
      TeamDataAdapter.CareerMiddlViewHolder target, View source) {
    this.holder = target;

    // Each lookup throws an exception naming the field if the source view lacks the id or the view
    // it finds is not of the requested class.
    target.honorText = Utils.findRequiredViewAsType(source, R.id.honor_text, "field 'honorText'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userTips = Utils.findRequiredViewAsType(source, R.id.user_tips, "field 'userTips'", TextView.class);
    target.teamHonrName = Utils.findRequiredViewAsType(source, R.id.team_honr_name, "field 'teamHonrName'", TextView.class);
    target.honorImage = Utils.findRequiredViewAsType(source, R.id.honor_image, "field 'honorImage'", AppCompatImageView.class);
    target.userFfLay = Utils.findRequiredViewAsType(source, R.id.user_ff_lay, "field 'userFfLay'", LinearLayout.class);
    // diverLine is kept as a plain View, so only its presence is required, not a particular widget
    // type.
    target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataAdapter.CareerMiddlViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder link is cleared before the fields, so a repeat call hits the null check above and
    // throws.
    this.holder = null;

    holder.honorText = null;
    holder.userIcon = null;
    holder.userName = null;
    holder.userTips = null;
    holder.teamHonrName = null;
    holder.honorImage = null;
    holder.userFfLay = null;
    holder.diverLine = null;
  }
}
