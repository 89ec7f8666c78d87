/*
 * Fills the four view fields of the adapter's ad row holder from its inflated layout and clears
 * them on unbind. The constructor looks each id up under the given root view and casts the
 * container to FrameLayout.
 */
package net.renleria.common.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.renleria.assistant.R;

public class HomeFragmentRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder{

    private HomeFragmentRecyclerAdapter.AdViewHolder target;

    @UiThread
    public HomeFragmentRecyclerAdapter$AdViewHolder_ViewBinding(HomeFragmentRecyclerAdapter.AdViewHolder target,View view){
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from the layout, and its message
        // names the quoted field.
        target.mAdFlowContainer = Utils.findRequiredViewAsType(view, R.id.ad_flow_container, "field 'mAdFlowContainer'", FrameLayout.class);
        target.mWiderLine = Utils.findRequiredView(view, R.id.divider_wider_line,"field 'mWiderLine'");
        target.mTopFinerLine = Utils.findRequiredView(view, R.id.divider_finer_top_line,"field 'mTopFinerLine'");
        target.mBottomFinerLine = Utils.findRequiredView(view, R.id.divider_finer_bottom_line,"field 'mBottomFinerLine'");
    }

    @CallSuper @Override
    public void unbind(){
        HomeFragmentRecyclerAdapter.AdViewHolder target = this.target;
        // target is nulled before the fields, so a second unbind fails here instead of clearing
        // twice.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAdFlowContainer = null;
        target.mWiderLine = null;
        target.mTopFinerLine = null;
        target.mBottomFinerLine = null;
    }

}
