/*
 * Computes the great-circle distance between two points with the spherical law of cosines and a
 * 6371 km Earth radius. The distance comes back in meters, as a string rounded half-up to one
 * decimal place.
 */
package net.renleria;

import com.baidu.mapapi.model.LatLng;

import java.math.BigDecimal;

public class DistanceUtil {

    /**
     *
     * @param m1 点1
     * @param m2 点2
     * @return  两点的距离  单位：m
     */
    public static String getDistance(LatLng m1, LatLng m2){
        // The radius is in kilometers, so the arc length is multiplied by 1000 further down.
        double EARTH_RADIUS = 6371.0;
        double radiansAX = Math.toRadians(m1.longitude); // A经弧度
        double radiansAY = Math.toRadians(m1.latitude); // A纬弧度
        double radiansBX = Math.toRadians(m2.longitude); // B经弧度
        double radiansBY = Math.toRadians(m2.latitude); // B纬弧度

        // 公式中“cosβ1cosβ2cos（α1-α2）+sinβ1sinβ2”的部分，得到∠AOB的cos值
        double cos = Math.cos(radiansAY) * Math.cos(radiansBY) * Math.cos(radiansAX - radiansBX)
                + Math.sin(radiansAY) * Math.sin(radiansBY);
        // The clamp keeps rounding error from pushing the cosine just past 1, where acos would
        // return NaN; identical points give 0 and "0.0".
        double tt = Math.acos(Math.max(-1.0, Math.min(1.0, cos))); // 反余弦值
        double dist = EARTH_RADIUS * tt;
        double dist1 = dist*1000;
        BigDecimal decimal=new BigDecimal(dist1);
        // Rounds half-up to one decimal; for example, 1234.56 m becomes "1234.6".
        String result=decimal.setScale(1,BigDecimal.ROUND_HALF_UP).toString();
        return result;// 单位：m
    }
}
