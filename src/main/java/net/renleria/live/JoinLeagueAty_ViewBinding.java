/*
 * Binds the views of a JoinLeagueAty screen to its fields and click handlers, and releases them
 * again. The constructor finds each view by resource id under the source view, casts it to the
 * field's type and stores it on the target. For each clickable view it keeps a private reference
 * and attaches a listener that forwards to a method on the target. It also copies one string
 * resource onto the target. unbind clears every field and listener it set, and may run only once.
 */
package net.renleria.live;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class JoinLeagueAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark the bindings as
   * cleared.
   */
  private JoinLeagueAty target;

  /**
   * Each clickable view is held in its own field so unbind can detach its listener, even though
   * some of these views are not stored on the target.
   */
  private View joinShareLayView;

  private View entryStartTimeView;

  private View entryEndTimeView;

  private View entryAccountView;

  private View remarkView;

  private View teamLayView;

  private View promptStateExplainView;

  private View joinSqLayView;

  @UiThread
  public JoinLeagueAty_ViewBinding(JoinLeagueAty target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set; a required lookup throws when its view is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinLeagueAty_ViewBinding(final JoinLeagueAty target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is looked up and cast in two steps so the same object can be stored on the target
    // and get the click listener. The description string names both the field and the handler for
    // the error message.
    view = Utils.findRequiredView(source, R.id.join_share_lay, "field 'joinShareLay' and method 'shareSQ'");
    target.joinShareLay = Utils.castView(view, R.id.join_share_lay, "field 'joinShareLay'", LinearLayout.class);
    joinShareLayView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so shareSQ is not fired twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSQ();
      }
    });
    target.entryStatus = Utils.findRequiredViewAsType(source, R.id.apply_status_lay, "field 'entryStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.entry_start_time, "field 'entryStartTime' and method 'enitStartTime'");
    target.entryStartTime = Utils.castView(view, R.id.entry_start_time, "field 'entryStartTime'", LinearLayout.class);
    entryStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enitStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.enrtry_end_time, "field 'entryEndTime' and method 'enitEndTime'");
    target.entryEndTime = Utils.castView(view, R.id.enrtry_end_time, "field 'entryEndTime'", LinearLayout.class);
    entryEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, enitEndTime receives the clicked view. The join_sq_lay view
        // below calls the same method, so the argument is how the handler can tell the two sources
        // apart.
        target.enitEndTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.palyer_count_lay, "field 'entryAccount' and method 'entryPlayerCount'");
    target.entryAccount = Utils.castView(view, R.id.palyer_count_lay, "field 'entryAccount'", LinearLayout.class);
    entryAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryPlayerCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_lay, "field 'remark' and method 'entryRemark'");
    target.remark = Utils.castView(view, R.id.remark_lay, "field 'remark'", LinearLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.team_count_lay, "field 'teamLay' and method 'entryTeamCount'");
    target.teamLay = Utils.castView(view, R.id.team_count_lay, "field 'teamLay'", LinearLayout.class);
    teamLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entryTeamCount();
      }
    });
    target.wxShare = Utils.findRequiredViewAsType(source, R.id.share_lay, "field 'wxShare'", LinearLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.playerCount = Utils.findRequiredViewAsType(source, R.id.team_player_count, "field 'playerCount'", TextView.class);
    target.specialRemark = Utils.findRequiredViewAsType(source, R.id.team_apply_remark, "field 'specialRemark'", TextView.class);
    target.teamCount = Utils.findRequiredViewAsType(source, R.id.team_count, "field 'teamCount'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.prompt_state = Utils.findRequiredViewAsType(source, R.id.prompt_state, "field 'prompt_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prompt_state_explain, "field 'prompt_state_explain' and method 'showPromptPopup'");
    target.prompt_state_explain = Utils.castView(view, R.id.prompt_state_explain, "field 'prompt_state_explain'", RelativeLayout.class);
    promptStateExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPromptPopup();
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // join_sq_lay is bound only to a method and not to a field, so its view is kept only in
    // joinSqLayView.
    view = Utils.findRequiredView(source, R.id.join_sq_lay, "method 'enitEndTime'");
    joinSqLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enitEndTime(p0);
      }
    });
    // The string is resolved once, from the source view's context, at bind time; later resource
    // changes do not update target.joinLeague.
    Context context = source.getContext();
    target.joinLeague = context.getResources().getString(R.string.tx_joinLeague);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinLeagueAty target = this.target;
    // target is read and cleared before anything else, so a second unbind call fails here rather
    // than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.joinShareLay = null;
    target.entryStatus = null;
    target.entryStartTime = null;
    target.entryEndTime = null;
    target.entryAccount = null;
    target.remark = null;
    target.teamLay = null;
    target.wxShare = null;
    target.startTime = null;
    target.endTime = null;
    target.playerCount = null;
    target.specialRemark = null;
    target.teamCount = null;
    target.mSwitch = null;
    target.prompt_state = null;
    target.prompt_state_explain = null;
    target.llInfo = null;

    // Each anonymous listener captures the target, so removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    joinShareLayView.setOnClickListener(null);
    joinShareLayView = null;
    entryStartTimeView.setOnClickListener(null);
    entryStartTimeView = null;
    entryEndTimeView.setOnClickListener(null);
    entryEndTimeView = null;
    entryAccountView.setOnClickListener(null);
    entryAccountView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    teamLayView.setOnClickListener(null);
    teamLayView = null;
    promptStateExplainView.setOnClickListener(null);
    promptStateExplainView = null;
    joinSqLayView.setOnClickListener(null);
    joinSqLayView = null;
  }
}
