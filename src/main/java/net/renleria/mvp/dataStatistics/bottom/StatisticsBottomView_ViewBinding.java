/*
 * Wires StatisticsBottomView to its layout. The constructor finds each required view by id, casts
 * it, stores it in the view's public fields, and attaches a debouncing click listener that
 * forwards to onClick for each of the six clickable ids. unbind reverses this by nulling the
 * fields and detaching the listeners, and a second call throws.
 */
package net.renleria.mvp.dataStatistics.bottom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class StatisticsBottomView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private StatisticsBottomView target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewRecordDelete;

  private View viewLastRecord;

  private View viewAddNewHomePlayer;

  private View viewAddHomePlayer;

  private View viewAddNewAwayPlayer;

  private View viewAddAwayPlayer;

  @UiThread
  public StatisticsBottomView_ViewBinding(StatisticsBottomView target) {
    // With one argument, the view itself is the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public StatisticsBottomView_ViewBinding(final StatisticsBottomView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.ll_record_delete, "field 'mBottomRecordDelete' and method 'onClick'");
    target.mBottomRecordDelete = Utils.castView(view, R.id.ll_record_delete, "field 'mBottomRecordDelete'", FrameLayout.class);
    viewRecordDelete = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. This sits underneath the 700 ms check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_record, "field 'mBottomRecordLay' and method 'onClick'");
    target.mBottomRecordLay = Utils.castView(view, R.id.tv_last_record, "field 'mBottomRecordLay'", RelativeLayout.class);
    viewLastRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no click listener.
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.tv_record_team_name, "field 'mTeamName'", TextView.class);
    target.mPlayerNum = Utils.findRequiredViewAsType(source, R.id.tv_record_player_num, "field 'mPlayerNum'", TextView.class);
    target.mActionName = Utils.findRequiredViewAsType(source, R.id.tv_record_content_name, "field 'mActionName'", TextView.class);
    target.mPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_record_play_name, "field 'mPlayerName'", TextView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_record_happen_time, "field 'mPlayTime'", TextView.class);
    target.mTvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_noRecord, "field 'mTvNoRecord'", TextView.class);
    target.mAddPlayerLayout = Utils.findRequiredViewAsType(source, R.id.data_statistics_add_player_layout, "field 'mAddPlayerLayout'", LinearLayout.class);
    // The four player buttons only need a listener, since the view keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_add_new_home_player, "method 'onClick'");
    viewAddNewHomePlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_home_player, "method 'onClick'");
    viewAddHomePlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_new_away_player, "method 'onClick'");
    viewAddNewAwayPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_away_player, "method 'onClick'");
    viewAddAwayPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsBottomView target = this.target;
    // Calling unbind twice fails fast here instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomRecordDelete = null;
    target.mBottomRecordLay = null;
    target.mTeamName = null;
    target.mPlayerNum = null;
    target.mActionName = null;
    target.mPlayerName = null;
    target.mPlayTime = null;
    target.mTvNoRecord = null;
    target.mAddPlayerLayout = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so the released view is
    // not kept alive through its children.
    viewRecordDelete.setOnClickListener(null);
    viewRecordDelete = null;
    viewLastRecord.setOnClickListener(null);
    viewLastRecord = null;
    viewAddNewHomePlayer.setOnClickListener(null);
    viewAddNewHomePlayer = null;
    viewAddHomePlayer.setOnClickListener(null);
    viewAddHomePlayer = null;
    viewAddNewAwayPlayer.setOnClickListener(null);
    viewAddNewAwayPlayer = null;
    viewAddAwayPlayer.setOnClickListener(null);
    viewAddAwayPlayer = null;
  }
}
