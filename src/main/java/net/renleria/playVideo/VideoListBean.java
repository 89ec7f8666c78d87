/*
 * Holds a video's name and its decoded cover bitmap for one list row; both fields are only read
 * here.
 */
package net.renleria.playVideo;

import android.graphics.Bitmap;

/**
 * 视频列表的一行：名称与封面
 */
public class VideoListBean {

    private String video_name;
    private Bitmap video_imgbg;//封面

    public String getVideo_name() {
        return video_name;
    }

    public Bitmap getVideo_imgbg() {
        return video_imgbg;
    }
}
