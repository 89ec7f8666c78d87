/*
 * Reduces a bitmap to packed 16-bit ARGB4444 pixels and Base64-encodes them. One path does this in
 * a single call, first shrinking the image and re-encoding it as JPEG. The other uses two calls:
 * convertToArgb4444 builds the short array and convertToBase64 serializes it. Both paths pack each
 * pixel the same way and write the shorts little-endian, so their output layouts match. No state
 * is kept between calls.
 */
package renleria.live.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageUtils {

    /**
     * maxByteSize limits only the intermediate JPEG; the returned data is always width*height*2
     * bytes before Base64, whatever the JPEG size was.
     */
    public static String convertImageToBase64RGB444(Bitmap bitmap, int maxByteSize, int maxWidth, int maxHeight) {
        // 计算等比例缩放尺寸
        double ratio = (double) bitmap.getWidth() / bitmap.getHeight();
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        int targetWidth = originalWidth;
        int targetHeight = originalHeight;

        // An image already inside both bounds keeps its size, but createScaledBitmap is still
        // called with the original dimensions.
        if (originalWidth > maxWidth || originalHeight > maxHeight) {
            // An image wider than the bounds' aspect ratio is fitted to maxWidth, otherwise to
            // maxHeight: 800x600 into 400x400 gives 400x300.
            if (ratio > (double) maxWidth / maxHeight) {
                targetWidth = maxWidth;
                targetHeight = (int) (maxWidth / ratio);
            } else {
                // For a tall image such as 600x800 fitted into 400x400, the ratio is 0.75, so the
                // width is (int)(400*0.75)=300 and the height is 400; the int cast truncates.
                targetWidth = (int) (maxHeight * ratio);
                targetHeight = maxHeight;
            }
        }

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

        // 逐步压缩图片
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        int quality = 100;
        // Quality steps 100, 95, …, 5. If even quality 5 is over the limit, the loop exits at 0
        // and the stream keeps the quality-5 JPEG.
        do {
            // Without reset, each attempt would append after the previous JPEG and the size check
            // would count both.
            byteStream.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteStream);
            if (byteStream.toByteArray().length <= maxByteSize) break;
            quality -= 5;
        } while (quality > 0);

        // 解码压缩后的图片
        byte[] compressedData = byteStream.toByteArray();
        // The pixels come from the decoded JPEG, so they carry compression artifacts, and since
        // JPEG stores no alpha, every alpha nibble comes out 15.
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(compressedData, 0, byteStream.toByteArray().length);

        if (decodedBitmap == null) {
            throw new RuntimeException("Failed to decode compressed image");
        }

        // 获取像素数据并转换为ARGB4444格式短数组
        int width = decodedBitmap.getWidth();
        int height = decodedBitmap.getHeight();
        int[] pixels = new int[width * height];
        short[] rgb444Data = new short[width * height];

        decodedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // 提取ARGB分量并转换为4位
            int r = (((pixel >> 16) & 0xFF) + 8) / 17;  // 四舍五入到最近4位
            int g = (((pixel >> 8) & 0xFF) + 8) / 17;
            int b = ((pixel & 0xFF) + 8) / 17;
            int a = (((pixel >>> 24) & 0xFF) + 8) / 17; // ARGB顺序
            // Alpha takes the top nibble, then red, green and blue; opaque white is 0xFFFF.
            // Casting to short keeps the 16-bit pattern, so values with alpha of 8 or more are
            // negative shorts.
            rgb444Data[i] = (short) (a << 12 | r << 8 | g << 4 | b);
        }
        byte[] rgb444Bytes = new byte[rgb444Data.length * 2];
        // Little-endian puts the green/blue byte first: 0xF0C3 is written as C3 then F0.
        ByteBuffer.wrap(rgb444Bytes)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .put(rgb444Data);
        // 转换为Base64字符串
        return Base64.encodeToString(rgb444Bytes, Base64.NO_WRAP);
    }



    /**
     * 将Bitmap转换为ARGB4444格式的short数组
     *
     * @param bitmap 原始图片
     * @return ARGB4444格式的short数组
     */
    public static short[] convertToArgb4444(Bitmap bitmap) {
        // There is no scaling or JPEG pass here, so the array has one entry per source pixel in
        // row-major order and keeps the bitmap's own alpha.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        short[] argb4444 = new short[pixels.length];

        // 获取像素数据
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 转换为ARGB4444格式
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];

            // 提取ARGB分量并转换为4位
            int r = (((color >> 16) & 0xFF) + 8) / 17;  // 四舍五入到最近4位
            int g = (((color >> 8) & 0xFF) + 8) / 17;
            int b = ((color & 0xFF) + 8) / 17;
            int a = (((color >>> 24) & 0xFF) + 8) / 17; // ARGB顺序
            // 组合为ARGB4444
            argb4444[i] = (short) (a << 12 | r << 8 | g << 4 | b);
        }

        return argb4444;
    }

    /**
     * 将ARGB4444格式的short数组转换为Base64字符串
     *
     * @param argbData ARGB4444格式的short数组
     * @return Base64编码字符串
     */
    public static String convertToBase64(short[] argbData) {
        // 转换为字节数组（小端序）
        byte[] bytes = new byte[argbData.length * 2];
        // This is the same layout as the end of convertImageToBase64RGB444: two bytes per short,
        // low byte first, so n shorts become 2n bytes.
        ByteBuffer.wrap(bytes)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()
                .put(argbData);

        // 转换为Base64字符串
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
