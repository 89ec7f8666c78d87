/*
 * A read-only honor entry holding league name, season name, honoe and head strings. With getters
 * only, each field stays null unless filled from outside the class.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import java.io.Serializable;

/**
 * An honor of a user.
 */
public class HonorData implements Serializable {

    private String leagueName;
    private String seasonName;
    private String honoe;
    private String head;

    public String getHead() {
        return head;
    }

    public String getHonoe() {
        return honoe;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getSeasonName() {
        return seasonName;
    }
}
