/*
 * Wires a MineView to its layout. Each required id is looked up under the source view, cast when
 * the target field has a specific type, and stored in that field. Each clickable view also gets a
 * DebouncingOnClickListener that forwards the click to target.onClick. The clickable views are
 * also kept in this object's own fields, so that unbind can later remove their listeners. unbind
 * nulls every target field, clears each listener and its reference, and marks the binding as used
 * by nulling target.
 */
package net.renleria.mvp.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;
import net.renleria.view.WoaoEmptyView;

/**
 * Binds MineView's fields to the views found by id under the view itself; clicks go to onClick. A
 * missing id or a view of another type throws; unbind may run only once.
 */
public class MineView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null here as a second call and refuses
   * it.
   */
  private MineView target;

  /**
   * Each view* field keeps one clickable view only so unbind can remove its listener; some, such
   * as viewUserMainAppSlidingDrawerLayout, have no matching field in MineView.
   */
  private View viewBindPhoneHint;

  private View viewEditUserLoginNickName;

  private View viewUserMainBestRecord;

  private View viewUserMainMyData;

  private View viewUserMainClaimData;

  private View viewUserMainMyReferee;

  private View viewLoginUserPhoto;

  private View viewTvUserLoginSex;

  private View viewUserMainAuthenticationIdentify;

  private View viewUserMainAuthenticationAffection;

  private View viewUserMainAppSlidingDrawerLayout;

  private View viewUserPhotoAndNick;

  private View viewUserEditInfo;

  private View viewBtnUserFinish;

  private View viewUserMyTeam;

  private View viewUserMyLeague;

  private View viewUserMainMyGame;

  private View viewUserMainHeadAttention;

  private View viewUserMainHeadFans;

  private View viewBtnWxLogin;

  private View viewLoginOtherWay;

  @UiThread
  public MineView_ViewBinding(MineView target) {
    // Passes the target as the root to search too, because MineView is itself the View that
    // contains all these ids.
    this(target, target);
  }

  @UiThread
  public MineView_ViewBinding(final MineView target, View source) {
    this.target = target;

    // The view variable is reused for each clickable id: look it up, cast it into the target
    // field, remember it in a view* field, then attach a listener.
    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // goes into that failure message.
    view = Utils.findRequiredView(source, R.id.bind_phone_hint, "field 'mBindPhone' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout; the listener is then attached to
    // the uncast view, which is the same object.
    target.mBindPhone = Utils.castView(view, R.id.bind_phone_hint, "field 'mBindPhone'", LinearLayout.class);
    viewBindPhoneHint = view;
    // The debouncing listener ignores a further click until its reset has run on the main thread,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares target.onClick, which gets the clicked view p0 and has to
        // tell the views apart by it.
        target.onClick(p0);
      }
    });
    // The nickname EditText is both a bound field and a click source, so it goes through the same
    // lookup, cast and listener steps.
    view = Utils.findRequiredView(source, R.id.edit_user_login_nick_name, "field 'mNickName' and method 'onClick'");
    target.mNickName = Utils.castView(view, R.id.edit_user_login_nick_name, "field 'mNickName'", EditText.class);
    viewEditUserLoginNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks use findRequiredViewAsType, which does the lookup and the cast in
    // one call, and this object keeps no reference to them.
    target.mUserTagContainer = Utils.findRequiredViewAsType(source, R.id.user_tag_container, "field 'mUserTagContainer'", LinearLayout.class);
    // This field is a plain View, so there is no cast and any view type found under this id is
    // accepted.
    target.mUserHasAuthTagView = Utils.findRequiredView(source, R.id.user_has_auth_tag_view, "field 'mUserHasAuthTagView'");
    // The view under this id must be a SwipeRefreshLayout, or binding throws at this point and the
    // steps that follow never run.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout_view, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.user_feed_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", ProgressBar.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_main_best_record, "field 'mBestRecord' and method 'onClick'");
    target.mBestRecord = Utils.castView(view, R.id.user_main_best_record, "field 'mBestRecord'", RelativeLayout.class);
    viewUserMainBestRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_my_data, "field 'mClaimData' and method 'onClick'");
    target.mClaimData = Utils.castView(view, R.id.user_main_my_data, "field 'mClaimData'", RelativeLayout.class);
    viewUserMainMyData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A block of display-only fields; a wrong view type under any of these ids stops binding at
    // the first mismatch.
    target.mVersionIcon = Utils.findRequiredViewAsType(source, R.id.version_red_icon, "field 'mVersionIcon'", ImageView.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.user_attention_num, "field 'attentionText'", TextView.class);
    target.fansText = Utils.findRequiredViewAsType(source, R.id.user_fans_num, "field 'fansText'", TextView.class);
    target.userSchedule = Utils.findRequiredViewAsType(source, R.id.user_game_num, "field 'userSchedule'", TextView.class);
    target.mLeague = Utils.findRequiredViewAsType(source, R.id.user_league_num, "field 'mLeague'", TextView.class);
    target.mTeam = Utils.findRequiredViewAsType(source, R.id.user_team_num, "field 'mTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_main_claim_data, "field 'mClaimLayout' and method 'onClick'");
    target.mClaimLayout = Utils.castView(view, R.id.user_main_claim_data, "field 'mClaimLayout'", RelativeLayout.class);
    viewUserMainClaimData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_my_referee, "field 'mReferee' and method 'onClick'");
    target.mReferee = Utils.castView(view, R.id.user_main_my_referee, "field 'mReferee'", RelativeLayout.class);
    viewUserMainMyReferee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name is used exactly as MineView declares it; a change to the name must be made in
    // both places.
    view = Utils.findRequiredView(source, R.id.login_user_photo, "field 'mDilaogHead' and method 'onClick'");
    target.mDilaogHead = Utils.castView(view, R.id.login_user_photo, "field 'mDilaogHead'", CircleImageView.class);
    viewLoginUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_login_sex, "field 'mSex' and method 'onClick'");
    target.mSex = Utils.castView(view, R.id.tv_user_login_sex, "field 'mSex'", TextView.class);
    viewTvUserLoginSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields again, bound in the middle of the click bindings; the order here does not
    // matter to the result, only whether each lookup succeeds.
    target.mPerfectView = Utils.findRequiredViewAsType(source, R.id.mine_perfect_info_view, "field 'mPerfectView'", RelativeLayout.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_lay, "field 'mLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_main_authentication_identify, "field 'mAuthenticationIdentifyLayout' and method 'onClick'");
    // Stored uncast because the target field is a plain View; the same view still gets a click
    // listener just below.
    target.mAuthenticationIdentifyLayout = view;
    viewUserMainAuthenticationIdentify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_authentication_affection, "field 'mAuthenticationAffectionLayout' and method 'onClick'");
    target.mAuthenticationAffectionLayout = view;
    viewUserMainAuthenticationAffection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBindWx gets no click listener here, unlike mBindPhone, so a tap on it goes only to
    // listeners set elsewhere.
    target.mBindWx = Utils.findRequiredViewAsType(source, R.id.bind_wx_hint, "field 'mBindWx'", LinearLayout.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.mine_head_layout, "field 'mHeadLayout'", LinearLayout.class);
    target.mLoginOptions = Utils.findRequiredViewAsType(source, R.id.userinfo_login_options, "field 'mLoginOptions'", LinearLayout.class);
    // From here on the ids are click-only: no MineView field receives them, so the view* field is
    // the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.user_main_app_sliding_drawer_layout, "method 'onClick'");
    viewUserMainAppSlidingDrawerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_photo_and_nick, "method 'onClick'");
    viewUserPhotoAndNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_edit_info, "method 'onClick'");
    viewUserEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the views above: the lookup must succeed, and then a click on this view is
    // forwarded to target.onClick.
    view = Utils.findRequiredView(source, R.id.btn_user_finish, "method 'onClick'");
    viewBtnUserFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_team, "method 'onClick'");
    viewUserMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_league, "method 'onClick'");
    viewUserMyLeague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_my_game, "method 'onClick'");
    viewUserMainMyGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_head_attention, "method 'onClick'");
    viewUserMainHeadAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_head_fans, "method 'onClick'");
    viewUserMainHeadFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx_login, "method 'onClick'");
    viewBtnWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding; a throw at any earlier step leaves the target partly bound and this object
    // holding only the views reached so far.
    view = Utils.findRequiredView(source, R.id.login_other_way, "method 'onClick'");
    viewLoginOtherWay = view;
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
    // The target is copied to a local so the field can be nulled first and the clearing below
    // still reaches the MineView.
    MineView target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on MineView, so the MineView no longer holds its
    // views after unbind.
    target.mBindPhone = null;
    target.mNickName = null;
    target.mUserTagContainer = null;
    target.mUserHasAuthTagView = null;
    target.swipeLayout = null;
    target.mWoaoEmptyView = null;
    target.mProgressBar = null;
    target.userIcon = null;
    target.userName = null;
    target.mBestRecord = null;
    target.mClaimData = null;
    target.mVersionIcon = null;
    target.attentionText = null;
    target.fansText = null;
    target.userSchedule = null;
    target.mLeague = null;
    target.mTeam = null;
    target.mClaimLayout = null;
    target.mReferee = null;
    target.mDilaogHead = null;
    target.mSex = null;
    target.mPerfectView = null;
    target.mLoginLayout = null;
    target.mAuthenticationIdentifyLayout = null;
    target.mAuthenticationAffectionLayout = null;
    target.mBindWx = null;
    target.mHeadLayout = null;
    target.mLoginOptions = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so leaving them in place would keep the MineView reachable from its views.
    viewBindPhoneHint.setOnClickListener(null);
    viewBindPhoneHint = null;
    viewEditUserLoginNickName.setOnClickListener(null);
    viewEditUserLoginNickName = null;
    viewUserMainBestRecord.setOnClickListener(null);
    viewUserMainBestRecord = null;
    viewUserMainMyData.setOnClickListener(null);
    viewUserMainMyData = null;
    viewUserMainClaimData.setOnClickListener(null);
    viewUserMainClaimData = null;
    viewUserMainMyReferee.setOnClickListener(null);
    viewUserMainMyReferee = null;
    viewLoginUserPhoto.setOnClickListener(null);
    viewLoginUserPhoto = null;
    viewTvUserLoginSex.setOnClickListener(null);
    viewTvUserLoginSex = null;
    viewUserMainAuthenticationIdentify.setOnClickListener(null);
    viewUserMainAuthenticationIdentify = null;
    viewUserMainAuthenticationAffection.setOnClickListener(null);
    viewUserMainAuthenticationAffection = null;
    // This view has no field in MineView, so removing its listener here is the only cleanup it
    // gets.
    viewUserMainAppSlidingDrawerLayout.setOnClickListener(null);
    viewUserMainAppSlidingDrawerLayout = null;
    viewUserPhotoAndNick.setOnClickListener(null);
    viewUserPhotoAndNick = null;
    viewUserEditInfo.setOnClickListener(null);
    viewUserEditInfo = null;
    viewBtnUserFinish.setOnClickListener(null);
    viewBtnUserFinish = null;
    viewUserMyTeam.setOnClickListener(null);
    viewUserMyTeam = null;
    viewUserMyLeague.setOnClickListener(null);
    viewUserMyLeague = null;
    viewUserMainMyGame.setOnClickListener(null);
    viewUserMainMyGame = null;
    viewUserMainHeadAttention.setOnClickListener(null);
    viewUserMainHeadAttention = null;
    viewUserMainHeadFans.setOnClickListener(null);
    viewUserMainHeadFans = null;
    viewBtnWxLogin.setOnClickListener(null);
    viewBtnWxLogin = null;
    // Last listener cleared; after this the binding holds no views and no target, and it cannot be
    // used again.
    viewLoginOtherWay.setOnClickListener(null);
    viewLoginOtherWay = null;
  }
}
