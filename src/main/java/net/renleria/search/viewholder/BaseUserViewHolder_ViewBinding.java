/*
 * Fills the avatar, name and layout fields of a BaseUserViewHolder by resource id, and nulls them
 * on unbind. unbind throws if it is called a second time.
 */
package net.renleria.search.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;

import net.renleria.view.CircleImageView;

public class BaseUserViewHolder_ViewBinding implements Unbinder {
  private BaseUserViewHolder viewHolder;

  @UiThread
  public BaseUserViewHolder_ViewBinding(BaseUserViewHolder target, View source) {
    this.viewHolder = target;

    // R here is com.lihang.R, so the icon id comes from that library and the other two from the
    // app and com.lxj.xpopup R classes; a missing id throws.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.name, "field 'mName'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUserViewHolder target = viewHolder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    viewHolder = null;

    target.mIcon = null;
    target.mName = null;
    target.mLayout = null;
  }
}
