/*
 * Binds the fragment's five views by id and makes the create button, the create text and the empty
 * view call the fragment's click method through debouncing listeners. The constructor fills the
 * fragment's fields, and unbind empties them and removes the three listeners. Calling unbind a
 * second time throws IllegalStateException.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LiveRoomListFragment_ViewBinding implements Unbinder {
  private LiveRoomListFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View roomEmptyView;

  private View createRoomView;

  private View rightCreateRoomView;

  @UiThread
  public LiveRoomListFragment_ViewBinding(final LiveRoomListFragment target, View source) {
    this.target = target;

    View view;
    // The five lookups use the required-view helpers, which throw when the id is absent from the
    // layout or has a different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mLlRoomEmpty, "field 'mLlRoomEmpty' and method 'click'");
    target.mLlRoomEmpty = Utils.castView(view, R.id.mLlRoomEmpty, "field 'mLlRoomEmpty'", LinearLayout.class);
    roomEmptyView = view;
    // Each tap goes through the same click method, which chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCreateRoom, "field 'mTvCreateRoom' and method 'click'");
    target.mTvCreateRoom = Utils.castView(view, R.id.mTvCreateRoom, "field 'mTvCreateRoom'", TextView.class);
    createRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRightCreateRoom, "field 'mLlRightCreateRoom' and method 'click'");
    target.mLlRightCreateRoom = Utils.castView(view, R.id.mLlRightCreateRoom, "field 'mLlRightCreateRoom'", LinearLayout.class);
    rightCreateRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind hit the null check and throw instead of
    // running twice.
    LiveRoomListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlRoomEmpty = null;
    target.mTvCreateRoom = null;
    target.mLlRightCreateRoom = null;

    // Removes the listeners, which refer to the fragment, before the stored views are dropped.
    roomEmptyView.setOnClickListener(null);
    roomEmptyView = null;
    createRoomView.setOnClickListener(null);
    createRoomView = null;
    rightCreateRoomView.setOnClickListener(null);
    rightCreateRoomView = null;
  }
}
