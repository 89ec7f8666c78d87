/*
 * Wires ChooseMatchActivity's annotated fields to the views in its layout, and routes taps on the
 * add button to onViewClicked through a debouncing listener. The one-argument constructor searches
 * the activity window's decor view. unbind may run only once; it drops the field references and
 * the click listener.
 */
package renleria.live.activity;

import android.view.View;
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
import net.renleria.view.loadview.RefreshLayout;

public class ChooseMatchActivity_ViewBinding implements Unbinder {
  private ChooseMatchActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the add button.
   */
  private View addView;

  @UiThread
  public ChooseMatchActivity_ViewBinding(ChooseMatchActivity target) {
    // Looks views up in the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMatchActivity_ViewBinding(final ChooseMatchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    View view = Utils.findRequiredView(source, R.id.tv_choose_match_add, "field 'tvChooseMatchAdd' and method 'onViewClicked'");
    target.tvChooseMatchAdd = Utils.castView(view, R.id.tv_choose_match_add, "field 'tvChooseMatchAdd'", TextView.class);
    addView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, in addition to the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relChooseMatchDate = Utils.findRequiredViewAsType(source, R.id.rel_choose_match_date, "field 'relChooseMatchDate'", RelativeLayout.class);
    target.tvChooseMatchDate = Utils.findRequiredViewAsType(source, R.id.tv_choose_match_date, "field 'tvChooseMatchDate'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMatchActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.tvChooseMatchAdd = null;
    target.relChooseMatchDate = null;
    target.tvChooseMatchDate = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
