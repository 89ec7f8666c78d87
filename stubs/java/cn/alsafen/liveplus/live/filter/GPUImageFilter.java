// Stand-in for the GL camera filter of the live camera engine (a GPU renderer, not rebuilt here).
// It keeps its type, whether it is set up, the display and input sizes and the texture
// transform of the last frame, and draws nothing.
package cn.alsafen.liveplus.live.filter;

import java.nio.FloatBuffer;

public class GPUImageFilter {

    private final MagicFilterType type;
    private boolean initialized;
    private int displayWidth;
    private int displayHeight;
    private int inputWidth;
    private int inputHeight;
    private float[] textureTransformMatrix;

    public GPUImageFilter(MagicFilterType type) {
        this.type = type;
    }

    public void init() {
        initialized = true;
    }

    public void destroy() {
        initialized = false;
    }

    public void onDisplaySizeChanged(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    public void onInputSizeChanged(int width, int height) {
        inputWidth = width;
        inputHeight = height;
    }

    public void setTextureTransformMatrix(float[] transformMatrix) {
        textureTransformMatrix = transformMatrix;
    }

    /**
     * Draws one frame of textureId; the stand-in renders nothing.
     */
    public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
    }
}
