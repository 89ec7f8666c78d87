/*
 * Registers under the model key user_schedule and holds schedule lists by string key in a map that
 * starts empty.
 */
package net.renleria.mvp.userInfo.myData.unused.aboutWar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.mvp.base.BaseModel;

public class UserScheduleModel extends BaseModel {

    public static final String userScheduleKey = "user_schedule";

    private Map<String ,List<UserSchedule>> schedules ;

    public UserScheduleModel(){
        schedules = new HashMap<>();
    }

    @Override
    public String getModelKey() {
        return userScheduleKey;
    }

    public void getSchedules(){

    }
}
