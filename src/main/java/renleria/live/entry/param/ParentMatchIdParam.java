/*
 * Wraps one long parent match id for the request that switches the league shown in the live
 * screen; it is set at construction and can be replaced through the setter.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 直播界面切换联赛参数前置实体
 */
public class ParentMatchIdParam implements Serializable {
    private long parentMatchId;

    public ParentMatchIdParam(long parentMatchId) {
        this.parentMatchId = parentMatchId;
    }

    public long getParentMatchId() {
        return this.parentMatchId;
    }

    public void setParentMatchId(long parentMatchId) {
        this.parentMatchId = parentMatchId;
    }
}
