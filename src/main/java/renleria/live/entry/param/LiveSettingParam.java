/*
 * Identifies a source by id and a type code for a request that switches a live room feature.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 设置直播间功能开关出入参数
 */
public class LiveSettingParam implements Serializable {
    private long sourceId;
    private int sourceType;

    /**
     * The second argument, named as a setting type, is stored as sourceType. sourceId is a long,
     * unlike the int studio ids in the other classes here.
     */
    public LiveSettingParam(long mSourceId, int mSettingType) {
        this.sourceId = mSourceId;
        this.sourceType = mSettingType;
    }

    public long getSourceId() {
        return this.sourceId;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
