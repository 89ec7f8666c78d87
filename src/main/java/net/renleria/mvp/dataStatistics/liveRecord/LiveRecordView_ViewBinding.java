/*
 * Keeps LiveRecordView's toolbar, title, tab indicator, pager and record list filled from the
 * inflated layout. The constructor looks up each id under source and casts it in one step. unbind
 * first drops its own target reference and then nulls the five fields, so the view must not touch
 * them after unbinding.
 */
package net.renleria.mvp.dataStatistics.liveRecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.renleria.assistant.R;
import net.renleria.view.NoScrollViewPager;

/**
 * Binds LiveRecordView's fields to the views found by id under the view itself. A missing id or a
 * view of another type throws; unbind may run only once.
 */
public class LiveRecordView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a second call.
   */
  private LiveRecordView target;

  @UiThread
  public LiveRecordView_ViewBinding(LiveRecordView target) {
    // The view is its own lookup root, so the ids must be inside its own hierarchy.
    this(target, target);
  }

  @UiThread
  public LiveRecordView_ViewBinding(LiveRecordView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.magicIndicator2 = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'magicIndicator2'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.recordContainer = Utils.findRequiredViewAsType(source, R.id.recordContainer, "field 'recordContainer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above instead of
    // nulling twice.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.magicIndicator2 = null;
    target.viewPager = null;
    target.recordContainer = null;
  }
}
