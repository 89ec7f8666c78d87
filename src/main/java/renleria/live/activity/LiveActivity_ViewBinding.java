/*
 * Connects LiveActivity's view fields to the views of its inflated layout and sends taps on
 * fourteen of those views to the activity's single onViewClicked method, through ButterKnife's
 * Unbinder contract. The constructor looks up each id under a source view and writes the typed
 * result straight into the activity's fields. For each clickable view it also keeps the untyped
 * View in a private field here and attaches a debouncing listener that forwards to the activity.
 * unbind undoes this: it nulls every activity field the constructor set, removes each listener and
 * drops its own references. Binding must happen after the layout exists, and unbind may succeed
 * only once.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import net.renleria.assistant.R;
import net.renleria.view.BatteryView;
import net.renleria.view.CircleImageView;

import renleria.live.gift.RewardLayout;
import renleria.live.widget.InputLayoutParent;

/**
 * Holds no view state of its own beyond the references needed to undo the binding. The activity's
 * fields are package-visible so that this class, in the same package, can assign them directly.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses a
   * null value to detect a second call.
   */
  private LiveActivity target;

  /**
   * This and the other View fields below keep each clickable view as found, not as its typed
   * field. unbind can then clear the listener even though the activity's own field has already
   * been set to null by then.
   */
  private View startLiveView;

  private View closeLiveView;

  private View changeMatchView;

  private View micView;

  private View publicNoticeView;

  private View barrageView;

  private View moreView;

  private View rightMarkView;

  private View moreRightTopView;

  private View pushStatusView;

  private View resolutionTypeView;

  private View markDeleteView;

  private View guide1View;

  private View guide2View;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found. This only works once setContentView has run; before that the lookups below
    // find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    // Stored before any lookup so unbind later has the activity. If a lookup throws midway, the
    // fields assigned so far stay set on the activity.
    this.target = target;

    // Reused for each clickable view: it holds the untyped result long enough to cast it into the
    // activity field, keep it for unbind and attach the listener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class. If the
    // view is absent or of another type it throws, and the quoted description names the field in
    // the error message. Renaming a field or layout id therefore fails at bind time, not at first
    // use.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.mTXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.liveIvWaterMark = Utils.findRequiredViewAsType(source, R.id.live_iv_waterMark, "field 'liveIvWaterMark'", ImageView.class);
    target.livePrepareTvNonMatchName = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_nonMatchName, "field 'livePrepareTvNonMatchName'", TextView.class);
    target.livePrepareIvHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.live_prepare_iv_homeTeamLogo, "field 'livePrepareIvHomeTeamLogo'", CircleImageView.class);
    target.livePrepareTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_homeTeamName, "field 'livePrepareTvHomeTeamName'", TextView.class);
    target.livePrepareIvAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.live_prepare_iv_awayTeamLogo, "field 'livePrepareIvAwayTeamLogo'", CircleImageView.class);
    target.livePrepareTvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_awayTeamName, "field 'livePrepareTvAwayTeamName'", TextView.class);
    target.livePrepareRelMatchInfo = Utils.findRequiredViewAsType(source, R.id.live_prepare_rel_matchInfo, "field 'livePrepareRelMatchInfo'", RelativeLayout.class);
    // Clickable views take two steps: findRequiredView returns a plain View, so the same reference
    // can both be cast for the field and kept untyped for the listener. The description also names
    // onViewClicked so a missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.live_prepare_tv_startLive, "field 'livePrepareTvStartLive' and method 'onViewClicked'");
    // castView checks the type separately from the lookup. Here a view that exists but is not a
    // TextView fails with this narrower description.
    target.livePrepareTvStartLive = Utils.castView(view, R.id.live_prepare_tv_startLive, "field 'livePrepareTvStartLive'", TextView.class);
    // Kept so unbind can remove this listener. Without it, the anonymous listener, which captures
    // target, would keep the activity reachable from the view after unbinding.
    startLiveView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // shortly after handling one. A rapid double tap on this or another bound view therefore
    // reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one method with the tapped view as argument, so
        // the activity must tell the views apart itself, for example by id. A new clickable view
        // needs both a block like this and a branch there.
        target.onViewClicked(p0);
      }
    });
    target.livePrepareTvCheckNetSpeed = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_checkNetSpeed, "field 'livePrepareTvCheckNetSpeed'", TextView.class);
    target.livePrepareLlPrepare = Utils.findRequiredViewAsType(source, R.id.live_prepare_ll_prepare, "field 'livePrepareLlPrepare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_prepare_rel_closeLive, "field 'livePrepareRelCloseLive' and method 'onViewClicked'");
    target.livePrepareRelCloseLive = Utils.castView(view, R.id.live_prepare_rel_closeLive, "field 'livePrepareRelCloseLive'", RelativeLayout.class);
    closeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.livePrepareIvCloseLive = Utils.findRequiredViewAsType(source, R.id.live_prepare_iv_closeLive, "field 'livePrepareIvCloseLive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_prepare_iv_changeMatch, "field 'livePrepareIvChangeMatch' and method 'onViewClicked'");
    target.livePrepareIvChangeMatch = Utils.castView(view, R.id.live_prepare_iv_changeMatch, "field 'livePrepareIvChangeMatch'", ImageView.class);
    changeMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.livePrepareTvWatcherCount = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_watcherCount, "field 'livePrepareTvWatcherCount'", TextView.class);
    target.livePrepareTvHotCount = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_hotCount, "field 'livePrepareTvHotCount'", TextView.class);
    target.livePrepareTvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_uploadSpeed, "field 'livePrepareTvUploadSpeed'", TextView.class);
    target.livePrepareTvTimeText = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_timeText, "field 'livePrepareTvTimeText'", TextView.class);
    target.livePrepareTvTime = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_time, "field 'livePrepareTvTime'", TextView.class);
    target.livePrepareTvBattery = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_battery, "field 'livePrepareTvBattery'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
    view = Utils.findRequiredView(source, R.id.live_prepare_iv_mic, "field 'livePrepareIvMic' and method 'onViewClicked'");
    target.livePrepareIvMic = Utils.castView(view, R.id.live_prepare_iv_mic, "field 'livePrepareIvMic'", ImageView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_prepare_iv_publicNotice, "field 'livePrepareIvPublicNotice' and method 'onViewClicked'");
    target.livePrepareIvPublicNotice = Utils.castView(view, R.id.live_prepare_iv_publicNotice, "field 'livePrepareIvPublicNotice'", ImageView.class);
    publicNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_prepare_iv_barrage, "field 'livePrepareIvBarrage' and method 'onViewClicked'");
    target.livePrepareIvBarrage = Utils.castView(view, R.id.live_prepare_iv_barrage, "field 'livePrepareIvBarrage'", ImageView.class);
    barrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_prepare_iv_more, "field 'livePrepareIvMore' and method 'onViewClicked'");
    target.livePrepareIvMore = Utils.castView(view, R.id.live_prepare_iv_more, "field 'livePrepareIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, so taps on it are not forwarded by this class.
    target.livePrepareLlRightMenu = Utils.findRequiredViewAsType(source, R.id.live_prepare_ll_right_menu, "field 'livePrepareLlRightMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_prepare_ll_right_mark, "field 'livePrepareLlRightMark' and method 'onViewClicked'");
    // The field is typed as ImageView here, so the layout element behind this id must be an
    // ImageView or the cast throws.
    target.livePrepareLlRightMark = Utils.castView(view, R.id.live_prepare_ll_right_mark, "field 'livePrepareLlRightMark'", ImageView.class);
    rightMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_prepare_iv_more_right_top, "field 'livePrepareIvMoreRightTop' and method 'onViewClicked'");
    target.livePrepareIvMoreRightTop = Utils.castView(view, R.id.live_prepare_iv_more_right_top, "field 'livePrepareIvMoreRightTop'", ImageView.class);
    moreRightTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.livePrepareTvTopNonMatchName = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_top_nonMatchName, "field 'livePrepareTvTopNonMatchName'", TextView.class);
    target.livePrepareTvPaidCount = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_paidCount, "field 'livePrepareTvPaidCount'", TextView.class);
    target.livePrepareLlPaidCount = Utils.findRequiredViewAsType(source, R.id.live_prepare_ll_paidCount, "field 'livePrepareLlPaidCount'", LinearLayout.class);
    // Custom views such as InputLayoutParent and RewardLayout are found the same way. Their class
    // must match exactly or be a subclass of the one given.
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.mInputLayout, "field 'mInputLayout'", InputLayoutParent.class);
    target.mRelRoot = Utils.findRequiredViewAsType(source, R.id.mRelRoot, "field 'mRelRoot'", RelativeLayout.class);
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.mChatListView, "field 'mChatListView'", ListView.class);
    target.giftRewardLayout = Utils.findRequiredViewAsType(source, R.id.giftRewardLayout, "field 'giftRewardLayout'", RewardLayout.class);
    target.liveTvWelcome = Utils.findRequiredViewAsType(source, R.id.live_tv_welcome, "field 'liveTvWelcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_prepare_rel_pushStatus, "field 'livePrepareRelPushStatus' and method 'onViewClicked'");
    target.livePrepareRelPushStatus = Utils.castView(view, R.id.live_prepare_rel_pushStatus, "field 'livePrepareRelPushStatus'", RelativeLayout.class);
    pushStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_prepare_rel_resolutionType, "field 'livePrepareRelResolutionType' and method 'onViewClicked'");
    target.livePrepareRelResolutionType = Utils.castView(view, R.id.live_prepare_rel_resolutionType, "field 'livePrepareRelResolutionType'", RelativeLayout.class);
    resolutionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.livePrepareTvResolutionType = Utils.findRequiredViewAsType(source, R.id.live_prepare_tv_resolutionType, "field 'livePrepareTvResolutionType'", TextView.class);
    // Uses findRequiredView with no cast, so the field receives a plain View. Any view type at
    // this id is accepted, but a missing id still throws.
    target.livePrepareResolutionRedDot = Utils.findRequiredView(source, R.id.live_prepare_resolution_redDot, "field 'livePrepareResolutionRedDot'");
    target.mLlMark = Utils.findRequiredViewAsType(source, R.id.mLlMark, "field 'mLlMark'", LinearLayout.class);
    target.mTvMarkName = Utils.findRequiredViewAsType(source, R.id.mTvMarkName, "field 'mTvMarkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvMarkDelete, "field 'mIvMarkDelete' and method 'onViewClicked'");
    target.mIvMarkDelete = Utils.castView(view, R.id.mIvMarkDelete, "field 'mIvMarkDelete'", ImageView.class);
    markDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMarkTip = Utils.findRequiredViewAsType(source, R.id.mTvMarkTip, "field 'mTvMarkTip'", TextView.class);
    target.mRelGuide = Utils.findRequiredViewAsType(source, R.id.mRelGuide, "field 'mRelGuide'", RelativeLayout.class);
    // The guide overlay's two panels are clickable, while their parent, mRelGuide, is bound only
    // as a field just above.
    view = Utils.findRequiredView(source, R.id.mRelGuide1, "field 'mRelGuide1' and method 'onViewClicked'");
    target.mRelGuide1 = Utils.castView(view, R.id.mRelGuide1, "field 'mRelGuide1'", RelativeLayout.class);
    guide1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelGuide2, "field 'mRelGuide2' and method 'onViewClicked'");
    target.mRelGuide2 = Utils.castView(view, R.id.mRelGuide2, "field 'mRelGuide2'", RelativeLayout.class);
    guide2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second call fails loudly instead of silently repeating work, because the target reference
    // is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, this binding counts as spent and cannot be
    // unbound again.
    this.target = null;

    // Each activity field set in the constructor is reset here. Activity code that touches these
    // views after unbind sees null and throws NullPointerException, so view access must stop once
    // unbinding has happened.
    target.mTXCloudVideoView = null;
    target.liveIvWaterMark = null;
    target.livePrepareTvNonMatchName = null;
    target.livePrepareIvHomeTeamLogo = null;
    target.livePrepareTvHomeTeamName = null;
    target.livePrepareIvAwayTeamLogo = null;
    target.livePrepareTvAwayTeamName = null;
    target.livePrepareRelMatchInfo = null;
    target.livePrepareTvStartLive = null;
    target.livePrepareTvCheckNetSpeed = null;
    target.livePrepareLlPrepare = null;
    target.livePrepareRelCloseLive = null;
    target.livePrepareIvCloseLive = null;
    target.livePrepareIvChangeMatch = null;
    target.livePrepareTvWatcherCount = null;
    target.livePrepareTvHotCount = null;
    target.livePrepareTvUploadSpeed = null;
    target.livePrepareTvTimeText = null;
    target.livePrepareTvTime = null;
    target.livePrepareTvBattery = null;
    target.mBatteryView = null;
    target.livePrepareIvMic = null;
    target.livePrepareIvPublicNotice = null;
    target.livePrepareIvBarrage = null;
    target.livePrepareIvMore = null;
    target.livePrepareLlRightMenu = null;
    target.livePrepareLlRightMark = null;
    target.livePrepareIvMoreRightTop = null;
    target.livePrepareTvTopNonMatchName = null;
    target.livePrepareTvPaidCount = null;
    target.livePrepareLlPaidCount = null;
    target.mInputLayout = null;
    target.mRelRoot = null;
    target.mChatListView = null;
    target.giftRewardLayout = null;
    target.liveTvWelcome = null;
    target.livePrepareRelPushStatus = null;
    target.livePrepareRelResolutionType = null;
    target.livePrepareTvResolutionType = null;
    target.livePrepareResolutionRedDot = null;
    target.mLlMark = null;
    target.mTvMarkName = null;
    target.mIvMarkDelete = null;
    target.mTvMarkTip = null;
    target.mRelGuide = null;
    target.mRelGuide1 = null;
    target.mRelGuide2 = null;

    // Removing the listener detaches the forwarding closure, and with it the captured activity,
    // from the view. Nulling the field then releases this binding's own hold on the view. These
    // fields are assumed non-null, which holds only if the constructor finished.
    startLiveView.setOnClickListener(null);
    startLiveView = null;
    closeLiveView.setOnClickListener(null);
    closeLiveView = null;
    changeMatchView.setOnClickListener(null);
    changeMatchView = null;
    micView.setOnClickListener(null);
    micView = null;
    publicNoticeView.setOnClickListener(null);
    publicNoticeView = null;
    barrageView.setOnClickListener(null);
    barrageView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    rightMarkView.setOnClickListener(null);
    rightMarkView = null;
    moreRightTopView.setOnClickListener(null);
    moreRightTopView = null;
    pushStatusView.setOnClickListener(null);
    pushStatusView = null;
    resolutionTypeView.setOnClickListener(null);
    resolutionTypeView = null;
    markDeleteView.setOnClickListener(null);
    markDeleteView = null;
    guide1View.setOnClickListener(null);
    guide1View = null;
    // The last pair, like every pair above it, must stay in step with the constructor: a clickable
    // view added there without a matching pair here keeps its listener after unbind.
    guide2View.setOnClickListener(null);
    guide2View = null;
  }
}
