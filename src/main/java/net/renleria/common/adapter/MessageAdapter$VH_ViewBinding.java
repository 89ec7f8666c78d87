/*
 * Looks up the four views of a conversation row, stores them on a MessageAdapter.VH and clears
 * them on unbind. The VH constructor reaches this class through ButterKnife.bind and needs
 * badgeSkeleton filled here before it builds its badge around that view. Any id missing under the
 * source view makes the lookup throw, and unbind works only once.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class MessageAdapter$VH_ViewBinding implements Unbinder {
  private MessageAdapter.VH viewHolder;

  @UiThread
  public MessageAdapter$VH_ViewBinding(MessageAdapter.VH viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.icon = Utils.findRequiredViewAsType(source, R.id.conversation_logo, "field 'icon'", ImageView.class);
    viewHolder.title = Utils.findRequiredViewAsType(source, R.id.conversation_name, "field 'title'", TextView.class);
    viewHolder.desc = Utils.findRequiredViewAsType(source, R.id.conversation_tips, "field 'desc'", TextView.class);
    viewHolder.badgeSkeleton = Utils.findRequiredViewAsType(source, R.id.bage_layout, "field 'badgeSkeleton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.VH viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.icon = null;
    viewHolder.title = null;
    viewHolder.desc = null;
    viewHolder.badgeSkeleton = null;
  }
}
