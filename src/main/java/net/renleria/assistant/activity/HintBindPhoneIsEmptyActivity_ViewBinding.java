/*
 * Butter Knife binding for HintBindPhoneIsEmptyActivity. It assigns the title view field and
 * routes clicks on the bind button to onEmptyPhoneBtnClick through a debouncing listener. The
 * button itself is kept only in this binder, not in a field of the activity. unbind clears the
 * field and detaches the listener, and it throws if the bindings were already cleared.
 */
package net.renleria.assistant.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class HintBindPhoneIsEmptyActivity_ViewBinding implements Unbinder {
  private HintBindPhoneIsEmptyActivity target;

  private View emptyPhoneButton;

  @UiThread
  public HintBindPhoneIsEmptyActivity_ViewBinding(HintBindPhoneIsEmptyActivity target) {
    // Binds against the window's decor view, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintBindPhoneIsEmptyActivity_ViewBinding(final HintBindPhoneIsEmptyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.hint_bind_phone_empty_common_title_view, "field 'mCommonTitleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.hint_bind_phone_empty_btn, "method 'onEmptyPhoneBtnClick'");
    // Kept so unbind can detach the click listener.
    emptyPhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyPhoneBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HintBindPhoneIsEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;

    emptyPhoneButton.setOnClickListener(null);
    emptyPhoneButton = null;
  }
}
