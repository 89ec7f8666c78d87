/*
 * Fills SignatureNameActivity's close, clear and finish controls, its signature view and its hint
 * text from the window. The three controls get debouncing listeners that forward to onViewClick;
 * the signature view and hint text are only cast and assigned. unbind clears the target first,
 * then the five fields, then removes each kept listener.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.SignatureView;

/**
 * Binds SignatureNameActivity's fields to the views found by id under the activity's window; clicks
 * go to onViewClick. A missing id or a view of another type throws; unbind may run only once.
 */
public class SignatureNameActivity_ViewBinding implements Unbinder {
  private SignatureNameActivity target;

  /**
   * Kept so that unbind can detach this view's listener.
   */
  private View viewIvCloseSignature;

  private View viewTvClearSignature;

  private View viewIvFinishSignature;

  @UiThread
  public SignatureNameActivity_ViewBinding(SignatureNameActivity target) {
    // Searches the window's decor view, which contains the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureNameActivity_ViewBinding(final SignatureNameActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an ImageView throws here, naming closeSignature and
    // onViewClick in the message.
    view = Utils.findRequiredView(source, R.id.iv_close_signature, "field 'closeSignature' and method 'onViewClick'");
    target.closeSignature = Utils.castView(view, R.id.iv_close_signature, "field 'closeSignature'", ImageView.class);
    viewIvCloseSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // No click method is bound here, so a plain typed lookup is enough.
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signature_name_view, "field 'signatureView'", SignatureView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_signature, "field 'clearSignature' and method 'onViewClick'");
    target.clearSignature = Utils.castView(view, R.id.tv_clear_signature, "field 'clearSignature'", TextView.class);
    viewTvClearSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish_signature, "field 'finishSignature' and method 'onViewClick'");
    target.finishSignature = Utils.castView(view, R.id.iv_finish_signature, "field 'finishSignature'", ImageView.class);
    viewIvFinishSignature = view;
    // Same forwarding as the other two controls; onViewClick receives the finish view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureNameActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeSignature = null;
    target.signatureView = null;
    target.hintText = null;
    target.clearSignature = null;
    target.finishSignature = null;

    // Detaching the listeners drops the last references they hold to target.
    viewIvCloseSignature.setOnClickListener(null);
    viewIvCloseSignature = null;
    viewTvClearSignature.setOnClickListener(null);
    viewTvClearSignature = null;
    viewIvFinishSignature.setOnClickListener(null);
    viewIvFinishSignature = null;
  }
}
