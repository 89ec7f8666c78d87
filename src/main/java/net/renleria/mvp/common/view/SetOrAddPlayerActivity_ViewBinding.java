/*
 * Binds SetOrAddPlayerActivity's annotated fields to views found under a root view and routes
 * clicks from nine views to the activity's onClick. The constructor looks up each required view
 * and casts it, then stores it on the target. For each clickable view, it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener. Weight, height and position rows get
 * listeners but no target field. unbind reverses the binding by clearing the target fields and
 * removing the listeners.
 */
package net.renleria.mvp.common.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

/**
 * Holds the target and the clickable views so that unbind can undo everything the constructor set.
 */
public class SetOrAddPlayerActivity_ViewBinding implements Unbinder {
  private SetOrAddPlayerActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners; each listener forwards
   * to target.onClick.
   */
  private View saveBtnView;

  private View userIconView;

  private View userNameView;

  private View jerseyNumView;

  private View sexLayView;

  private View birthLayView;

  private View weightLayView;

  private View heightLayView;

  private View positionLayView;

  @UiThread
  public SetOrAddPlayerActivity_ViewBinding(SetOrAddPlayerActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetOrAddPlayerActivity_ViewBinding(final SetOrAddPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // The listener drops rapid repeat clicks before they reach onClick, and onClick applies its
    // own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, and no reference is kept
    // here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.login_user_photo, "field 'userIcon' and method 'onClick'");
    target.userIcon = Utils.castView(view, R.id.login_user_photo, "field 'userIcon'", CircleImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onClick'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", EditText.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_jersey_num, "field 'mJerseyNum' and method 'onClick'");
    target.mJerseyNum = Utils.castView(view, R.id.player_jersey_num, "field 'mJerseyNum'", EditText.class);
    jerseyNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex_lay, "field 'userLlSex' and method 'onClick'");
    target.userLlSex = Utils.castView(view, R.id.user_sex_lay, "field 'userLlSex'", LinearLayout.class);
    sexLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.userHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'userHeight'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", TextView.class);
    target.userPosition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'userPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birth_lay, "field 'userLlBirth' and method 'onClick'");
    target.userLlBirth = Utils.castView(view, R.id.birth_lay, "field 'userLlBirth'", LinearLayout.class);
    birthLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userBirth = Utils.findRequiredViewAsType(source, R.id.user_birth, "field 'userBirth'", TextView.class);
    // This view is stored as a plain View, so no cast is needed.
    target.mUserAuthIdentifyLayout = Utils.findRequiredView(source, R.id.user_auth_identify_layout, "field 'mUserAuthIdentifyLayout'");
    target.mBgIcon = Utils.findRequiredViewAsType(source, R.id.edit_bg_icon, "field 'mBgIcon'", CircleImageView.class);
    // These three rows only forward clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.weight_lay, "method 'onClick'");
    weightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_lay, "method 'onClick'");
    heightLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.position_lay, "method 'onClick'");
    positionLayView = view;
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
    SetOrAddPlayerActivity target = this.target;
    // target serves as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set by the constructor, so the activity no longer holds the views
    // after unbinding.
    target.saveBtn = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.userIcon = null;
    target.mUserName = null;
    target.mJerseyNum = null;
    target.userLlSex = null;
    target.userSex = null;
    target.userHeight = null;
    target.userWeight = null;
    target.userPosition = null;
    target.userLlBirth = null;
    target.userBirth = null;
    target.mUserAuthIdentifyLayout = null;
    target.mBgIcon = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that reference the target.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    userIconView.setOnClickListener(null);
    userIconView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    jerseyNumView.setOnClickListener(null);
    jerseyNumView = null;
    sexLayView.setOnClickListener(null);
    sexLayView = null;
    birthLayView.setOnClickListener(null);
    birthLayView = null;
    weightLayView.setOnClickListener(null);
    weightLayView = null;
    heightLayView.setOnClickListener(null);
    heightLayView = null;
    positionLayView.setOnClickListener(null);
    positionLayView = null;
  }
}
