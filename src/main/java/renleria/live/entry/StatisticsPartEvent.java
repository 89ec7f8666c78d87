/*
 * Wraps one int part as an event object, which must be given at construction and can be replaced
 * later with setPart.
 */
package renleria.live.entry;

public class StatisticsPartEvent {
    private int part;

    public StatisticsPartEvent(int part) {
        this.part = part;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }
}
