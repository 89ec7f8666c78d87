package net.renleria.mvp.login.country.callback;

import net.renleria.mvp.login.country.model.CityInfoModel;

/**
 * Click on one entry of a city or country list.
 */
public interface OnItemClickListener {
    void onItemClick(CityInfoModel model);
}
