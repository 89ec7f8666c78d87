/*
 * Binds a SimpleActionNameHolder, the simple-table header, to its two adjustable title text views
 * and nulls them on unbind, which can run only once.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GameResultPlayerAdapter$SimpleActionNameHolder_ViewBinding implements Unbinder {
  private GameResultPlayerAdapter.SimpleActionNameHolder target;

  @UiThread
  public GameResultPlayerAdapter$SimpleActionNameHolder_ViewBinding(
      GameResultPlayerAdapter.SimpleActionNameHolder target, View source) {
    this.target = target;

    // The fields named for two- and three-point titles are found under home_two and home_three,
    // not under the ids the detail header uses.
    target.twoPointTitle = Utils.findRequiredViewAsType(source, R.id.home_two, "field 'twoPointTitle'", TextView.class);
    target.threePointTitle = Utils.findRequiredViewAsType(source, R.id.home_three, "field 'threePointTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResultPlayerAdapter.SimpleActionNameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoPointTitle = null;
    target.threePointTitle = null;
  }
}
