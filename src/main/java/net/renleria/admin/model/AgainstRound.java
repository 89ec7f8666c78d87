/*
 * Serializable round of a round-robin, keyed to its parent Against by againstId, holding a match
 * count and an end flag. It also inherits whatever HqCommonData carries.
 */
package net.renleria.admin.model;

import java.io.Serializable;

import net.renleria.util.HqCommonData;

public class AgainstRound extends HqCommonData implements Serializable {
    /**
     * Null after either constructor until setAgainstRoundId runs.
     */
    private Integer againstRoundId;
    private Integer againstId;
    private Integer matchCount;//比赛场次数
    private Boolean isEnd;//该循环是否结束

    public Integer getAgainstId() {
        return againstId;
    }

    public Integer getAgainstRoundId() {
        return againstRoundId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public Integer getMatchCount() {
        return matchCount;
    }

    public void setAgainstId(Integer againstId) {
        this.againstId = againstId;
    }

    public void setAgainstRoundId(Integer againstRoundId) {
        this.againstRoundId = againstRoundId;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setMatchCount(Integer matchCount) {
        this.matchCount = matchCount;
    }

    public AgainstRound() {
    }

    /**
     * Leaves the round id unset, and nothing checks matchCount against any other value.
     */
    public AgainstRound(Integer againstId, Integer matchCount, Boolean isEnd) {
        this.againstId = againstId;
        this.matchCount = matchCount;
        this.isEnd = isEnd;
    }
}
