/*
 * Binds two views from a source view onto a ScdTeamFrgmt's fields, and clears them again on
 * unbind. The constructor fills the fields. unbind then clears the link to the fragment and nulls
 * the fields, and it works only once per binding.
 */
package net.renleria.schedulelive.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.MoveDeRecyclerView;

public final class ScdTeamFrgmt_ViewBinding implements Unbinder {
  public ScdTeamFrgmt target;

  @UiThread
  public ScdTeamFrgmt_ViewBinding(ScdTeamFrgmt target, View source) {
    this.target = target;

    // An optional lookup leaves the field null instead of throwing when the layout lacks this id,
    // so the fragment must null-check both views.
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.lrv, "field 'mRecyclerView'", MoveDeRecyclerView.class);
    target.mSwipe = Utils.findOptionalViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScdTeamFrgmt target = this.target;
    // The first unbind nulls target, so a second call fails here rather than silently touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipe = null;
  }
}
