/*
 * Read-only holder of the stream key, push URL, stream name and room number; the class has no
 * setters or constructor, so callers only read these values.
 */
package cn.alsafen.liveplus.bean;

/**
 * 推流信息
 */
public class AssLiveLogin {

    private String stream_key;
    private String app_push_url;
    private String our_stream_name;
    private String room_num;

    public String getStream_key() {
        return stream_key;
    }

    public String getApp_push_url() {
        return app_push_url;
    }

    public String getOur_stream_name() {
        return our_stream_name;
    }

    public String getRoom_num() {
        return room_num;
    }
}
