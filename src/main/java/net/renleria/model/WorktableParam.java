package net.renleria.model;

/**
 * Names the league whose worktable is loaded.
 */
public class WorktableParam {

    private String leagueId;

    public WorktableParam(String leagueId) {
        this.leagueId = leagueId;
    }
}
