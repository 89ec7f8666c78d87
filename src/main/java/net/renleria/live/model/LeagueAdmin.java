/*
 * Holds one league admin's ids, name, phone and role text. Only the role has a setter, so it is
 * the one field callers can change after the object is filled.
 */
package net.renleria.live.model;

import java.io.Serializable;

/**
 * An admin of a league and its role.
 */
public class LeagueAdmin implements Serializable {

    private Long leagueAdminId;
    private Integer userId;
    private String userName;
    private String phone;
    private String adminType;

    public String getAdminType() {
        return adminType;
    }

    public Long getLeagueAdminId() {
        return leagueAdminId;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdminType(String adminType) {
        this.adminType = adminType;
    }
}
