package net.renleria.chosecity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a list of City. The no-arg constructor leaves the list null.
 */
public class CityList implements Serializable{
    List<City> citylist;

    public CityList(){};

    public CityList(List<City> citylist){
        this.citylist=citylist;
    }

    public List<City> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<City> citylist) {
        this.citylist = citylist;
    }



}
