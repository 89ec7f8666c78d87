/*
 * Finds the live-config activity's views by id under a root view and stores them in its fields.
 * Clicks on the subject-tip text go to onViewClick through a debounced listener. unbind nulls
 * those fields and detaches that listener, and it throws if called a second time.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AssistantLiveConfigActivity_ViewBinding implements Unbinder {
  private AssistantLiveConfigActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewSubjectTip;

  @UiThread
  public AssistantLiveConfigActivity_ViewBinding(AssistantLiveConfigActivity target) {
    // Looks up under the decor view, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantLiveConfigActivity_ViewBinding(final AssistantLiveConfigActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLiveConfigTitleView = Utils.findRequiredViewAsType(source, R.id.assistant_live_config_title, "field 'mLiveConfigTitleView'", CommonTitleView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.live_config_schedule_empty_view, "field 'mEmptyView'");
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_config_schedule_recycler_view, "field 'mScheduleRecyclerView'", RecyclerView.class);
    target.mListStickyView = Utils.findRequiredView(source, R.id.live_config_schedule_sticky_layout, "field 'mListStickyView'");
    target.mStickyDateLabelTextView = Utils.findRequiredViewAsType(source, R.id.live_config_schedule_date_label, "field 'mStickyDateLabelTextView'", TextView.class);
    // One lookup fills the field and receives the click handler, and it fails if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.assistant_live_config_tv_subject_tip, "field 'mTvSubjectTip' and method 'onViewClick'");
    target.mTvSubjectTip = Utils.castView(view, R.id.assistant_live_config_tv_subject_tip, "field 'mTvSubjectTip'", TextView.class);
    viewSubjectTip = view;
    // A quick repeat tap is dropped, so onViewClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantLiveConfigActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveConfigTitleView = null;
    target.mEmptyView = null;
    target.mScheduleRecyclerView = null;
    target.mListStickyView = null;
    target.mStickyDateLabelTextView = null;
    target.mTvSubjectTip = null;

    // The listener holds the activity, so it is detached before the reference is dropped.
    viewSubjectTip.setOnClickListener(null);
    viewSubjectTip = null;
  }
}
