/*
 * Wires a blog row's holder to the widgets of its inflated row. The constructor finds each view by
 * id under the row root and stores it in the holder; unbind nulls those fields and forgets the
 * holder, after which a second unbind throws. Every lookup is required, so a missing id or a
 * widget of another class stops construction with an exception.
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

public class Feedadapter$BlogViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which marks the binding as spent.
   */
  private Feedadapter.BlogViewHolder target;

  /**
   * Must run on the UI thread. source is the row root, and the quoted field name appears in the
   * error raised when a lookup fails.
   */
  @UiThread
  public Feedadapter$BlogViewHolder_ViewBinding(Feedadapter.BlogViewHolder target, View source) {
    this.target = target;

    target.mHomeNull = Utils.findRequiredViewAsType(source, R.id.home_null, "field 'mHomeNull'", LinearLayout.class);
    target.mDybanycTime = Utils.findRequiredViewAsType(source, R.id.dybanyc_time, "field 'mDybanycTime'", TextView.class);
    target.mTopHint = Utils.findRequiredViewAsType(source, R.id.top_hint, "field 'mTopHint'", TextView.class);
    target.mBlogTitle = Utils.findRequiredViewAsType(source, R.id.blog_title, "field 'mBlogTitle'", TextView.class);
    target.mBlogImage = Utils.findRequiredViewAsType(source, R.id.blog_image, "field 'mBlogImage'", ImageView.class);
    target.mAbHomeName = Utils.findRequiredViewAsType(source, R.id.ab_home_name, "field 'mAbHomeName'", TextView.class);
    target.mAbHomeScore = Utils.findRequiredViewAsType(source, R.id.ab_home_score, "field 'mAbHomeScore'", TextView.class);
    target.mAbAwayScore = Utils.findRequiredViewAsType(source, R.id.ab_away_score, "field 'mAbAwayScore'", TextView.class);
    target.mAbAwayName = Utils.findRequiredViewAsType(source, R.id.ab_away_name, "field 'mAbAwayName'", TextView.class);
    target.mGameStaticPicture = Utils.findRequiredViewAsType(source, R.id.game_static_picture, "field 'mGameStaticPicture'", TextView.class);
    target.mAboutSchedule = Utils.findRequiredViewAsType(source, R.id.about_schedule, "field 'mAboutSchedule'", LinearLayout.class);
    target.mBlogLay = Utils.findRequiredViewAsType(source, R.id.blog_lay, "field 'mBlogLay'", LinearLayout.class);
    // blog_img is bound as a TextView, while blog_image above is the ImageView; they are separate
    // views of different classes.
    target.mBlogImg = Utils.findRequiredViewAsType(source, R.id.blog_img, "field 'mBlogImg'", TextView.class);
    // Taken as a plain View, so any widget class under this id is accepted.
    target.mTopMoreIcon = Utils.findRequiredView(source, R.id.top_more_icon, "field 'mTopMoreIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Feedadapter.BlogViewHolder target = this.target;
    // Throws if the bindings were already cleared. target is nulled before the fields, so a repeat
    // call always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeNull = null;
    target.mDybanycTime = null;
    target.mTopHint = null;
    target.mBlogTitle = null;
    target.mBlogImage = null;
    target.mAbHomeName = null;
    target.mAbHomeScore = null;
    target.mAbAwayScore = null;
    target.mAbAwayName = null;
    target.mGameStaticPicture = null;
    target.mAboutSchedule = null;
    target.mBlogLay = null;
    target.mBlogImg = null;
    target.mTopMoreIcon = null;
  }
}
