/*
 * ButterKnife binding that assigns HonorDataView's count label and recycler by id and clears both
 * in unbind. It wires no click listeners, so unbind only nulls fields. A missing id throws during
 * construction, and a second unbind throws IllegalStateException.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HonorDataView_ViewBinding implements Unbinder {
  private HonorDataView target;

  @UiThread
  public HonorDataView_ViewBinding(HonorDataView target) {
    // The view is its own source, so ids are looked up among its children.
    this(target, target);
  }

  @UiThread
  public HonorDataView_ViewBinding(HonorDataView target, View source) {
    this.target = target;

    target.mHonorNum = Utils.findRequiredViewAsType(source, R.id.honor_data_num, "field 'mHonorNum'", TextView.class);
    target.mHonorRecycler = Utils.findRequiredViewAsType(source, R.id.honor_data_recycler, "field 'mHonorRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHonorNum = null;
    target.mHonorRecycler = null;
  }
}
