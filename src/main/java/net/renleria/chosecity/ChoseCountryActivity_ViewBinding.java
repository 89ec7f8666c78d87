/*
 * Connects the country activity's fields to its layout and routes the back control's clicks to
 * onClick. Both views are required, so a missing id throws during binding. unbind nulls the
 * fields, detaches the click listener and clears the target, and a second unbind throws.
 */
package net.renleria.chosecity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChoseCountryActivity_ViewBinding implements Unbinder {
  public ChoseCountryActivity target;

  public View exitBackView;

  @UiThread
  public ChoseCountryActivity_ViewBinding(ChoseCountryActivity target) {
    // With no view given, the window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseCountryActivity_ViewBinding(final ChoseCountryActivity target, View source) {
    this.target = target;

    View view;
    target.mCountryRecycler = Utils.findRequiredViewAsType(source, R.id.country_recycler, "field 'mCountryRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.exit_back, "field 'mExitBack' and method 'onClick'");
    target.mExitBack = Utils.castView(view, R.id.exit_back, "field 'mExitBack'", LinearLayout.class);
    // The view is kept so unbind can remove the click listener it sets below.
    exitBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so finish is not triggered twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryRecycler = null;
    target.mExitBack = null;

    // Clearing the listener stops the view from holding the activity after unbinding.
    exitBackView.setOnClickListener(null);
    exitBackView = null;
  }
}
