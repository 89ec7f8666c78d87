/*
 * Binds MyGameActivity's title, toolbar, search layout, pager and indicator by id, checks each
 * view's type and assigns it to the activity. It also routes debounced clicks on the search layout
 * to search. The search view is looked up once and used both for the mSearch field and for the
 * listener, so it is kept in searchView for unbind. unbind may run only once; it nulls all five
 * fields, removes the listener and drops the references it holds.
 */
package net.renleria.usermainpage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;

public class MyGameActivity_ViewBinding implements Unbinder {
  private MyGameActivity target;

  private View searchView;

  @UiThread
  public MyGameActivity_ViewBinding(MyGameActivity target) {
    // Uses the decor view as the root, so ids are resolved across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGameActivity_ViewBinding(final MyGameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.schedule_search, "field 'mSearch' and method 'search'");
    // Casts the view already found instead of searching again, and fails if it is not a
    // LinearLayout.
    target.mSearch = Utils.castView(view, R.id.schedule_search, "field 'mSearch'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mSearch = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;

    // Removing the listener first keeps the view from calling back into the released activity.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
