/*
 * Looks up the account-settings activity's views by id under a root view and stores them in its
 * fields. It attaches debounced click handlers to five of those views, and all five forward to the
 * activity's single onClick. It also reads two colors, two pixel sizes and one string from
 * resources into activity fields. unbind reverses the view part: it clears every view field and
 * detaches each listener. It can run only once, because the target reference doubles as the "still
 * bound" flag.
 */
package net.renleria.assistant.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class AssistantAccountConfigActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads null here as "already cleared" and
   * throws.
   */
  private AssistantAccountConfigActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later. The two
   * containers without activity fields are reachable only through these references.
   */
  private View viewChangePasswrod;

  private View viewTelphoneNum;

  private View viewAuthenticationContainer;

  private View viewPrivacyConfig;

  private View viewPayPasswordContainer;

  @UiThread
  public AssistantAccountConfigActivity_ViewBinding(AssistantAccountConfigActivity target) {
    // Binds against the window's decor view, so it needs the content view already set. Otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistantAccountConfigActivity_ViewBinding(final AssistantAccountConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source. The AsType and castView
    // variants also throw if the view is not of the given class. The quoted string only names the
    // member in that error message.
    target.mCofigTitleView = Utils.findRequiredViewAsType(source, R.id.renleria_account_config_title_view, "field 'mCofigTitleView'", CommonTitleView.class);
    // One lookup serves both the field and the click handler, so the view the activity holds is
    // the same one that reports clicks.
    view = Utils.findRequiredView(source, R.id.change_passwrod, "field 'changePasswrod' and method 'onClick'");
    target.changePasswrod = Utils.castView(view, R.id.change_passwrod, "field 'changePasswrod'", LinearLayout.class);
    viewChangePasswrod = view;
    // The debouncing listener drops a quick repeat tap, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers pass the clicked view to the same onClick, so that method must tell
        // the rows apart by the view it gets.
        target.onClick(p0);
      }
    });
    target.phoneNumValue = Utils.findRequiredViewAsType(source, R.id.phone_num_value, "field 'phoneNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.telphone_num, "field 'telphoneNum' and method 'onClick'");
    target.telphoneNum = Utils.castView(view, R.id.telphone_num, "field 'telphoneNum'", LinearLayout.class);
    viewTelphoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBindWx = Utils.findRequiredViewAsType(source, R.id.bind_wx, "field 'mBindWx'", TextView.class);
    target.bindWxLay = Utils.findRequiredViewAsType(source, R.id.bind_wx_lay, "field 'bindWxLay'", LinearLayout.class);
    target.mAuthenticationStatusView = Utils.findRequiredViewAsType(source, R.id.account_config_authentication_status_view, "field 'mAuthenticationStatusView'", TextView.class);
    target.mAuthenticationArrowView = Utils.findRequiredView(source, R.id.account_config_authentication_arrow_icon, "field 'mAuthenticationArrowView'");
    target.mAuthenticationTagContainerView = Utils.findRequiredView(source, R.id.account_config_authentication_tag_container, "field 'mAuthenticationTagContainerView'");
    target.mAuthenticationNameTextView = Utils.findRequiredViewAsType(source, R.id.account_config_authentication_real_name_text_view, "field 'mAuthenticationNameTextView'", TextView.class);
    target.mAuthenticationCardNoTextView = Utils.findRequiredViewAsType(source, R.id.authentication_real_name_card_no_text_view, "field 'mAuthenticationCardNoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_config_ll_privacyConfig, "field 'llPrivacyConfig' and method 'onClick'");
    target.llPrivacyConfig = Utils.castView(view, R.id.account_config_ll_privacyConfig, "field 'llPrivacyConfig'", LinearLayout.class);
    viewPrivacyConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This container and the pay-password one get a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.account_config_authentication_container, "method 'onClick'");
    viewAuthenticationContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_config_pay_password_container, "method 'onClick'");
    viewPayPasswordContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Resources come from the root view's context. For the one-argument constructor that is the
    // activity's own context.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mUnBindTextColor = ContextCompat.getColor(context, R.color.renleria_common_color_orange);
    target.mBindTextColor = ContextCompat.getColor(context, R.color.renleria_common_color_grey);
    // getDimensionPixelSize returns whole pixels for the current display, ready for setTextSize in
    // pixel units.
    target.mUnBindTextSize = resources.getDimensionPixelSize(R.dimen.sp_15);
    target.mBindTextSize = resources.getDimensionPixelSize(R.dimen.sp_14);
    target.mBindTextStr = resources.getString(R.string.renleria_common_bind_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAccountConfigActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null. Any work still arriving must
    // check for that.
    target.mCofigTitleView = null;
    target.changePasswrod = null;
    target.phoneNumValue = null;
    target.telphoneNum = null;
    target.mBindWx = null;
    target.bindWxLay = null;
    target.mAuthenticationStatusView = null;
    target.mAuthenticationArrowView = null;
    target.mAuthenticationTagContainerView = null;
    target.mAuthenticationNameTextView = null;
    target.mAuthenticationCardNoTextView = null;
    target.llPrivacyConfig = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the activity as target.
    viewChangePasswrod.setOnClickListener(null);
    viewChangePasswrod = null;
    viewTelphoneNum.setOnClickListener(null);
    viewTelphoneNum = null;
    viewPrivacyConfig.setOnClickListener(null);
    viewPrivacyConfig = null;
    viewAuthenticationContainer.setOnClickListener(null);
    viewAuthenticationContainer = null;
    viewPayPasswordContainer.setOnClickListener(null);
    viewPayPasswordContainer = null;
  }
}
