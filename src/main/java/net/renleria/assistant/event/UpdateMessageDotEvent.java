/*
 * Event telling listeners to show or hide a message dot, with the counts to display and a source
 * tag. Instances come only from the two static factories because both constructors are private;
 * the setters can still change any field afterwards.
 */
package net.renleria.assistant.event;

/**
 * 发送红点时，更新红点的值
 */
public class UpdateMessageDotEvent {
    /**
     * Receivers compare getAction against these two strings; the factories set no other action
     * value.
     */
    public final static String SHOW_DOT_ACTION = "show_message_dot_action";
    public final static String HIDE_DOT_ACTION = "hide_message_dot_action";
    private String action;
    private int numberCount;
    private String from;
    private int pendingTeamCount;

    private UpdateMessageDotEvent(String action, int numberCount, String from) {
        this.action = action;
        this.numberCount = numberCount;
        this.from = from;
    }

    private UpdateMessageDotEvent(String action, int numberCount, int pendingTeamCount, String from) {
        this.action = action;
        this.numberCount = numberCount;
        this.pendingTeamCount = pendingTeamCount;
        this.from = from;
    }

    /**
     * Hide event: numberCount is passed as 0 and pendingTeamCount keeps its default 0, so both
     * counts read 0.
     */
    public static UpdateMessageDotEvent getHideDotActionInstance(String from) {
        return new UpdateMessageDotEvent(HIDE_DOT_ACTION, 0, from);
    }

    /**
     * Show event: for example getShowDotActionInstance(5, 2, from) gives numberCount 5 and
     * pendingTeamCount 2.
     */
    public static UpdateMessageDotEvent getShowDotActionInstance(int total, int pendingCount, String from) {
        return new UpdateMessageDotEvent(SHOW_DOT_ACTION, total, pendingCount, from);
    }

    public String getAction() {
        return action;
    }

    public String getFrom() {
        return from;
    }

    public int getNumberCount() {
        return numberCount;
    }

    public int getPendingTeamCount() {
        return pendingTeamCount;
    }

    public void setAction(String mAction) {
        this.action = mAction;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setNumberCount(int mNumberCount) {
        this.numberCount = mNumberCount;
    }

    public void setPendingTeamCount(int pendingTeamCount) {
        this.pendingTeamCount = pendingTeamCount;
    }
}
