package net.renleria.mvp.login.country.callback;

import net.renleria.mvp.login.country.model.CityModel;

/**
 * Result of CitySelectView: the picked entry, or a cancelled pick.
 */
public interface OnCitySelectListener {
    void onCitySelect(CityModel city);

    void onSelectCancel();
}
