/*
 * Binds LiveContentActivity's annotated fields with ButterKnife by finding each required view in a
 * source view, which defaults to the activity's decor view, and casting it. The three clickable
 * views also route taps to onViewClicked through DebouncingOnClickListener. unbind nulls the
 * fields, detaches those listeners and may run only once.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LiveContentActivity_ViewBinding implements Unbinder {
  private LiveContentActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener.
   */
  private View viewLiveContentNext;

  private View viewAddMatch;

  private View viewAddNonMatch;

  @UiThread
  public LiveContentActivity_ViewBinding(LiveContentActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveContentActivity_ViewBinding(final LiveContentActivity target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.tvLiveContentTip = Utils.findRequiredViewAsType(source, R.id.tv_live_content_tip, "field 'tvLiveContentTip'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description text is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_live_content_next, "field 'tvLiveContentNext' and method 'onViewClicked'");
    target.tvLiveContentNext = Utils.castView(view, R.id.tv_live_content_next, "field 'tvLiveContentNext'", TextView.class);
    viewLiveContentNext = view;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_match, "field 'tvAddMatch' and method 'onViewClicked'");
    target.tvAddMatch = Utils.castView(view, R.id.tv_add_match, "field 'tvAddMatch'", TextView.class);
    viewAddMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_non_match, "field 'llAddNonMatch' and method 'onViewClicked'");
    target.llAddNonMatch = Utils.castView(view, R.id.ll_add_non_match, "field 'llAddNonMatch'", LinearLayout.class);
    viewAddNonMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.includeRelAddMatch = Utils.findRequiredViewAsType(source, R.id.include_rel_add_match, "field 'includeRelAddMatch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveContentActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.tvLiveContentTip = null;
    target.tvLiveContentNext = null;
    target.mRecyclerView = null;
    target.tvAddMatch = null;
    target.llAddNonMatch = null;
    target.includeRelAddMatch = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    viewLiveContentNext.setOnClickListener(null);
    viewLiveContentNext = null;
    viewAddMatch.setOnClickListener(null);
    viewAddMatch = null;
    viewAddNonMatch.setOnClickListener(null);
    viewAddNonMatch = null;
  }
}
