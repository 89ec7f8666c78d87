/*
 * Serializable holder that pairs an integer item type and a match round with a list of
 * AgainstGroup pairings, plus a season name, stage name, uuid and an expand flag. Every field is
 * reached through plain getters and setters, and nothing is computed or validated.
 */
package net.renleria.admin.model;

import java.io.Serializable;
import java.util.List;

public class AgainistPlanModel implements Serializable{

    public AgainistPlanModel() {
    }

    /**
     * Sets only the item type, the group list and the round. Season name, stage name and uuid stay
     * null, and expand stays false, until their setters run. The list is stored as passed, so
     * later changes to it show through getAgGroupList.
     */
    public AgainistPlanModel(int itemType, List<AgainstGroup> agGroupLis,int matchRoundt) {
        this.itemType = itemType;
        this.agGroupList = agGroupLis;
        this.matchRound=matchRoundt;

    }

    public List<AgainstGroup> getAgGroupList() {
        return agGroupList;
    }

    public int getItemType() {
        return itemType;
    }

    public int getMatchRound() {
        return matchRound;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public String getStageName() {
        return stageName;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setAgGroupList(List<AgainstGroup> agGroupList) {
        this.agGroupList = agGroupList;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMatchRound(int matchRound) {
        this.matchRound = matchRound;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private int itemType;

    private int matchRound;
    private String seasonName;
    private String stageName;
    private String uuid;
    private boolean expand;
    private List<AgainstGroup> agGroupList;




}
