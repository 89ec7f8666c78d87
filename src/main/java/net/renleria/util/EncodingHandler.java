/*
 * Renders a string as a square QR code bitmap using ZXing with UTF-8, error-correction level H and
 * no quiet zone. Set modules are painted black and the rest white. The surrounding white padding
 * is then trimmed, keeping a margin of CROP_MARGIN pixels. The two-argument overload passes false
 * for isWhiteStyle.
 */
package net.renleria.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public final class EncodingHandler {
	private static final int CROP_MARGIN = 5;

	public static Bitmap createQRCode(String str, int size) throws WriterException {

		return createQRCode(str, size, false);

	}

	public static Bitmap createQRCode(String str, int widthAndHeight, boolean isWhiteStyle) throws WriterException {
		// Null or empty input returns null instead of throwing.
		if (str == null || "".equals(str)) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new HashMap<>();
		//设置字符集
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

		// 使用H 容错可以识别30% 缺陷的二维码
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

		//设置外边框边距
		hints.put(EncodeHintType.MARGIN, 0);


		// The writer scales the matrix to the requested size, which can leave white padding around
		// the code; the crop below trims it.
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);


		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		// 下面这里按照二维码的算法，逐个生成二维码的图片，
		// 两个for循环是图片横列扫描的结果
		//剪裁参照系
		boolean isHaveBlockX = false;
		boolean isHaveBlockY = false;
		int corpStartX = 0;
		int corpStartY = 0;
		// Scanning row by row, the first black module found gives both corpStartX and corpStartY.
		// That module is the top-left corner of the code's top-left finder pattern.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					if(!isHaveBlockX) {
						corpStartX = x;
						isHaveBlockX = true;
					}
					if(!isHaveBlockY){
						corpStartY = y;
						isHaveBlockY = true;
					}

					pixels[y * width + x] = 0xff000000;
				} else {
					pixels[y * width + x] = 0xffffffff;
				}
			}
		}
		// ARGB_4444 stores 2 bytes per pixel, which is enough for pure black and white.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		// 通过像素数组生成bitmap,具体参考api
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		//剪切边框
		if(corpStartX > CROP_MARGIN){
			corpStartX -= CROP_MARGIN;
			corpStartY -= CROP_MARGIN;
			if(corpStartX >= 0 && corpStartY >= 0){
				bitmap = Bitmap.createBitmap(bitmap,corpStartX,corpStartY,width - corpStartX * 2,height -corpStartY * 2);
			}
		}
		return bitmap;
	}
}
