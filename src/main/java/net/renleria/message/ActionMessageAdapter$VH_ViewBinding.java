/*
 * Finds each view of a list row by its id, stores it in the matching field of an
 * ActionMessageAdapter.VH holder, and clears those fields again on unbind. The constructor fills
 * the fields and unbind empties them. Unbind works only once: it drops the holder reference and
 * throws if it is called a second time.
 */
package net.renleria.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;

import net.renleria.view.CircleImageView;

public class ActionMessageAdapter$VH_ViewBinding implements Unbinder {
  private ActionMessageAdapter.VH holder;

  @UiThread
  public ActionMessageAdapter$VH_ViewBinding(ActionMessageAdapter.VH holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType fails when the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that failure.
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    holder.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // agree, reject and edit are plain View fields, so only their presence is checked, not their
    // type. Their ids come from net.renleria.assistant.R, while the ids above come from
    // com.lihang.R.
    holder.agree = Utils.findRequiredView(source, net.renleria.assistant.R.id.agree, "field 'agree'");
    holder.reject = Utils.findRequiredView(source, net.renleria.assistant.R.id.reject, "field 'reject'");
    holder.edit = Utils.findRequiredView(source, net.renleria.assistant.R.id.edit, "field 'edit'");
    holder.status = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionMessageAdapter.VH holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields are, so a second unbind hits the check above
    // instead of nulling the fields again.
    this.holder = null;

    holder.title = null;
    holder.content = null;
    holder.icon = null;
    holder.time = null;
    holder.agree = null;
    holder.reject = null;
    holder.edit = null;
    holder.status = null;
  }
}
