/*
 * Binds the views of InformationActivity's layout to that activity's fields and sends clicks on
 * eleven of them to its single onClick method. Construction does all the lookups at once. A view
 * that is both a field and a click target is looked up once, cast for the field and kept here.
 * Views that only take clicks live only in this class. unbind clears the activity's view fields
 * and every listener set here; it must run once, after which the bindings are unusable.
 */
package net.renleria;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind uses null to tell that the bindings are already cleared.
   */
  private InformationActivity target;

  /**
   * Each View field below is kept so unbind can remove the click listener it set. Several of these
   * views are never stored on the activity, so these fields are the only reference to them.
   */
  private View userPortraitLayView;

  private View userLocationLayView;

  private View userTipsLayView;

  private View jerseynumLayView;

  private View positionLayView;

  private View heightLayView;

  private View userSexLayView;

  private View birthLayView;

  private View weightLayView;

  private View playerHeadLayView;

  private View saveBtnView;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found. The layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type. The
    // quoted string names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'userNick'", EditText.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", TextView.class);
    target.userTips = Utils.findRequiredViewAsType(source, R.id.user_tips, "field 'userTips'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userBirth = Utils.findRequiredViewAsType(source, R.id.user_birth, "field 'userBirth'", TextView.class);
    target.userHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'userHeight'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", TextView.class);
    target.userPosition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'userPosition'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    // The description names both the field and the method, because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // DebouncingOnClickListener debounces rapid repeated clicks before calling doClick. Every
    // clickable view here gets its own listener instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click targets share target.onClick, which tells them apart by the clicked view
        // passed as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.position_lay, "field 'positionLay' and method 'onClick'");
    target.positionLay = Utils.castView(view, R.id.position_lay, "field 'positionLay'", LinearLayout.class);
    positionLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.weightLine = Utils.findRequiredView(source, R.id.weight_line, "field 'weightLine'");
    target.mUserJerseynum = Utils.findRequiredViewAsType(source, R.id.user_jerseynum, "field 'mUserJerseynum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jerseynum_lay, "field 'mJerseynumLay' and method 'onClick'");
    target.mJerseynumLay = Utils.castView(view, R.id.jerseynum_lay, "field 'mJerseynumLay'", LinearLayout.class);
    jerseynumLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", ProgressBar.class);
    target.mPlayerPosition = Utils.findRequiredViewAsType(source, R.id.player_position_lay, "field 'mPlayerPosition'", LinearLayout.class);
    target.mPlayInfoLay = Utils.findRequiredViewAsType(source, R.id.player_info_lay, "field 'mPlayInfoLay'", LinearLayout.class);
    target.mPlayerHeadHint = Utils.findRequiredViewAsType(source, R.id.player_head_upload_hint, "field 'mPlayerHeadHint'", TextView.class);
    // Also bound as a plain View without a type check.
    target.mIdentifyLayout = Utils.findRequiredView(source, R.id.user_auth_user_identify_layout, "field 'mIdentifyLayout'");
    // A click-only view: nothing is assigned on the target, and the local field is its sole
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.user_portrial_lay, "method 'onClick'");
    userPortraitLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex_lay, "method 'onClick'");
    userSexLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_location_lay, "method 'onClick'");
    userLocationLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tips_lay, "method 'onClick'");
    userTipsLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_lay, "method 'onClick'");
    birthLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The last binding; any of these lookups can throw and abort the constructor.
    view = Utils.findRequiredView(source, R.id.player_head_lay, "method 'onClick'");
    playerHeadLayView = view;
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
    InformationActivity target = this.target;
    // A second call fails here instead of quietly doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even a partial failure below leaves this binding marked
    // as spent.
    this.target = null;

    // Drops the activity's references to its views. Code that reads these fields after unbind gets
    // null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.userIcon = null;
    target.userNick = null;
    target.userSex = null;
    target.userTips = null;
    target.userName = null;
    target.userBirth = null;
    target.userHeight = null;
    target.userWeight = null;
    target.userPosition = null;
    target.userLocation = null;
    target.saveBtn = null;
    target.positionLay = null;
    target.weightLine = null;
    target.mUserJerseynum = null;
    target.mJerseynumLay = null;
    target.mProgressBar = null;
    target.mPlayerPosition = null;
    target.mPlayInfoLay = null;
    target.mPlayerHeadHint = null;
    target.mIdentifyLayout = null;

    // Removing each listener stops the views from calling back into the target through the
    // anonymous listener classes. Each field is then nulled so this binding no longer holds the
    // view.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    positionLayView.setOnClickListener(null);
    positionLayView = null;
    jerseynumLayView.setOnClickListener(null);
    jerseynumLayView = null;
    userPortraitLayView.setOnClickListener(null);
    userPortraitLayView = null;
    userSexLayView.setOnClickListener(null);
    userSexLayView = null;
    userLocationLayView.setOnClickListener(null);
    userLocationLayView = null;
    userTipsLayView.setOnClickListener(null);
    userTipsLayView = null;
    birthLayView.setOnClickListener(null);
    birthLayView = null;
    weightLayView.setOnClickListener(null);
    weightLayView = null;
    heightLayView.setOnClickListener(null);
    heightLayView = null;
    playerHeadLayView.setOnClickListener(null);
    playerHeadLayView = null;
  }
}
