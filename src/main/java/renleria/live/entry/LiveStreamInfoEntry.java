/*
 * Serializable holder for one live stream's addresses: a uid, a push URL, and pull sources in
 * three variants each for HLS and RTMP. Values pass through plain getters and setters with no
 * checks, so any field may be null.
 */
package renleria.live.entry;

import java.io.Serializable;

public class LiveStreamInfoEntry implements Serializable {
    /**
     * The three HLS fields pair with the three RTMP fields by variant: default, formal and high.
     */
    private String hlsDefaultSource;
    private String hlsFormalSource;
    private String hlsHighSource;
    /**
     * A String id, whereas the room and chat ids in other entries are numbers.
     */
    private String liveUid;
    private String pushStreamUrl;
    /**
     * The RTMP fields carry a Url suffix that the HLS fields lack; accessor names follow each
     * field name exactly.
     */
    private String rtmpDefaultSourceUrl;
    private String rtmpFormalSourceUrl;
    private String rtmpHighSourceUrl;

    public String getHlsDefaultSource() {
        return hlsDefaultSource;
    }

    public String getHlsFormalSource() {
        return hlsFormalSource;
    }

    public String getHlsHighSource() {
        return hlsHighSource;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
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

    public void setHlsDefaultSource(String hlsDefaultSource) {
        this.hlsDefaultSource = hlsDefaultSource;
    }

    public void setHlsFormalSource(String hlsFormalSource) {
        this.hlsFormalSource = hlsFormalSource;
    }

    public void setHlsHighSource(String hlsHighSource) {
        this.hlsHighSource = hlsHighSource;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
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
}
