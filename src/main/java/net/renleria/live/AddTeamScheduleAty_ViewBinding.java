/*
 * Wires the add-team-schedule screen's layout into its activity. The two-argument constructor
 * finds each required view under a root view and stores it in the activity's fields. It also hooks
 * four clickable views to activity methods. The one-argument form uses the window's decor view as
 * that root. unbind undoes both halves exactly once: it nulls the activity's fields and detaches
 * the listeners, and any later call fails.
 */
package net.renleria.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AddTeamScheduleAty_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, which is also how a repeated
   * unbind is detected.
   */
  public AddTeamScheduleAty target;

  /**
   * Kept only so unbind can remove the click listener after the activity's field is cleared;
   * placeView and timeView serve the same purpose.
   */
  public View awayTeamView;

  public View placeView;

  public View timeView;

  /**
   * The create button has no field on the activity, so this is the only reference through which
   * its listener can later be detached.
   */
  public View createButtonView;

  @UiThread
  public AddTeamScheduleAty_ViewBinding(AddTeamScheduleAty target) {
    // Searching from the decor view covers the whole window content, so this form only finds the
    // views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeamScheduleAty_ViewBinding(final AddTeamScheduleAty target, View source) {
    this.target = target;

    View view;
    target.itemHomeTeam = Utils.findRequiredViewAsType(source, R.id.ll_home_team_name, "field 'itemHomeTeam'", LinearLayout.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view reports which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_away_team_intro, "field 'itemAwayTeam' and method 'setcAwayTeam'");
    target.itemAwayTeam = Utils.castView(view, R.id.ll_away_team_intro, "field 'itemAwayTeam'", LinearLayout.class);
    awayTeamView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so rapid taps reach setcAwayTeam once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setcAwayTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_team_location, "field 'itemPlace' and method 'setPlace'");
    target.itemPlace = Utils.castView(view, R.id.ll_team_location, "field 'itemPlace'", LinearLayout.class);
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_time, "field 'itemTime' and method 'setMatchTime'");
    target.itemTime = Utils.castView(view, R.id.ll_match_time, "field 'itemTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMatchTime();
      }
    });
    target.tv_homeTeamName = Utils.findRequiredViewAsType(source, R.id.tx_team_name_value, "field 'tv_homeTeamName'", TextView.class);
    target.tv_awayTeamName = Utils.findRequiredViewAsType(source, R.id.tx_team_intro_value, "field 'tv_awayTeamName'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tx_match_time_value, "field 'tv_date'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tx_team_location_value, "field 'tv_place'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Only a click handler is bound here; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.create_button, "method 'onClick'");
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTeamScheduleAty target = this.target;
    // A second call lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeTeam = null;
    target.itemAwayTeam = null;
    target.itemPlace = null;
    target.itemTime = null;
    target.tv_homeTeamName = null;
    target.tv_awayTeamName = null;
    target.tv_date = null;
    target.tv_place = null;
    target.toolbarTitle = null;
    target.toolbar = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    awayTeamView.setOnClickListener(null);
    awayTeamView = null;
    placeView.setOnClickListener(null);
    placeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
