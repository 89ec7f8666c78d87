/*
 * Binds the views of a HomeAffectionFragment layout to the fragment's fields and sends clicks on
 * eleven views to the fragment's single onAffectionViewOnClick handler. The constructor looks up
 * each view by resource id under the given root and stores a typed reference in the fragment. It
 * also keeps each clickable view in a field of its own, so that unbind can later detach that
 * view's listener. unbind must follow the constructor and be called once: it nulls the fragment's
 * view fields, removes every listener and clears the stored views, and a second call throws
 * IllegalStateException.
 */
package net.renleria.account.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class HomeAffectionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public HomeAffectionFragment fragment;

  /**
   * This clickable view is kept only so that unbind can clear its click listener. The same holds
   * for every View field below.
   */
  public View myDataView;

  public View dataRecordView;

  public View conferenceView;

  public View userPhotoView;

  public View userEditInfoView;

  public View slidingDrawerView;

  public View headAttentionView;

  public View headFansView;

  public View myLeagueView;

  public View myTeamView;

  public View myGameView;

  @UiThread
  public HomeAffectionFragment_ViewBinding(final HomeAffectionFragment fragment, View source) {
    this.fragment = fragment;

    // Scratch variable reused for every clickable view found below.
    View view;
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_affection_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mProgressBarLoading = Utils.findRequiredViewAsType(source, R.id.fragment_affection_progressbar, "field 'mProgressBarLoading'", ProgressBar.class);
    fragment.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIconView'", CircleImageView.class);
    fragment.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTextView'", TextView.class);
    fragment.mAttentionTextView = Utils.findRequiredViewAsType(source, R.id.user_attention_num, "field 'mAttentionTextView'", TextView.class);
    fragment.mFansTextView = Utils.findRequiredViewAsType(source, R.id.user_fans_num, "field 'mFansTextView'", TextView.class);
    fragment.mDataTextView = Utils.findRequiredViewAsType(source, R.id.who_data, "field 'mDataTextView'", TextView.class);
    fragment.mLeagueNum = Utils.findRequiredViewAsType(source, R.id.user_league_num, "field 'mLeagueNum'", TextView.class);
    fragment.mTeamNum = Utils.findRequiredViewAsType(source, R.id.user_team_num, "field 'mTeamNum'", TextView.class);
    fragment.mGameNum = Utils.findRequiredViewAsType(source, R.id.user_game_num, "field 'mGameNum'", TextView.class);
    // Views that are both a field and a click target are first found untyped and then cast. The
    // same View object can then get a listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_game_data, "field 'mMyData' and method 'onAffectionViewOnClick'");
    fragment.mMyData = Utils.castView(view, R.id.ll_game_data, "field 'mMyData'", LinearLayout.class);
    myDataView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven targets share this handler and pass the clicked view, so the fragment has to
        // tell them apart by that view, for example by its id.
        fragment.onAffectionViewOnClick(v);
      }
    });
    fragment.mNumberOne = Utils.findRequiredViewAsType(source, R.id.num_one, "field 'mNumberOne'", TextView.class);
    fragment.mNumberTwo = Utils.findRequiredViewAsType(source, R.id.num_two, "field 'mNumberTwo'", TextView.class);
    fragment.mNumThree = Utils.findRequiredViewAsType(source, R.id.num_three, "field 'mNumThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_data_highest_record, "field 'mDataRecordLayout' and method 'onAffectionViewOnClick'");
    fragment.mDataRecordLayout = Utils.castView(view, R.id.ll_data_highest_record, "field 'mDataRecordLayout'", LinearLayout.class);
    dataRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    fragment.mHighestRecordDescTextView = Utils.findRequiredViewAsType(source, R.id.my_current_highest_record, "field 'mHighestRecordDescTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_conference, "field 'mConferenceLayout' and method 'onAffectionViewOnClick'");
    fragment.mConferenceLayout = Utils.castView(view, R.id.ll_user_conference, "field 'mConferenceLayout'", LinearLayout.class);
    conferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    fragment.mConferenceDescTextView = Utils.findRequiredViewAsType(source, R.id.user_conference, "field 'mConferenceDescTextView'", TextView.class);
    fragment.mBottomContentLayouot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_content_layout, "field 'mBottomContentLayouot'", LinearLayout.class);
    fragment.mUserTagContainer = Utils.findRequiredViewAsType(source, R.id.user_tag_container, "field 'mUserTagContainer'", LinearLayout.class);
    // From here on the views get click handling only. The fragment gets no field for them, so the
    // local View fields are the only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_photo_and_nick, "method 'onAffectionViewOnClick'");
    userPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_edit_info, "method 'onAffectionViewOnClick'");
    userEditInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_app_sliding_drawer_layout, "method 'onAffectionViewOnClick'");
    slidingDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_head_attention, "method 'onAffectionViewOnClick'");
    headAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_head_fans, "method 'onAffectionViewOnClick'");
    headFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_league, "method 'onAffectionViewOnClick'");
    myLeagueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_team, "method 'onAffectionViewOnClick'");
    myTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_main_my_game, "method 'onAffectionViewOnClick'");
    myGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onAffectionViewOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAffectionFragment fragment = this.fragment;
    // this.fragment is read and cleared before anything else, so a second call throws instead of
    // touching views that were already released.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After this point any access by the fragment to these view fields sees null, so fragment code
    // that runs after unbind has to check them.
    fragment.mSwipeRefreshLayout = null;
    fragment.mProgressBarLoading = null;
    fragment.mUserIconView = null;
    fragment.mUserNameTextView = null;
    fragment.mAttentionTextView = null;
    fragment.mFansTextView = null;
    fragment.mDataTextView = null;
    fragment.mLeagueNum = null;
    fragment.mTeamNum = null;
    fragment.mGameNum = null;
    fragment.mMyData = null;
    fragment.mNumberOne = null;
    fragment.mNumberTwo = null;
    fragment.mNumThree = null;
    fragment.mDataRecordLayout = null;
    fragment.mHighestRecordDescTextView = null;
    fragment.mConferenceLayout = null;
    fragment.mConferenceDescTextView = null;
    fragment.mBottomContentLayouot = null;
    fragment.mUserTagContainer = null;

    // Each listener is removed before its view reference is dropped. The anonymous listener holds
    // the fragment, so a view that outlives the binding would otherwise keep the fragment
    // reachable.
    myDataView.setOnClickListener(null);
    myDataView = null;
    dataRecordView.setOnClickListener(null);
    dataRecordView = null;
    conferenceView.setOnClickListener(null);
    conferenceView = null;
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    userEditInfoView.setOnClickListener(null);
    userEditInfoView = null;
    slidingDrawerView.setOnClickListener(null);
    slidingDrawerView = null;
    headAttentionView.setOnClickListener(null);
    headAttentionView = null;
    headFansView.setOnClickListener(null);
    headFansView = null;
    myLeagueView.setOnClickListener(null);
    myLeagueView = null;
    myTeamView.setOnClickListener(null);
    myTeamView = null;
    myGameView.setOnClickListener(null);
    myGameView = null;
  }
}
