/*
 * Binds the two views of an image grid cell into a GridViewImageAdapter.ViewHolder by id, and
 * unbind releases them; the holder's constructor triggers this through ButterKnife.bind.
 */
package net.renleria.assistant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GridViewImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GridViewImageAdapter.ViewHolder target;

    @UiThread
    public GridViewImageAdapter$ViewHolder_ViewBinding(GridViewImageAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view has another type; the quoted field
        // name goes into that message.
        target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.item_iv_cover, "field 'ivAddImage'", ImageView.class);
        target.relDelete = Utils.findRequiredViewAsType(source, R.id.item_rel_delete, "field 'relDelete'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridViewImageAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAddImage = null;
        target.relDelete = null;
    }
}
