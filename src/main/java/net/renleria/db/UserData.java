/*
 * User profile entity (id, nickname, head path, tips and gender) that UserDataDao stores in the
 * USER_DATA table keyed by userId. It is Serializable and can be built empty, from an id, from a
 * ContactData or from all five values.
 */
package net.renleria.db;

import java.io.Serializable;

import net.renleria.model.ContactData;

public class UserData implements Serializable {
    private Long userId;
    private String userNick;
    private String headPath;
    private String tips;
    private String gender;

    public String getGender() {
        return this.gender;
    }

    public String getHeadPath() {
        return this.headPath;
    }

    public String getTips() {
        return this.tips;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getUserNick() {
        return this.userNick;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public UserData() {
    }

    public UserData(Long userId) {
        this.userId = userId;
    }

    /**
     * Copies the five matching fields from a ContactData. Both cd and its user id must be
     * non-null, since longValue() is called on the id.
     */
    public UserData(ContactData cd) {
        this.userId = Long.valueOf(cd.getUserId().longValue());
        this.userNick = cd.getUserNick();
        this.headPath = cd.getHeadPath();
        this.tips = cd.getTips();
        this.gender = cd.getGender();
    }

    /**
     * Parameter order matches the USER_DATA column order, which UserDataDao.readEntity relies on.
     */
    public UserData(Long userId, String userNick, String headPath, String tips, String gender) {
        this.userId = userId;
        this.userNick = userNick;
        this.headPath = headPath;
        this.tips = tips;
        this.gender = gender;
    }
}
