/*
 * Sets the four extra view fields of a HomeVideoViewHolder after the base video binding has filled
 * the inherited ones, and unbind undoes this in the opposite order.
 */
package net.renleria.news.viewholder.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.news.viewholder.BaseVideoViewHolder_ViewBinding;
import net.renleria.view.CircleImageView;

public class HomeVideoViewHolder_ViewBinding extends BaseVideoViewHolder_ViewBinding {
  public HomeVideoViewHolder target;

  @UiThread
  public HomeVideoViewHolder_ViewBinding(HomeVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type.
    target.hostUserIcon = Utils.findRequiredViewAsType(source, R.id.host_user_icon, "field 'hostUserIcon'", CircleImageView.class);
    target.hostUserName = Utils.findRequiredViewAsType(source, R.id.host_user_name, "field 'hostUserName'", TextView.class);
    target.hostUserLayout = Utils.findRequiredViewAsType(source, R.id.host_user_layout, "field 'hostUserLayout'", LinearLayout.class);
    target.blogLayout = Utils.findRequiredViewAsType(source, R.id.blog_layout, "field 'blogLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeVideoViewHolder target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException. The base unbind
    // then clears the inherited fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostUserIcon = null;
    target.hostUserName = null;
    target.hostUserLayout = null;
    target.blogLayout = null;

    super.unbind();
  }
}
