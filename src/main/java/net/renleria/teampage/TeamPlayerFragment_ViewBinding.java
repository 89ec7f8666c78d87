/*
 * Connects TeamPlayerFragment's @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up twelve views by id, and ButterKnife fails if any is missing or
 * of the wrong type. unbind nulls the same twelve fields and drops the fragment, so a second call
 * throws IllegalStateException. Both lists must match the fragment's annotated fields.
 */
package net.renleria.teampage;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.EmptyRecyclerView;
import net.renleria.view.WoaoEmptyView;

public class TeamPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as its already-cleared flag.
   */
  private TeamPlayerFragment target;

  @UiThread
  public TeamPlayerFragment_ViewBinding(TeamPlayerFragment target, View source) {
    this.target = target;

    target.rankPoint = Utils.findRequiredViewAsType(source, R.id.rank_point, "field 'rankPoint'", RadioButton.class);
    target.radioRebound = Utils.findRequiredViewAsType(source, R.id.radio_rebound, "field 'radioRebound'", RadioButton.class);
    target.radioAssist = Utils.findRequiredViewAsType(source, R.id.radio_assist, "field 'radioAssist'", RadioButton.class);
    target.radioLabelSteal = Utils.findRequiredViewAsType(source, R.id.radio_label_steal, "field 'radioLabelSteal'", RadioButton.class);
    target.raidoLabelBlockshot = Utils.findRequiredViewAsType(source, R.id.raido_label_blockshot, "field 'raidoLabelBlockshot'", RadioButton.class);
    target.raidoLabelThree = Utils.findRequiredViewAsType(source, R.id.raido_label_three, "field 'raidoLabelThree'", RadioButton.class);
    target.raidoLabelEfficiency = Utils.findRequiredViewAsType(source, R.id.raido_label_efficiency, "field 'raidoLabelEfficiency'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", HorizontalScrollView.class);
    target.teamPlayerList = Utils.findRequiredViewAsType(source, R.id.team_data_list, "field 'teamPlayerList'", EmptyRecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the fragment.
    TeamPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, fragment code that touches these fields, such as getPlayerRank,
    // sees null.
    target.rankPoint = null;
    target.radioRebound = null;
    target.radioAssist = null;
    target.radioLabelSteal = null;
    target.raidoLabelBlockshot = null;
    target.raidoLabelThree = null;
    target.raidoLabelEfficiency = null;
    target.radioGroup = null;
    target.scrollview = null;
    target.teamPlayerList = null;
    target.mNestedScrollView = null;
    target.mEmptyView = null;
  }
}
