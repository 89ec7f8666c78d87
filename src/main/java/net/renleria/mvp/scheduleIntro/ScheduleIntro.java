/*
 * One entry of a schedule's introduction list. It is tagged with one of seven int type constants
 * and carries a ScheduleIntroItem, a title and a NewSchedule, each of which can be replaced
 * through its setter.
 */
package net.renleria.mvp.scheduleIntro;

import java.io.Serializable;

public class ScheduleIntro implements Serializable {
    //    "SCHEDULE_INTERO_BASIC_INFO  比赛的基本简略"    "SCHEDULE_INTERO_LEAGUE_INFRO  联赛信息"   "SCHEDULE_INTERO_represent   球队代表"   "SCHEDULE_INTERO_referee  裁判"   "SCHEDULE_INTERO_record  比赛记录"   "SCHEDULE_INTERO_HISTORY  两队历史战绩"   "SCHEDULE_INTERO_TITLE  下面的小标题"
    public static final int SCHEDULE_INTERO_TITLE = 1;
    /**
     * The values run from 1 to 7 with no gaps. RoleViewHolder compares against
     * SCHEDULE_INTERO_referee to choose its label format.
     */
    public static final int SCHEDULE_INTERO_LEAGUE_INFRO = 2;
    public static final int SCHEDULE_INTERO_represent = 3;
    public static final int SCHEDULE_INTERO_referee = 4;
    public static final int SCHEDULE_INTERO_record = 5;
    public static final int SCHEDULE_INTERO_HISTORY = 6;
    public static final int SCHEDULE_INTERO_BASIC_INFO = 7;


    /**
     * Arguments are stored as given with no checks, so a type outside 1 to 7 or null parts are
     * accepted.
     */
    public ScheduleIntro(int type, ScheduleIntroItem item, String titleName, NewSchedule newSchedules) {
        this.type = type;
        mItem = item;
        this.titleName = titleName;
        mNewSchedules = newSchedules;
    }


    private int type;
    private ScheduleIntroItem mItem;
    private String titleName;
    private NewSchedule mNewSchedules;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ScheduleIntroItem getItem() {
        return mItem;
    }

    public void setItem(ScheduleIntroItem item) {
        mItem = item;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public NewSchedule getNewSchedules() {
        return mNewSchedules;
    }

    public void setNewSchedules(NewSchedule newSchedules) {
        mNewSchedules = newSchedules;
    }
}
