/*
 * Pairs a chat room id held as a long with a schedule live id held as a String;
 * ScdLiveStudioInfoEntry keeps its chatRoomId as a String instead.
 */
package renleria.live.entry;

import java.io.Serializable;

public class StarLiveEntry implements Serializable {
    private long chatRoomId;//聊天室id
    private String scheduleLiveId;//赛程直播id

    public long getChatRoomId() {
        return chatRoomId;
    }

    public String getScheduleLiveId() {
        return scheduleLiveId;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setScheduleLiveId(String scheduleLiveId) {
        this.scheduleLiveId = scheduleLiveId;
    }
}
