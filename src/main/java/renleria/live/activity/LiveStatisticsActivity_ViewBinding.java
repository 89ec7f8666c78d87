/*
 * Connects the views of a live statistics screen to fields of a LiveStatisticsActivity and sends
 * their taps to it, using the ButterKnife library's Unbinder contract. The binding constructor
 * looks up each view by resource id under a root view, checks it against the field's declared type
 * and stores it on the activity. For 28 of those views it also installs a debouncing click
 * listener that passes the tapped view to the activity's onViewClicked. Those same 28 views are
 * also kept in private fields here, so that unbind can detach their listeners. A single call to
 * unbind clears every field this binder set on the activity and every view it kept.
 */
package renleria.live.activity;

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

public class LiveStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. It is non-null from construction until unbind, and
   * unbind treats null here as the sign that bindings were already cleared, so a second call
   * throws.
   */
  private LiveStatisticsActivity target;

  /**
   * Kept apart from the activity's own field so that unbind can still reach the view and remove
   * its listener after the activity's fields have been nulled; each View field below plays the
   * same role for one clickable view.
   */
  private View startLiveView;

  private View backView;

  private View partLeftView;

  private View partRightView;

  private View homeLayoutView;

  private View closeView;

  private View moreView;

  private View awayLayoutView;

  private View homeBallView;

  private View awayBallView;

  private View transparentLayoutView;

  private View bottomRecordInfoView;

  private View bottomRecordDeleteView;

  /**
   * From here through the pause fields, each entry keeps one action or timeout control. All of
   * them call the same onViewClicked, so the activity has to tell them apart by the id of the view
   * it is handed.
   */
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

  private View pauseLayoutView;

  private View officialPauseView;

  private View pauseHomeView;

  private View pauseAwayView;

  private View micView;

  /**
   * Uses the activity's decor view as the lookup root, so every id must exist somewhere in the
   * window's view hierarchy. If this runs before the activity has set its content view, the
   * required lookups find nothing and throw.
   */
  @UiThread
  public LiveStatisticsActivity_ViewBinding(LiveStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the activity's fields against an explicit root view. Each required lookup throws an
   * IllegalStateException built from the description string passed with it if the id is missing
   * under source or the view is not of the expected class. A layout edit that drops or retypes one
   * of these ids therefore fails here at bind time, not later where the field is used.
   */
  @UiThread
  public LiveStatisticsActivity_ViewBinding(final LiveStatisticsActivity target, View source) {
    // Stored before any lookup so that unbind has an activity to clear. If a later lookup throws,
    // no binder is returned and the activity is left with only the fields bound up to that point.
    this.target = target;

    // Scratch variable that carries each clickable view from lookup, through the type check, to
    // listener setup and to its kept field.
    View view;
    // Views that are only displayed use findRequiredViewAsType, which looks up and type-checks in
    // one call; they get no listener and no kept copy in this binder.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.mTXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    // Bound as a RelativeLayout, so the layout element with this id must be a RelativeLayout or a
    // subclass of it, or binding fails.
    target.liveStatisticsRelPrepareLayout = Utils.findRequiredViewAsType(source, R.id.live_statistics_rel_prepareLayout, "field 'liveStatisticsRelPrepareLayout'", RelativeLayout.class);
    target.liveStatisticsIvHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.live_statistics_iv_homeTeamLogo, "field 'liveStatisticsIvHomeTeamLogo'", CircleImageView.class);
    target.liveStatisticsTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homeTeamName, "field 'liveStatisticsTvHomeTeamName'", TextView.class);
    target.liveStatisticsIvAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.live_statistics_iv_awayTeamLogo, "field 'liveStatisticsIvAwayTeamLogo'", CircleImageView.class);
    target.liveStatisticsTvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayTeamName, "field 'liveStatisticsTvAwayTeamName'", TextView.class);
    // For clickable views the lookup and the cast are separate steps. findRequiredView gets the
    // untyped view, and its description names both the field and onViewClicked so that a missing
    // id reports both. castView then checks the type for the field, while the untyped view is what
    // receives the listener and is kept.
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_startLive, "field 'liveStatisticsTvStartLive' and method 'onViewClicked'");
    target.liveStatisticsTvStartLive = Utils.castView(view, R.id.live_statistics_tv_startLive, "field 'liveStatisticsTvStartLive'", TextView.class);
    // Kept so that unbind can detach the listener that is installed next.
    startLiveView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a fast double tap reaches onViewClicked once. The tapped view is passed on unchanged,
    // which is how one handler method serves every clickable view in this binder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener reaches the activity through the final constructor parameter, not
        // through this.target. It therefore keeps the activity reachable from the view until
        // unbind removes the listener, even after target has been nulled.
        target.onViewClicked(p0);
      }
    });
    // Display only, with no listener attached and no kept copy.
    target.liveStatisticsTvCheckNetSpeed = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_checkNetSpeed, "field 'liveStatisticsTvCheckNetSpeed'", TextView.class);
    // Same split lookup, cast and listener pattern as the start control, here for a
    // RelativeLayout. Any view class may stand behind the id as long as it is a RelativeLayout or
    // a subclass.
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_back, "field 'liveStatisticsRelBack' and method 'onViewClicked'");
    target.liveStatisticsRelBack = Utils.castView(view, R.id.live_statistics_rel_back, "field 'liveStatisticsRelBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counters and status labels that follow are plain TextViews apart from the battery view;
    // the activity fills them in, and this binder only stores references.
    target.liveStatisticsTvWatcherCount = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_watcherCount, "field 'liveStatisticsTvWatcherCount'", TextView.class);
    target.liveStatisticsTvHotCount = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_hotCount, "field 'liveStatisticsTvHotCount'", TextView.class);
    target.liveStatisticsTvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_uploadSpeed, "field 'liveStatisticsTvUploadSpeed'", TextView.class);
    target.liveStatisticsTvTimeText = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_timeText, "field 'liveStatisticsTvTimeText'", TextView.class);
    target.liveStatisticsTvTime = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_time, "field 'liveStatisticsTvTime'", TextView.class);
    target.liveStatisticsTvBattery = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_battery, "field 'liveStatisticsTvBattery'", TextView.class);
    // Typed to the project's BatteryView, so the layout must declare that class, or a subclass,
    // for this id.
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
    target.liveStatisticsTvPartName = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_partName, "field 'liveStatisticsTvPartName'", TextView.class);
    // Both part switchers get a listener on their RelativeLayout container. The image bound right
    // after each one gets none.
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_part_left, "field 'liveStatisticsRelPartLeft' and method 'onViewClicked'");
    target.liveStatisticsRelPartLeft = Utils.castView(view, R.id.live_statistics_rel_part_left, "field 'liveStatisticsRelPartLeft'", RelativeLayout.class);
    partLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; the click handling for this control sits on the RelativeLayout
    // bound just before it.
    target.liveStatisticsIvPartLeft = Utils.findRequiredViewAsType(source, R.id.live_statistics_iv_part_left, "field 'liveStatisticsIvPartLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_part_right, "field 'liveStatisticsRelPartRight' and method 'onViewClicked'");
    target.liveStatisticsRelPartRight = Utils.castView(view, R.id.live_statistics_rel_part_right, "field 'liveStatisticsRelPartRight'", RelativeLayout.class);
    partRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvPartRight = Utils.findRequiredViewAsType(source, R.id.live_statistics_iv_part_right, "field 'liveStatisticsIvPartRight'", ImageView.class);
    // The home team's block is clickable as a whole through its layout. The score, name, foul and
    // pause labels bound after it are display only.
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_homeLayout, "field 'liveStatisticsRelHomeLayout' and method 'onViewClicked'");
    target.liveStatisticsRelHomeLayout = Utils.castView(view, R.id.live_statistics_rel_homeLayout, "field 'liveStatisticsRelHomeLayout'", RelativeLayout.class);
    homeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsTvHomeScore = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homeScore, "field 'liveStatisticsTvHomeScore'", TextView.class);
    target.liveStatisticsTvHomeName = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homeName, "field 'liveStatisticsTvHomeName'", TextView.class);
    target.liveStatisticsTvHomeFoul = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homeFoul, "field 'liveStatisticsTvHomeFoul'", TextView.class);
    target.liveStatisticsTvHomeFoulText = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homeFoulText, "field 'liveStatisticsTvHomeFoulText'", TextView.class);
    target.liveStatisticsTvHomePause = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homePause, "field 'liveStatisticsTvHomePause'", TextView.class);
    target.liveStatisticsTvHomePauseText = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homePauseText, "field 'liveStatisticsTvHomePauseText'", TextView.class);
    // Close and more are ImageViews but use the same listener and the same handler as every other
    // clickable view here.
    view = Utils.findRequiredView(source, R.id.live_statistics_iv_close, "field 'liveStatisticsIvClose' and method 'onViewClicked'");
    target.liveStatisticsIvClose = Utils.castView(view, R.id.live_statistics_iv_close, "field 'liveStatisticsIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_iv_more, "field 'liveStatisticsIvMore' and method 'onViewClicked'");
    target.liveStatisticsIvMore = Utils.castView(view, R.id.live_statistics_iv_more, "field 'liveStatisticsIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Mirrors the home block: the away layout is clickable, and the six away labels that follow
    // are display only.
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_awayLayout, "field 'liveStatisticsRelAwayLayout' and method 'onViewClicked'");
    target.liveStatisticsRelAwayLayout = Utils.castView(view, R.id.live_statistics_rel_awayLayout, "field 'liveStatisticsRelAwayLayout'", RelativeLayout.class);
    awayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsTvAwayScore = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayScore, "field 'liveStatisticsTvAwayScore'", TextView.class);
    target.liveStatisticsTvAwayName = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayName, "field 'liveStatisticsTvAwayName'", TextView.class);
    target.liveStatisticsTvAwayFoul = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayFoul, "field 'liveStatisticsTvAwayFoul'", TextView.class);
    target.liveStatisticsTvAwayFoulText = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayFoulText, "field 'liveStatisticsTvAwayFoulText'", TextView.class);
    target.liveStatisticsTvAwayPause = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayPause, "field 'liveStatisticsTvAwayPause'", TextView.class);
    target.liveStatisticsTvAwayPauseText = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayPauseText, "field 'liveStatisticsTvAwayPauseText'", TextView.class);
    // Container for the two ball selectors below; it is bound for reference only and has no
    // listener of its own.
    target.liveStatisticsRelTeamBallLayout = Utils.findRequiredViewAsType(source, R.id.live_statistics_rel_teamBallLayout, "field 'liveStatisticsRelTeamBallLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_homeBall, "field 'liveStatisticsRelHomeBall' and method 'onViewClicked'");
    // Typed to CircleRelativeLayout, so a plain RelativeLayout under this id fails the cast even
    // though the field sits in a RelativeLayout-like slot.
    target.liveStatisticsRelHomeBall = Utils.castView(view, R.id.live_statistics_rel_homeBall, "field 'liveStatisticsRelHomeBall'", CircleRelativeLayout.class);
    homeBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image inside the home ball selector, bound without a listener; the away selector below
    // follows the same pattern.
    target.liveStatisticsIvHomeBall = Utils.findRequiredViewAsType(source, R.id.live_statistics_iv_homeBall, "field 'liveStatisticsIvHomeBall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_awayBall, "field 'liveStatisticsRelAwayBall' and method 'onViewClicked'");
    target.liveStatisticsRelAwayBall = Utils.castView(view, R.id.live_statistics_rel_awayBall, "field 'liveStatisticsRelAwayBall'", CircleRelativeLayout.class);
    awayBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvAwayBall = Utils.findRequiredViewAsType(source, R.id.live_statistics_iv_awayBall, "field 'liveStatisticsIvAwayBall'", ImageView.class);
    // Statistics layout is bound for reference only; the transparent overlay bound next is the
    // clickable part.
    target.liveStatisticsRelStatisticsLayout = Utils.findRequiredViewAsType(source, R.id.live_statistics_rel_statisticsLayout, "field 'liveStatisticsRelStatisticsLayout'", RelativeLayout.class);
    // This field is a plain View, so there is no castView step and any view class may carry this
    // id.
    view = Utils.findRequiredView(source, R.id.live_statistics_view_transparentLayout, "field 'liveStatisticsViewTransparentLayout' and method 'onViewClicked'");
    target.liveStatisticsViewTransparentLayout = view;
    transparentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom record strip is clickable as a whole. Its team, player number, player name and
    // action labels are display only, and a separate delete control gets its own listener.
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_bottomRecordInfo, "field 'liveStatisticsRelBottomRecordInfo' and method 'onViewClicked'");
    target.liveStatisticsRelBottomRecordInfo = Utils.castView(view, R.id.live_statistics_rel_bottomRecordInfo, "field 'liveStatisticsRelBottomRecordInfo'", RelativeLayout.class);
    bottomRecordInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsBottomRecordTvTeamName = Utils.findRequiredViewAsType(source, R.id.live_statistics_bottomRecord_tv_teamName, "field 'liveStatisticsBottomRecordTvTeamName'", TextView.class);
    target.liveStatisticsBottomRecordTvPlayerNumber = Utils.findRequiredViewAsType(source, R.id.live_statistics_bottomRecord_tv_playerNumber, "field 'liveStatisticsBottomRecordTvPlayerNumber'", TextView.class);
    target.liveStatisticsBottomRecordTvPlayerName = Utils.findRequiredViewAsType(source, R.id.live_statistics_bottomRecord_tv_playerName, "field 'liveStatisticsBottomRecordTvPlayerName'", TextView.class);
    target.liveStatisticsBottomRecordTvActionName = Utils.findRequiredViewAsType(source, R.id.live_statistics_bottomRecord_tv_actionName, "field 'liveStatisticsBottomRecordTvActionName'", TextView.class);
    // Delete control for the bottom record. It reaches the same onViewClicked, so the activity
    // tells it apart from the strip by the view's id.
    view = Utils.findRequiredView(source, R.id.live_statistics_bottomRecord_rel_delete, "field 'liveStatisticsBottomRecordRelDelete' and method 'onViewClicked'");
    target.liveStatisticsBottomRecordRelDelete = Utils.castView(view, R.id.live_statistics_bottomRecord_rel_delete, "field 'liveStatisticsBottomRecordRelDelete'", RelativeLayout.class);
    bottomRecordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three RecyclerViews are bound here. This binder sets no adapter or layout manager on them,
    // so the activity has to attach those before the lists show anything.
    target.mActionRecyclerView = Utils.findRequiredViewAsType(source, R.id.mActionRecyclerView, "field 'mActionRecyclerView'", RecyclerView.class);
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHomeRecyclerView, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.mAwayRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAwayRecyclerView, "field 'mAwayRecyclerView'", RecyclerView.class);
    // Per-part score labels for each side, bound for display only.
    target.liveStatisticsTvHomePartScore = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_homePartScore, "field 'liveStatisticsTvHomePartScore'", TextView.class);
    target.liveStatisticsTvAwayPartScore = Utils.findRequiredViewAsType(source, R.id.live_statistics_tv_awayPartScore, "field 'liveStatisticsTvAwayPartScore'", TextView.class);
    // Start of the action buttons. Each is a TextView except the highlight control, and each
    // follows the same lookup, cast, keep and listen sequence.
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_one, "field 'liveStatisticsTvActionOne' and method 'onViewClicked'");
    target.liveStatisticsTvActionOne = Utils.castView(view, R.id.live_statistics_tv_action_one, "field 'liveStatisticsTvActionOne'", TextView.class);
    actionOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_two, "field 'liveStatisticsTvActionTwo' and method 'onViewClicked'");
    target.liveStatisticsTvActionTwo = Utils.castView(view, R.id.live_statistics_tv_action_two, "field 'liveStatisticsTvActionTwo'", TextView.class);
    actionTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_penalty, "field 'liveStatisticsTvActionPenalty' and method 'onViewClicked'");
    target.liveStatisticsTvActionPenalty = Utils.castView(view, R.id.live_statistics_tv_action_penalty, "field 'liveStatisticsTvActionPenalty'", TextView.class);
    actionPenaltyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_foul, "field 'liveStatisticsTvActionFoul' and method 'onViewClicked'");
    target.liveStatisticsTvActionFoul = Utils.castView(view, R.id.live_statistics_tv_action_foul, "field 'liveStatisticsTvActionFoul'", TextView.class);
    actionFoulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike its neighbours the highlight control is a RelativeLayout, so a TextView under this id
    // would fail the cast.
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_action_highlight, "field 'liveStatisticsRelActionHighlight' and method 'onViewClicked'");
    target.liveStatisticsRelActionHighlight = Utils.castView(view, R.id.live_statistics_rel_action_highlight, "field 'liveStatisticsRelActionHighlight'", RelativeLayout.class);
    actionHighlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pause action button; the pause layout and the three timeout buttons bound further down are
    // separate views with their own listeners.
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_pause, "field 'liveStatisticsTvActionPause' and method 'onViewClicked'");
    target.liveStatisticsTvActionPause = Utils.castView(view, R.id.live_statistics_tv_action_pause, "field 'liveStatisticsTvActionPause'", TextView.class);
    actionPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Backboard, assists, snatch and block shot repeat the action button pattern, each with its
    // own kept field so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_backboard, "field 'liveStatisticsTvActionBackboard' and method 'onViewClicked'");
    target.liveStatisticsTvActionBackboard = Utils.castView(view, R.id.live_statistics_tv_action_backboard, "field 'liveStatisticsTvActionBackboard'", TextView.class);
    actionBackboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_assists, "field 'liveStatisticsTvActionAssists' and method 'onViewClicked'");
    target.liveStatisticsTvActionAssists = Utils.castView(view, R.id.live_statistics_tv_action_assists, "field 'liveStatisticsTvActionAssists'", TextView.class);
    actionAssistsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_snatch, "field 'liveStatisticsTvActionSnatch' and method 'onViewClicked'");
    target.liveStatisticsTvActionSnatch = Utils.castView(view, R.id.live_statistics_tv_action_snatch, "field 'liveStatisticsTvActionSnatch'", TextView.class);
    actionSnatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_action_blockShot, "field 'liveStatisticsTvActionBlockShot' and method 'onViewClicked'");
    target.liveStatisticsTvActionBlockShot = Utils.castView(view, R.id.live_statistics_tv_action_blockShot, "field 'liveStatisticsTvActionBlockShot'", TextView.class);
    actionBlockShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pause layout is clickable itself, as are the official, home and away pause buttons after
    // it. All four call the same handler, so the activity must check the clicked view's id.
    view = Utils.findRequiredView(source, R.id.live_statistics_rel_pauseLayout, "field 'liveStatisticsRelPauseLayout' and method 'onViewClicked'");
    target.liveStatisticsRelPauseLayout = Utils.castView(view, R.id.live_statistics_rel_pauseLayout, "field 'liveStatisticsRelPauseLayout'", RelativeLayout.class);
    pauseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Official pause button; the home and away pause buttons after it are separate views with
    // their own listeners and kept fields.
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_officialPause, "field 'liveStatisticsTvOfficialPause' and method 'onViewClicked'");
    target.liveStatisticsTvOfficialPause = Utils.castView(view, R.id.live_statistics_tv_officialPause, "field 'liveStatisticsTvOfficialPause'", TextView.class);
    officialPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_pause_home, "field 'liveStatisticsTvPauseHome' and method 'onViewClicked'");
    target.liveStatisticsTvPauseHome = Utils.castView(view, R.id.live_statistics_tv_pause_home, "field 'liveStatisticsTvPauseHome'", TextView.class);
    pauseHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_statistics_tv_pause_away, "field 'liveStatisticsTvPauseAway' and method 'onViewClicked'");
    target.liveStatisticsTvPauseAway = Utils.castView(view, R.id.live_statistics_tv_pause_away, "field 'liveStatisticsTvPauseAway'", TextView.class);
    pauseAwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Top info and action layouts are bound for reference only, with no listener.
    target.liveStatisticsRelTopInfoLayout = Utils.findRequiredViewAsType(source, R.id.live_statistics_rel_topInfoLayout, "field 'liveStatisticsRelTopInfoLayout'", RelativeLayout.class);
    target.liveStatisticsRelActionLayout = Utils.findRequiredViewAsType(source, R.id.live_statistics_rel_actionLayout, "field 'liveStatisticsRelActionLayout'", RelativeLayout.class);
    // Microphone control is the last clickable view; its kept field is the last one released in
    // unbind.
    view = Utils.findRequiredView(source, R.id.live_statistics_iv_mic, "field 'liveStatisticsIvMic' and method 'onViewClicked'");
    target.liveStatisticsIvMic = Utils.castView(view, R.id.live_statistics_iv_mic, "field 'liveStatisticsIvMic'", ImageView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View by findRequiredView with no cast and no listener. It is still
    // required, so removing it from the layout makes binding fail.
    target.liveStatisticsMoreResolutionRedDot = Utils.findRequiredView(source, R.id.live_statistics_more_resolution_redDot, "field 'liveStatisticsMoreResolutionRedDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so that the rest of the method can still clear
    // the activity's fields.
    LiveStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so if a later step throws the binder already counts as unbound
    // and another call reports that bindings were cleared instead of clearing again.
    this.target = null;

    // Nulls every view field the constructor set on the activity, in the same order. After this
    // the activity holds no references to these views, and any activity code that reads them gets
    // null.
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
    target.liveStatisticsMoreResolutionRedDot = null;

    // Removing each listener drops the anonymous listener, and with it that listener's reference
    // to the activity, from a view that may outlive the activity. The kept view reference is then
    // released. None of these fields is null here after a completed constructor, because each one
    // came from a required lookup.
    startLiveView.setOnClickListener(null);
    startLiveView = null;
    backView.setOnClickListener(null);
    backView = null;
    partLeftView.setOnClickListener(null);
    partLeftView = null;
    partRightView.setOnClickListener(null);
    partRightView = null;
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    awayLayoutView.setOnClickListener(null);
    awayLayoutView = null;
    homeBallView.setOnClickListener(null);
    homeBallView = null;
    awayBallView.setOnClickListener(null);
    awayBallView = null;
    // The overlay's listener goes the same way as the others. Its kept field is a plain View,
    // matching how it was bound.
    transparentLayoutView.setOnClickListener(null);
    transparentLayoutView = null;
    bottomRecordInfoView.setOnClickListener(null);
    bottomRecordInfoView = null;
    bottomRecordDeleteView.setOnClickListener(null);
    bottomRecordDeleteView = null;
    actionOneView.setOnClickListener(null);
    actionOneView = null;
    actionTwoView.setOnClickListener(null);
    actionTwoView = null;
    actionPenaltyView.setOnClickListener(null);
    actionPenaltyView = null;
    actionFoulView.setOnClickListener(null);
    actionFoulView = null;
    actionHighlightView.setOnClickListener(null);
    actionHighlightView = null;
    actionPauseView.setOnClickListener(null);
    actionPauseView = null;
    actionBackboardView.setOnClickListener(null);
    actionBackboardView = null;
    actionAssistsView.setOnClickListener(null);
    actionAssistsView = null;
    actionSnatchView.setOnClickListener(null);
    actionSnatchView = null;
    actionBlockShotView.setOnClickListener(null);
    actionBlockShotView = null;
    // Pause layout and the three pause buttons are released one by one, each listener before its
    // field.
    pauseLayoutView.setOnClickListener(null);
    pauseLayoutView = null;
    officialPauseView.setOnClickListener(null);
    officialPauseView = null;
    pauseHomeView.setOnClickListener(null);
    pauseHomeView = null;
    pauseAwayView.setOnClickListener(null);
    pauseAwayView = null;
    // After these two lines the binder holds no views and no activity, so it keeps nothing from
    // the screen alive.
    micView.setOnClickListener(null);
    micView = null;
  }
}
