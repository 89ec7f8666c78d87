/*
 * Wires CreateScheduleFragment to its layout for ButterKnife, which ButterKnife.bind finds by
 * class name. The constructor looks up each required view by id, assigns it to the fragment's
 * public fields, and attaches click listeners that call the matching fragment method. The listener
 * views are kept so unbind can remove them. unbind clears the fragment's fields and the listeners
 * and may be called only once.
 */
package net.renleria.leaguepage.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class CreateScheduleFragment_ViewBinding implements Unbinder {
  private CreateScheduleFragment target;

  private View homeTeamView;
  private View awayTeamView;
  private View timeView;
  private View stageView;
  private View placeView;

  @UiThread
  public CreateScheduleFragment_ViewBinding(final CreateScheduleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the text
    // names the field in that error.
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_hometeam_name, "field 'mTvHomeTeamName'", TextView.class);
    target.mTvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.tv_awayteam_name, "field 'mTvAwayTeamName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'mTvStage'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mBtnSave'", Button.class);
    view = Utils.findRequiredView(source, R.id.hometeam, "method 'setHomeTeam'");
    homeTeamView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one
    // picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHomeTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.awayteam, "method 'setcAwayTeam'");
    awayTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setcAwayTeam();
      }
    });
    // This id comes from the com.lihang package's R class, not the app's.
    view = Utils.findRequiredView(source, com.lihang.R.id.time, "method 'setMatchTime'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMatchTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.stage, "method 'setStage'");
    stageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStage();
      }
    });
    view = Utils.findRequiredView(source, R.id.place, "method 'setPlace'");
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPlace();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateScheduleFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeTeamName = null;
    target.mTvAwayTeamName = null;
    target.mTvDate = null;
    target.mTvStage = null;
    target.mTvPlace = null;
    target.mToolbar = null;
    target.mBtnSave = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // classes.
    homeTeamView.setOnClickListener(null);
    homeTeamView = null;
    awayTeamView.setOnClickListener(null);
    awayTeamView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    stageView.setOnClickListener(null);
    stageView = null;
    placeView.setOnClickListener(null);
    placeView = null;
  }
}
