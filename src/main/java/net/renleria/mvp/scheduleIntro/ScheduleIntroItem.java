/*
 * Bundles what one intro row needs: the schedule itself and three role lists, read by the adapter
 * for the represent, referee and record rows. Being Serializable, it serializes only if the
 * schedule and the roles do too.
 */
package net.renleria.mvp.scheduleIntro;

import java.io.Serializable;
import java.util.List;

public class ScheduleIntroItem implements Serializable {
    private NewSchedule schedule;

    /**
     * The adapter shows only the first entry of this list.
     */
    private List<Role> represents;

    private List<Role> referees;

    private List<Role> records;

    public ScheduleIntroItem(NewSchedule schedule, List<Role> represents, List<Role> referees, List<Role> records) {
        this.schedule = schedule;
        this.represents = represents;
        this.referees = referees;
        this.records = records;
    }

    public List<Role> getRecords() {
        return records;
    }

    public List<Role> getReferees() {
        return referees;
    }

    public List<Role> getRepresents() {
        return represents;
    }

    public NewSchedule getSchedule() {
        return schedule;
    }

    public void setRecords(List<Role> records) {
        this.records = records;
    }

    public void setReferees(List<Role> referees) {
        this.referees = referees;
    }

    public void setRepresents(List<Role> represents) {
        this.represents = represents;
    }

    public void setSchedule(NewSchedule schedule) {
        this.schedule = schedule;
    }
}
