/*
 * Connects the fourteen views of a TeamStaticticsViewHolder to the views found by id in the item
 * layout, and nulls them on unbind. These are the record text, the win, lose and draw texts, six
 * average texts, two row layouts, the plain View fiveLine and mPoint. Construction must come
 * before unbind, and unbind succeeds only once for each binding.
 */
package net.renleria.teampage.dapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamDataAdapter$TeamStaticticsViewHolder_ViewBinding implements Unbinder {
  private TeamDataAdapter.TeamStaticticsViewHolder holder;

  @UiThread
  public TeamDataAdapter$TeamStaticticsViewHolder_ViewBinding(
      TeamDataAdapter.TeamStaticticsViewHolder target, View source) {
    this.holder = target;

    // Every lookup is required. If the source lacks an id or holds a view of another class, an
    // exception naming the field is thrown, and fields assigned before it stay set.
    target.dataRecord = Utils.findRequiredViewAsType(source, R.id.data_record, "field 'dataRecord'", TextView.class);
    target.winCount = Utils.findRequiredViewAsType(source, R.id.win_count, "field 'winCount'", TextView.class);
    target.loseCount = Utils.findRequiredViewAsType(source, R.id.lose_count, "field 'loseCount'", TextView.class);
    target.drawCount = Utils.findRequiredViewAsType(source, R.id.draw_count, "field 'drawCount'", TextView.class);
    target.averScore = Utils.findRequiredViewAsType(source, R.id.aver_score, "field 'averScore'", TextView.class);
    target.averRebounds = Utils.findRequiredViewAsType(source, R.id.aver_rebounds, "field 'averRebounds'", TextView.class);
    target.averAssist = Utils.findRequiredViewAsType(source, R.id.aver_assist, "field 'averAssist'", TextView.class);
    target.averDataLl = Utils.findRequiredViewAsType(source, R.id.aver_data_ll, "field 'averDataLl'", LinearLayout.class);
    // fiveLine is fetched as a plain View with no type check, unlike the typed lookups around it.
    target.fiveLine = Utils.findRequiredView(source, R.id.five_line, "field 'fiveLine'");
    target.averSteal = Utils.findRequiredViewAsType(source, R.id.aver_steal, "field 'averSteal'", TextView.class);
    target.averBlockshot = Utils.findRequiredViewAsType(source, R.id.aver_blockshot, "field 'averBlockshot'", TextView.class);
    target.averThreepoint = Utils.findRequiredViewAsType(source, R.id.aver_threepoint, "field 'averThreepoint'", TextView.class);
    target.averDataLlDown = Utils.findRequiredViewAsType(source, R.id.aver_data_ll_down, "field 'averDataLlDown'", LinearLayout.class);
    // mPoint is looked up under the id courtyard_three_point, so the field name and the id differ.
    // The adapter sets its label according to the statistics format.
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.courtyard_three_point, "field 'mPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataAdapter.TeamStaticticsViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.dataRecord = null;
    holder.winCount = null;
    holder.loseCount = null;
    holder.drawCount = null;
    holder.averScore = null;
    holder.averRebounds = null;
    holder.averAssist = null;
    holder.averDataLl = null;
    holder.fiveLine = null;
    holder.averSteal = null;
    holder.averBlockshot = null;
    holder.averThreepoint = null;
    holder.averDataLlDown = null;
    holder.mPoint = null;
  }
}
