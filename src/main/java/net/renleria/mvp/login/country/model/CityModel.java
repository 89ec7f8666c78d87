package net.renleria.mvp.login.country.model;

/**
 * A country or city entry of the select view.
 */
public class CityModel extends CityInfoModel {

    public CityModel(String cityName, Object extra) {
        super(cityName, extra);
    }
}
