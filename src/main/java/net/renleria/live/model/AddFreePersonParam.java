/*
 * Serializable pair of league and phone strings, filled in by the constructor and changeable later
 * through the setters.
 */
package net.renleria.live.model;

import java.io.Serializable;

public class AddFreePersonParam implements Serializable {

    private String league;
    private String phone;
    /**
     * There is no no-argument constructor, so both values must be supplied when the object is
     * created.
     */
    public AddFreePersonParam(String league, String phone) {
        this.league = league;
        this.phone = phone;
    }
    public String getLeague() {
        return league;
    }

    public String getPhone() {
        return phone;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
