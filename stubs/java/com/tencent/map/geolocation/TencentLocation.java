// Stand-in for Tencent Location's TencentLocation (com.tencent.map.geolocation): a position fix with
// its address parts.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;
    int ERROR_UNKNOWN = 404;

    double getLatitude();

    double getLongitude();

    String getNation();

    String getProvince();

    String getCity();

    String getCityCode();

    String getDistrict();

    String getAddress();
}
