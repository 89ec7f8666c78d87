/*
 * Finds each view that the activity declares with BindView in an inflated hierarchy, casts it and
 * stores it in the matching field, then clears those fields again on unbind. ButterKnife.bind in
 * the activity's onCreate leads here, which is why the fields cannot be private. onCreate must
 * call it after setContentView so the views exist.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import net.renleria.view.loadview.RefreshLayout;

public class AtAgainistScheduleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private AtAgainistScheduleActivity target;

  @UiThread
  public AtAgainistScheduleActivity_ViewBinding(AtAgainistScheduleActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which contains the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtAgainistScheduleActivity_ViewBinding(AtAgainistScheduleActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent from the layout or the
    // view has another type, so a layout mismatch shows up when binding rather than on first use.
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
    target.leagueList = Utils.findRequiredViewAsType(source, R.id.league_after_schedule, "field 'leagueList'", ListView.class);
    target.atAaginistRefresh = Utils.findRequiredViewAsType(source, R.id.after_refresh, "field 'atAaginistRefresh'", RefreshLayout.class);
    target.loadfail = Utils.findRequiredViewAsType(source, R.id.loadfail, "field 'loadfail'", NetTextView.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtAgainistScheduleActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind sees null.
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
    target.leagueList = null;
    target.atAaginistRefresh = null;
    target.loadfail = null;
    target.mFilter = null;
  }
}
