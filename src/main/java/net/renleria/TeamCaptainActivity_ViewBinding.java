package net.renleria;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Binds TeamCaptainActivity's fields to the views found by id under the activity's window. A
 * missing id or a view of another type throws; unbind may run only once.
 */
public class TeamCaptainActivity_ViewBinding implements Unbinder {
  private TeamCaptainActivity target;

  @UiThread
  public TeamCaptainActivity_ViewBinding(TeamCaptainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCaptainActivity_ViewBinding(TeamCaptainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamCaptainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
