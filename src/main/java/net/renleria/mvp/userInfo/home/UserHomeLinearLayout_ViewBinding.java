/*
 * Wires a UserHomeLinearLayout to its layout. Each of its forty view fields is looked up by
 * resource id under a source view and cast to the field's type. Fifteen views also get a click
 * listener that forwards to the target's single click(View) method. These clickable views are kept
 * in private fields of this binder because unbind nulls the target's fields first and still needs
 * them to detach every listener. A binder is built on the UI thread and may be unbound once; a
 * second unbind throws.
 */
package net.renleria.mvp.userInfo.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;
import net.renleria.view.WoaoEmptyView;

public class UserHomeLinearLayout_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a repeated call.
   */
  private UserHomeLinearLayout target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * remove it.
   */
  private View userHeadView;

  private View addFriendView;

  private View cancelFriendView;

  private View addFriendIconView;

  private View cancelFriendIconView;

  private View highestRecordView;

  private View conferenceView;

  private View myDataView;

  private View editView;

  private View shareView;

  /**
   * The friend, fan, league, team and main-game views have no matching target field, so these
   * fields are their only reference in this class.
   */
  private View friendView;

  private View fanView;

  private View myLeagueView;

  private View myTeamView;

  private View myMainGameView;

  /**
   * Uses the target itself as the root, so every id is searched within the layout's own view tree.
   */
  @UiThread
  public UserHomeLinearLayout_ViewBinding(UserHomeLinearLayout target) {
    this(target, target);
  }

  /**
   * The description strings passed to each lookup name the field or method involved and appear in
   * the error that a missing or wrongly typed view produces.
   */
  @UiThread
  public UserHomeLinearLayout_ViewBinding(final UserHomeLinearLayout target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one call.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.user_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // A field that also takes clicks is found as a raw View first, because that View must be
    // stored for unbind and given a listener as well as cast for the field.
    view = Utils.findRequiredView(source, R.id.user_head_icon, "field 'mUserHead' and method 'click'");
    target.mUserHead = Utils.castView(view, R.id.user_head_icon, "field 'mUserHead'", CircleImageView.class);
    userHeadView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.click with the clicked view, so click must
        // tell the views apart itself, for example by id.
        target.click(p0);
      }
    });
    target.mFriendNum = Utils.findRequiredViewAsType(source, R.id.user_friend_num, "field 'mFriendNum'", TextView.class);
    target.mFanNum = Utils.findRequiredViewAsType(source, R.id.user_fan_num, "field 'mFanNum'", TextView.class);
    // The add and cancel friend buttons use the same handler as the head icon; only the passed
    // view differs.
    view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'mAddFriend' and method 'click'");
    target.mAddFriend = Utils.castView(view, R.id.btn_add_friend, "field 'mAddFriend'", Button.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_friend, "field 'mCancelFriend' and method 'click'");
    target.mCancelFriend = Utils.castView(view, R.id.btn_cancel_friend, "field 'mCancelFriend'", Button.class);
    cancelFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.create_season_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_add_friend_icon, "field 'mAddIcon' and method 'click'");
    target.mAddIcon = Utils.castView(view, R.id.user_add_friend_icon, "field 'mAddIcon'", ImageView.class);
    addFriendIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_cancle_friend_icon, "field 'mCancleIcon' and method 'click'");
    target.mCancleIcon = Utils.castView(view, R.id.user_cancle_friend_icon, "field 'mCancleIcon'", ImageView.class);
    cancelFriendIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mSexIcon = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'mSexIcon'", ImageView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.user_introduce, "field 'mIntroduce'", TextView.class);
    target.mUserLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'mUserLocation'", TextView.class);
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.ll_user_location, "field 'mLlLocation'", LinearLayout.class);
    target.mBaseInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_base_user_info, "field 'mBaseInfoLayout'", LinearLayout.class);
    target.mLlAHK = Utils.findRequiredViewAsType(source, R.id.ll_age_height_kg, "field 'mLlAHK'", LinearLayout.class);
    target.mFanAndFriend = Utils.findRequiredViewAsType(source, R.id.rl_fan_friend, "field 'mFanAndFriend'", RelativeLayout.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'mAge'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'mHeight'", TextView.class);
    target.mKg = Utils.findRequiredViewAsType(source, R.id.user_kg, "field 'mKg'", TextView.class);
    target.mSg = Utils.findRequiredViewAsType(source, R.id.user_sg, "field 'mSg'", TextView.class);
    target.mLeagueNum = Utils.findRequiredViewAsType(source, R.id.user_league_num, "field 'mLeagueNum'", TextView.class);
    target.mTeamNum = Utils.findRequiredViewAsType(source, R.id.user_team_num, "field 'mTeamNum'", TextView.class);
    target.mGameNum = Utils.findRequiredViewAsType(source, R.id.user_game_num, "field 'mGameNum'", TextView.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.num_one, "field 'mOne'", TextView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.num_two, "field 'mTwo'", TextView.class);
    target.mNumThree = Utils.findRequiredViewAsType(source, R.id.num_three, "field 'mNumThree'", TextView.class);
    target.mHighestRecord = Utils.findRequiredViewAsType(source, R.id.my_current_highest_record, "field 'mHighestRecord'", TextView.class);
    // The row with id ll_data_highest_record carries the click listener, not the mHighestRecord
    // text bound just before it.
    view = Utils.findRequiredView(source, R.id.ll_data_highest_record, "field 'mLlRecord' and method 'click'");
    target.mLlRecord = Utils.castView(view, R.id.ll_data_highest_record, "field 'mLlRecord'", LinearLayout.class);
    highestRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Likewise the conference row takes clicks, while mConference, bound next, gets no listener.
    view = Utils.findRequiredView(source, R.id.ll_user_conference, "field 'mLlConference' and method 'click'");
    target.mLlConference = Utils.castView(view, R.id.ll_user_conference, "field 'mLlConference'", LinearLayout.class);
    conferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mConference = Utils.findRequiredViewAsType(source, R.id.user_conference, "field 'mConference'", TextView.class);
    // The refresh layout and empty view are bound as plain fields; this binder attaches no
    // listener to them.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.user_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.mBottomContent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content_layout, "field 'mBottomContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_game_data, "field 'mMyData' and method 'click'");
    target.mMyData = Utils.castView(view, R.id.ll_game_data, "field 'mMyData'", LinearLayout.class);
    myDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_apply, "field 'mEdit' and method 'click'");
    target.mEdit = Utils.castView(view, R.id.btn_edit_apply, "field 'mEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mData = Utils.findRequiredViewAsType(source, R.id.who_data, "field 'mData'", TextView.class);
    // The field mSave receives the view with id user_share_icon, whose listener is tracked as
    // shareView.
    view = Utils.findRequiredView(source, R.id.user_share_icon, "field 'mSave' and method 'click'");
    target.mSave = Utils.castView(view, R.id.user_share_icon, "field 'mSave'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mUserTagContainer = Utils.findRequiredViewAsType(source, R.id.user_tag_container, "field 'mUserTagContainer'", LinearLayout.class);
    // From here on, views are looked up only for their click listener, and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_user_friend, "method 'click'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fan, "method 'click'");
    fanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_league, "method 'click'");
    myLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_team, "method 'click'");
    myTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last of the fifteen clickable views; each stored view has a matching
    // setOnClickListener(null) in unbind.
    view = Utils.findRequiredView(source, R.id.user_main_my_game, "method 'click'");
    myMainGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be nulled first, which makes any later call fail the
    // check below.
    UserHomeLinearLayout target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty fields bound in the constructor are nulled, so target code running after unbind
    // must not rely on them.
    target.mAppBarLayout = null;
    target.mUserHead = null;
    target.mFriendNum = null;
    target.mFanNum = null;
    target.mAddFriend = null;
    target.mCancelFriend = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mAddIcon = null;
    target.mCancleIcon = null;
    target.mUserName = null;
    target.mSexIcon = null;
    target.mIntroduce = null;
    target.mUserLocation = null;
    target.mLlLocation = null;
    target.mBaseInfoLayout = null;
    target.mLlAHK = null;
    target.mFanAndFriend = null;
    target.mAge = null;
    target.mHeight = null;
    target.mKg = null;
    target.mSg = null;
    target.mLeagueNum = null;
    target.mTeamNum = null;
    target.mGameNum = null;
    target.mOne = null;
    target.mTwo = null;
    target.mNumThree = null;
    target.mHighestRecord = null;
    target.mLlRecord = null;
    target.mLlConference = null;
    target.mConference = null;
    target.mRefreshLayout = null;
    target.mWoaoEmptyView = null;
    target.mBottomContent = null;
    target.mMyData = null;
    target.mEdit = null;
    target.mData = null;
    target.mSave = null;
    target.mUserTagContainer = null;

    // Listeners are removed through the stored views rather than the target fields, which were
    // just nulled and which five of these views never had.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    cancelFriendView.setOnClickListener(null);
    cancelFriendView = null;
    addFriendIconView.setOnClickListener(null);
    addFriendIconView = null;
    cancelFriendIconView.setOnClickListener(null);
    cancelFriendIconView = null;
    highestRecordView.setOnClickListener(null);
    highestRecordView = null;
    conferenceView.setOnClickListener(null);
    conferenceView = null;
    myDataView.setOnClickListener(null);
    myDataView = null;
    editView.setOnClickListener(null);
    editView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    fanView.setOnClickListener(null);
    fanView = null;
    myLeagueView.setOnClickListener(null);
    myLeagueView = null;
    myTeamView.setOnClickListener(null);
    myTeamView = null;
    myMainGameView.setOnClickListener(null);
    myMainGameView = null;
  }
}
