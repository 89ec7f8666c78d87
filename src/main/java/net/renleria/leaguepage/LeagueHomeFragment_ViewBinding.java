/*
 * Connects LeagueHomeFragment to its inflated layout. Every view the fragment needs is looked up
 * by id and stored into its fields, and eight of them also get click listeners that all forward to
 * the fragment's single onClick with the clicked view. The binding keeps its own references to
 * those eight views, so unbind can clear the fragment's fields and still detach every listener
 * afterwards. Both the constructor and unbind are marked for the UI thread.
 */
package net.renleria.leaguepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;
import net.renleria.view.CoordinatorLayoutInLeague;

public class LeagueHomeFragment_ViewBinding implements Unbinder {
  private LeagueHomeFragment target;

  /**
   * One field per clickable view. They are kept apart from the fragment's fields because unbind
   * nulls those before it detaches the listeners.
   */
  private View nameInfoMoreView;

  private View infoMoreView;

  private View editMydataButtonView;

  private View shareLayView;

  private View leagueSchduleCountView;

  private View leagueTeamCountLayView;

  private View leagueFanLayView;

  private View leagueIconClickView;

  /**
   * Each lookup fails at once if its id is missing from the source view or the view has another
   * type. The description names the field, so a layout change shows up here rather than as a later
   * null.
   */
  @UiThread
  public LeagueHomeFragment_ViewBinding(final LeagueHomeFragment target, View source) {
    this.target = target;

    // userPaBtn is bound as a Button but paBtn as a TextView; each class must match both the
    // layout's view and the fragment's field.
    target.userPaBtn = Utils.findRequiredViewAsType(source, R.id.user_apply_finish, "field 'userPaBtn'", Button.class);
    target.paBtn = Utils.findRequiredViewAsType(source, R.id.publish_apply_btn, "field 'paBtn'", TextView.class);
    target.checking = Utils.findRequiredViewAsType(source, R.id.checking, "field 'checking'", LinearLayout.class);
    target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.imageView_header, "field 'imageViewHeader'", ImageView.class);
    target.leagueIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'leagueIcon'", CircleImageView.class);
    target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'mLeagueName'", TextView.class);
    // A clickable view is found untyped first, so the same object can be cast into the fragment's
    // field, kept for unbind and given a listener. The variable is reused for each of the eight.
    View view = Utils.findRequiredView(source, R.id.name_info_more, "field 'nameInfoMore' and method 'onClick'");
    target.nameInfoMore = Utils.castView(view, R.id.name_info_more, "field 'nameInfoMore'", TextView.class);
    nameInfoMoreView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick and pass the clicked view, the only thing that
        // tells the sources apart.
        target.onClick(p0);
      }
    });
    target.leagueNameLay = Utils.findRequiredViewAsType(source, R.id.league_name_lay, "field 'leagueNameLay'", LinearLayout.class);
    target.leagueInfoText = Utils.findRequiredViewAsType(source, R.id.league_info, "field 'leagueInfoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_more, "field 'infoMore' and method 'onClick'");
    target.infoMore = Utils.castView(view, R.id.info_more, "field 'infoMore'", TextView.class);
    infoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leagueInfoLay = Utils.findRequiredViewAsType(source, R.id.league_info_lay, "field 'leagueInfoLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_mydata_button, "field 'editMydataButton' and method 'onClick'");
    target.editMydataButton = Utils.castView(view, R.id.edit_mydata_button, "field 'editMydataButton'", Button.class);
    editMydataButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scheduleAmount = Utils.findRequiredViewAsType(source, R.id.league_schedule, "field 'scheduleAmount'", TextView.class);
    target.teamsAmount = Utils.findRequiredViewAsType(source, R.id.league_team_count, "field 'teamsAmount'", TextView.class);
    target.fansAmount = Utils.findRequiredViewAsType(source, R.id.league_fans, "field 'fansAmount'", TextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.usericonLay = Utils.findRequiredViewAsType(source, R.id.usericon_lay, "field 'usericonLay'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This id comes from the com.lxj.xpopup library's R class rather than the app's, and the view
    // must be a CoordinatorLayoutInLeague.
    target.coordinator = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'coordinator'", CoordinatorLayoutInLeague.class);
    view = Utils.findRequiredView(source, R.id.share_lay, "field 'shareLay' and method 'onClick'");
    target.shareLay = Utils.castView(view, R.id.share_lay, "field 'shareLay'", LinearLayout.class);
    shareLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three count areas for schedule, teams and fans are clickable layouts, while the number
    // texts were bound earlier as plain text views.
    view = Utils.findRequiredView(source, R.id.league_schdule_count, "field 'leagueSchduleCount' and method 'onClick'");
    target.leagueSchduleCount = Utils.castView(view, R.id.league_schdule_count, "field 'leagueSchduleCount'", LinearLayout.class);
    leagueSchduleCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_team_count_lay, "field 'leagueTeamCountLay' and method 'onClick'");
    target.leagueTeamCountLay = Utils.castView(view, R.id.league_team_count_lay, "field 'leagueTeamCountLay'", LinearLayout.class);
    leagueTeamCountLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_fan_lay, "field 'leagueFanLay' and method 'onClick'");
    target.leagueFanLay = Utils.castView(view, R.id.league_fan_lay, "field 'leagueFanLay'", LinearLayout.class);
    leagueFanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.league_icon_click, "field 'leagueIconClick' and method 'onClick'");
    target.leagueIconClick = Utils.castView(view, R.id.league_icon_click, "field 'leagueIconClick'", ImageView.class);
    leagueIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four lookups are display-only: a MagicIndicator tab strip and three hint texts,
    // none with a listener.
    target.mLeagueTab = Utils.findRequiredViewAsType(source, R.id.league_tab, "field 'mLeagueTab'", MagicIndicator.class);
    target.mTeamHint = Utils.findRequiredViewAsType(source, R.id.team_hint, "field 'mTeamHint'", TextView.class);
    target.mSchedule_hint = Utils.findRequiredViewAsType(source, R.id.schedule_hint, "field 'mSchedule_hint'", TextView.class);
    target.mFansHint = Utils.findRequiredViewAsType(source, R.id.fans_hint, "field 'mFansHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the fragment out of the binding first, so a second unbind finds it null and throws
    // instead of clearing views twice.
    LeagueHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so none of them still points at a view.
    target.userPaBtn = null;
    target.paBtn = null;
    target.checking = null;
    target.imageViewHeader = null;
    target.leagueIcon = null;
    target.mLeagueName = null;
    target.nameInfoMore = null;
    target.leagueNameLay = null;
    target.leagueInfoText = null;
    target.infoMore = null;
    target.leagueInfoLay = null;
    target.editMydataButton = null;
    target.scheduleAmount = null;
    target.teamsAmount = null;
    target.fansAmount = null;
    target.contentLay = null;
    target.toolbarTitle = null;
    target.usericonLay = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.viewPager = null;
    target.coordinator = null;
    target.shareLay = null;
    target.leagueSchduleCount = null;
    target.leagueTeamCountLay = null;
    target.leagueFanLay = null;
    target.leagueIconClick = null;
    target.mLeagueTab = null;
    target.mTeamHint = null;
    target.mSchedule_hint = null;
    target.mFansHint = null;

    // Detaches each listener through the binding's own reference and then drops that reference.
    // After this the views no longer call into the fragment, and the binding holds none of them.
    nameInfoMoreView.setOnClickListener(null);
    nameInfoMoreView = null;
    infoMoreView.setOnClickListener(null);
    infoMoreView = null;
    editMydataButtonView.setOnClickListener(null);
    editMydataButtonView = null;
    shareLayView.setOnClickListener(null);
    shareLayView = null;
    leagueSchduleCountView.setOnClickListener(null);
    leagueSchduleCountView = null;
    leagueTeamCountLayView.setOnClickListener(null);
    leagueTeamCountLayView = null;
    leagueFanLayView.setOnClickListener(null);
    leagueFanLayView = null;
    leagueIconClickView.setOnClickListener(null);
    leagueIconClickView = null;
  }
}
