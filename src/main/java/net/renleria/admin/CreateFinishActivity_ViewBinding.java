/*
 * Binds CreateFinishActivity's six annotated fields to its layout views. Clicks on four of them
 * (rel_back, ll_needHelp, tv_back, tv_auth_now) go to onViewClicked. unbind clears the fields and
 * detaches those four listeners.
 */
package net.renleria.admin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class CreateFinishActivity_ViewBinding implements Unbinder {
  private CreateFinishActivity target;

  private View relBackView;

  private View llNeedHelpView;

  private View tvBackView;

  private View tvAuthNowView;

  @UiThread
  public CreateFinishActivity_ViewBinding(CreateFinishActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFinishActivity_ViewBinding(final CreateFinishActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast into its field, kept in a private field for unbind,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onViewClicked'");
    target.relBack = Utils.castView(view, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    relBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_needHelp, "field 'llNeedHelp' and method 'onViewClicked'");
    target.llNeedHelp = Utils.castView(view, R.id.ll_needHelp, "field 'llNeedHelp'", LinearLayout.class);
    llNeedHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAuthNow and tvAuthTip only get field assignments; they have no listener and no saved
    // reference.
    target.llAuthNow = Utils.findRequiredViewAsType(source, R.id.ll_auth_now, "field 'llAuthNow'", LinearLayout.class);
    target.tvAuthTip = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip, "field 'tvAuthTip'", TextView.class);
    // If a required view is missing from the layout or has the wrong type, Utils throws here
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_auth_now, "field 'tvAuthNow' and method 'onViewClicked'");
    target.tvAuthNow = Utils.castView(view, R.id.tv_auth_now, "field 'tvAuthNow'", TextView.class);
    tvAuthNowView = view;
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
    CreateFinishActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relBack = null;
    target.llNeedHelp = null;
    target.tvBack = null;
    target.llAuthNow = null;
    target.tvAuthTip = null;
    target.tvAuthNow = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the inner classes.
    relBackView.setOnClickListener(null);
    relBackView = null;
    llNeedHelpView.setOnClickListener(null);
    llNeedHelpView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAuthNowView.setOnClickListener(null);
    tvAuthNowView = null;
  }
}
