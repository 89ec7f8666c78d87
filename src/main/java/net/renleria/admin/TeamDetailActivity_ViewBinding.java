/*
 * Connects TeamDetailActivity's annotated fields and click methods to views in its layout. The
 * single-argument constructor uses the window's decor view as the root for every lookup. Each
 * lookup requires the view to exist with the given type, and the description string names the
 * field in the error raised when it does not. The two clickable views are kept so that unbind can
 * remove their listeners, and unbind nulls every bound field and throws if called a second time.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamDetailActivity_ViewBinding implements Unbinder {
  private TeamDetailActivity target;

  /**
   * Kept only so that unbind can detach the logo image's click listener.
   */
  private View teamLogoView;

  private View teamLogoLayoutView;

  @UiThread
  public TeamDetailActivity_ViewBinding(TeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailActivity_ViewBinding(final TeamDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addLay = Utils.findRequiredViewAsType(source, R.id.add_lay, "field 'addLay'", LinearLayout.class);
    target.txTeamAdminsValue = Utils.findRequiredViewAsType(source, R.id.tx_team_admins_value, "field 'txTeamAdminsValue'", TextView.class);
    target.llTeamAdmins = Utils.findRequiredViewAsType(source, R.id.ll_team_admins, "field 'llTeamAdmins'", LinearLayout.class);
    target.mTxAdminPhone = Utils.findRequiredViewAsType(source, R.id.tx_admin_phone, "field 'mTxAdminPhone'", TextView.class);
    target.mTxAdminPhoneValue = Utils.findRequiredViewAsType(source, R.id.tx_admin_phone_value, "field 'mTxAdminPhoneValue'", TextView.class);
    target.mAdminPhone = Utils.findRequiredViewAsType(source, R.id.admin_phone, "field 'mAdminPhone'", LinearLayout.class);
    target.mTeamNameLine = Utils.findRequiredView(source, R.id.team_name_line, "field 'mTeamNameLine'");
    target.mAdminLine = Utils.findRequiredView(source, R.id.admin_line, "field 'mAdminLine'");
    target.seasonTeamPlayersLv = Utils.findRequiredViewAsType(source, R.id.lv_team_player, "field 'seasonTeamPlayersLv'", ListView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.tx_team_name_value, "field 'teamName'", EditText.class);
    target.playerExistHint = Utils.findRequiredViewAsType(source, R.id.tx_team_player_exist_hint, "field 'playerExistHint'", TextView.class);
    // This view is both a bound field and a click target. It is looked up once, then cast, and the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_team_logo_value, "field 'ivTeamLogo' and method 'seeSeasonTeamLogo'");
    target.ivTeamLogo = Utils.castView(view, R.id.iv_team_logo_value, "field 'ivTeamLogo'", ImageView.class);
    teamLogoView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks, so a double tap opens
    // the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeSeasonTeamLogo();
      }
    });
    // The logo row is handled the same way: its tap starts photo selection through
    // setSeasonTeamLogo.
    view = Utils.findRequiredView(source, R.id.ll_team_logo, "field 'ivTeamLineat' and method 'setSeasonTeamLogo'");
    target.ivTeamLineat = Utils.castView(view, R.id.ll_team_logo, "field 'ivTeamLineat'", LinearLayout.class);
    teamLogoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSeasonTeamLogo();
      }
    });
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;
    target.addLay = null;
    target.txTeamAdminsValue = null;
    target.llTeamAdmins = null;
    target.mTxAdminPhone = null;
    target.mTxAdminPhoneValue = null;
    target.mAdminPhone = null;
    target.mTeamNameLine = null;
    target.mAdminLine = null;
    target.seasonTeamPlayersLv = null;
    target.teamName = null;
    target.playerExistHint = null;
    target.ivTeamLogo = null;
    target.ivTeamLineat = null;
    target.listLayout = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // closures that point at the activity.
    teamLogoView.setOnClickListener(null);
    teamLogoView = null;
    teamLogoLayoutView.setOnClickListener(null);
    teamLogoLayoutView = null;
  }
}
