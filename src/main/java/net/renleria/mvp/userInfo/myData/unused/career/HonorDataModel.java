/*
 * Model registered under the key "honor_data"; HonorDataPresenter matches getModelKey() against
 * MODEL_KEY in updateData to pick out honor results, and calls getHonorData or getMoreHonorData to
 * request them.
 */
package net.renleria.mvp.userInfo.myData.unused.career;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;

/**
 * ================================
 * honor 荣誉model
 * <p>
 */

public class HonorDataModel extends BaseModel {
    private Map<Integer, List<HonorData>> honorDataByType;
    public static final String MODEL_KEY = "honor_data";

    public HonorDataModel() {
        honorDataByType = new HashMap<>();
    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }

    public void getHonorData() {

    }

    public void getMoreHonorData() {

    }
}
