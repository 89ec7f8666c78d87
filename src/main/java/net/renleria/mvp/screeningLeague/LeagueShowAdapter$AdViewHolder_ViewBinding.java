/*
 * Butter Knife binding for the ad row holder: the constructor looks up the ad container and three
 * divider views inside the row and stores them in the holder's fields, and unbind clears them
 * again.
 */
package net.renleria.mvp.screeningLeague;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueShowAdapter$AdViewHolder_ViewBinding implements Unbinder {
  public LeagueShowAdapter.AdViewHolder target;

  @UiThread
  public LeagueShowAdapter$AdViewHolder_ViewBinding(LeagueShowAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a FrameLayout; the quoted field name is used
    // in that error message.
    target.mAdFlowContainer = Utils.findRequiredViewAsType(source, R.id.ad_flow_container, "field 'mAdFlowContainer'", FrameLayout.class);
    target.mWiderLine = Utils.findRequiredView(source, R.id.divider_wider_line, "field 'mWiderLine'");
    target.mTopFinerLine = Utils.findRequiredView(source, R.id.divider_finer_top_line, "field 'mTopFinerLine'");
    target.mBottomFinerLine = Utils.findRequiredView(source, R.id.divider_finer_bottom_line, "field 'mBottomFinerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueShowAdapter.AdViewHolder target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdFlowContainer = null;
    target.mWiderLine = null;
    target.mTopFinerLine = null;
    target.mBottomFinerLine = null;
  }
}
