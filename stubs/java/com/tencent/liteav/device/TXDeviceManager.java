// Stand-in for Tencent LiteAV's TXDeviceManager (com.tencent.liteav.device): the camera in use. No
// camera runs here; the manager keeps which one is chosen.
package com.tencent.liteav.device;

public class TXDeviceManager {

    private boolean frontCamera = true;

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
