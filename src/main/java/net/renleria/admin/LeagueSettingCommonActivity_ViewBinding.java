/*
 * Fills the activity's toolbar, title, save button and value text fields by id, and on unbind sets
 * all four back to null so the activity no longer holds those views.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Binds LeagueSettingCommonActivity's fields to the views found by id under the activity's window.
 * A missing id or a view of another type throws; unbind may run only once.
 */
public class LeagueSettingCommonActivity_ViewBinding implements Unbinder {
  private LeagueSettingCommonActivity target;

  @UiThread
  public LeagueSettingCommonActivity_ViewBinding(LeagueSettingCommonActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueSettingCommonActivity_ViewBinding(LeagueSettingCommonActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    // value_text must be a TextView or a subclass of it; any other view class throws here.
    target.valueText = Utils.findRequiredViewAsType(source, R.id.value_text, "field 'valueText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueSettingCommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes a second unbind fail at the null
    // check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.saveBtn = null;
    target.valueText = null;
  }
}
