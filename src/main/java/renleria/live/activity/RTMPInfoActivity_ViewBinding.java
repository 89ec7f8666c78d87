/*
 * Finds the views of an RTMP info screen and stores them in its activity's fields, and sends
 * clicks on five of them to the activity's single onViewClicked handler. The one-argument
 * constructor searches under the window's decor view, while the two-argument one searches a given
 * root. Each result is written straight into a target field, and the clickable views are also kept
 * in this object's own fields. unbind reverses all of this and works only once, because it clears
 * target first and a second call finds it null and throws.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.CircleImageView;

public class RTMPInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RTMPInfoActivity target;

  /**
   * Clickable views are held here as well as in the target, so unbind can still detach their
   * listeners after the target's fields have been set to null.
   */
  private View rtMatchLlEditPriceView;

  private View rtTvCopyView;

  private View rtTvStartView;

  private View rtTvEndView;

  private View rtLlLivingView;

  @UiThread
  public RTMPInfoActivity_ViewBinding(RTMPInfoActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be
    // set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RTMPInfoActivity_ViewBinding(final RTMPInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.rtTvNonMatchInfo = Utils.findRequiredViewAsType(source, R.id.rt_tv_nonMatchInfo, "field 'rtTvNonMatchInfo'", TextView.class);
    target.rtMatchTvLiveTime = Utils.findRequiredViewAsType(source, R.id.rt_match_tv_liveTime, "field 'rtMatchTvLiveTime'", TextView.class);
    target.rtMatchTvLivePrice = Utils.findRequiredViewAsType(source, R.id.rt_match_tv_livePrice, "field 'rtMatchTvLivePrice'", TextView.class);
    // A clickable view is first fetched as a plain View and then cast, because the same instance
    // is also kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rt_match_ll_editPrice, "field 'rtMatchLlEditPrice' and method 'onViewClicked'");
    target.rtMatchLlEditPrice = Utils.castView(view, R.id.rt_match_ll_editPrice, "field 'rtMatchLlEditPrice'", LinearLayout.class);
    rtMatchLlEditPriceView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the clicked view to the same handler, so the activity must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.rtMatchIvHomeTeamLogo = Utils.findRequiredViewAsType(source, R.id.rt_match_iv_homeTeamLogo, "field 'rtMatchIvHomeTeamLogo'", CircleImageView.class);
    target.rtMatchTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.rt_match_tv_homeTeamName, "field 'rtMatchTvHomeTeamName'", TextView.class);
    target.rtMatchIvAwayTeamLogo = Utils.findRequiredViewAsType(source, R.id.rt_match_iv_awayTeamLogo, "field 'rtMatchIvAwayTeamLogo'", CircleImageView.class);
    target.rtMatchTvAwayTeamName = Utils.findRequiredViewAsType(source, R.id.rt_match_tv_awayTeamName, "field 'rtMatchTvAwayTeamName'", TextView.class);
    target.rtLlMatchInfo = Utils.findRequiredViewAsType(source, R.id.rt_ll_matchInfo, "field 'rtLlMatchInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rt_tv_copy, "field 'rtTvCopy' and method 'onViewClicked'");
    target.rtTvCopy = Utils.castView(view, R.id.rt_tv_copy, "field 'rtTvCopy'", TextView.class);
    rtTvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtTvUrl = Utils.findRequiredViewAsType(source, R.id.rt_tv_url, "field 'rtTvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rt_tv_start, "field 'rtTvStart' and method 'onViewClicked'");
    target.rtTvStart = Utils.castView(view, R.id.rt_tv_start, "field 'rtTvStart'", TextView.class);
    rtTvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_tv_end, "field 'rtTvEnd' and method 'onViewClicked'");
    target.rtTvEnd = Utils.castView(view, R.id.rt_tv_end, "field 'rtTvEnd'", TextView.class);
    rtTvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtSvgLiving = Utils.findRequiredViewAsType(source, R.id.rt_svg_living, "field 'rtSvgLiving'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_ll_living, "field 'rtLlLiving' and method 'onViewClicked'");
    target.rtLlLiving = Utils.castView(view, R.id.rt_ll_living, "field 'rtLlLiving'", LinearLayout.class);
    rtLlLivingView = view;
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
    RTMPInfoActivity target = this.target;
    // A second unbind would otherwise work on already-cleared state; throwing makes the misuse
    // visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the activity no longer keeps the view tree alive after the screen is
    // gone.
    target.commonTitleView = null;
    target.rtTvNonMatchInfo = null;
    target.rtMatchTvLiveTime = null;
    target.rtMatchTvLivePrice = null;
    target.rtMatchLlEditPrice = null;
    target.rtMatchIvHomeTeamLogo = null;
    target.rtMatchTvHomeTeamName = null;
    target.rtMatchIvAwayTeamLogo = null;
    target.rtMatchTvAwayTeamName = null;
    target.rtLlMatchInfo = null;
    target.rtTvCopy = null;
    target.rtTvUrl = null;
    target.rtTvStart = null;
    target.rtTvEnd = null;
    target.rtSvgLiving = null;
    target.rtLlLiving = null;

    // Each anonymous listener captures target, so removing it breaks that reference from the view
    // back to the activity.
    rtMatchLlEditPriceView.setOnClickListener(null);
    rtMatchLlEditPriceView = null;
    rtTvCopyView.setOnClickListener(null);
    rtTvCopyView = null;
    rtTvStartView.setOnClickListener(null);
    rtTvStartView = null;
    rtTvEndView.setOnClickListener(null);
    rtTvEndView = null;
    rtLlLivingView.setOnClickListener(null);
    rtLlLivingView = null;
  }
}
