/*
 * Connects AccountCancelActivity to its layout by looking up the title, content and next views by
 * id and storing them in the activity's public fields. The lookup fails with a descriptive error
 * if a view is missing or has the wrong type. The next view also gets a click listener that
 * forwards to onViewClicked. unbind reverses all of this once and rejects a second call.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  private AccountCancelActivity target;

  private View accountNextView;

  @UiThread
  public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
    // With no explicit root, views are searched in the window's decor view, which holds the whole
    // inflated activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.accountTvContent = Utils.findRequiredViewAsType(source, R.id.account_tv_content, "field 'accountTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.account_tv_next, "field 'accountTvNext' and method 'onViewClicked'");
    target.accountTvNext = Utils.castView(view, R.id.account_tv_next, "field 'accountTvNext'", TextView.class);
    // Kept so unbind can still detach the listener after the target's field has been cleared.
    accountNextView = view;
    // ButterKnife's debouncing listener filters rapid repeated taps, so one burst of taps opens
    // the password popup once.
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
    AccountCancelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.accountTvContent = null;
    target.accountTvNext = null;

    accountNextView.setOnClickListener(null);
    accountNextView = null;
  }
}
