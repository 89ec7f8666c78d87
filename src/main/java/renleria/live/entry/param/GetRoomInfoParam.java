/*
 * Bundles the query values for fetching live room information: source and content ids, a studio
 * id, a type code, and flags that ask for a push stream URL or a virtual source id. Both
 * constructors set the same five values, and the second one also sets part. needVirtualSourceId is
 * set by no constructor and stays false until its setter is called.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 获取直播室参数
 */
public class GetRoomInfoParam implements Serializable {
    private String contentId;
    /**
     * Because this is a primitive boolean, its getter uses the is prefix, isNeedPushSteamUrl,
     * rather than get.
     */
    private boolean needPushSteamUrl;
    private boolean needVirtualSourceId;
    /**
     * Null unless the six-argument constructor or setPart supplies it.
     */
    private String part;
    private String sourceId;
    private int studioId;
    private int type;

    /**
     * Leaves part null and needVirtualSourceId false.
     */
    public GetRoomInfoParam(String sourceId, String contentId, int studioId, int type, boolean needPushSteamUrl) {
        this.sourceId = sourceId;
        this.contentId = contentId;
        this.studioId = studioId;
        this.type = type;
        this.needPushSteamUrl = needPushSteamUrl;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getPart() {
        return this.part;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public int getStudioId() {
        return this.studioId;
    }

    public int getType() {
        return this.type;
    }

    public boolean isNeedPushSteamUrl() {
        return this.needPushSteamUrl;
    }

    public boolean isNeedVirtualSourceId() {
        return this.needVirtualSourceId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setNeedPushSteamUrl(boolean needPushSteamUrl) {
        this.needPushSteamUrl = needPushSteamUrl;
    }

    public void setNeedVirtualSourceId(boolean needVirtualSourceId) {
        this.needVirtualSourceId = needVirtualSourceId;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Same as the five-argument constructor with part added; passing null for part gives the same
     * state as the shorter form.
     */
    public GetRoomInfoParam(String sourceId, String contentId, int studioId, int type, boolean needPushSteamUrl, String part) {
        this.sourceId = sourceId;
        this.contentId = contentId;
        this.studioId = studioId;
        this.type = type;
        this.needPushSteamUrl = needPushSteamUrl;
        this.part = part;
    }

}
