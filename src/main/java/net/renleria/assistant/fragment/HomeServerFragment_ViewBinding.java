/*
 * Binds HomeServerFragment's recycler and serverLayout fields to views found under a source view.
 * Clicks on the server layout go to the fragment's onClick through a debouncing listener. unbind
 * clears the fields and the listener so the fragment no longer holds the views, and it may run
 * only once.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HomeServerFragment_ViewBinding implements Unbinder {
  public HomeServerFragment target;

  public View viewServerLayout;

  @UiThread
  public HomeServerFragment_ViewBinding(final HomeServerFragment target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The same view fills serverLayout and receives the click listener, so it is kept in
    // viewServerLayout for unbind to detach.
    view = Utils.findRequiredView(source, R.id.server_layout, "field 'serverLayout' and method 'onClick'");
    target.serverLayout = Utils.castView(view, R.id.server_layout, "field 'serverLayout'", RelativeLayout.class);
    viewServerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServerFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.serverLayout = null;

    viewServerLayout.setOnClickListener(null);
    viewServerLayout = null;
  }
}
