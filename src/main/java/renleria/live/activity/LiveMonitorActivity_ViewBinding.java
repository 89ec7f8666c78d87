/*
 * Binds the title view and the recycler view of LiveMonitorActivity to its public fields from a
 * root view, and unbind nulls them once. The one-argument constructor searches the window's decor
 * view, so the content view must already be set.
 */
package renleria.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LiveMonitorActivity_ViewBinding implements Unbinder {
  private LiveMonitorActivity target;

  @UiThread
  public LiveMonitorActivity_ViewBinding(LiveMonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMonitorActivity_ViewBinding(LiveMonitorActivity target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMonitorActivity target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.mRecyclerView = null;
  }
}
