/*
 * Fills the view fields of a RankPlayerAdapter.PlayerRankHolder from a row view, then clears them
 * again. The constructor looks up each of the seven views by id in source and stores it on the
 * holder. unbind nulls the same fields and the stored target, so a second unbind throws.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class RankPlayerAdapter$PlayerRankHolder_ViewBinding implements Unbinder {
  private RankPlayerAdapter.PlayerRankHolder target;

  @UiThread
  public RankPlayerAdapter$PlayerRankHolder_ViewBinding(RankPlayerAdapter.PlayerRankHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the given
    // class, and the quoted field name goes into that error.
    target.raning_text = Utils.findRequiredViewAsType(source, R.id.raning_text, "field 'raning_text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, com.lihang.R.id.time, "field 'time'", TextView.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_team = Utils.findRequiredViewAsType(source, R.id.user_team, "field 'user_team'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.unit_text = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'unit_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankPlayerAdapter.PlayerRankHolder target = this.target;
    // A null target means these bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.raning_text = null;
    target.time = null;
    target.user_icon = null;
    target.user_name = null;
    target.user_team = null;
    target.score = null;
    target.unit_text = null;
  }
}
