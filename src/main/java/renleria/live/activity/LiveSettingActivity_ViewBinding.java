/*
 * Connects LiveSettingActivity's layout to its fields: it finds the title bar, the three switches,
 * the welcome text and two clickable rows by id. The welcome row and the manager row both get
 * click listeners that call the activity's onViewClicked. unbind nulls every field and removes
 * both listeners, and a second call throws.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class LiveSettingActivity_ViewBinding implements Unbinder {
  private LiveSettingActivity target;

  /**
   * These view references outlive the activity fields, which are cleared first in unbind, so the
   * listeners can still be removed.
   */
  private View liveSettingLlWelcomeMsgView;

  private View liveSettingRelManagerView;

  @UiThread
  public LiveSettingActivity_ViewBinding(LiveSettingActivity target) {
    // The decor view is the search root, so this form works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSettingActivity_ViewBinding(final LiveSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has the
    // wrong type.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mGiftSwitch = Utils.findRequiredViewAsType(source, R.id.mGiftSwitch, "field 'mGiftSwitch'", Switch.class);
    target.mSpeakSwitch = Utils.findRequiredViewAsType(source, R.id.mSpeakSwitch, "field 'mSpeakSwitch'", Switch.class);
    target.mHideLiveSwitch = Utils.findRequiredViewAsType(source, R.id.mHideLiveSwitch, "field 'mHideLiveSwitch'", Switch.class);
    target.liveSettingTvWelcomeMsg = Utils.findRequiredViewAsType(source, R.id.live_setting_tv_welcomeMsg, "field 'liveSettingTvWelcomeMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_setting_ll_welcomeMsg, "field 'liveSettingLlWelcomeMsg' and method 'onViewClicked'");
    target.liveSettingLlWelcomeMsg = Utils.castView(view, R.id.live_setting_ll_welcomeMsg, "field 'liveSettingLlWelcomeMsg'", LinearLayout.class);
    liveSettingLlWelcomeMsgView = view;
    // onViewClicked takes the clicked view and switches on its id, so both rows can share one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_setting_rel_manager, "field 'liveSettingRelManager' and method 'onViewClicked'");
    target.liveSettingRelManager = Utils.castView(view, R.id.live_setting_rel_manager, "field 'liveSettingRelManager'", RelativeLayout.class);
    liveSettingRelManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSettingActivity target = this.target;
    // target is set to null before any cleanup, so unbinding a second time fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mGiftSwitch = null;
    target.mSpeakSwitch = null;
    target.mHideLiveSwitch = null;
    target.liveSettingTvWelcomeMsg = null;
    target.liveSettingLlWelcomeMsg = null;
    target.liveSettingRelManager = null;

    // Removing the listeners releases the target that the anonymous classes captured.
    liveSettingLlWelcomeMsgView.setOnClickListener(null);
    liveSettingLlWelcomeMsgView = null;
    liveSettingRelManagerView.setOnClickListener(null);
    liveSettingRelManagerView = null;
  }
}
