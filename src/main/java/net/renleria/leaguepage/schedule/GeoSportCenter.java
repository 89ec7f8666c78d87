/*
 * Holds one row of the place list: a sports center, its address, its distance in metres and its
 * map position. It also carries a type code that the adapter uses to pick the row layout and to
 * decide whether the row can be tapped.
 */
package net.renleria.leaguepage.schedule;

import com.baidu.mapapi.model.LatLng;

import net.renleria.live.db.SportsCenter;

/**
 * 选择场地列表的一行
 */
public class GeoSportCenter {

    private SportsCenter sportsCenter;
    private String address;
    private double distance;//到当前位置的距离（米）
    private LatLng latLng;//只有地图搜索结果有
    /**
     * The adapter folds 2 and 3 into one title view type, and only rows of type 0 or 1 are
     * enabled.
     */
    private int type;//0 联赛球馆 1 地图球馆 2、3 标题

    public SportsCenter getSportsCenter() {
        return sportsCenter;
    }

    public void setSportsCenter(SportsCenter sportsCenter) {
        this.sportsCenter = sportsCenter;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
