/*
 * Holds one row of the AGAINST_ROUND table as a bean. AgainstRoundDao builds it from a cursor
 * through the four-argument constructor and reads the getters when binding. All fields are boxed,
 * so each may be null, like its column.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * 
 * 比赛编排的轮次信息表
 * 
 */
public class AgainstRound implements Serializable {

    private Long againstRoundId;
    private Long againstId;
    private Long matchCount;
    private Boolean isEnd;

    public AgainstRound() {
    }

    public Long getAgainstId() {
        return againstId;
    }

    public Long getAgainstRoundId() {
        return againstRoundId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public Long getMatchCount() {
        return matchCount;
    }

    public void setAgainstId(Long againstId) {
        this.againstId = againstId;
    }

    public void setAgainstRoundId(Long againstRoundId) {
        this.againstRoundId = againstRoundId;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setMatchCount(Long matchCount) {
        this.matchCount = matchCount;
    }

    public AgainstRound(Long againstRoundId) {
        this.againstRoundId = againstRoundId;
    }

    /**
     * Parameter order follows the table's column order, which the DAO's positional readEntity call
     * depends on.
     */
    public AgainstRound(Long againstRoundId, Long againstId, Long matchCount, Boolean isEnd) {
        this.againstRoundId = againstRoundId;
        this.againstId = againstId;
        this.matchCount = matchCount;
        this.isEnd = isEnd;
    }

}
