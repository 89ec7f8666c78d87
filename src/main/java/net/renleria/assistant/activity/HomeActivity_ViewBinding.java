/*
 * Wires the home screen's views into a `HomeActivity` instance and detaches them again. The
 * constructor looks up each required view under a root view, stores it in the activity's fields,
 * and attaches debounced click listeners that all call `onBottomBtnClicked`. It also gives the
 * activity its two bottom-bar text colours and its label strings. `unbind` must be called at most
 * once. It clears the activity's view fields, then removes the click listeners through view
 * references this object keeps for itself.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.StopMobileViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind`, which sets it to null so that a second `unbind` call
   * can be detected.
   */
  private HomeActivity target;

  /**
   * This and the other `View` fields keep this object's own reference to each clickable view,
   * because `unbind` nulls the activity's fields first and still needs the views to remove their
   * listeners.
   */
  private View scheduleView;

  private View adSmallBgView;

  private View adSmallCloseView;

  private View liveView;

  private View stagingView;

  private View subjectView;

  private View userView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so this constructor has to run after the
    // activity's content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A lookup whose id is missing under `source`, or whose view is not the given class, throws
    // `IllegalStateException`, and the quoted description names the field in the message.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.home_top_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mHomeViewPager = Utils.findRequiredViewAsType(source, R.id.home_content_view_pager, "field 'mHomeViewPager'", StopMobileViewPager.class);
    // The lookup and the cast are separate steps so that one view can both fill the field and be
    // kept for the listener below.
    view = Utils.findRequiredView(source, R.id.home_bottom_schedule_view, "field 'mHomeBottomScheduleView' and method 'onBottomBtnClicked'");
    target.mHomeBottomScheduleView = Utils.castView(view, R.id.home_bottom_schedule_view, "field 'mHomeBottomScheduleView'", LinearLayout.class);
    scheduleView = view;
    // The debouncing listener skips a repeat click that arrives before its posted re-enable runs,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share this one handler, and the clicked view is passed in, so
        // the activity has to tell the views apart by id.
        target.onBottomBtnClicked(p0);
      }
    });
    // These three views are stored as fields only and get no listener, so `unbind` just nulls
    // them.
    target.homeText = Utils.findRequiredViewAsType(source, R.id.homeText, "field 'homeText'", TextView.class);
    target.homeAnim = Utils.findRequiredViewAsType(source, R.id.homeAnim, "field 'homeAnim'", ImageView.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.homeImage, "field 'homeImage'", ImageView.class);
    target.homeClAdSmallBg = Utils.findRequiredViewAsType(source, R.id.home_cl_ad_small_bg, "field 'homeClAdSmallBg'", ConstraintLayout.class);
    // The ad image and its close button also call `onBottomBtnClicked`, so that handler must cover
    // ids besides the bottom tabs.
    view = Utils.findRequiredView(source, R.id.home_iv_ad_small_bg, "field 'homeIvAdSmallBg' and method 'onBottomBtnClicked'");
    target.homeIvAdSmallBg = Utils.castView(view, R.id.home_iv_ad_small_bg, "field 'homeIvAdSmallBg'", ImageView.class);
    adSmallBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_ad_small_close, "field 'homeIvAdSmallClose' and method 'onBottomBtnClicked'");
    target.homeIvAdSmallClose = Utils.castView(view, R.id.home_iv_ad_small_close, "field 'homeIvAdSmallClose'", ImageView.class);
    adSmallCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bottom_live_view, "field 'mHomeBottomLiveView' and method 'onBottomBtnClicked'");
    target.mHomeBottomLiveView = Utils.castView(view, R.id.home_bottom_live_view, "field 'mHomeBottomLiveView'", TextView.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bottom_staging_view, "field 'mHomeBottomStagingView' and method 'onBottomBtnClicked'");
    target.mHomeBottomStagingView = Utils.castView(view, R.id.home_bottom_staging_view, "field 'mHomeBottomStagingView'", TextView.class);
    stagingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBtnClicked(p0);
      }
    });
    target.mHomeBottomStagingBadgeView = Utils.findRequiredViewAsType(source, R.id.home_bottom_staging_badge_view, "field 'mHomeBottomStagingBadgeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_bottom_subject_view, "field 'mHomeBottomSubjectView' and method 'onBottomBtnClicked'");
    target.mHomeBottomSubjectView = Utils.castView(view, R.id.home_bottom_subject_view, "field 'mHomeBottomSubjectView'", TextView.class);
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_bottom_user_view, "field 'mHomeBottomUserView' and method 'onBottomBtnClicked'");
    target.mHomeBottomUserView = Utils.castView(view, R.id.home_bottom_user_view, "field 'mHomeBottomUserView'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBtnClicked(p0);
      }
    });
    target.mHomeBottomUserBadgeView = Utils.findRequiredViewAsType(source, R.id.home_bottom_user_badge_view, "field 'mHomeBottomUserBadgeView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both colours are read as resolved ARGB ints once, at bind time, using the context of
    // `source`.
    target.mBottomTextNormalColor = ContextCompat.getColor(context, R.color.renleria_common_color_medium_black);
    target.mBottomTextSelectedColor = ContextCompat.getColor(context, R.color.renleria_common_color_home_red);

    // The labels are copied once, so later resource changes are not picked up unless a new binding
    // is made.
    target.mScheduleLabel = res.getString(R.string.renleria_home_schedule_label);
    target.mLiveLabel = res.getString(R.string.renleria_home_live_label);
    target.mDynamicLabel = res.getString(R.string.renleria_home_dynamics_label);
    target.mStagingLabel = res.getString(R.string.renleria_home_staging_label);
    target.mHomeSubjectLabel = res.getString(R.string.renleria_home_subject_label);
    target.mHomeMeLabel = res.getString(R.string.renleria_home_mine_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second `unbind` call fails here instead of dereferencing views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mHomeViewPager = null;
    target.mHomeBottomScheduleView = null;
    target.homeText = null;
    target.homeAnim = null;
    target.homeImage = null;
    target.homeClAdSmallBg = null;
    target.homeIvAdSmallBg = null;
    target.homeIvAdSmallClose = null;
    target.mHomeBottomLiveView = null;
    target.mHomeBottomStagingView = null;
    target.mHomeBottomStagingBadgeView = null;
    target.mHomeBottomSubjectView = null;
    target.mHomeBottomUserView = null;
    target.mHomeBottomUserBadgeView = null;

    // The anonymous listeners capture `target`, so detaching them removes the views' path back to
    // the activity.
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    adSmallBgView.setOnClickListener(null);
    adSmallBgView = null;
    adSmallCloseView.setOnClickListener(null);
    adSmallCloseView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    stagingView.setOnClickListener(null);
    stagingView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
