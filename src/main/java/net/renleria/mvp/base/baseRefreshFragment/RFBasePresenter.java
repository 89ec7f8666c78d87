/*
 * Presenter between a BaseRefreshFragment and its RefreshFragmentView. View-facing methods look up
 * the view through the inherited view reference and return quietly when it yields null. reLoad,
 * moveToTop and hideBackground forward to the fragment when one is set. The view calls reLoad on
 * swipe or empty-view click, and it calls moveToTop and hideBackground from its button clicks, so
 * control runs from view to presenter to fragment. bindView must come before any view-facing call
 * for that call to have an effect.
 */
package net.renleria.mvp.base.baseRefreshFragment;

import android.view.View;

import net.renleria.mvp.base.BasePresenter;

public class RFBasePresenter extends BasePresenter<RefreshFragmentView> {

    /**
     * Set by setFragment, and until then reLoad, moveToTop and hideBackground do nothing.
     */
    public BaseRefreshFragment fragment;

    @Override
    public void bindView(RefreshFragmentView view) {
        super.bindView(view);

    }

    /**
     * Returns null when no view is bound. Otherwise it returns the content frame itself, because
     * inflating with a parent returns the parent and not the inflated layout.
     */
    public View addView(int contentLayoutId){
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return null;
        return refreshFragmentView.addLayoutView(contentLayoutId);
    }

    public void showEmptyView(){
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.showEmptyView();
    }

    /**
     * Both setLoadFail and reInit switch to the hint area before changing the empty view, so
     * either state replaces what was on screen.
     */
    public void setLoadFail() {
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.showEmptyView();
        refreshFragmentView.setLoadFail();
    }

    public void reInit() {
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.showEmptyView();
        refreshFragmentView.reInit();
    }

    public void enableRefreshLayout() {
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.enableRefreshLayout();
    }

    public void hideRefreshLayout() {
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.hideRefreshLayout();
    }

    public void hideEmptyView() {
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.hideEmptyView();
    }

    public void setFragment(BaseRefreshFragment baseRefreshFragment) {
        this.fragment = baseRefreshFragment;
    }

    /**
     * Reached from swipe-to-refresh and from empty-view clicks in the view, and reloading is left
     * to the fragment's refresh.
     */
    @Override
    public void reLoad() {
        if (fragment != null){
            fragment.refresh();
        }
    }

    public void stopRefresh() {
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.stopRefresh();
    }

    public void hideFab(){
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.hideFab();
    }

    public void showGrayBackground(){
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.showGrayBackground();
    }

    public void hideGrayBackground(){
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null)  return ;
        refreshFragmentView.hideGrayBackground();
    }

    public void addMoreHint(int hintResId){
        RefreshFragmentView refreshFragmentView = view.get();
        if (refreshFragmentView == null) return;
        refreshFragmentView.addMoreHint(hintResId);
    }

    public void moveToTop() {
        if (fragment != null){
            fragment.moveToTop();
        }
    }

    public void hideBackground(){
        if (fragment != null){
            fragment.hideBackground();
        }
    }
}
