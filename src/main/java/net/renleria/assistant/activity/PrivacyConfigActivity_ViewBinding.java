/*
 * Connects PrivacyConfigActivity's public view fields and row clicks to its layout, and later
 * removes those links. The constructor finds the title bar and nine row views in the source tree.
 * It stores each view in the activity, remembers each row in its own viewSource field and attaches
 * a debouncing listener that calls onViewClicked. Rows hidden by initData are still bound, so they
 * must exist in the layout. unbind clears everything and may run only once.
 */
package net.renleria.assistant.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class PrivacyConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PrivacyConfigActivity target;

  /**
   * viewSource to viewSource9 follow binding order (privacy content, withdraw privacy, system
   * permission, permission content, SDK content, cancel account, minors content, update user info,
   * remove auth), which differs from the id order in the OnClick annotation.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  @UiThread
  public PrivacyConfigActivity_ViewBinding(PrivacyConfigActivity target) {
    // Searches from the window's decor view, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyConfigActivity_ViewBinding(final PrivacyConfigActivity target, View source) {
    this.target = target;

    View view;
    // The title bar only gets a field; it has no listener here, and initData sets its back action.
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    // Each row is found and then cast in a separate step, so the same view can serve as both a
    // field and a click source; a missing id or wrong type throws IllegalStateException with this
    // description.
    view = Utils.findRequiredView(source, R.id.privacy_rel_privacyContent, "field 'privacyRelPrivacyContent' and method 'onViewClicked'");
    target.privacyRelPrivacyContent = Utils.castView(view, R.id.privacy_rel_privacyContent, "field 'privacyRelPrivacyContent'", RelativeLayout.class);
    viewSource = view;
    // The debouncing listener drops a tap while an earlier one is still being handled;
    // onViewClicked then adds its own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The withdraw-privacy row is bound even when initData later hides it, so its id must still be
    // in the layout.
    view = Utils.findRequiredView(source, R.id.privacy_rel_withdrawPrivacy, "field 'privacyRelWithdrawPrivacy' and method 'onViewClicked'");
    target.privacyRelWithdrawPrivacy = Utils.castView(view, R.id.privacy_rel_withdrawPrivacy, "field 'privacyRelWithdrawPrivacy'", RelativeLayout.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rel_systemPermission, "field 'privacyRelSystemPermission' and method 'onViewClicked'");
    target.privacyRelSystemPermission = Utils.castView(view, R.id.privacy_rel_systemPermission, "field 'privacyRelSystemPermission'", RelativeLayout.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rel_permissionContent, "field 'privacyRelPermissionContent' and method 'onViewClicked'");
    target.privacyRelPermissionContent = Utils.castView(view, R.id.privacy_rel_permissionContent, "field 'privacyRelPermissionContent'", RelativeLayout.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rel_sdkContent, "field 'privacyRelSdkContent' and method 'onViewClicked'");
    target.privacyRelSdkContent = Utils.castView(view, R.id.privacy_rel_sdkContent, "field 'privacyRelSdkContent'", RelativeLayout.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel-account row lands in viewSource6, even though it is eighth in the OnClick
    // annotation.
    view = Utils.findRequiredView(source, R.id.privacy_rel_cancelAccount, "field 'privacyRelCancelAccount' and method 'onViewClicked'");
    target.privacyRelCancelAccount = Utils.castView(view, R.id.privacy_rel_cancelAccount, "field 'privacyRelCancelAccount'", RelativeLayout.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rel_minorsContent, "field 'privacyRelMinorsContent' and method 'onViewClicked'");
    target.privacyRelMinorsContent = Utils.castView(view, R.id.privacy_rel_minorsContent, "field 'privacyRelMinorsContent'", RelativeLayout.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rel_updateUserInfo, "field 'privacyRelUpdateUserInfo' and method 'onViewClicked'");
    target.privacyRelUpdateUserInfo = Utils.castView(view, R.id.privacy_rel_updateUserInfo, "field 'privacyRelUpdateUserInfo'", RelativeLayout.class);
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last row, remove auth, lands in viewSource9, which unbind clears last.
    view = Utils.findRequiredView(source, R.id.privacy_rel_removeAuth, "field 'privacyRelRemoveAuth' and method 'onViewClicked'");
    target.privacyRelRemoveAuth = Utils.castView(view, R.id.privacy_rel_removeAuth, "field 'privacyRelRemoveAuth'", RelativeLayout.class);
    viewSource9 = view;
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
    PrivacyConfigActivity target = this.target;
    // Calling unbind a second time throws here instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to views of this layout.
    target.mCommonTitleView = null;
    target.privacyRelPrivacyContent = null;
    target.privacyRelWithdrawPrivacy = null;
    target.privacyRelSystemPermission = null;
    target.privacyRelPermissionContent = null;
    target.privacyRelSdkContent = null;
    target.privacyRelCancelAccount = null;
    target.privacyRelMinorsContent = null;
    target.privacyRelUpdateUserInfo = null;
    target.privacyRelRemoveAuth = null;

    // Listeners are detached through the stored row views, because the activity's own fields were
    // nulled above; then each stored view is released.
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
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
  }
}
