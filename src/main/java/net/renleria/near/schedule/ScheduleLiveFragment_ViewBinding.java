/*
 * Connects the fragment's nine view fields to views in its inflated layout when constructed, and
 * clears them all again on unbind. Each lookup fails with an error naming the field if the id is
 * missing or the view has another type, so the fragment's code can rely on every field being set
 * between binding and unbinding.
 */
package net.renleria.near.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ScheduleLiveFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private ScheduleLiveFragment target;

  @UiThread
  public ScheduleLiveFragment_ViewBinding(ScheduleLiveFragment target, View source) {
    this.target = target;

    // The quoted text is what the error reports when this view is absent or of the wrong class.
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mEmptyLay = Utils.findRequiredViewAsType(source, R.id.empty_lay, "field 'mEmptyLay'", RelativeLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", LinearLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", WoaoEmptyView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleLiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's fields are null, which is why its loading helper checks them
    // before use.
    target.mIvEmpty = null;
    target.mEmptyLay = null;
    target.mList = null;
    target.mMatchTime = null;
    target.mTitleLayout = null;
    target.mRefresh = null;
    target.mProgressBar1 = null;
    target.mEmpty = null;
    target.mFab = null;
  }
}
