/*
 * Binds a DetailContentViewHolder, one detail player row, to its jersey-number and name text
 * views, its scroll view and the container whose children hold the values. Fields are filled in
 * the constructor and nulled by unbind, which can run once per binding.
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
import net.renleria.view.CHScrollView;

public class GameResultPlayerAdapter$DetailContentViewHolder_ViewBinding implements Unbinder {
  private GameResultPlayerAdapter.DetailContentViewHolder target;

  @UiThread
  public GameResultPlayerAdapter$DetailContentViewHolder_ViewBinding(
      GameResultPlayerAdapter.DetailContentViewHolder target, View source) {
    this.target = target;

    target.tvJerseyNum = Utils.findRequiredViewAsType(source, R.id.tvJerseyNum, "field 'tvJerseyNum'", TextView.class);
    target.mCHScrollView = Utils.findRequiredViewAsType(source, R.id.detail_value_scroll_view, "field 'mCHScrollView'", CHScrollView.class);
    target.tvPlayerName = Utils.findRequiredViewAsType(source, R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
    // The container uses ll_statisticContainer, the same id as the simple row, so bindStatisticRow
    // can fill either row type through this one field.
    target.sttContainer = Utils.findRequiredViewAsType(source, R.id.ll_statisticContainer, "field 'sttContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResultPlayerAdapter.DetailContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJerseyNum = null;
    target.mCHScrollView = null;
    target.tvPlayerName = null;
    target.sttContainer = null;
  }
}
