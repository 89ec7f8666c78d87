/*
 * Binds the three views of FreePersonActivity by id, using the ButterKnife helpers it imports, and
 * releases them in unbind. The constructors fill the target's public fields, and unbind clears
 * them to null.
 */
package net.renleria.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class FreePersonActivity_ViewBinding implements Unbinder {
  private FreePersonActivity activity;

  @UiThread
  public FreePersonActivity_ViewBinding(FreePersonActivity target) {
    // Looks up the views in the window's decor view, so it must run after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreePersonActivity_ViewBinding(FreePersonActivity target, View source) {
    this.activity = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreePersonActivity target = this.activity;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.commonTitleView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
