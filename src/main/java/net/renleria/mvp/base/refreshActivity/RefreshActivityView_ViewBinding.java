/*
 * Connects the annotated fields of a RefreshActivityView to views found by id under a source view.
 * It routes clicks on the fab, save button and add row to the target's onClick, and unbind undoes
 * both. Every lookup is required, so a layout missing any of these ids fails when the binding is
 * created, not at first use.
 */
package net.renleria.mvp.base.refreshActivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class RefreshActivityView_ViewBinding implements Unbinder {
  private RefreshActivityView target;

  /**
   * fabView, saveButtonView and addLayView hold the three clickable views so unbind can still
   * detach their listeners after the target's fields have been cleared.
   */
  private View fabView;

  private View saveButtonView;

  private View addLayView;

  @UiThread
  public RefreshActivityView_ViewBinding(RefreshActivityView target) {
    // Uses the target view itself as the root to search, which is the case for ButterKnife.bind
    // called on a view.
    this(target, target);
  }

  @UiThread
  public RefreshActivityView_ViewBinding(final RefreshActivityView target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each clickable view is looked up once, cast for its field and kept for unbind. The message
    // string names both the field and the click method, for the error raised when the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.my_league_hint_layout, "field 'mHintLayout'", RelativeLayout.class);
    // This id comes from another library's R class, so the coordinator in the layout must carry
    // that library's id for the lookup to succeed.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.base_search_content, "field 'mContentLayout'", FrameLayout.class);
    target.mMoreHintLay = Utils.findRequiredViewAsType(source, R.id.more_hint, "field 'mMoreHintLay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveButton' and method 'onClick'");
    target.mSaveButton = Utils.castView(view, R.id.save_btn, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_lay, "field 'mAddLay' and method 'onClick'");
    target.mAddLay = Utils.castView(view, R.id.add_lay, "field 'mAddLay'", LinearLayout.class);
    addLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.base_refresh_activity_progress_bar, "field 'mProgressBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshActivityView target = this.target;
    // Because target is cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.mFab = null;
    target.mHintLayout = null;
    target.mCoordinatorLayout = null;
    target.mRefresh = null;
    target.mWoaoEmptyView = null;
    target.mContentLayout = null;
    target.mMoreHintLay = null;
    target.mSaveButton = null;
    target.mAddLay = null;
    target.mProgressBar = null;

    // Listeners are removed only after the fields are nulled, and the views stay reachable through
    // these three references until each is cleared.
    fabView.setOnClickListener(null);
    fabView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    addLayView.setOnClickListener(null);
    addLayView = null;
  }
}
