/*
 * Carries a schedule tab index and an optional string naming where the change came from. The
 * single-argument constructor leaves from null, so readers of getFrom must handle null. Both
 * fields can be changed after construction.
 */
package net.renleria.schedulelive.event;

public class ChangeScheduleTabEvent {
    private int tabIndex;

    private String from;

    public ChangeScheduleTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public ChangeScheduleTabEvent(int tabIndex, String from) {
        this.tabIndex = tabIndex;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
