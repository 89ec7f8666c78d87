/*
 * Binds the staff-invite QR screen by finding four required views into EngineSQAty's fields and
 * routing share-button clicks to shareSQ. unbind clears those fields and the listener, and may run
 * only once.
 */
package net.renleria.live;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class EngineSQAty_ViewBinding implements Unbinder {
  public EngineSQAty target;

  /**
   * The share button's view, saved so unbind can detach its listener after the activity's field is
   * nulled.
   */
  public View shareButtonView;

  @UiThread
  public EngineSQAty_ViewBinding(EngineSQAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineSQAty_ViewBinding(final EngineSQAty target, View source) {
    this.target = target;

    View view;
    target.ivSQ = Utils.findRequiredViewAsType(source, R.id.ivSQ, "field 'ivSQ'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'mSaveBtn'", Button.class);
    // One lookup both stores the share button and attaches its handler; the description names both
    // for error reporting.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'mShareBtn' and method 'shareSQ'");
    target.mShareBtn = Utils.castView(view, R.id.btnShare, "field 'mShareBtn'", Button.class);
    shareButtonView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a burst of taps runs shareSQ once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareSQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineSQAty target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSQ = null;
    target.tvTitle = null;
    target.mSaveBtn = null;
    target.mShareBtn = null;

    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
