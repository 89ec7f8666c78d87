/*
 * Binds the host-header views of the home album row on top of the album views that
 * BaseAlbumViewHolder_ViewBinding resolves. Construction delegates to the parent first. unbind
 * clears the four header fields before handing over to the parent, so one unbind call clears both
 * levels.
 */
package net.renleria.news.viewholder.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.news.viewholder.BaseAlbumViewHolder_ViewBinding;
import net.renleria.view.CircleImageView;

public class HomeAlbumViewHolder_ViewBinding extends BaseAlbumViewHolder_ViewBinding {
  /**
   * Kept in a field separate from the parent's own reference, so each level tracks and clears its
   * own state.
   */
  public HomeAlbumViewHolder target2;

  @UiThread
  public HomeAlbumViewHolder_ViewBinding(HomeAlbumViewHolder target2, View source) {
    // The parent binding resolves the base album views before the header views are looked up.
    super(target2, source);

    this.target2 = target2;

    target2.hostUserIcon = Utils.findRequiredViewAsType(source, R.id.host_user_icon, "field 'hostUserIcon'", CircleImageView.class);
    target2.hostUserName = Utils.findRequiredViewAsType(source, R.id.host_user_name, "field 'hostUserName'", TextView.class);
    target2.hostUserLayout = Utils.findRequiredViewAsType(source, R.id.host_user_layout, "field 'hostUserLayout'", LinearLayout.class);
    target2.blogLayout = Utils.findRequiredViewAsType(source, R.id.blog_layout, "field 'blogLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeAlbumViewHolder target2 = this.target2;
    // Only this level's reference is checked; a repeated unbind throws here before the parent is
    // reached.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.hostUserIcon = null;
    target2.hostUserName = null;
    target2.hostUserLayout = null;
    target2.blogLayout = null;

    // Runs last, so the parent clears the base album fields after the header fields are gone.
    super.unbind();
  }
}
