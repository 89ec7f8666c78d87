/*
 * Looks up the title view, the content layout and the empty view by id and assigns them to
 * StagesActivity's injected fields. By default the lookup runs under the window's decor view.
 * unbind nulls those fields and the stored activity, so a second call throws.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.WoaoEmptyView;

public class StagesActivity_ViewBinding implements Unbinder {
  private StagesActivity activity;

  @UiThread
  public StagesActivity_ViewBinding(StagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StagesActivity_ViewBinding(StagesActivity target, View source) {
    this.activity = target;

    // A missing id or a view of another type raises an exception here instead of leaving the field
    // null.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mContentLayout'", LinearLayout.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StagesActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mCommonTitleView = null;
    target.mContentLayout = null;
    target.mWoaoEmptyView = null;
  }
}
