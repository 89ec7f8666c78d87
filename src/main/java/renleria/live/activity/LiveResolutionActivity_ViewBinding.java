/*
 * Fills LiveResolutionActivity's view fields by looking up ids under a layout root and routes
 * clicks on the start-live view to onViewClicked; unbind undoes both. Every lookup is required and
 * fails if the id is missing or the view has the wrong type, so binding has to happen after the
 * activity's layout is in place.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LiveResolutionActivity_ViewBinding implements Unbinder {
  private LiveResolutionActivity target;

  private View startLiveView;

  @UiThread
  public LiveResolutionActivity_ViewBinding(LiveResolutionActivity target) {
    // With no source given, the lookups search the activity's window decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveResolutionActivity_ViewBinding(final LiveResolutionActivity target, View source) {
    this.target = target;

    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    View view;
    // The description text is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.live_resolution_tv_startLive, "field 'liveResolutionTvStartLive' and method 'onViewClicked'");
    target.liveResolutionTvStartLive = Utils.castView(view, R.id.live_resolution_tv_startLive, "field 'liveResolutionTvStartLive'", TextView.class);
    // Kept so that unbind can detach the click listener after the activity's own field has been
    // cleared.
    startLiveView = view;
    // The debouncing listener drops clicks that arrive in quick succession, on top of the
    // activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.liveResolutionRbHigh = Utils.findRequiredViewAsType(source, R.id.live_resolution_rb_high, "field 'liveResolutionRbHigh'", RadioButton.class);
    target.liveResolutionRbSuper = Utils.findRequiredViewAsType(source, R.id.live_resolution_rb_super, "field 'liveResolutionRbSuper'", RadioButton.class);
    target.liveResolutionRadioGroup = Utils.findRequiredViewAsType(source, R.id.live_resolution_radioGroup, "field 'liveResolutionRadioGroup'", RadioGroup.class);
    target.liveResolutionTvSuperTip = Utils.findRequiredViewAsType(source, R.id.live_resolution_tv_superTip, "field 'liveResolutionTvSuperTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveResolutionActivity target = this.target;
    // A second unbind is rejected, and target is cleared first so this binding can't be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.liveResolutionTvStartLive = null;
    target.liveResolutionRbHigh = null;
    target.liveResolutionRbSuper = null;
    target.liveResolutionRadioGroup = null;
    target.liveResolutionTvSuperTip = null;

    startLiveView.setOnClickListener(null);
    startLiveView = null;
  }
}
