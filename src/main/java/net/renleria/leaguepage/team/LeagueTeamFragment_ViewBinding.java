/*
 * Connects LeagueTeamFragment's five view fields to views in an inflated layout, and disconnects
 * them again. The constructor looks up each id in source and casts the view to the field's type.
 * unbind sets all five fields back to null and clears its own reference, so a second unbind throws
 * IllegalStateException.
 */
package net.renleria.leaguepage.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LeagueTeamFragment_ViewBinding implements Unbinder {
  private LeagueTeamFragment target;

  @UiThread
  public LeagueTeamFragment_ViewBinding(LeagueTeamFragment target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing or the view has a
    // different type.
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'mFilter'", EditText.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected.
    this.target = null;

    target.mSwipe = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mFilter = null;
    target.mDelete = null;
  }
}
