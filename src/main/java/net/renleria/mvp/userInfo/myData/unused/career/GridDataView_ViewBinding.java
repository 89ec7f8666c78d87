/*
 * ButterKnife binding for GridDataView. The constructor looks up each annotated child by id,
 * assigns it to the view's public field and wires both tab TextViews to choice. unbind reverses
 * all of it. ButterKnife.bind(this) in GridDataView.onFinishInflate finds this class by its name.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GridDataView_ViewBinding implements Unbinder {
  private GridDataView target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View totalView;
  private View averageView;

  @UiThread
  public GridDataView_ViewBinding(GridDataView target) {
    // The view serves as its own source, so lookups search its own children.
    this(target, target);
  }

  @UiThread
  public GridDataView_ViewBinding(final GridDataView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.mLeagueType = Utils.findRequiredViewAsType(source, R.id.grid_data_league_type, "field 'mLeagueType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grid_data_type_total, "field 'mTotalData' and method 'choice'");
    target.mTotalData = Utils.castView(view, R.id.grid_data_type_total, "field 'mTotalData'", TextView.class);
    totalView = view;
    // Debounced, so a rapid second tap is dropped instead of calling choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grid_data_type_average, "field 'mAverageData' and method 'choice'");
    target.mAverageData = Utils.castView(view, R.id.grid_data_type_average, "field 'mAverageData'", TextView.class);
    averageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid_data_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridDataView target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeagueType = null;
    target.mTotalData = null;
    target.mAverageData = null;
    target.mRecyclerView = null;

    totalView.setOnClickListener(null);
    totalView = null;
    averageView.setOnClickListener(null);
    averageView = null;
  }
}
