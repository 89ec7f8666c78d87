/*
 * Looks up the detail activity's title view, list and empty view by id and stores them in its
 * public fields; unbind clears them again.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AssistantLiveInComeDetailActivity_ViewBinding implements Unbinder {
  private AssistantLiveInComeDetailActivity target;

  @UiThread
  public AssistantLiveInComeDetailActivity_ViewBinding(AssistantLiveInComeDetailActivity target) {
    // Without an explicit source, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantLiveInComeDetailActivity_ViewBinding(AssistantLiveInComeDetailActivity target,
      View source) {
    this.target = target;

    // The required lookups throw when the id is absent from the layout, and the quoted field name
    // goes into that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.assistant_live_config_title, "field 'mTitleView'", CommonTitleView.class);
    target.mDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.assistant_live_income_detail_recycler, "field 'mDetailRecyclerView'", RecyclerView.class);
    target.mIncomeEmptyView = Utils.findRequiredView(source, R.id.assistant_live_income_detail_empty_view, "field 'mIncomeEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantLiveInComeDetailActivity target = this.target;
    // A second unbind is rejected instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDetailRecyclerView = null;
    target.mIncomeEmptyView = null;
  }
}
