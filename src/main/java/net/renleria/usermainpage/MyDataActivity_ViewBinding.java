/*
 * Wires a MyDataActivity's views: the constructor finds the indicator and the view pager by id,
 * checks each one's type and assigns it to the activity. It also attaches a debounced click
 * listener to the back view, which forwards clicks to the activity's onClick. unbind may run once
 * after construction; it nulls the assigned fields, removes the listener and drops the stored
 * references.
 */
package net.renleria.usermainpage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.view.StopMobileViewPager;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  private View backView;

  @UiThread
  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.my_data_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_data_vp, "field 'mViewPager'", StopMobileViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_data_back, "method 'onClick'");
    // The back view is kept only so that unbind can remove its listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDataActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
