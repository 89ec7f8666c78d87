/*
 * Connects TeamInfoActivity's annotated fields to views found by id under a root view, and sends
 * clicks on the logo, intro and location rows to the activity's onClick. Each lookup is required,
 * so a missing id or a wrong view type fails during construction, with a message naming the field.
 * The three row views are also kept here, so that unbind can remove their click listeners after
 * clearing every bound field on the activity.
 */
package net.renleria.teampage;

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

public class TeamInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TeamInfoActivity target;

  /**
   * Kept only so unbind can detach the listener set on this row.
   */
  private View llTeamLogoView;

  private View llTeamIntroView;

  private View llTeamLocationView;

  @UiThread
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set (setContentView)
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInfoActivity_ViewBinding(final TeamInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txTeamLogo = Utils.findRequiredViewAsType(source, R.id.tx_team_logo, "field 'txTeamLogo'", TextView.class);
    target.txTeamLogoValue = Utils.findRequiredViewAsType(source, R.id.tx_team_logo_value, "field 'txTeamLogoValue'", CircleImageView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.ll_team_logo, "field 'llTeamLogo' and method 'onClick'");
    target.llTeamLogo = Utils.castView(view, R.id.ll_team_logo, "field 'llTeamLogo'", LinearLayout.class);
    llTeamLogoView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the clicked view on so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txTeamName = Utils.findRequiredViewAsType(source, R.id.tx_team_name, "field 'txTeamName'", TextView.class);
    target.txTeamNameValue = Utils.findRequiredViewAsType(source, R.id.tx_team_name_value, "field 'txTeamNameValue'", EditText.class);
    target.llTeamName = Utils.findRequiredViewAsType(source, R.id.ll_team_name, "field 'llTeamName'", LinearLayout.class);
    target.txTeamIntro = Utils.findRequiredViewAsType(source, R.id.tx_team_intro, "field 'txTeamIntro'", TextView.class);
    target.txTeamIntroValue = Utils.findRequiredViewAsType(source, R.id.tx_team_intro_value, "field 'txTeamIntroValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_intro, "field 'llTeamIntro' and method 'onClick'");
    target.llTeamIntro = Utils.castView(view, R.id.ll_team_intro, "field 'llTeamIntro'", LinearLayout.class);
    llTeamIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txTeamLocation = Utils.findRequiredViewAsType(source, R.id.tx_team_location, "field 'txTeamLocation'", TextView.class);
    target.txTeamLocationValue = Utils.findRequiredViewAsType(source, R.id.tx_team_location_value, "field 'txTeamLocationValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_team_location, "field 'llTeamLocation' and method 'onClick'");
    target.llTeamLocation = Utils.castView(view, R.id.ll_team_location, "field 'llTeamLocation'", LinearLayout.class);
    llTeamLocationView = view;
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
    TeamInfoActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.saveBtn = null;
    target.toolbar = null;
    target.txTeamLogo = null;
    target.txTeamLogoValue = null;
    target.llTeamLogo = null;
    target.txTeamName = null;
    target.txTeamNameValue = null;
    target.llTeamName = null;
    target.txTeamIntro = null;
    target.txTeamIntroValue = null;
    target.llTeamIntro = null;
    target.txTeamLocation = null;
    target.txTeamLocationValue = null;
    target.llTeamLocation = null;

    // Detaching the listeners drops their references to the activity, so the row views no longer
    // keep it reachable after unbinding.
    llTeamLogoView.setOnClickListener(null);
    llTeamLogoView = null;
    llTeamIntroView.setOnClickListener(null);
    llTeamIntroView = null;
    llTeamLocationView.setOnClickListener(null);
    llTeamLocationView = null;
  }
}
