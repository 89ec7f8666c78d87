/*
 * Binds the six views of one player card to the fields of a TeamTrainChoicePlayerHolder by
 * resource id, and clears them again on unbind.
 */
package net.renleria.mvp.train.team.choicePlayer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamTrainChoicePlayerAdapter$TeamTrainChoicePlayerHolder_ViewBinding implements Unbinder {
  private TeamTrainChoicePlayerAdapter.TeamTrainChoicePlayerHolder holder;

  @UiThread
  public TeamTrainChoicePlayerAdapter$TeamTrainChoicePlayerHolder_ViewBinding(
      TeamTrainChoicePlayerAdapter.TeamTrainChoicePlayerHolder target, View source) {
    this.holder = target;

    // These are required lookups: a missing id or a view of the wrong type fails here with an
    // exception naming the field, instead of as a later null access.
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.item_team_train_player_name, "field 'mPlayerName'", TextView.class);
    target.mPlayerLocation = Utils.findRequiredViewAsType(source, R.id.item_team_train_player_location, "field 'mPlayerLocation'", TextView.class);
    target.mPlayerNum = Utils.findRequiredViewAsType(source, R.id.item_team_train_player_num, "field 'mPlayerNum'", TextView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.item_team_train_background, "field 'mBackground'", LinearLayout.class);
    // The two spacer views are bound as plain View, with no type check.
    target.mRightView = Utils.findRequiredView(source, R.id.item_team_train_perch_right_view, "field 'mRightView'");
    target.mLeftView = Utils.findRequiredView(source, R.id.item_team_train_perch_left_view, "field 'mLeftView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTrainChoicePlayerAdapter.TeamTrainChoicePlayerHolder target = this.holder;
    // unbind may run only once. A second call throws, because the holder reference was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder and nulling its fields releases the card views for collection.
    this.holder = null;

    target.mPlayerName = null;
    target.mPlayerLocation = null;
    target.mPlayerNum = null;
    target.mBackground = null;
    target.mRightView = null;
    target.mLeftView = null;
  }
}
