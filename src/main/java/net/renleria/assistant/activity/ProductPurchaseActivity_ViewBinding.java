/*
 * Populates a ProductPurchaseActivity's title view, recycler view and product string array from
 * its view tree and resources, and clears the two view references again on unbind.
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

public class ProductPurchaseActivity_ViewBinding implements Unbinder {
    public ProductPurchaseActivity target;

    @UiThread
    public ProductPurchaseActivity_ViewBinding(ProductPurchaseActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductPurchaseActivity_ViewBinding(ProductPurchaseActivity target, View source) {
        this.target = target;

        target.mProductPurchaseTitleView = Utils.findRequiredViewAsType(source, R.id.product_purchase_title_view, "field 'mProductPurchaseTitleView'", CommonTitleView.class);
        target.mProductPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_purchase_recycler_view, "field 'mProductPurchaseRecyclerView'", RecyclerView.class);
        Resources res = source.getContext().getResources();
        // The string array is a resource value, not a view, so unbind leaves it in place.
        target.mProductArray = res.getStringArray(R.array.renleria_product_item_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductPurchaseActivity target = this.target;
        // Unbinding is one-shot: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductPurchaseTitleView = null;
        target.mProductPurchaseRecyclerView = null;
    }
}
