package net.renleria.leaguepage.schedule;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

/**
 * Looks up the toolbar, filter field, list and empty view in the fragment layout, each required
 * and type-checked. It also routes touches on the list to the fragment's dismissKeyboard. unbind
 * nulls those fields, removes the touch listener and may run only once.
 */
public class ChooseTeamFragment_ViewBinding implements Unbinder {
  private ChooseTeamFragment target;

  /**
   * The list view is kept here so unbind can remove the touch listener it set, even after the
   * fragment's field is cleared.
   */
  private View listView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChooseTeamFragment_ViewBinding(final ChooseTeamFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'mFilter'", EditText.class);
    // This one lookup serves both the mListView field and the touch handler, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.list, "field 'mListView' and method 'dismissKeyboard'");
    target.mListView = Utils.castView(view, R.id.list, "field 'mListView'", ListView.class);
    listView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.dismissKeyboard();
      }
    });
    target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.choose_team_empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFilter = null;
    target.mListView = null;
    target.mWoaoEmptyView = null;

    // Removing the listener stops the list from calling back into the fragment after its views are
    // released.
    listView.setOnTouchListener(null);
    listView = null;
  }
}
