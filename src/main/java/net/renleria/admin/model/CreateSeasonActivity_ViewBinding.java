/*
 * Butter Knife binding for CreateSeasonActivity: it looks up the toolbar, inputs, icons, list,
 * floating button, empty view and scroll view by id, and writes them into the activity's fields.
 * Five of these views are wired to the activity's onClick through DebouncingOnClickListener. Those
 * five are also kept in private fields, so unbind can remove their listeners after it nulls the
 * activity fields. findRequiredView and castView throw when an id is absent or the view class
 * differs, so a layout change must keep these ids and types.
 */
package net.renleria.admin.model;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class CreateSeasonActivity_ViewBinding implements Unbinder {
  private CreateSeasonActivity target;

  /**
   * Held only for unbind: the activity's fields are cleared first, and these references are how
   * the listeners are reached afterwards.
   */
  private View saveButtonView;
  private View seasonNameView;
  private View actionButtonView;
  private View allTeamLayoutView;
  private View copySeasonLayoutView;

  @UiThread
  public CreateSeasonActivity_ViewBinding(CreateSeasonActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSeasonActivity_ViewBinding(final CreateSeasonActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.create_season_toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found untyped first so the same view can be cast into the field and also given a
    // listener. The description string names both the field and the method for the exception
    // message.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveButtonView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has already passed
    // on, so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text is a click target too. All five listeners call the same onClick, which has to
    // tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.et_input_season_name, "field 'mEditText' and method 'onClick'");
    target.mEditText = Utils.castView(view, R.id.et_input_season_name, "field 'mEditText'", EditText.class);
    seasonNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCopyAllSeason = Utils.findRequiredViewAsType(source, R.id.copy_all_season, "field 'mCopyAllSeason'", ImageView.class);
    target.mChoiceAllTeam = Utils.findRequiredViewAsType(source, R.id.choice_all_team, "field 'mChoiceAllTeam'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_choice_team, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.create_season_move_button, "field 'mActionButton' and method 'onClick'");
    target.mActionButton = Utils.castView(view, R.id.create_season_move_button, "field 'mActionButton'", FloatingActionButton.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_all_season_team_layout, "field 'mAllTeamLayout' and method 'onClick'");
    target.mAllTeamLayout = Utils.castView(view, R.id.copy_all_season_team_layout, "field 'mAllTeamLayout'", RelativeLayout.class);
    allTeamLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups like this one get no listener and are not tracked for unbind.
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    view = Utils.findRequiredView(source, R.id.rl_copy_season_layout, "field 'mCopySasonLayout' and method 'onClick'");
    target.mCopySasonLayout = Utils.castView(view, R.id.rl_copy_season_layout, "field 'mCopySasonLayout'", RelativeLayout.class);
    copySeasonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSeasonActivity target = this.target;
    // After the first unbind, target is null, so a repeat call fails here before touching the
    // listener views below, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.saveBtn = null;
    target.mEditText = null;
    target.mCopyAllSeason = null;
    target.mChoiceAllTeam = null;
    target.mRecyclerView = null;
    target.mActionButton = null;
    target.mAllTeamLayout = null;
    target.mWoaoEmptyView = null;
    target.mCopySasonLayout = null;
    target.mNestedScrollView = null;

    // The anonymous listeners hold the activity, so they are removed to stop the views from
    // keeping it reachable.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    seasonNameView.setOnClickListener(null);
    seasonNameView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    allTeamLayoutView.setOnClickListener(null);
    allTeamLayoutView = null;
    copySeasonLayoutView.setOnClickListener(null);
    copySeasonLayoutView = null;
  }
}
