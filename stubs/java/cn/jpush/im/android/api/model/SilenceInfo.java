// Stand-in for JMessage's SilenceInfo (cn.jpush.im.android.api.model): whether a chat-room member may
// not post, and from when until when (0 and 0 when not silenced).
package cn.jpush.im.android.api.model;

public class SilenceInfo {

    private final String userName;
    private final long startTime;
    private final long endTime;

    public SilenceInfo(String userName, long startTime, long endTime) {
        this.userName = userName;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getSilenceEndTime() {
        return endTime;
    }

    public String toJson() {
        return "{\"username\":" + (userName == null ? "null" : "\"" + userName + "\"")
                + ",\"silenceStartTime\":" + startTime + ",\"silenceEndTime\":" + endTime + "}";
    }
}
