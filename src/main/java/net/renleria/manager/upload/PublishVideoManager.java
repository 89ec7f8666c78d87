/*
 * Wraps one TXUGCPublish uploader behind a lazily created shared instance and passes its upload
 * progress and completion events to one app-level Callback. initTXPublishListener must run before
 * publishVideo: it builds the uploader once and stores the callback. publishVideo then signs each
 * request with TXPublishSignature and starts or cancels the upload. The uploader's listener reads
 * the listener field when each event arrives, so events go to the most recently registered
 * callback.
 */
package net.renleria.manager.upload;

import android.content.Context;

import net.renleria.application.RenleriaApplication;
import net.renleria.framework.utils.KLog;
import net.renleria.model.TxAccount;

public class PublishVideoManager {
    private static PublishVideoManager instance;
    private Context context;
    private TXUGCPublish publisher;
    private Callback listener;

    public PublishVideoManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both passed the first test from each building one; the
     * instance is built from the application context.
     */
    public static PublishVideoManager getInstance() {
        if (instance == null) {
            synchronized (PublishVideoManager.class) {
                if (instance == null) {
                    instance = new PublishVideoManager(RenleriaApplication.context());
                }
            }
        }
        return instance;
    }

    public interface Callback {
        void onPublishProgress(int progress);
        void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult);
    }

    /**
     * Each call replaces the callback, but the uploader and its listener are created only on the
     * first call, so later calls only redirect events to the new callback.
     */
    public void initTXPublishListener(Callback callback) {
        listener = callback;
        if (publisher == null) {
            //初始化视频上传
            publisher = new TXUGCPublish(context.getApplicationContext(), String.valueOf(1308949894));
            publisher.setAppId(1308949894);
            //设置上传进度回调
            publisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                @Override
                public void onPublishProgress(long uploadBytes, long totalBytes) {
                    // The percentage is truncated to a whole number, e.g. 512 of 2048 bytes
                    // uploaded gives 51200 / 2048 = 25.
                    int progress = (int) (uploadBytes * 100 / totalBytes);
                    KLog.e("zzz", "Progress="+progress+", totalBytes="+totalBytes);
                    if (listener != null) {
                        listener.onPublishProgress(progress);
                    }
                }

                @Override
                public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                    // A retCode of 0 is logged with the video URL, and any other code with its
                    // description message.
                    KLog.d("zzz", "code=" + result.retCode + ", videoId=" + result.videoId + ", result=" + (result.retCode == 0 ? result.videoURL : result.descMsg));
                    if (listener != null) {
                        listener.onPublishComplete(result);
                    }
                }
            });
        }
    }

    /**发布接口返回值
     * @param pause 是否取消上传
     * @param path  本地文件全路径
     * @param customName 自定义名称
     * @param account
     */
    public int publishVideo(boolean pause, String path, String customName, TxAccount account) {
        // The cancel path returns -2 whether or not an uploader exists, and it never builds a
        // signature.
        if (pause) {//取消上传
            if (publisher != null) {
                publisher.canclePublish();
            }
            KLog.e("zzz", "取消发布 -2");
            return -2;
        }
        // Each upload request gets a freshly computed signature for the given account.
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        //设置上传鉴权
        param.signature = TXPublishSignature.getSign(account);
        param.videoPath = path;
        //设置自定义名称
        param.fileName = customName;

        // Without an earlier initTXPublishListener call there is no uploader, so the request ends
        // with -1; otherwise the uploader's own return code is passed back, and 0 is logged as
        // success.
        if (publisher != null) {
            int publishVideo = publisher.publishVideo(param);
            if (publishVideo != 0) {
                KLog.e("zzz", "发布失败，错误码：" + publishVideo);
            } else {
                KLog.e("zzz", "发布成功");
            }
            return publishVideo;
        }
        KLog.e("zzz", "mVideoUpload == null -1");
        return -1;
    }
}
