// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop): crops the source image to the requested
// ratio (centred) and maximum size, writes it to the destination Uri and finishes at once, no screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    /**
     * Only NONE and SCALE are defined here; uCrop's activity also has ROTATE (2) and ALL (3) for
     * setAllowedGestures.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent, input, output);
            // Success carries only the output Uri; uCrop also puts the crop's aspect ratio, output
            // width and height and offsets into the result.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Intent intent, Uri input, Uri output) throws IOException {
        if (input == null || output == null) {
            throw new IOException("Input or output Uri is missing");
        }
        // EXIF orientation is neither read nor applied here, whereas uCrop rotates the image by it
        // before cropping.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(input, bounds);
        int srcWidth = bounds.outWidth;
        int srcHeight = bounds.outHeight;
        if (srcWidth <= 0 || srcHeight <= 0) {
            throw new IOException("Cannot decode image " + input);
        }

        // Centred crop to the ratio; no ratio keeps the whole image.
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        float cropWidth = srcWidth;
        float cropHeight = srcHeight;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (srcWidth > srcHeight * ratio) {
                cropWidth = srcHeight * ratio;
            } else {
                cropHeight = srcWidth / ratio;
            }
        }

        // Scaled down (never up) to fit the maximum size.
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = 1f;
        if (maxWidth > 0) scale = Math.min(scale, maxWidth / cropWidth);
        if (maxHeight > 0) scale = Math.min(scale, maxHeight / cropHeight);
        int outWidth = Math.max(1, Math.round(cropWidth * scale));
        int outHeight = Math.max(1, Math.round(cropHeight * scale));

        // Subsampled decode, as long as the crop stays at least as large as the output.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (cropWidth / (options.inSampleSize * 2) >= outWidth && cropHeight / (options.inSampleSize * 2) >= outHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap source = decode(input, options);
        if (source == null) {
            throw new IOException("Cannot decode image " + input);
        }
        float sampled = source.getWidth() / (float) srcWidth;
        int width = Math.max(1, Math.min(Math.round(cropWidth * sampled), source.getWidth()));
        int height = Math.max(1, Math.min(Math.round(cropHeight * sampled), source.getHeight()));
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(outWidth / (float) width, outHeight / (float) height);
        Bitmap cropped = Bitmap.createBitmap(source, x, y, width, height, matrix, true);

        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output);
        if (out == null) {
            throw new IOException("Cannot write " + output);
        }
        try {
            if (!cropped.compress(format, quality, out)) {
                throw new IOException("Cannot write " + output);
            }
        } finally {
            out.close();
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // http and https Uris fail here, as the ContentResolver can't open them; uCrop downloads
        // such an input first.
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
