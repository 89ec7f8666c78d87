/*
 * Country record with a name, an English name, a nameX value and a phone prefix; it has getters
 * only and no constructor, so nothing in this class sets the fields.
 */
package net.renleria.mvp.login.country.model;

import java.io.Serializable;

/**
 * A country with its names and phone prefix.
 */
public class CountryEntry implements Serializable {

    private String name;
    private String nameEnglish;
    private String nameX;
    private String prefix;

    public String getName() {
        return name;
    }

    public String getNameEnglish() {
        return nameEnglish;
    }

    public String getNameX() {
        return nameX;
    }

    public String getPrefix() {
        return prefix;
    }
}
