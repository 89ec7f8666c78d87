/*
 * Fills BaseBlogViewHolder's nine view fields from an inflated row by resource id and clears them
 * in unbind. The constructor's assignments and unbind's nulling must list the same fields.
 */
package net.renleria.news.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class BaseBlogViewHolder_ViewBinding implements Unbinder {
  public BaseBlogViewHolder target;

  @UiThread
  public BaseBlogViewHolder_ViewBinding(BaseBlogViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field if the id is missing or the
    // view has the wrong type.
    target.bBlogTitle = Utils.findRequiredViewAsType(source, R.id.blog_title, "field 'bBlogTitle'", TextView.class);
    target.bBlogImage = Utils.findRequiredViewAsType(source, R.id.blog_image, "field 'bBlogImage'", ImageView.class);
    target.bAbHomeName = Utils.findRequiredViewAsType(source, R.id.ab_home_name, "field 'bAbHomeName'", TextView.class);
    target.bAbHomeScore = Utils.findRequiredViewAsType(source, R.id.ab_home_score, "field 'bAbHomeScore'", TextView.class);
    target.bAbAwayScore = Utils.findRequiredViewAsType(source, R.id.ab_away_score, "field 'bAbAwayScore'", TextView.class);
    target.bAbAwayName = Utils.findRequiredViewAsType(source, R.id.ab_away_name, "field 'bAbAwayName'", TextView.class);
    target.bAboutSchedule = Utils.findRequiredViewAsType(source, R.id.about_schedule, "field 'bAboutSchedule'", LinearLayout.class);
    target.bBlogImg = Utils.findRequiredViewAsType(source, R.id.blog_img, "field 'bBlogImg'", TextView.class);
    // The bottom view is bound as a plain View, so no type check applies.
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBlogViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bBlogTitle = null;
    target.bBlogImage = null;
    target.bAbHomeName = null;
    target.bAbHomeScore = null;
    target.bAbAwayScore = null;
    target.bAbAwayName = null;
    target.bAboutSchedule = null;
    target.bBlogImg = null;
    target.mBottomView = null;
  }
}
