/*
 * Connects TeamCreateActivity's view fields to views in its layout and routes taps on the logo
 * row, the location row and the create button to onViewClicked. The constructor must run after the
 * layout is set, since every lookup is required and a missing view fails at once. unbind reverses
 * the binding, clearing the fields and the three click listeners, and may be called only once.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class TeamCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private TeamCreateActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View llTeamLocationView;

  private View createButtonView;

  private View teamIconView;

  @UiThread
  public TeamCreateActivity_ViewBinding(TeamCreateActivity target) {
    // Binds against the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCreateActivity_ViewBinding(final TeamCreateActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.teamLocationValue = Utils.findRequiredViewAsType(source, R.id.team_location_value, "field 'teamLocationValue'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_team_location, "field 'llTeamLocation' and method 'onViewClicked'");
    target.llTeamLocation = Utils.castView(view, R.id.ll_team_location, "field 'llTeamLocation'", LinearLayout.class);
    llTeamLocationView = view;
    // Debouncing listener that forwards a tap to onViewClicked; the other two clickable views get
    // the same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_button, "field 'mCreateButton' and method 'onViewClicked'");
    target.mCreateButton = Utils.castView(view, R.id.create_button, "field 'mCreateButton'", Button.class);
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View because the activity only changes its visibility.
    target.mUserIdentifyLayout = Utils.findRequiredView(source, R.id.user_auth_identify_layout, "field 'mUserIdentifyLayout'");
    view = Utils.findRequiredView(source, R.id.ll_team_logo, "field 'teamIcon' and method 'onViewClicked'");
    target.teamIcon = Utils.castView(view, R.id.ll_team_logo, "field 'teamIcon'", LinearLayout.class);
    teamIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_team_logo_value, "field 'ivTeamLogo'", CircleImageView.class);
    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.tx_team_name_value, "field 'etTeamName'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.league_contacts_edittext, "field 'etContacts'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamCreateActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.teamLocationValue = null;
    target.llTeamLocation = null;
    target.mCreateButton = null;
    target.mUserIdentifyLayout = null;
    target.teamIcon = null;
    target.ivTeamLogo = null;
    target.etTeamName = null;
    target.etContacts = null;

    // Listeners are removed so that the detached views no longer call back into the activity.
    llTeamLocationView.setOnClickListener(null);
    llTeamLocationView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
    teamIconView.setOnClickListener(null);
    teamIconView = null;
  }
}
