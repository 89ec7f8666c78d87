/*
 * Carries a request to start or stop live play, with an optional title, live id, anchor id and
 * cover path. Both constructors are private, so instances come only from the two getInstance
 * factories. The one-argument factory leaves every string null. Setters stay public, so a receiver
 * can still change any field after creation.
 */
package net.renleria.assistant.event;

public class LivePlayActionEvent {
    /**
     * These are the values meant for liveAction. Nothing in this class checks liveAction against
     * them, so any int is stored as given.
     */
    public static final int ACTION_START = 1;
    public static final int ACTION_STOP = 2;

    private String title;
    private String liveId;
    private String anchorId;
    private String coverPath;

    private int liveAction;

    /**
     * Delegates to the full constructor so that all field assignment happens in one place; the
     * four strings end up null.
     */
    private LivePlayActionEvent(int liveAction) {
        this(liveAction, null, null, null, null);
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getLiveAction() {
        return liveAction;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setLiveAction(int liveAction) {
        this.liveAction = liveAction;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private LivePlayActionEvent(int liveAction, String title, String liveId, String anchorId, String coverPath) {
        this.liveAction = liveAction;
        this.title = title;
        this.liveId = liveId;
        this.anchorId = anchorId;
        this.coverPath = coverPath;
    }

    /**
     * Returns a new instance on every call. Each argument is stored unchanged, and null strings
     * are allowed.
     */
    public static LivePlayActionEvent getInstance(int liveAction, String title, String liveId, String anchorId, String coverPath) {
        return new LivePlayActionEvent(liveAction, title, liveId, anchorId, coverPath);
    }

    public static LivePlayActionEvent getInstance(int liveAction) {
        return new LivePlayActionEvent(liveAction);
    }
}
