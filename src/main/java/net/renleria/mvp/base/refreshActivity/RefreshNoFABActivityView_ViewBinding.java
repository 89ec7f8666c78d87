/*
 * Connects RefreshNoFABActivityView's annotated fields and click handler to child views found in a
 * source view, and undoes that in unbind. The constructor looks up each required id, casts the
 * view to the field's type and assigns it into the target; the save button and add row also get
 * click listeners that forward to target.onClick. Those two clickable views are kept in their own
 * fields so unbind can detach their listeners after the target's fields are nulled. unbind works
 * once; a second call throws because target is already null.
 */
package net.renleria.mvp.base.refreshActivity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class RefreshNoFABActivityView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as released.
     */
    private RefreshNoFABActivityView target;

    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View saveBtnView;

    private View addLayView;

    @UiThread
    public RefreshNoFABActivityView_ViewBinding(RefreshNoFABActivityView target) {
        // The one-argument form searches the target itself, which is what ButterKnife.bind(this)
        // in onFinishInflate uses.
        this(target, target);
    }

    @UiThread
    public RefreshNoFABActivityView_ViewBinding(final RefreshNoFABActivityView target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, when the id is missing or
        // the view has a different type, so the layout must contain every one of these views.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.my_league_hint_layout, "field 'mHintLayout'", RelativeLayout.class);
        // This id comes from a library's R class, so the layout's coordinator must use that same
        // id.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, com.lxj.xpopup.R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mWoaoEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mWoaoEmptyView'", WoaoEmptyView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.base_search_content, "field 'mContentLayout'", FrameLayout.class);
        target.mMoreHintLay = Utils.findRequiredViewAsType(source, R.id.more_hint, "field 'mMoreHintLay'", FrameLayout.class);
        // The save button is looked up once as a plain View, then stored both as the typed field
        // and in saveBtnView, and given a debouncing listener that passes the tapped view to
        // onClick, which switches on its id.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveButton' and method 'onClick'");
        target.mSaveButton = Utils.castView(view, R.id.save_btn, "field 'mSaveButton'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_lay, "field 'mAddLay' and method 'onClick'");
        target.mAddLay = Utils.castView(view, R.id.add_lay, "field 'mAddLay'", LinearLayout.class);
        addLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.base_refresh_activity_progress_bar, "field 'mProgressBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefreshNoFABActivityView target = this.target;
        // Refuses a second unbind instead of failing later on the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.mHintLayout = null;
        target.mCoordinatorLayout = null;
        target.mRefresh = null;
        target.mWoaoEmptyView = null;
        target.mContentLayout = null;
        target.mMoreHintLay = null;
        target.mSaveButton = null;
        target.mAddLay = null;
        target.mProgressBar = null;

        // Listeners come off through the stored view references, since the target's fields were
        // nulled just above.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
        addLayView.setOnClickListener(null);
        addLayView = null;
    }
}
