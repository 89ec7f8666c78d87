/*
 * Generated ButterKnife binding that finds each required view of AddPlayerFrgmt by id, stores it
 * in the fragment's fields and wires the annotated handlers. The search field gets an
 * editor-action listener that calls doSearch and a text watcher that calls searchChange on every
 * change. The cancel and add-local views get debounced click listeners that call cancel and
 * addPlayer. The listened views and the watcher are kept so unbind can detach them later.
 */
package net.renleria.schedulelive.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class AddPlayerFrgmt_ViewBinding implements Unbinder {
  private AddPlayerFrgmt target;

  private View searchView;
  private TextWatcher searchWatcher;
  private View cancelView;
  private View addLocalView;

  @UiThread
  public AddPlayerFrgmt_ViewBinding(final AddPlayerFrgmt target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is missing. castView then
    // checks that the view is of the expected type.
    view = Utils.findRequiredView(source, R.id.search_keyword_et, "field 'mSeachManage', method 'doSearch', and method 'searchChange'");
    target.mSeachManage = Utils.castView(view, R.id.search_keyword_et, "field 'mSeachManage'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.doSearch(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards to the fragment, passing the new text, so searchChange runs once
    // per edit.
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.searchChange(p1);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
    view = Utils.findRequiredView(source, R.id.cancel_text, "field 'mCancelText' and method 'cancel'");
    target.mCancelText = Utils.castView(view, R.id.cancel_text, "field 'mCancelText'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.mToprela = Utils.findRequiredViewAsType(source, R.id.toprela, "field 'mToprela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_local, "field 'mAddLocal' and method 'addPlayer'");
    target.mAddLocal = Utils.castView(view, R.id.add_local, "field 'mAddLocal'", LinearLayout.class);
    addLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlayer();
      }
    });
    // Views without handlers are only looked up and cast in a single step.
    target.mLocalPlayerName = Utils.findRequiredViewAsType(source, R.id.local_player_name, "field 'mLocalPlayerName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
  }

  /**
   * May run only once: the target is cleared first, so a second call throws IllegalStateException.
   * The fields are nulled, and then the listeners are removed from the kept views so those views
   * no longer call into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddPlayerFrgmt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeachManage = null;
    target.mCancelText = null;
    target.mToprela = null;
    target.mAddLocal = null;
    target.mLocalPlayerName = null;
    target.mRv = null;
    target.mDelete = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    addLocalView.setOnClickListener(null);
    addLocalView = null;
  }
}
