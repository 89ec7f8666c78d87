/*
 * A statistics button's label text paired with the action key it stands for, both fixed at
 * construction since the class has no setters.
 */
package renleria.live.entry;

/**
 * 直播统计按钮
 */
public class LiveStatisticsLabelEntry {

    private String name;//按钮文字
    private String action;//统计动作

    public LiveStatisticsLabelEntry(String name, String action) {
        this.name = name;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }
}
