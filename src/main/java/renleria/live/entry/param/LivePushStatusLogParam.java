/*
 * Holds one snapshot of push stream statistics: CPU usage, network speed, audio and video
 * bitrates, frame size, GOP, frame rate, caches, dropped frames, audio play info and server IP,
 * together with a timestamp. Every value comes in through a single fourteen-argument constructor,
 * and each field also has a setter. Field names are upper case, and the accessors follow them
 * exactly, as in getVIDEO_BITRATE.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 直播推流日志推送的前端参数的前置参数实体类
 */
public class LivePushStatusLogParam implements Serializable {
    /**
     * Field declaration order differs from the constructor's parameter order, so build instances
     * by parameter position, not by this list.
     */
    private int AUDIO_BITRATE;
    private int AUDIO_CACHE;
    private String AUDIO_PLAY_INFO;
    /**
     * CPU usage and audio play info are strings, so their format is whatever the caller passes;
     * the other metrics are ints.
     */
    private String CPU_USAGE;
    private int NET_SPEED;
    private String SERVER_IP;
    /**
     * The only field that is a long, and the only one with a lower-case name.
     */
    private long timestamp;
    private int VIDEO_BITRATE;
    private int VIDEO_CACHE;
    private int VIDEO_DROP;
    private int VIDEO_FPS;
    private int VIDEO_GOP;
    private int VIDEO_HEIGHT;
    private int VIDEO_WIDTH;

    /**
     * Many adjacent int parameters share one type, so swapping two, for example mVideoImageWidth
     * and mVideoImageHeight, still compiles and silently stores the width as the height. The order
     * is CPU, net speed, video bitrate, audio bitrate, width, height, GOP, frame rate, video
     * cache, audio cache, drop, audio info, server IP, timestamp.
     */
    public LivePushStatusLogParam(String mCPUInfo, int mNetSpeed, int mVideoBitRate,
                                  int mAudioBitRate, int mVideoImageWidth, int mVideoImageHeight,
                                  int mVideoGOP, int mVideoFrame, int mVideoCache, int mAudioCache,
                                  int mVideoDrop, String mAudioPlayInfo, String mServerIP, long mTimestamp) {
        this.CPU_USAGE = mCPUInfo;
        this.NET_SPEED = mNetSpeed;
        this.VIDEO_BITRATE = mVideoBitRate;
        this.AUDIO_BITRATE = mAudioBitRate;
        this.VIDEO_WIDTH = mVideoImageWidth;
        this.VIDEO_HEIGHT = mVideoImageHeight;
        this.VIDEO_GOP = mVideoGOP;
        // The frame-rate argument, named mVideoFrame, is stored in VIDEO_FPS.
        this.VIDEO_FPS = mVideoFrame;
        this.VIDEO_CACHE = mVideoCache;
        this.AUDIO_CACHE = mAudioCache;
        this.VIDEO_DROP = mVideoDrop;
        this.AUDIO_PLAY_INFO = mAudioPlayInfo;
        this.SERVER_IP = mServerIP;
        this.timestamp = mTimestamp;
    }

    public int getAUDIO_BITRATE() {
        return this.AUDIO_BITRATE;
    }

    public int getAUDIO_CACHE() {
        return this.AUDIO_CACHE;
    }

    public String getAUDIO_PLAY_INFO() {
        return this.AUDIO_PLAY_INFO;
    }

    public String getCPU_USAGE() {
        return this.CPU_USAGE;
    }

    public int getNET_SPEED() {
        return this.NET_SPEED;
    }

    public String getSERVER_IP() {
        return this.SERVER_IP;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getVIDEO_BITRATE() {
        return this.VIDEO_BITRATE;
    }

    public int getVIDEO_CACHE() {
        return this.VIDEO_CACHE;
    }

    public int getVIDEO_DROP() {
        return this.VIDEO_DROP;
    }

    public int getVIDEO_FPS() {
        return this.VIDEO_FPS;
    }

    public int getVIDEO_GOP() {
        return this.VIDEO_GOP;
    }

    public int getVIDEO_HEIGHT() {
        return this.VIDEO_HEIGHT;
    }

    public int getVIDEO_WIDTH() {
        return this.VIDEO_WIDTH;
    }

    public void setAUDIO_BITRATE(int mAudioBitRate) {
        this.AUDIO_BITRATE = mAudioBitRate;
    }

    public void setAUDIO_CACHE(int mAudioCache) {
        this.AUDIO_CACHE = mAudioCache;
    }

    public void setAUDIO_PLAY_INFO(String mAudioInfo) {
        this.AUDIO_PLAY_INFO = mAudioInfo;
    }

    public void setCPU_USAGE(String mCPUInfo) {
        this.CPU_USAGE = mCPUInfo;
    }

    public void setNET_SPEED(int mNetSpeed) {
        this.NET_SPEED = mNetSpeed;
    }

    public void setSERVER_IP(String mServerIP) {
        this.SERVER_IP = mServerIP;
    }

    public void setTimestamp(long mTimeStamp) {
        this.timestamp = mTimeStamp;
    }

    public void setVIDEO_BITRATE(int mVideoBitRate) {
        this.VIDEO_BITRATE = mVideoBitRate;
    }

    public void setVIDEO_CACHE(int mVideoCache) {
        this.VIDEO_CACHE = mVideoCache;
    }

    public void setVIDEO_DROP(int mVideoDrop) {
        this.VIDEO_DROP = mVideoDrop;
    }

    public void setVIDEO_FPS(int mVideoFps) {
        this.VIDEO_FPS = mVideoFps;
    }

    public void setVIDEO_GOP(int mVideoGOP) {
        this.VIDEO_GOP = mVideoGOP;
    }

    public void setVIDEO_HEIGHT(int mVideoHeight) {
        this.VIDEO_HEIGHT = mVideoHeight;
    }

    public void setVIDEO_WIDTH(int mVideoWidth) {
        this.VIDEO_WIDTH = mVideoWidth;
    }
}
