/*
 * Fills RealNameDataEchoActivity's annotated fields by looking up each id under a root view and
 * attaches the submit button to onViewClicked through a debouncing listener. A missing view or one
 * of the wrong type fails the lookup with the quoted field description. unbind nulls every field
 * and detaches the listener, and throws if the bindings were already cleared.
 */
package net.renleria.account.aty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class RealNameDataEchoActivity_ViewBinding implements Unbinder {
  private RealNameDataEchoActivity target;

  private View clickableView;

  @UiThread
  public RealNameDataEchoActivity_ViewBinding(RealNameDataEchoActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameDataEchoActivity_ViewBinding(final RealNameDataEchoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.echoTvName = Utils.findRequiredViewAsType(source, R.id.echo_tv_name, "field 'echoTvName'", TextView.class);
    target.echoTvCardType = Utils.findRequiredViewAsType(source, R.id.echo_tv_cardType, "field 'echoTvCardType'", TextView.class);
    target.echoTvCardNum = Utils.findRequiredViewAsType(source, R.id.echo_tv_cardNum, "field 'echoTvCardNum'", TextView.class);
    target.echoCheckBox = Utils.findRequiredViewAsType(source, R.id.echo_checkBox, "field 'echoCheckBox'", CheckBox.class);
    target.echoTvProtocol = Utils.findRequiredViewAsType(source, R.id.echo_tv_protocol, "field 'echoTvProtocol'", TextView.class);
    // The submit view is both cast into its field and kept in clickableView so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.echo_submit_btn, "field 'echoSubmitBtn' and method 'onViewClicked'");
    target.echoSubmitBtn = Utils.castView(view, R.id.echo_submit_btn, "field 'echoSubmitBtn'", Button.class);
    clickableView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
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
    RealNameDataEchoActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.echoTvName = null;
    target.echoTvCardType = null;
    target.echoTvCardNum = null;
    target.echoCheckBox = null;
    target.echoTvProtocol = null;
    target.echoSubmitBtn = null;

    // Removing the listener drops the button's reference to the activity.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
