/*
 * Static width, height and bit rate shared process-wide; setParams overwrites all three together,
 * and each stays 0 until it is first called.
 */
package cn.alsafen.liveplus.live;

/**
 * 编码参数：视频宽高与码率
 */
public class EncodeParams {

    public static int width;
    public static int height;
    public static int bitRate;

    public static void setParams(int width, int height, int bitRate) {
        EncodeParams.width = width;
        EncodeParams.height = height;
        EncodeParams.bitRate = bitRate;
    }
}
