/*
 * Binds LiveReplaceActivity's title, author text, two action texts and recycler view to its public
 * fields. Both action texts send clicks to the same onViewClicked method through debouncing
 * listeners, and each listener passes the clicked view along. unbind clears the fields and
 * detaches both listeners, and may run only once.
 */
package renleria.live.activity;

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

public class LiveReplaceActivity_ViewBinding implements Unbinder {
  private LiveReplaceActivity target;

  /**
   * replaceView and endView keep the clickable views so unbind can remove their listeners after
   * the target's fields are nulled.
   */
  private View replaceView;

  private View endView;

  @UiThread
  public LiveReplaceActivity_ViewBinding(LiveReplaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveReplaceActivity_ViewBinding(final LiveReplaceActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.liveReplaceTvAuthor = Utils.findRequiredViewAsType(source, R.id.live_replace_tv_author, "field 'liveReplaceTvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_replace_tv_replace, "field 'liveReplaceTvReplace' and method 'onViewClicked'");
    target.liveReplaceTvReplace = Utils.castView(view, R.id.live_replace_tv_replace, "field 'liveReplaceTvReplace'", TextView.class);
    replaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single handler can tell the replace and end
        // actions apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_replace_tv_end, "field 'liveReplaceTvEnd' and method 'onViewClicked'");
    target.liveReplaceTvEnd = Utils.castView(view, R.id.live_replace_tv_end, "field 'liveReplaceTvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the replace action, so adding another clickable view needs only another
        // branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveReplaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.liveReplaceTvAuthor = null;
    target.liveReplaceTvReplace = null;
    target.liveReplaceTvEnd = null;
    target.mRecyclerView = null;

    // Both listeners capture the activity, so each is detached before its view reference is
    // dropped.
    replaceView.setOnClickListener(null);
    replaceView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
