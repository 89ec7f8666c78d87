/*
 * Connects LeagueScheduleFragment to its layout. Ten views are stored into its fields, and two
 * radio tabs plus the stage/group selector get debounced listeners that forward to the fragment's
 * onClick. The binding keeps those three views so unbind can detach their listeners after clearing
 * the fragment's fields.
 */
package net.renleria.leaguepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class LeagueScheduleFragment_ViewBinding implements Unbinder {
  private LeagueScheduleFragment target;

  /**
   * References to the three clickable views, used only by unbind to remove their listeners.
   */
  private View idTab1View;

  private View idTab2View;

  private View selectInStageGroupView;

  @UiThread
  public LeagueScheduleFragment_ViewBinding(final LeagueScheduleFragment target, View source) {
    this.target = target;

    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", NestedScrollView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoaoEmptyView.class);
    // The radio buttons get plain click listeners on top of their group's own checking, so onClick
    // runs on each tap, even on the tab already checked.
    View view = Utils.findRequiredView(source, R.id.id_tab1, "field 'idTab1' and method 'onClick'");
    target.idTab1 = Utils.castView(view, R.id.id_tab1, "field 'idTab1'", RadioButton.class);
    idTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab2, "field 'idTab2' and method 'onClick'");
    target.idTab2 = Utils.castView(view, R.id.id_tab2, "field 'idTab2'", RadioButton.class);
    idTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScheduleRadio = Utils.findRequiredViewAsType(source, R.id.schedule_radio, "field 'mScheduleRadio'", RadioGroup.class);
    target.leagueList = Utils.findRequiredViewAsType(source, R.id.list, "field 'leagueList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_in_stage_group, "field 'selectInStageGroup' and method 'onClick'");
    target.selectInStageGroup = Utils.castView(view, R.id.select_in_stage_group, "field 'selectInStageGroup'", TextView.class);
    selectInStageGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
    // mBackView is looked up without a type, so any View with this id is accepted.
    target.mBackView = Utils.findRequiredView(source, R.id.gray_layout, "field 'mBackView'");
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a second call throw before anything is touched.
    LeagueScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmpty = null;
    target.mEmptyView = null;
    target.idTab1 = null;
    target.idTab2 = null;
    target.mScheduleRadio = null;
    target.leagueList = null;
    target.selectInStageGroup = null;
    target.mMatchTime = null;
    target.mBackView = null;
    target.mTitleLayout = null;

    // These run after the fragment's fields are nulled, which is why the binding holds its own
    // references.
    idTab1View.setOnClickListener(null);
    idTab1View = null;
    idTab2View.setOnClickListener(null);
    idTab2View = null;
    selectInStageGroupView.setOnClickListener(null);
    selectInStageGroupView = null;
  }
}
