/*
 * Binds the home live row's header and title views on top of the views that
 * LiveViewHolder_ViewBinding resolves. Construction runs the parent lookups first. unbind clears
 * the four fields of this level and then calls the parent, so one call releases everything.
 */
package net.renleria.news.viewholder.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import net.renleria.allleague.LiveViewHolder_ViewBinding;
import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class HomeLiveViewHolder_ViewBinding extends LiveViewHolder_ViewBinding {
  /**
   * A reference separate from the parent's, so each level guards and clears its own fields.
   */
  public HomeLiveViewHolder target4;

  @UiThread
  public HomeLiveViewHolder_ViewBinding(HomeLiveViewHolder target4, View source) {
    // The parent binding resolves the LiveViewHolder views before this level's lookups run.
    super(target4, source);

    this.target4 = target4;

    target4.hostUserIcon = Utils.findRequiredViewAsType(source, R.id.host_user_icon, "field 'hostUserIcon'", CircleImageView.class);
    target4.hostUserName = Utils.findRequiredViewAsType(source, R.id.host_user_name, "field 'hostUserName'", TextView.class);
    target4.hostUserLayout = Utils.findRequiredViewAsType(source, R.id.host_user_layout, "field 'hostUserLayout'", LinearLayout.class);
    // The title view uses the media_title id and is stored in the mLiveTitle field.
    target4.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.media_title, "field 'mLiveTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLiveViewHolder target4 = this.target4;
    // A second unbind fails here, before the parent is reached.
    if (target4 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target4.hostUserIcon = null;
    target4.hostUserName = null;
    target4.hostUserLayout = null;
    target4.mLiveTitle = null;

    // Called last, so the parent's fields are cleared after this level's fields.
    super.unbind();
  }
}
