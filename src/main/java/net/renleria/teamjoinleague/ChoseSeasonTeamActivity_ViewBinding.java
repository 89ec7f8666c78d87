/*
 * Connects ChoseSeasonTeamActivity's annotated fields and click handler to its layout:
 * ButterKnife.bind(activity) constructs this with the activity, each field is looked up by id
 * under the given root view, and the two clickable views forward to the activity's onClick. unbind
 * reverses this by nulling every field and removing both listeners, and may run only once.
 */
package net.renleria.teamjoinleague;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChoseSeasonTeamActivity_ViewBinding implements Unbinder {
  private ChoseSeasonTeamActivity target;

  private View noTeamTextView;

  private View teamJoinLeagueView;

  @UiThread
  public ChoseSeasonTeamActivity_ViewBinding(ChoseSeasonTeamActivity target) {
    // The one-argument form searches the whole window, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseSeasonTeamActivity_ViewBinding(final ChoseSeasonTeamActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has another type, naming the field in the
    // message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'etFilter'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.no_team_text, "field 'noTeamText' and method 'onClick'");
    target.noTeamText = Utils.castView(view, R.id.no_team_text, "field 'noTeamText'", TextView.class);
    // Kept so unbind can remove the listener after target.noTeamText is nulled.
    noTeamTextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_join_league, "field 'teamJoinLeague' and method 'onClick'");
    target.teamJoinLeague = Utils.castView(view, R.id.team_join_league, "field 'teamJoinLeague'", LinearLayout.class);
    teamJoinLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSeasonTeamActivity target = this.target;
    // A second unbind throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etFilter = null;
    target.list = null;
    target.noTeamText = null;
    target.teamJoinLeague = null;
    target.refreshLay = null;

    noTeamTextView.setOnClickListener(null);
    noTeamTextView = null;
    teamJoinLeagueView.setOnClickListener(null);
    teamJoinLeagueView = null;
  }
}
