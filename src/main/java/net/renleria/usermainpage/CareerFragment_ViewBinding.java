/*
 * ButterKnife view binding for CareerFragment. The constructor looks up four views by id in the
 * inflated layout and assigns them to the fragment's public fields; a missing id or a view of the
 * wrong type makes findRequiredViewAsType throw. unbind sets those fields back to null and clears
 * the stored target.
 */
package net.renleria.usermainpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class CareerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private CareerFragment target;

  @UiThread
  public CareerFragment_ViewBinding(CareerFragment target, View source) {
    this.target = target;

    target.mUserFeedList = Utils.findRequiredViewAsType(source, R.id.user_feed_list, "field 'mUserFeedList'", RecyclerView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", ProgressBar.class);
    target.mUserFeedEmpty = Utils.findRequiredViewAsType(source, R.id.user_feed_empty, "field 'mUserFeedEmpty'", WoaoEmptyView.class);
    target.mUserFeedEmptyLay = Utils.findRequiredViewAsType(source, R.id.user_feed_empty_lay, "field 'mUserFeedEmptyLay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareerFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserFeedList = null;
    target.mProgressBar1 = null;
    target.mUserFeedEmpty = null;
    target.mUserFeedEmptyLay = null;
  }
}
