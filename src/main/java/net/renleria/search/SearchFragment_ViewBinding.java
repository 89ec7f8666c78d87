/*
 * Fills SearchFragment's public view fields from its inflated layout and clears them again on
 * unbind. The constructor looks up each of the eight views by id and assigns it to its field.
 * unbind nulls the target first, then sets every field back to null.
 */
package net.renleria.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    /**
     * Each lookup is required: a missing id or a view of the wrong class fails here with a message
     * naming the field, so the layout must contain all eight views.
     */
    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time, "field 'mMatchTime'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", WoaoEmptyView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar1'", LinearLayout.class);
        // Plain findRequiredView with no type check, because mTenDp is declared as View.
        target.mTenDp = Utils.findRequiredView(source, R.id.ten_dp, "field 'mTenDp'");
    }

    /**
     * May run once only: the target is cleared first, so a second call throws. Afterwards the
     * fragment's view fields are null, which is what its hideLoading and onLoadError null checks
     * guard against.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.mMatchTime = null;
        target.mTitleLayout = null;
        target.mEmpty = null;
        target.mRefresh = null;
        target.mFab = null;
        target.mProgressBar1 = null;
        target.mTenDp = null;
    }
}
