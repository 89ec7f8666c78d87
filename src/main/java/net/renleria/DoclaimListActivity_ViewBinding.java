/*
 * Binds DoclaimListActivity's three toolbar views from a source view, by default the window's
 * decor view, and nulls them in unbind. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package net.renleria;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class DoclaimListActivity_ViewBinding implements Unbinder {
  private DoclaimListActivity target;

  @UiThread
  public DoclaimListActivity_ViewBinding(DoclaimListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoclaimListActivity_ViewBinding(DoclaimListActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // toolbarLine is bound as a plain View, so no cast to a subtype is checked.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'toolbarLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DoclaimListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarLine = null;
  }
}
