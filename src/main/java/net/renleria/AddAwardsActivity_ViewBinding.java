/*
 * Binds only saveBtn and toolbar of AddAwardsActivity from a root view, throwing if either id is
 * missing; unbind nulls both and throws on a second call.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AddAwardsActivity_ViewBinding implements Unbinder {
  private AddAwardsActivity target;

  @UiThread
  public AddAwardsActivity_ViewBinding(AddAwardsActivity target) {
    // Searches the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAwardsActivity_ViewBinding(AddAwardsActivity target, View source) {
    this.target = target;

    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAwardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
    target.toolbar = null;
  }
}
