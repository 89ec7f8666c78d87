/*
 * Wires a TeamCountActivity's view fields to views found under a source view, routes clicks on the
 * to_buy view to the activity's onClick, and undoes both in unbind. The one-argument constructor
 * passes the window's decor view as that source, and the two-argument constructor does every
 * lookup. Each lookup is required, so a missing id or a view of the wrong type throws from
 * ButterKnife's Utils while the activity is being bound. A binding may be unbound only once:
 * unbind clears the activity's fields and the click listener.
 */
package net.renleria.leaguepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class TeamCountActivity_ViewBinding implements Unbinder {
  private TeamCountActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after target.mToBuy has been set
   * to null.
   */
  private View toBuyView;

  @UiThread
  public TeamCountActivity_ViewBinding(TeamCountActivity target) {
    // The decor view is the root of the whole window, so both the toolbar and the content are
    // searched; the layout must already be on the window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCountActivity_ViewBinding(final TeamCountActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAmountAdd = Utils.findRequiredViewAsType(source, R.id.amount_add, "field 'mAmountAdd'", LinearLayout.class);
    target.mAmountText = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'mAmountText'", TextView.class);
    target.mAmountReduce = Utils.findRequiredViewAsType(source, R.id.amount_reduce, "field 'mAmountReduce'", LinearLayout.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.to_buy, "field 'mToBuy' and method 'onClick'");
    target.mToBuy = Utils.castView(view, R.id.to_buy, "field 'mToBuy'", TextView.class);
    toBuyView = view;
    // DebouncingOnClickListener forwards to doClick while ignoring rapid repeat clicks, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScheduleCount = Utils.findRequiredViewAsType(source, R.id.schedule_count, "field 'mScheduleCount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamCountActivity target = this.target;
    // The target is set to null before anything else, so a second unbind fails here with a clear
    // message rather than later on a null toBuyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mAmountAdd = null;
    target.mAmountText = null;
    target.mAmountReduce = null;
    target.mTotalPrice = null;
    target.mToBuy = null;
    target.mScheduleCount = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    toBuyView.setOnClickListener(null);
    toBuyView = null;
  }
}
