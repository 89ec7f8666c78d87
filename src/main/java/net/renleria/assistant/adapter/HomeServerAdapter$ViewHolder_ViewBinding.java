/*
 * Fills a HomeServerAdapter row holder's name text and image views from the row view and drops
 * both references on unbind.
 */
package net.renleria.assistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HomeServerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomeServerAdapter.ViewHolder target;

    @UiThread
    public HomeServerAdapter$ViewHolder_ViewBinding(HomeServerAdapter.ViewHolder target, View source) {
        // Keeping target lets unbind clear exactly these fields later and detect a repeat call.
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // Each lookup throws if the id is missing or its view has another type.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeServerAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.image = null;
    }
}
