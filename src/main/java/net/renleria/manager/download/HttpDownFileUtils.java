/*
 * Downloads one URL on a new thread with a shared OkHttp client, writes it into the given public
 * storage directory, and reports back through a listener. Progress, success and failure reports
 * all funnel through post. The saved file takes its name from the URL's last path segment, and a
 * finished file is announced to the media scanner.
 */
package net.renleria.manager.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把服务器上的文件下载到系统公共目录（如“下载”）。
 * 回调在主线程：状态 0 下载中（带进度），1 完成（result 为保存的 File），-1 失败（result 为异常）。
 */
public class HttpDownFileUtils {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAIL = -1;

    private static volatile HttpDownFileUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpDownFileUtils() {
    }

    public static HttpDownFileUtils getInstance() {
        if (instance == null) {
            synchronized (HttpDownFileUtils.class) {
                if (instance == null) {
                    instance = new HttpDownFileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * @param dirType Environment 的公共目录类型，如 Environment.DIRECTORY_DOWNLOADS
     */
    public void downFileFromServiceToPublicDir(String url, Context context, String dirType, OnFileDownListener listener) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            String name = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                // A URL with no last path segment gets a name built from the current time in
                // milliseconds.
                name = "download_" + System.currentTimeMillis();
            }
            // Any existing file with this name is overwritten by the output stream.
            File file = new File(dir, name);
            try {
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                // A non-2xx code or a missing body closes the response and fails, with the code in
                // the message.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    throw new IOException("download failed: HTTP " + response.code());
                }
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Progress is in whole percent: with a total of 1,000,000, 8,192 bytes
                        // give 0 and 16,384 give 1. When the length is unknown, total is not
                        // positive and progress stays 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posting only when the percent changes avoids one main-thread message per
                        // 8 KB buffer; with an unknown length this means a single loading update.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long downSize = done;
                            post(listener, STATUS_LOADING, null, progress, downSize, total);
                        }
                    }
                }
                // Asks the media scanner to index the new file so it shows up for other apps.
                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                post(listener, STATUS_SUCCESS, file, 100, done, total);
            } catch (Exception e) {
                // Removes a partly written file before the exception is reported.
                file.delete();
                post(listener, STATUS_FAIL, e, 0, 0, 0);
            }
        }).start();
    }

    private void post(OnFileDownListener listener, int status, Object result, int progress, long downSize, long fileSize) {
        // A null listener turns every report into a no-op, but the download still runs.
        if (listener == null) return;
        mainHandler.post(() -> listener.onFileDownStatus(status, result, progress, downSize, fileSize));
    }
}
