/*
 * Wires TeamDataWithPlayerDataFragment to its layout. The two radio-button fields are filled from
 * required views, and the two tab layouts get debounced click listeners that call onClickPlayerTab
 * and onClickTeamTab. unbind removes those listeners and clears the radio-button fields; a second
 * unbind throws IllegalStateException.
 */
package net.renleria.teampage;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamDataWithPlayerDataFragment_ViewBinding implements Unbinder {
  private TeamDataWithPlayerDataFragment target;

  /**
   * The tab layouts are kept only so that unbind can detach their click listeners.
   */
  private View playerTabLayout;

  private View teamTabLayout;

  @UiThread
  public TeamDataWithPlayerDataFragment_ViewBinding(final TeamDataWithPlayerDataFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTabTeamRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_tab_team, "field 'mTabTeamRadioButton'", RadioButton.class);
    target.mTabPlayerRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_tab_player, "field 'mTabPlayerRadioButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.layout_tab_player, "method 'onClickPlayerTab'");
    playerTabLayout = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one it has just
    // handled, so a quick double tap runs the tab switch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayerTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tab_team, "method 'onClickTeamTab'");
    teamTabLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTeamTab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataWithPlayerDataFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once, before any listener is touched a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTeamRadioButton = null;
    target.mTabPlayerRadioButton = null;

    playerTabLayout.setOnClickListener(null);
    playerTabLayout = null;
    teamTabLayout.setOnClickListener(null);
    teamTabLayout = null;
  }
}
