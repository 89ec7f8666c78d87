/*
 * Serializable holder for the connection details of a live room: its ids, title, socket address,
 * push and pull stream URLs, and user token. Which fields matter depends on type, as the notes
 * beside the fields say. Nothing here enforces that, so fields that do not apply stay at 0 or
 * null.
 */
package renleria.live.entry;

import java.io.Serializable;

public class RoomInfoEntry implements Serializable {
    /**
     * A long that reads 0 when unset, so 0 here may mean either no chat room or a type that does
     * not use it.
     */
    private long chatRoomId;//聊天室id，仅当type==2时有意义
    private String liveUid;//同聊天室id，仅当type==1时有意义
    /**
     * The field and accessor names spell Steam, not Stream; keep that spelling when reading or
     * writing it.
     */
    private boolean needPushSteamUrl;//如果为true,需要创建推流地址
    private int part;//赛程第几节即第几局
    private String pushStreamUrl;//推流地址
    /**
     * A String, unlike the numeric chatRoomId and sourceId.
     */
    private String roomId;//房间号
    private String roomTitle;//房间标题
    /**
     * Three RTMP pull URLs in default, formal and high variants, each possibly null.
     */
    private String rtmpDefaultSourceUrl;
    private String rtmpFormalSourceUrl;
    private String rtmpHighSourceUrl;
    private String socketUrl;//直播socket地址
    /**
     * An int here, while LiveSettingEntry holds a schedule id as a long.
     */
    private int sourceId;//赛程id
    /**
     * Codes 1 and 2 both push. They differ in which of liveUid, chatRoomId, userToken and
     * virtualSourceId apply.
     */
    private int type;//0拉流1推流2推流
    private String userToken;//用户聚聊token (仅当type=2时有意义)
    private String virtualSourceId;//虚拟source id，仅当type==2时有意义
    /**
     * No note or check comes with this field; it is stored and returned as given.
     */
    private String woaoLiveId;

    public long getChatRoomId() {
        return chatRoomId;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public int getPart() {
        return part;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getRtmpDefaultSourceUrl() {
        return rtmpDefaultSourceUrl;
    }

    public String getRtmpFormalSourceUrl() {
        return rtmpFormalSourceUrl;
    }

    public String getRtmpHighSourceUrl() {
        return rtmpHighSourceUrl;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getType() {
        return type;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVirtualSourceId() {
        return virtualSourceId;
    }

    public String getWoaoLiveId() {
        return woaoLiveId;
    }

    public boolean isNeedPushSteamUrl() {
        return needPushSteamUrl;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setNeedPushSteamUrl(boolean needPushSteamUrl) {
        this.needPushSteamUrl = needPushSteamUrl;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRtmpDefaultSourceUrl(String rtmpDefaultSourceUrl) {
        this.rtmpDefaultSourceUrl = rtmpDefaultSourceUrl;
    }

    public void setRtmpFormalSourceUrl(String rtmpFormalSourceUrl) {
        this.rtmpFormalSourceUrl = rtmpFormalSourceUrl;
    }

    public void setRtmpHighSourceUrl(String rtmpHighSourceUrl) {
        this.rtmpHighSourceUrl = rtmpHighSourceUrl;
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVirtualSourceId(String virtualSourceId) {
        this.virtualSourceId = virtualSourceId;
    }

    public void setWoaoLiveId(String woaoLiveId) {
        this.woaoLiveId = woaoLiveId;
    }
}
