/*
 * Loads album images off the main thread. A cache hit calls back at once on the caller's thread; a
 * miss blanks the view, decodes on one of two pool threads, and posts the result to the main
 * thread. The thumbnail path is tried first and is the cache key when present. The source is
 * decoded at reduced size only when there is no thumbnail or it fails to decode, and the callback
 * gets null when both fail.
 */
package net.renleria.publicalbum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图：后台解码（有系统缩略图用缩略图，否则按 256 像素采样解码原图），内存缓存，解码完成后在主线程回调
 */
public class BitmapCache {

    public interface ImageCallback {
        /**
         * @param params params[0] 为原图路径
         */
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    private static final int TARGET_SIZE = 256;

    /**
     * The budget is one eighth of the heap limit, and sizeOf counts each bitmap's bytes, so
     * eviction follows memory rather than entry count; for example, a 256 MB heap allows 32 MB.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath, final ImageCallback callback) {
        // With neither path there is nothing to decode, and the callback is never called.
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        final String key = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            if (callback != null) callback.imageLoad(imageView, cached, sourcePath);
            return;
        }
        // The old picture is cleared first so a reused view does not show it while decoding runs.
        imageView.setImageBitmap(null);
        executor.execute(() -> {
            Bitmap bitmap = TextUtils.isEmpty(thumbPath) ? null : BitmapFactory.decodeFile(thumbPath);
            if (bitmap == null && !TextUtils.isEmpty(sourcePath)) {
                bitmap = decodeSampled(sourcePath);
            }
            // Failed decodes are not cached, so a later call for the same key tries again.
            if (bitmap != null) {
                cache.put(key, bitmap);
            }
            final Bitmap result = bitmap;
            // The callback goes to the main looper because it touches the ImageView.
            mainHandler.post(() -> {
                if (callback != null) callback.imageLoad(imageView, result, sourcePath);
            });
        });
    }

    private static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both sides stay at least 256 after halving; for example,
        // 3000x2000 stops at 4 (the next step gives 375x250), decoding about 750x500.
        while (options.outWidth / (sample * 2) >= TARGET_SIZE && options.outHeight / (sample * 2) >= TARGET_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
