/*
 * Binds the nine view fields of a CareerAdapter.CareerMiddlViewHolder by id when ButterKnife.bind
 * runs in the holder's constructor, and nulls them again on unbind, in the same way as the bottom
 * holder's binding.
 */
package net.renleria.usermainpage;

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

public class CareerAdapter$CareerMiddlViewHolder_ViewBinding implements Unbinder {
  private CareerAdapter.CareerMiddlViewHolder target;

  @UiThread
  public CareerAdapter$CareerMiddlViewHolder_ViewBinding(CareerAdapter.CareerMiddlViewHolder target,
      View source) {
    this.target = target;

    target.honorText = Utils.findRequiredViewAsType(source, R.id.honor_text, "field 'honorText'", TextView.class);
    // userIcon must be a CircleImageView in the layout, or this typed lookup throws an
    // IllegalStateException when the holder is created.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userTips = Utils.findRequiredViewAsType(source, R.id.user_tips, "field 'userTips'", TextView.class);
    target.teamHonrName = Utils.findRequiredViewAsType(source, R.id.team_honr_name, "field 'teamHonrName'", TextView.class);
    target.honorImage = Utils.findRequiredViewAsType(source, R.id.honor_image, "field 'honorImage'", ImageView.class);
    target.userFfLay = Utils.findRequiredViewAsType(source, R.id.user_ff_lay, "field 'userFfLay'", LinearLayout.class);
    // diverLine and topDiver are fetched as plain View, since the adapter only toggles their
    // visibility.
    target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
    target.topDiver = Utils.findRequiredView(source, R.id.top_diver, "field 'topDiver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerAdapter.CareerMiddlViewHolder target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, and a repeat call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.honorText = null;
    target.userIcon = null;
    target.userName = null;
    target.userTips = null;
    target.teamHonrName = null;
    target.honorImage = null;
    target.userFfLay = null;
    target.diverLine = null;
    target.topDiver = null;
  }
}
