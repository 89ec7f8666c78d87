/*
 * Connects ChooseCountryActivity to its layout and resources. The one-argument constructor uses
 * the window's decor view as the root; the two-argument one finds the title and list and loads
 * both country string arrays.
 */
package net.renleria.assistant.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;

public class ChooseCountryActivity_ViewBinding implements Unbinder {
  public ChooseCountryActivity target;

  @UiThread
  public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.choose_country_title_view, "field 'mTitleView'", CommonTitleView.class);
    target.mCountryRecycler = Utils.findRequiredViewAsType(source, R.id.choose_country_recycler, "field 'mCountryRecycler'", RecyclerView.class);
    // The arrays are read through the source view's context resources.
    Resources res = source.getContext().getResources();
    target.mCountryArray = res.getStringArray(R.array.renleria_login_country_array);
    target.mCountryCodeArray = res.getStringArray(R.array.renleria_login_country_code_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the two views are cleared; the string arrays stay on the activity after unbind.
    this.target = null;

    target.mTitleView = null;
    target.mCountryRecycler = null;
  }
}
