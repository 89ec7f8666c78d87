/*
 * Connects WithdrawPrivacyActivity to its layout. The constructor looks up five views by ID,
 * writes them into the activity's public fields, and gives the confirm button a debounced click
 * listener that calls onViewClicked. Each lookup is required, so binding must happen after the
 * layout is inflated. unbind undoes the binding: it clears the fields and detaches the listener,
 * and it may run only once.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class WithdrawPrivacyActivity_ViewBinding implements Unbinder {
  private WithdrawPrivacyActivity target;

  private View confirmView;

  @UiThread
  public WithdrawPrivacyActivity_ViewBinding(WithdrawPrivacyActivity target) {
    // The window's decor view is used as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawPrivacyActivity_ViewBinding(final WithdrawPrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.withdrawPrivacyTvTopTip = Utils.findRequiredViewAsType(source, R.id.withdraw_privacy_tv_top_tip, "field 'withdrawPrivacyTvTopTip'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.withdrawPrivacyTvBottomTip = Utils.findRequiredViewAsType(source, R.id.withdraw_privacy_tv_bottom_tip, "field 'withdrawPrivacyTvBottomTip'", TextView.class);
    // The raw View is fetched first and cast afterwards so the same object can be kept in
    // confirmView for unbind.
    view = Utils.findRequiredView(source, R.id.withdraw_privacy_tv_confirm, "field 'withdrawPrivacyTvConfirm' and method 'onViewClicked'");
    target.withdrawPrivacyTvConfirm = Utils.castView(view, R.id.withdraw_privacy_tv_confirm, "field 'withdrawPrivacyTvConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked; the
    // activity then applies its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawPrivacyActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.withdrawPrivacyTvTopTip = null;
    target.mCheckBox = null;
    target.withdrawPrivacyTvBottomTip = null;
    target.withdrawPrivacyTvConfirm = null;

    // Removing the listener breaks the button's reference to the anonymous listener, which
    // captured the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
