/*
 * Shows a paged popup list of a league's seasons and reports the chosen season to an
 * AttendancePresenter. initLoadSeasons sets the league and loads the first page; loadData fetches
 * later pages at an offset derived from the items already held. The first page gets a synthetic
 * all-seasons entry with id 0 in front when it holds more than one season, and its first real
 * season is preselected. Going offline or a load error dismisses the popup, and every dismissal
 * asks the presenter to restore its season layout.
 */
package net.renleria.leaguepage;

import android.content.Context;
import android.view.View;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseLoadMorePopupWindow;
import net.renleria.mvp.leagueSet.AttendancePresenter;
import net.renleria.mvp.screeningLeague.ChoicePopupAdapter;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.StageService;
import net.renleria.util.CollectionUtil;
import net.renleria.util.ListenerRecyclerViewUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.StringUtil;

public class ChoiceSeasonWindow extends BaseLoadMorePopupWindow {

    private Context context;
    private String leagueId;
    private ChoicePopupAdapter adapter2;
    /**
     * Sent as the request size and compared against each result to detect the last page.
     */
    private int pageSize2 = 15;
    private ListenerRecyclerViewUtil viewUtil2;
    /**
     * Number of real seasons already requested; 0 marks the first page.
     */
    private int pageOffset;
    /**
     * Everything shown, including the synthetic all-seasons entry; cleared on a forced reload.
     */
    private List<ChoicePopupItem> items;
    private AttendancePresenter presenter;

    public ChoiceSeasonWindow(Context context) {
        super(context);
        this.context = context;
        
        adapter2 = getAdapter();
        viewUtil2 = getViewUtil();
        adapter2.setOnItemClick((view, position) -> ChoiceSeasonWindow.this.onItemClick(view, position));
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    /**
     * foreUpdate restarts from offset 0. Otherwise the offset skips the synthetic entry: the
     * all-seasons entry plus 15 seasons gives 16 items and offset 15.
     */
    private void loadSeasons(boolean foreUpdate) {

        // Offline, the popup is dismissed, which also triggers the presenter's layout restore in
        // dismiss.
        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
            dismiss();
            Toaster.show(R.string.network_error_try);
        } else {

            if (foreUpdate) {
                pageOffset = 0;
                items.clear();
                if(adapter2 != null){
                    viewUtil2.showNormal();
                }
            } else {
                pageOffset = (!items.isEmpty() && items.get(0).getId() == 0) ? items.size() - 1 : items.size();
            }
            viewUtil2.showNormal();


            // Results are appended by onSeasonsLoaded; any error shows a toast and dismisses.
            StageService.getInstance().getSeasonList(leagueId, pageOffset, pageSize2).subscribe(this::onSeasonsLoaded, this::onLoadError);
        }

    }

    /**
     * Reports the clicked item's name, id and the total item count, which includes the all-seasons
     * entry; does nothing when the list is empty.
     */
    private void onItemClick(View view, int position) {
        if (!CollectionUtil.isEmpty(items)) {

            ChoicePopupItem choicePopupItem = items.get(position);
            if (presenter != null) {
                presenter.choiceItem(choicePopupItem.getName(), choicePopupItem.getId(), items.size());

            }

            adapter2.setChoiceSeasonItem(position);
            dismiss();

        }

    }

    private void onLoadError(Throwable throwable) {
        ErrorUtil.toast(throwable);
        dismiss();
    }


    @Override
    public void loadData() {
        loadSeasons(false);
    }

    /**
     * Runs on every dismissal, including the offline and error paths, so the presenter restores
     * its layout each time.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(presenter != null){
            presenter.restoreSeasonLayout();
        }
    }

    private void onSeasonsLoaded(List<ChoicePopupItem> choicePopupItems) {
        if (!CollectionUtil.isEmpty(choicePopupItems)) {

            // A short page ends paging: with a page size of 15, a 9-item page stops further loads,
            // while a full 15-item page leaves them enabled.
            if (choicePopupItems.size() < pageSize2) {
                viewUtil2.setLoadEnd(true);
            } else {
                viewUtil2.setLoadEnd(false);
            }
            for (int i = 0; i != choicePopupItems.size(); i++) {
                // Only the first item of the first page is preselected and reported, with this
                // page's size as the count.
                if (i == 0 && pageOffset == 0) {
                    choicePopupItems.get(i).setChoice(true);
                    if(presenter != null){
                        presenter.choiceItem(choicePopupItems.get(i).getName(), choicePopupItems.get(i).getId(), choicePopupItems.size());
                    }
                } else {
                    choicePopupItems.get(i).setChoice(false);
                }
                choicePopupItems.get(i).setType(4);
            }
            // Added only on the first page and only with at least two seasons; it goes in before
            // addAll, so it precedes the seasons.
            if (pageOffset == 0&&choicePopupItems.size()>1) {
                ChoicePopupItem choicePopupItem = new ChoicePopupItem();
                choicePopupItem.setType(4);
                choicePopupItem.setChoice(false);
                choicePopupItem.setName(StringUtil.getStringId(R.string.all_season_hint));
                choicePopupItem.setId(0);
                items.add(choicePopupItem);
            }
            items.addAll(choicePopupItems);

        }
        // With nothing loaded at all the presenter receives choiceItem(null, 0, 0); otherwise the
        // whole accumulated list, not just this page, goes to setData.
        if(CollectionUtil.isEmpty(items)){
            if(presenter != null){
                presenter.choiceItem(null, 0,0);
            }
        }else{
            setData(items);
        }
    }

    /**
     * Must be called before loadData, since it sets the leagueId that every request uses.
     */
    public void initLoadSeasons(String leagueId) {
        this.leagueId = leagueId;
        loadSeasons(true);
    }

    @Override
    public void show(View view) {
        super.show(view);
    }

    @Override
    public boolean isShow() {
        return super.isShow();
    }

    /**
     * May be left null; every use checks for null first.
     */
    public void setPresenter(AttendancePresenter presenter) {
        this.presenter = presenter;
    }
}
