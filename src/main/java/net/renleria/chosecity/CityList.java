package net.renleria.chosecity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a list of pcModel. The no-arg constructor leaves the list null.
 */
public class CityList implements Serializable{
    List<pcModel> citylist;

    public CityList(){};

    public CityList(List<pcModel> citylist){
        this.citylist=citylist;
    }

    public List<pcModel> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<pcModel> citylist) {
        this.citylist = citylist;
    }



}
