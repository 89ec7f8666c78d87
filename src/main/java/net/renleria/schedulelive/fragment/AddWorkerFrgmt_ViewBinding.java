/*
 * Connects AddWorkerFrgmt's annotated fields to views in its inflated layout and sends taps on the
 * confirm and QR-code views to confirm() and showQrCode(). unbind undoes all of it and may run
 * only once.
 */
package net.renleria.schedulelive.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class AddWorkerFrgmt_ViewBinding implements Unbinder {
    private AddWorkerFrgmt target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View confirmView;
    private View qrCodeView;

    @UiThread
    public AddWorkerFrgmt_ViewBinding(final AddWorkerFrgmt target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, when the id is absent from the layout or the view
        // has a different type.
        target.mFilter = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'mFilter'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", WoaoEmptyView.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'mDelete'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_worker_swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
        confirmView = view;
        // The ButterKnife debouncing listener ignores a second tap that arrives before the first
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.qrcode, "method 'showQrCode'");
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showQrCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWorkerFrgmt target = this.target;
        // A second unbind call fails here, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the fragment no longer holds the old views.
        target.mFilter = null;
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mEmpty = null;
        target.mDelete = null;
        target.mRefreshLayout = null;

        // Removes the listeners, which hold the fragment, before releasing the views.
        confirmView.setOnClickListener(null);
        confirmView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
    }
}
