/*
 * Fills a ProductListAdapter row holder's name and action-button views plus eight display strings
 * from the row view and its resources; unbind later clears only the two view fields.
 */
package net.renleria.assistant.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    public ProductListAdapter.ProductViewHolder target;

    @UiThread
    public ProductListAdapter$ProductViewHolder_ViewBinding(ProductListAdapter.ProductViewHolder target, View source) {
        this.target = target;

        // Both views are required: a missing id or wrong type throws here instead of surfacing as
        // a null during bindData.
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.renleria_product_item_name, "field 'mProductName'", TextView.class);
        target.mProductActionButton = Utils.findRequiredViewAsType(source, R.id.renleria_product_item_action_button, "field 'mProductActionButton'", TextView.class);
        // Strings are read from the row view's context, so they follow that context's locale and
        // configuration.
        Resources res = source.getContext().getResources();
        // These strings are format patterns and labels that bindData combines with counts and
        // product names.
        target.mBuyText = res.getString(R.string.renleria_common_buy_text);
        target.mProductNameFormatText = res.getString(R.string.renleria_product_format_text);
        target.mLeftCountFormatText = res.getString(R.string.renleria_product_left_count_format_text);
        target.mGoOpenText = res.getString(R.string.renleria_common_go_open_text);
        target.mRenewalText = res.getString(R.string.renleria_common_renewal_text);
        // mVipLabelText holds renleria_common_free_text.
        target.mVipLabelText = res.getString(R.string.renleria_common_free_text);
        target.mNotOpenText = res.getString(R.string.renleria_common_not_open_text);
        target.mHasOpenText = res.getString(R.string.renleria_common_has_open_text);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListAdapter.ProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeat unbind throws; the strings are not views and stay set.
        this.target = null;

        target.mProductName = null;
        target.mProductActionButton = null;
    }
}
