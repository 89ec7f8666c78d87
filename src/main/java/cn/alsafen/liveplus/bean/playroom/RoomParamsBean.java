/*
 * Maps the room parameter JSON shown below into three fields: a video ad string, the red-packet
 * grab count and an outside video ad path.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * {
 "videoAd": "",
 "snatchNum": 1,
 "videoAdUrlOut": ""
 }
 */
public class RoomParamsBean {
    /**
     * Empty in the sample JSON and stored as given, without checks.
     */
    private String videoAd;
    /**
     * 抢红包人数
     */
    private int snatchNum;
    /**
     * 视频路径
     */
    private String videoAdUrlOut;

    public String getVideoAd() {
        return videoAd;
    }

    public int getSnatchNum() {
        return snatchNum;
    }

    public String getVideoAdUrlOut() {
        return videoAdUrlOut;
    }

    public void setVideoAd(String videoAd) {
        this.videoAd = videoAd;
    }

    /**
     * No lower bound is applied, so 0 or negative counts are stored as passed.
     */
    public void setSnatchNum(int snatchNum) {
        this.snatchNum = snatchNum;
    }

    public void setVideoAdUrlOut(String videoAdUrlOut) {
        this.videoAdUrlOut = videoAdUrlOut;
    }
}
