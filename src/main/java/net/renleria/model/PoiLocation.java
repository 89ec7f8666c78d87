package net.renleria.model;

import java.io.Serializable;

/**
 * A place offered as a venue: a sports center, a search result or a list marker, told apart by
 * type.
 */
public class PoiLocation implements Serializable {

    private int type;
    private String name;
    private String address;
    private String distance;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
