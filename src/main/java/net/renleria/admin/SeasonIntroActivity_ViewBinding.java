/*
 * Connects SeasonIntroActivity to its layout. The constructor looks up nineteen views by id and
 * assigns each to a field of the activity. For six of them it also adds a click listener that
 * calls an activity method: the background, introduction and schedule-time rows, the logo image,
 * the save button and the logo row. unbind reverses this, clearing every view field and removing
 * those six listeners. Every id must exist in the activity's layout.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class SeasonIntroActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private SeasonIntroActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can still remove its listener after the
   * activity's field has been cleared.
   */
  private View viewLlLeagueBackground;

  private View viewLlLeagueIntroduction;

  private View viewLlLeagueScheduletime;

  private View viewTxLeagueLogoValue;

  private View viewSaveBtn;

  private View viewLlLeagueLogo;

  @UiThread
  public SeasonIntroActivity_ViewBinding(SeasonIntroActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeasonIntroActivity_ViewBinding(final SeasonIntroActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast to the field's type, stored, then
    // given its listener.
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up here rather than as a later null.
    target.txLeagueDistrict = Utils.findRequiredViewAsType(source, R.id.tx_league_district, "field 'txLeagueDistrict'", TextView.class);
    target.txLeagueDistrictValue = Utils.findRequiredViewAsType(source, R.id.tx_league_district_value, "field 'txLeagueDistrictValue'", TextView.class);
    target.llLeagueDistrict = Utils.findRequiredViewAsType(source, R.id.ll_league_district, "field 'llLeagueDistrict'", LinearLayout.class);
    target.leagueBackground = Utils.findRequiredViewAsType(source, R.id.league_background, "field 'leagueBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_league_background, "field 'llLeagueBackground' and method 'setLeagueBackground'");
    target.llLeagueBackground = Utils.castView(view, R.id.ll_league_background, "field 'llLeagueBackground'", LinearLayout.class);
    viewLlLeagueBackground = view;
    // Debounced listeners drop a quick second tap, so a double tap runs setLeagueBackground once;
    // the same holds for the other five clickable views, including saveCurrent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLeagueBackground();
      }
    });
    target.txLeagueIntroductionValue = Utils.findRequiredViewAsType(source, R.id.tx_league_introduction_value, "field 'txLeagueIntroductionValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_league_introduction, "field 'llLeagueIntroduction' and method 'setLeagueIntroduction'");
    target.llLeagueIntroduction = Utils.castView(view, R.id.ll_league_introduction, "field 'llLeagueIntroduction'", LinearLayout.class);
    viewLlLeagueIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLeagueIntroduction();
      }
    });
    target.txLeagueScheduletimeValue = Utils.findRequiredViewAsType(source, R.id.tx_league_scheduletime_value, "field 'txLeagueScheduletimeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_league_scheduletime, "field 'llLeagueScheduletime' and method 'setLeagueScheduleTime'");
    target.llLeagueScheduletime = Utils.castView(view, R.id.ll_league_scheduletime, "field 'llLeagueScheduletime'", LinearLayout.class);
    viewLlLeagueScheduletime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLeagueScheduleTime();
      }
    });
    // The logo field is a CircleImageView bound to the id tx_league_logo_value; tapping it calls
    // seeLeagueLogo, while tapping the ll_league_logo row further down calls setLeagueLogo.
    view = Utils.findRequiredView(source, R.id.tx_league_logo_value, "field 'leagueLogo' and method 'seeLeagueLogo'");
    target.leagueLogo = Utils.castView(view, R.id.tx_league_logo_value, "field 'leagueLogo'", CircleImageView.class);
    viewTxLeagueLogoValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeLeagueLogo();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveCurrent'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCurrent();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txLeagueNameValue = Utils.findRequiredViewAsType(source, R.id.tx_league_name_value, "field 'txLeagueNameValue'", EditText.class);
    target.txLeagueUnitValue = Utils.findRequiredViewAsType(source, R.id.tx_league_unit_value, "field 'txLeagueUnitValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_league_logo, "field 'leagueLoaoLinear' and method 'setLeagueLogo'");
    target.leagueLoaoLinear = Utils.castView(view, R.id.ll_league_logo, "field 'leagueLoaoLinear'", LinearLayout.class);
    viewLlLeagueLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLeagueLogo();
      }
    });
    // The last three school views get no listener; the activity only reads or changes them through
    // their fields.
    target.leagueSchool = Utils.findRequiredViewAsType(source, R.id.ll_league_school, "field 'leagueSchool'", LinearLayout.class);
    target.schoolLine = Utils.findRequiredViewAsType(source, R.id.school_line, "field 'schoolLine'", TextView.class);
    target.schoolValue = Utils.findRequiredViewAsType(source, R.id.tx_league_school_value, "field 'schoolValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonIntroActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind call throw
    // IllegalStateException instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txLeagueDistrict = null;
    target.txLeagueDistrictValue = null;
    target.llLeagueDistrict = null;
    target.leagueBackground = null;
    target.llLeagueBackground = null;
    target.txLeagueIntroductionValue = null;
    target.llLeagueIntroduction = null;
    target.txLeagueScheduletimeValue = null;
    target.llLeagueScheduletime = null;
    target.leagueLogo = null;
    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;
    target.txLeagueNameValue = null;
    target.txLeagueUnitValue = null;
    target.leagueLoaoLinear = null;
    target.leagueSchool = null;
    target.schoolLine = null;
    target.schoolValue = null;

    // Each listener holds the activity as target, so removing the listeners stops a view that
    // outlives the binding from keeping the activity reachable.
    viewLlLeagueBackground.setOnClickListener(null);
    viewLlLeagueBackground = null;
    viewLlLeagueIntroduction.setOnClickListener(null);
    viewLlLeagueIntroduction = null;
    viewLlLeagueScheduletime.setOnClickListener(null);
    viewLlLeagueScheduletime = null;
    viewTxLeagueLogoValue.setOnClickListener(null);
    viewTxLeagueLogoValue = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewLlLeagueLogo.setOnClickListener(null);
    viewLlLeagueLogo = null;
  }
}
