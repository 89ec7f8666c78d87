/*
 * Looks up each annotated view of a PlayerViewHolder by id in the row view, assigns it to the
 * holder's field, and clears those fields again on unbind. Every lookup is required, so a missing
 * id or a view of the wrong type fails at bind time with an error naming the field. Unbind works
 * once; the target is nulled first, so a second call throws IllegalStateException.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;
import net.renleria.view.SwipeMenu;

public class PlayerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; afterwards it is null, which marks the bindings as
   * cleared.
   */
  private PlayerViewHolder target;

  @UiThread
  public PlayerViewHolder_ViewBinding(PlayerViewHolder target, View source) {
    this.target = target;

    target.mTvDelet = Utils.findRequiredViewAsType(source, R.id.tv_player_delete, "field 'mTvDelet'", TextView.class);
    target.mIsPlay = Utils.findRequiredViewAsType(source, R.id.is_play, "field 'mIsPlay'", CheckBox.class);
    target.mCbIsFirst = Utils.findRequiredViewAsType(source, R.id.cb_is_first, "field 'mCbIsFirst'", CheckBox.class);
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortrait'", CircleImageView.class);
    target.mEtPlayerName = Utils.findRequiredViewAsType(source, R.id.et_player_name, "field 'mEtPlayerName'", EditText.class);
    target.mEtJerseyNum = Utils.findRequiredViewAsType(source, R.id.et_jersey_num, "field 'mEtJerseyNum'", EditText.class);
    target.mIvGrabberLeft = Utils.findRequiredViewAsType(source, R.id.iv_grabber_left, "field 'mIvGrabberLeft'", ImageView.class);
    target.mIvGrabberRight = Utils.findRequiredViewAsType(source, R.id.iv_grabber_right, "field 'mIvGrabberRight'", ImageView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeMenu.class);
    target.mDiverLine = Utils.findRequiredViewAsType(source, R.id.diver_line, "field 'mDiverLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled before the holder's view fields are cleared.
    PlayerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field means the holder no longer refers to the row's views after unbind.
    target.mTvDelet = null;
    target.mIsPlay = null;
    target.mCbIsFirst = null;
    target.mPortrait = null;
    target.mEtPlayerName = null;
    target.mEtJerseyNum = null;
    target.mIvGrabberLeft = null;
    target.mIvGrabberRight = null;
    target.mSwipe = null;
    target.mDiverLine = null;
  }
}
