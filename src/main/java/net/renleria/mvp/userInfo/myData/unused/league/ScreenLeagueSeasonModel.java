/*
 * Model identified by KEY; the presenter expects its updates to carry a map holding league and
 * season lists under the two list keys.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;

public class ScreenLeagueSeasonModel extends BaseModel {

    public static final String KEY = "screen_league_season";

    public static final String LEAGUE_LIST_KEY = "league_list";
    public static final String SEASON_LIST_KEY = "season_list";

    private Map<String, List<ChoicePopupItem>> choices;

    /**
     * Creates the choices map on the first call and keeps it afterwards.
     */
    public void getData() {

        if (choices == null) {
            choices = new HashMap<>();
        }
    }

    @Override
    public String getModelKey() {
        return KEY;
    }
}
