/*
 * Binds the fragment's three required views from its inflated layout and clears them again on
 * unbind.
 */
package net.renleria.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class LivingFragment_ViewBinding implements Unbinder {
    private LivingFragment fragment;

    @UiThread
    public LivingFragment_ViewBinding(LivingFragment target, View source) {
        this.fragment = target;

        target.mLivingList = Utils.findRequiredViewAsType(source, R.id.living_list, "field 'mLivingList'", RecyclerView.class);
        target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", RelativeLayout.class);
        target.mLiveEmpty = Utils.findRequiredViewAsType(source, R.id.live_empty, "field 'mLiveEmpty'", WoaoEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingFragment target = this.fragment;
        // The cleared fragment reference makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;

        target.mLivingList = null;
        target.mProgressBar1 = null;
        target.mLiveEmpty = null;
    }
}
