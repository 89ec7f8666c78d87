/*
 * Fills the seven view fields of a LiveViewHolder from its item view and clears them again. The
 * constructor does the lookups and unbind undoes them, once per binding.
 */
package net.renleria.allleague;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LiveViewHolder_ViewBinding implements Unbinder {
  public LiveViewHolder target;

  @UiThread
  public LiveViewHolder_ViewBinding(LiveViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, so layout
    // mismatches surface when the holder is built.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_find_cover, "field 'mCover'", ImageView.class);
    target.mLiveIcon = Utils.findRequiredViewAsType(source, R.id.live_cover_bg, "field 'mLiveIcon'", TextView.class);
    target.mPlaybackIcon = Utils.findRequiredViewAsType(source, R.id.playback_cover_bg, "field 'mPlaybackIcon'", TextView.class);
    target.mLiveStatusBg = Utils.findRequiredViewAsType(source, R.id.live_status_bg, "field 'mLiveStatusBg'", FrameLayout.class);
    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.margin_left, "field 'mLeftView'", TextView.class);
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.margin_right, "field 'mRightView'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveViewHolder target = this.target;
    // A second unbind throws; target is cleared before the fields, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mLiveIcon = null;
    target.mPlaybackIcon = null;
    target.mLiveStatusBg = null;
    target.mLeftView = null;
    target.mRightView = null;
    // All seven fields are nulled, so the holder must not be bound again through this object
    // afterwards.
    target.mFrameLayout = null;
  }
}
