/*
 * ButterKnife view binding for ConversationFragment. The constructor looks up each required view
 * by id in the inflated layout, assigns it to the fragment's field, and wires both login buttons
 * to the fragment's onClick through debouncing listeners. unbind reverses all of this and may run
 * only once.
 */
package net.renleria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View wxLoginView;
  private View otherLoginView;

  @UiThread
  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mMessageEmpty = Utils.findRequiredViewAsType(source, R.id.message_empty, "field 'mMessageEmpty'", WoaoEmptyView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_lay, "field 'mLoginLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onClick'");
    wxLoginView = view;
    // Debouncing drops a click that follows too closely on the previous one, so a double tap does
    // not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_other_way, "method 'onClick'");
    otherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets ConversationFragment detect an unbound view through its null checks.
    target.mMessageEmpty = null;
    target.mProgressBar1 = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mLoginLayout = null;

    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    otherLoginView.setOnClickListener(null);
    otherLoginView = null;
  }
}
