/*
 * Serializable display group of prizes for one season: season id and name, a list of
 * PrizeWinnerSub rows, a current flag, an int type flag and an expand flag.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

public class PrizeShowModel implements Serializable {

    /**
     * Public, and also reachable through isExpand() and setExpand(), so direct writes and setter
     * calls change the same value.
     */
    public boolean isExpand;
    private String seasonId;
    private String seasonName;
    private List<PrizeWinnerSub> prizeList;
    private boolean current;
    private int typeFlag;

    /**
     * Named getCurrent rather than isCurrent; it returns the plain current field.
     */
    public boolean getCurrent() {
        return current;
    }

    public List<PrizeWinnerSub> getPrizeList() {
        return prizeList;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setPrizeList(List<PrizeWinnerSub> prizeList) {
        this.prizeList = prizeList;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }
}
