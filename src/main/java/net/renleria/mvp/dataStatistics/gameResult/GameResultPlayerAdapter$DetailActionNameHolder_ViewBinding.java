/*
 * Binds a DetailActionNameHolder, the detail-table header, to its horizontal scroll view and four
 * column-title text views by id, and clears them again. The constructor looks every field up in
 * the source view straight away; unbind nulls the stored holder before the fields, so it works
 * once and a second call throws.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CHScrollView;

public class GameResultPlayerAdapter$DetailActionNameHolder_ViewBinding implements Unbinder {
  private GameResultPlayerAdapter.DetailActionNameHolder target;

  @UiThread
  public GameResultPlayerAdapter$DetailActionNameHolder_ViewBinding(
      GameResultPlayerAdapter.DetailActionNameHolder target, View source) {
    this.target = target;

    // This scroll view is the one the adapter gives its shared callback and adds to its scroll
    // list each time the header is bound.
    target.mCHScrollView = Utils.findRequiredViewAsType(source, R.id.item_scroll_title, "field 'mCHScrollView'", CHScrollView.class);
    target.twoPointTitle = Utils.findRequiredViewAsType(source, R.id.two_point_title, "field 'twoPointTitle'", TextView.class);
    target.threePointTitle = Utils.findRequiredViewAsType(source, R.id.three_point_title, "field 'threePointTitle'", TextView.class);
    target.mOreb = Utils.findRequiredViewAsType(source, R.id.oreb, "field 'mOreb'", TextView.class);
    target.mDreb = Utils.findRequiredViewAsType(source, R.id.dreb, "field 'mDreb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResultPlayerAdapter.DetailActionNameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCHScrollView = null;
    target.twoPointTitle = null;
    target.threePointTitle = null;
    target.mOreb = null;
    target.mDreb = null;
  }
}
