/*
 * Binds ChooseSubjectActivity's views from a root view and forwards the search box's
 * afterTextChanged to onAfterTextChange. Clicks on the empty-view create button and the server
 * icon go to onViewClicked through debouncing listeners. The three views that get listeners are
 * kept in private fields, so unbind can detach those listeners after nulling the activity's seven
 * bound fields. unbind may be called once; a second call throws IllegalStateException.
 */
package net.renleria.assistant.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class ChooseSubjectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private ChooseSubjectActivity target;

  private View viewSearchInput;

  private TextWatcher textWatcherSearchInput;

  private View viewEmptyCreateSub;

  private View viewIvServer;

  @UiThread
  public ChooseSubjectActivity_ViewBinding(ChooseSubjectActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set first; a missing
    // required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSubjectActivity_ViewBinding(final ChooseSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onAfterTextChange'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", EditText.class);
    viewSearchInput = view;
    // Only afterTextChanged forwards. It fires for programmatic changes too, so the activity's
    // searchInput.setText("") also reaches onAfterTextChange through this watcher.
    textWatcherSearchInput = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void afterTextChanged(Editable p0) {
        target.onAfterTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcherSearchInput);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mEmptyCreateSub, "field 'mEmptyCreateSub' and method 'onViewClicked'");
    target.mEmptyCreateSub = Utils.castView(view, R.id.mEmptyCreateSub, "field 'mEmptyCreateSub'", TextView.class);
    viewEmptyCreateSub = view;
    // Debouncing drops repeated clicks that arrive in quick succession. Both click views share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_subject_iv_server, "field 'mIvServer' and method 'onViewClicked'");
    target.mIvServer = Utils.castView(view, R.id.choose_subject_iv_server, "field 'mIvServer'", ImageView.class);
    viewIvServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mRecyclerView = null;
    target.searchInput = null;
    target.mEmptyView = null;
    target.mEmptyCreateSub = null;
    target.tvHint = null;
    target.mIvServer = null;

    ((TextView) viewSearchInput).removeTextChangedListener(textWatcherSearchInput);
    // The watcher was kept in a field because removal needs the same instance that was added.
    textWatcherSearchInput = null;
    viewSearchInput = null;
    viewEmptyCreateSub.setOnClickListener(null);
    viewEmptyCreateSub = null;
    viewIvServer.setOnClickListener(null);
    viewIvServer = null;
  }
}
