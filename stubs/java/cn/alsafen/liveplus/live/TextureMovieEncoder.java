// Stand-in for the texture-to-stream encoder of the live camera engine (a MediaCodec/EGL encoder,
// not rebuilt here). It keeps what the camera view hands it - publisher, muxer, texture, filter,
// texture coordinates and watermarks - and whether encoding is on, and encodes nothing.
package cn.alsafen.liveplus.live;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.alsafen.liveplus.live.filter.GPUImageFilter;
import cn.alsafen.liveplus.live.rtmppublish.RTMPPublish;

public class TextureMovieEncoder {

    private RTMPPublish rtmpPublish;
    private MediaMuxerWrapper muxer;
    private FloatBuffer texCoords;
    private GPUImageFilter filter;
    private int textureId = -1;
    private final Map<Integer, WatermarkRender.Watermark> watermarks = new LinkedHashMap<>();
    private volatile boolean recording;

    public void setRtmpPublish(RTMPPublish rtmpPublish) {
        this.rtmpPublish = rtmpPublish;
    }

    public void setMuxer(MediaMuxerWrapper muxer) {
        this.muxer = muxer;
    }

    public void setTexCoords(FloatBuffer texCoords) {
        this.texCoords = texCoords;
    }

    public void startEncoding(EGLContext sharedContext, FloatBuffer texCoords) {
        this.texCoords = texCoords;
        recording = true;
    }

    public void stopEncoding() {
        recording = false;
        watermarks.clear();
        filter = null;
        textureId = -1;
    }

    public boolean isRecording() {
        return recording;
    }

    public void postFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void postTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void postWatermark(WatermarkRender.Watermark watermark) {
        watermarks.put(watermark.id, watermark);
    }

    public void postRemoveWatermark(int id) {
        watermarks.remove(id);
    }

    /**
     * A new camera frame is ready in surfaceTexture; the stand-in encodes nothing.
     */
    public void frameAvailable(SurfaceTexture surfaceTexture) {
    }
}
