/*
 * Binds each view field of SimScheduleAdapter.BaseSettingViewHolder to its view in the settings
 * row layout, and clears those fields again. The constructor resolves all eighteen ids against the
 * inflated row and stores them on the holder. It also keeps the holder so unbind can null the same
 * eighteen fields. unbind may run once per binding; the constructor must run first.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.R;

/**
 * Holds the link between one settings-row holder and its views; the holder reference itself is the
 * marker that the bindings are still live.
 */
public class SimScheduleAdapter$BaseSettingViewHolder_ViewBinding implements Unbinder {
  private SimScheduleAdapter.BaseSettingViewHolder holder;

  /**
   * Each lookup fails with an exception if the id is missing from source or the view has the wrong
   * type; the quoted "field '...'" text names the field in that error. So the layout must contain
   * every id listed here.
   */
  @UiThread
  public SimScheduleAdapter$BaseSettingViewHolder_ViewBinding(SimScheduleAdapter.BaseSettingViewHolder target,
      View source) {
    this.holder = target;

    // line1 resolves against com.lihang.R, matching its @BindView. Every other id is qualified
    // with net.renleria.assistant.R.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.gamesettingTitle = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.gamesetting_title, "field 'gamesettingTitle'", TextView.class);
    target.gamesettingDate = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.gamesetting_date, "field 'gamesettingDate'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    target.gamesettingStage = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.gamesetting_stage, "field 'gamesettingStage'", TextView.class);
    target.gamesettingStagename = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.gamesetting_stagename, "field 'gamesettingStagename'", TextView.class);
    target.stageLayout = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.stage_layout, "field 'stageLayout'", RelativeLayout.class);
    // stageLine is declared as a plain View, so no type cast is requested for it.
    target.stageLine = Utils.findRequiredView(source, net.renleria.assistant.R.id.stage_line, "field 'stageLine'");
    target.gamesettingPlacetitle = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.gamesetting_placetitle, "field 'gamesettingPlacetitle'", TextView.class);
    target.gamesettingPlace = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.gamesetting_place, "field 'gamesettingPlace'", TextView.class);
    target.placeLayout = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.place_layout, "field 'placeLayout'", RelativeLayout.class);
    target.textStyle = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.text_style, "field 'textStyle'", TextView.class);
    target.styleName = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.style_name, "field 'styleName'", TextView.class);
    target.styleLayout = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.style_layout, "field 'styleLayout'", RelativeLayout.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.live_layout, "field 'liveLayout'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.line, "field 'line'", LinearLayout.class);
    target.pullLayout = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.pull_layout, "field 'pullLayout'", RelativeLayout.class);
    target.toast_ten_text_lay = Utils.findRequiredViewAsType(source, net.renleria.assistant.R.id.toast_ten_text_lay, "field 'toast_ten_text_lay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimScheduleAdapter.BaseSettingViewHolder holder = this.holder;
    // A second call finds the holder already null and throws, so an Unbinder can be used at most
    // once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the binding counts as released
    // even though the field nulling follows.
    this.holder = null;

    holder.line1 = null;
    holder.gamesettingTitle = null;
    holder.gamesettingDate = null;
    holder.timeLayout = null;
    holder.gamesettingStage = null;
    holder.gamesettingStagename = null;
    holder.stageLayout = null;
    holder.stageLine = null;
    holder.gamesettingPlacetitle = null;
    holder.gamesettingPlace = null;
    holder.placeLayout = null;
    holder.textStyle = null;
    holder.styleName = null;
    holder.styleLayout = null;
    holder.liveLayout = null;
    holder.line = null;
    holder.pullLayout = null;
    holder.toast_ten_text_lay = null;
  }
}
