/*
 * Connects the live setup screen's fields to views in its layout and routes clicks on the cover,
 * the title field and the confirm button to its onCLick. ButterKnife.bind in the activity finds
 * this binding by its class name, and unbind undoes every assignment and listener.
 */
package net.renleria.mvp.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class LiveSetupForTeamOrLeagueAt_ViewBinding implements Unbinder {
  public LiveSetupForTeamOrLeagueAt target;

  public View coverView;

  public View titleView;

  public View confirmView;

  @UiThread
  public LiveSetupForTeamOrLeagueAt_ViewBinding(LiveSetupForTeamOrLeagueAt target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSetupForTeamOrLeagueAt_ViewBinding(final LiveSetupForTeamOrLeagueAt target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.not_bind_schedule_cover, "field 'mCover' and method 'onCLick'");
    target.mCover = Utils.castView(view, R.id.not_bind_schedule_cover, "field 'mCover'", ImageView.class);
    coverView = view;
    // Debouncing listeners drop a second click that arrives in quick succession, so a double tap
    // does not run onCLick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_not_bind_live_title, "field 'mEditText' and method 'onCLick'");
    target.mEditText = Utils.castView(view, R.id.et_not_bind_live_title, "field 'mEditText'", EditText.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    // The confirm button has no field, only a click handler, so its view is kept here just so the
    // listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.btn_not_bind_schedule_confirm, "method 'onCLick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSetupForTeamOrLeagueAt target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mCover = null;
    target.mEditText = null;

    coverView.setOnClickListener(null);
    coverView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
