/*
 * Serializable room snapshot for the current anchor: identity, title and notice, the socket URL,
 * and five RTMP address strings. Every field has a getter except roomIsLive, which has only a
 * setter and so cannot be read back through this class.
 */
package cn.alsafen.liveplus.bean.playroom;

import java.io.Serializable;

/**
 * 主播（房间）信息
 */
public class CurrAnchorData implements Serializable {

    private String uid;//主播uid
    private String uname;
    private String roomid;
    private String urtitle;//房间标题
    private String roomNotice;//公告
    /**
     * Kept as a string rather than a boolean; setRoomIsLive is the only member that touches it.
     */
    private String roomIsLive;
    private String socketUrl;
    private String our_stream_name;
    /**
     * The five rtmp_ fields are separate address strings, each returned unchanged by its own
     * getter.
     */
    private String rtmp_poll_url;
    private String rtmp_default_source;
    private String rtmp_formal_source;
    private String rtmp_high_source;
    private String rtmp_sound_source;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getUrtitle() {
        return urtitle;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomIsLive(String roomIsLive) {
        this.roomIsLive = roomIsLive;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public String getOur_stream_name() {
        return our_stream_name;
    }

    public String getRtmp_poll_url() {
        return rtmp_poll_url;
    }

    public String getRtmp_default_source() {
        return rtmp_default_source;
    }

    public String getRtmp_formal_source() {
        return rtmp_formal_source;
    }

    public String getRtmp_high_source() {
        return rtmp_high_source;
    }

    public String getRtmp_sound_source() {
        return rtmp_sound_source;
    }
}
