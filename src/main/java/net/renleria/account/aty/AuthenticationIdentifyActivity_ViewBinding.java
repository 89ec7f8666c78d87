/*
 * Connects an AuthenticationIdentifyActivity to its layout. The constructor looks up each required
 * view in source and assigns it to the activity's public fields. It attaches click listeners that
 * forward the three status rows to onClick, and it resolves the bound colors, pixel sizes and
 * strings from source's Context. unbind clears those view fields and listeners and may run only
 * once. The one-argument constructor uses the window's decor view as source, so it needs
 * setContentView to have run first.
 */
package net.renleria.account.aty;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AuthenticationIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null on unbind, which also marks
   * the binding as already cleared.
   */
  private AuthenticationIdentifyActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View realNameNotPassedStatusView;

  private View judgeStatusView;

  private View coachStatusView;

  @UiThread
  public AuthenticationIdentifyActivity_ViewBinding(AuthenticationIdentifyActivity target) {
    // Binding against the decor view lets lookups reach every view in the window's content,
    // including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationIdentifyActivity_ViewBinding(final AuthenticationIdentifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a renamed or retyped view fails at bind time instead of surfacing later as a null
    // field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The view is found and cast in two steps because it also needs a listener. The description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.authentication_real_name_not_passed_status_tv, "field 'mRealNameNotPassedStatusText' and method 'onClick'");
    target.mRealNameNotPassedStatusText = Utils.castView(view, R.id.authentication_real_name_not_passed_status_tv, "field 'mRealNameNotPassedStatusText'", TextView.class);
    realNameNotPassedStatusView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // reach onClick twice and open the operation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRealNamePassedStatusLayout = Utils.findRequiredViewAsType(source, R.id.authentication_real_name_passed_status_rl, "field 'mRealNamePassedStatusLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.authentication_judge_status_tv, "field 'mJudgeStatusTv' and method 'onClick'");
    target.mJudgeStatusTv = Utils.castView(view, R.id.authentication_judge_status_tv, "field 'mJudgeStatusTv'", TextView.class);
    judgeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_coach_status_tv, "field 'mCoachStatusTv' and method 'onClick'");
    target.mCoachStatusTv = Utils.castView(view, R.id.authentication_coach_status_tv, "field 'mCoachStatusTv'", TextView.class);
    coachStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAuthRealNameText = Utils.findRequiredViewAsType(source, R.id.authentication_real_name_tv, "field 'mAuthRealNameText'", TextView.class);
    target.mAuthRealNameIdText = Utils.findRequiredViewAsType(source, R.id.authentication_real_name_id_tv, "field 'mAuthRealNameIdText'", TextView.class);

    // Colors go through ContextCompat. Dimensions go through getDimensionPixelSize, which rounds
    // to whole pixels to match the activity's int fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mOrangeColor = ContextCompat.getColor(context, R.color.renleria_common_color_orange);
    target.mGreyColor = ContextCompat.getColor(context, R.color.renleria_common_color_grey);
    target.mDoCertificateTextSize = res.getDimensionPixelSize(R.dimen.sp_15);
    target.mOtherStatusTextSize = res.getDimensionPixelSize(R.dimen.sp_12);
    target.mIdentifyAuthentication = res.getString(R.string.renleria_authentication_identify);
    target.mDoCertification = res.getString(R.string.renleria_authentication_do_certification);
    target.mCoachOrJudgeDoCertification = res.getString(R.string.renleria_coach_or_judge_do_certification);
    target.mInReview = res.getString(R.string.renleria_authentication_in_review);
    target.mLookUp = res.getString(R.string.renleria_authentication_look_up);
    target.mUpdateInReview = res.getString(R.string.renleria_authentication_update_in_review);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first. A second unbind then finds null
    // and throws IllegalStateException.
    AuthenticationIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRealNameNotPassedStatusText = null;
    target.mRealNamePassedStatusLayout = null;
    target.mJudgeStatusTv = null;
    target.mCoachStatusTv = null;
    target.mAuthRealNameText = null;
    target.mAuthRealNameIdText = null;

    // Detaching the listeners drops the views' references back to the activity, which are held
    // through the anonymous listeners.
    realNameNotPassedStatusView.setOnClickListener(null);
    realNameNotPassedStatusView = null;
    judgeStatusView.setOnClickListener(null);
    judgeStatusView = null;
    coachStatusView.setOnClickListener(null);
    coachStatusView = null;
  }
}
