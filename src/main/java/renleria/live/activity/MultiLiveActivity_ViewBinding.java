/*
 * Copies views found under a root view into fields of MultiLiveActivity and sends taps on a subset
 * of them to the activity's onViewClicked. The constructor walks the layout in a fixed order. For
 * each id it finds the view, checks its class, and stores it on the activity. For clickable views
 * it also keeps its own reference and installs a debouncing listener that forwards the tapped
 * view. unbind is the only way back: it nulls every activity field it set, then uses the kept
 * references to detach each listener. It can run once per binding.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.FrameLayout;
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
 * Links one activity to its views for the lifetime of one binding. The target field and the
 * private click-view fields are the only state, and unbind clears all of it. A second unbind, or
 * any use after unbind, therefore has nothing left to work on.
 */
public class MultiLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads null as already unbound and throws
   * instead of clearing a second time.
   */
  private MultiLiveActivity target;

  /**
   * Same View object as the activity's start-live field. It is kept here because unbind nulls the
   * activity's fields before it removes listeners, so it needs its own handle to reach the view.
   */
  private View startLiveView;

  /**
   * Each click-view field in this class follows the start-live rule: set once in the constructor,
   * then detached from its listener and nulled at the end of unbind.
   */
  private View closeLiveView;

  private View moreView;

  private View changeMatchView;

  private View subtitlesView;

  private View barrageView;

  /**
   * Clickable left and right part containers of the main score bar.
   */
  private View leftPartView;

  private View rightPartView;

  /**
   * Add and reduce buttons for each side of the main score bar. They are held only as plain View,
   * which is all that listener removal needs.
   */
  private View leftAddView;

  private View leftReduceView;

  private View rightAddView;

  private View rightReduceView;

  /**
   * Clickable part containers of the small score bar. They mirror the main bar's part containers
   * but are separate views with separate listeners.
   */
  private View smallLeftPartView;

  private View smallRightPartView;

  /**
   * Rugby controls held for listener removal: the part layout, the gear and distance arrows on
   * each side, and the goal container.
   */
  private View rugbyPartLayoutView;

  private View rugbyLeftGearView;

  private View rugbyRightGearView;

  private View rugbyLeftDistanceView;

  private View rugbyRightDistanceView;

  private View rugbyGoalLayoutView;

  /**
   * Add and reduce buttons for each side of the rugby bottom row.
   */
  private View rugbyLeftAddView;

  private View rugbyLeftReduceView;

  private View rugbyRightAddView;

  private View rugbyRightReduceView;

  /**
   * Tennis arrows for the super part and the part on each side, all ImageViews in the activity.
   */
  private View tennisLeftSuperPartView;

  private View tennisRightSuperPartView;

  private View tennisLeftPartView;

  private View tennisRightPartView;

  /**
   * Tennis add and reduce controls. In the activity the add controls are TextViews and the reduce
   * controls ImageViews, but here they are all plain View.
   */
  private View tennisLeftAddView;

  private View tennisLeftReduceView;

  private View tennisRightAddView;

  private View tennisRightReduceView;

  /**
   * Uses the activity window's decor view as the search root, which contains whatever the activity
   * set as its content. Call it after setContentView; otherwise the first required lookup finds
   * nothing and throws.
   */
  @UiThread
  public MultiLiveActivity_ViewBinding(MultiLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id under source in a fixed order. A missing id, or a view of another class,
   * throws at that lookup. Fields assigned before the failure stay set on the activity, later ones
   * keep their old values, and no binding exists to unbind them.
   */
  @UiThread
  public MultiLiveActivity_ViewBinding(final MultiLiveActivity target, View source) {
    // Stored first, because unbind reaches every activity field assigned below only through this
    // reference.
    this.target = target;

    // Scratch holder reused by every clickable view. It carries the found view from the lookup to
    // the cast, then to the private field and the listener.
    View view;
    // Display-only lookups find and cast in one call. The quoted text is used only in the
    // exception message when the id is absent or the class does not match, and it names the
    // activity field to check.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.mTXCloudVideoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mIvWaterMark = Utils.findRequiredViewAsType(source, R.id.mIvWaterMark, "field 'mIvWaterMark'", ImageView.class);
    target.mRelRoot = Utils.findRequiredViewAsType(source, R.id.mRelRoot, "field 'mRelRoot'", RelativeLayout.class);
    target.mLlPrepare = Utils.findRequiredViewAsType(source, R.id.mLlPrepare, "field 'mLlPrepare'", LinearLayout.class);
    target.mRelPrepareTeamInfo = Utils.findRequiredViewAsType(source, R.id.mRelPrepareTeamInfo, "field 'mRelPrepareTeamInfo'", RelativeLayout.class);
    // Logos must be declared as CircleImageView in the layout; a plain ImageView under this id
    // fails the class check and throws.
    target.mIvHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.mIvHomeTeamLogo, "field 'mIvHomeTeamLogo'", CircleImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.mTvHomeTeamName, "field 'mTvHomeTeamName'", TextView.class);
    target.mIvAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.mIvAwayTeamLogo, "field 'mIvAwayTeamLogo'", CircleImageView.class);
    target.mTvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.mTvAwayTeamName, "field 'mTvAwayTeamName'", TextView.class);
    target.mRelPrepareMatchInfo = Utils.findRequiredViewAsType(source, R.id.mRelPrepareMatchInfo, "field 'mRelPrepareMatchInfo'", RelativeLayout.class);
    // Three logo slots and a count badge for each side follow, each of them required, so the
    // layout has to contain every one of these ids.
    target.mIvLogoLeft1 = Utils.findRequiredViewAsType(source, R.id.mIvLogoLeft1, "field 'mIvLogoLeft1'", CircleImageView.class);
    target.mIvLogoLeft2 = Utils.findRequiredViewAsType(source, R.id.mIvLogoLeft2, "field 'mIvLogoLeft2'", CircleImageView.class);
    target.mIvLogoLeft3 = Utils.findRequiredViewAsType(source, R.id.mIvLogoLeft3, "field 'mIvLogoLeft3'", CircleImageView.class);
    target.mRelLogoLeftNumBg = Utils.findRequiredViewAsType(source, R.id.mRelLogoLeftNumBg, "field 'mRelLogoLeftNumBg'", RelativeLayout.class);
    target.mTvLogoLeftNum = Utils.findRequiredViewAsType(source, R.id.mTvLogoLeftNum, "field 'mTvLogoLeftNum'", TextView.class);
    target.mTvLeftName = Utils.findRequiredViewAsType(source, R.id.mTvLeftName, "field 'mTvLeftName'", TextView.class);
    target.mIvLogoRight1 = Utils.findRequiredViewAsType(source, R.id.mIvLogoRight1, "field 'mIvLogoRight1'", CircleImageView.class);
    target.mIvLogoRight2 = Utils.findRequiredViewAsType(source, R.id.mIvLogoRight2, "field 'mIvLogoRight2'", CircleImageView.class);
    target.mIvLogoRight3 = Utils.findRequiredViewAsType(source, R.id.mIvLogoRight3, "field 'mIvLogoRight3'", CircleImageView.class);
    target.mRelLogoRightNumBg = Utils.findRequiredViewAsType(source, R.id.mRelLogoRightNumBg, "field 'mRelLogoRightNumBg'", RelativeLayout.class);
    target.mTvLogoRightNum = Utils.findRequiredViewAsType(source, R.id.mTvLogoRightNum, "field 'mTvLogoRightNum'", TextView.class);
    target.mTvRightName = Utils.findRequiredViewAsType(source, R.id.mTvRightName, "field 'mTvRightName'", TextView.class);
    target.mTvCheckNetSpeed = Utils.findRequiredViewAsType(source, R.id.mTvCheckNetSpeed, "field 'mTvCheckNetSpeed'", TextView.class);
    // Clickable views take two steps, an untyped lookup and then a cast, so the same View object
    // reaches the typed activity field, the private field and the listener. The description names
    // both the field and onViewClicked, so a failure points at both.
    view = Utils.findRequiredView(source, R.id.mTvStartLive, "field 'mTvStartLive' and method 'onViewClicked'");
    // Throws if the view under this id is not a TextView, before any listener is attached.
    target.mTvStartLive = Utils.castView(view, R.id.mTvStartLive, "field 'mTvStartLive'", TextView.class);
    // Recorded so unbind can detach the listener after the activity field is already null.
    startLiveView = view;
    // The debouncing listener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous one. That flag is shared by every such listener, so a double tap,
    // even across two of these buttons, calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view on unchanged. Every listener in this constructor calls the same
        // method, so onViewClicked must tell the buttons apart itself, for example by view id.
        target.onViewClicked(clickedView);
      }
    });
    // The close button repeats the start-live steps. Because of the shared debounce, tapping close
    // in the same moment as start-live runs only the first of the two.
    view = Utils.findRequiredView(source, R.id.mIvCloseLive, "field 'mIvCloseLive' and method 'onViewClicked'");
    target.mIvCloseLive = Utils.castView(view, R.id.mIvCloseLive, "field 'mIvCloseLive'", ImageView.class);
    closeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The more, change-match, subtitles and barrage icons below are ImageViews bound the same way,
    // each with its own listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mIvMore, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.mIvMore, "field 'mIvMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvChangeMatch, "field 'mIvChangeMatch' and method 'onViewClicked'");
    target.mIvChangeMatch = Utils.castView(view, R.id.mIvChangeMatch, "field 'mIvChangeMatch'", ImageView.class);
    changeMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvSubtitles, "field 'mIvSubtitles' and method 'onViewClicked'");
    target.mIvSubtitles = Utils.castView(view, R.id.mIvSubtitles, "field 'mIvSubtitles'", ImageView.class);
    subtitlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvBarrage, "field 'mIvBarrage' and method 'onViewClicked'");
    target.mIvBarrage = Utils.castView(view, R.id.mIvBarrage, "field 'mIvBarrage'", ImageView.class);
    barrageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Main score bar, display part: the top info container, then for the left side the big score,
    // home name and part score.
    target.mLlTopInfo = Utils.findRequiredViewAsType(source, R.id.mLlTopInfo, "field 'mLlTopInfo'", LinearLayout.class);
    target.mTvLeftBigScore = Utils.findRequiredViewAsType(source, R.id.mTvLeftBigScore, "field 'mTvLeftBigScore'", TextView.class);
    target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.mTvHomeName, "field 'mTvHomeName'", TextView.class);
    target.mTvLeftPartScore = Utils.findRequiredViewAsType(source, R.id.mTvLeftPartScore, "field 'mTvLeftPartScore'", TextView.class);
    // The part containers themselves carry listeners, so the whole RelativeLayout area responds to
    // taps, not just the text inside it.
    view = Utils.findRequiredView(source, R.id.mRelLeftPart, "field 'mRelLeftPart' and method 'onViewClicked'");
    target.mRelLeftPart = Utils.castView(view, R.id.mRelLeftPart, "field 'mRelLeftPart'", RelativeLayout.class);
    leftPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelRightPart, "field 'mRelRightPart' and method 'onViewClicked'");
    target.mRelRightPart = Utils.castView(view, R.id.mRelRightPart, "field 'mRelRightPart'", RelativeLayout.class);
    rightPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Part name and right-side score views are text only; only the two part containers and the
    // step buttons in this bar take clicks.
    target.mTvPartName = Utils.findRequiredViewAsType(source, R.id.mTvPartName, "field 'mTvPartName'", TextView.class);
    target.mTvRightBigScore = Utils.findRequiredViewAsType(source, R.id.mTvRightBigScore, "field 'mTvRightBigScore'", TextView.class);
    target.mTvAwayName = Utils.findRequiredViewAsType(source, R.id.mTvAwayName, "field 'mTvAwayName'", TextView.class);
    target.mTvRightPartScore = Utils.findRequiredViewAsType(source, R.id.mTvRightPartScore, "field 'mTvRightPartScore'", TextView.class);
    // Bottom action row that contains the four main-bar step buttons bound next. The row itself
    // has no listener.
    target.mRelBottomAction = Utils.findRequiredViewAsType(source, R.id.mRelBottomAction, "field 'mRelBottomAction'", RelativeLayout.class);
    // Left add button. Like every click view here, it reports through onViewClicked rather than
    // through a method of its own.
    view = Utils.findRequiredView(source, R.id.mIvLeftAdd, "field 'mIvLeftAdd' and method 'onViewClicked'");
    target.mIvLeftAdd = Utils.castView(view, R.id.mIvLeftAdd, "field 'mIvLeftAdd'", ImageView.class);
    leftAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Left reduce uses the same handler as left add, so the activity has to branch on the view to
    // decide whether to step up or down.
    view = Utils.findRequiredView(source, R.id.mIvLeftReduce, "field 'mIvLeftReduce' and method 'onViewClicked'");
    target.mIvLeftReduce = Utils.castView(view, R.id.mIvLeftReduce, "field 'mIvLeftReduce'", ImageView.class);
    leftReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Right-side add and reduce repeat the left-side pair.
    view = Utils.findRequiredView(source, R.id.mIvRightAdd, "field 'mIvRightAdd' and method 'onViewClicked'");
    target.mIvRightAdd = Utils.castView(view, R.id.mIvRightAdd, "field 'mIvRightAdd'", ImageView.class);
    rightAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRightReduce, "field 'mIvRightReduce' and method 'onViewClicked'");
    target.mIvRightReduce = Utils.castView(view, R.id.mIvRightReduce, "field 'mIvRightReduce'", ImageView.class);
    rightReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Status texts from the watcher count through the battery text are display-only: they are
    // bound by type and get no listeners.
    target.mTvWatcherCount = Utils.findRequiredViewAsType(source, R.id.mTvWatcherCount, "field 'mTvWatcherCount'", TextView.class);
    target.mTvHotCount = Utils.findRequiredViewAsType(source, R.id.mTvHotCount, "field 'mTvHotCount'", TextView.class);
    target.mTvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.mTvUploadSpeed, "field 'mTvUploadSpeed'", TextView.class);
    target.mTvTimeText = Utils.findRequiredViewAsType(source, R.id.mTvTimeText, "field 'mTvTimeText'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.mTvBattery, "field 'mTvBattery'", TextView.class);
    // BatteryView is a custom class; the layout must declare it under this id, or the class check
    // throws.
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
    // Chat list, welcome text, input layout and reward layout are bound without listeners.
    // InputLayoutParent and RewardLayout are custom classes that the class check requires exactly.
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.mChatListView, "field 'mChatListView'", ListView.class);
    target.mTvWelcome = Utils.findRequiredViewAsType(source, R.id.mTvWelcome, "field 'mTvWelcome'", TextView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.mInputLayout, "field 'mInputLayout'", InputLayoutParent.class);
    target.giftRewardLayout = Utils.findRequiredViewAsType(source, R.id.giftRewardLayout, "field 'giftRewardLayout'", RewardLayout.class);
    // The two FrameLayout containers are bound for the activity's own use; nothing here attaches
    // to them.
    target.mWaterMarkCreateFrameLayout = Utils.findRequiredViewAsType(source, R.id.mWaterMarkCreateFrameLayout, "field 'mWaterMarkCreateFrameLayout'", FrameLayout.class);
    target.mSubtitlesFrameLayout = Utils.findRequiredViewAsType(source, R.id.mSubtitlesFrameLayout, "field 'mSubtitlesFrameLayout'", FrameLayout.class);
    // Small score bar: a second set of score, part-score and name views for each side, separate
    // from the main bar's views.
    target.mLlSmallTopInfo = Utils.findRequiredViewAsType(source, R.id.mLlSmallTopInfo, "field 'mLlSmallTopInfo'", LinearLayout.class);
    target.mTvSmallLeftBigScore = Utils.findRequiredViewAsType(source, R.id.mTvSmallLeftBigScore, "field 'mTvSmallLeftBigScore'", TextView.class);
    target.mTvSmallLeftPartScore = Utils.findRequiredViewAsType(source, R.id.mTvSmallLeftPartScore, "field 'mTvSmallLeftPartScore'", TextView.class);
    target.mTvSmallLeftName = Utils.findRequiredViewAsType(source, R.id.mTvSmallLeftName, "field 'mTvSmallLeftName'", TextView.class);
    target.mTvSmallRightBigScore = Utils.findRequiredViewAsType(source, R.id.mTvSmallRightBigScore, "field 'mTvSmallRightBigScore'", TextView.class);
    target.mTvSmallRightPartScore = Utils.findRequiredViewAsType(source, R.id.mTvSmallRightPartScore, "field 'mTvSmallRightPartScore'", TextView.class);
    target.mTvSmallRightName = Utils.findRequiredViewAsType(source, R.id.mTvSmallRightName, "field 'mTvSmallRightName'", TextView.class);
    // Only the small bar's part containers are clickable; its score and name texts are not.
    view = Utils.findRequiredView(source, R.id.mRelSmallLeftPart, "field 'mRelSmallLeftPart' and method 'onViewClicked'");
    target.mRelSmallLeftPart = Utils.castView(view, R.id.mRelSmallLeftPart, "field 'mRelSmallLeftPart'", RelativeLayout.class);
    smallLeftPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelSmallRightPart, "field 'mRelSmallRightPart' and method 'onViewClicked'");
    target.mRelSmallRightPart = Utils.castView(view, R.id.mRelSmallRightPart, "field 'mRelSmallRightPart'", RelativeLayout.class);
    smallRightPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvSmallPartName = Utils.findRequiredViewAsType(source, R.id.mTvSmallPartName, "field 'mTvSmallPartName'", TextView.class);
    // Rugby top info: left score and team name, a clickable part layout holding the part name,
    // then the right score and team name.
    target.mLlRugbyTopInfo = Utils.findRequiredViewAsType(source, R.id.mLlRugbyTopInfo, "field 'mLlRugbyTopInfo'", LinearLayout.class);
    target.mTvRugbyLeftScore = Utils.findRequiredViewAsType(source, R.id.mTvRugbyLeftScore, "field 'mTvRugbyLeftScore'", TextView.class);
    target.mTvRugbyLeftTeamName = Utils.findRequiredViewAsType(source, R.id.mTvRugbyLeftTeamName, "field 'mTvRugbyLeftTeamName'", TextView.class);
    // The rugby part container is a LinearLayout here, unlike the RelativeLayout part containers
    // of the other bars, and the cast checks for that.
    view = Utils.findRequiredView(source, R.id.mLlRugbyPartLayout, "field 'mLlRugbyPartLayout' and method 'onViewClicked'");
    target.mLlRugbyPartLayout = Utils.castView(view, R.id.mLlRugbyPartLayout, "field 'mLlRugbyPartLayout'", LinearLayout.class);
    rugbyPartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRugbyPartName = Utils.findRequiredViewAsType(source, R.id.mTvRugbyPartName, "field 'mTvRugbyPartName'", TextView.class);
    target.mTvRugbyRightScore = Utils.findRequiredViewAsType(source, R.id.mTvRugbyRightScore, "field 'mTvRugbyRightScore'", TextView.class);
    target.mTvRugbyRightTeamName = Utils.findRequiredViewAsType(source, R.id.mTvRugbyRightTeamName, "field 'mTvRugbyRightTeamName'", TextView.class);
    // Rugby action row. The row itself has no listener; the arrows inside it do.
    target.mLlRugbyAction = Utils.findRequiredViewAsType(source, R.id.mLlRugbyAction, "field 'mLlRugbyAction'", LinearLayout.class);
    // Left gear arrow. The gear text bound after it has no listener, so changes to the gear come
    // only from the two arrows.
    view = Utils.findRequiredView(source, R.id.mIvRugbyLeftGear, "field 'mIvRugbyLeftGear' and method 'onViewClicked'");
    target.mIvRugbyLeftGear = Utils.castView(view, R.id.mIvRugbyLeftGear, "field 'mIvRugbyLeftGear'", ImageView.class);
    rugbyLeftGearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRugbyGear = Utils.findRequiredViewAsType(source, R.id.mTvRugbyGear, "field 'mTvRugbyGear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvRugbyRightGear, "field 'mIvRugbyRightGear' and method 'onViewClicked'");
    target.mIvRugbyRightGear = Utils.castView(view, R.id.mIvRugbyRightGear, "field 'mIvRugbyRightGear'", ImageView.class);
    rugbyRightGearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Distance arrows follow the same pattern as the gear arrows, around the distance text.
    view = Utils.findRequiredView(source, R.id.mIvRugbyLeftDistance, "field 'mIvRugbyLeftDistance' and method 'onViewClicked'");
    target.mIvRugbyLeftDistance = Utils.castView(view, R.id.mIvRugbyLeftDistance, "field 'mIvRugbyLeftDistance'", ImageView.class);
    rugbyLeftDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRugbyDistance = Utils.findRequiredViewAsType(source, R.id.mTvRugbyDistance, "field 'mTvRugbyDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvRugbyRightDistance, "field 'mIvRugbyRightDistance' and method 'onViewClicked'");
    target.mIvRugbyRightDistance = Utils.castView(view, R.id.mIvRugbyRightDistance, "field 'mIvRugbyRightDistance'", ImageView.class);
    rugbyRightDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The goal container is clickable, while its image, bound just after, has no listener of its
    // own. A tap on the image therefore reaches this container only if the image does not consume
    // it.
    view = Utils.findRequiredView(source, R.id.mLlRugbyGOAL, "field 'mLlRugbyGOAL' and method 'onViewClicked'");
    target.mLlRugbyGOAL = Utils.castView(view, R.id.mLlRugbyGOAL, "field 'mLlRugbyGOAL'", LinearLayout.class);
    rugbyGoalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvRugbyGOAL = Utils.findRequiredViewAsType(source, R.id.mIvRugbyGOAL, "field 'mIvRugbyGOAL'", ImageView.class);
    // Rugby bottom row, display only, holding the four rugby step buttons.
    target.mRelRugbyBottomAction = Utils.findRequiredViewAsType(source, R.id.mRelRugbyBottomAction, "field 'mRelRugbyBottomAction'", RelativeLayout.class);
    // Rugby add and reduce for each side, all ImageViews forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mIvRugbyLeftAdd, "field 'mIvRugbyLeftAdd' and method 'onViewClicked'");
    target.mIvRugbyLeftAdd = Utils.castView(view, R.id.mIvRugbyLeftAdd, "field 'mIvRugbyLeftAdd'", ImageView.class);
    rugbyLeftAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRugbyLeftReduce, "field 'mIvRugbyLeftReduce' and method 'onViewClicked'");
    target.mIvRugbyLeftReduce = Utils.castView(view, R.id.mIvRugbyLeftReduce, "field 'mIvRugbyLeftReduce'", ImageView.class);
    rugbyLeftReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRugbyRightAdd, "field 'mIvRugbyRightAdd' and method 'onViewClicked'");
    target.mIvRugbyRightAdd = Utils.castView(view, R.id.mIvRugbyRightAdd, "field 'mIvRugbyRightAdd'", ImageView.class);
    rugbyRightAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRugbyRightReduce, "field 'mIvRugbyRightReduce' and method 'onViewClicked'");
    target.mIvRugbyRightReduce = Utils.castView(view, R.id.mIvRugbyRightReduce, "field 'mIvRugbyRightReduce'", ImageView.class);
    rugbyRightReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Tennis top info: super-part and part scores for each side, with arrow buttons and part names
    // between them.
    target.mRelTennisTopInfo = Utils.findRequiredViewAsType(source, R.id.mRelTennisTopInfo, "field 'mRelTennisTopInfo'", RelativeLayout.class);
    target.mTvTennisLeftSuperPartScore = Utils.findRequiredViewAsType(source, R.id.mTvTennisLeftSuperPartScore, "field 'mTvTennisLeftSuperPartScore'", TextView.class);
    // Left super-part arrow; the right one follows after the super-part name.
    view = Utils.findRequiredView(source, R.id.mIvTennisLeftSuperPart, "field 'mIvTennisLeftSuperPart' and method 'onViewClicked'");
    target.mIvTennisLeftSuperPart = Utils.castView(view, R.id.mIvTennisLeftSuperPart, "field 'mIvTennisLeftSuperPart'", ImageView.class);
    tennisLeftSuperPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTennisSuperPartName = Utils.findRequiredViewAsType(source, R.id.mTvTennisSuperPartName, "field 'mTvTennisSuperPartName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvTennisRightSuperPart, "field 'mIvTennisRightSuperPart' and method 'onViewClicked'");
    target.mIvTennisRightSuperPart = Utils.castView(view, R.id.mIvTennisRightSuperPart, "field 'mIvTennisRightSuperPart'", ImageView.class);
    tennisRightSuperPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTennisRightSuperPartScore = Utils.findRequiredViewAsType(source, R.id.mTvTennisRightSuperPartScore, "field 'mTvTennisRightSuperPartScore'", TextView.class);
    target.mTvTennisLeftPartScore = Utils.findRequiredViewAsType(source, R.id.mTvTennisLeftPartScore, "field 'mTvTennisLeftPartScore'", TextView.class);
    // Part arrows mirror the super-part arrows one level down, again with the name text between
    // them unbound to any listener.
    view = Utils.findRequiredView(source, R.id.mIvTennisLeftPart, "field 'mIvTennisLeftPart' and method 'onViewClicked'");
    target.mIvTennisLeftPart = Utils.castView(view, R.id.mIvTennisLeftPart, "field 'mIvTennisLeftPart'", ImageView.class);
    tennisLeftPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTennisPartName = Utils.findRequiredViewAsType(source, R.id.mTvTennisPartName, "field 'mTvTennisPartName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvTennisRightPart, "field 'mIvTennisRightPart' and method 'onViewClicked'");
    target.mIvTennisRightPart = Utils.castView(view, R.id.mIvTennisRightPart, "field 'mIvTennisRightPart'", ImageView.class);
    tennisRightPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTennisRightPartScore = Utils.findRequiredViewAsType(source, R.id.mTvTennisRightPartScore, "field 'mTvTennisRightPartScore'", TextView.class);
    // Tennis player or side names are display-only.
    target.mTvTennisLeftName = Utils.findRequiredViewAsType(source, R.id.mTvTennisLeftName, "field 'mTvTennisLeftName'", TextView.class);
    target.mTvTennisRightName = Utils.findRequiredViewAsType(source, R.id.mTvTennisRightName, "field 'mTvTennisRightName'", TextView.class);
    // Tennis bottom row, display only, holding the tennis step controls.
    target.mRelTennisBottomAction = Utils.findRequiredViewAsType(source, R.id.mRelTennisBottomAction, "field 'mRelTennisBottomAction'", RelativeLayout.class);
    // Tennis add controls are TextViews and reduce controls ImageViews. castView checks each
    // against the class given, so changing the widget kind in the layout without changing this
    // binding throws here.
    view = Utils.findRequiredView(source, R.id.mTvTennisLeftAdd, "field 'mTvTennisLeftAdd' and method 'onViewClicked'");
    target.mTvTennisLeftAdd = Utils.castView(view, R.id.mTvTennisLeftAdd, "field 'mTvTennisLeftAdd'", TextView.class);
    tennisLeftAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTennisLeftReduce, "field 'mIvTennisLeftReduce' and method 'onViewClicked'");
    target.mIvTennisLeftReduce = Utils.castView(view, R.id.mIvTennisLeftReduce, "field 'mIvTennisLeftReduce'", ImageView.class);
    tennisLeftReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTennisRightAdd, "field 'mTvTennisRightAdd' and method 'onViewClicked'");
    target.mTvTennisRightAdd = Utils.castView(view, R.id.mTvTennisRightAdd, "field 'mTvTennisRightAdd'", TextView.class);
    tennisRightAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last listener. Once the constructor returns, every click-view field is non-null, which is
    // what unbind relies on when it calls setOnClickListener on each one.
    view = Utils.findRequiredView(source, R.id.mIvTennisRightReduce, "field 'mIvTennisRightReduce' and method 'onViewClicked'");
    target.mIvTennisRightReduce = Utils.castView(view, R.id.mIvTennisRightReduce, "field 'mIvTennisRightReduce'", ImageView.class);
    tennisRightReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the activity and its views. Any subclass that overrides this must call it, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Local copy, so the activity stays reachable for the nulling below after the field is
    // cleared.
    MultiLiveActivity target = this.target;
    // A second call throws IllegalStateException instead of failing later on an already-null view
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so from here on the binding counts as unbound, even if a
    // later step throws.
    this.target = null;

    // After this block every view field the constructor set is null. Activity code that runs
    // later, such as queued callbacks, gets NullPointerException if it touches them.
    target.mTXCloudVideoView = null;
    target.mIvWaterMark = null;
    target.mRelRoot = null;
    target.mLlPrepare = null;
    target.mRelPrepareTeamInfo = null;
    target.mIvHomeTeamLogo = null;
    target.mTvHomeTeamName = null;
    target.mIvAwayTeamLogo = null;
    target.mTvAwayTeamName = null;
    target.mRelPrepareMatchInfo = null;
    target.mIvLogoLeft1 = null;
    target.mIvLogoLeft2 = null;
    target.mIvLogoLeft3 = null;
    target.mRelLogoLeftNumBg = null;
    target.mTvLogoLeftNum = null;
    target.mTvLeftName = null;
    target.mIvLogoRight1 = null;
    target.mIvLogoRight2 = null;
    target.mIvLogoRight3 = null;
    target.mRelLogoRightNumBg = null;
    target.mTvLogoRightNum = null;
    target.mTvRightName = null;
    target.mTvCheckNetSpeed = null;
    target.mTvStartLive = null;
    target.mIvCloseLive = null;
    target.mIvMore = null;
    target.mIvChangeMatch = null;
    target.mIvSubtitles = null;
    target.mIvBarrage = null;
    // Score-bar fields are cleared whichever bar the screen last showed, because all of them were
    // bound without condition.
    target.mLlTopInfo = null;
    target.mTvLeftBigScore = null;
    target.mTvHomeName = null;
    target.mTvLeftPartScore = null;
    target.mRelLeftPart = null;
    target.mRelRightPart = null;
    target.mTvPartName = null;
    target.mTvRightBigScore = null;
    target.mTvAwayName = null;
    target.mTvRightPartScore = null;
    target.mRelBottomAction = null;
    target.mIvLeftAdd = null;
    target.mIvLeftReduce = null;
    target.mIvRightAdd = null;
    target.mIvRightReduce = null;
    target.mTvWatcherCount = null;
    target.mTvHotCount = null;
    target.mTvUploadSpeed = null;
    target.mTvTimeText = null;
    target.mTvTime = null;
    target.mTvBattery = null;
    target.mBatteryView = null;
    target.mChatListView = null;
    target.mTvWelcome = null;
    target.mInputLayout = null;
    target.giftRewardLayout = null;
    target.mWaterMarkCreateFrameLayout = null;
    target.mSubtitlesFrameLayout = null;
    target.mLlSmallTopInfo = null;
    target.mTvSmallLeftBigScore = null;
    target.mTvSmallLeftPartScore = null;
    target.mTvSmallLeftName = null;
    target.mTvSmallRightBigScore = null;
    target.mTvSmallRightPartScore = null;
    target.mTvSmallRightName = null;
    target.mRelSmallLeftPart = null;
    target.mRelSmallRightPart = null;
    target.mTvSmallPartName = null;
    // Rugby and tennis fields are cleared too, for the same reason: the constructor bound every
    // sport's views.
    target.mLlRugbyTopInfo = null;
    target.mTvRugbyLeftScore = null;
    target.mTvRugbyLeftTeamName = null;
    target.mLlRugbyPartLayout = null;
    target.mTvRugbyPartName = null;
    target.mTvRugbyRightScore = null;
    target.mTvRugbyRightTeamName = null;
    target.mLlRugbyAction = null;
    target.mIvRugbyLeftGear = null;
    target.mTvRugbyGear = null;
    target.mIvRugbyRightGear = null;
    target.mIvRugbyLeftDistance = null;
    target.mTvRugbyDistance = null;
    target.mIvRugbyRightDistance = null;
    target.mLlRugbyGOAL = null;
    target.mIvRugbyGOAL = null;
    target.mRelRugbyBottomAction = null;
    target.mIvRugbyLeftAdd = null;
    target.mIvRugbyLeftReduce = null;
    target.mIvRugbyRightAdd = null;
    target.mIvRugbyRightReduce = null;
    target.mRelTennisTopInfo = null;
    target.mTvTennisLeftSuperPartScore = null;
    target.mIvTennisLeftSuperPart = null;
    target.mTvTennisSuperPartName = null;
    target.mIvTennisRightSuperPart = null;
    target.mTvTennisRightSuperPartScore = null;
    target.mTvTennisLeftPartScore = null;
    target.mIvTennisLeftPart = null;
    target.mTvTennisPartName = null;
    target.mIvTennisRightPart = null;
    target.mTvTennisRightPartScore = null;
    target.mTvTennisLeftName = null;
    target.mTvTennisRightName = null;
    target.mRelTennisBottomAction = null;
    target.mTvTennisLeftAdd = null;
    target.mIvTennisLeftReduce = null;
    target.mTvTennisRightAdd = null;
    target.mIvTennisRightReduce = null;

    // Listener removal goes through the binding's own references, since the activity's copies were
    // just nulled. Detaching drops the anonymous listener, which holds the activity through the
    // captured target.
    startLiveView.setOnClickListener(null);
    // Nulled after detaching, so the binding ends up holding no views.
    startLiveView = null;
    closeLiveView.setOnClickListener(null);
    closeLiveView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    changeMatchView.setOnClickListener(null);
    changeMatchView = null;
    subtitlesView.setOnClickListener(null);
    subtitlesView = null;
    barrageView.setOnClickListener(null);
    barrageView = null;
    // Score-bar part containers and step buttons, detached in the same order they were bound.
    leftPartView.setOnClickListener(null);
    leftPartView = null;
    rightPartView.setOnClickListener(null);
    rightPartView = null;
    leftAddView.setOnClickListener(null);
    leftAddView = null;
    leftReduceView.setOnClickListener(null);
    leftReduceView = null;
    rightAddView.setOnClickListener(null);
    rightAddView = null;
    rightReduceView.setOnClickListener(null);
    rightReduceView = null;
    smallLeftPartView.setOnClickListener(null);
    smallLeftPartView = null;
    smallRightPartView.setOnClickListener(null);
    smallRightPartView = null;
    // Rugby click views, detached the same way.
    rugbyPartLayoutView.setOnClickListener(null);
    rugbyPartLayoutView = null;
    rugbyLeftGearView.setOnClickListener(null);
    rugbyLeftGearView = null;
    rugbyRightGearView.setOnClickListener(null);
    rugbyRightGearView = null;
    rugbyLeftDistanceView.setOnClickListener(null);
    rugbyLeftDistanceView = null;
    rugbyRightDistanceView.setOnClickListener(null);
    rugbyRightDistanceView = null;
    rugbyGoalLayoutView.setOnClickListener(null);
    rugbyGoalLayoutView = null;
    rugbyLeftAddView.setOnClickListener(null);
    rugbyLeftAddView = null;
    rugbyLeftReduceView.setOnClickListener(null);
    rugbyLeftReduceView = null;
    rugbyRightAddView.setOnClickListener(null);
    rugbyRightAddView = null;
    rugbyRightReduceView.setOnClickListener(null);
    rugbyRightReduceView = null;
    // Tennis click views; the last pair below ends the unbind with no listeners from this binding
    // left on any view.
    tennisLeftSuperPartView.setOnClickListener(null);
    tennisLeftSuperPartView = null;
    tennisRightSuperPartView.setOnClickListener(null);
    tennisRightSuperPartView = null;
    tennisLeftPartView.setOnClickListener(null);
    tennisLeftPartView = null;
    tennisRightPartView.setOnClickListener(null);
    tennisRightPartView = null;
    tennisLeftAddView.setOnClickListener(null);
    tennisLeftAddView = null;
    tennisLeftReduceView.setOnClickListener(null);
    tennisLeftReduceView = null;
    tennisRightAddView.setOnClickListener(null);
    tennisRightAddView = null;
    tennisRightReduceView.setOnClickListener(null);
    tennisRightReduceView = null;
  }
}
