/*
 * Butter Knife binder that finds the title view and recycler view by id under a root view and
 * assigns them to the activity's public fields; unbind clears both fields and drops the target.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LeagueLabelActivity_ViewBinding implements Unbinder {
  private LeagueLabelActivity target;

  @UiThread
  public LeagueLabelActivity_ViewBinding(LeagueLabelActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the content layout
    // must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueLabelActivity_ViewBinding(LeagueLabelActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueLabelActivity target = this.target;
    // Unbinding twice throws, since the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mRecyclerView = null;
  }
}
