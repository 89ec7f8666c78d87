/*
 * Holds one entry of a filter popup. id, name and type can be set here, and choice is toggled
 * through setChoice. The code, value, league and season fields have only getters, so they keep
 * whatever value they were filled with.
 */
package net.renleria.mvp.screeningLeague;

import java.io.Serializable;

/**
 * One choice of a filter popup.
 */
public class ChoicePopupItem implements Serializable {

    private int id;
    private String name;
    private int type;
    /**
     * This is the only state meant to change after an item is shown. isChoice reads it, and it is
     * false until setChoice(true) is called.
     */
    private boolean choice;
    private String code;
    private String value;
    private int leagueId;
    private String leagueName;
    private String leagueFormat;
    private int seasonId;
    private String seasonName;

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getLeagueFormat() {
        return leagueFormat;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getName() {
        return name;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
