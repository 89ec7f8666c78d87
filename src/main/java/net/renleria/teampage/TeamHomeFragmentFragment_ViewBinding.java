/*
 * Wires the views of an inflated layout into the fields of a TeamHomeFragmentFragment and routes
 * taps on twelve of them to the fragment's single onClick method. The constructor looks up each
 * view by resource id under the given root, casts it to the field's type and assigns it to the
 * fragment. For each tappable view it also keeps a private reference and installs a debouncing
 * listener. unbind undoes all of this: it clears the fragment's fields, detaches every listener
 * and drops its own references. Call unbind at most once per instance; a second call throws.
 */
package net.renleria.teampage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class TeamHomeFragmentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Setting it to null is what marks the bindings as
   * cleared.
   */
  private TeamHomeFragmentFragment target;

  /**
   * Each of these private View fields holds a view that got a click listener. They are needed
   * because unbind nulls the fragment's fields before it detaches the listeners, so it can't reach
   * the views through the fragment.
   */
  private View editMydataButtonView;

  private View leagueFanLayView;

  private View leagueNameLayView;

  private View leagueSchduleCountView;

  private View leagueInfoLayView;

  private View imSettingView;

  private View shareLayView;

  private View idTab1LayView;

  private View idTab2LayView;

  private View idTab3LayView;

  private View idTab4LayView;

  private View teamIconClickView;

  /**
   * Must run on the main thread once the fragment's layout has been inflated, with source as its
   * root. Each lookup fails with an exception naming the quoted field if the id is not found under
   * source or the view is not of the requested class. A layout that lacks any of these views
   * therefore fails here, not later.
   */
  @UiThread
  public TeamHomeFragmentFragment_ViewBinding(final TeamHomeFragmentFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener.
    View view;
    target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.imageView_header, "field 'imageViewHeader'", ImageView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", TextView.class);
    // Tappable views are found as plain Views first, so the same instance can be cast into the
    // fragment's field, remembered in leagueNameLayView and given a listener. The description
    // names both the field and onClick, so a lookup failure points at both bindings.
    view = Utils.findRequiredView(source, R.id.league_name_lay, "field 'leagueNameLay' and method 'onClick'");
    target.leagueNameLay = Utils.castView(view, R.id.league_name_lay, "field 'leagueNameLay'", LinearLayout.class);
    leagueNameLayView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's re-enable has run
    // on the main thread, so a rapid double tap reaches onClick once. Every listener forwards the
    // tapped view itself, so onClick must tell the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same find, cast, remember, listen sequence as the block above; the cast here is to Button
    // rather than LinearLayout.
    view = Utils.findRequiredView(source, R.id.edit_mydata_button, "field 'editMydataButton' and method 'onClick'");
    target.editMydataButton = Utils.castView(view, R.id.edit_mydata_button, "field 'editMydataButton'", Button.class);
    editMydataButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leagueInfo = Utils.findRequiredViewAsType(source, R.id.league_info, "field 'leagueInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.league_info_lay, "field 'leagueInfoLay' and method 'onClick'");
    target.leagueInfoLay = Utils.castView(view, R.id.league_info_lay, "field 'leagueInfoLay'", LinearLayout.class);
    leagueInfoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leagueSchedule = Utils.findRequiredViewAsType(source, R.id.league_schedule, "field 'leagueSchedule'", TextView.class);
    // The resource id and the field share the spelling schdule, so renaming one side means
    // renaming the other and its view field.
    view = Utils.findRequiredView(source, R.id.league_schdule_count, "field 'leagueSchduleCount' and method 'onClick'");
    target.leagueSchduleCount = Utils.castView(view, R.id.league_schdule_count, "field 'leagueSchduleCount'", LinearLayout.class);
    leagueSchduleCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leagueFans = Utils.findRequiredViewAsType(source, R.id.league_fans, "field 'leagueFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.league_fan_lay, "field 'leagueFanLay' and method 'onClick'");
    target.leagueFanLay = Utils.castView(view, R.id.league_fan_lay, "field 'leagueFanLay'", LinearLayout.class);
    leagueFanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.usericonLay = Utils.findRequiredViewAsType(source, R.id.usericon_lay, "field 'usericonLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_lay, "field 'shareLay' and method 'onClick'");
    target.shareLay = Utils.castView(view, R.id.share_lay, "field 'shareLay'", LinearLayout.class);
    shareLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both set_imageview and badge_text are bound as ImageView, so the layout must use an
    // ImageView or a subclass for each.
    target.setImageview = Utils.findRequiredViewAsType(source, R.id.set_imageview, "field 'setImageview'", ImageView.class);
    target.badgeText = Utils.findRequiredViewAsType(source, R.id.badge_text, "field 'badgeText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_setting, "field 'imSetting' and method 'onClick'");
    target.imSetting = Utils.castView(view, R.id.im_setting, "field 'imSetting'", LinearLayout.class);
    imSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Each of the four tabs binds three views: a RadioButton, a line view and a container. Only
    // the container gets a click listener, so taps on the RadioButton reach onClick only if they
    // propagate to the container.
    target.idTab1 = Utils.findRequiredViewAsType(source, R.id.id_tab1, "field 'idTab1'", RadioButton.class);
    // The line is bound as a plain View with no cast, so any view class in the layout is accepted
    // here.
    target.idTab1Line = Utils.findRequiredView(source, R.id.id_tab1_line, "field 'idTab1Line'");
    view = Utils.findRequiredView(source, R.id.id_tab1_lay, "field 'idTab1Lay' and method 'onClick'");
    target.idTab1Lay = Utils.castView(view, R.id.id_tab1_lay, "field 'idTab1Lay'", LinearLayout.class);
    idTab1LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTab2 = Utils.findRequiredViewAsType(source, R.id.id_tab2, "field 'idTab2'", RadioButton.class);
    target.idTab2Line = Utils.findRequiredView(source, R.id.id_tab2_line, "field 'idTab2Line'");
    view = Utils.findRequiredView(source, R.id.id_tab2_lay, "field 'idTab2Lay' and method 'onClick'");
    target.idTab2Lay = Utils.castView(view, R.id.id_tab2_lay, "field 'idTab2Lay'", LinearLayout.class);
    idTab2LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTab3 = Utils.findRequiredViewAsType(source, R.id.id_tab3, "field 'idTab3'", RadioButton.class);
    target.idTab3Line = Utils.findRequiredView(source, R.id.id_tab3_line, "field 'idTab3Line'");
    view = Utils.findRequiredView(source, R.id.id_tab3_lay, "field 'idTab3Lay' and method 'onClick'");
    target.idTab3Lay = Utils.castView(view, R.id.id_tab3_lay, "field 'idTab3Lay'", LinearLayout.class);
    idTab3LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idTab4 = Utils.findRequiredViewAsType(source, R.id.id_tab4, "field 'idTab4'", RadioButton.class);
    target.idTab4Line = Utils.findRequiredView(source, R.id.id_tab4_line, "field 'idTab4Line'");
    view = Utils.findRequiredView(source, R.id.id_tab4_lay, "field 'idTab4Lay' and method 'onClick'");
    target.idTab4Lay = Utils.castView(view, R.id.id_tab4_lay, "field 'idTab4Lay'", LinearLayout.class);
    idTab4LayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.radioLay = Utils.findRequiredViewAsType(source, R.id.radio_lay, "field 'radioLay'", LinearLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This id comes from the R class of the com.lxj.xpopup package, not the app's own R. The
    // layout must therefore use a view carrying that library's coordinator id.
    target.coordinator = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // The field name and the resource id differ, so search by id_swipe_ly when changing the
    // layout.
    target.myTeamSwip = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'myTeamSwip'", SwipeRefreshLayout.class);
    // The only tappable view bound as an ImageView; like the others, its taps go to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.team_icon_click, "field 'teamIconClick' and method 'onClick'");
    target.teamIconClick = Utils.castView(view, R.id.team_icon_click, "field 'teamIconClick'", ImageView.class);
    teamIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fans hint is bound to the generic textView11 id, so renaming that id in the layout
    // breaks this lookup.
    target.mFansHint = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'mFansHint'", TextView.class);
    target.mScheduleHint = Utils.findRequiredViewAsType(source, R.id.schedule_hint, "field 'mScheduleHint'", TextView.class);
  }

  /**
   * Clears the target first, then the fragment's fields, then the listeners. Subclasses overriding
   * this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamHomeFragmentFragment target = this.target;
    // A second unbind, or any call after the target was cleared, fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest means that if a later step throws, a retry still reports
    // the bindings as cleared instead of running twice.
    this.target = null;

    // After this block, every bound field on the fragment is null. Fragment code that runs after
    // unbind and reads these fields must handle null.
    target.imageViewHeader = null;
    target.userIcon = null;
    target.leagueName = null;
    target.leagueNameLay = null;
    target.editMydataButton = null;
    target.leagueInfo = null;
    target.leagueInfoLay = null;
    target.leagueSchedule = null;
    target.leagueSchduleCount = null;
    target.leagueFans = null;
    target.leagueFanLay = null;
    target.contentLay = null;
    target.toolbarTitle = null;
    target.usericonLay = null;
    target.shareLay = null;
    target.setImageview = null;
    target.badgeText = null;
    target.imSetting = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.idTab1 = null;
    target.idTab1Line = null;
    target.idTab1Lay = null;
    target.idTab2 = null;
    target.idTab2Line = null;
    target.idTab2Lay = null;
    target.idTab3 = null;
    target.idTab3Line = null;
    target.idTab3Lay = null;
    target.idTab4 = null;
    target.idTab4Line = null;
    target.idTab4Lay = null;
    target.radioLay = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.viewPager = null;
    target.coordinator = null;
    target.myTeamSwip = null;
    target.teamIconClick = null;
    target.mFansHint = null;
    target.mScheduleHint = null;

    // Detaching the listeners removes the views' hold on the anonymous listeners, which capture
    // the fragment. The saved view references are the only way to reach the views at this point,
    // and they are nulled right after their listeners are removed.
    leagueNameLayView.setOnClickListener(null);
    leagueNameLayView = null;
    editMydataButtonView.setOnClickListener(null);
    editMydataButtonView = null;
    leagueInfoLayView.setOnClickListener(null);
    leagueInfoLayView = null;
    leagueSchduleCountView.setOnClickListener(null);
    leagueSchduleCountView = null;
    leagueFanLayView.setOnClickListener(null);
    leagueFanLayView = null;
    shareLayView.setOnClickListener(null);
    shareLayView = null;
    imSettingView.setOnClickListener(null);
    imSettingView = null;
    idTab1LayView.setOnClickListener(null);
    idTab1LayView = null;
    idTab2LayView.setOnClickListener(null);
    idTab2LayView = null;
    idTab3LayView.setOnClickListener(null);
    idTab3LayView = null;
    idTab4LayView.setOnClickListener(null);
    idTab4LayView = null;
    // Last of the twelve listener views. Any new tappable binding added in the constructor needs a
    // matching detach-and-null pair here, or its listener keeps holding the fragment.
    teamIconClickView.setOnClickListener(null);
    teamIconClickView = null;
  }
}
