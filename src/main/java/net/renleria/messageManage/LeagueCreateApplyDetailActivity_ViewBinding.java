/*
 * Looks up the views of one screen by resource id and stores each one in a field of the given
 * activity, then clears those fields again on unbind. Construction does all lookups at once
 * through Butterknife's Utils.findRequiredViewAsType, so every id must be present in the source
 * view tree with the stated type. Unbind drops those references so the activity no longer holds
 * its views. Binding must come before unbind, and unbind can succeed only once per instance.
 */
package net.renleria.messageManage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

/**
 * Implements Unbinder so callers can clear the bindings without knowing the activity's field
 * names.
 */
public class LeagueCreateApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity these bindings were written into; it is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private LeagueCreateApplyDetailActivity boundActivity;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * before this runs, or the required lookups find nothing.
   */
  @UiThread
  public LeagueCreateApplyDetailActivity_ViewBinding(LeagueCreateApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind has to call this version to keep the
   * field clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeagueCreateApplyDetailActivity boundActivity = this.boundActivity;
    if (boundActivity == null) {
      // A second call on the same instance ends here, because the first call left boundActivity
      // null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;
    // Every view field filled in the constructor is set back to null here; a field added to the
    // constructor needs a matching line in this list, or its view stays referenced.
    boundActivity.toolbarTitle = null;
    boundActivity.toolbar = null;
    boundActivity.txLeagueApplyUserName = null;
    boundActivity.txLeagueApplyUserNamevalue = null;
    boundActivity.llLeagueApplyUserName = null;
    boundActivity.txLeagueScheduletimeValue = null;
    boundActivity.homeNameTitle = null;
    boundActivity.scoreTitle = null;
    boundActivity.awayTeamTitle = null;
    boundActivity.schoolDiver = null;
    boundActivity.txLeagueSchool = null;
    boundActivity.txLeagueSchoolValue = null;
    boundActivity.llLeagueSchool = null;
    boundActivity.txLeagueFormat = null;
    boundActivity.txLeagueFormatValue = null;
    boundActivity.llLeagueFormat = null;
    boundActivity.refuseBtn = null;
    boundActivity.confirmBtn = null;
    boundActivity.leagueType = null;
    boundActivity.leagueUnit = null;
    boundActivity.leagueName = null;
    boundActivity.leaguePu = null;
    boundActivity.userPhone = null;
    boundActivity.leagueStatus = null;
    boundActivity.leagueStatusUserName = null;
    boundActivity.applyLay = null;
    boundActivity.leagueBtn = null;
    boundActivity.phoneBtn = null;
    boundActivity.createTime = null;
  }

  /**
   * Sets boundActivity, then fills each field from source in turn; Butterknife throws
   * IllegalStateException on a missing or mistyped view, so a failed lookup leaves the earlier
   * fields assigned and the later ones untouched.
   */
  @UiThread
  public LeagueCreateApplyDetailActivity_ViewBinding(LeagueCreateApplyDetailActivity target,
      View source) {
    this.boundActivity = target;

    // Each call finds the view with the given id under source and casts it to the given class; the
    // quoted field description only appears in the error message when the lookup fails.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txLeagueApplyUserName = Utils.findRequiredViewAsType(source, R.id.tx_league_applyUser_name, "field 'txLeagueApplyUserName'", TextView.class);
    target.txLeagueApplyUserNamevalue = Utils.findRequiredViewAsType(source, R.id.tx_league_applyUser_namevalue, "field 'txLeagueApplyUserNamevalue'", TextView.class);
    target.llLeagueApplyUserName = Utils.findRequiredViewAsType(source, R.id.ll_league_applyUser_name, "field 'llLeagueApplyUserName'", LinearLayout.class);
    target.txLeagueScheduletimeValue = Utils.findRequiredViewAsType(source, R.id.tx_league_scheduletime_value, "field 'txLeagueScheduletimeValue'", TextView.class);
    target.homeNameTitle = Utils.findRequiredViewAsType(source, R.id.home_name_title, "field 'homeNameTitle'", TextView.class);
    target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.score_title, "field 'scoreTitle'", TextView.class);
    target.awayTeamTitle = Utils.findRequiredViewAsType(source, R.id.away_team_title, "field 'awayTeamTitle'", TextView.class);
    target.schoolDiver = Utils.findRequiredViewAsType(source, R.id.school_diver, "field 'schoolDiver'", TextView.class);
    target.txLeagueSchool = Utils.findRequiredViewAsType(source, R.id.tx_league_school, "field 'txLeagueSchool'", TextView.class);
    target.txLeagueSchoolValue = Utils.findRequiredViewAsType(source, R.id.tx_league_school_value, "field 'txLeagueSchoolValue'", TextView.class);
    target.llLeagueSchool = Utils.findRequiredViewAsType(source, R.id.ll_league_school, "field 'llLeagueSchool'", LinearLayout.class);
    target.txLeagueFormat = Utils.findRequiredViewAsType(source, R.id.tx_league_format, "field 'txLeagueFormat'", TextView.class);
    target.txLeagueFormatValue = Utils.findRequiredViewAsType(source, R.id.tx_league_format_value, "field 'txLeagueFormatValue'", TextView.class);
    target.llLeagueFormat = Utils.findRequiredViewAsType(source, R.id.ll_league_format, "field 'llLeagueFormat'", LinearLayout.class);
    // Both ids are looked up as Button, so the layout elements behind them must be a Button or a
    // subclass of it.
    target.refuseBtn = Utils.findRequiredViewAsType(source, R.id.iv_league_create_apply_refuse, "field 'refuseBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_league_create_apply_confirm, "field 'confirmBtn'", Button.class);
    target.leagueType = Utils.findRequiredViewAsType(source, R.id.tx_league_type_value, "field 'leagueType'", TextView.class);
    target.leagueUnit = Utils.findRequiredViewAsType(source, R.id.tx_league_unit_value, "field 'leagueUnit'", TextView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.tx_league_name_value, "field 'leagueName'", TextView.class);
    target.leaguePu = Utils.findRequiredViewAsType(source, R.id.tx_league_pu_value, "field 'leaguePu'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.tx_league_applyUser_phonevalue, "field 'userPhone'", TextView.class);
    target.leagueStatus = Utils.findRequiredViewAsType(source, R.id.tx_league_create_apply_status, "field 'leagueStatus'", TextView.class);
    target.leagueStatusUserName = Utils.findRequiredViewAsType(source, R.id.tx_league_create_apply_user_name, "field 'leagueStatusUserName'", TextView.class);
    // These three ids are typed as LinearLayout, so the layout must declare LinearLayout elements
    // for them.
    target.applyLay = Utils.findRequiredViewAsType(source, R.id.apply_lay, "field 'applyLay'", LinearLayout.class);
    target.leagueBtn = Utils.findRequiredViewAsType(source, R.id.ll_league_create_apply_item_each, "field 'leagueBtn'", LinearLayout.class);
    target.phoneBtn = Utils.findRequiredViewAsType(source, R.id.ll_league_applyUser_phone, "field 'phoneBtn'", LinearLayout.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
  }
}
