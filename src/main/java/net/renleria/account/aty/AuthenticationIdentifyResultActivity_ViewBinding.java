/*
 * Finds the result screen's toolbar, title, icon, status and hint text views and its three
 * ViewStub placeholders in a given view tree and writes them into the activity's fields, then
 * loads nine strings from resources into its string fields. The constructor that takes only the
 * activity searches the window's decor view. unbind later clears the view fields and makes the
 * binder single-use.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AuthenticationIdentifyResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private AuthenticationIdentifyResultActivity target;

  @UiThread
  public AuthenticationIdentifyResultActivity_ViewBinding(
      AuthenticationIdentifyResultActivity target) {
    // Uses the whole window decor view as the search root, so setContentView must already have run
    // when this binder is built.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or its view has another type; the quoted field name
   * goes into that error message.
   */
  @UiThread
  public AuthenticationIdentifyResultActivity_ViewBinding(AuthenticationIdentifyResultActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mAuthResultIcon = Utils.findRequiredViewAsType(source, R.id.authentication_result_icon, "field 'mAuthResultIcon'", ImageView.class);
    target.mAuthResultStatusText = Utils.findRequiredViewAsType(source, R.id.authentication_result_text, "field 'mAuthResultStatusText'", TextView.class);
    target.mAuthResultHintText = Utils.findRequiredViewAsType(source, R.id.authentication_result_hint_text, "field 'mAuthResultHintText'", TextView.class);
    target.mAuthIdentifyStub = Utils.findRequiredViewAsType(source, R.id.authentication_identify_login_result_bottom_stub, "field 'mAuthIdentifyStub'", ViewStub.class);
    target.mAuthIdentifySingleBtnStub = Utils.findRequiredViewAsType(source, R.id.authentication_identify_single_btn_stub, "field 'mAuthIdentifySingleBtnStub'", ViewStub.class);
    target.mAuthIdentifyTwoHorizontalStub = Utils.findRequiredViewAsType(source, R.id.authentication_identify_two_horizontal_btn_stub, "field 'mAuthIdentifyTwoHorizontalStub'", ViewStub.class);

    // Strings are resolved once from the source view's context, so they reflect the configuration
    // at bind time and do not update later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mIdentifyRealName = res.getString(R.string.renleria_authentication_real_name);
    target.mCommonBackText = res.getString(R.string.renleria_common_back_text);
    target.mAuthFromLoginSuccess = res.getString(R.string.renleria_authentication_identify_login_passed);
    target.mAuthFromLoginSuccessHint = res.getString(R.string.renleria_authentication_identify_login_hint_msg);
    target.mAuthenticationReview = res.getString(R.string.renleria_authentication_review);
    target.mAuthenticationFailed = res.getString(R.string.renleria_authentication_failed);
    target.mAuthenticationPassed = res.getString(R.string.renleria_authentication_passed);
    target.mAuthenticationReAuth = res.getString(R.string.renleria_authentication_real_name_reauth);
    target.mAuthenticationBeParent = res.getString(R.string.renleria_authentication_apply_to_be_parent);
  }

  /**
   * A second call throws IllegalStateException because the target reference is cleared before the
   * fields are.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuthenticationIdentifyResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the string fields keep their values because they hold no view
    // references.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mAuthResultIcon = null;
    target.mAuthResultStatusText = null;
    target.mAuthResultHintText = null;
    target.mAuthIdentifyStub = null;
    target.mAuthIdentifySingleBtnStub = null;
    target.mAuthIdentifyTwoHorizontalStub = null;
  }
}
