/*
 * Binds SettingActivity's title view and its two setting rows by id and routes clicks on both rows
 * to the activity's onClick, which tells them apart by view id. The row views are kept in fields
 * so unbind can detach their listeners.
 */
package net.renleria;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View privacyView;

  private View languageView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    // findRequiredView throws when the row is missing, and castView then checks the view's type
    // against the field.
    View view = Utils.findRequiredView(source, R.id.setting_rel_privacy, "field 'relPrivacy' and method 'onClick'");
    target.relPrivacy = Utils.castView(view, R.id.setting_rel_privacy, "field 'relPrivacy'", RelativeLayout.class);
    privacyView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_rel_language, "field 'relLanguage' and method 'onClick'");
    target.relLanguage = Utils.castView(view, R.id.setting_rel_language, "field 'relLanguage'", RelativeLayout.class);
    languageView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.relPrivacy = null;
    target.relLanguage = null;

    // The listeners are removed before the views are dropped, because each anonymous listener
    // holds a reference to the activity.
    privacyView.setOnClickListener(null);
    privacyView = null;
    languageView.setOnClickListener(null);
    languageView = null;
  }
}
