/*
 * Pairs a live studio id with a record date string for a score request.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 分数出入参数前置实体
 */
public class MarkParam implements Serializable {
    private long liveStudio;
    private String recordDate;

    /**
     * The int studio id widens to the long field, while the setter accepts a full long. recordDate
     * is stored without any format check.
     */
    public MarkParam(int liveStudio, String recordDate) {
        this.liveStudio = liveStudio;
        this.recordDate = recordDate;
    }

    public long getLiveStudio() {
        return this.liveStudio;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public void setLiveStudio(long liveStudio) {
        this.liveStudio = liveStudio;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }
}
