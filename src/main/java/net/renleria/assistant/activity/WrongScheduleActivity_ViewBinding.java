/*
 * Connects WrongScheduleActivity to its layout. Eight views are looked up by ID and written into
 * the activity's fields. mRelClear gets a debounced click listener that calls onViewClick.
 * mEtSearch gets a TextWatcher that forwards every finished edit to onAfterChange. The clear view,
 * the search view and the watcher are kept in fields because unbind must detach exactly those
 * listeners; it clears everything once and throws if called again.
 */
package net.renleria.assistant.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.assistant.widget.RenleriaEmptyView;

public class WrongScheduleActivity_ViewBinding implements Unbinder {
  private WrongScheduleActivity target;

  private View clearView;

  private View searchView;

  /**
   * Kept because removeTextChangedListener needs the exact instance that was added; a new watcher
   * would not match.
   */
  private TextWatcher searchTextWatcher;

  @UiThread
  public WrongScheduleActivity_ViewBinding(WrongScheduleActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongScheduleActivity_ViewBinding(final WrongScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The clear button is fetched as a raw View first so it can be stored in clearView and
    // detached later.
    view = Utils.findRequiredView(source, R.id.mRelClear, "field 'mRelClear' and method 'onViewClick'");
    target.mRelClear = Utils.castView(view, R.id.mRelClear, "field 'mRelClear'", RelativeLayout.class);
    clearView = view;
    // Debounced, so a burst of taps on the clear area calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mEtSearch, "field 'mEtSearch' and method 'onAfterChange'");
    target.mEtSearch = Utils.castView(view, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    searchView = view;
    // Only afterTextChanged does any work. It passes the live Editable, so onAfterChange sees the
    // text after every change, including when the field becomes empty.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mStickyLayout = Utils.findRequiredViewAsType(source, R.id.mStickyLayout, "field 'mStickyLayout'", RelativeLayout.class);
    target.mDateLabel = Utils.findRequiredViewAsType(source, R.id.mDateLabel, "field 'mDateLabel'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", RenleriaEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongScheduleActivity target = this.target;
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCommonTitleView = null;
    target.mRecyclerView = null;
    target.mRelClear = null;
    target.mEtSearch = null;
    target.mStickyLayout = null;
    target.mDateLabel = null;
    target.mEmptyView = null;

    // Listeners are detached before their holders are nulled, because each removal needs the
    // stored view.
    clearView.setOnClickListener(null);
    clearView = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    // Cleared only after the watcher is removed from the search field, since that removal needs
    // the same instance.
    searchTextWatcher = null;
    searchView = null;
  }
}
