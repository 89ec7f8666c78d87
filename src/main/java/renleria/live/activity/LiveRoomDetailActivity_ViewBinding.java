/*
 * Connects the live room detail screen's layout to LiveRoomDetailActivity by finding each view by
 * id in a source view and storing it in the matching activity field. Two of those views, the edit
 * text and the status row, also get click listeners that call the activity's onViewClicked. unbind
 * undoes all of this, nulling every field and detaching both listeners, and may run only once per
 * binding.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.loadview.RefreshLayout;

public class LiveRoomDetailActivity_ViewBinding implements Unbinder {
  private LiveRoomDetailActivity target;

  /**
   * Kept here so unbind can still reach the view after it has nulled the activity's own field.
   */
  private View liveDetailTvEditView;

  private View liveDetailLlStatusView;

  @UiThread
  public LiveRoomDetailActivity_ViewBinding(LiveRoomDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomDetailActivity_ViewBinding(final LiveRoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception that carries the quoted description when the id is
    // absent or the view has another type, so a field is never left null by a missing id.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.liveDetailTvName = Utils.findRequiredViewAsType(source, R.id.live_detail_tv_name, "field 'liveDetailTvName'", TextView.class);
    target.liveDetailTvIntro = Utils.findRequiredViewAsType(source, R.id.live_detail_tv_intro, "field 'liveDetailTvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_detail_tv_edit, "field 'liveDetailTvEdit' and method 'onViewClicked'");
    target.liveDetailTvEdit = Utils.castView(view, R.id.live_detail_tv_edit, "field 'liveDetailTvEdit'", TextView.class);
    liveDetailTvEditView = view;
    // Both click targets call the same onViewClicked, which has to tell them apart by the view
    // passed in; the debouncing listener drops rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveDetailTvStatus = Utils.findRequiredViewAsType(source, R.id.live_detail_tv_status, "field 'liveDetailTvStatus'", TextView.class);
    target.liveDetailLlHistoryTitle = Utils.findRequiredViewAsType(source, R.id.live_detail_ll_historyTitle, "field 'liveDetailLlHistoryTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_detail_ll_status, "field 'liveDetailLlStatus' and method 'onViewClicked'");
    target.liveDetailLlStatus = Utils.castView(view, R.id.live_detail_ll_status, "field 'liveDetailLlStatus'", LinearLayout.class);
    liveDetailLlStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveDetailSvgLiving = Utils.findRequiredViewAsType(source, R.id.live_detail_svg_living, "field 'liveDetailSvgLiving'", SVGAImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomDetailActivity target = this.target;
    // Clearing target straight after the check makes a second unbind throw instead of running
    // again over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.liveDetailTvName = null;
    target.liveDetailTvIntro = null;
    target.liveDetailTvEdit = null;
    target.liveDetailTvStatus = null;
    target.liveDetailLlHistoryTitle = null;
    target.liveDetailLlStatus = null;
    target.liveDetailSvgLiving = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture the final target, so they must be detached or the views
    // would keep the activity reachable after unbind.
    liveDetailTvEditView.setOnClickListener(null);
    liveDetailTvEditView = null;
    liveDetailLlStatusView.setOnClickListener(null);
    liveDetailLlStatusView = null;
  }
}
