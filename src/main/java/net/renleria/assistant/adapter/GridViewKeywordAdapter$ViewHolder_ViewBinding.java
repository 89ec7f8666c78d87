/*
 * Binds the text and delete views of a keyword grid cell into a GridViewKeywordAdapter.ViewHolder
 * by id; unbind nulls them and clears its target.
 */
package net.renleria.assistant.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class GridViewKeywordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GridViewKeywordAdapter.ViewHolder target;

    @UiThread
    public GridViewKeywordAdapter$ViewHolder_ViewBinding(GridViewKeywordAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field in the
        // message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_keyword_tv_content, "field 'tvContent'", TextView.class);
        target.relDelete = Utils.findRequiredViewAsType(source, R.id.item_keyword_rel_delete, "field 'relDelete'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GridViewKeywordAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the check above.
        this.target = null;

        target.tvContent = null;
        target.relDelete = null;
    }
}
