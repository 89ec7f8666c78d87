// Stand-in for Baidu Map's LatLng (com.baidu.mapapi.model): a coordinate, passed in intents as a
// Serializable extra.
package com.baidu.mapapi.model;

import java.io.Serializable;

public class LatLng implements Serializable {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
