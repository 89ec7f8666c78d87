/*
 * Connects PlayerPosterActivity's annotated fields to the views and strings of its layout, and
 * sends clicks on seven views to its onClick. The constructor looks up each required view under
 * the source view, which defaults to the window's decor view, and casts the typed ones. It keeps
 * the clickable views in its own fields. unbind clears the target's view fields and then uses
 * those kept views to detach the click listeners; it works only once, because the first call nulls
 * target.
 */
package net.renleria.playerposter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.CircleImageView;

public class PlayerPosterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  public PlayerPosterActivity target;

  /**
   * Each clickable view is kept here as well, because unbind nulls the target's fields before it
   * removes the listeners.
   */
  public View iconView;

  public View nameView;

  public View teamView;

  public View attentionView;

  public View backView;

  public View saveView;

  public View shareView;

  @UiThread
  public PlayerPosterActivity_ViewBinding(PlayerPosterActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerPosterActivity_ViewBinding(final PlayerPosterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and puts the description string in the
    // message.
    target.mPosterRootView = Utils.findRequiredView(source, R.id.player_poster_background, "field 'mPosterRootView'");
    target.mSimpleViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_simple, "field 'mSimpleViewStub'", ViewStub.class);
    target.mDetailViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub_detail, "field 'mDetailViewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.poster_player_icon, "field 'mPosterPlayerIcon' and method 'onClick'");
    // castView checks that the found view has the declared type, so a layout type change fails
    // here rather than later.
    target.mPosterPlayerIcon = Utils.castView(view, R.id.poster_player_icon, "field 'mPosterPlayerIcon'", CircleImageView.class);
    iconView = view;
    // Butter Knife's debouncing listener drops clicks that come before it re-enables itself, so a
    // quick double tap on bound views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_player_name, "field 'mPosterPlayerName' and method 'onClick'");
    target.mPosterPlayerName = Utils.castView(view, R.id.poster_player_name, "field 'mPosterPlayerName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_player_team, "field 'mPosterPlayerTeam' and method 'onClick'");
    target.mPosterPlayerTeam = Utils.castView(view, R.id.poster_player_team, "field 'mPosterPlayerTeam'", TextView.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_player_attention, "field 'mPlayerAttention' and method 'onClick'");
    target.mPlayerAttention = Utils.castView(view, R.id.poster_player_attention, "field 'mPlayerAttention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound by type only and get no listener.
    target.mPosterPlayerTime = Utils.findRequiredViewAsType(source, R.id.poster_player_schedule_time, "field 'mPosterPlayerTime'", TextView.class);
    target.mPosterHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.poster_home_team_score, "field 'mPosterHomeTeamScore'", TextView.class);
    target.mPosterHomeTeamName = Utils.findRequiredViewAsType(source, R.id.poster_home_team_name, "field 'mPosterHomeTeamName'", TextView.class);
    target.mPosterAwayTeamScore = Utils.findRequiredViewAsType(source, R.id.poster_away_team_score, "field 'mPosterAwayTeamScore'", TextView.class);
    target.mPosterAwayTeamName = Utils.findRequiredViewAsType(source, R.id.poster_away_team_name, "field 'mPosterAwayTeamName'", TextView.class);
    target.mPosterBottomContainer = Utils.findRequiredView(source, R.id.poster_bottom_container, "field 'mPosterBottomContainer'");
    target.mPosterQrCodeImage = Utils.findRequiredViewAsType(source, R.id.poster_player_qr_code_image, "field 'mPosterQrCodeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.poster_player_back, "field 'mBack' and method 'onClick'");
    target.mBack = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_player_save, "field 'mSave' and method 'onClick'");
    target.mSave = view;
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_player_share, "field 'mShare' and method 'onClick'");
    target.mShare = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomShareRemindText = Utils.findRequiredView(source, R.id.player_poster_share_bottom_hinte_message, "field 'mBottomShareRemindText'");

    // Strings come from the source view's context resources, which fills the two @BindString
    // fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFollowString = res.getString(R.string.renleria_common_follow_text);
    target.mHasFollowString = res.getString(R.string.renleria_common_has_follow_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerPosterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the two bound strings stay set on the target.
    target.mPosterRootView = null;
    target.mSimpleViewStub = null;
    target.mDetailViewStub = null;
    target.mPosterPlayerIcon = null;
    target.mPosterPlayerName = null;
    target.mPosterPlayerTeam = null;
    target.mPlayerAttention = null;
    target.mPosterPlayerTime = null;
    target.mPosterHomeTeamScore = null;
    target.mPosterHomeTeamName = null;
    target.mPosterAwayTeamScore = null;
    target.mPosterAwayTeamName = null;
    target.mPosterBottomContainer = null;
    target.mPosterQrCodeImage = null;
    target.mBack = null;
    target.mSave = null;
    target.mShare = null;
    target.mBottomShareRemindText = null;

    // Listeners are removed through the locally kept views, then those references are dropped.
    iconView.setOnClickListener(null);
    iconView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
