/*
 * Connects LiveTypeActivity's layout to its fields: the title bar, both radio buttons, the radio
 * group, the next button and the advert image. The next button calls onViewClicked and the advert
 * image calls onAdViewClicked. unbind nulls all of these fields, detaches both listeners, and
 * throws if the binding was already cleared.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.ImageView;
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

public class LiveTypeActivity_ViewBinding implements Unbinder {
  private LiveTypeActivity target;

  /**
   * Held here so unbind can remove the listener after the activity's own field is set to null.
   */
  private View tvLiveTypeNextView;

  private View ivLiveTypeAdView;

  @UiThread
  public LiveTypeActivity_ViewBinding(LiveTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTypeActivity_ViewBinding(final LiveTypeActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
    target.rbLiveTypePhone = Utils.findRequiredViewAsType(source, R.id.rb_live_type_phone, "field 'rbLiveTypePhone'", RadioButton.class);
    target.rbLiveTypeRtmp = Utils.findRequiredViewAsType(source, R.id.rb_live_type_rtmp, "field 'rbLiveTypeRtmp'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_live_type_next, "field 'tvLiveTypeNext' and method 'onViewClicked'");
    target.tvLiveTypeNext = Utils.castView(view, R.id.tv_live_type_next, "field 'tvLiveTypeNext'", TextView.class);
    tvLiveTypeNextView = view;
    // Unlike the other screens, each click target has its own handler that takes no view argument,
    // so the clicked view is dropped here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_type_ad, "field 'ivLiveTypeAd' and method 'onAdViewClicked'");
    target.ivLiveTypeAd = Utils.castView(view, R.id.iv_live_type_ad, "field 'ivLiveTypeAd'", ImageView.class);
    ivLiveTypeAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTypeActivity target = this.target;
    // Setting target to null first means a repeat call stops at this check and never reaches the
    // listener cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.rbLiveTypePhone = null;
    target.rbLiveTypeRtmp = null;
    target.mRadioGroup = null;
    target.tvLiveTypeNext = null;
    target.ivLiveTypeAd = null;

    // Both anonymous listeners capture the target, so clearing them lets the activity be released
    // after unbind.
    tvLiveTypeNextView.setOnClickListener(null);
    tvLiveTypeNextView = null;
    ivLiveTypeAdView.setOnClickListener(null);
    ivLiveTypeAdView = null;
  }
}
