/*
 * A dropdown list for picking a league or a season that reports the choice to UserLeaguePresenter.
 * The base popup supplies the adapter. This class keeps the same list handed to setData so a
 * tapped position can be looked up, marks that position as chosen, calls the presenter according
 * to the item type and then closes.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renleria.mvp.base.BasePopupWindow;
import net.renleria.mvp.screeningLeague.ChoicePopupAdapter;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;
import net.renleria.util.CollectionUtil;

public class UserLeagueWindow extends BasePopupWindow {

    public UserLeaguePresenter presenter;
    private ChoicePopupAdapter choiceAdapter;
    /**
     * The same list given to the base class, so adapter positions index straight into it.
     */
    private List<ChoicePopupItem> items;

    public UserLeagueWindow(Context context) {
        super(context);
        choiceAdapter = getAdapter();
        choiceAdapter.setOnItemClick((view, position) -> handleItemClick(view, position));
    }


    /**
     * Ignores taps while there is no data. The highlight moves even without a presenter, but the
     * window then stays open because the method returns before dismiss. An item of any other type
     * still closes the window without notifying the presenter.
     */
    private void handleItemClick(View view, int position) {
        if (CollectionUtil.isEmpty(items)) return;
        ChoicePopupItem item = items.get(position);
        choiceAdapter.setChoiceItem(position);
        if (null == presenter) {
            return;
        }
        // TYPE_LEAGUE_NAME is a league item, TYPE_NAME a season item
        if (item.getType() == ChoicePopupAdapter.TYPE_LEAGUE_NAME) {
            presenter.setLeagueInfo(item.getLeagueId(), item.getLeagueName(), item.getLeagueFormat());
        } else if (item.getType() == ChoicePopupAdapter.TYPE_NAME) {
            presenter.setSeasonInfo(item.getSeasonId(), item.getSeasonName());
        }
        dismiss();
    }


    @Override
    public void setData(List<ChoicePopupItem> data) {
        // The base class gets the data first for display; the reference is kept for
        // handleItemClick.
        super.setData(data);
        this.items = data;
    }

    public void setPresenter(UserLeaguePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isShow() {
        return super.isShow();
    }

    @Override
    public void show(View view) {
        super.show(view);
    }
}
