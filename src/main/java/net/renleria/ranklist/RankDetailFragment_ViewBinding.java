/*
 * Binds and releases the five view fields of RankDetailFragment. The constructor looks each view
 * up by id in the inflated layout and stores it on the fragment, and unbind sets them back to
 * null. The fragment keeps this object as its Unbinder and calls unbind in onDestroyView.
 */
package net.renleria.ranklist;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.NetTextView;
import net.renleria.view.loadmore.LoadMoreListViewContainer;

public class RankDetailFragment_ViewBinding implements Unbinder {
  private RankDetailFragment target;

  @UiThread
  public RankDetailFragment_ViewBinding(RankDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has the wrong type.
    target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rank_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMoreListViewContainer'", LoadMoreListViewContainer.class);
    target.mRankLoadfail = Utils.findRequiredViewAsType(source, R.id.rank_loadfail, "field 'mRankLoadfail'", NetTextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDetailFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankList = null;
    target.mRefreshLayout = null;
    target.mLoadMoreListViewContainer = null;
    target.mRankLoadfail = null;
    target.mTopView = null;
  }
}
