/*
 * Fills five view fields of a ChoosePlaceFragment from the root view in the constructor and sets
 * them back to null in unbind, so the fragment must not use them after unbinding.
 */
package net.renleria.leaguepage.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.loadview.RefreshLayout;

/**
 * Binds ChoosePlaceFragment's fields to the views found by id under the given root view. A missing
 * id or a view of another type throws; unbind may run only once.
 */
public class ChoosePlaceFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fields later; null marks a binding that is already undone.
   */
  private ChoosePlaceFragment target;

  @UiThread
  public ChoosePlaceFragment_ViewBinding(ChoosePlaceFragment target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing or mistyped view throws and leaves the
    // fields after it unset.
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.searchsite_input, "field 'mFilter'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.ll_site_all_list, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.site_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePlaceFragment target = this.target;
    // Reading and clearing target first makes a second unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilter = null;
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mSaveBtn = null;
    target.toolbar = null;
  }
}
