/*
 * Binds LiveRoomFragment's recycler view and refresh layout from its root view and later clears
 * them. Each lookup fails with an IllegalStateException naming the field when the view is missing
 * or has the wrong type. unbind nulls both fields, after which the fragment's stopRefresh skips
 * the spinner; a second unbind throws.
 */
package renleria.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.loadview.RefreshLayout;

public class LiveRoomFragment_ViewBinding implements Unbinder {
    private LiveRoomFragment target;

    @UiThread
    public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRoomFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
