/*
 * Wires a ChooseCountryAdapter row holder's country-name TextView from the row view and releases
 * it on unbind.
 */
package net.renleria.assistant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChooseCountryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChooseCountryAdapter.ViewHolder target;

    @UiThread
    public ChooseCountryAdapter$ViewHolder_ViewBinding(ChooseCountryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks this id or the view is not a TextView, so the holder does
        // not end up with a null label.
        target.mCountryName = Utils.findRequiredViewAsType(source, R.id.country_item_holder_text, "field 'mCountryName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCountryAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountryName = null;
    }
}
