/*
 * Groups the plain holders and the callback for a video upload: the caller fills TXPublishParam,
 * receives progress in bytes, and gets a TXPublishResult at the end.
 */
package net.renleria.manager.upload;

/**
 * 视频上传（TXUGCPublish）的参数、结果与回调
 */
public class TXUGCPublishTypeDef {

    /**
     * 上传参数
     */
    public static class TXPublishParam {
        public String signature;//上传签名
        public String videoPath;//本地视频路径
        public String fileName;//自定义名称
    }

    /**
     * 上传结果，retCode 0 为成功
     */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;//失败原因
        public String videoId;
        public String videoURL;
    }

    /**
     * Progress gives the bytes uploaded so far out of the total bytes.
     */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
