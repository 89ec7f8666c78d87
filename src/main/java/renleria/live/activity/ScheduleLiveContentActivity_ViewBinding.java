/*
 * Looks up the views of a ScheduleLiveContentActivity by resource id and writes each one into a
 * field of that activity, then hooks a subset of them to the activity's single onViewClicked
 * method. All the work happens in the constructor. Each lookup goes through ButterKnife's
 * required-view helpers, so a missing id or a widget of the wrong class throws at once, with a
 * message naming the field. Every clickable view is also kept in a private field of this object.
 * unbind later uses those fields to detach the listeners after it has nulled the activity's
 * fields. The expected order is one constructor call, then at most one unbind.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the owning activity can release its views through one call.
 * The instance keeps a strong reference to the activity from construction until unbind clears it.
 */
public class ScheduleLiveContentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that null to detect a
   * second call.
   */
  private ScheduleLiveContentActivity target;

  /**
   * This field and the View fields after it each keep the raw View that got a click listener. They
   * hold the View rather than the typed widget because only setOnClickListener is needed at
   * teardown. Each one must be assigned in the constructor, or unbind will dereference null.
   */
  private View viewLlPhoneLive;

  private View viewLlRtmpLive;

  private View viewLlDeviceLive;

  private View viewLlPrepareLive;

  private View viewLlLivePrice;

  private View viewTvLeftStartLive;

  private View viewTvLeftEndLive;

  private View viewLlPhoneCopyPull;

  private View viewTvPhoneUrlPull;

  private View viewTvRightStartOrEnd;

  private View viewTvCopyFullPushUrl;

  private View viewTvCopyHostUrl;

  private View viewTvCopyKey;

  private View viewTvCopyPull;

  private View viewTvFullPushUrl;

  private View viewTvHostUrl;

  private View viewTvUrlKey;

  private View viewTvUrlPull;

  private View viewTvRightCancel;

  private View viewTvDeviceStartOrEnd;

  private View viewTvDeviceCancel;

  private View viewTvDeviceManager;

  private View viewTvDeviceBuy;

  private View viewTvDeviceAdd;

  private View viewLlDeviceCopyPull;

  private View viewTvDeviceUrlPull;

  private View viewIvExchangeAgainst;

  private View viewLlChooseWatermark;

  /**
   * The one-argument form searches the window's decor view. So the activity's layout must already
   * be attached, for example after its content view is set. Otherwise the first required lookup
   * throws.
   */
  @UiThread
  public ScheduleLiveContentActivity_ViewBinding(ScheduleLiveContentActivity target) {
    // Delegates to the two-argument constructor. That keeps a single path for lookups and listener
    // wiring, whatever the root view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every annotated field of target from views found under source, in a fixed sequence. If
   * any id is absent, or a view's class does not match, an exception stops construction partway.
   * Fields assigned before that point stay set and their listeners stay attached.
   */
  @UiThread
  public ScheduleLiveContentActivity_ViewBinding(final ScheduleLiveContentActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It carries the untyped View from the lookup
    // into both the cast and the listener registration.
    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class. The class
    // argument must match the activity field's declared type, and the real widget in the layout
    // must be an instance of it, or the call throws.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.liveScdContentTvPhoneLive = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_phoneLive, "field 'liveScdContentTvPhoneLive'", TextView.class);
    // Plain findRequiredView returns an untyped View. The activity field for this divider must
    // therefore be declared as View, or as a type a View can be assigned to.
    target.liveScdContentLinePhoneLive = Utils.findRequiredView(source, R.id.live_scd_content_line_phoneLive, "field 'liveScdContentLinePhoneLive'");
    // Clickable views take two steps, a raw lookup and then castView. Splitting them lets the same
    // View reference be both cast into the activity field and saved for unbinding. The description
    // string names both the field and the handler, so an error message points at both.
    view = Utils.findRequiredView(source, R.id.live_scd_content_ll_phoneLive, "field 'liveScdContentLlPhoneLive' and method 'onViewClicked'");
    target.liveScdContentLlPhoneLive = Utils.castView(view, R.id.live_scd_content_ll_phoneLive, "field 'liveScdContentLlPhoneLive'", LinearLayout.class);
    // Saved so unbind can detach this listener. Without it, the anonymous listener would keep a
    // reference to the activity through the captured target parameter.
    viewLlPhoneLive = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. A double tap
    // therefore reaches onViewClicked once instead of running its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method with the clicked View. The activity
        // must tell the sources apart, typically by p0's id. A new clickable view is handled there
        // and needs no new method.
        target.onViewClicked(p0);
      }
    });
    // The next two groups repeat the text, line and clickable-container pattern for a second and
    // third option. Each container also forwards to onViewClicked.
    target.liveScdContentTvRtmpLive = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_rtmpLive, "field 'liveScdContentTvRtmpLive'", TextView.class);
    target.liveScdContentLineRtmpLive = Utils.findRequiredView(source, R.id.live_scd_content_line_rtmpLive, "field 'liveScdContentLineRtmpLive'");
    view = Utils.findRequiredView(source, R.id.live_scd_content_ll_rtmpLive, "field 'liveScdContentLlRtmpLive' and method 'onViewClicked'");
    target.liveScdContentLlRtmpLive = Utils.castView(view, R.id.live_scd_content_ll_rtmpLive, "field 'liveScdContentLlRtmpLive'", LinearLayout.class);
    viewLlRtmpLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveScdContentTvDeviceLive = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_deviceLive, "field 'liveScdContentTvDeviceLive'", TextView.class);
    target.liveScdContentLineDeviceLive = Utils.findRequiredView(source, R.id.live_scd_content_line_deviceLive, "field 'liveScdContentLineDeviceLive'");
    view = Utils.findRequiredView(source, R.id.live_scd_content_ll_deviceLive, "field 'liveScdContentLlDeviceLive' and method 'onViewClicked'");
    target.liveScdContentLlDeviceLive = Utils.castView(view, R.id.live_scd_content_ll_deviceLive, "field 'liveScdContentLlDeviceLive'", LinearLayout.class);
    viewLlDeviceLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable lookups only assign fields. They do not get a private View field and are not
    // touched again during unbind, apart from being nulled on the activity.
    target.liveScdContentRelTab = Utils.findRequiredViewAsType(source, R.id.live_scd_content_rel_tab, "field 'liveScdContentRelTab'", RelativeLayout.class);
    target.liveScdContentTvLiveType = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_liveType, "field 'liveScdContentTvLiveType'", TextView.class);
    target.liveScdContentTvLiveTime = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_liveTime, "field 'liveScdContentTvLiveTime'", TextView.class);
    // Typed lookups are not limited to platform widgets. A library view class works the same way,
    // as long as the layout actually inflates that class for this id.
    target.liveScdContentSvgLiving = Utils.findRequiredViewAsType(source, R.id.live_scd_content_svg_living, "field 'liveScdContentSvgLiving'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_ll_prepareLive, "field 'liveScdContentLlPrepareLive' and method 'onViewClicked'");
    target.liveScdContentLlPrepareLive = Utils.castView(view, R.id.live_scd_content_ll_prepareLive, "field 'liveScdContentLlPrepareLive'", LinearLayout.class);
    viewLlPrepareLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price text is looked up as a plain field, while its surrounding container is the
    // clickable element. Taps anywhere in the container reach onViewClicked.
    target.liveScdContentTvLivePrice = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_livePrice, "field 'liveScdContentTvLivePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_ll_livePrice, "field 'liveScdContentLlLivePrice' and method 'onViewClicked'");
    target.liveScdContentLlLivePrice = Utils.castView(view, R.id.live_scd_content_ll_livePrice, "field 'liveScdContentLlLivePrice'", LinearLayout.class);
    viewLlLivePrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The home-team and away-team name and logo views are set as fields only. The activity fills
    // them from its own data and does not receive click events from them.
    target.liveScdContentIvHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.live_scd_content_iv_homeTeamLogo, "field 'liveScdContentIvHomeTeamLogo'", CircleImageView.class);
    target.liveScdContentTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_homeTeamName, "field 'liveScdContentTvHomeTeamName'", TextView.class);
    target.liveScdContentIvAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.live_scd_content_iv_awayTeamLogo, "field 'liveScdContentIvAwayTeamLogo'", CircleImageView.class);
    target.liveScdContentTvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_awayTeamName, "field 'liveScdContentTvAwayTeamName'", TextView.class);
    target.liveScdContentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.live_scd_content_constraintLayout, "field 'liveScdContentConstraintLayout'", ConstraintLayout.class);
    // The start and end views below each get their own listener, yet both land in the same
    // onViewClicked call. The branch taken is decided there from the clicked view.
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_left_startLive, "field 'liveScdContentTvLeftStartLive' and method 'onViewClicked'");
    target.liveScdContentTvLeftStartLive = Utils.castView(view, R.id.live_scd_content_tv_left_startLive, "field 'liveScdContentTvLeftStartLive'", TextView.class);
    viewTvLeftStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_left_endLive, "field 'liveScdContentTvLeftEndLive' and method 'onViewClicked'");
    target.liveScdContentTvLeftEndLive = Utils.castView(view, R.id.live_scd_content_tv_left_endLive, "field 'liveScdContentTvLeftEndLive'", TextView.class);
    viewTvLeftEndLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveScdContentLlLeftBottom = Utils.findRequiredViewAsType(source, R.id.live_scd_content_ll_left_bottom, "field 'liveScdContentLlLeftBottom'", LinearLayout.class);
    target.liveScdContentTvLeftHostUser = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_left_hostUser, "field 'liveScdContentTvLeftHostUser'", TextView.class);
    // The stream-URL container is a plain field. Its copy row and URL text below are separately
    // clickable, so a tap on either one reaches onViewClicked with a different view.
    target.liveScdContentLlPhoneStreamUrl = Utils.findRequiredViewAsType(source, R.id.live_scd_content_ll_phone_streamUrl, "field 'liveScdContentLlPhoneStreamUrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_ll_phone_copyPull, "field 'liveScdContentLlPhoneCopyPull' and method 'onViewClicked'");
    target.liveScdContentLlPhoneCopyPull = Utils.castView(view, R.id.live_scd_content_ll_phone_copyPull, "field 'liveScdContentLlPhoneCopyPull'", LinearLayout.class);
    viewLlPhoneCopyPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_phone_urlPull, "field 'liveScdContentTvPhoneUrlPull' and method 'onViewClicked'");
    target.liveScdContentTvPhoneUrlPull = Utils.castView(view, R.id.live_scd_content_tv_phone_urlPull, "field 'liveScdContentTvPhoneUrlPull'", TextView.class);
    viewTvPhoneUrlPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Marks the end of the left-page lookups. The right-page views below follow the same two
    // patterns: plain typed fields, or a raw lookup plus cast plus listener.
    target.liveScdContentRelLeftPage = Utils.findRequiredViewAsType(source, R.id.live_scd_content_rel_leftPage, "field 'liveScdContentRelLeftPage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_right_startOrEnd, "field 'liveScdContentTvRightStartOrEnd' and method 'onViewClicked'");
    target.liveScdContentTvRightStartOrEnd = Utils.castView(view, R.id.live_scd_content_tv_right_startOrEnd, "field 'liveScdContentTvRightStartOrEnd'", TextView.class);
    viewTvRightStartOrEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the copy buttons and the URL and key texts they relate to are registered as clickable.
    // onViewClicked receives either kind and must handle each id it cares about.
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_copy_fullPushUrl, "field 'liveScdContentTvCopyFullPushUrl' and method 'onViewClicked'");
    target.liveScdContentTvCopyFullPushUrl = Utils.castView(view, R.id.live_scd_content_tv_copy_fullPushUrl, "field 'liveScdContentTvCopyFullPushUrl'", TextView.class);
    viewTvCopyFullPushUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_copy_hostUrl, "field 'liveScdContentTvCopyHostUrl' and method 'onViewClicked'");
    target.liveScdContentTvCopyHostUrl = Utils.castView(view, R.id.live_scd_content_tv_copy_hostUrl, "field 'liveScdContentTvCopyHostUrl'", TextView.class);
    viewTvCopyHostUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The copy-key and copy-pull entries follow the same raw-lookup, cast and listener steps.
    // Their private View fields are cleared in the same order in unbind.
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_copyKey, "field 'liveScdContentTvCopyKey' and method 'onViewClicked'");
    target.liveScdContentTvCopyKey = Utils.castView(view, R.id.live_scd_content_tv_copyKey, "field 'liveScdContentTvCopyKey'", TextView.class);
    viewTvCopyKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_copyPull, "field 'liveScdContentTvCopyPull' and method 'onViewClicked'");
    target.liveScdContentTvCopyPull = Utils.castView(view, R.id.live_scd_content_tv_copyPull, "field 'liveScdContentTvCopyPull'", TextView.class);
    viewTvCopyPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_fullPushUrl, "field 'liveScdContentTvFullPushUrl' and method 'onViewClicked'");
    target.liveScdContentTvFullPushUrl = Utils.castView(view, R.id.live_scd_content_tv_fullPushUrl, "field 'liveScdContentTvFullPushUrl'", TextView.class);
    viewTvFullPushUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_hostUrl, "field 'liveScdContentTvHostUrl' and method 'onViewClicked'");
    target.liveScdContentTvHostUrl = Utils.castView(view, R.id.live_scd_content_tv_hostUrl, "field 'liveScdContentTvHostUrl'", TextView.class);
    viewTvHostUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_urlKey, "field 'liveScdContentTvUrlKey' and method 'onViewClicked'");
    target.liveScdContentTvUrlKey = Utils.castView(view, R.id.live_scd_content_tv_urlKey, "field 'liveScdContentTvUrlKey'", TextView.class);
    viewTvUrlKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_urlPull, "field 'liveScdContentTvUrlPull' and method 'onViewClicked'");
    target.liveScdContentTvUrlPull = Utils.castView(view, R.id.live_scd_content_tv_urlPull, "field 'liveScdContentTvUrlPull'", TextView.class);
    viewTvUrlPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers are looked up only as typed fields, so the activity can switch their
    // visibility or content without any click handling from this binding.
    target.liveScdContentLlRtmpEndTip = Utils.findRequiredViewAsType(source, R.id.live_scd_content_ll_rtmpEndTip, "field 'liveScdContentLlRtmpEndTip'", LinearLayout.class);
    target.liveScdContentScrollViewRightRtmpInfo = Utils.findRequiredViewAsType(source, R.id.live_scd_content_scrollView_right_rtmpInfo, "field 'liveScdContentScrollViewRightRtmpInfo'", ScrollView.class);
    target.liveScdContentRelRightPage = Utils.findRequiredViewAsType(source, R.id.live_scd_content_rel_rightPage, "field 'liveScdContentRelRightPage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_right_cancel, "field 'liveScdContentTvRightCancel' and method 'onViewClicked'");
    target.liveScdContentTvRightCancel = Utils.castView(view, R.id.live_scd_content_tv_right_cancel, "field 'liveScdContentTvRightCancel'", TextView.class);
    viewTvRightCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Device-page views start here. Start/end, cancel, manager, buy and add are all clickable and
    // share the one onViewClicked entry point with the views above.
    target.liveScdContentRelDevicePage = Utils.findRequiredViewAsType(source, R.id.live_scd_content_rel_devicePage, "field 'liveScdContentRelDevicePage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_device_startOrEnd, "field 'liveScdContentTvDeviceStartOrEnd' and method 'onViewClicked'");
    target.liveScdContentTvDeviceStartOrEnd = Utils.castView(view, R.id.live_scd_content_tv_device_startOrEnd, "field 'liveScdContentTvDeviceStartOrEnd'", TextView.class);
    viewTvDeviceStartOrEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_device_cancel, "field 'liveScdContentTvDeviceCancel' and method 'onViewClicked'");
    target.liveScdContentTvDeviceCancel = Utils.castView(view, R.id.live_scd_content_tv_device_cancel, "field 'liveScdContentTvDeviceCancel'", TextView.class);
    viewTvDeviceCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveScdContentTvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_device_title, "field 'liveScdContentTvDeviceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_device_manager, "field 'liveScdContentTvDeviceManager' and method 'onViewClicked'");
    target.liveScdContentTvDeviceManager = Utils.castView(view, R.id.live_scd_content_tv_device_manager, "field 'liveScdContentTvDeviceManager'", TextView.class);
    viewTvDeviceManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state container is a plain field. Only the buy and add entries that follow receive
    // listeners.
    target.liveScdContentLlDeviceEmpty = Utils.findRequiredViewAsType(source, R.id.live_scd_content_ll_device_empty, "field 'liveScdContentLlDeviceEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_device_buy, "field 'liveScdContentTvDeviceBuy' and method 'onViewClicked'");
    target.liveScdContentTvDeviceBuy = Utils.castView(view, R.id.live_scd_content_tv_device_buy, "field 'liveScdContentTvDeviceBuy'", TextView.class);
    viewTvDeviceBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_device_add, "field 'liveScdContentTvDeviceAdd' and method 'onViewClicked'");
    target.liveScdContentTvDeviceAdd = Utils.castView(view, R.id.live_scd_content_tv_device_add, "field 'liveScdContentTvDeviceAdd'", TextView.class);
    viewTvDeviceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and list are bound as typed fields only. Any refresh or scroll listeners
    // must be attached by the activity itself, since none are set here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.liveScdContentLlDeviceOtherPushUrl = Utils.findRequiredViewAsType(source, R.id.live_scd_content_ll_device_otherPushUrl, "field 'liveScdContentLlDeviceOtherPushUrl'", LinearLayout.class);
    target.liveScdContentTvDeviceOtherPushUrl = Utils.findRequiredViewAsType(source, R.id.live_scd_content_tv_device_otherPushUrl, "field 'liveScdContentTvDeviceOtherPushUrl'", TextView.class);
    target.liveScdContentLlDeviceStreamUrl = Utils.findRequiredViewAsType(source, R.id.live_scd_content_ll_device_streamUrl, "field 'liveScdContentLlDeviceStreamUrl'", LinearLayout.class);
    // The device copy-pull row and the URL text below it mirror the phone copy-pull pair. They are
    // wired the same way but under different ids, so onViewClicked can distinguish them.
    view = Utils.findRequiredView(source, R.id.live_scd_content_ll_device_copyPull, "field 'liveScdContentLlDeviceCopyPull' and method 'onViewClicked'");
    target.liveScdContentLlDeviceCopyPull = Utils.castView(view, R.id.live_scd_content_ll_device_copyPull, "field 'liveScdContentLlDeviceCopyPull'", LinearLayout.class);
    viewLlDeviceCopyPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_scd_content_tv_device_urlPull, "field 'liveScdContentTvDeviceUrlPull' and method 'onViewClicked'");
    target.liveScdContentTvDeviceUrlPull = Utils.castView(view, R.id.live_scd_content_tv_device_urlPull, "field 'liveScdContentTvDeviceUrlPull'", TextView.class);
    viewTvDeviceUrlPull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time, recharge, arrow and warning views are all plain typed lookups. None of them
    // receives a listener from this binding.
    target.liveScdContentDeviceRelTime = Utils.findRequiredViewAsType(source, R.id.live_scd_content_device_rel_time, "field 'liveScdContentDeviceRelTime'", RelativeLayout.class);
    target.liveScdContentDeviceLlRecharge = Utils.findRequiredViewAsType(source, R.id.live_scd_content_device_ll_recharge, "field 'liveScdContentDeviceLlRecharge'", LinearLayout.class);
    target.liveScdContentDeviceTvRecharge = Utils.findRequiredViewAsType(source, R.id.live_scd_content_device_tv_recharge, "field 'liveScdContentDeviceTvRecharge'", TextView.class);
    target.liveScdContentDeviceIvArrow = Utils.findRequiredViewAsType(source, R.id.live_scd_content_device_iv_arrow, "field 'liveScdContentDeviceIvArrow'", ImageView.class);
    target.liveScdContentDeviceIvWarn = Utils.findRequiredViewAsType(source, R.id.live_scd_content_device_iv_warn, "field 'liveScdContentDeviceIvWarn'", ImageView.class);
    target.liveScdContentDeviceTvTimeLabel = Utils.findRequiredViewAsType(source, R.id.live_scd_content_device_tv_timeLabel, "field 'liveScdContentDeviceTvTimeLabel'", TextView.class);
    target.liveScdContentDeviceTvTime = Utils.findRequiredViewAsType(source, R.id.live_scd_content_device_tv_time, "field 'liveScdContentDeviceTvTime'", TextView.class);
    // Like the divider lines earlier, this view is taken as an untyped View. The matching activity
    // field must accept a plain View.
    target.liveScdContentDevicePlace = Utils.findRequiredView(source, R.id.live_scd_content_device_place, "field 'liveScdContentDevicePlace'");
    // The member and team containers, plus three left and three right logo slots with their count
    // and name texts, are plain fields. They are filled and shown by the activity.
    target.mLlMemberInfo = Utils.findRequiredViewAsType(source, R.id.mLlMemberInfo, "field 'mLlMemberInfo'", LinearLayout.class);
    target.mLlTeamInfo = Utils.findRequiredViewAsType(source, R.id.mLlTeamInfo, "field 'mLlTeamInfo'", LinearLayout.class);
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
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.mTvProjectName, "field 'mTvProjectName'", TextView.class);
    // The exchange icon is clickable like the rest. Its field is typed as ImageView, but the
    // listener is registered on the same underlying View instance.
    view = Utils.findRequiredView(source, R.id.mIvExchangeAgainst, "field 'mIvExchangeAgainst' and method 'onViewClicked'");
    target.mIvExchangeAgainst = Utils.castView(view, R.id.mIvExchangeAgainst, "field 'mIvExchangeAgainst'", ImageView.class);
    viewIvExchangeAgainst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The watermark container is a plain field. The choose row below is clickable, and the text
    // inside it is bound last as a plain field.
    target.mRelDeviceCustomWatermark = Utils.findRequiredViewAsType(source, R.id.mRelDeviceCustomWatermark, "field 'mRelDeviceCustomWatermark'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlChooseWatermark, "field 'mLlChooseWatermark' and method 'onViewClicked'");
    target.mLlChooseWatermark = Utils.castView(view, R.id.mLlChooseWatermark, "field 'mLlChooseWatermark'", LinearLayout.class);
    viewLlChooseWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup, so reaching it means every required view was found and every
    // listener attached.
    target.mTvChooseWatermark = Utils.findRequiredViewAsType(source, R.id.mTvChooseWatermark, "field 'mTvChooseWatermark'", TextView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so the fields and listeners set
   * up above are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the rest of the method reach the activity after the instance field has
    // been nulled.
    ScheduleLiveContentActivity target = this.target;
    // Guards against a second unbind. Without this check, the listener-clearing steps below would
    // hit fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent. Any later unbind call then fails
    // fast at the check above.
    this.target = null;

    // Every field assigned in the constructor is reset to null, clickable or not, so the activity
    // no longer holds views past this point. Any activity code that reads these fields afterwards
    // will see null.
    target.mCommonTitleView = null;
    target.liveScdContentTvPhoneLive = null;
    target.liveScdContentLinePhoneLive = null;
    target.liveScdContentLlPhoneLive = null;
    target.liveScdContentTvRtmpLive = null;
    target.liveScdContentLineRtmpLive = null;
    target.liveScdContentLlRtmpLive = null;
    target.liveScdContentTvDeviceLive = null;
    target.liveScdContentLineDeviceLive = null;
    target.liveScdContentLlDeviceLive = null;
    target.liveScdContentRelTab = null;
    target.liveScdContentTvLiveType = null;
    target.liveScdContentTvLiveTime = null;
    target.liveScdContentSvgLiving = null;
    target.liveScdContentLlPrepareLive = null;
    target.liveScdContentTvLivePrice = null;
    target.liveScdContentLlLivePrice = null;
    target.liveScdContentIvHomeTeamLogo = null;
    target.liveScdContentTvHomeTeamName = null;
    target.liveScdContentIvAwayTeamLogo = null;
    target.liveScdContentTvAwayTeamName = null;
    target.liveScdContentConstraintLayout = null;
    target.liveScdContentTvLeftStartLive = null;
    target.liveScdContentTvLeftEndLive = null;
    target.liveScdContentLlLeftBottom = null;
    target.liveScdContentTvLeftHostUser = null;
    target.liveScdContentLlPhoneStreamUrl = null;
    target.liveScdContentLlPhoneCopyPull = null;
    target.liveScdContentTvPhoneUrlPull = null;
    target.liveScdContentRelLeftPage = null;
    target.liveScdContentTvRightStartOrEnd = null;
    target.liveScdContentTvCopyFullPushUrl = null;
    target.liveScdContentTvCopyHostUrl = null;
    target.liveScdContentTvCopyKey = null;
    target.liveScdContentTvCopyPull = null;
    target.liveScdContentTvFullPushUrl = null;
    target.liveScdContentTvHostUrl = null;
    target.liveScdContentTvUrlKey = null;
    target.liveScdContentTvUrlPull = null;
    target.liveScdContentLlRtmpEndTip = null;
    target.liveScdContentScrollViewRightRtmpInfo = null;
    target.liveScdContentRelRightPage = null;
    target.liveScdContentTvRightCancel = null;
    target.liveScdContentRelDevicePage = null;
    target.liveScdContentTvDeviceStartOrEnd = null;
    target.liveScdContentTvDeviceCancel = null;
    target.liveScdContentTvDeviceTitle = null;
    target.liveScdContentTvDeviceManager = null;
    target.liveScdContentLlDeviceEmpty = null;
    target.liveScdContentTvDeviceBuy = null;
    target.liveScdContentTvDeviceAdd = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.liveScdContentLlDeviceOtherPushUrl = null;
    target.liveScdContentTvDeviceOtherPushUrl = null;
    target.liveScdContentLlDeviceStreamUrl = null;
    target.liveScdContentLlDeviceCopyPull = null;
    target.liveScdContentTvDeviceUrlPull = null;
    target.liveScdContentDeviceRelTime = null;
    target.liveScdContentDeviceLlRecharge = null;
    target.liveScdContentDeviceTvRecharge = null;
    target.liveScdContentDeviceIvArrow = null;
    target.liveScdContentDeviceIvWarn = null;
    target.liveScdContentDeviceTvTimeLabel = null;
    target.liveScdContentDeviceTvTime = null;
    target.liveScdContentDevicePlace = null;
    target.mLlMemberInfo = null;
    target.mLlTeamInfo = null;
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
    target.mTvProjectName = null;
    target.mIvExchangeAgainst = null;
    target.mRelDeviceCustomWatermark = null;
    target.mLlChooseWatermark = null;
    target.mTvChooseWatermark = null;

    // Each listener is an anonymous class that captured the activity. Passing null removes that
    // link from the view before the saved reference is dropped. The pairs run in the same order
    // the views were bound.
    viewLlPhoneLive.setOnClickListener(null);
    viewLlPhoneLive = null;
    viewLlRtmpLive.setOnClickListener(null);
    viewLlRtmpLive = null;
    viewLlDeviceLive.setOnClickListener(null);
    viewLlDeviceLive = null;
    viewLlPrepareLive.setOnClickListener(null);
    viewLlPrepareLive = null;
    viewLlLivePrice.setOnClickListener(null);
    viewLlLivePrice = null;
    viewTvLeftStartLive.setOnClickListener(null);
    viewTvLeftStartLive = null;
    viewTvLeftEndLive.setOnClickListener(null);
    viewTvLeftEndLive = null;
    viewLlPhoneCopyPull.setOnClickListener(null);
    viewLlPhoneCopyPull = null;
    viewTvPhoneUrlPull.setOnClickListener(null);
    viewTvPhoneUrlPull = null;
    viewTvRightStartOrEnd.setOnClickListener(null);
    viewTvRightStartOrEnd = null;
    viewTvCopyFullPushUrl.setOnClickListener(null);
    viewTvCopyFullPushUrl = null;
    viewTvCopyHostUrl.setOnClickListener(null);
    viewTvCopyHostUrl = null;
    viewTvCopyKey.setOnClickListener(null);
    viewTvCopyKey = null;
    viewTvCopyPull.setOnClickListener(null);
    viewTvCopyPull = null;
    viewTvFullPushUrl.setOnClickListener(null);
    viewTvFullPushUrl = null;
    viewTvHostUrl.setOnClickListener(null);
    viewTvHostUrl = null;
    viewTvUrlKey.setOnClickListener(null);
    viewTvUrlKey = null;
    viewTvUrlPull.setOnClickListener(null);
    viewTvUrlPull = null;
    viewTvRightCancel.setOnClickListener(null);
    viewTvRightCancel = null;
    viewTvDeviceStartOrEnd.setOnClickListener(null);
    viewTvDeviceStartOrEnd = null;
    viewTvDeviceCancel.setOnClickListener(null);
    viewTvDeviceCancel = null;
    viewTvDeviceManager.setOnClickListener(null);
    viewTvDeviceManager = null;
    viewTvDeviceBuy.setOnClickListener(null);
    viewTvDeviceBuy = null;
    viewTvDeviceAdd.setOnClickListener(null);
    viewTvDeviceAdd = null;
    viewLlDeviceCopyPull.setOnClickListener(null);
    viewLlDeviceCopyPull = null;
    viewTvDeviceUrlPull.setOnClickListener(null);
    viewTvDeviceUrlPull = null;
    viewIvExchangeAgainst.setOnClickListener(null);
    viewIvExchangeAgainst = null;
    // The last clickable view is released here. After this point the instance holds no views and
    // no activity.
    viewLlChooseWatermark.setOnClickListener(null);
    viewLlChooseWatermark = null;
  }
}
