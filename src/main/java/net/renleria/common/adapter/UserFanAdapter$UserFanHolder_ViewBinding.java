/*
 * Binds the seven view fields of a fan-list row holder to the views found by id in the inflated
 * row, and clears them again on unbind. The constructor looks up each view as a required view of
 * the stated type. Unbind nulls both the stored holder reference and every field.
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

public class UserFanAdapter$UserFanHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind. Its null value marks that the bindings have already been
     * cleared.
     */
    private UserFanAdapter.UserFanHolder target;

    @UiThread
    public UserFanAdapter$UserFanHolder_ViewBinding(UserFanAdapter.UserFanHolder target, View source) {
        this.target = target;

        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userTips = Utils.findRequiredViewAsType(source, R.id.user_tips, "field 'userTips'", TextView.class);
        target.staticImage = Utils.findRequiredViewAsType(source, R.id.static_image, "field 'staticImage'", TextView.class);
        target.addFriendLl = Utils.findRequiredViewAsType(source, R.id.add_friend_ll, "field 'addFriendLl'", LinearLayout.class);
        // Looked up as a plain View with no type cast, to match the holder's View-typed divider
        // field.
        target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
        target.mAttention = Utils.findRequiredViewAsType(source, R.id.attention_icon, "field 'mAttention'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFanAdapter.UserFanHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIcon = null;
        target.userName = null;
        target.userTips = null;
        target.staticImage = null;
        target.addFriendLl = null;
        target.diverLine = null;
        target.mAttention = null;
    }
}
