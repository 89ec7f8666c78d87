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
 * Binds SimulateLiveActivity's view fields to the views with matching ids and sends their clicks
 * to onViewClicked. Each private View field below holds one clickable view so that unbind can
 * remove its listener. A new clickable view needs a field here, a lookup and listener in the
 * constructor, and matching clears in unbind.
 */
public class SimulateLiveActivity_ViewBinding implements Unbinder {
  private SimulateLiveActivity target;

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

  @UiThread
  public SimulateLiveActivity_ViewBinding(SimulateLiveActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it. This constructor must run after the content view has been set; before
    // that, the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. The lookups and listener attachment run synchronously on
   * the UI thread, so no click can be dispatched until the constructor returns. A click therefore
   * never reaches the activity before all its fields are set.
   */
  @UiThread
  public SimulateLiveActivity_ViewBinding(final SimulateLiveActivity target, View view) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the hierarchy
    // or the view found is not of the given class, and it puts the quoted description in the
    // message. A layout change that removes or retypes any of these views fails here when binding,
    // not later with a NullPointerException.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(view, R.id.mTXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.liveStatisticsRelPrepareLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_prepareLayout, "field 'liveStatisticsRelPrepareLayout'", RelativeLayout.class);
    target.liveStatisticsIvHomeTeamLogo = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_homeTeamLogo, "field 'liveStatisticsIvHomeTeamLogo'", CircleImageView.class);
    target.liveStatisticsTvHomeTeamName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homeTeamName, "field 'liveStatisticsTvHomeTeamName'", TextView.class);
    target.liveStatisticsIvAwayTeamLogo = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_awayTeamLogo, "field 'liveStatisticsIvAwayTeamLogo'", CircleImageView.class);
    target.liveStatisticsTvAwayTeamName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayTeamName, "field 'liveStatisticsTvAwayTeamName'", TextView.class);
    // A view that both fills a field and receives a click is looked up once without a type, then
    // cast. The same instance is stored on the activity, kept in a private field of this binding,
    // and given the listener. The private copy lets unbind detach the listener after the
    // activity's field has been nulled.
    View view2 = Utils.findRequiredView(view, R.id.live_statistics_tv_startLive, "field 'liveStatisticsTvStartLive' and method 'onViewClicked'");
    target.liveStatisticsTvStartLive = Utils.castView(view2, R.id.live_statistics_tv_startLive, "field 'liveStatisticsTvStartLive'", TextView.class);
    this.startLiveView = view2;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by every instance and
    // turns it back on with the next main-thread message. If two taps are delivered in the same
    // frame, only the first produces an onViewClicked call, even when they land on two different
    // buttons here. A caller that needs every tap counted cannot rely on these listeners.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view on this screen goes to the same onViewClicked method, which
        // receives the tapped view. The activity has to tell buttons apart by that view's id, so
        // adding a clickable view means adding a branch there as well as a binding here.
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsTvCheckNetSpeed = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_checkNetSpeed, "field 'liveStatisticsTvCheckNetSpeed'", TextView.class);
    View view3 = Utils.findRequiredView(view, R.id.live_statistics_rel_back, "field 'liveStatisticsRelBack' and method 'onViewClicked'");
    target.liveStatisticsRelBack = Utils.castView(view3, R.id.live_statistics_rel_back, "field 'liveStatisticsRelBack'", RelativeLayout.class);
    this.backView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsTvWatcherCount = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_watcherCount, "field 'liveStatisticsTvWatcherCount'", TextView.class);
    target.liveStatisticsTvHotCount = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_hotCount, "field 'liveStatisticsTvHotCount'", TextView.class);
    target.liveStatisticsTvUploadSpeed = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_uploadSpeed, "field 'liveStatisticsTvUploadSpeed'", TextView.class);
    target.liveStatisticsTvTimeText = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_timeText, "field 'liveStatisticsTvTimeText'", TextView.class);
    target.liveStatisticsTvTime = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_time, "field 'liveStatisticsTvTime'", TextView.class);
    target.liveStatisticsTvBattery = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_battery, "field 'liveStatisticsTvBattery'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(view, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
    target.liveStatisticsTvPartName = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_partName, "field 'liveStatisticsTvPartName'", TextView.class);
    View view4 = Utils.findRequiredView(view, R.id.live_statistics_rel_part_left, "field 'liveStatisticsRelPartLeft' and method 'onViewClicked'");
    target.liveStatisticsRelPartLeft = Utils.castView(view4, R.id.live_statistics_rel_part_left, "field 'liveStatisticsRelPartLeft'", RelativeLayout.class);
    this.partLeftView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvPartLeft = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_part_left, "field 'liveStatisticsIvPartLeft'", ImageView.class);
    View view5 = Utils.findRequiredView(view, R.id.live_statistics_rel_part_right, "field 'liveStatisticsRelPartRight' and method 'onViewClicked'");
    target.liveStatisticsRelPartRight = Utils.castView(view5, R.id.live_statistics_rel_part_right, "field 'liveStatisticsRelPartRight'", RelativeLayout.class);
    this.partRightView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvPartRight = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_part_right, "field 'liveStatisticsIvPartRight'", ImageView.class);
    View view6 = Utils.findRequiredView(view, R.id.live_statistics_rel_homeLayout, "field 'liveStatisticsRelHomeLayout' and method 'onViewClicked'");
    target.liveStatisticsRelHomeLayout = Utils.castView(view6, R.id.live_statistics_rel_homeLayout, "field 'liveStatisticsRelHomeLayout'", RelativeLayout.class);
    this.homeLayoutView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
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
    View view7 = Utils.findRequiredView(view, R.id.live_statistics_iv_close, "field 'liveStatisticsIvClose' and method 'onViewClicked'");
    target.liveStatisticsIvClose = Utils.castView(view7, R.id.live_statistics_iv_close, "field 'liveStatisticsIvClose'", ImageView.class);
    this.closeView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view8 = Utils.findRequiredView(view, R.id.live_statistics_iv_more, "field 'liveStatisticsIvMore' and method 'onViewClicked'");
    target.liveStatisticsIvMore = Utils.castView(view8, R.id.live_statistics_iv_more, "field 'liveStatisticsIvMore'", ImageView.class);
    this.moreView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view9 = Utils.findRequiredView(view, R.id.live_statistics_rel_awayLayout, "field 'liveStatisticsRelAwayLayout' and method 'onViewClicked'");
    target.liveStatisticsRelAwayLayout = Utils.castView(view9, R.id.live_statistics_rel_awayLayout, "field 'liveStatisticsRelAwayLayout'", RelativeLayout.class);
    this.awayLayoutView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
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
    // This container is bound as a field only. Its two ball buttons below are bound separately,
    // each with its own listener.
    target.liveStatisticsRelTeamBallLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_teamBallLayout, "field 'liveStatisticsRelTeamBallLayout'", RelativeLayout.class);
    View view10 = Utils.findRequiredView(view, R.id.live_statistics_rel_homeBall, "field 'liveStatisticsRelHomeBall' and method 'onViewClicked'");
    target.liveStatisticsRelHomeBall = Utils.castView(view10, R.id.live_statistics_rel_homeBall, "field 'liveStatisticsRelHomeBall'", CircleRelativeLayout.class);
    this.homeBallView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvHomeBall = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_homeBall, "field 'liveStatisticsIvHomeBall'", ImageView.class);
    View view11 = Utils.findRequiredView(view, R.id.live_statistics_rel_awayBall, "field 'liveStatisticsRelAwayBall' and method 'onViewClicked'");
    target.liveStatisticsRelAwayBall = Utils.castView(view11, R.id.live_statistics_rel_awayBall, "field 'liveStatisticsRelAwayBall'", CircleRelativeLayout.class);
    this.awayBallView = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsIvAwayBall = Utils.findRequiredViewAsType(view, R.id.live_statistics_iv_awayBall, "field 'liveStatisticsIvAwayBall'", ImageView.class);
    target.liveStatisticsRelStatisticsLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_statisticsLayout, "field 'liveStatisticsRelStatisticsLayout'", RelativeLayout.class);
    View view12 = Utils.findRequiredView(view, R.id.live_statistics_view_transparentLayout, "field 'liveStatisticsViewTransparentLayout' and method 'onViewClicked'");
    // This view is stored with no cast, so the layout may use any View subclass for this id. The
    // activity field must be typed as View for the assignment to compile.
    target.liveStatisticsViewTransparentLayout = view12;
    this.transparentLayoutView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view13 = Utils.findRequiredView(view, R.id.live_statistics_rel_bottomRecordInfo, "field 'liveStatisticsRelBottomRecordInfo' and method 'onViewClicked'");
    target.liveStatisticsRelBottomRecordInfo = Utils.castView(view13, R.id.live_statistics_rel_bottomRecordInfo, "field 'liveStatisticsRelBottomRecordInfo'", RelativeLayout.class);
    this.bottomRecordInfoView = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Tapping the record info row and tapping its delete control arrive as separate clicks
        // with different view ids. onViewClicked must distinguish the two, even though the delete
        // control is bound directly after the row.
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsBottomRecordTvTeamName = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_teamName, "field 'liveStatisticsBottomRecordTvTeamName'", TextView.class);
    target.liveStatisticsBottomRecordTvPlayerNumber = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_playerNumber, "field 'liveStatisticsBottomRecordTvPlayerNumber'", TextView.class);
    target.liveStatisticsBottomRecordTvPlayerName = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_playerName, "field 'liveStatisticsBottomRecordTvPlayerName'", TextView.class);
    target.liveStatisticsBottomRecordTvActionName = Utils.findRequiredViewAsType(view, R.id.live_statistics_bottomRecord_tv_actionName, "field 'liveStatisticsBottomRecordTvActionName'", TextView.class);
    View view14 = Utils.findRequiredView(view, R.id.live_statistics_bottomRecord_rel_delete, "field 'liveStatisticsBottomRecordRelDelete' and method 'onViewClicked'");
    target.liveStatisticsBottomRecordRelDelete = Utils.castView(view14, R.id.live_statistics_bottomRecord_rel_delete, "field 'liveStatisticsBottomRecordRelDelete'", RelativeLayout.class);
    this.bottomRecordDeleteView = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three RecyclerViews are bound as fields only and get no click listener here, so taps
    // on their items do not pass through onViewClicked by way of this class.
    target.mActionRecyclerView = Utils.findRequiredViewAsType(view, R.id.mActionRecyclerView, "field 'mActionRecyclerView'", RecyclerView.class);
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(view, R.id.mHomeRecyclerView, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.mAwayRecyclerView = Utils.findRequiredViewAsType(view, R.id.mAwayRecyclerView, "field 'mAwayRecyclerView'", RecyclerView.class);
    target.liveStatisticsTvHomePartScore = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_homePartScore, "field 'liveStatisticsTvHomePartScore'", TextView.class);
    target.liveStatisticsTvAwayPartScore = Utils.findRequiredViewAsType(view, R.id.live_statistics_tv_awayPartScore, "field 'liveStatisticsTvAwayPartScore'", TextView.class);
    View view15 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_one, "field 'liveStatisticsTvActionOne' and method 'onViewClicked'");
    target.liveStatisticsTvActionOne = Utils.castView(view15, R.id.live_statistics_tv_action_one, "field 'liveStatisticsTvActionOne'", TextView.class);
    this.actionOneView = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view16 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_two, "field 'liveStatisticsTvActionTwo' and method 'onViewClicked'");
    target.liveStatisticsTvActionTwo = Utils.castView(view16, R.id.live_statistics_tv_action_two, "field 'liveStatisticsTvActionTwo'", TextView.class);
    this.actionTwoView = view16;
    view16.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view17 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_penalty, "field 'liveStatisticsTvActionPenalty' and method 'onViewClicked'");
    target.liveStatisticsTvActionPenalty = Utils.castView(view17, R.id.live_statistics_tv_action_penalty, "field 'liveStatisticsTvActionPenalty'", TextView.class);
    this.actionPenaltyView = view17;
    view17.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view18 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_foul, "field 'liveStatisticsTvActionFoul' and method 'onViewClicked'");
    target.liveStatisticsTvActionFoul = Utils.castView(view18, R.id.live_statistics_tv_action_foul, "field 'liveStatisticsTvActionFoul'", TextView.class);
    this.actionFoulView = view18;
    view18.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view19 = Utils.findRequiredView(view, R.id.live_statistics_rel_action_highlight, "field 'liveStatisticsRelActionHighlight' and method 'onViewClicked'");
    target.liveStatisticsRelActionHighlight = Utils.castView(view19, R.id.live_statistics_rel_action_highlight, "field 'liveStatisticsRelActionHighlight'", RelativeLayout.class);
    this.actionHighlightView = view19;
    view19.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view20 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_pause, "field 'liveStatisticsTvActionPause' and method 'onViewClicked'");
    target.liveStatisticsTvActionPause = Utils.castView(view20, R.id.live_statistics_tv_action_pause, "field 'liveStatisticsTvActionPause'", TextView.class);
    this.actionPauseView = view20;
    view20.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view21 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_backboard, "field 'liveStatisticsTvActionBackboard' and method 'onViewClicked'");
    target.liveStatisticsTvActionBackboard = Utils.castView(view21, R.id.live_statistics_tv_action_backboard, "field 'liveStatisticsTvActionBackboard'", TextView.class);
    this.actionBackboardView = view21;
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view22 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_assists, "field 'liveStatisticsTvActionAssists' and method 'onViewClicked'");
    target.liveStatisticsTvActionAssists = Utils.castView(view22, R.id.live_statistics_tv_action_assists, "field 'liveStatisticsTvActionAssists'", TextView.class);
    this.actionAssistsView = view22;
    view22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view23 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_snatch, "field 'liveStatisticsTvActionSnatch' and method 'onViewClicked'");
    target.liveStatisticsTvActionSnatch = Utils.castView(view23, R.id.live_statistics_tv_action_snatch, "field 'liveStatisticsTvActionSnatch'", TextView.class);
    this.actionSnatchView = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view24 = Utils.findRequiredView(view, R.id.live_statistics_tv_action_blockShot, "field 'liveStatisticsTvActionBlockShot' and method 'onViewClicked'");
    target.liveStatisticsTvActionBlockShot = Utils.castView(view24, R.id.live_statistics_tv_action_blockShot, "field 'liveStatisticsTvActionBlockShot'", TextView.class);
    this.actionBlockShotView = view24;
    view24.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view25 = Utils.findRequiredView(view, R.id.live_statistics_rel_pauseLayout, "field 'liveStatisticsRelPauseLayout' and method 'onViewClicked'");
    target.liveStatisticsRelPauseLayout = Utils.castView(view25, R.id.live_statistics_rel_pauseLayout, "field 'liveStatisticsRelPauseLayout'", RelativeLayout.class);
    this.pauseLayoutView = view25;
    view25.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view26 = Utils.findRequiredView(view, R.id.live_statistics_tv_officialPause, "field 'liveStatisticsTvOfficialPause' and method 'onViewClicked'");
    target.liveStatisticsTvOfficialPause = Utils.castView(view26, R.id.live_statistics_tv_officialPause, "field 'liveStatisticsTvOfficialPause'", TextView.class);
    this.officialPauseView = view26;
    view26.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view27 = Utils.findRequiredView(view, R.id.live_statistics_tv_pause_home, "field 'liveStatisticsTvPauseHome' and method 'onViewClicked'");
    target.liveStatisticsTvPauseHome = Utils.castView(view27, R.id.live_statistics_tv_pause_home, "field 'liveStatisticsTvPauseHome'", TextView.class);
    this.pauseHomeView = view27;
    view27.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view28 = Utils.findRequiredView(view, R.id.live_statistics_tv_pause_away, "field 'liveStatisticsTvPauseAway' and method 'onViewClicked'");
    target.liveStatisticsTvPauseAway = Utils.castView(view28, R.id.live_statistics_tv_pause_away, "field 'liveStatisticsTvPauseAway'", TextView.class);
    this.pauseAwayView = view28;
    view28.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveStatisticsRelTopInfoLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_topInfoLayout, "field 'liveStatisticsRelTopInfoLayout'", RelativeLayout.class);
    target.liveStatisticsRelActionLayout = Utils.findRequiredViewAsType(view, R.id.live_statistics_rel_actionLayout, "field 'liveStatisticsRelActionLayout'", RelativeLayout.class);
    View view29 = Utils.findRequiredView(view, R.id.live_statistics_iv_mic, "field 'liveStatisticsIvMic' and method 'onViewClicked'");
    target.liveStatisticsIvMic = Utils.castView(view29, R.id.live_statistics_iv_mic, "field 'liveStatisticsIvMic'", ImageView.class);
    this.micView = view29;
    view29.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulateLiveActivity target = this.target;
    // A second unbind on the same instance fails here instead of doing nothing, because the first
    // call already set target to null. Callers must keep one binding per bind and unbind it
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target reference is cleared before the fields. If a later line threw, this binding would
    // still no longer keep the activity reachable, and a retry would stop at the check above.
    this.target = null;
    // After this block every bound field on the activity is null. Code that runs after unbind,
    // such as a delayed callback or a player event, must check for null before touching these
    // views. The clears list every field set in the constructor; a field set there but not cleared
    // here keeps its view reachable after unbind.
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

    // Each listener is an anonymous class that captures the activity as target, so each view
    // references the activity until its listener is cleared here. Nulling the activity's fields
    // alone would leave that reference alive in any view that outlives the activity.
    this.startLiveView.setOnClickListener(null);
    // Nulling this binding's own reference too means that a binding object kept alive elsewhere no
    // longer holds these views.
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
    this.micView.setOnClickListener(null);
    this.micView = null;
  }
}
