/*
 * Butter Knife binder that finds the title view and grid by id under a root view and assigns them
 * to the activity's public fields; unbind clears both fields and the target.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.CustomGridView;

public class LeagueKeywordActivity_ViewBinding implements Unbinder {
  private LeagueKeywordActivity target;

  @UiThread
  public LeagueKeywordActivity_ViewBinding(LeagueKeywordActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueKeywordActivity_ViewBinding(LeagueKeywordActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueKeywordActivity target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mGridView = null;
  }
}
