/*
 * Assigns the views of one common_player_item row to the public fields of a
 * CommonPlayerViewHolder, including the SemicircleTextView for the foul count. The constructor
 * performs the lookups and throws when a required view is missing or has the wrong type. unbind
 * clears the same fields and works only once.
 */
package net.renleria.mvp.dataStatistics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class CommonPlayerViewHolder_ViewBinding implements Unbinder {
  private CommonPlayerViewHolder target;

  @UiThread
  public CommonPlayerViewHolder_ViewBinding(CommonPlayerViewHolder target, View source) {
    // Held so that unbind can null the fields this constructor filled.
    this.target = target;

    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_player_name, "field 'mPlayerName'", TextView.class);
    target.mFoulNum = Utils.findRequiredViewAsType(source, R.id.foul_number, "field 'mFoulNum'", SemicircleTextView.class);
    target.mPlayNum = Utils.findRequiredViewAsType(source, R.id.play_number, "field 'mPlayNum'", TextView.class);
    target.mLineV = Utils.findRequiredView(source, R.id.home_line_v, "field 'mLineV'");
    target.mLineH = Utils.findRequiredView(source, R.id.home_line_h, "field 'mLineH'");
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPlayerViewHolder target = this.target;
    // After the first unbind the target is null, so a repeated call throws rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerName = null;
    target.mFoulNum = null;
    target.mPlayNum = null;
    target.mLineV = null;
    target.mLineH = null;
    target.mCardView = null;
  }
}
