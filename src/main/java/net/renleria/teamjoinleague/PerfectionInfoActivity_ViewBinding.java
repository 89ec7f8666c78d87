/*
 * Wires PerfectionInfoActivity's annotated fields and click handler to views in its layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * activity. Six clickable views get a DebouncingOnClickListener that forwards to onClick, and
 * those views are also kept here so unbind can detach them. unbind clears all fields and listeners
 * and throws if called a second time.
 */
package net.renleria.teamjoinleague;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class PerfectionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeat call.
   */
  private PerfectionInfoActivity targetActivity;

  /**
   * This and the five view fields below are kept only so unbind can remove their click listeners.
   */
  private View logoView;

  private View genderView;

  private View birthdayView;

  private View positionView;

  private View heightView;

  private View weightView;

  @UiThread
  public PerfectionInfoActivity_ViewBinding(PerfectionInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectionInfoActivity_ViewBinding(final PerfectionInfoActivity target, View source) {
    this.targetActivity = target;

    // Reused for each view that needs both a listener and a stored reference.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The logo is both a field and a click source, so it is found untyped first and then cast to
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.tx_league_logo_value, "field 'txLeagueLogoValue' and method 'onClick'");
    target.txLeagueLogoValue = Utils.castView(view, R.id.tx_league_logo_value, "field 'txLeagueLogoValue'", CircleImageView.class);
    logoView = view;
    // The library listener ignores rapid repeat taps; onClick adds its own 500 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txLeagueNameValue = Utils.findRequiredViewAsType(source, R.id.tx_league_name_value, "field 'txLeagueNameValue'", EditText.class);
    target.txLeagueUnitValue = Utils.findRequiredViewAsType(source, R.id.tx_league_unit_value, "field 'txLeagueUnitValue'", EditText.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.tx_league_gender, "field 'mGender'", TextView.class);
    target.mBrithday = Utils.findRequiredViewAsType(source, R.id.tx_league_birthday, "field 'mBrithday'", TextView.class);
    target.mPosition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'mPosition'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'mHeight'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'mWeight'", TextView.class);
    // Kept as a plain View because the activity only toggles its visibility.
    target.mAuthView = Utils.findRequiredView(source, R.id.tx_user_auth_user_identify_layout, "field 'mAuthView'");
    // Click-only views have no field in the activity; only the local reference for unbind is kept.
    view = Utils.findRequiredView(source, R.id.ll_league_gender, "method 'onClick'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_league_birthday, "method 'onClick'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.position_lay, "method 'onClick'");
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_lay, "method 'onClick'");
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_lay, "method 'onClick'");
    weightView = view;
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
    PerfectionInfoActivity target = targetActivity;
    // A second unbind fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    targetActivity = null;

    // Clearing the activity's fields drops its references to the layout's views.
    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;
    target.txLeagueLogoValue = null;
    target.txLeagueNameValue = null;
    target.txLeagueUnitValue = null;
    target.mGender = null;
    target.mBrithday = null;
    target.mPosition = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mAuthView = null;

    // Removing listeners before dropping each reference stops later taps from reaching the old
    // activity.
    logoView.setOnClickListener(null);
    logoView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
  }
}
