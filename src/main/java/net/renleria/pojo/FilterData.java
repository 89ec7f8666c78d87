/*
 * Groups four lists (season groups, seasons, sports centers and stages) into one serializable
 * object. Each list is stored and handed back by reference, with no copying or checks.
 */
package net.renleria.pojo;

import java.io.Serializable;
import java.util.List;

import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;

public class FilterData implements Serializable {
    /**
     * Each list stays null until its setter runs. The setters accept null, and each getter returns
     * whatever list was last set, so changes a caller makes to it show up here.
     */
    private List<SeasonGroup> SeasonGroups;
    private List<Season> Seasons;
    /**
     * SportsCenter is a list despite its singular name. The field also shares its name with its
     * element type.
     */
    private List<SportsCenter> SportsCenter;
    private List<Stage> Stages;

    public List<SeasonGroup> getSeasonGroups() {
        return this.SeasonGroups;
    }

    public List<Season> getSeasons() {
        return this.Seasons;
    }

    public List<SportsCenter> getSportsCenter() {
        return this.SportsCenter;
    }

    public List<Stage> getStages() {
        return this.Stages;
    }

    public void setSeasonGroups(List<SeasonGroup> seasonGroups) {
        this.SeasonGroups = seasonGroups;
    }

    public void setSeasons(List<Season> seasons) {
        this.Seasons = seasons;
    }

    public void setSportsCenter(List<SportsCenter> sportsCenter) {
        this.SportsCenter = sportsCenter;
    }

    public void setStages(List<Stage> stages) {
        this.Stages = stages;
    }
}
