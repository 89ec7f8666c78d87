/*
 * Binds the two text views of a settings row holder by looking up their ids in the given row view,
 * and clears those references again through unbind.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class SettingItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingItemAdapter.ViewHolder target;

  @UiThread
  public SettingItemAdapter$ViewHolder_ViewBinding(SettingItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set the target reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
  }
}
