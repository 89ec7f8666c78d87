package net.renleria.chosecity;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or district from cities.json: code, name (value) and the entries below it
 * (states). The field names must match the JSON keys.
 */
public class City implements Serializable {
    private String code;
    private String value;
    private List<City> states;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public List<City> getStates() {
        return states;
    }
}
