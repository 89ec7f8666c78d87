/*
 * Binds ChooseLiveAdminActivity's views by id into its public fields and wires the transfer text
 * view's click to onViewClicked through a debouncing listener. Construction does all the binding,
 * and unbind reverses it by clearing the fields and the click listener. A second unbind throws
 * because target is already null.
 */
package renleria.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.CommonTitleView;
import net.renleria.view.loadview.RefreshLayout;

public class ChooseLiveAdminActivity_ViewBinding implements Unbinder {
    private ChooseLiveAdminActivity target;
    /**
     * Kept so unbind can remove the click listener after the activity's own field has been
     * cleared.
     */
    private View transferView;

    @UiThread
    public ChooseLiveAdminActivity_ViewBinding(ChooseLiveAdminActivity target) {
        // Looks up views under the window's decor view, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseLiveAdminActivity_ViewBinding(final ChooseLiveAdminActivity target, View source) {
        this.target = target;

        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.commonTitleView, "field 'commonTitleView'", CommonTitleView.class);
        target.tvLiveAdminCreateName = Utils.findRequiredViewAsType(source, R.id.tv_live_admin_createName, "field 'tvLiveAdminCreateName'", TextView.class);
        target.tvLiveAdminCreatePhone = Utils.findRequiredViewAsType(source, R.id.tv_live_admin_createPhone, "field 'tvLiveAdminCreatePhone'", TextView.class);
        // Found as a plain View first because it serves both the field and the click handler;
        // castView then checks its type for the field.
        View view = Utils.findRequiredView(source, R.id.tv_live_admin_transfer, "field 'tvLiveAdminTransfer' and method 'onViewClicked'");
        target.tvLiveAdminTransfer = Utils.castView(view, R.id.tv_live_admin_transfer, "field 'tvLiveAdminTransfer'", TextView.class);
        transferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.cbLiveAdminAll = Utils.findRequiredViewAsType(source, R.id.cb_live_admin_all, "field 'cbLiveAdminAll'", CheckBox.class);
        target.relLiveAdminMid = Utils.findRequiredViewAsType(source, R.id.rel_live_admin_mid, "field 'relLiveAdminMid'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseLiveAdminActivity target = this.target;
        // Fails on a repeated call rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.commonTitleView = null;
        target.tvLiveAdminCreateName = null;
        target.tvLiveAdminCreatePhone = null;
        target.tvLiveAdminTransfer = null;
        target.cbLiveAdminAll = null;
        target.relLiveAdminMid = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Removes the listener so the view no longer holds a reference back to the activity.
        transferView.setOnClickListener(null);
        transferView = null;


    }
}
