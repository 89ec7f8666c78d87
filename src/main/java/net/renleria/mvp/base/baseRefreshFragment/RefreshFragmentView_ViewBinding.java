/*
 * Binder that fills RefreshFragmentView's annotated fields from a source view and attaches click
 * listeners, then undoes both on unbind. The constructor looks up each id, failing if a view is
 * missing or has the wrong type, and routes clicks on the floating button and the gray overlay to
 * target.onClick. It keeps the target and the two clickable views so unbind can clear fields and
 * listeners. A second unbind throws.
 */
package net.renleria.mvp.base.baseRefreshFragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class RefreshFragmentView_ViewBinding implements Unbinder {
    private RefreshFragmentView target;

    private View fabView;
    private View grayBackgroundView;

    @UiThread
    public RefreshFragmentView_ViewBinding(RefreshFragmentView target) {
        // Uses the target as its own source, so ids are searched within the view itself.
        this(target, target);
    }

    @UiThread
    public RefreshFragmentView_ViewBinding(final RefreshFragmentView target, View source) {
        this.target = target;
        // Each required lookup fails when the id is absent or the type does not match, and the
        // quoted description names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_base_content, "field 'mContentLayout'", FrameLayout.class);
        target.mMoreHintLay = Utils.findRequiredViewAsType(source, R.id.fragment_more_hint, "field 'mMoreHintLay'", FrameLayout.class);
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.fragment_empty_hint_layout, "field 'mHintLayout'", RelativeLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        // The button needs both a field and a click listener. It is found once as a plain View,
        // cast separately and kept in fabView so unbind can reach it.
        View view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
        target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        fabView = view;
        // DebouncingOnClickListener ignores a further click until its posted re-enable runs, then
        // forwards the click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gray_background_layout, "field 'mGrayBackground' and method 'onClick'");
        target.mGrayBackground = Utils.castView(view, R.id.gray_background_layout, "field 'mGrayBackground'", TextView.class);
        grayBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        RefreshFragmentView target = this.target;
        // target doubles as the bound flag, and null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshLayout = null;
        target.mWoaoEmptyView = null;
        target.mContentLayout = null;
        target.mMoreHintLay = null;
        target.mHintLayout = null;
        target.mCoordinatorLayout = null;
        target.mFab = null;
        target.mGrayBackground = null;
        // Listeners are cleared from the saved views rather than through the target's fields,
        // which were set to null just above.
        fabView.setOnClickListener(null);
        fabView = null;
        grayBackgroundView.setOnClickListener(null);
        grayBackgroundView = null;
    }
}
