/*
 * Drives one GridDataView for one statistic set at a time. load records currentType and, when
 * offline, uses the shared flags to choose between reInit and hiding the empty view. Updates from
 * the "grid_data" model arrive in updateData, which picks the list for currentType. A non-empty
 * list sets a flag, becomes currentData and is bound to the view. An empty list falls back to the
 * other tab if data was shown, hides the grid if another section has data, or asks the page to
 * reInit. setMap and setBasePresenter must come before load or any update.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.base.BasePresenter;
import net.renleria.mvp.base.ModelFactory;
import net.renleria.mvp.base.baseRefreshFragment.RFBasePresenter;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;

public class GridDataPresenter extends BasePresenter<GridDataView> {

    /**
     * These values are passed to GridDataView.setType to say which set is shown.
     */
    public static final String TYPE_3V3 = "3v3";

    public static final String TYPE_5V5 = "5v5";

    public static final String TYPE_LEAGUE = "league";

    public static final String TYPE_WAR = "war";

    private RFBasePresenter basePresenter;

    /**
     * updateData handles only the list under this key, so a reply for any other type is ignored.
     */
    private String currentType;

    /**
     * Shared flag map. The Booleans are unboxed directly, so every key read here must be present.
     */
    private Map<String, Boolean> loadFlags;

    private Context context;

    /**
     * The last non-empty list shown. When a reply is empty, this decides between switching tabs
     * and treating the section as empty.
     */
    private List<GridData> currentData;

    @Override
    public Map<String, BaseModel> createModels() {
        Map<String,BaseModel> map = new HashMap<>();
        map.put(GridDataModel.MODEL_KEY, ModelFactory.getInstance().getGridDataModel());
        return map;
    }

    /**
     * For a "career" type, returns true only when all three career flags are false; for a "war"
     * type, only when both war flags are false; for anything else, false. For example,
     * "career_5v5_total" with all three career flags false gives true.
     */
    public boolean hasNoData(String type) {
        if (type.contains("career")){
            boolean result = !loadFlags.get(CareerDataFragment.CAREER_HONOR_KEY) &&
                    !loadFlags.get(CareerDataFragment.CAREER_3V3_GRID_KEY) &&
                    !loadFlags.get(CareerDataFragment.CAREER_5V5_GRID_KEY);
            return result;
        }else if (type.contains("war")){
            boolean result = !loadFlags.get("war_grid") &&
                    !loadFlags.get("war_schedule_data");
            return result;
        }
        return false;
    }

    public void load(String type){

        currentType = type;

        if (!NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())){

            // League types skip the empty-state handling and only show the toast.
            if (type.contains("league")) {

            }else {
                if (hasNoData(type)) basePresenter.reInit();
                else {
                    basePresenter.hideEmptyView();
                }
            }
            Toaster.show(R.string.network_error_try);
        }else if (TextUtils.equals(currentType, GridDataModel.CAREER_5V5_TOTAL)){

        }else if (TextUtils.equals(currentType, GridDataModel.CAREER_5V5_AVERAGE)){

        }else if (TextUtils.equals(currentType, GridDataModel.CAREER_3V3_TOTAL)){


        }else if (TextUtils.equals(currentType, GridDataModel.CAREER_3V3_AVERAGE)){

        }else if (TextUtils.equals(currentType, GridDataModel.LEAGUE_AVERAGE)){

        }else if (TextUtils.equals(currentType, GridDataModel.WAR_AVERAGE)){

        }
    }

    @Override
    public void bindView(GridDataView gridDataView) {
        super.bindView(gridDataView);
        if (gridDataView != null){
           context = gridDataView.getContext();
        }
    }

    @Override
    public void updateData(BaseModel baseModel, Object updateData) {
        super.updateData(baseModel, updateData);

        GridDataView gridDataView = view.get();

        if (gridDataView == null){
            return;
        }

        if (!TextUtils.equals(baseModel.getModelKey(), GridDataModel.MODEL_KEY)) {
            return;
        }

        if (updateData instanceof Map){
            Map<String, List<GridData>> gridMap = (Map<String, List<GridData>>) updateData;

            // If an empty 5v5 total arrives before anything has been shown, the grid hides when
            // the honor or 3v3 section already has data; otherwise the whole page is asked to
            // reInit. If data was shown before, the view switches to the average tab instead.
            if (TextUtils.equals(currentType, GridDataModel.CAREER_5V5_TOTAL)) {
                List<GridData> gridDataList = gridMap.get(GridDataModel.CAREER_5V5_TOTAL);

                if (CollectionUtil.isEmpty(gridDataList)){

                    if (CollectionUtil.isEmpty(currentData)) {
                        // Example: honor flag true, 3v3 flag false and no currentData, so the grid
                        // is set to GONE.
                        if (loadFlags.get(CareerDataFragment.CAREER_HONOR_KEY) || loadFlags.get(CareerDataFragment.CAREER_3V3_GRID_KEY)) {
                            gridDataView.setVisibility(View.GONE);
                        } else {
                            basePresenter.reInit();
                        }
                    }else {
                        gridDataView.choiceAverage();
                    }

                    Toaster.show(R.string.network_error_try);
                }else{
                    // Setting the grid back to VISIBLE undoes any earlier hide.
                    gridDataView.setVisibility(View.VISIBLE);
                    loadFlags.put(CareerDataFragment.CAREER_5V5_GRID_KEY, true);
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_5V5);
                }

            }else if (TextUtils.equals(currentType, GridDataModel.CAREER_5V5_AVERAGE)){

                // Average replies never hide the grid or reInit; an empty one switches back to
                // total only when data has been shown.
                List<GridData> gridDataList = gridMap.get(GridDataModel.CAREER_5V5_AVERAGE);

                if (CollectionUtil.isEmpty(gridDataList)){

                    if (!CollectionUtil.isEmpty(currentData)) gridDataView.choiceTotal();

                    Toaster.show(R.string.network_error_try);
                }else{
                    loadFlags.put(CareerDataFragment.CAREER_5V5_GRID_KEY, true);
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_5V5);
                }

            }else if (TextUtils.equals(currentType, GridDataModel.CAREER_3V3_TOTAL)){

                // Mirrors the 5v5 total case with the roles of the 3v3 and 5v5 flags swapped.
                List<GridData> gridDataList = gridMap.get(GridDataModel.CAREER_3V3_TOTAL);

                if (CollectionUtil.isEmpty(gridDataList)){

                    if (CollectionUtil.isEmpty(currentData)) {
                        if (loadFlags.get(CareerDataFragment.CAREER_HONOR_KEY) || loadFlags.get(CareerDataFragment.CAREER_5V5_GRID_KEY)) {
                            gridDataView.setVisibility(View.GONE);
                        } else {
                            basePresenter.reInit();
                        }
                    }else {
                        gridDataView.choiceAverage();
                    }

                    Toaster.show(R.string.network_error_try);
                }else{
                    gridDataView.setVisibility(View.VISIBLE);
                    loadFlags.put(CareerDataFragment.CAREER_3V3_GRID_KEY, true);
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_3V3);
                }

            }else if (TextUtils.equals(currentType, GridDataModel.CAREER_3V3_AVERAGE)){

                List<GridData> gridDataList = gridMap.get(GridDataModel.CAREER_3V3_AVERAGE);

                if (CollectionUtil.isEmpty(gridDataList)){

                    if (!CollectionUtil.isEmpty(currentData)) gridDataView.choiceTotal();

                    Toaster.show(R.string.network_error_try);
                }else{
                    loadFlags.put(CareerDataFragment.CAREER_3V3_GRID_KEY, true);
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_3V3);
                }

            }else if (TextUtils.equals(currentType, GridDataModel.LEAGUE_TOTAL)){

                // League totals never reInit; an empty reply hides the grid when nothing has been
                // shown.
                List<GridData> gridDataList = gridMap.get(GridDataModel.LEAGUE_TOTAL);

                if (CollectionUtil.isEmpty(gridDataList)){

                    if (!CollectionUtil.isEmpty(currentData)) gridDataView.choiceAverage();
                    else gridDataView.setVisibility(View.GONE);

                    Toaster.show(R.string.network_error_try);
                }else{
                    loadFlags.put("league_grid", true);
                    gridDataView.setVisibility(View.VISIBLE);
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_LEAGUE);
                }

            }else if (TextUtils.equals(currentType, GridDataModel.LEAGUE_AVERAGE)){

                // Unlike the other average branches, a league average sets no flag.
                List<GridData> gridDataList = gridMap.get(GridDataModel.LEAGUE_AVERAGE);

                if (CollectionUtil.isEmpty(gridDataList)){

                    if (!CollectionUtil.isEmpty(currentData)) gridDataView.choiceTotal();

                    Toaster.show(R.string.network_error_try);
                }else{
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_LEAGUE);
                }

            }else if (TextUtils.equals(currentType, GridDataModel.WAR_TOTAL)){

                // The grid hides only when war_schedule_data is already set; otherwise the page
                // reInits.
                List<GridData> gridDataList = gridMap.get(GridDataModel.WAR_TOTAL);

                if (CollectionUtil.isEmpty(gridDataList)){


                    if (CollectionUtil.isEmpty(currentData)) {
                        if (loadFlags.get("war_schedule_data")) {
                            gridDataView.setVisibility(View.GONE);
                    }    else {
                            basePresenter.reInit();
                        }
                    }else {
                        gridDataView.choiceAverage();
                    }

                    Toaster.show(R.string.network_error_try);
                }else{
                    gridDataView.setVisibility(View.VISIBLE);
                    loadFlags.put("war_grid", true);
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_WAR);
                }


            }else if (TextUtils.equals(currentType, GridDataModel.WAR_AVERAGE)){

                List<GridData> gridDataList = gridMap.get(GridDataModel.WAR_AVERAGE);

                if (CollectionUtil.isEmpty(gridDataList)){

                    if (!CollectionUtil.isEmpty(currentData)) gridDataView.choiceTotal();

                    Toaster.show(R.string.network_error_try);
                }else{
                    loadFlags.put("war_grid", true);
                    currentData = gridDataList;
                    setDataAndType(gridDataView, gridDataList, TYPE_WAR);
                }
            }
        }
    }

    public void setDataAndType(GridDataView gridDataView,
                               List<GridData> gridDataList,
                               String type) {
        // The data is bound before the type is set on the view.
        gridDataView.bindData(gridDataList);
        gridDataView.setType(type);
    }

    public void setBasePresenter(RFBasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    public void setMap(Map<String, Boolean> loadFlags) {
        // Stores the map itself rather than a copy, so writes here are seen by every holder of the
        // same map.
        this.loadFlags = loadFlags;
    }
}
