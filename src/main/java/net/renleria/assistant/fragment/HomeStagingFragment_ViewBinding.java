/*
 * Connects a HomeStagingFragment to the views of its inflated layout and implements the
 * butterknife Unbinder. The constructor looks up each view by id under the given root, stores it
 * in the fragment's fields, and attaches a debouncing click listener to those views whose taps go
 * to the fragment's onViewClick. References to the clickable views are also kept in this object's
 * own fields, because unbind needs them to detach the listeners again. unbind may run once after
 * construction: it clears the fragment's view fields and every listener, and a second call throws.
 */
package net.renleria.assistant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class HomeStagingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeStagingFragment target;

  /**
   * Each clickable view is held here as well as in the fragment, because unbind must remove its
   * listener after the fragment's fields are already nulled.
   */
  private View viewLeagueIcon;

  private View viewLeagueName;

  private View viewSubjectName;

  private View viewRelPending;

  private View viewRelLeagueApplyStatus;

  private View viewIvClose;

  private View viewIvServer;

  private View viewTvJump;

  private View viewRelSwitch;

  /**
   * The schedule, team and fans layouts have no matching field in the fragment, so these
   * references are the only handle unbind has for clearing their click listeners.
   */
  private View viewLlSchedule;

  private View viewLlTeam;

  private View viewLlFans;

  /**
   * Must run on the UI thread, with source as a root that contains every listed id.
   * findRequiredView throws if an id is missing, and the cast helpers throw if a view is not of
   * the named class. A layout change that drops or retypes one of these views therefore fails here
   * at bind time rather than later in the fragment. The description strings only feed those error
   * messages.
   */
  @UiThread
  public HomeStagingFragment_ViewBinding(final HomeStagingFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up once, then cast into the fragment
    // field and remembered for unbind.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.home_staging_league_icon, "field 'mLeagueIconView' and method 'onViewClick'");
    target.mLeagueIconView = Utils.castView(view, R.id.home_staging_league_icon, "field 'mLeagueIconView'", CircleImageView.class);
    viewLeagueIcon = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. Every listener passes the clicked view to the same onViewClick, which must tell the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_staging_league_name, "field 'mLeagueNameTextView' and method 'onViewClick'");
    target.mLeagueNameTextView = Utils.castView(view, R.id.home_staging_league_name, "field 'mLeagueNameTextView'", TextView.class);
    viewLeagueName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_staging_tv_subject_name, "field 'mTvSubjectName' and method 'onViewClick'");
    target.mTvSubjectName = Utils.castView(view, R.id.home_staging_tv_subject_name, "field 'mTvSubjectName'", TextView.class);
    viewSubjectName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views get no listener, so unbind only has to null their fragment fields.
    target.mLeagueStartTimeAndEndTimeView = Utils.findRequiredViewAsType(source, R.id.home_staging_league_start_and_end_time, "field 'mLeagueStartTimeAndEndTimeView'", TextView.class);
    target.mScheduleCountTextView = Utils.findRequiredViewAsType(source, R.id.home_staging_schedule_count_text_view, "field 'mScheduleCountTextView'", TextView.class);
    target.mTeamCountTextView = Utils.findRequiredViewAsType(source, R.id.home_staging_team_count_text_view, "field 'mTeamCountTextView'", TextView.class);
    target.mFansCountTextView = Utils.findRequiredViewAsType(source, R.id.home_staging_fans_count_text_view, "field 'mFansCountTextView'", TextView.class);
    // The grid RecyclerView is only bound here; its adapter and layout manager are left to the
    // fragment.
    target.mGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.renleria_staging_grid_recycler, "field 'mGridRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_staging_rel_pending, "field 'mRelPending' and method 'onViewClick'");
    target.mRelPending = Utils.castView(view, R.id.home_staging_rel_pending, "field 'mRelPending'", RelativeLayout.class);
    viewRelPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvPendingCount = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_pendingCount, "field 'mTvPendingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_staging_rel_leagueApplyStatus, "field 'mRelLeagueApplyStatus' and method 'onViewClick'");
    target.mRelLeagueApplyStatus = Utils.castView(view, R.id.home_staging_rel_leagueApplyStatus, "field 'mRelLeagueApplyStatus'", RelativeLayout.class);
    viewRelLeagueApplyStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvLeagueApplyStatus = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_leagueApplyStatus, "field 'mTvLeagueApplyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_staging_iv_close, "field 'mIvClose' and method 'onViewClick'");
    target.mIvClose = Utils.castView(view, R.id.home_staging_iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_staging_iv_server, "field 'mIvServer' and method 'onViewClick'");
    target.mIvServer = Utils.castView(view, R.id.home_staging_iv_server, "field 'mIvServer'", ImageView.class);
    viewIvServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_staging_tv_jump, "field 'mTvJump' and method 'onViewClick'");
    target.mTvJump = Utils.castView(view, R.id.home_staging_tv_jump, "field 'mTvJump'", TextView.class);
    viewTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvApplyStatusTip = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_applyStatus_tip, "field 'mTvApplyStatusTip'", TextView.class);
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.home_staging_ll_tag, "field 'mLlTag'", LinearLayout.class);
    target.mTvSportProjectName = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_sportProjectName, "field 'mTvSportProjectName'", TextView.class);
    target.mClUnderlineText = Utils.findRequiredViewAsType(source, R.id.cl_underlineText, "field 'mClUnderlineText'", ConstraintLayout.class);
    target.mTVUnderlineText = Utils.findRequiredViewAsType(source, R.id.tv_underlineText, "field 'mTVUnderlineText'", TextView.class);
    // Looked up without a class argument, so any View type under this id is accepted.
    target.mUnderline = Utils.findRequiredView(source, R.id.underline, "field 'mUnderline'");
    view = Utils.findRequiredView(source, R.id.home_staging_rel_switch, "field 'mRelSwitch' and method 'onViewClick'");
    target.mRelSwitch = Utils.castView(view, R.id.home_staging_rel_switch, "field 'mRelSwitch'", RelativeLayout.class);
    viewRelSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvStageAreaGroup = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_stageAreaGroup, "field 'mTvStageAreaGroup'", TextView.class);
    target.mTvLeftLabel = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_left_label, "field 'mTvLeftLabel'", TextView.class);
    target.mTvMidLabel = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_mid_label, "field 'mTvMidLabel'", TextView.class);
    target.mTvRightLabel = Utils.findRequiredViewAsType(source, R.id.home_staging_tv_right_label, "field 'mTvRightLabel'", TextView.class);
    // These three layouts are click sources only. The fragment declares no field for them, which
    // is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.home_staging_ll_schedule, "method 'onViewClick'");
    viewLlSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_staging_ll_team, "method 'onViewClick'");
    viewLlTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_staging_ll_fans, "method 'onViewClick'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached, so the fragment stops holding views once its
   * view is gone. The target is copied into a local and the field is cleared before any other
   * work. A second call then finds null and throws IllegalStateException instead of touching views
   * that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeStagingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each fragment field set in the constructor, so the fragment must not use these views
    // after unbind.
    target.mSwipeRefreshLayout = null;
    target.mLeagueIconView = null;
    target.mLeagueNameTextView = null;
    target.mTvSubjectName = null;
    target.mLeagueStartTimeAndEndTimeView = null;
    target.mScheduleCountTextView = null;
    target.mTeamCountTextView = null;
    target.mFansCountTextView = null;
    target.mGridRecyclerView = null;
    target.mRelPending = null;
    target.mTvPendingCount = null;
    target.mRelLeagueApplyStatus = null;
    target.mTvLeagueApplyStatus = null;
    target.mIvClose = null;
    target.mIvServer = null;
    target.mTvJump = null;
    target.mTvApplyStatusTip = null;
    target.mLlTag = null;
    target.mTvSportProjectName = null;
    target.mClUnderlineText = null;
    target.mTVUnderlineText = null;
    target.mUnderline = null;
    target.mRelSwitch = null;
    target.mTvStageAreaGroup = null;
    target.mTvLeftLabel = null;
    target.mTvMidLabel = null;
    target.mTvRightLabel = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // the fragment, so otherwise a surviving view would keep the fragment reachable.
    viewLeagueIcon.setOnClickListener(null);
    viewLeagueIcon = null;
    viewLeagueName.setOnClickListener(null);
    viewLeagueName = null;
    viewSubjectName.setOnClickListener(null);
    viewSubjectName = null;
    viewRelPending.setOnClickListener(null);
    viewRelPending = null;
    viewRelLeagueApplyStatus.setOnClickListener(null);
    viewRelLeagueApplyStatus = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvServer.setOnClickListener(null);
    viewIvServer = null;
    viewTvJump.setOnClickListener(null);
    viewTvJump = null;
    viewRelSwitch.setOnClickListener(null);
    viewRelSwitch = null;
    viewLlSchedule.setOnClickListener(null);
    viewLlSchedule = null;
    viewLlTeam.setOnClickListener(null);
    viewLlTeam = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
  }
}
