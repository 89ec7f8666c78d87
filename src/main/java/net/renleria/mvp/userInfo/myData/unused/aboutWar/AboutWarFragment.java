/*
 * Builds a screen of war totals inside a scroll view. A grid presenter and a schedule presenter
 * are each wired to their own view, to the fragment's refresh presenter and to one shared map. The
 * grid loads as soon as the view is created, while the schedule list is loaded only by refresh.
 */
package net.renleria.mvp.userInfo.myData.unused.aboutWar;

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
import net.renleria.mvp.userInfo.myData.unused.career.GridDataModel;
import net.renleria.mvp.userInfo.myData.unused.career.GridDataPresenter;
import net.renleria.mvp.userInfo.myData.unused.career.GridDataView;

public class AboutWarFragment extends BaseRefreshFragment {

    public static final String warGridKey = "war_grid";
    public static final String warScheduleKey = "war_schedule_data";

    private ScrollView scrollView;

    private GridDataPresenter gridPresenter;

    private UserSchedulePresenter schedulePresenter;

    @Override
    public void moveToTop() {
        super.moveToTop();
        //调用此方法用于回到顶部
        scrollView.scrollTo(0, 0);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RFBasePresenter presenter = getPresenter();
        // The same map instance goes to both presenters with each key starting false, so each
        // presenter sees the other's entries.
        Map<String, Boolean> hashMap = new HashMap<>();
        hashMap.put(warGridKey, false);
        hashMap.put(warScheduleKey, false);
        scrollView = (ScrollView) view.findViewById(R.id.fragment_war_scroll_view);
        GridDataView gridDataView = (GridDataView) view.findViewById(R.id.grid_data_view);
        gridPresenter = new GridDataPresenter();
        gridPresenter.bindView(gridDataView);
        gridPresenter.setBasePresenter(presenter);
        gridPresenter.setMap(hashMap);
        gridPresenter.load(GridDataModel.WAR_TOTAL);

        CommonRecyclerView commonRecyclerView = (CommonRecyclerView) view.findViewById(R.id.common_recycler);
        schedulePresenter = new UserSchedulePresenter();
        schedulePresenter.setBasePresenter(presenter);
        // The schedule presenter is given the same key that it has in the shared map.
        schedulePresenter.setType(warScheduleKey);
        schedulePresenter.bindView(commonRecyclerView);
        schedulePresenter.setMap(hashMap);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_war_layout;
    }

    @Override
    public void refresh() {
        super.refresh();
        // The null checks cover a refresh that arrives before onViewCreated has created the
        // presenters.
        if (gridPresenter != null) {
            gridPresenter.load(GridDataModel.WAR_TOTAL);
        }

        if (schedulePresenter != null) {
            schedulePresenter.load(true);
        }
    }
}
