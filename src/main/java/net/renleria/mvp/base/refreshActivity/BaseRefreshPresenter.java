/*
 * Presenter that sends screen-state requests to a RefreshActivityView and sends user actions to
 * the hosting BaseRefreshActivity. Screen-state requests cover the title, content layout, empty
 * hint, empty view, refresh spinner, progress bar, save button and floating button. User actions
 * cover reload, scroll to top, save and finish. bindView must run first, because it stores the
 * view and takes the activity from the view's context. View-facing methods re-read the view on
 * each call and return quietly when it is null; activity-facing methods use the stored activity
 * with no check.
 */
package net.renleria.mvp.base.refreshActivity;

import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.StringUtil;

public class BaseRefreshPresenter extends BasePresenter<RefreshActivityView> {

    /**
     * Assigned only when bindView receives a non-null view, so reLoad, mveToTop, save and finish
     * throw a NullPointerException if they are called before that.
     */
    private BaseRefreshActivity activity;

    @Override
    public void reLoad() {
        activity.reLoad();
    }

    @Override
    public void bindView(RefreshActivityView refreshActivityView) {
        super.bindView(refreshActivityView);

        if (refreshActivityView != null) {
            // Requires the view's context to be a BaseRefreshActivity; a view inflated under any
            // other context makes this cast throw ClassCastException.
            activity = (BaseRefreshActivity) refreshActivityView.getContext();
        }
    }

    public void setLayout(int id) {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.setLayoutId(id);

    }

    public void setTitleName(int id) {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        // Takes a string resource id rather than text and resolves it with StringUtil.getStringId
        // before it reaches the toolbar title.
        refreshActivityView.setTitle(StringUtil.getStringId(id));
    }

    public void showEmptyView() {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.showEmptyView();
    }

    public void showSaveButton(String saveButton) {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        // Both this method and setTitleBarButton end in RefreshActivityView.showSaveButton, which
        // sets the text and makes the button visible.
        refreshActivityView.showSaveButton(saveButton);
    }

    public void hideEmptyView() {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.hideEmptyView();
    }

    public void stopRefresh() {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.stopRefresh();
    }

    public void setLoadFail() {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.setLoadFail();
    }

    public void setEmptyHint(int id) {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.resetHint(id);
    }

    public void reInit() {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.reInit();
    }
    public void hideFab() {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        // Goes through the view's 200 ms delayed scale-out, whereas awayHideFab below hides the
        // button at once using its own hide.
        refreshActivityView.hideFab();
    }

    public void mveToTop() {
        activity.toTop();
    }

    public void awayHideFab() {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.awayHideFab();
    }

    public void hideProgressBar() {
        RefreshActivityView refreshActivityView = view.get();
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
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.showProgressBar();
    }
    public void setTitleBarButton(String name) {
        RefreshActivityView refreshActivityView = view.get();
        if (refreshActivityView == null) {
            return;
        }
        refreshActivityView.showSaveButton(name);
    }
}
