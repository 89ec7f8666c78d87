/*
 * Wires MyGameFragment's view fields to views under the root it is given and clears them again:
 * the constructor assigns seven fields at once, and unbind drops the stored target before nulling
 * the same seven fields.
 */
package net.renleria.usermainpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

/**
 * Binds MyGameFragment's fields to the views found by id under the given root view. A missing id or
 * a view of another type throws; unbind may run only once.
 */
public class MyGameFragment_ViewBinding implements Unbinder {
  private MyGameFragment target;

  @UiThread
  public MyGameFragment_ViewBinding(MyGameFragment target, View source) {
    // Kept so unbind can reach the fragment later; a null value marks the bindings as cleared.
    this.target = target;

    // Each lookup names its field in the message, so a failure points at the field whose view is
    // wrong.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", WoaoEmptyView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind trips the check above instead of nulling again.
    this.target = null;

    // Nulling leaves the fragment holding no view references after unbind.
    target.mList = null;
    target.mFab = null;
    target.mTitleLayout = null;
    target.mMatchTime = null;
    target.mEmpty = null;
    target.mProgressBar1 = null;
    target.mRefresh = null;
  }
}
