// Stand-in for SVGAPlayer's SVGAVideoEntity (com.opensource.svgaplayer): a loaded .svga file; its frames are not decoded (SVGA rendering is not rebuilt here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
