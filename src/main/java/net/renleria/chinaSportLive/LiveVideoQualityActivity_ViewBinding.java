/*
 * A ButterKnife Unbinder for LiveVideoQualityActivity. Its constructor finds each required view in
 * a root view, casts it and stores it in the activity's public fields. It attaches debouncing
 * click listeners to five views that all forward to onViewClick, and keeps those five views itself
 * so the listeners can be removed later. unbind nulls the activity's view fields and detaches the
 * listeners, and it allows only one call.
 */
package net.renleria.chinaSportLive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LiveVideoQualityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value here marks the bindings as already released.
   */
  public LiveVideoQualityActivity target;

  /**
   * These five views are held only so unbind can remove their listeners; scan and open-live have
   * no field in the activity at all.
   */
  public View viewQualityStandard;

  public View viewQualityHigh;

  public View viewQualitySuper;

  public View viewScanQrCode;

  public View viewOpenLive;

  @UiThread
  public LiveVideoQualityActivity_ViewBinding(LiveVideoQualityActivity target) {
    // The one-argument form searches the whole decor view, so it finds content only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideoQualityActivity_ViewBinding(final LiveVideoQualityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and puts the
    // quoted description into the error message.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The row is found as a plain View and then cast, so that the same reference can be both
    // stored in the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_quality_standard, "field 'll_quality_standard' and method 'onViewClick'");
    target.ll_quality_standard = Utils.castView(view, R.id.ll_quality_standard, "field 'll_quality_standard'", LinearLayout.class);
    viewQualityStandard = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a row reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_quality_standard_txt = Utils.findRequiredViewAsType(source, R.id.tv_quality_standard_txt, "field 'tv_quality_standard_txt'", TextView.class);
    target.tv_quality_standard_bps = Utils.findRequiredViewAsType(source, R.id.tv_quality_standard_bps, "field 'tv_quality_standard_bps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quality_high, "field 'll_quality_high' and method 'onViewClick'");
    target.ll_quality_high = Utils.castView(view, R.id.ll_quality_high, "field 'll_quality_high'", LinearLayout.class);
    viewQualityHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_quality_high_txt = Utils.findRequiredViewAsType(source, R.id.tv_quality_high_txt, "field 'tv_quality_high_txt'", TextView.class);
    target.tv_quality_high_bps = Utils.findRequiredViewAsType(source, R.id.tv_quality_high_bps, "field 'tv_quality_high_bps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quality_super, "field 'll_quality_super' and method 'onViewClick'");
    target.ll_quality_super = Utils.castView(view, R.id.ll_quality_super, "field 'll_quality_super'", LinearLayout.class);
    viewQualitySuper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_quality_super_txt = Utils.findRequiredViewAsType(source, R.id.tv_quality_super_txt, "field 'tv_quality_super_txt'", TextView.class);
    target.tv_quality_super_bps = Utils.findRequiredViewAsType(source, R.id.tv_quality_super_bps, "field 'tv_quality_super_bps'", TextView.class);
    target.ll_multi_camera = Utils.findRequiredViewAsType(source, R.id.ll_multi_camera, "field 'll_multi_camera'", LinearLayout.class);
    target.super_clear_hint = Utils.findRequiredViewAsType(source, R.id.super_clear_hint, "field 'super_clear_hint'", TextView.class);
    // A listener alone with no target field, because the activity only uses this id inside
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_scan_qr_code, "method 'onViewClick'");
    viewScanQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_live, "method 'onViewClick'");
    viewOpenLive = view;
    // Open-live is debounced as well, so a quick double tap starts a single broadcast request.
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
    LiveVideoQualityActivity target = this.target;
    // A second call fails fast here instead of failing on the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that its code no longer holds on to the released view
    // hierarchy.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.ll_quality_standard = null;
    target.tv_quality_standard_txt = null;
    target.tv_quality_standard_bps = null;
    target.ll_quality_high = null;
    target.tv_quality_high_txt = null;
    target.tv_quality_high_bps = null;
    target.ll_quality_super = null;
    target.tv_quality_super_txt = null;
    target.tv_quality_super_bps = null;
    target.ll_multi_camera = null;
    target.super_clear_hint = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the anonymous listener classes.
    viewQualityStandard.setOnClickListener(null);
    viewQualityStandard = null;
    viewQualityHigh.setOnClickListener(null);
    viewQualityHigh = null;
    viewQualitySuper.setOnClickListener(null);
    viewQualitySuper = null;
    viewScanQrCode.setOnClickListener(null);
    viewScanQrCode = null;
    viewOpenLive.setOnClickListener(null);
    viewOpenLive = null;
  }
}
