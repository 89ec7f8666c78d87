/*
 * Binds FindFragmentNew's annotated fields to views in the inflated layout and routes clicks on
 * the top bar to the fragment's onClick; unbind undoes both. findRequiredView and
 * findRequiredViewAsType fail at bind time if an id is missing or has the wrong type. unbind works
 * once: it clears target first, so a second call throws IllegalStateException.
 */
package net.renleria.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.NetTextView;
import net.renleria.view.WoaoEmptyView;

public class FindFragmentNew_ViewBinding implements Unbinder {
  private FindFragmentNew target;

  /**
   * The top bar view is kept only so that unbind can remove its click listener.
   */
  private View viewToprela;

  @UiThread
  public FindFragmentNew_ViewBinding(final FindFragmentNew target, View source) {
    this.target = target;

    View view;
    target.mRvPopLeague = Utils.findRequiredViewAsType(source, R.id.find_list, "field 'mRvPopLeague'", RecyclerView.class);
    target.findRefresh = Utils.findRequiredViewAsType(source, R.id.find_refresh, "field 'findRefresh'", SwipeRefreshLayout.class);
    target.emptyTextview = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextview'", NetTextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.manage_empty, "field 'mEmptyView'", WoaoEmptyView.class);
    view = Utils.findRequiredView(source, R.id.toprela, "method 'onClick'");
    viewToprela = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap opens SearchActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, which makes any later unbind call fail at the check
    // above instead of running twice.
    this.target = null;

    target.mRvPopLeague = null;
    target.findRefresh = null;
    target.emptyTextview = null;
    target.mEmptyView = null;

    viewToprela.setOnClickListener(null);
    viewToprela = null;
  }
}
