/*
 * A GLSurfaceView that acts as its own OpenGL ES 2.0 renderer and only draws when requestRender is
 * called. It sets up direct float buffers holding TextureRotationUtil's cube and texture
 * coordinates. Viewport changes, filter swaps and texture deletion are all queued onto the GL
 * thread, because GL calls need its context. The base renderer only sets the clear colour;
 * onFilterReady is a hook that runs on the GL thread after each filter swap.
 */
package cn.alsafen.liveplus.live;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import cn.alsafen.liveplus.live.filter.GPUImageFilter;
import cn.alsafen.liveplus.live.filter.MagicFilterFactory;
import cn.alsafen.liveplus.live.filter.MagicFilterType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class MagicBaseView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * The view size is written on the GL thread by surfaceChanged and is passed to each filter as
     * its display size.
     */
    protected int viewWidth, viewHeight;
    /**
     * Passed to each new filter as its input size; nothing in this class assigns them.
     */
    protected int textureWidth, textureHeight;
    protected GPUImageFilter filter;
    /**
     * -1 means no texture is held; deleteTexture checks for it and restores it after deleting.
     */
    protected int textureId = -1;
    /**
     * Direct native-order buffers, as GL needs, for vertex and texture coordinates;
     * outputTextureBuffer is not final, so it can be replaced later.
     */
    protected final FloatBuffer cubeBuffer;
    protected final FloatBuffer textureBuffer;
    protected FloatBuffer outputTextureBuffer;

    public MagicBaseView(Context context) {
        this(context, null);
    }

    public MagicBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four bytes per float. After each put, the position is reset to 0 so GL reads from the
        // start.
        cubeBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        cubeBuffer.put(TextureRotationUtil.CUBE).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_COORDINATES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TextureRotationUtil.TEXTURE_COORDINATES).position(0);
        outputTextureBuffer = ByteBuffer.allocateDirect(TextureRotationUtil.TEXTURE_COORDINATES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        outputTextureBuffer.put(TextureRotationUtil.TEXTURE_COORDINATES).position(0);

        // The client version must be set before setRenderer, or GLSurfaceView does not create an
        // ES 2.0 context.
        this.setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl) {

    }




    /**
     * Queued to the GL thread because glViewport and the filter calls need the GL context there.
     */
    public void surfaceChanged(final int width, final int height) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                GLES20.glViewport(0, 0, width, height);
                viewWidth = width;
                viewHeight = height;
                if (filter != null)
                    filter.onDisplaySizeChanged(viewWidth, viewHeight);
            }
        });
    }

    /**
     * The old filter is destroyed before the new one is created. If the factory returns null, no
     * filter is kept, but onFilterReady still runs.
     */
    public void setFilter(final MagicFilterType type) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (filter != null) {
                    filter.destroy();
                    filter = null;
                }
                filter = MagicFilterFactory.createFilter(type);
                if (filter != null) {
                    filter.init();
                    // A new filter is given the current display and input sizes right away, since
                    // it missed any earlier size changes.
                    filter.onDisplaySizeChanged(viewWidth, viewHeight);
                    filter.onInputSizeChanged(textureWidth, textureHeight);
                }
                onFilterReady();
            }
        });
        requestRender();
    }

    protected void onFilterReady() {
    }

    /**
     * The -1 check runs on the calling thread, while the id is read and reset on the GL thread
     * when the event runs.
     */
    protected void deleteTexture() {
        if (textureId != -1) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    int[] textures = new int[1];
                    textures[0] = textureId;
                    GLES20.glDeleteTextures(1, textures, 0);
                    textureId = -1;
                }
            });
        }
    }
}
