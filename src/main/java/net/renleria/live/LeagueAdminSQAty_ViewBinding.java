/*
 * Binds the league-admin invite screen's image and title views into LeagueAdminSQAty without
 * attaching any click handlers. unbind nulls both fields and refuses a second call.
 */
package net.renleria.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueAdminSQAty_ViewBinding implements Unbinder {
  public LeagueAdminSQAty target;

  @UiThread
  public LeagueAdminSQAty_ViewBinding(LeagueAdminSQAty target) {
    // Searches the whole window from its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeagueAdminSQAty_ViewBinding(LeagueAdminSQAty target, View source) {
    this.target = target;

    target.ivSQ = Utils.findRequiredViewAsType(source, R.id.ivSQ, "field 'ivSQ'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueAdminSQAty target = this.target;
    // Reached on a repeated unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSQ = null;
    target.tvTitle = null;
  }
}
