// Stand-in for Tencent VOD's TXUGCPublish (the upload module of the UGSV demo, shipped as source plus
// a COS jar, not served by a registry). The cloud service cannot be reached here, so a publish reads
// the local file through in the background, reporting progress as it goes, and completes with the
// file's own URL and its MD5 as the video id. Calls the project makes: constructor, setAppId,
// setListener, publishVideo, canclePublish.
package net.renleria.manager.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class TXUGCPublish {

    /** publishVideo return values besides 0 (started). */
    public static final int ERR_SIGNATURE_EMPTY = 1001;
    public static final int ERR_FILE_NOT_EXIST = 1002;
    public static final int ERR_PUBLISHING = 1003;
    /** retCode of a publish that failed while reading the file. */
    public static final int ERR_READ_FAILED = 1004;

    private final Context context;
    private final String customKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int appId;
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile Thread worker;
    private volatile boolean cancelled;

    public TXUGCPublish(Context context, String customKey) {
        this.context = context;
        this.customKey = customKey;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature)) {
            return ERR_SIGNATURE_EMPTY;
        }
        final File file = TextUtils.isEmpty(param.videoPath) ? null : new File(param.videoPath);
        if (file == null || !file.isFile()) {
            return ERR_FILE_NOT_EXIST;
        }
        if (worker != null) {
            return ERR_PUBLISHING;
        }
        cancelled = false;
        worker = new Thread(() -> upload(file));
        worker.start();
        return 0;
    }

    public void canclePublish() {
        cancelled = true;
    }

    private void upload(File file) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        final long total = file.length();
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int read;
            while (!cancelled && (read = in.read(buffer)) != -1) {
                md5.update(buffer, 0, read);
                done += read;
                final long uploaded = done;
                mainHandler.post(() -> {
                    if (listener != null) listener.onPublishProgress(uploaded, total);
                });
            }
            worker = null;
            if (cancelled) {
                return;
            }
            StringBuilder id = new StringBuilder();
            for (byte b : md5.digest()) {
                id.append(String.format("%02x", b & 0xff));
            }
            result.retCode = 0;
            result.videoId = id.toString();
            result.videoURL = Uri.fromFile(file).toString();
        } catch (Exception e) {
            worker = null;
            result.retCode = ERR_READ_FAILED;
            result.descMsg = e.getMessage();
        }
        mainHandler.post(() -> {
            if (listener != null) listener.onPublishComplete(result);
        });
    }
}
