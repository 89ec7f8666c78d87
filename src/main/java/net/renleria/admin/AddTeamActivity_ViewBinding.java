/*
 * Connects AddTeamActivity's annotated fields to views in its layout and routes save-button clicks
 * to onSave. unbind undoes both.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AddTeamActivity_ViewBinding implements Unbinder {
  private AddTeamActivity target;

  private View saveView;

  @UiThread
  public AddTeamActivity_ViewBinding(AddTeamActivity target) {
    // With no source given, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamActivity_ViewBinding(final AddTeamActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The save button is looked up once and kept in saveView so unbind can detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveButton' and method 'onSave'");
    target.mSaveButton = Utils.castView(view, R.id.save_btn, "field 'mSaveButton'", Button.class);
    saveView = view;
    // The debouncing listener drops rapid repeat clicks before calling onSave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.mAddTeamName = Utils.findRequiredViewAsType(source, R.id.et_input_add_team_name, "field 'mAddTeamName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTeamActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mSaveButton = null;
    target.mAddTeamName = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
