/*
 * Finds the title view and two ViewStubs under a root view and assigns them to the activity's
 * fields. unbind nulls those fields and throws if called a second time. No listeners are attached,
 * so nothing else needs detaching.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class ChooseLeagueActivity_ViewBinding implements Unbinder {
  private ChooseLeagueActivity target;

  @UiThread
  public ChooseLeagueActivity_ViewBinding(ChooseLeagueActivity target) {
    // The root is the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLeagueActivity_ViewBinding(ChooseLeagueActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.choose_league_title_view, "field 'mTitleView'", CommonTitleView.class);
    target.mEmptyViewStub = Utils.findRequiredViewAsType(source, R.id.choose_league_empty_schedule, "field 'mEmptyViewStub'", ViewStub.class);
    target.mListWithSearchStub = Utils.findRequiredViewAsType(source, R.id.choose_league_list_with_search, "field 'mListWithSearchStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLeagueActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mEmptyViewStub = null;
    target.mListWithSearchStub = null;
  }
}
