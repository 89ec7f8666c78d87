/*
 * One row of the schedule settings list, holding a schedule, an engine, or both.
 * ScheduleSettingFragment always passes one of the two as null.
 */
package net.renleria.simulation;

import net.renleria.live.db.Engine;
import net.renleria.mvp.db.Schedule;

public class ScheduleSettingModel {
    private Schedule simSchedule;


    private Engine engine;




    public Engine getEngine() {
        return engine;
    }



    public Schedule getSimSchedule() {
        return simSchedule;
    }



    public void setEngine(Engine engine) {
        this.engine = engine;
    }



    public void setSimSchedule(Schedule simSchedule) {
        this.simSchedule = simSchedule;
    }


    @Override
    public String toString() {
        return "ScheduleSettingModel{" +
                "simSchedule=" + simSchedule +
                ", engine=" + engine +
                '}';
    }

    public ScheduleSettingModel() {

    }


    /**
     * Either argument may be null; the fields are stored as given.
     */
    public ScheduleSettingModel(Schedule simSchedule, Engine engine) {
        this.simSchedule = simSchedule;
        this.engine = engine;
    }
}
