/*
 * Connects PermissionManagerActivity's public view fields and its row clicks to views in its
 * layout, and later removes those links. The constructor looks up each id in the source view tree,
 * casts the view and stores it in the activity. It also keeps each of the seven row views in its
 * own field and attaches a debouncing listener that forwards to onViewClicked. unbind clears the
 * activity fields and detaches those listeners; it may run only once, after construction.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class PermissionManagerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value also serves as the flag that the bindings were already cleared.
   */
  private PermissionManagerActivity target;

  /**
   * viewSource to viewSource7 hold the row views in binding order (location, mic, camera, storage,
   * phone, account, install), so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  @UiThread
  public PermissionManagerActivity_ViewBinding(PermissionManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionManagerActivity_ViewBinding(final PermissionManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or has the wrong
    // type; the description string names the field in that message.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.pmTvLocationState = Utils.findRequiredViewAsType(source, R.id.pm_tv_locationState, "field 'pmTvLocationState'", TextView.class);
    // Clickable rows are looked up with findRequiredView and then cast in a separate step, because
    // the same view is both a field and a click source; the description names both.
    view = Utils.findRequiredView(source, R.id.pm_ll_location, "field 'pmLlLocation' and method 'onViewClicked'");
    target.pmLlLocation = Utils.castView(view, R.id.pm_ll_location, "field 'pmLlLocation'", LinearLayout.class);
    viewSource = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap opens the settings page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mic, camera, storage, phone, account and install rows below repeat the same steps: find
    // the state label, find and cast the row, remember the row in the next viewSource field, and
    // forward its clicks.
    target.pmTvMicState = Utils.findRequiredViewAsType(source, R.id.pm_tv_micState, "field 'pmTvMicState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pm_ll_mic, "field 'pmLlMic' and method 'onViewClicked'");
    target.pmLlMic = Utils.castView(view, R.id.pm_ll_mic, "field 'pmLlMic'", LinearLayout.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pmTvCameraState = Utils.findRequiredViewAsType(source, R.id.pm_tv_cameraState, "field 'pmTvCameraState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pm_ll_camera, "field 'pmLlCamera' and method 'onViewClicked'");
    target.pmLlCamera = Utils.castView(view, R.id.pm_ll_camera, "field 'pmLlCamera'", LinearLayout.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pmTvStorageState = Utils.findRequiredViewAsType(source, R.id.pm_tv_storageState, "field 'pmTvStorageState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pm_ll_storage, "field 'pmLlStorage' and method 'onViewClicked'");
    target.pmLlStorage = Utils.castView(view, R.id.pm_ll_storage, "field 'pmLlStorage'", LinearLayout.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pmTvPhoneState = Utils.findRequiredViewAsType(source, R.id.pm_tv_phoneState, "field 'pmTvPhoneState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pm_ll_phone, "field 'pmLlPhone' and method 'onViewClicked'");
    target.pmLlPhone = Utils.castView(view, R.id.pm_ll_phone, "field 'pmLlPhone'", LinearLayout.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account row is bound like the others and sends its clicks to the same onViewClicked.
    target.pmTvAccountState = Utils.findRequiredViewAsType(source, R.id.pm_tv_accountState, "field 'pmTvAccountState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pm_ll_account, "field 'pmLlAccount' and method 'onViewClicked'");
    target.pmLlAccount = Utils.castView(view, R.id.pm_ll_account, "field 'pmLlAccount'", LinearLayout.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pmTvInstallState = Utils.findRequiredViewAsType(source, R.id.pm_tv_installState, "field 'pmTvInstallState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pm_ll_install, "field 'pmLlInstall' and method 'onViewClicked'");
    target.pmLlInstall = Utils.castView(view, R.id.pm_ll_install, "field 'pmLlInstall'", LinearLayout.class);
    viewSource7 = view;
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
    PermissionManagerActivity target = this.target;
    // A second call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity fields from pointing at views of a layout that
    // is no longer in use.
    target.mCommonTitleView = null;
    target.pmTvLocationState = null;
    target.pmLlLocation = null;
    target.pmTvMicState = null;
    target.pmLlMic = null;
    target.pmTvCameraState = null;
    target.pmLlCamera = null;
    target.pmTvStorageState = null;
    target.pmLlStorage = null;
    target.pmTvPhoneState = null;
    target.pmLlPhone = null;
    target.pmTvAccountState = null;
    target.pmLlAccount = null;
    target.pmTvInstallState = null;
    target.pmLlInstall = null;

    // Listeners are removed through the stored row views, because the activity's row fields were
    // nulled just above.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
  }
}
