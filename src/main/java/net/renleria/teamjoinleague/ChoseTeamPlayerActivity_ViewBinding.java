/*
 * Connects ChoseTeamPlayerActivity's annotated fields to views in its layout and routes the invite
 * button's click to invitePlayer. The constructor looks up each id and fails if a view is absent
 * or has the wrong type. unbind later clears those fields and the listener. ButterKnife.bind in
 * the activity's onCreate creates this binding.
 */
package net.renleria.teamjoinleague;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.loadview.RefreshLayout;

public class ChoseTeamPlayerActivity_ViewBinding implements Unbinder {
  private ChoseTeamPlayerActivity target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View loginButtonView;

  @UiThread
  public ChoseTeamPlayerActivity_ViewBinding(ChoseTeamPlayerActivity target) {
    // Uses the window's decor view as the search root, so each id is found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseTeamPlayerActivity_ViewBinding(final ChoseTeamPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.playerRefresh = Utils.findRequiredViewAsType(source, R.id.player_choose_refresh, "field 'playerRefresh'", RefreshLayout.class);
    target.playerList = Utils.findRequiredViewAsType(source, R.id.player_choose_list, "field 'playerList'", ListView.class);
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLay'", LinearLayout.class);
    target.emtyText = Utils.findRequiredViewAsType(source, R.id.emty_text, "field 'emtyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'toCreate' and method 'invitePlayer'");
    target.toCreate = Utils.castView(view, R.id.btn_login, "field 'toCreate'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls invitePlayer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitePlayer();
      }
    });
    target.saveSmallBtn = Utils.findRequiredViewAsType(source, R.id.save_small_btn, "field 'saveSmallBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseTeamPlayerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.playerRefresh = null;
    target.playerList = null;
    target.emptyLay = null;
    target.emtyText = null;
    target.toCreate = null;
    target.saveSmallBtn = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
