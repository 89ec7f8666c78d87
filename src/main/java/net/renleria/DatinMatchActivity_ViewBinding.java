/*
 * ButterKnife view binding for DatinMatchActivity. The constructor finds each required view by id,
 * assigns the activity's bound fields and attaches debounced click listeners that call the
 * activity's click methods. Views bound only for clicks are kept in fields. unbind clears the
 * activity's fields, detaches those listeners and drops the target, and it may run only once.
 */
package net.renleria;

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

public class DatinMatchActivity_ViewBinding implements Unbinder {
  public DatinMatchActivity target;

  public View createButtonView;

  public View teamLocationView;

  public View homeTeamNameView;

  public View awayTeamIntroView;

  public View matchTimeView;

  @UiThread
  public DatinMatchActivity_ViewBinding(DatinMatchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatinMatchActivity_ViewBinding(final DatinMatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type; the description
    // string names the field in that error.
    target.tv_homeTeamName = Utils.findRequiredViewAsType(source, R.id.tx_team_name_value, "field 'tv_homeTeamName'", TextView.class);
    target.tv_awayTeamName = Utils.findRequiredViewAsType(source, R.id.tx_team_intro_value, "field 'tv_awayTeamName'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tx_match_time_value, "field 'tv_date'", TextView.class);
    target.tv_place = Utils.findRequiredViewAsType(source, R.id.tx_team_location_value, "field 'tv_place'", TextView.class);
    // create_button is both a bound field and a click target, so it is looked up once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.create_button, "field 'mCreateButton' and method 'onClick'");
    target.mCreateButton = Utils.castView(view, R.id.create_button, "field 'mCreateButton'", Button.class);
    createButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap on Create calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarLine = Utils.findRequiredView(source, R.id.toolbar_line, "field 'mToolbarLine'");
    view = Utils.findRequiredView(source, R.id.ll_team_location, "method 'setPlace'");
    // This view is kept only so that unbind can remove its listener; the activity has no field for
    // it.
    teamLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_team_name, "method 'setHomeTeam'");
    homeTeamNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHomeTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_away_team_intro, "method 'setcAwayTeam'");
    awayTeamIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setcAwayTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_match_time, "method 'setMatchTime'");
    matchTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMatchTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatinMatchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_homeTeamName = null;
    target.tv_awayTeamName = null;
    target.tv_date = null;
    target.tv_place = null;
    target.mCreateButton = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mToolbarLine = null;

    // Removing each listener releases the anonymous class that holds a reference to the activity.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    teamLocationView.setOnClickListener(null);
    teamLocationView = null;
    homeTeamNameView.setOnClickListener(null);
    homeTeamNameView = null;
    awayTeamIntroView.setOnClickListener(null);
    awayTeamIntroView = null;
    matchTimeView.setOnClickListener(null);
    matchTimeView = null;
  }
}
