// Stand-in for Tencent Location's TencentLocationRequest (com.tencent.map.geolocation): how a fix is
// asked for. The stand-in answers from the device's last known position whatever is asked, so the
// options are accepted and not used.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }
}
