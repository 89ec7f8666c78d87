/*
 * Connects the views of GameDayOfWeekActivity to its public fields by id, and nulls them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the second
 * constructor accepts any root view. Every lookup is required, so a missing id or a view of an
 * unexpected type throws while the binding is being built. unbind clears the activity reference
 * before the fields, so calling it a second time throws instead of silently succeeding.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GameDayOfWeekActivity_ViewBinding implements Unbinder {
  private GameDayOfWeekActivity activity;

  @UiThread
  public GameDayOfWeekActivity_ViewBinding(GameDayOfWeekActivity target) {
    // Delegates with the decor view as the search root, covering every view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDayOfWeekActivity_ViewBinding(GameDayOfWeekActivity target, View source) {
    this.activity = target;

    // The quoted field name is used only in the message of the exception thrown when this lookup
    // fails.
    target.gameListView = Utils.findRequiredViewAsType(source, R.id.game_ofweek_list, "field 'gameListView'", ListView.class);
    target.homeNameTitle = Utils.findRequiredViewAsType(source, R.id.home_name_title, "field 'homeNameTitle'", TextView.class);
    target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.score_title, "field 'scoreTitle'", TextView.class);
    target.awayTeamTitle = Utils.findRequiredViewAsType(source, R.id.away_team_title, "field 'awayTeamTitle'", TextView.class);
    target.scheduleTitleLay = Utils.findRequiredViewAsType(source, R.id.schedule_title_lay, "field 'scheduleTitleLay'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.comfirBtn = Utils.findRequiredViewAsType(source, R.id.comfir_btn, "field 'comfirBtn'", Button.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.shareLay = Utils.findRequiredViewAsType(source, R.id.share_lay, "field 'shareLay'", LinearLayout.class);
    target.printLay = Utils.findRequiredViewAsType(source, R.id.print_lay, "field 'printLay'", LinearLayout.class);
    target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
    target.sortLay = Utils.findRequiredViewAsType(source, R.id.sort_lay, "field 'sortLay'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDayOfWeekActivity target = this.activity;
    // Throws on a repeated call, because the reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls every field set in the constructor, so the activity holds no view references once
    // unbinding is complete.
    target.gameListView = null;
    target.homeNameTitle = null;
    target.scoreTitle = null;
    target.awayTeamTitle = null;
    target.scheduleTitleLay = null;
    target.toolbarTitle = null;
    target.comfirBtn = null;
    target.saveBtn = null;
    target.shareLay = null;
    target.printLay = null;
    target.addLay = null;
    target.sortLay = null;
    target.toolbar = null;
  }
}
