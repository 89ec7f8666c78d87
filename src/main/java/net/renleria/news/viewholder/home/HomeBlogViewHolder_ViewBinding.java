/*
 * Binds the home blog row's header views on top of the blog views that
 * BaseBlogViewHolder_ViewBinding resolves. Construction runs the parent lookups first. unbind
 * clears the four header fields and then calls the parent, so one call releases both levels.
 */
package net.renleria.news.viewholder.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.news.viewholder.BaseBlogViewHolder_ViewBinding;
import net.renleria.view.CircleImageView;

public class HomeBlogViewHolder_ViewBinding extends BaseBlogViewHolder_ViewBinding {
  /**
   * Its own reference, separate from the parent's, so each level checks and clears its own state.
   */
  public HomeBlogViewHolder target3;

  @UiThread
  public HomeBlogViewHolder_ViewBinding(HomeBlogViewHolder target3, View source) {
    // The parent lookups run first, so the base blog fields are set before the header fields.
    super(target3, source);

    this.target3 = target3;

    target3.hostUserIcon = Utils.findRequiredViewAsType(source, R.id.host_user_icon, "field 'hostUserIcon'", CircleImageView.class);
    target3.hostUserName = Utils.findRequiredViewAsType(source, R.id.host_user_name, "field 'hostUserName'", TextView.class);
    target3.hostUserLayout = Utils.findRequiredViewAsType(source, R.id.host_user_layout, "field 'hostUserLayout'", LinearLayout.class);
    target3.blogLayout = Utils.findRequiredViewAsType(source, R.id.blog_layout, "field 'blogLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeBlogViewHolder target3 = this.target3;
    // A repeated unbind throws here, before the parent is reached.
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.hostUserIcon = null;
    target3.hostUserName = null;
    target3.hostUserLayout = null;
    target3.blogLayout = null;

    // Called last, so the parent clears its blog fields only after this level has finished.
    super.unbind();
  }
}
