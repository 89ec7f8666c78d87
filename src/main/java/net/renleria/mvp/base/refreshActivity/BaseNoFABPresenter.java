/*
 * Presenter that sends screen-state requests to a RefreshNoFABActivityView and sends user actions
 * to the hosting BaseRefreshNoFABActivity. Screen-state requests cover the title, content layout,
 * empty hint, empty view, refresh spinner, progress bar and save button text. User actions cover
 * reload, scroll to top, save and finish. bindView must run first, because it stores the view in
 * the base presenter and takes the activity from the view's context. View-facing methods fetch the
 * view on each call and do nothing when it is null, while activity-facing methods call the
 * activity with no check.
 */
package net.renleria.mvp.base.refreshActivity;

import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.StringUtil;

public class BaseNoFABPresenter extends BasePresenter<RefreshNoFABActivityView> {

    /**
     * Assigned only in bindView and only for a non-null view, so reLoad, mveToTop, save and finish
     * throw a NullPointerException if they run before a view has been bound.
     */
    private BaseRefreshNoFABActivity activity;

    @Override
    public void reLoad() {
        activity.reLoad();
    }

    @Override
    public void bindView(RefreshNoFABActivityView refreshActivityView) {
        super.bindView(refreshActivityView);

        if (refreshActivityView != null) {
            // The cast assumes the view was inflated with a BaseRefreshNoFABActivity as its
            // context; any other context makes this line throw ClassCastException.
            activity = (BaseRefreshNoFABActivity) refreshActivityView.getContext();
        }
    }

    public void setLayout(int id) {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.setLayoutId(id);

    }

    public void setTitleName(int id) {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        // Callers pass a string resource id, such as the one from getTitleId, and
        // StringUtil.getStringId turns it into the text the view shows.
        refreshActivityView.setTitle(StringUtil.getStringId(id));
    }

    public void showEmptyView() {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.showEmptyView();
    }

    public void showSaveButton(String saveButton) {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        // Makes the same view call as setTitleBarButton below, so the two methods are
        // interchangeable.
        refreshActivityView.setSaveButtonText(saveButton);
    }

    public void hideEmptyView() {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.hideEmptyView();
    }

    public void stopRefresh() {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.stopRefresh();
    }

    public void setLoadFail() {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.setLoadFail();
    }

    public void setEmptyHint(int id) {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.resetHint(id);
    }

    public void reInit() {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.reInit();
    }

    public void mveToTop() {
        // Skips the view lookup, so it still reaches the activity when the view reference has
        // become null.
        activity.toTop();
    }


    public void hideProgressBar() {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.hideProgressBar();
    }
    public void save() {
        activity.save();
    }

    public void finish() {
        activity.destroyed();
    }
    public void showProgressBar() {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.showProgressBar();
    }
    public void setTitleBarButton(String name) {
        RefreshNoFABActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.setSaveButtonText(name);
    }
}
