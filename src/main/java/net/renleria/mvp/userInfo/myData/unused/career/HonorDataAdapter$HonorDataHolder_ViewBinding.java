/*
 * Binds the four child views of one honor list item into a HonorDataHolder's public fields, and
 * unbind clears them again. The HonorDataHolder constructor triggers it through
 * ButterKnife.bind(this, itemView), so every lookup searches the item's root view. A missing id or
 * a wrong view type makes construction throw.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HonorDataAdapter$HonorDataHolder_ViewBinding implements Unbinder {
  private HonorDataAdapter.HonorDataHolder target;

  @UiThread
  public HonorDataAdapter$HonorDataHolder_ViewBinding(HonorDataAdapter.HonorDataHolder target,
      View source) {
    this.target = target;

    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.item_honor_icon, "field 'mCircleImageView'", ImageView.class);
    target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.honor_league_name, "field 'mLeagueName'", TextView.class);
    target.mSeasonName = Utils.findRequiredViewAsType(source, R.id.honor_season_name, "field 'mSeasonName'", TextView.class);
    target.mHonorName = Utils.findRequiredViewAsType(source, R.id.honor_name, "field 'mHonorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorDataAdapter.HonorDataHolder target = this.target;
    // A second unbind throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mLeagueName = null;
    target.mSeasonName = null;
    target.mHonorName = null;
  }
}
