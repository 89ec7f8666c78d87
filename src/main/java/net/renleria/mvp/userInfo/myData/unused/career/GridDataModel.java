/*
 * Model registered under "grid_data". Its constants name the statistic sets that GridDataPresenter
 * passes to load and looks up in update maps. Each of the three get methods only empties
 * gridDataMap.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;

public class GridDataModel extends BaseModel {

    /**
     * GridDataPresenter.updateData compares incoming model keys against this value.
     */
    public static final String MODEL_KEY = "grid_data";

    public static String CAREER_5V5_TOTAL = "career_5v5_total";

    public static String CAREER_5V5_AVERAGE = "career_5v5_average";

    public static String CAREER_3V3_TOTAL = "career_3v3_total";

    public static String CAREER_3V3_AVERAGE = "career_3v3_average";

    public static String LEAGUE_TOTAL = "league_total";

    public static String LEAGUE_AVERAGE = "league_average";

    public static String WAR_TOTAL = "war_total";

    public static String WAR_AVERAGE = "war_average";

    private Map<String, List<GridData>> gridDataMap = new HashMap<>();

    public void getCareer(){

        gridDataMap.clear();

    }

    public void getCareerAverage(){

        gridDataMap.clear();

    }

    public void getCareerTotal(){
        gridDataMap.clear();
    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }
}
