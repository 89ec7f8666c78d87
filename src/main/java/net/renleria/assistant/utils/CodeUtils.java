/*
 * Renders text as a square QR bitmap with ZXing. Input is checked, error correction is chosen by
 * whether a logo is given, the BitMatrix is copied pixel by pixel into an ARGB bitmap, and any
 * logo is painted over the center.
 */
package net.renleria.assistant.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class CodeUtils {

    /**
     * 边长为 size 像素的二维码；内容为空或编码失败返回 null
     */
    public static Bitmap createQRCode(String content, int size) {
        return createQRCode(content, size, null);
    }

    /**
     * 带 logo 的二维码，logo 居中，边长为二维码的 1/5
     */
    public static Bitmap createQRCode(String content, int size, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps a one-module quiet zone around the code inside the requested size.
        hints.put(EncodeHintType.MARGIN, 1);
        // 中间盖了 logo 时用最高纠错级别，保证仍能识别
        hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Sizes come from the matrix rather than from size, so the pixel array always matches what
        // was encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: on a 300-pixel-wide matrix, point x=5, y=2 lands at 2*300+5 =
                // 605.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // For a 500-pixel code, the logo is 100 pixels and drawn from 200 to 300 on each axis;
            // the null source rect scales the whole logo into that square.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}
