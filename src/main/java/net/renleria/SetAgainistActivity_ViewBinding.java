/*
 * Fills the activity's title, save button, toolbar, list and the two reset and delete text fields
 * by id, and on unbind sets all six back to null so the activity no longer holds those views.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Binds SetAgainistActivity's fields to the views found by id under the activity's window. A
 * missing id or a view of another type throws; unbind may run only once.
 */
public class SetAgainistActivity_ViewBinding implements Unbinder {
  private SetAgainistActivity target;

  @UiThread
  public SetAgainistActivity_ViewBinding(SetAgainistActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAgainistActivity_ViewBinding(SetAgainistActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The list field is filled from the set_againist_list id, whose name does not follow the field
    // name; the view must be a RecyclerView or subclass.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.set_againist_list, "field 'mRecyclerView'", RecyclerView.class);
    target.resetAgainst = Utils.findRequiredViewAsType(source, R.id.reset_against, "field 'resetAgainst'", TextView.class);
    target.deleteAgainst = Utils.findRequiredViewAsType(source, R.id.delete_against, "field 'deleteAgainst'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAgainistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a second unbind fail at the null
    // check above.
    this.target = null;

    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.resetAgainst = null;
    target.deleteAgainst = null;
  }
}
