/*
 * Finds each view of the game time screen by id and stores it in the matching public field of a
 * GameTimeActivity, then sets all those fields back to null on unbind. Lookups go through
 * ButterKnife's Utils, which requires each view to be present with the given type; the quoted
 * field name labels the error if it is not.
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
import net.renleria.view.NetTextView;

public class GameTimeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private GameTimeActivity target;

  @UiThread
  public GameTimeActivity_ViewBinding(GameTimeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameTimeActivity_ViewBinding(GameTimeActivity target, View source) {
    this.target = target;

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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.gametime_listview, "field 'mListView'", ListView.class);
    target.leaguemsgFail = Utils.findRequiredViewAsType(source, R.id.leaguemsg_fail, "field 'leaguemsgFail'", NetTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTimeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer holds its views.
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
    target.mListView = null;
    target.leaguemsgFail = null;
  }
}
