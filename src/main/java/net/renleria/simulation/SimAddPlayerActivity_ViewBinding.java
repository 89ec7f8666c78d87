/*
 * Connects SimAddPlayerActivity's annotated fields and handler methods to its layout. The
 * constructor finds each required view, assigns it to the matching field and installs listeners.
 * Those listeners forward editor actions, text changes and clicks to doSearch, searchChange,
 * cancel and addPlayer. It keeps the views that received listeners so unbind can detach them and
 * null every field.
 */
package net.renleria.simulation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class SimAddPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; its state is how a second unbind call is detected.
   */
  private SimAddPlayerActivity target;

  /**
   * Held separately from the target's field so the listeners can still be removed after the field
   * is nulled in unbind.
   */
  private View searchView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher searchViewTextWatcher;

  private View cancelView;

  private View addLocalView;

  @UiThread
  public SimAddPlayerActivity_ViewBinding(SimAddPlayerActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimAddPlayerActivity_ViewBinding(final SimAddPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // methods in that error.
    view = Utils.findRequiredView(source, R.id.search_keyword_et, "field 'mSeachManage', method 'doSearch', and method 'searchChange'");
    target.mSeachManage = Utils.castView(view, R.id.search_keyword_et, "field 'mSeachManage'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.doSearch(p0, p1, p2);
      }
    });
    searchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        target.searchChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchViewTextWatcher);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancel_text, "field 'mCancelText' and method 'cancel'");
    target.mCancelText = Utils.castView(view, R.id.cancel_text, "field 'mCancelText'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap cancels once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.mLocalPlayerName = Utils.findRequiredViewAsType(source, R.id.local_player_name, "field 'mLocalPlayerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_local, "field 'mAddLocal' and method 'addPlayer'");
    target.mAddLocal = Utils.castView(view, R.id.add_local, "field 'mAddLocal'", LinearLayout.class);
    addLocalView = view;
    // Debouncing here also keeps a double tap from running addPlayer twice and inserting two
    // players.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlayer();
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimAddPlayerActivity target = this.target;
    // A second call fails fast instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the target activity is no longer referenced by this binder.
    this.target = null;

    target.mSeachManage = null;
    target.mDelete = null;
    target.mCancelText = null;
    target.mLocalPlayerName = null;
    target.mAddLocal = null;
    target.mRv = null;
    target.mProgressBar1 = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchViewTextWatcher);
    searchViewTextWatcher = null;
    searchView = null;
    // Click listeners are removed before the view references are dropped so the views stop calling
    // into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    addLocalView.setOnClickListener(null);
    addLocalView = null;
  }
}
