/*
 * Connects the many view fields of a CareerAdapter.CareerTopViewHolder to the views of its item
 * layout, and clears them again. The constructor runs once per holder, from ButterKnife.bind
 * inside the holder's constructor. So every id listed here must exist, with a matching type, in
 * the layout that holder is built from. A missing or mistyped view throws an IllegalStateException
 * at holder creation, before the adapter binds any data. unbind reverses the work field by field
 * and marks the binding as spent by nulling target.
 */
package net.renleria.usermainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.hb.views.RoundProgressBar;

public class CareerAdapter$CareerTopViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. It is non-null from construction until unbind
   * runs.
   */
  private CareerAdapter.CareerTopViewHolder target;

  @UiThread
  public CareerAdapter$CareerTopViewHolder_ViewBinding(CareerAdapter.CareerTopViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in the order written. The first one that fails aborts construction, so the
    // fields after it are left unset.
    target.leagueImage = Utils.findRequiredViewAsType(source, R.id.league_image, "field 'leagueImage'", ImageView.class);
    target.matchMsg = Utils.findRequiredViewAsType(source, R.id.match_msg, "field 'matchMsg'", TextView.class);
    target.bilityText = Utils.findRequiredViewAsType(source, R.id.bility_text, "field 'bilityText'", TextView.class);
    target.myabilityLl = Utils.findRequiredViewAsType(source, R.id.myability_ll, "field 'myabilityLl'", LinearLayout.class);
    target.bitilyLayout = Utils.findRequiredViewAsType(source, R.id.bitily_layout, "field 'bitilyLayout'", LinearLayout.class);
    target.roundBilityText = Utils.findRequiredViewAsType(source, R.id.round_bility_text, "field 'roundBilityText'", TextView.class);
    // The three percentage bars must be RoundProgressBar instances in the layout, because the
    // adapter calls RoundProgressBar methods on them. The cast is checked here, once per holder,
    // rather than on every bind.
    target.myfgpctBar = Utils.findRequiredViewAsType(source, R.id.myfgpct_bar, "field 'myfgpctBar'", RoundProgressBar.class);
    target.mythgpctBar = Utils.findRequiredViewAsType(source, R.id.mythgpct_bar, "field 'mythgpctBar'", RoundProgressBar.class);
    target.myftgpctBar = Utils.findRequiredViewAsType(source, R.id.myftgpct_bar, "field 'myftgpctBar'", RoundProgressBar.class);
    target.roundBilityLayout = Utils.findRequiredViewAsType(source, R.id.round_bility_layout, "field 'roundBilityLayout'", LinearLayout.class);
    target.dataRecord = Utils.findRequiredViewAsType(source, R.id.data_record, "field 'dataRecord'", TextView.class);
    // Win, loss and draw counts are TextViews. Each is followed by the LinearLayout unit container
    // that holds it.
    target.winData = Utils.findRequiredViewAsType(source, R.id.win_data, "field 'winData'", TextView.class);
    target.unitWin = Utils.findRequiredViewAsType(source, R.id.unit_win, "field 'unitWin'", LinearLayout.class);
    target.loseData = Utils.findRequiredViewAsType(source, R.id.lose_data, "field 'loseData'", TextView.class);
    target.unitLose = Utils.findRequiredViewAsType(source, R.id.unit_lose, "field 'unitLose'", LinearLayout.class);
    target.drawData = Utils.findRequiredViewAsType(source, R.id.draw_data, "field 'drawData'", TextView.class);
    target.unitDraw = Utils.findRequiredViewAsType(source, R.id.unit_draw, "field 'unitDraw'", LinearLayout.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    target.allDataText = Utils.findRequiredViewAsType(source, R.id.all_data_text, "field 'allDataText'", TextView.class);
    // This is the career totals block: score, rebounds, assist, steal, blockshot and threepoint
    // text, with allDataLl as their container and allDataText as its heading.
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.unitScore = Utils.findRequiredViewAsType(source, R.id.unit_score, "field 'unitScore'", LinearLayout.class);
    target.rebounds = Utils.findRequiredViewAsType(source, R.id.rebounds, "field 'rebounds'", TextView.class);
    target.assist = Utils.findRequiredViewAsType(source, R.id.assist, "field 'assist'", TextView.class);
    target.allDataLl = Utils.findRequiredViewAsType(source, R.id.all_data_ll, "field 'allDataLl'", LinearLayout.class);
    target.steal = Utils.findRequiredViewAsType(source, R.id.steal, "field 'steal'", TextView.class);
    target.blockshot = Utils.findRequiredViewAsType(source, R.id.blockshot, "field 'blockshot'", TextView.class);
    target.threepoint = Utils.findRequiredViewAsType(source, R.id.threepoint, "field 'threepoint'", TextView.class);
    target.averDataText = Utils.findRequiredViewAsType(source, R.id.aver_data_text, "field 'averDataText'", TextView.class);
    // These are the per-game values for the vs5 section. The adapter shows or hides averDataLl,
    // averDataText and averDataLlDown together with the five-line dividers.
    target.averScore = Utils.findRequiredViewAsType(source, R.id.aver_score, "field 'averScore'", TextView.class);
    target.averRebounds = Utils.findRequiredViewAsType(source, R.id.aver_rebounds, "field 'averRebounds'", TextView.class);
    target.averAssist = Utils.findRequiredViewAsType(source, R.id.aver_assist, "field 'averAssist'", TextView.class);
    target.averDataLl = Utils.findRequiredViewAsType(source, R.id.aver_data_ll, "field 'averDataLl'", LinearLayout.class);
    target.averSteal = Utils.findRequiredViewAsType(source, R.id.aver_steal, "field 'averSteal'", TextView.class);
    target.averBlockshot = Utils.findRequiredViewAsType(source, R.id.aver_blockshot, "field 'averBlockshot'", TextView.class);
    target.averThreepoint = Utils.findRequiredViewAsType(source, R.id.aver_threepoint, "field 'averThreepoint'", TextView.class);
    target.thrAverDataText = Utils.findRequiredViewAsType(source, R.id.thr_aver_data_text, "field 'thrAverDataText'", TextView.class);
    // The thrAver fields hold the vs3 per-game values. The adapter hides them, together with
    // thrDown and the vs3 dividers, when the vs3 count is zero.
    target.thrAverScore = Utils.findRequiredViewAsType(source, R.id.thr_aver_score, "field 'thrAverScore'", TextView.class);
    target.thrAverRebounds = Utils.findRequiredViewAsType(source, R.id.thr_aver_rebounds, "field 'thrAverRebounds'", TextView.class);
    target.thrAverAssist = Utils.findRequiredViewAsType(source, R.id.thr_aver_assist, "field 'thrAverAssist'", TextView.class);
    target.thrAverDataLl = Utils.findRequiredViewAsType(source, R.id.thr_aver_data_ll, "field 'thrAverDataLl'", LinearLayout.class);
    // thrDown takes the view with id vs3_down_layout rather than a thr_ id, so search for that id
    // when editing the layout.
    target.thrDown = Utils.findRequiredViewAsType(source, R.id.vs3_down_layout, "field 'thrDown'", LinearLayout.class);
    target.thrAverSteal = Utils.findRequiredViewAsType(source, R.id.thr_aver_steal, "field 'thrAverSteal'", TextView.class);
    target.thrAverBlockshot = Utils.findRequiredViewAsType(source, R.id.thr_aver_blockshot, "field 'thrAverBlockshot'", TextView.class);
    target.thrAverThreepoint = Utils.findRequiredViewAsType(source, R.id.thr_aver_threepoint, "field 'thrAverThreepoint'", TextView.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    // The dividers from here on are plain Views, since only their visibility changes. vsDiver
    // takes the id vs3_diver, and vsDiverUp and vsDiverDown take the ids vs3_diver_up and
    // vs3_diver_down.
    target.vsDiver = Utils.findRequiredView(source, R.id.vs3_diver, "field 'vsDiver'");
    target.averDataLlDown = Utils.findRequiredViewAsType(source, R.id.aver_data_ll_down, "field 'averDataLlDown'", LinearLayout.class);
    target.fiveLine = Utils.findRequiredView(source, R.id.five_line, "field 'fiveLine'");
    target.fiveLineUp = Utils.findRequiredView(source, R.id.five_line_up, "field 'fiveLineUp'");
    target.fiveLineDown = Utils.findRequiredView(source, R.id.five_line_down, "field 'fiveLineDown'");
    target.vsDiverUp = Utils.findRequiredView(source, R.id.vs3_diver_up, "field 'vsDiverUp'");
    target.vsDiverDown = Utils.findRequiredView(source, R.id.vs3_diver_down, "field 'vsDiverDown'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerAdapter.CareerTopViewHolder target = this.target;
    // Calling unbind twice throws. target is copied to a local first so its fields can still be
    // cleared after the instance field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to the holder therefore
    // needs a line in both places, or it keeps its view after unbind.
    target.leagueImage = null;
    target.matchMsg = null;
    target.bilityText = null;
    target.myabilityLl = null;
    target.bitilyLayout = null;
    target.roundBilityText = null;
    target.myfgpctBar = null;
    target.mythgpctBar = null;
    target.myftgpctBar = null;
    target.roundBilityLayout = null;
    target.dataRecord = null;
    target.winData = null;
    target.unitWin = null;
    target.loseData = null;
    target.unitLose = null;
    target.drawData = null;
    target.unitDraw = null;
    target.recordLayout = null;
    target.allDataText = null;
    target.score = null;
    target.unitScore = null;
    target.rebounds = null;
    target.assist = null;
    target.allDataLl = null;
    target.steal = null;
    target.blockshot = null;
    target.threepoint = null;
    target.averDataText = null;
    target.averScore = null;
    target.averRebounds = null;
    target.averAssist = null;
    target.averDataLl = null;
    target.averSteal = null;
    target.averBlockshot = null;
    target.averThreepoint = null;
    target.thrAverDataText = null;
    target.thrAverScore = null;
    target.thrAverRebounds = null;
    target.thrAverAssist = null;
    target.thrAverDataLl = null;
    target.thrDown = null;
    target.thrAverSteal = null;
    target.thrAverBlockshot = null;
    target.thrAverThreepoint = null;
    target.mainLl = null;
    target.vsDiver = null;
    target.averDataLlDown = null;
    target.fiveLine = null;
    target.fiveLineUp = null;
    target.fiveLineDown = null;
    target.vsDiverUp = null;
    target.vsDiverDown = null;
  }
}
