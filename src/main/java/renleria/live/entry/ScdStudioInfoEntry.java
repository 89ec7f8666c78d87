/*
 * Groups the parts of a studio view into one serializable bean: the live content info, the
 * studio's basic info, the booked match and the push stream info. Each field is only assigned and
 * returned through plain accessors and stays null until its setter runs.
 */
package renleria.live.entry;

import java.io.Serializable;

import net.renleria.assistant.event.MatchListEntry;

public class ScdStudioInfoEntry implements Serializable {
    private ScdLiveContentInfoEntry liveContentInfo;//直播内容信息
    private ScdLiveStudioInfoEntry liveStudioInfo;//工作室基本信息
    private MatchListEntry newLiveContentInfo;//预约赛程
    /**
     * Has the same type as liveStudioInfo, yet it is a separate reference, and setting one leaves
     * the other unchanged.
     */
    private ScdLiveStudioInfoEntry pushStreamLiveInfo;//推流信息

    public ScdLiveContentInfoEntry getLiveContentInfo() {
        return liveContentInfo;
    }

    public ScdLiveStudioInfoEntry getLiveStudioInfo() {
        return liveStudioInfo;
    }

    public MatchListEntry getNewLiveContentInfo() {
        return newLiveContentInfo;
    }

    public ScdLiveStudioInfoEntry getPushStreamLiveInfo() {
        return pushStreamLiveInfo;
    }

    public void setLiveContentInfo(ScdLiveContentInfoEntry liveContentInfo) {
        this.liveContentInfo = liveContentInfo;
    }

    public void setLiveStudioInfo(ScdLiveStudioInfoEntry liveStudioInfo) {
        this.liveStudioInfo = liveStudioInfo;
    }

    public void setNewLiveContentInfo(MatchListEntry newLiveContentInfo) {
        this.newLiveContentInfo = newLiveContentInfo;
    }

    public void setPushStreamLiveInfo(ScdLiveStudioInfoEntry pushStreamLiveInfo) {
        this.pushStreamLiveInfo = pushStreamLiveInfo;
    }
}
