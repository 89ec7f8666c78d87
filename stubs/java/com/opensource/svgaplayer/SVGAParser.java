// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer): loads .svga files from a URL or the assets on a worker thread and reports the result on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Companion.shareParser(): the parser shared by the app. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final SVGAParser shared = new SVGAParser(null);

        private Companion() {
        }

        public SVGAParser shareParser() {
            return shared;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decode(() -> url.openStream(), callback);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decode(() -> context.getAssets().open(name), callback);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void decode(Source source, ParseCompletion callback) {
        new Thread(() -> {
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                if (out.size() == 0) {
                    throw new IOException("empty svga file");
                }
                // The bytes are kept as read and never parsed, so any non-empty file reaches
                // onComplete here, whereas SVGAPlayer's parser reports a file it cannot parse
                // through onError.
                SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
                MAIN.post(() -> callback.onComplete(entity));
            } catch (IOException | RuntimeException e) {
                MAIN.post(callback::onError);
            }
        }, "SVGAParser").start();
    }
}
