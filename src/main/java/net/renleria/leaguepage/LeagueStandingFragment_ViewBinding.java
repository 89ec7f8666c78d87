/*
 * Connects a league standing fragment to its inflated layout. The constructor looks up each
 * required child view, stores it in the fragment's fields, and routes clicks on the three tab
 * layouts to the fragment's onClick. unbind undoes this: it nulls the fragment's fields and
 * removes the click listeners. The constructor must run before unbind, and unbind may run only
 * once for each binding.
 */
package net.renleria.leaguepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class LeagueStandingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses a null target to detect a second call.
   */
  private LeagueStandingFragment target;

  /**
   * Kept separately from the fragment's fields so that unbind can still detach the click listener
   * after those fields are nulled.
   */
  private View tab1LayView;

  private View tab2LayView;

  private View tab3LayView;

  @UiThread
  public LeagueStandingFragment_ViewBinding(final LeagueStandingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not in the layout or the view has another type;
    // the quoted text names the field in that error message.
    target.mIdTab1 = Utils.findRequiredViewAsType(source, R.id.id_tab1, "field 'mIdTab1'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.id_tab1_lay, "field 'mIdTab1Lay' and method 'onClick'");
    target.mIdTab1Lay = Utils.castView(view, R.id.id_tab1_lay, "field 'mIdTab1Lay'", LinearLayout.class);
    tab1LayView = view;
    // The debouncing listener collapses rapid repeated clicks into one delivery to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTab2 = Utils.findRequiredViewAsType(source, R.id.id_tab2, "field 'mIdTab2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.id_tab2_lay, "field 'mIdTab2Lay' and method 'onClick'");
    target.mIdTab2Lay = Utils.castView(view, R.id.id_tab2_lay, "field 'mIdTab2Lay'", LinearLayout.class);
    tab2LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIdTab3 = Utils.findRequiredViewAsType(source, R.id.id_tab3, "field 'mIdTab3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.id_tab3_lay, "field 'mIdTab3Lay' and method 'onClick'");
    target.mIdTab3Lay = Utils.castView(view, R.id.id_tab3_lay, "field 'mIdTab3Lay'", LinearLayout.class);
    tab3LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioLay = Utils.findRequiredViewAsType(source, R.id.radio_lay, "field 'mRadioLay'", LinearLayout.class);
    target.mAgainstTeamDiver = Utils.findRequiredView(source, R.id.against_team_diver, "field 'mAgainstTeamDiver'");
    target.mTvRankingText = Utils.findRequiredViewAsType(source, R.id.ranking_text, "field 'mTvRankingText'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", EmptyRecyclerView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", WoaoEmptyView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueStandingFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdTab1 = null;
    target.mIdTab1Lay = null;
    target.mIdTab2 = null;
    target.mIdTab2Lay = null;
    target.mIdTab3 = null;
    target.mIdTab3Lay = null;
    target.mRadioLay = null;
    target.mAgainstTeamDiver = null;
    target.mTvRankingText = null;
    target.mList = null;
    target.mEmptyText = null;
    target.mEmpty = null;

    // Listeners are removed through the saved views, because the fragment's own fields were
    // already set to null above.
    tab1LayView.setOnClickListener(null);
    tab1LayView = null;
    tab2LayView.setOnClickListener(null);
    tab2LayView = null;
    tab3LayView.setOnClickListener(null);
    tab3LayView = null;
  }
}
