/*
 * Wraps a MediaMuxer that writes MPEG-4 so that separate video and audio encoder threads can share
 * it; every method is synchronized. Each track reports readiness through markVideoReady or
 * markAudioReady, and startMuxer starts the muxer only once both bits are set (state 3).
 * releaseMuxer clears that state for the next file.
 */
package cn.alsafen.liveplus.live;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

@SuppressLint("NewApi")
public class MediaMuxerWrapper {

    private boolean started = false;
    /**
     * Starts true so that releaseMuxer before the first start does nothing.
     */
    private boolean released = true;
    // bit 1: video track ready, bit 2: audio track ready
    private int state;

    private MediaMuxer muxer;

    /**
     * A null or empty path leaves muxer null; an IOException is printed and also leaves it null.
     */
    public MediaMuxerWrapper(String outputPath) {
        try {
            if (outputPath != null && !"".equals(outputPath)) {
                muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setOrientationHint(int degrees) {
        muxer.setOrientationHint(degrees);
    }

    public synchronized void startMuxer() {
        // start only once both video and audio tracks are ready
        if (state == 3) {
            muxer.start();
            started = true;
            released = false;
        }
    }

    /**
     * Does nothing unless startMuxer actually started the muxer.
     */
    public synchronized void stopMuxer() {
        if (started) {
            muxer.stop();
            started = false;
        }
    }

    public synchronized int addTrack(MediaFormat format) {
        return muxer.addTrack(format);
    }

    public synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
    }

    public synchronized void releaseMuxer() {
        if (!released) {
            state = 0;
            muxer.release();
            released = true;
        }
    }

    public synchronized void markVideoReady() {
        state |= 1;
    }

    public synchronized void markAudioReady() {
        state |= 2;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * Stops and releases the current muxer, then opens a new one on the given path.
     */
    public synchronized void setOutputPath(String outputPath) {
        stopMuxer();
        releaseMuxer();
        if (muxer != null) {
            muxer.release();
            muxer = null;
        }
        try {
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
