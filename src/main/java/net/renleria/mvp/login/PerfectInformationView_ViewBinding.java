/*
 * Connects the profile view's fields and click handling to its layout in the way ButterKnife does.
 * The constructor looks up each required view by id in the source view, casts it into the matching
 * target field, and attaches a debouncing listener to five of them that forwards to
 * target.onClick. It keeps its own references to those five views so unbind can detach their
 * listeners after the target fields are cleared. unbind may run only once.
 */
package net.renleria.mvp.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class PerfectInformationView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private PerfectInformationView target;

  /**
   * Kept so unbind can remove the listener even after target.mExitBack has been nulled. The other
   * view fields below play the same role for their views.
   */
  private View exitBackView;

  private View userPhotoView;

  private View nickNameView;

  private View sexView;

  private View finishView;

  @UiThread
  public PerfectInformationView_ViewBinding(PerfectInformationView target) {
    // The view is both the object whose fields are filled and the root in which ids are searched.
    this(target, target);
  }

  @UiThread
  public PerfectInformationView_ViewBinding(final PerfectInformationView target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method for the error raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.exit_back, "field 'mExitBack' and method 'onClick'");
    target.mExitBack = Utils.castView(view, R.id.exit_back, "field 'mExitBack'", LinearLayout.class);
    exitBackView = view;
    // Every forwarded click goes to the same onClick, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_user_photo, "field 'mUserPhoto' and method 'onClick'");
    target.mUserPhoto = Utils.castView(view, R.id.login_user_photo, "field 'mUserPhoto'", CircleImageView.class);
    userPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener, because onClick has no case for this id.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.edit_background, "field 'mBackground'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_user_login_nick_name, "field 'mEditNickName' and method 'onClick'");
    target.mEditNickName = Utils.castView(view, R.id.edit_user_login_nick_name, "field 'mEditNickName'", EditText.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_login_sex, "field 'mEditTextSex' and method 'onClick'");
    target.mEditTextSex = Utils.castView(view, R.id.tv_user_login_sex, "field 'mEditTextSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_finish, "field 'mFinish' and method 'onClick'");
    target.mFinish = Utils.castView(view, R.id.btn_user_finish, "field 'mFinish'", Button.class);
    finishView = view;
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
    PerfectInformationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure further down still leaves the binder marked as unbound.
    this.target = null;

    target.mExitBack = null;
    target.mUserPhoto = null;
    target.mBackground = null;
    target.mEditNickName = null;
    target.mEditTextSex = null;
    target.mFinish = null;

    // Listeners are detached so the views no longer hold the target through the anonymous classes.
    exitBackView.setOnClickListener(null);
    exitBackView = null;
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
