/*
 * Connects the activity's @BindView fields and its OnClick handler to views looked up by id: the
 * one-argument constructor searches the window's decor view, and the other searches any given
 * root. Each view is found, cast to its field's type and stored on the target. The copy, reset,
 * start and stop views also get a debouncing click listener that forwards to target.OnClick.
 * References to those four views are kept so unbind can detach their listeners; the target's
 * fields are then nulled, and any later unbind call throws.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LivePullStreamConfigActivity_ViewBinding implements Unbinder {
  public LivePullStreamConfigActivity target;

  public View copyView;

  public View resetView;

  public View startView;

  public View stopView;

  @UiThread
  public LivePullStreamConfigActivity_ViewBinding(LivePullStreamConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePullStreamConfigActivity_ViewBinding(final LivePullStreamConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout, and the description
    // string names the field in that error.
    target.mLivePushConfigTitleView = Utils.findRequiredViewAsType(source, R.id.live_push_config_title_view, "field 'mLivePushConfigTitleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'OnClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run again, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'OnClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.renleria_live_push_start_live_btn, "field 'mLiveStartView' and method 'OnClick'");
    target.mLiveStartView = Utils.castView(view, R.id.renleria_live_push_start_live_btn, "field 'mLiveStartView'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renleria_live_push_stop_live_btn, "field 'mLiveStopView' and method 'OnClick'");
    target.mLiveStopView = Utils.castView(view, R.id.renleria_live_push_stop_live_btn, "field 'mLiveStopView'", TextView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePullStreamConfigActivity target = this.target;
    // target also marks whether bindings are live: it is nulled first, so a second unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLivePushConfigTitleView = null;
    target.copy = null;
    target.reset = null;
    target.input = null;
    target.mLiveStartView = null;
    target.mLiveStopView = null;
    target.recycler = null;

    copyView.setOnClickListener(null);
    copyView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    startView.setOnClickListener(null);
    startView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
