/*
 * Binds the five views of ResentScheduleActivity by id into its public fields and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails when an id is missing or its view has the wrong type, naming the
 * field in its message.
 */
package net.renleria.near;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;

public class ResentScheduleActivity_ViewBinding implements Unbinder {
  public ResentScheduleActivity target;

  @UiThread
  public ResentScheduleActivity_ViewBinding(ResentScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResentScheduleActivity_ViewBinding(ResentScheduleActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.schedule_search, "field 'mSearchLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResentScheduleActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.mSearchLayout = null;
    target.mViewPager = null;
    target.mMagicIndicator = null;
  }
}
