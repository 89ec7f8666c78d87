/*
 * Connects ScheduleHomeFragment's view fields to the views of an inflated layout and later clears
 * them. The constructor finds each view by id in source and assigns it to the matching field; a
 * missing view makes the lookup throw an error that quotes the field name. unbind() may run only
 * once after construction: it nulls every bound field, and a second call throws.
 */
package net.renleria.scrollayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;
import net.renleria.view.StopMobileViewPager;

public class ScheduleHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ScheduleHomeFragment target;

  @UiThread
  public ScheduleHomeFragment_ViewBinding(ScheduleHomeFragment target, View source) {
    this.target = target;

    // Each typed lookup casts the found view to the field's class, so a layout view of the wrong
    // type fails here rather than later.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'mMagicIndicator'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeNameTitle = Utils.findRequiredViewAsType(source, R.id.home_name_title, "field 'homeNameTitle'", TextView.class);
    target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.score_title, "field 'scoreTitle'", TextView.class);
    target.awayTeamTitle = Utils.findRequiredViewAsType(source, R.id.away_team_title, "field 'awayTeamTitle'", TextView.class);
    target.scheduleTitleLay = Utils.findRequiredViewAsType(source, R.id.schedule_title_lay, "field 'scheduleTitleLay'", LinearLayout.class);
    target.shareLay = Utils.findRequiredViewAsType(source, R.id.share_lay, "field 'shareLay'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", StopMobileViewPager.class);
    target.homeTeamNameView = Utils.findRequiredViewAsType(source, R.id.home_team_name, "field 'homeTeamNameView'", TextView.class);
    target.homeTeamIconView = Utils.findRequiredViewAsType(source, R.id.home_team_icon, "field 'homeTeamIconView'", CircleImageView.class);
    target.awayTeamNameView = Utils.findRequiredViewAsType(source, R.id.away_team_name, "field 'awayTeamNameView'", TextView.class);
    target.awayTeamIconView = Utils.findRequiredViewAsType(source, R.id.away_team_icon, "field 'awayTeamIconView'", CircleImageView.class);
    target.scheduelSwip = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'scheduelSwip'", SwipeRefreshLayout.class);
    target.mTvScheduleScore = Utils.findRequiredViewAsType(source, R.id.schedule_scroe, "field 'mTvScheduleScore'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvScheduleStatus = Utils.findRequiredViewAsType(source, R.id.schedule_status, "field 'mTvScheduleStatus'", TextView.class);
    // These two fields take a plain View, so no cast is applied.
    target.mNaviIcon = Utils.findRequiredView(source, R.id.nav_icon, "field 'mNaviIcon'");
    target.mLiveStatusBg = Utils.findRequiredView(source, R.id.livestatus_bg, "field 'mLiveStatusBg'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means that a second call reaches the exception above instead of
    // nulling the fields again.
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment itself
    // lives on.
    target.mMagicIndicator = null;
    target.toolbar = null;
    target.homeNameTitle = null;
    target.scoreTitle = null;
    target.awayTeamTitle = null;
    target.scheduleTitleLay = null;
    target.shareLay = null;
    target.viewPager = null;
    target.homeTeamNameView = null;
    target.homeTeamIconView = null;
    target.awayTeamNameView = null;
    target.awayTeamIconView = null;
    target.scheduelSwip = null;
    target.mTvScheduleScore = null;
    target.mTvMatchTime = null;
    target.mTvScheduleStatus = null;
    target.mNaviIcon = null;
    target.mLiveStatusBg = null;
    target.appBarLayout = null;
  }
}
