/*
 * Finds each view that the simulated-live screen's layout declares, by resource id, and stores it
 * in the matching field of a SimulateLiveActivity. Binding throws IllegalStateException as soon as
 * an id is missing or its view has an unexpected class. Views that must react to taps also get a
 * DebouncingOnClickListener, which passes the tapped view to the activity's single
 * onViewClicked(View), so the activity has to tell the buttons apart by id. The binding keeps its
 * own reference to each clickable view so that unbind() can detach the listeners and null every
 * activity field. Create it once after the layout is inflated, and call unbind() once, because a
 * second call throws.
 */
package net.renleria.simulation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import net.renleria.assistant.R;
import net.renleria.view.BatteryView;
import net.renleria.view.CircleImageView;
import net.renleria.view.CircleRelativeLayout;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this one object and release every
 * bound view reference with a single unbind() call.
 */
public class SimulateLiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. It is non-null from construction until unbind(),
   * which sets it to null first so that a repeated unbind() fails the "Bindings already cleared."
   * check instead of touching views that are no longer bound.
   */
  private SimulateLiveActivity target;

  /**
   * Held only so unbind() can remove the click listener attached in the constructor. The activity
   * reaches the same view through its own typed field, which unbind() clears separately.
   */
  private View startLiveView;

  /**
   * Plays the same role as startLiveView for the back layout. Each of the 28 View fields from here
   * to micView pairs with one view whose taps go to onViewClicked.
   */
  private View backView;

  private View partLeftView;

  private View partRightView;

  private View homeLayoutView;

  private View closeView;

  private View moreView;

  private View awayLayoutView;

  private View homeBallView;

  private View awayBallView;

  /**
   * This transparent-layout view is the only clickable one whose activity field gets the plain
   * View without a castView check, so any View subclass at that id is accepted.
   */
  private View transparentLayoutView;

  private View bottomRecordInfoView;

  private View bottomRecordDeleteView;

  private View actionOneView;

  private View actionTwoView;

  private View actionPenaltyView;

  private View actionFoulView;

  private View actionHighlightView;

  private View actionPauseView;

  private View actionBackboardView;

  private View actionAssistsView;

  private View actionSnatchView;

  private View actionBlockShotView;

  /**
   * The pause layout and the three pause views below it are all clickable, so a tap on any of them
   * is another case that onViewClicked must handle.
   */
  private View pauseLayoutView;

  private View officialPauseView;

  private View pauseHomeView;

  private View pauseAwayView;

  /**
   * Last of the listener handles. unbind() releases them in the order they are declared, clearing
   * each listener before nulling the field.
   */
  private View micView;

  /**
   * Convenience constructor for an activity. It uses the window's decor view as the search root,
   * so ids are looked up across the whole window. setContentView must already have run; otherwise
   * the first required lookup, for the TXCloudVideoView, finds nothing and throws
   * IllegalStateException.
   */
  @UiThread
  public SimulateLiveActivity_ViewBinding(SimulateLiveActivity target) {
    // Delegates to the two-argument constructor, so both entry points fill exactly the same fields
    // and attach the same listeners.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field under the given root view. target is final because each anonymous listener
   * captures it, so the activity stays reachable from those views until unbind() sets their
   * listeners to null. The UiThread annotation applies because listeners are attached to live
   * views.
   */
  @UiThread
  public SimulateLiveActivity_ViewBinding(final SimulateLiveActivity target, View view) {
    // Saved so that unbind() knows which activity's fields to clear.
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the root
    // has no view with this id or the view is not a TXCloudVideoView. A layout edit that drops or
    // retypes this view therefore fails while binding, not later as a NullPointerException.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(view, R.id.mTXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    // Plain lookups like this one only fill the activity field. No listener and no extra reference
    // are kept, so unbind() just sets the field back to null.
    target.liveStatisticsRelPrepareLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_prepareLayout, "field 'liveStatisticsRelPrepareLayout'", RelativeLayout.class);
    target.liveStatisticsIvHomeTeamLogo = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_homeTeamLogo, "field 'liveStatisticsIvHomeTeamLogo'", CircleImageView.class);
    target.liveStatisticsTvHomeTeamName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homeTeamName, "field 'liveStatisticsTvHomeTeamName'", TextView.class);
    target.liveStatisticsIvAwayTeamLogo = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_awayTeamLogo, "field 'liveStatisticsIvAwayTeamLogo'", CircleImageView.class);
    target.liveStatisticsTvAwayTeamName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayTeamName, "field 'liveStatisticsTvAwayTeamName'", TextView.class);
    // For a clickable view the lookup is split in two. findRequiredView fetches an untyped View,
    // with a description naming both the field and onViewClicked for the error message. castView
    // then checks the type needed by the field, and the untyped reference is kept for the
    // listener.
    View startLiveView = Utils.findRequiredView(view, R.id.live_statistics_tv_startLive, "field 'liveStatisticsTvStartLive' and method 'onViewClicked'");
    target.liveStatisticsTvStartLive = Utils.castView(startLiveView, R.id.live_statistics_tv_startLive, "field 'liveStatisticsTvStartLive'", TextView.class);
    // Stored in the binding field so unbind() can call setOnClickListener(null) on exactly this
    // view.
    this.startLiveView = startLiveView;
    // A DebouncingOnClickListener ignores a further click that arrives before clicking is
    // re-enabled on the main thread. A quick double tap on start live therefore produces one
    // onViewClicked call, not two.
    startLiveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself. A tap here, for example, reaches onViewClicked with a
        // view whose getId() is R.id.live_statistics_tv_startLive, and the activity must branch on
        // that id because every listener in this class calls the same method.
        target.onViewClicked(p0);
      }
    });
    // Display-only as far as this binding goes. Only the start-live text view just above forwards
    // taps.
    target.liveStatisticsTvCheckNetSpeed = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_checkNetSpeed, "field 'liveStatisticsTvCheckNetSpeed'", TextView.class);
    // Follows the same lookup, cast and listen sequence as start live. castView requires a
    // RelativeLayout here, so declaring a different view class at this id makes binding throw.
    View backView = Utils.findRequiredView(view, R.id.live_statistics_rel_back, "field 'liveStatisticsRelBack' and method 'onViewClicked'");
    target.liveStatisticsRelBack = Utils.castView(backView, R.id.live_statistics_rel_back, "field 'liveStatisticsRelBack'", RelativeLayout.class);
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These status text views have no listener, so the activity only writes to them. unbind()
    // nulls each one.
    target.liveStatisticsTvWatcherCount = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_watcherCount, "field 'liveStatisticsTvWatcherCount'", TextView.class);
    target.liveStatisticsTvHotCount = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_hotCount, "field 'liveStatisticsTvHotCount'", TextView.class);
    target.liveStatisticsTvUploadSpeed = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_uploadSpeed, "field 'liveStatisticsTvUploadSpeed'", TextView.class);
    target.liveStatisticsTvTimeText = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_timeText, "field 'liveStatisticsTvTimeText'", TextView.class);
    target.liveStatisticsTvTime = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_time, "field 'liveStatisticsTvTime'", TextView.class);
    target.liveStatisticsTvBattery = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_battery, "field 'liveStatisticsTvBattery'", TextView.class);
    // The type check uses the custom BatteryView class, so the layout must declare that class or a
    // subclass at this id.
    target.mBatteryView = Utils.findRequiredViewAsType(view, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
    target.liveStatisticsTvPartName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_partName, "field 'liveStatisticsTvPartName'", TextView.class);
    // The left part control is clickable as a RelativeLayout. The ImageView bound just after it
    // gets no listener of its own.
    View partLeftView = Utils.findRequiredView(view, R.id.live_statistics_rel_part_left, "field 'liveStatisticsRelPartLeft' and method 'onViewClicked'");
    target.liveStatisticsRelPartLeft = Utils.castView(partLeftView, R.id.live_statistics_rel_part_left, "field 'liveStatisticsRelPartLeft'", RelativeLayout.class);
    this.partLeftView = partLeftView;
    partLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvPartLeft = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_part_left, "field 'liveStatisticsIvPartLeft'", ImageView.class);
    // Mirrors the left part control. Both send their taps to the same handler, which must tell
    // left from right by view id.
    View partRightView = Utils.findRequiredView(view, R.id.live_statistics_rel_part_right, "field 'liveStatisticsRelPartRight' and method 'onViewClicked'");
    target.liveStatisticsRelPartRight = Utils.castView(partRightView, R.id.live_statistics_rel_part_right, "field 'liveStatisticsRelPartRight'", RelativeLayout.class);
    this.partRightView = partRightView;
    partRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvPartRight = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_part_right, "field 'liveStatisticsIvPartRight'", ImageView.class);
    // The home team's layout is clickable as a whole. The score, name, foul and pause text views
    // bound after it are display-only.
    View homeLayoutView = Utils.findRequiredView(view, R.id.live_statistics_rel_homeLayout, "field 'liveStatisticsRelHomeLayout' and method 'onViewClicked'");
    target.liveStatisticsRelHomeLayout = Utils.castView(homeLayoutView, R.id.live_statistics_rel_homeLayout, "field 'liveStatisticsRelHomeLayout'", RelativeLayout.class);
    this.homeLayoutView = homeLayoutView;
    homeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsTvHomeScore = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homeScore, "field 'liveStatisticsTvHomeScore'", TextView.class);
    target.liveStatisticsTvHomeName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homeName, "field 'liveStatisticsTvHomeName'", TextView.class);
    target.liveStatisticsTvHomeFoul = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homeFoul, "field 'liveStatisticsTvHomeFoul'", TextView.class);
    target.liveStatisticsTvHomeFoulText = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homeFoulText, "field 'liveStatisticsTvHomeFoulText'", TextView.class);
    target.liveStatisticsTvHomePause = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homePause, "field 'liveStatisticsTvHomePause'", TextView.class);
    target.liveStatisticsTvHomePauseText = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homePauseText, "field 'liveStatisticsTvHomePauseText'", TextView.class);
    // Close and more are ImageViews, so castView checks for ImageView rather than TextView for
    // this pair.
    View closeView = Utils.findRequiredView(view, R.id.live_statistics_iv_close, "field 'liveStatisticsIvClose' and method 'onViewClicked'");
    target.liveStatisticsIvClose = Utils.castView(closeView, R.id.live_statistics_iv_close, "field 'liveStatisticsIvClose'", ImageView.class);
    this.closeView = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View moreView = Utils.findRequiredView(view, R.id.live_statistics_iv_more, "field 'liveStatisticsIvMore' and method 'onViewClicked'");
    target.liveStatisticsIvMore = Utils.castView(moreView, R.id.live_statistics_iv_more, "field 'liveStatisticsIvMore'", ImageView.class);
    this.moreView = moreView;
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Mirrors the home layout. The six away text views that follow match the home ones line for
    // line, so a layout change to one side usually needs the same change here for the other side.
    View awayLayoutView = Utils.findRequiredView(view, R.id.live_statistics_rel_awayLayout, "field 'liveStatisticsRelAwayLayout' and method 'onViewClicked'");
    target.liveStatisticsRelAwayLayout = Utils.castView(awayLayoutView, R.id.live_statistics_rel_awayLayout, "field 'liveStatisticsRelAwayLayout'", RelativeLayout.class);
    this.awayLayoutView = awayLayoutView;
    awayLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsTvAwayScore = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayScore, "field 'liveStatisticsTvAwayScore'", TextView.class);
    target.liveStatisticsTvAwayName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayName, "field 'liveStatisticsTvAwayName'", TextView.class);
    target.liveStatisticsTvAwayFoul = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayFoul, "field 'liveStatisticsTvAwayFoul'", TextView.class);
    target.liveStatisticsTvAwayFoulText = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayFoulText, "field 'liveStatisticsTvAwayFoulText'", TextView.class);
    target.liveStatisticsTvAwayPause = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayPause, "field 'liveStatisticsTvAwayPause'", TextView.class);
    target.liveStatisticsTvAwayPauseText = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayPauseText, "field 'liveStatisticsTvAwayPauseText'", TextView.class);
    // The container for the two ball controls is bound without a listener. Only the home and away
    // ball views inside it forward taps.
    target.liveStatisticsRelTeamBallLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_teamBallLayout, "field 'liveStatisticsRelTeamBallLayout'", RelativeLayout.class);
    // Cast to the custom CircleRelativeLayout, so a plain RelativeLayout at this id would fail the
    // castView check.
    View homeBallView = Utils.findRequiredView(view, R.id.live_statistics_rel_homeBall, "field 'liveStatisticsRelHomeBall' and method 'onViewClicked'");
    target.liveStatisticsRelHomeBall = Utils.castView(homeBallView, R.id.live_statistics_rel_homeBall, "field 'liveStatisticsRelHomeBall'", CircleRelativeLayout.class);
    this.homeBallView = homeBallView;
    homeBallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvHomeBall = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_homeBall, "field 'liveStatisticsIvHomeBall'", ImageView.class);
    View awayBallView = Utils.findRequiredView(view, R.id.live_statistics_rel_awayBall, "field 'liveStatisticsRelAwayBall' and method 'onViewClicked'");
    target.liveStatisticsRelAwayBall = Utils.castView(awayBallView, R.id.live_statistics_rel_awayBall, "field 'liveStatisticsRelAwayBall'", CircleRelativeLayout.class);
    this.awayBallView = awayBallView;
    awayBallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvAwayBall = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_awayBall, "field 'liveStatisticsIvAwayBall'", ImageView.class);
    // Bound display-only. Taps are taken by the transparent layout view and the record views that
    // follow, not by this container.
    target.liveStatisticsRelStatisticsLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_statisticsLayout, "field 'liveStatisticsRelStatisticsLayout'", RelativeLayout.class);
    // No castView follows, so this lookup checks only that the id exists.
    View transparentLayoutView = Utils.findRequiredView(view, R.id.live_statistics_view_transparentLayout, "field 'liveStatisticsViewTransparentLayout' and method 'onViewClicked'");
    // Assigned without a cast because the activity field holds the untyped View that was found.
    target.liveStatisticsViewTransparentLayout = transparentLayoutView;
    this.transparentLayoutView = transparentLayoutView;
    transparentLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom record info view and the delete view bound a few lines later each have their own
    // listener. The four record text views between them are display-only.
    View bottomRecordInfoView = Utils.findRequiredView(view, R.id.live_statistics_rel_bottomRecordInfo, "field 'liveStatisticsRelBottomRecordInfo' and method 'onViewClicked'");
    target.liveStatisticsRelBottomRecordInfo = Utils.castView(bottomRecordInfoView, R.id.live_statistics_rel_bottomRecordInfo, "field 'liveStatisticsRelBottomRecordInfo'", RelativeLayout.class);
    this.bottomRecordInfoView = bottomRecordInfoView;
    bottomRecordInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsBottomRecordTvTeamName = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_teamName, "field 'liveStatisticsBottomRecordTvTeamName'", TextView.class);
    target.liveStatisticsBottomRecordTvPlayerNumber = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_playerNumber, "field 'liveStatisticsBottomRecordTvPlayerNumber'", TextView.class);
    target.liveStatisticsBottomRecordTvPlayerName = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_playerName, "field 'liveStatisticsBottomRecordTvPlayerName'", TextView.class);
    target.liveStatisticsBottomRecordTvActionName = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_actionName, "field 'liveStatisticsBottomRecordTvActionName'", TextView.class);
    // Also forwards to onViewClicked, so telling a delete tap from an info tap depends on
    // comparing R.id.live_statistics_bottomRecord_rel_delete with
    // R.id.live_statistics_rel_bottomRecordInfo.
    View bottomRecordDeleteView = Utils.findRequiredView(view, R.id.live_statistics_bottomRecord_rel_delete, "field 'liveStatisticsBottomRecordRelDelete' and method 'onViewClicked'");
    target.liveStatisticsBottomRecordRelDelete = Utils.castView(bottomRecordDeleteView, R.id.live_statistics_bottomRecord_rel_delete, "field 'liveStatisticsBottomRecordRelDelete'", RelativeLayout.class);
    this.bottomRecordDeleteView = bottomRecordDeleteView;
    bottomRecordDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only found here. No adapter or layout manager is set in this
    // binding, so the activity has to attach them before the lists can show rows.
    target.mActionRecyclerView = Utils.findRequiredViewAsType(view, R.id.mActionRecyclerView, "field 'mActionRecyclerView'", RecyclerView.class);
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(view, R.id.mHomeRecyclerView, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.mAwayRecyclerView = Utils.findRequiredViewAsType(view, R.id.mAwayRecyclerView, "field 'mAwayRecyclerView'", RecyclerView.class);
    // The per-part score text views for both teams are display-only.
    target.liveStatisticsTvHomePartScore = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homePartScore, "field 'liveStatisticsTvHomePartScore'", TextView.class);
    target.liveStatisticsTvAwayPartScore = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayPartScore, "field 'liveStatisticsTvAwayPartScore'", TextView.class);
    // Starts the run of action controls. Each gets its own listener, but all of them end in the
    // same onViewClicked, so adding an action means a new id case there as well.
    View actionOneView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_one, "field 'liveStatisticsTvActionOne' and method 'onViewClicked'");
    target.liveStatisticsTvActionOne = Utils.castView(actionOneView, R.id.live_statistics_tv_action_one, "field 'liveStatisticsTvActionOne'", TextView.class);
    this.actionOneView = actionOneView;
    actionOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionTwoView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_two, "field 'liveStatisticsTvActionTwo' and method 'onViewClicked'");
    target.liveStatisticsTvActionTwo = Utils.castView(actionTwoView, R.id.live_statistics_tv_action_two, "field 'liveStatisticsTvActionTwo'", TextView.class);
    this.actionTwoView = actionTwoView;
    actionTwoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionPenaltyView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_penalty, "field 'liveStatisticsTvActionPenalty' and method 'onViewClicked'");
    target.liveStatisticsTvActionPenalty = Utils.castView(actionPenaltyView, R.id.live_statistics_tv_action_penalty, "field 'liveStatisticsTvActionPenalty'", TextView.class);
    this.actionPenaltyView = actionPenaltyView;
    actionPenaltyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionFoulView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_foul, "field 'liveStatisticsTvActionFoul' and method 'onViewClicked'");
    target.liveStatisticsTvActionFoul = Utils.castView(actionFoulView, R.id.live_statistics_tv_action_foul, "field 'liveStatisticsTvActionFoul'", TextView.class);
    this.actionFoulView = actionFoulView;
    actionFoulView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The highlight control is a RelativeLayout, unlike the TextView action controls around it, so
    // castView checks it against RelativeLayout.
    View actionHighlightView = Utils.findRequiredView(view, R.id.live_statistics_rel_action_highlight, "field 'liveStatisticsRelActionHighlight' and method 'onViewClicked'");
    target.liveStatisticsRelActionHighlight = Utils.castView(actionHighlightView, R.id.live_statistics_rel_action_highlight, "field 'liveStatisticsRelActionHighlight'", RelativeLayout.class);
    this.actionHighlightView = actionHighlightView;
    actionHighlightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionPauseView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_pause, "field 'liveStatisticsTvActionPause' and method 'onViewClicked'");
    target.liveStatisticsTvActionPause = Utils.castView(actionPauseView, R.id.live_statistics_tv_action_pause, "field 'liveStatisticsTvActionPause'", TextView.class);
    this.actionPauseView = actionPauseView;
    actionPauseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionBackboardView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_backboard, "field 'liveStatisticsTvActionBackboard' and method 'onViewClicked'");
    target.liveStatisticsTvActionBackboard = Utils.castView(actionBackboardView, R.id.live_statistics_tv_action_backboard, "field 'liveStatisticsTvActionBackboard'", TextView.class);
    this.actionBackboardView = actionBackboardView;
    actionBackboardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionAssistsView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_assists, "field 'liveStatisticsTvActionAssists' and method 'onViewClicked'");
    target.liveStatisticsTvActionAssists = Utils.castView(actionAssistsView, R.id.live_statistics_tv_action_assists, "field 'liveStatisticsTvActionAssists'", TextView.class);
    this.actionAssistsView = actionAssistsView;
    actionAssistsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionSnatchView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_snatch, "field 'liveStatisticsTvActionSnatch' and method 'onViewClicked'");
    target.liveStatisticsTvActionSnatch = Utils.castView(actionSnatchView, R.id.live_statistics_tv_action_snatch, "field 'liveStatisticsTvActionSnatch'", TextView.class);
    this.actionSnatchView = actionSnatchView;
    actionSnatchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View actionBlockShotView = Utils.findRequiredView(view, R.id.live_statistics_tv_action_blockShot, "field 'liveStatisticsTvActionBlockShot' and method 'onViewClicked'");
    target.liveStatisticsTvActionBlockShot = Utils.castView(actionBlockShotView, R.id.live_statistics_tv_action_blockShot, "field 'liveStatisticsTvActionBlockShot'", TextView.class);
    this.actionBlockShotView = actionBlockShotView;
    actionBlockShotView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pause layout is clickable in its own right, as are the official, home and away pause
    // views bound after it, so a tap on any of the four reaches onViewClicked separately.
    View pauseLayoutView = Utils.findRequiredView(view, R.id.live_statistics_rel_pauseLayout, "field 'liveStatisticsRelPauseLayout' and method 'onViewClicked'");
    target.liveStatisticsRelPauseLayout = Utils.castView(pauseLayoutView, R.id.live_statistics_rel_pauseLayout, "field 'liveStatisticsRelPauseLayout'", RelativeLayout.class);
    this.pauseLayoutView = pauseLayoutView;
    pauseLayoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View officialPauseView = Utils.findRequiredView(view, R.id.live_statistics_tv_officialPause, "field 'liveStatisticsTvOfficialPause' and method 'onViewClicked'");
    target.liveStatisticsTvOfficialPause = Utils.castView(officialPauseView, R.id.live_statistics_tv_officialPause, "field 'liveStatisticsTvOfficialPause'", TextView.class);
    this.officialPauseView = officialPauseView;
    officialPauseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View pauseHomeView = Utils.findRequiredView(view, R.id.live_statistics_tv_pause_home, "field 'liveStatisticsTvPauseHome' and method 'onViewClicked'");
    target.liveStatisticsTvPauseHome = Utils.castView(pauseHomeView, R.id.live_statistics_tv_pause_home, "field 'liveStatisticsTvPauseHome'", TextView.class);
    this.pauseHomeView = pauseHomeView;
    pauseHomeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View pauseAwayView = Utils.findRequiredView(view, R.id.live_statistics_tv_pause_away, "field 'liveStatisticsTvPauseAway' and method 'onViewClicked'");
    target.liveStatisticsTvPauseAway = Utils.castView(pauseAwayView, R.id.live_statistics_tv_pause_away, "field 'liveStatisticsTvPauseAway'", TextView.class);
    this.pauseAwayView = pauseAwayView;
    pauseAwayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top info and action layouts are bound only so the activity can reach them. Neither gets
    // a listener.
    target.liveStatisticsRelTopInfoLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_topInfoLayout, "field 'liveStatisticsRelTopInfoLayout'", RelativeLayout.class);
    target.liveStatisticsRelActionLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_actionLayout, "field 'liveStatisticsRelActionLayout'", RelativeLayout.class);
    // The last clickable view. Its listener is attached like all the others, and unbind() detaches
    // it last.
    View micView = Utils.findRequiredView(view, R.id.live_statistics_iv_mic, "field 'liveStatisticsIvMic' and method 'onViewClicked'");
    target.liveStatisticsIvMic = Utils.castView(micView, R.id.live_statistics_iv_mic, "field 'liveStatisticsIvMic'", ImageView.class);
    this.micView = micView;
    micView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings. CallSuper requires any override to call this method. A second call
   * throws IllegalStateException instead of repeating the clean-up.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity fields can still be reached
    // after this.target becomes null.
    SimulateLiveActivity target = this.target;
    // Because the field is nulled on the first call, this check is how repeated unbind() calls get
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before anything else, so even if a later step throws, a retry fails at the guard
    // instead of running part of the clean-up twice.
    this.target = null;
    // Nulls every activity field this binding filled, so the activity stops pointing at views that
    // may outlive the screen. Each field assigned in the constructor has its own line here.
    target.mTXCloudVideoView = null;
    target.liveStatisticsRelPrepareLayout = null;
    target.liveStatisticsIvHomeTeamLogo = null;
    target.liveStatisticsTvHomeTeamName = null;
    target.liveStatisticsIvAwayTeamLogo = null;
    target.liveStatisticsTvAwayTeamName = null;
    target.liveStatisticsTvStartLive = null;
    target.liveStatisticsTvCheckNetSpeed = null;
    target.liveStatisticsRelBack = null;
    target.liveStatisticsTvWatcherCount = null;
    target.liveStatisticsTvHotCount = null;
    target.liveStatisticsTvUploadSpeed = null;
    target.liveStatisticsTvTimeText = null;
    target.liveStatisticsTvTime = null;
    target.liveStatisticsTvBattery = null;
    target.mBatteryView = null;
    target.liveStatisticsTvPartName = null;
    target.liveStatisticsRelPartLeft = null;
    target.liveStatisticsIvPartLeft = null;
    target.liveStatisticsRelPartRight = null;
    target.liveStatisticsIvPartRight = null;
    target.liveStatisticsRelHomeLayout = null;
    target.liveStatisticsTvHomeScore = null;
    target.liveStatisticsTvHomeName = null;
    target.liveStatisticsTvHomeFoul = null;
    target.liveStatisticsTvHomeFoulText = null;
    target.liveStatisticsTvHomePause = null;
    target.liveStatisticsTvHomePauseText = null;
    target.liveStatisticsIvClose = null;
    target.liveStatisticsIvMore = null;
    target.liveStatisticsRelAwayLayout = null;
    target.liveStatisticsTvAwayScore = null;
    target.liveStatisticsTvAwayName = null;
    target.liveStatisticsTvAwayFoul = null;
    target.liveStatisticsTvAwayFoulText = null;
    target.liveStatisticsTvAwayPause = null;
    target.liveStatisticsTvAwayPauseText = null;
    target.liveStatisticsRelTeamBallLayout = null;
    target.liveStatisticsRelHomeBall = null;
    target.liveStatisticsIvHomeBall = null;
    target.liveStatisticsRelAwayBall = null;
    target.liveStatisticsIvAwayBall = null;
    target.liveStatisticsRelStatisticsLayout = null;
    target.liveStatisticsViewTransparentLayout = null;
    target.liveStatisticsRelBottomRecordInfo = null;
    target.liveStatisticsBottomRecordTvTeamName = null;
    target.liveStatisticsBottomRecordTvPlayerNumber = null;
    target.liveStatisticsBottomRecordTvPlayerName = null;
    target.liveStatisticsBottomRecordTvActionName = null;
    target.liveStatisticsBottomRecordRelDelete = null;
    target.mActionRecyclerView = null;
    target.mHomeRecyclerView = null;
    target.mAwayRecyclerView = null;
    target.liveStatisticsTvHomePartScore = null;
    target.liveStatisticsTvAwayPartScore = null;
    target.liveStatisticsTvActionOne = null;
    target.liveStatisticsTvActionTwo = null;
    target.liveStatisticsTvActionPenalty = null;
    target.liveStatisticsTvActionFoul = null;
    target.liveStatisticsRelActionHighlight = null;
    target.liveStatisticsTvActionPause = null;
    target.liveStatisticsTvActionBackboard = null;
    target.liveStatisticsTvActionAssists = null;
    target.liveStatisticsTvActionSnatch = null;
    target.liveStatisticsTvActionBlockShot = null;
    target.liveStatisticsRelPauseLayout = null;
    target.liveStatisticsTvOfficialPause = null;
    target.liveStatisticsTvPauseHome = null;
    target.liveStatisticsTvPauseAway = null;
    target.liveStatisticsRelTopInfoLayout = null;
    target.liveStatisticsRelActionLayout = null;
    target.liveStatisticsIvMic = null;

    // Listeners are cleared on the saved views rather than through the activity fields, which are
    // already null. Setting null drops each listener's captured activity reference from its view.
    this.startLiveView.setOnClickListener(null);
    this.startLiveView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.partLeftView.setOnClickListener(null);
    this.partLeftView = null;
    this.partRightView.setOnClickListener(null);
    this.partRightView = null;
    this.homeLayoutView.setOnClickListener(null);
    this.homeLayoutView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;
    this.awayLayoutView.setOnClickListener(null);
    this.awayLayoutView = null;
    this.homeBallView.setOnClickListener(null);
    this.homeBallView = null;
    this.awayBallView.setOnClickListener(null);
    this.awayBallView = null;
    this.transparentLayoutView.setOnClickListener(null);
    this.transparentLayoutView = null;
    this.bottomRecordInfoView.setOnClickListener(null);
    this.bottomRecordInfoView = null;
    this.bottomRecordDeleteView.setOnClickListener(null);
    this.bottomRecordDeleteView = null;
    this.actionOneView.setOnClickListener(null);
    this.actionOneView = null;
    this.actionTwoView.setOnClickListener(null);
    this.actionTwoView = null;
    this.actionPenaltyView.setOnClickListener(null);
    this.actionPenaltyView = null;
    this.actionFoulView.setOnClickListener(null);
    this.actionFoulView = null;
    this.actionHighlightView.setOnClickListener(null);
    this.actionHighlightView = null;
    this.actionPauseView.setOnClickListener(null);
    this.actionPauseView = null;
    this.actionBackboardView.setOnClickListener(null);
    this.actionBackboardView = null;
    this.actionAssistsView.setOnClickListener(null);
    this.actionAssistsView = null;
    this.actionSnatchView.setOnClickListener(null);
    this.actionSnatchView = null;
    this.actionBlockShotView.setOnClickListener(null);
    this.actionBlockShotView = null;
    this.pauseLayoutView.setOnClickListener(null);
    this.pauseLayoutView = null;
    this.officialPauseView.setOnClickListener(null);
    this.officialPauseView = null;
    this.pauseHomeView.setOnClickListener(null);
    this.pauseHomeView = null;
    this.pauseAwayView.setOnClickListener(null);
    this.pauseAwayView = null;
    // After this last step the binding holds no views, and the activity holds none that were bound
    // here.
    this.micView.setOnClickListener(null);
    this.micView = null;
  }
}
