/*
 * Fragment screen that wires four presenters to the views in its layout: a league and season
 * selector, grid stats, honors and a schedule list. All four share one load-state map and the
 * fragment's own base presenter, so the league presenter can check whether the others have loaded
 * anything. refresh reloads each presenter that has been created.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.mvp.base.baseRefreshFragment.BaseRefreshFragment;
import net.renleria.mvp.base.baseRefreshFragment.RFBasePresenter;
import net.renleria.mvp.common.view.CommonRecyclerView;
import net.renleria.mvp.userInfo.myData.unused.aboutWar.UserSchedulePresenter;
import net.renleria.mvp.userInfo.myData.unused.career.GridDataModel;
import net.renleria.mvp.userInfo.myData.unused.career.GridDataPresenter;
import net.renleria.mvp.userInfo.myData.unused.career.GridDataView;
import net.renleria.mvp.userInfo.myData.unused.career.HonorDataPresenter;
import net.renleria.mvp.userInfo.myData.unused.career.HonorDataView;

public class UserLeagueFragment extends BaseRefreshFragment {

    /**
     * Keys of the shared load-state map; the fragment seeds these three with false.
     */
    public static final String SCHEDULE_KEY = "league_schedule_data";
    public static final String GRID_KEY = "league_grid";
    public static final String HONOR_KEY = "league_honor";

    public static final String SCHEDULE_DATA_KEY = "league_schedule_data";
    /**
     * Added to the load-state map by the league presenter once league and season lists arrive.
     */
    public static final String SEASON_LIST_KEY = "league_season_list";


    private UserLeaguePresenter leaguePresenter;

    /**
     * Passed unchanged to the honor presenter as its type.
     */
    private int dataType = 2;

    private UserSchedulePresenter schedulePresenter;

    private GridDataPresenter gridPresenter;

    private HonorDataPresenter honorPresenter;

    private ScrollView scrollView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_user_league_layout;
    }

    /**
     * Also closes the league presenter's window, if the views have been created.
     */
    @Override
    public void hideBackground() {
        super.hideBackground();

        if (leaguePresenter != null) {
            leaguePresenter.hideWindow();
        }
    }

    /**
     * Besides the base behavior, scrolls the content back to the top; the null check covers calls
     * made before onViewCreated.
     */
    @Override
    public void moveToTop() {
        super.moveToTop();
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RFBasePresenter presenter = getPresenter();

        // One map instance is handed to every presenter, so a flag set by one is seen by all. The
        // three false entries also keep the league presenter's hasNoData from unboxing a missing
        // key.
        Map<String, Boolean> map = new HashMap<>();
        map.put(GRID_KEY, false);
        map.put(SCHEDULE_KEY, false);
        map.put(HONOR_KEY, false);

        scrollView = (ScrollView) view.findViewById(R.id.fragment_user_league_scroll);

        GridDataView gridDataView = (GridDataView) view.findViewById(R.id.grid_data_view);

        gridPresenter = new GridDataPresenter();
        gridPresenter.bindView(gridDataView);
        gridPresenter.setMap(map);
        gridPresenter.setBasePresenter(presenter);
        // Unlike the other presenters, the grid is told to load explicitly here, with the league
        // total type.
        gridPresenter.load(GridDataModel.LEAGUE_TOTAL);

        HonorDataView honorDataView = (HonorDataView) view.findViewById(R.id.honor_data_view);
        honorPresenter = new HonorDataPresenter();
        honorPresenter.setType(dataType);
        honorPresenter.setBasePresenter(presenter);
        honorPresenter.setMap(map);
        honorPresenter.bindView(honorDataView);

        CommonRecyclerView recyclerView = (CommonRecyclerView) view.findViewById(R.id.common_recycler);
        schedulePresenter = new UserSchedulePresenter();
        schedulePresenter.setBasePresenter(presenter);
        schedulePresenter.setType(SCHEDULE_DATA_KEY);
        schedulePresenter.bindView(recyclerView);
        schedulePresenter.setMap(map);

        UserLeagueView leagueView = (UserLeagueView) view.findViewById(R.id.fragment_user_league_view);
        leaguePresenter = new UserLeaguePresenter();
        leaguePresenter.setBasePresenter(presenter);
        // bindView starts loading, which reads the load states
        leaguePresenter.setMap(map);
        leaguePresenter.bindView(leagueView);
    }

    /**
     * Reloads every presenter that exists; the null checks make this a no-op for each one before
     * onViewCreated has run.
     */
    @Override
    public void refresh() {
        super.refresh();

        if (leaguePresenter != null) {
            leaguePresenter.refresh();
        }

        if (gridPresenter != null) {
            gridPresenter.load(GridDataModel.LEAGUE_TOTAL);
        }

        if (honorPresenter != null) {
            honorPresenter.load();
        }

        if (schedulePresenter != null) {
            schedulePresenter.load(true);
        }
    }

}
