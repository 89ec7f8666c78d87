/*
 * Computes the great-circle distance in meters between two map points with the spherical law of
 * cosines on a 6371 km sphere, returned as text rounded half-up to one decimal place.
 */
package net.renleria.util;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.math.BigDecimal;

/**
 *
 * 计算两个经纬度之间的距离
 */
public class DistanceUtil {

    private static double EARTH_RADIUS = 6371;//平均半径,单位:千米

    /**
     * 返回单位是米
     * */
    public static String getDistance(LatLng UserLocation, LatLng EndPoint) {
        //角度转弧度
        double lat1 = (UserLocation.latitude * 0.017453292519943295);
        double lat2 = (EndPoint.latitude * 0.017453292519943295);
        double lng1 = (UserLocation.longitude * 0.017453292519943295);
        double lng2 = (EndPoint.longitude * 0.017453292519943295);
        // The cosine term is clamped to [-1, 1] because rounding can push it slightly past 1 for
        // identical or very close points, and acos would then return NaN. Multiplying by 1000
        // turns kilometers into meters.
        double distance = Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1)))) * EARTH_RADIUS * 1000;
        BigDecimal bg = new BigDecimal(distance);
        // For example, a distance of 1234.56 becomes "1234.6".
        return String.valueOf(bg.setScale(1, BigDecimal.ROUND_HALF_UP));
    }
}
