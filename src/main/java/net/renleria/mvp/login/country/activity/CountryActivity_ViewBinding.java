/*
 * Wires CountryActivity's views to its fields and handlers. It finds the back button, search field
 * and list view under a root view, casts each one and stores it on the activity. It also attaches
 * a debounced click handler that calls onClick, and a TextWatcher that calls onAfterTextChanged
 * from onTextChanged. unbind undoes all of this and can run only once.
 */
package net.renleria.mvp.login.country.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.mvp.login.country.view.CitySelectView;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  /**
   * Kept so unbind can detach listeners from these exact views after the activity fields are
   * nulled.
   */
  private View relBackView;
  private View searchView;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mRelBack, "field 'mRelBack' and method 'onClick'");
    target.mRelBack = Utils.castView(view, R.id.mRelBack, "field 'mRelBack'", RelativeLayout.class);
    relBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    view = Utils.findRequiredView(source, R.id.mEtSearch, "field 'mEtSearch' and method 'onAfterTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    searchView = view;
    // Stored in a field so unbind can remove this same watcher instance; a new one would not
    // match.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAfterTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);

    target.mCitySelectView = Utils.findRequiredViewAsType(source, R.id.mCitySelectView, "field 'mCitySelectView'", CitySelectView.class);
  }

  private TextWatcher searchTextWatcher;

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelBack = null;
    target.mEtSearch = null;
    target.mCitySelectView = null;

    relBackView.setOnClickListener(null);
    relBackView = null;
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
