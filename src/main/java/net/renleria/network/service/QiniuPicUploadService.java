/*
 * Uploads images and videos to Qiniu cloud storage and posts JSON live logs to the app's backend.
 * Each public upload call first fetches an upload token through the HTTP service interface. It
 * then hands each file to a thread-pool task that puts it under a freshly generated key, using one
 * UploadManager that is created on first use and then reused. The SDK's completion handler
 * URL-decodes the returned furl, builds a transfer-path key from its last segment, and passes both
 * to the caller's callback. Token failures and upload failures go to separate callback methods.
 */
package net.renleria.network.service;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.net.URLDecoder;
import java.util.List;

import net.renleria.biz.AccountBiz;
import net.renleria.common.Constants;
import net.renleria.framework.utils.KLog;
import net.renleria.live.model.ResponseData;
import net.renleria.model.LiveLogParam;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.util.CollectionUtil;
import net.renleria.util.GsonUtil;
import net.renleria.util.MD5Tool;
import net.renleria.util.ThreadPool;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class QiniuPicUploadService {
    private static final String QN_UPLOAD_TAG = "QN_upload";
    private static final String FURL_KEY = "furl";
    private static QiniuPicUploadService instance;

    /**
     * Synchronized so that threads racing on the first call all get the same instance, which is
     * then reused for every later call.
     */
    public static synchronized QiniuPicUploadService getInstance() {
        if (instance == null) {
            instance = new QiniuPicUploadService();
        }
        return instance;
    }


    /**
     * The token and log endpoints are called through this proxy, which is built once for each
     * instance.
     */
    private IQiniuPicUploadService service = HttpHelper.createService(IQiniuPicUploadService.class);
    private UploadImageCompleteCallback uploadImageCallback;
    /**
     * Built by newUploadManager on the first image or video upload and reused for every later put.
     */
    private UploadManager uploadManager;
    private List<String> uploadPathList;
    private String imagePath;
    private boolean isUploading;

    /**
     * Prefix of the key reported to callbacks; it is joined to the last path segment of the
     * returned file URL.
     */
    private static final String TRANSFER_PATH_PREFIX = "upload/__qiniu_transfer__/";

    /**
     * Uploads every path using one token. Each image's result reaches callback.onComplete with
     * that path's list index. A failed token request calls onAuthFailed once.
     */
    public void doUploadImage(List<String> paths, UploadImageCompleteCallback callback) {
            fetchUploadToken().subscribe(responseData -> {
                onTokenForPathList(paths, callback,responseData);
            }, throwable -> {
                callback.onAuthFailed();
            });
    }

    public void doUploadJson(String jsonText, String ScheduleId) {
        // The log file name embeds the schedule id, so id 42 gives assistant_live_log_42_log.json.
        // The response is ignored and only errors are printed.
        LiveLogParam param = new LiveLogParam("assistant_live_log_" + ScheduleId + "_log.json",jsonText);
            uploadJsonLog(GsonUtil.toJson(param))
                    .subscribe(restCodeResponse -> {

                    }, Throwable::printStackTrace);
    }

    /**
     * A failed token request is reported through callback.failed(). Progress and the final result
     * come from uploadVideo.
     */
    public void doUploadVideo(String filePath,UploadVideoCompleteCallback callback) {
        fetchUploadToken().subscribe(responseData -> {
            onTokenForVideo(filePath,callback,responseData);
        }, throwable -> {
            callback.failed();
        });

    }

    /**
     * A single image is always reported with index 0.
     */
    public void doUploadImage(String imgPath, UploadImageCompleteCallback callback) {
        fetchUploadToken().subscribe(responseData -> {
            onTokenForImage(imgPath, callback,responseData);
        }, throwable -> {
            callback.onAuthFailed();
        });
    }


    /**
     * isAllImage chooses between the list, where each upload is indexed by its position, and the
     * single imgPath, which is sent as index 0. An empty or null list starts no upload, so no
     * callback fires.
     */
    private void dispatchImageUpload(boolean isAllImage,
                                     List<String> paths,
                                     String imgPath,
                                     String uploadToken,
                                     UploadImageCompleteCallback callback) {
        if (isAllImage) {
            if (!CollectionUtil.isEmpty(paths)) {
                for (int i = 0; i < paths.size(); i++) {
                    uploadImageAsync(i, paths.get(i), uploadToken, callback);
                }
            }
        } else {
            uploadImageAsync(0, imgPath, uploadToken, callback);
        }
    }

    //=========================================Rx net===========================================////

    private Observable<ResponseData> fetchUploadToken() {
        // Sends the account token. The object in the returned ResponseData is what the handlers
        // below use as the Qiniu upload token.
        return Obs.uiWorker(service.fetchUploadToken(Account.token()));
    }

    private Observable<RestCodeResponse> uploadJsonLog(String param) {
        //construct json
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // The already-serialized JSON string is sent as the body with a UTF-8 JSON content type.
        RequestBody jsonBody = RequestBody.create(mediaType, param);

        return Obs.uiWorker(service.uploadJsonLog(jsonBody));
    }


    //=========================================Rx net===========================================/////
    private void onTokenForPathList(List uploadPathList, UploadImageCompleteCallback callback,ResponseData responseData) {
        // A null object means no token was issued. This is reported as an auth failure, not as an
        // upload failure.
        if (responseData.getObject() != null) {
            dispatchImageUpload(
                    true,
                    uploadPathList,
                    "",
                    responseData.getObject(),
                    callback);
        } else {
            callback.onAuthFailed();
        }
    }

    private void onTokenForVideo(String path, UploadVideoCompleteCallback callback,ResponseData responseData) {
        uploadVideoAsync(path,responseData.getObject(),callback);
    }

    private void onTokenForImage(String path, UploadImageCompleteCallback callback, ResponseData responseData) {
        if (responseData.getObject() != null) {
            dispatchImageUpload(
                    false,
                    null,
                    path,
                    responseData.getObject(),
                    callback);
        } else {
            callback.onAuthFailed();
        }
    }

    private void uploadImageAsync(int index, String filepath, String token, UploadImageCompleteCallback callback) {
        // Each upload runs on the thread pool, so callbacks fire away from the caller's thread.
        // The index travels with the task, so results can be matched to inputs whatever order they
        // finish in.
        ThreadPool.execute(() -> uploadImage(filepath, token, callback, index));
    }

    private void uploadVideoAsync(String filepath, String token, UploadVideoCompleteCallback callback) {
        ThreadPool.execute(() -> uploadVideo(filepath, token, callback));
    }

    /**
     * 七牛上传；debug2 时传到本机的服务
     */
    private static UploadManager newUploadManager() {
        if (TextUtils.isEmpty(Constants.STUB_BASE_URL)) return new UploadManager();
        okhttp3.HttpUrl stub = okhttp3.HttpUrl.get(Constants.STUB_BASE_URL);
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{stub.host() + ":" + stub.port()})).useHttps(false).build());
    }

    private void uploadImage(String filepath, String token, UploadImageCompleteCallback callback, int index) {
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }

        String nowTime = System.currentTimeMillis() + AccountBiz.queryCurrentUserId();

        // The random UUID makes keys differ even for two uploads started by the same user in the
        // same millisecond. The combined string is then hashed with MD5Tool.
        String key = MD5Tool.getMD5Str(nowTime + java.util.UUID.randomUUID().toString());
        String qnKey = "upload/" + key;
        // Uploads with mime type image/jpeg and CRC checking on, with no extra params, progress
        // handler or cancellation signal.
        uploadManager.put(filepath,
                qnKey,
                token,
                (key1, info, res) -> {
                    if (callback != null) {
                        // Success needs both an OK response info and a non-null JSON body.
                        // Otherwise onUploadFailed is called and the info is logged.
                        if (info.isOK() && res != null) {
                            try {
                                StringBuilder sb = new StringBuilder(URLDecoder
                                        .decode(res.getString(FURL_KEY), "UTF-8"));
                                String realKey = TRANSFER_PATH_PREFIX +
                                        sb.toString().substring(sb.toString().lastIndexOf("/") + 1);
                                callback.onComplete(index, realKey, sb.toString());
                            } catch (Exception e) {
                                // A missing furl, a value that cannot be decoded, or an exception
                                // thrown inside onComplete itself all end up here and are reported
                                // as an upload failure.
                                callback.onUploadFailed();
                                KLog.e("zzz", "upload_Exception=" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            callback.onUploadFailed();
                            KLog.e("zzz", "七牛图片上传失败=" + info.toString());
                        }
                    }
                }, new UploadOptions(
                        null,
                        "image/jpeg",
                        true,
                        null,
                        null));
    }


    private void uploadVideo(String filepath, String token, UploadVideoCompleteCallback callback) {
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }

        String nowTime = System.currentTimeMillis() + AccountBiz.queryCurrentUserId();

        // Only a random digit from 0 to 9 is appended here, not a UUID, before hashing.
        String key = MD5Tool.getMD5Str(nowTime + (int) (Math.random() * 10));
        String qnKey = "upload/" + key;

        // Uploads with no mime type and CRC checking on, plus a progress handler that forwards
        // progress to the callback.
        uploadManager.put(filepath,
                qnKey,
                token,
                (key1, info, res) -> {
                    if (callback != null) {
                        if (info.isOK() && res != null) {
                            try {
                                StringBuilder sb = new StringBuilder(URLDecoder.decode(res.getString(FURL_KEY), "UTF-8"));
                                KLog.e("zzz","furl: "+sb.toString());
                                String realKey = TRANSFER_PATH_PREFIX +
                                        sb.toString().substring(sb.toString().lastIndexOf("/") + 1);
                                KLog.e("zzz","keyUrl: "+realKey);
                                callback.onComplete( realKey, sb.toString());
                            } catch (Exception e) {
                                callback.failed();
                                KLog.e("zzz", "video_upload_Exception=" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            callback.failed();
                            KLog.e("zzz", "视频上传失败，请重试");
                        }
                    }
                }, new UploadOptions(
                        null,
                        null,
                        true,
                        (key1, percent) -> {

                            KLog.d("zzz","上传进度：key===" + key1 + ", percent===" + percent);

                            if(callback != null){
                                // The SDK reports percent as a fraction; scaling and the int cast
                                // truncate it, so 0.457 becomes 45.
                                callback.progress((int)(percent*100));
                            }
                        },
                        null));
    }


    /**
     * Logging-only implementation that callers can extend, overriding just the methods they need.
     */
    public static class SimpleUploadImgCallback implements UploadImageCompleteCallback {

        @Override
        public void onAuthFailed() {
            KLog.e("zzz", "token获取失败");
        }

        @Override
        public void onComplete(int index, String imagePathKey, String imagePathValue) {
            KLog.e("zzz", "index: " + index + ", imageUrl: " + imagePathKey + ", loadUrl: " + imagePathValue);
        }

        @Override
        public void onUploadFailed() {
            KLog.e("zzz", "上传失败");
        }
    }

    public interface UploadImageCompleteCallback {
        void onAuthFailed();

        /**
         * imagePathKey is the key with the transfer prefix and imageUrl is the decoded furl. index
         * is the image's position in the submitted list, or 0 for a single image.
         */
        void onComplete(int index, String imagePathKey, String imageUrl);

        void onUploadFailed();
    }

    public interface UploadVideoCompleteCallback {

        /**
         * Receives a whole-number percentage computed from the SDK's progress fraction.
         */
        void progress(int progress);

        /**
         * videoKey and videoUrl are derived from furl in the same way as the image key and URL.
         */
        void onComplete( String videoKey, String videoUrl);

        void failed();
    }
}
