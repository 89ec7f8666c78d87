/*
 * Connects a country row holder to its view. The constructor finds the required country name
 * TextView in the row and stores it on the holder. unbind clears that field and the target, and a
 * second unbind throws.
 */
package net.renleria.chosecity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChoseCountryActivity$CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChoseCountryActivity.CountryAdapter.ViewHolder target;

  @UiThread
  public ChoseCountryActivity$CountryAdapter$ViewHolder_ViewBinding(
      ChoseCountryActivity.CountryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCountryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'mCountryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCountryActivity.CountryAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so this check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryName = null;
  }
}
