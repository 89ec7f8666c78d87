/*
 * Carries league and season ids plus a basketball flag for a room's league info request. It has
 * only the implicit no-arg constructor, so every value is set through setters.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 直播间联赛信息参数前置实体
 */
public class LeagueBasicInfoParam implements Serializable {
    /**
     * Its accessors are isBasketballProject and setBasketballProject, so the bean property is
     * basketballProject; it is false until set.
     */
    private boolean isBasketballProject;
    /**
     * Boxed Long, so it is null until set, unlike the primitive flag.
     */
    private Long leagueId;
    private Long leagueSeasonId;

    public Long getLeagueId() {
        return this.leagueId;
    }

    public Long getLeagueSeasonId() {
        return this.leagueSeasonId;
    }

    public boolean isBasketballProject() {
        return this.isBasketballProject;
    }

    public void setBasketballProject(boolean basketballProject) {
        this.isBasketballProject = basketballProject;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueSeasonId(Long leagueSeasonId) {
        this.leagueSeasonId = leagueSeasonId;
    }
}
