/*
 * Connects the icon and name views of a share row to ShareAdapter.ShareViewHolder fields, looking
 * each up by id in the row and failing if it is absent or of the wrong type; unbind nulls both
 * fields.
 */
package net.renleria.mvp.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {
    private ShareAdapter.ShareViewHolder target;

    @UiThread
    public ShareAdapter$ShareViewHolder_ViewBinding(ShareAdapter.ShareViewHolder target, View source) {
        this.target = target;
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.share_content_icon, "field 'mImageView'", ImageView.class);
        target.mShareName = Utils.findRequiredViewAsType(source, R.id.share_content_name, "field 'mShareName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareAdapter.ShareViewHolder target = this.target;
        // A repeated unbind throws because the first call has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImageView = null;
        target.mShareName = null;
    }
}
