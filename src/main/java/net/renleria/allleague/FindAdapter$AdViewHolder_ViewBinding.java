/*
 * Assigns the ad row holder's container and three divider views by looking them up in the inflated
 * item view, and unbind sets those fields back to null.
 */
package net.renleria.allleague;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class FindAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private FindAdapter.AdViewHolder target;

  @UiThread
  public FindAdapter$AdViewHolder_ViewBinding(FindAdapter.AdViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, and the field name goes into the
    // error message.
    target.mAdFlowContainer = Utils.findRequiredViewAsType(source, R.id.ad_flow_container, "field 'mAdFlowContainer'", FrameLayout.class);
    target.mWiderLine = Utils.findRequiredView(source, R.id.divider_wider_line, "field 'mWiderLine'");
    target.mTopFinerLine = Utils.findRequiredView(source, R.id.divider_finer_top_line, "field 'mTopFinerLine'");
    target.mBottomFinerLine = Utils.findRequiredView(source, R.id.divider_finer_bottom_line, "field 'mBottomFinerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAdapter.AdViewHolder target = this.target;
    // Unbinding works only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdFlowContainer = null;
    target.mWiderLine = null;
    target.mTopFinerLine = null;
    target.mBottomFinerLine = null;
  }
}
