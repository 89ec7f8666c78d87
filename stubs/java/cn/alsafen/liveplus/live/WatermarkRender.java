// Stand-in for the GL watermark renderer of the live camera engine (a GPU renderer, not rebuilt
// here). It keeps the watermark bitmap, its id, offset and the view size, and draws nothing.
package cn.alsafen.liveplus.live;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public class WatermarkRender {

    private final Watermark watermark;
    private int viewWidth;
    private int viewHeight;
    private boolean initialized;

    /**
     * What the encoder needs to draw the same watermark into the stream.
     */
    public static class Watermark {
        public final int id;
        public final Bitmap bitmap;
        public final int offsetX;
        public final int offsetY;

        Watermark(int id, Bitmap bitmap, int offsetX, int offsetY) {
            this.id = id;
            this.bitmap = bitmap;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    public WatermarkRender(int id, Bitmap bitmap, int viewWidth, int viewHeight, int offsetX, int offsetY) {
        this.watermark = new Watermark(id, bitmap, offsetX, offsetY);
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public int getId() {
        return watermark.id;
    }

    public Watermark getWatermark() {
        return watermark;
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        initialized = false;
    }

    /**
     * Draws the watermark over the frame; the stand-in renders nothing.
     */
    public void draw(GL10 gl) {
    }
}
