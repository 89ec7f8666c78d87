/*
 * Groups CountryEntry records under one initial; getCountryList returns the stored list reference
 * itself, which is null until something fills it.
 */
package net.renleria.mvp.login.country.model;

import java.io.Serializable;
import java.util.List;

/**
 * The countries under one initial.
 */
public class CountryHeadEntry implements Serializable {

    private String initial;
    private List<CountryEntry> countryList;

    public List<CountryEntry> getCountryList() {
        return countryList;
    }

    public String getInitial() {
        return initial;
    }
}
