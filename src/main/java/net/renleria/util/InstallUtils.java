/*
 * Downloads an APK with OkHttp on a new background thread into dir/name.apk, and separately
 * launches the system installer for a given path. downloadAPK calls onStart on the calling thread.
 * It then posts onLoading, onComplete or onFail to the main thread through mainHandler, and a
 * failure deletes the partial file. installAPK is static and independent: it uses a FileProvider
 * content URI on Android 7.0 and later, and a file URI before that.
 */
package net.renleria.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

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
 * 下载并安装新版本安装包。下载在后台线程进行，回调都在主线程。
 */
public class InstallUtils {

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, int progress);

        void onFail(Throwable e);
    }

    /**
     * Must match the authority of the app's declared FileProvider, otherwise getUriForFile throws.
     */
    private static final String AUTHORITY = "net.renleria.assistant.fileProvider";

    private final Context context;
    private final String url;
    private final String dir;
    private final String name;
    private final DownloadCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param dir  保存目录
     * @param name 文件名（不含 .apk）
     */
    public InstallUtils(Context context, String url, String dir, String name, DownloadCallBack callBack) {
        // The application context is kept so a running download does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.dir = dir;
        this.name = name;
        this.callBack = callBack;
    }

    /**
     * 开始下载，保存为 dir/name.apk
     */
    public void downloadAPK() {
        if (callBack != null) callBack.onStart();
        new Thread(() -> {
            File folder = new File(dir);
            File apk = new File(folder, name + ".apk");
            try {
                // A folder that cannot be created becomes an IOException, so it goes through the
                // same onFail path.
                if (!folder.exists() && !folder.mkdirs()) {
                    throw new IOException("cannot create " + folder);
                }
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closed here because the throw skips the try-with-resources below, which
                    // would otherwise close the body's stream.
                    if (body != null) body.close();
                    throw new IOException("download failed: HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; then no progress is posted,
                // only completion.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // Whole percent, posted only when it changes, so at most 101 progress
                            // posts reach the main thread. Example: total 2000000 and done 1000000
                            // give 50.
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> {
                                    if (callBack != null) callBack.onLoading(total, progress);
                                });
                            }
                        }
                    }
                }
                mainHandler.post(() -> {
                    if (callBack != null) callBack.onComplete(apk.getAbsolutePath());
                });
            } catch (Exception e) {
                // Removes the partly written file so a broken APK is not left at the target path.
                apk.delete();
                mainHandler.post(() -> {
                    if (callBack != null) callBack.onFail(e);
                });
            }
        }).start();
    }

    /**
     * 打开系统安装界面安装 path 处的安装包
     */
    public static void installAPK(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            // Grants the installer temporary read access to this content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows a non-Activity context, such as the application context, to start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
