/*
 * Binds CommentManagerFragment's swipe layout and recycler view from a root view, and later clears
 * them. The constructor looks each view up by id and casts it to the field's type, failing if the
 * view is missing. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
 */
package renleria.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class CommentManagerFragment_ViewBinding implements Unbinder {
  private CommentManagerFragment target;
  
  @UiThread
  public CommentManagerFragment_ViewBinding(CommentManagerFragment target, View source) {
    this.target = target;
    target.mSwipeRefreshLayout = Utils.<SwipeRefreshLayout>findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.<RecyclerView>findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    CommentManagerFragment commentManagerFragment = this.target;
    // A null target means unbind has already run once.
    if (commentManagerFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    commentManagerFragment.mSwipeRefreshLayout = null;
    commentManagerFragment.mRecyclerView = null;
  }
}
