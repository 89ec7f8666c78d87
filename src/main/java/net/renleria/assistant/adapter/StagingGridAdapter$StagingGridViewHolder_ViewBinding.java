/*
 * Fills the single text view field of a StagingGridAdapter holder from its row view and clears it
 * on unbind. The target reference records whether the bindings are still live, so unbind may run
 * only once per instance; a second call throws.
 */
package net.renleria.assistant.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class StagingGridAdapter$StagingGridViewHolder_ViewBinding implements Unbinder {
    private StagingGridAdapter.StagingGridViewHolder target;

    @UiThread
    public StagingGridAdapter$StagingGridViewHolder_ViewBinding(StagingGridAdapter.StagingGridViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing from the grid item layout or
        // the view is not a TextView.
        target.mStagingGridTextView = Utils.findRequiredViewAsType(source, R.id.renleria_staging_grid_item_text_view, "field 'mStagingGridTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StagingGridAdapter.StagingGridViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
		this.target = null;

        target.mStagingGridTextView = null;
    }
}
