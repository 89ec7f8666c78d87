/*
 * Assigns ActionMessageActivity's four @BindView fields from views found by id under a source
 * view, and unbind sets them back to null. A binding is single-use: the target is cleared on
 * unbind, and a second call throws.
 */
package net.renleria.messageManage;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.WoaoEmptyView;
import net.renleria.view.loadview.RefreshLayout;

public class ActionMessageActivity_ViewBinding implements Unbinder {
  private ActionMessageActivity target;

  @UiThread
  public ActionMessageActivity_ViewBinding(ActionMessageActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionMessageActivity_ViewBinding(ActionMessageActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the declared type; the quoted field name
    // identifies the failing field.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionMessageActivity target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mEmptyView = null;
  }
}
