/*
 * Connects a FollowerAdapter.ContentViewHolder to the views of one follower row. The constructor
 * looks up eight child views by id and stores each in the matching holder field, casting it to
 * that field's type. unbind sets all eight fields back to null. The target field shows whether the
 * bindings are live: the constructor sets it and unbind clears it, so a second unbind throws.
 */
package net.renleria.common.adapter;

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

public class FollowerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private FollowerAdapter.ContentViewHolder target;

  @UiThread
  public FollowerAdapter$ContentViewHolder_ViewBinding(FollowerAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class,
    // for example if user_icon is not a CircleImageView.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userTips = Utils.findRequiredViewAsType(source, R.id.user_tips, "field 'userTips'", TextView.class);
    target.staticImage = Utils.findRequiredViewAsType(source, R.id.static_image, "field 'staticImage'", TextView.class);
    target.addFriendLl = Utils.findRequiredViewAsType(source, R.id.add_friend_ll, "field 'addFriendLl'", LinearLayout.class);
    target.userFfLay = Utils.findRequiredViewAsType(source, R.id.user_ff_lay, "field 'userFfLay'", LinearLayout.class);
    // This is looked up without a type because the holder field is a plain View.
    target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
    target.mAttention = Utils.findRequiredViewAsType(source, R.id.attention_icon, "field 'mAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerAdapter.ContentViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.userName = null;
    target.userTips = null;
    target.staticImage = null;
    target.addFriendLl = null;
    target.userFfLay = null;
    target.diverLine = null;
    target.mAttention = null;
  }
}
