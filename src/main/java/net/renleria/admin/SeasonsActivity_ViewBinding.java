package net.renleria.admin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Binds SeasonsActivity's fields to the views found by id under the activity's window. A missing id
 * or a view of another type throws; unbind may run only once.
 */
public class SeasonsActivity_ViewBinding implements Unbinder {
  private SeasonsActivity target;

  @UiThread
  public SeasonsActivity_ViewBinding(SeasonsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeasonsActivity_ViewBinding(SeasonsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.addLay = null;
  }
}
