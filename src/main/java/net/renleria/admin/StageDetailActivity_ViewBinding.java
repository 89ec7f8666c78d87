/*
 * Looks up six views by id under the activity's window decor view, or under a given root view, and
 * assigns them to fields of StageDetailActivity, then clears those fields on unbind. Each lookup
 * uses ButterKnife's required-view helper, so a missing id or a view of another type stops binding
 * with an exception rather than leaving a null field.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class StageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, and its null value marks the binding as already
   * released.
   */
  private StageDetailActivity activity;

  @UiThread
  public StageDetailActivity_ViewBinding(StageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StageDetailActivity_ViewBinding(StageDetailActivity target, View source) {
    this.activity = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.mSortLay = Utils.findRequiredViewAsType(source, R.id.sort_lay, "field 'mSortLay'", LinearLayout.class);
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'mHintText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageDetailActivity target = this.activity;
    // Clearing the stored activity first makes a second unbind call throw, so each binding can be
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbarTitle = null;
    target.addLay = null;
    target.toolbar = null;
    target.saveBtn = null;
    target.mSortLay = null;
    target.mHintText = null;
  }
}
