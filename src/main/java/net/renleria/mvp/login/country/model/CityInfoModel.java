package net.renleria.mvp.login.country.model;

import java.io.Serializable;

/**
 * A name with an extra value, such as a country and its phone prefix.
 */
public class CityInfoModel implements Serializable {

    private String cityName;
    private Object extra;

    public CityInfoModel(String cityName, Object extra) {
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }

    public Object getExtra() {
        return extra;
    }
}
