/*
 * Looks up the activity's views inside a root view, stores them in the activity's fields and wires
 * their events, and unbind undoes all of it. The constructor casts each view to its field type. It
 * attaches debounced click listeners that forward to the activity's onClick, and a text watcher
 * that forwards afterTextChanged from the search box. Each view that gets a listener is also kept
 * in a private field, so unbind can still detach the listener after the activity's own fields are
 * nulled. unbind may run once; a second call throws.
 */
package net.renleria.assistant.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import net.renleria.view.CircleImageView;

public class ChooseCompActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as proof that unbinding already
   * happened.
   */
  private ChooseCompActivity target;

  private View viewRelClear;

  private View viewEditSearch;

  private TextWatcher textWatcherEditSearch;

  private View viewRelDeviceCenter;

  private View viewRelRecorder;

  private View viewLlCreateComp;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * a missing required view makes the ButterKnife lookup throw.
   */
  @UiThread
  public ChooseCompActivity_ViewBinding(ChooseCompActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCompActivity_ViewBinding(final ChooseCompActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleView = Utils.findRequiredViewAsType(source, R.id.mCommonTitleView, "field 'mCommonTitleView'", CommonTitleView.class);
    // The lookup and the cast are separate steps so the raw view can be kept in viewRelClear for
    // unbinding and also given the click listener.
    view = Utils.findRequiredView(source, R.id.mRelClear, "field 'mRelClear' and method 'onClick'");
    target.mRelClear = Utils.castView(view, R.id.mRelClear, "field 'mRelClear'", RelativeLayout.class);
    viewRelClear = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession. All
    // four clickable views in this class call the same target.onClick with the clicked view, so
    // the activity has to tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEditSearch, "field 'mEditSearch' and method 'afterTextChanged'");
    target.mEditSearch = Utils.castView(view, R.id.mEditSearch, "field 'mEditSearch'", EditText.class);
    viewEditSearch = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are required by
    // TextWatcher and left empty. The watcher is kept in a field because removal needs the same
    // instance.
    textWatcherEditSearch = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      
      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(textWatcherEditSearch);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvUserLogo = Utils.findRequiredViewAsType(source, R.id.mIvUserLogo, "field 'mIvUserLogo'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelDeviceCenter, "field 'mRelDeviceCenter' and method 'onClick'");
    target.mRelDeviceCenter = Utils.castView(view, R.id.mRelDeviceCenter, "field 'mRelDeviceCenter'", RelativeLayout.class);
    viewRelDeviceCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelRecorder, "field 'mRelRecorder' and method 'onClick'");
    target.mRelRecorder = Utils.castView(view, R.id.mRelRecorder, "field 'mRelRecorder'", RelativeLayout.class);
    viewRelRecorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlCreateComp, "field 'mLlCreateComp' and method 'onClick'");
    target.mLlCreateComp = Utils.castView(view, R.id.mLlCreateComp, "field 'mLlCreateComp'", LinearLayout.class);
    viewLlCreateComp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second unbind finds null and throws
    // IllegalStateException instead of touching detached views.
    ChooseCompActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleView = null;
    target.mRelClear = null;
    target.mEditSearch = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvUserLogo = null;
    target.mTvUserName = null;
    target.mRelDeviceCenter = null;
    target.mRelRecorder = null;
    target.mLlCreateComp = null;

    // The views kept by this class, not the activity fields nulled above, are used to detach the
    // listeners.
    viewRelClear.setOnClickListener(null);
    viewRelClear = null;
    ((TextView) viewEditSearch).removeTextChangedListener(textWatcherEditSearch);
    textWatcherEditSearch = null;
    viewEditSearch = null;
    viewRelDeviceCenter.setOnClickListener(null);
    viewRelDeviceCenter = null;
    viewRelRecorder.setOnClickListener(null);
    viewRelRecorder = null;
    viewLlCreateComp.setOnClickListener(null);
    viewLlCreateComp = null;
  }
}
