/*
 * Connects LeagueLiveViewHolder's public view fields to the views of its row, which
 * ButterKnife.bind in that holder relies on. The constructor looks up each view by id and, except
 * for mTopMoreIcon, casts it to the field's type. The quoted field names label the error raised
 * when a view is missing or has the wrong type. unbind nulls the same fields and drops the target,
 * so it may run only once.
 */
package net.renleria.leaguepage.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

import renleria.live.widget.RoundImageView;

public class LeagueLiveViewHolder_ViewBinding implements Unbinder {
  private LeagueLiveViewHolder target;

  @UiThread
  public LeagueLiveViewHolder_ViewBinding(LeagueLiveViewHolder target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.league_feed_live_title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.dybanyc_time, "field 'mTime'", TextView.class);
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'mTopIcon'", TextView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mTitleName'", TextView.class);
    // mTopMoreIcon is declared as a plain View, so no type check is needed.
    target.mTopMoreIcon = Utils.findRequiredView(source, R.id.top_more_icon, "field 'mTopMoreIcon'");
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.item_feed_live_iv_cover, "field 'mIvCover'", RoundImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_feed_live_tv_status, "field 'mTvStatus'", TextView.class);
    target.mIvPlaybackLabel = Utils.findRequiredViewAsType(source, R.id.item_feed_live_iv_playback_label, "field 'mIvPlaybackLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueLiveViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the constructor's assignments one for one, so a field added to one list
    // must be added to the other.
    target.mTitleLayout = null;
    target.mTime = null;
    target.mTopIcon = null;
    target.mTitleName = null;
    target.mTopMoreIcon = null;
    target.mIvCover = null;
    target.mTvStatus = null;
    target.mIvPlaybackLabel = null;
  }
}
