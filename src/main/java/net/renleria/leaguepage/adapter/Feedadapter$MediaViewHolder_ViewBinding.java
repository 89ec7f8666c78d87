/*
 * Wires a video row's holder to the widgets of its inflated row. The constructor looks up each
 * view by resource id under the row root and stores it in the holder; unbind clears those fields
 * and drops the holder reference. The stored holder links the two calls and is the only state, so
 * unbind can run once, after construction. Every lookup is required, so a row lacking one of these
 * ids, or holding a widget of a different class, fails here with an exception naming the field.
 */
package net.renleria.leaguepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class Feedadapter$MediaViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null and uses that to reject a second call.
   */
  private Feedadapter.MediaViewHolder target;

  /**
   * Must run on the UI thread; source is the row root that is searched for each id.
   */
  @UiThread
  public Feedadapter$MediaViewHolder_ViewBinding(Feedadapter.MediaViewHolder target, View source) {
    this.target = target;

    target.homeNull = Utils.findRequiredViewAsType(source, R.id.home_null, "field 'homeNull'", LinearLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    // Cast to TextView here, so the video layout must use a TextView for this id, while the album
    // binding accepts any View for the same id.
    target.userDiver = Utils.findRequiredViewAsType(source, R.id.user_diver, "field 'userDiver'", TextView.class);
    target.dybanycTime = Utils.findRequiredViewAsType(source, R.id.dybanyc_time, "field 'dybanycTime'", TextView.class);
    target.top_hint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'top_hint'", TextView.class);
    target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
    target.homeUser = Utils.findRequiredViewAsType(source, R.id.home_user, "field 'homeUser'", LinearLayout.class);
    target.mediaTitle = Utils.findRequiredViewAsType(source, R.id.media_title, "field 'mediaTitle'", TextView.class);
    target.mediaPic = Utils.findRequiredViewAsType(source, R.id.media_pic, "field 'mediaPic'", ImageView.class);
    target.playMedia = Utils.findRequiredViewAsType(source, R.id.play_media, "field 'playMedia'", ImageView.class);
    target.picMediaShow = Utils.findRequiredViewAsType(source, R.id.pic_media_show, "field 'picMediaShow'", RelativeLayout.class);
    target.abHomeName = Utils.findRequiredViewAsType(source, R.id.ab_home_name, "field 'abHomeName'", TextView.class);
    target.abHomeScore = Utils.findRequiredViewAsType(source, R.id.ab_home_score, "field 'abHomeScore'", TextView.class);
    target.abAwayScore = Utils.findRequiredViewAsType(source, R.id.ab_away_score, "field 'abAwayScore'", TextView.class);
    target.abAwayName = Utils.findRequiredViewAsType(source, R.id.ab_away_name, "field 'abAwayName'", TextView.class);
    target.gameStaticPicture = Utils.findRequiredViewAsType(source, R.id.game_static_picture, "field 'gameStaticPicture'", TextView.class);
    target.aboutSchedule = Utils.findRequiredViewAsType(source, R.id.about_schedule, "field 'aboutSchedule'", LinearLayout.class);
    // The divider is fetched as a plain View, so any widget class works for it.
    target.diverLine = Utils.findRequiredView(source, R.id.item_pic_scd_diver_line, "field 'diverLine'");
    target.videoLay = Utils.findRequiredViewAsType(source, R.id.video_lay, "field 'videoLay'", LinearLayout.class);
    target.mTopMoreIcon = Utils.findRequiredView(source, R.id.top_more_icon, "field 'mTopMoreIcon'");
  }

  /**
   * CallSuper requires any overriding subclass to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    Feedadapter.MediaViewHolder target = this.target;
    // Repeat calls throw because target was nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNull = null;
    target.userIcon = null;
    target.userNick = null;
    target.userDiver = null;
    target.dybanycTime = null;
    target.top_hint = null;
    target.userLl = null;
    target.homeUser = null;
    target.mediaTitle = null;
    target.mediaPic = null;
    target.playMedia = null;
    target.picMediaShow = null;
    target.abHomeName = null;
    target.abHomeScore = null;
    target.abAwayScore = null;
    target.abAwayName = null;
    target.gameStaticPicture = null;
    target.aboutSchedule = null;
    target.diverLine = null;
    target.videoLay = null;
    target.mTopMoreIcon = null;
  }
}
