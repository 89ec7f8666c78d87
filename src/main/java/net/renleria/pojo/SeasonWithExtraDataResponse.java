/*
 * Adds one boolean to Season, false until set.
 */
package net.renleria.pojo;

import net.renleria.live.db.Season;

public class SeasonWithExtraDataResponse extends Season {
    private boolean isRelateNewEnrollSystem;

    public boolean isRelateNewEnrollSystem() {
        return this.isRelateNewEnrollSystem;
    }

    /**
     * The setter drops the is prefix from the field name, so the property is named
     * relateNewEnrollSystem.
     */
    public void setRelateNewEnrollSystem(boolean relateNewEnrollSystem) {
        this.isRelateNewEnrollSystem = relateNewEnrollSystem;
    }
}
