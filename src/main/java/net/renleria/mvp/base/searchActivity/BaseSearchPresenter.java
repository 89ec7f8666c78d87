/*
 * Relays commands between a search-style screen's view and its hosting activity. The view-facing
 * methods read the bound view through view.get() and quietly return when it yields null. The
 * activity-facing methods (addLay, save, reLoad, search, mveToTop, finish) forward to the
 * BaseSearchStyleActivity captured in bindView. bindView must therefore run before either group is
 * used.
 */
package net.renleria.mvp.base.searchActivity;

import net.renleria.mvp.base.BasePresenter;
import net.renleria.util.StringUtil;

public class BaseSearchPresenter extends BasePresenter<BaseSearchActivityView> {

    /**
     * Set only in bindView, from the view's context. It stays null if bindView received null, so
     * the activity-forwarding methods need a prior non-null bind.
     */
    public BaseSearchStyleActivity activity ;
    @Override
    public void bindView(BaseSearchActivityView baseView) {
        super.bindView(baseView);
        if(baseView!=null){
            // The cast assumes the view was inflated inside a BaseSearchStyleActivity; a view
            // hosted elsewhere makes it throw ClassCastException.
            activity = (BaseSearchStyleActivity) baseView.getContext();
        }
    }

    public void setTitleName(int id){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        // The id is resolved to a string through StringUtil before it reaches the view, whereas
        // setSearchHint and resetHint pass the raw id on.
        activityView.setTitle(StringUtil.getStringId(id));
    }

    public void addLay(){
        activity.addLayout();
    }

    public void changEmptyViewHeight(int topMargin) {
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.changEmptyHintLayoutHeight(topMargin);

    }

    public void resetHint(int id) {
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.resetHint(id);
    }

    public void hideEmptyView() {
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.hideEmptyView();
    }

    public void hideFab() {
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.hideFab();
    }

    /**
     * Same effect as setTitleBarButton: both only set the save button's text on the view.
     */
    public void showSaveButton(String saveButtonText){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.setSaveButtonText(saveButtonText);
    }


    public void showEmptyView(){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.showEmptyView();
    }

    public void setSearchHint(int hint){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.setSearchHint(hint);
    }

    public void setSearchEmpty(){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.setSearch();
    }

    public void setLayout(int id){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.setLayoutId(id);
    }

    public void setTitleBarButton(String s){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.setSaveButtonText(s);
    }

    public void save(){
        activity.save();
    }

    public void stopRefresh(){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.stopRefresh();
    }

    public void hideLay(){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.hideLay();
    }

    /**
     * Delegates to the activity's abstract reLoad, so each concrete search screen supplies its own
     * reload behaviour.
     */
    @Override
    public void reLoad() {
        activity.reLoad();
    }

    public void showLay(){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.showLay();
    }

    public void search(String s){
        activity.search(s);
    }

    public void mveToTop(){
        activity.toTop();
    }

    /**
     * Same effect as resetHint; BaseSearchStyleActivity calls this one during onCreate.
     */
    public void setEmptyHint(int faildHint){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.resetHint(faildHint);
    }

    public void setLoadFail(){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.setLoadFail();
    }

    public void reInit(){
        BaseSearchActivityView activityView = view.get();
        if(activityView==null)return;
        activityView.reInit();
    }

    /**
     * Calls the activity's destroyed hook, whose body is empty in the base class unless a subclass
     * overrides it.
     */
    public void finish(){
        activity.destroyed();
    }


}
