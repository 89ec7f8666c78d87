/*
 * Connects TeamPlayerNotClaimed's title, toolbar, list and join button to their views by id, and
 * routes clicks on the join button to newJoin. The join view is kept in joinButtonView so that
 * unbind can detach its listener after nulling the activity's fields.
 */
package net.renleria.teampage.jointeam;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamPlayerNotClaimed_ViewBinding implements Unbinder {
  private TeamPlayerNotClaimed target;

  private View joinButtonView;

  @UiThread
  public TeamPlayerNotClaimed_ViewBinding(TeamPlayerNotClaimed target) {
    // With no explicit root, lookups search the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPlayerNotClaimed_ViewBinding(final TeamPlayerNotClaimed target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.new_join, "field 'mNewJoin' and method 'newJoin'");
    target.mNewJoin = Utils.castView(view, R.id.new_join, "field 'mNewJoin'", Button.class);
    joinButtonView = view;
    // Clicks go through DebouncingOnClickListener, which ignores a repeat click that arrives
    // before the previous one has been processed, and then call newJoin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newJoin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayerNotClaimed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mNewJoin = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds.
    joinButtonView.setOnClickListener(null);
    joinButtonView = null;
  }
}
