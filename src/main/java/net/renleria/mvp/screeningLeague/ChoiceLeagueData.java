/*
 * Serializable holder for a list of ChoicePopupItem entries, read and replaced wholesale through
 * its getter and setter.
 */
package net.renleria.mvp.screeningLeague;

import java.io.Serializable;
import java.util.List;

public class ChoiceLeagueData implements Serializable {

    private List<ChoicePopupItem> citylist;

    public List<ChoicePopupItem> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<ChoicePopupItem> citylist) {
        this.citylist = citylist;
    }

}
