/*
 * Wires an album row's holder to the widgets of its inflated row. The constructor finds each view
 * by resource id under the given root and stores it in the matching holder field, and unbind later
 * sets every one of those fields back to null. The stored holder reference is the only state: it
 * links the two calls, which must come in that order, and it lets unbind run only once. Every
 * lookup is required, so a row that lacks one of these ids, or holds a widget of another class,
 * fails with an exception here rather than later when the field is used.
 */
package net.renleria.leaguepage.adapter;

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
import net.renleria.view.TextViewFixTouchConsume;

public class Feedadapter$AlbumViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, which uses its null
   * value to detect a second call.
   */
  private Feedadapter.AlbumViewHolder target;

  /**
   * Must run on the UI thread. source is the row root, and each id below is searched inside it.
   * The quoted text names the field in the error raised when an id is absent or the widget has the
   * wrong class.
   */
  @UiThread
  public Feedadapter$AlbumViewHolder_ViewBinding(Feedadapter.AlbumViewHolder target, View source) {
    this.target = target;

    target.homeNull = Utils.findRequiredViewAsType(source, R.id.home_null, "field 'homeNull'", LinearLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", TextView.class);
    // Fetched without a type check because the holder declares this field as a plain View, unlike
    // the video holder, which binds the same id as a TextView.
    target.userDiver = Utils.findRequiredView(source, R.id.user_diver, "field 'userDiver'");
    target.dybanycTime = Utils.findRequiredViewAsType(source, R.id.dybanyc_time, "field 'dybanycTime'", TextView.class);
    target.top_hint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'top_hint'", TextView.class);
    target.dybanycLayout = Utils.findRequiredViewAsType(source, R.id.dybanyc_layout, "field 'dybanycLayout'", LinearLayout.class);
    target.relationStatic = Utils.findRequiredViewAsType(source, R.id.relation_static, "field 'relationStatic'", TextView.class);
    target.relationLay = Utils.findRequiredViewAsType(source, R.id.relation_lay, "field 'relationLay'", LinearLayout.class);
    target.userLl = Utils.findRequiredViewAsType(source, R.id.user_ll, "field 'userLl'", LinearLayout.class);
    target.homeUser = Utils.findRequiredViewAsType(source, R.id.home_user, "field 'homeUser'", LinearLayout.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", TextView.class);
    // The description is bound as the custom text view class, so the layout must use that class
    // for this id; a plain TextView would fail the type check.
    target.albumContent = Utils.findRequiredViewAsType(source, R.id.album_content, "field 'albumContent'", TextViewFixTouchConsume.class);
    target.three_pic_one = Utils.findRequiredViewAsType(source, R.id.three_pic_one, "field 'three_pic_one'", ImageView.class);
    target.three_pic_two = Utils.findRequiredViewAsType(source, R.id.three_pic_two, "field 'three_pic_two'", ImageView.class);
    target.three_pic_three = Utils.findRequiredViewAsType(source, R.id.three_pic_three, "field 'three_pic_three'", ImageView.class);
    target.three_pic = Utils.findRequiredViewAsType(source, R.id.three_pic, "field 'three_pic'", LinearLayout.class);
    target.six_pic_one = Utils.findRequiredViewAsType(source, R.id.six_pic_one, "field 'six_pic_one'", ImageView.class);
    target.six_pic_two = Utils.findRequiredViewAsType(source, R.id.six_pic_two, "field 'six_pic_two'", ImageView.class);
    target.six_pic_three = Utils.findRequiredViewAsType(source, R.id.six_pic_three, "field 'six_pic_three'", ImageView.class);
    target.six_pic = Utils.findRequiredViewAsType(source, R.id.six_pic, "field 'six_pic'", LinearLayout.class);
    target.nine_pic_one = Utils.findRequiredViewAsType(source, R.id.nine_pic_one, "field 'nine_pic_one'", ImageView.class);
    target.nine_pic_two = Utils.findRequiredViewAsType(source, R.id.nine_pic_two, "field 'nine_pic_two'", ImageView.class);
    target.nine_pic_three = Utils.findRequiredViewAsType(source, R.id.nine_pic_three, "field 'nine_pic_three'", ImageView.class);
    target.nine_pic = Utils.findRequiredViewAsType(source, R.id.nine_pic, "field 'nine_pic'", LinearLayout.class);
    target.two_pic_one = Utils.findRequiredViewAsType(source, R.id.two_pic_one, "field 'two_pic_one'", ImageView.class);
    target.two_pic_two = Utils.findRequiredViewAsType(source, R.id.two_pic_two, "field 'two_pic_two'", ImageView.class);
    target.two_pic = Utils.findRequiredViewAsType(source, R.id.two_pic, "field 'two_pic'", LinearLayout.class);
    target.one_pic_one = Utils.findRequiredViewAsType(source, R.id.one_pic_one, "field 'one_pic_one'", ImageView.class);
    target.one_pic = Utils.findRequiredViewAsType(source, R.id.one_pic, "field 'one_pic'", LinearLayout.class);
    target.abHomeName = Utils.findRequiredViewAsType(source, R.id.ab_home_name, "field 'abHomeName'", TextView.class);
    target.abHomeScore = Utils.findRequiredViewAsType(source, R.id.ab_home_score, "field 'abHomeScore'", TextView.class);
    target.abAwayScore = Utils.findRequiredViewAsType(source, R.id.ab_away_score, "field 'abAwayScore'", TextView.class);
    target.abAwayName = Utils.findRequiredViewAsType(source, R.id.ab_away_name, "field 'abAwayName'", TextView.class);
    target.gameStaticPicture = Utils.findRequiredViewAsType(source, R.id.game_static_picture, "field 'gameStaticPicture'", TextView.class);
    target.aboutSchedule = Utils.findRequiredViewAsType(source, R.id.about_schedule, "field 'aboutSchedule'", LinearLayout.class);
    target.albumLay = Utils.findRequiredViewAsType(source, R.id.album_lay, "field 'albumLay'", LinearLayout.class);
    // The more icon is kept as a plain View, so any widget class under this id is accepted.
    target.mTopMoreIcon = Utils.findRequiredView(source, R.id.top_more_icon, "field 'mTopMoreIcon'");
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks. It detaches the holder first
   * and then nulls each field, so the row's widgets are no longer reachable through the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    Feedadapter.AlbumViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.homeNull = null;
    target.userIcon = null;
    target.userNick = null;
    target.userDiver = null;
    target.dybanycTime = null;
    target.top_hint = null;
    target.dybanycLayout = null;
    target.relationStatic = null;
    target.relationLay = null;
    target.userLl = null;
    target.homeUser = null;
    target.albumTitle = null;
    target.albumContent = null;
    target.three_pic_one = null;
    target.three_pic_two = null;
    target.three_pic_three = null;
    target.three_pic = null;
    target.six_pic_one = null;
    target.six_pic_two = null;
    target.six_pic_three = null;
    target.six_pic = null;
    target.nine_pic_one = null;
    target.nine_pic_two = null;
    target.nine_pic_three = null;
    target.nine_pic = null;
    target.two_pic_one = null;
    target.two_pic_two = null;
    target.two_pic = null;
    target.one_pic_one = null;
    target.one_pic = null;
    target.abHomeName = null;
    target.abHomeScore = null;
    target.abAwayScore = null;
    target.abAwayName = null;
    target.gameStaticPicture = null;
    target.aboutSchedule = null;
    target.albumLay = null;
    target.mTopMoreIcon = null;
  }
}
