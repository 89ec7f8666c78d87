/*
 * Model identified by a fixed key, which the presenter compares to route updates from it.
 */
package net.renleria.mvp.userInfo.myData.unused.league;

import net.renleria.mvp.base.BaseModel;

public class EnergyModel extends BaseModel {

    public static final String KEY = "energy_key";

    public void getEnergy() {
    }

    @Override
    public String getModelKey() {
        return KEY;
    }
}
