/*
 * Serializable holder for one top-level entry of the cities JSON: its name, its code and its child
 * City list, which Gson fills by field name.
 */
package net.renleria.chosecity;

import java.io.Serializable;
import java.util.List;

public class Country implements Serializable{
    private List<City> citylist;
    private String code;
    private String value;

    public List<City> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<City> citylist) {
        this.citylist = citylist;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
