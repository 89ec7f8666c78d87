/*
 * Wires a ContentViewHolder's jersey-number, player-name and statistics-container fields to views
 * found by id in a simple player row, and later nulls them again. The constructor fills every
 * field at once; unbind clears them and works only once per binding.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GameResultPlayerAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private GameResultPlayerAdapter.ContentViewHolder target;

  @UiThread
  public GameResultPlayerAdapter$ContentViewHolder_ViewBinding(GameResultPlayerAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.tvJerseyNum = Utils.findRequiredViewAsType(source, R.id.tvJerseyNum, "field 'tvJerseyNum'", TextView.class);
    target.tvPlayerName = Utils.findRequiredViewAsType(source, R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
    target.sttContainer = Utils.findRequiredViewAsType(source, R.id.ll_statisticContainer, "field 'sttContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResultPlayerAdapter.ContentViewHolder target = this.target;
    // A second unbind throws because the first call has already dropped the target reference, so a
    // repeated clear is reported rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJerseyNum = null;
    target.tvPlayerName = null;
    target.sttContainer = null;
  }
}
