/*
 * Connects a CompetitionFragment to its inflated layout. The constructor looks up the pager and
 * indicator views, stores them in the fragment's fields, and puts a debounced click listener on
 * the search view that calls the fragment's search(). unbind reverses this by clearing those
 * fields and the listener, and it may run only once.
 */
package net.renleria.mvp.competition;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;

public class CompetitionFragment_ViewBinding implements Unbinder {
  private CompetitionFragment target;

  private View searchView;

  @UiThread
  public CompetitionFragment_ViewBinding(final CompetitionFragment target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'magic_indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.schedule_search, "method 'search'");
    searchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards one to
    // search().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.magic_indicator = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
