/*
 * Encodes, decodes, saves and loads bitmaps. Keyed images are PNG files named key plus ".png" in
 * the DirUtil image directory, so saveFile and getFileName must use the same key. Every file write
 * goes through compressToFile, which creates missing parent directories and reports success as a
 * boolean. Other helpers turn Base64 text or bytes into bitmaps, downsample large images while
 * decoding, and render a View into a bitmap.
 */
package net.renleria.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的编解码与存取
 */
public class BitmapUtil {

    /**
     * 按 key 保存过的图片，存在 DirUtil.getImgDirPath() 下；没有时为 null
     */
    public static Bitmap getFileName(String fileName) {
        // Uses the same naming as saveFile, so key "avatar" maps to avatar.png in the image
        // directory.
        File file = new File(DirUtil.getImgDirPath(), fileName + ".png");
        if (!file.exists()) return null;
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 以 key 保存图片（PNG），getFileName 可再读出
     */
    public static void saveFile(Bitmap bitmap, String fileName, Context context) {
        File dir = new File(DirUtil.getImgDirPath());
        if (!dir.exists()) dir.mkdirs();
        savePic(bitmap, new File(dir, fileName + ".png").getAbsolutePath());
    }

    /**
     * 写成 PNG 文件，成功时为 true
     */
    public static boolean savePic(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) return false;
        // PNG is lossless, so compress ignores the quality value.
        return compressToFile(bitmap, path, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * 拍照裁剪后存成 JPEG，并通知媒体库
     */
    public static void saveJPGE_After(Context context, Bitmap bitmap, String path, int quality) {
        if (compressToFile(bitmap, path, Bitmap.CompressFormat.JPEG, quality) && context != null) {
            // Only after a successful write with a non-null context, this asks the media scanner
            // to index the new file so gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
    }

    private static boolean compressToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Without the parent directory, FileOutputStream would throw FileNotFoundException, an
        // IOException that ends up as false below.
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when the bitmap cannot be encoded, and that result is passed
            // back even though no exception occurs.
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Base64 字符串（可带 data:image/...;base64, 前缀）解成图片；无法解码时为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) return null;
        int comma = base64.indexOf("base64,");
        // Strips a data URI header, so "data:image/png;base64,AAAA" becomes "AAAA". Without the
        // marker, the whole string is decoded.
        if (comma >= 0) base64 = base64.substring(comma + "base64,".length());
        try {
            // Malformed Base64 throws IllegalArgumentException, caught below. Bytes that decode
            // but are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 按目标宽高采样解码；解码失败时返回原图 original
     */
    public static Bitmap decodeSampleBitmap(byte[] data, int reqWidth, int reqHeight, Bitmap original) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight and does not allocate pixels.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles the sample size while the halved image still covers both requested sides.
            // Example: for 4000x3000 with a 1000x700 request, 2000x1500 passes, then 1000x750
            // passes, then 500x375 fails, so sampleSize is 4 and the decode is 1000x750. A
            // non-positive request keeps full size.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // The fallback original may itself be null.
        return bitmap == null ? original : bitmap;
    }

    /**
     * 把 View 画成图片；还没布局过的 View 先按内容大小测量、布局
     */
    public static Bitmap saveViewAsBitmap(View view) {
        // A view that has not been laid out has zero size. Measuring with UNSPECIFIED lets it take
        // its content's natural size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Size is still zero after measuring, and createBitmap rejects zero dimensions, so null is
        // returned instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
