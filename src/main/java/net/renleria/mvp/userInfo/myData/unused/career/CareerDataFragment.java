/*
 * Shows career statistics as two GridDataView grids (5v5 and 3v3) and an honor view, each driven
 * by its own presenter. All three presenters share one flag map and the fragment's
 * RFBasePresenter, so each can see whether the others have shown data. onViewCreated wires and
 * loads them in order, and refresh reloads each one.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import net.renleria.assistant.R;
import net.renleria.mvp.base.baseRefreshFragment.BaseRefreshFragment;
import net.renleria.mvp.base.baseRefreshFragment.RFBasePresenter;

public class CareerDataFragment extends BaseRefreshFragment {

    /**
     * Keys of the shared flag map; GridDataPresenter reads all three in hasNoData and sets the
     * grid keys once data arrives.
     */
    public static final String CAREER_3V3_GRID_KEY = "career_3v3_grid";
    public static final String CAREER_HONOR_KEY = "career_honor";
    public static final String CAREER_5V5_GRID_KEY = "career_5v5_grid";

    private ScrollView scrollView;

    private GridDataPresenter fiveVsFiveGridPresenter;

    private GridDataPresenter threeVsThreeGridPresenter;

    private HonorDataPresenter honorPresenter;

    /**
     * Passed unchanged to HonorDataPresenter.setType.
     */
    private int dataType = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_career_layout;
    }

    @Override
    public void moveToTop() {
        super.moveToTop();
        scrollView.scrollTo(0,0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RFBasePresenter basePresenter = getPresenter();

        // All three keys start as false because the presenters unbox these Booleans directly, and
        // a missing key would fail.
        Map<String, Boolean> map = new HashMap<>();
        map.put(CAREER_3V3_GRID_KEY, false);
        map.put(CAREER_HONOR_KEY, false);
        map.put(CAREER_5V5_GRID_KEY, false);

        scrollView = view.findViewById(R.id.career_fragment_scroll);


        GridDataView fiveVsFiveGridDataView = view.findViewById(R.id.grid_data_view);
        fiveVsFiveGridPresenter = new GridDataPresenter();

        GridDataView threeVsThreeGridDataView = view.findViewById(R.id.second_grid_data_view);
        threeVsThreeGridPresenter = new GridDataPresenter();

        HonorDataView honorDataView = view.findViewById(R.id.honor_data_view);
        honorPresenter = new HonorDataPresenter();

        // Passing the same map instance means a grid marking its data as present changes whether
        // the other sections hide or reInit.
        fiveVsFiveGridPresenter.setMap(map);
        threeVsThreeGridPresenter.setMap(map);
        honorPresenter.setMap(map);

        honorPresenter.setType(dataType);
        honorPresenter.setBasePresenter(basePresenter);
        honorPresenter.bindView(honorDataView);

        // The base presenter must be set before load, because the offline path calls it.
        fiveVsFiveGridPresenter.setBasePresenter(basePresenter);
        fiveVsFiveGridPresenter.bindView(fiveVsFiveGridDataView);
        fiveVsFiveGridPresenter.load(GridDataModel.CAREER_5V5_TOTAL);

        threeVsThreeGridPresenter.setBasePresenter(basePresenter);
        threeVsThreeGridPresenter.bindView(threeVsThreeGridDataView);
        threeVsThreeGridPresenter.load(GridDataModel.CAREER_3V3_TOTAL);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (fiveVsFiveGridPresenter != null){
           fiveVsFiveGridPresenter.load(GridDataModel.CAREER_5V5_TOTAL);
        }

        if (threeVsThreeGridPresenter != null){
            threeVsThreeGridPresenter.load(GridDataModel.CAREER_3V3_TOTAL);
        }

        if (honorPresenter != null){
            honorPresenter.load();
        }
    }
}
