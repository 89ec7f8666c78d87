/*
 * Wires the name and icon views of a ChoicePopupAdapter content row to its holder fields and
 * clears them again on unbind; the constructor looks up each id in the row view and fails if a
 * view is missing or of the wrong type.
 */
package net.renleria.mvp.screeningLeague;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ChoicePopupAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private ChoicePopupAdapter.ContentViewHolder target;

    @UiThread
    public ChoicePopupAdapter$ContentViewHolder_ViewBinding(ChoicePopupAdapter.ContentViewHolder target, View source) {
        this.target = target;
        target.mName = Utils.findRequiredViewAsType(source, R.id.choice_item_name, "field 'mName'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.choice_item_icon, "field 'mIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoicePopupAdapter.ContentViewHolder target = this.target;
        // A second unbind throws instead of passing silently, since the first call already dropped
        // the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mName = null;
        target.mIcon = null;
    }
}
