/*
 * Binds the list header holder. It stores the banner cycle view in the holder and hooks the more
 * button's clicks to the holder's onClick. Unbind clears the field and detaches the listener.
 */
package net.renleria.allleague;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.adcirleview.CycleView;

public class FindAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FindAdapter.HeaderViewHolder target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View leagueListMoreView;

  @UiThread
  public FindAdapter$HeaderViewHolder_ViewBinding(final FindAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.adBannerCycleView = Utils.findRequiredViewAsType(source, R.id.cycleView, "field 'adBannerCycleView'", CycleView.class);
    view = Utils.findRequiredView(source, R.id.league_list_more, "method 'onClick'");
    leagueListMoreView = view;
    // The debouncing listener ignores repeated clicks that arrive in a quick burst, so a double
    // tap reaches onClick once.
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
    FindAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adBannerCycleView = null;

    leagueListMoreView.setOnClickListener(null);
    leagueListMoreView = null;
  }
}
