/*
 * Read-only pair of match counts; each reads 0 until filled from outside.
 */
package net.renleria.assistant.event;

/**
 * 比赛数量
 */
public class MatchCountEntry {

    private int unfinished;//未结束
    private int finished;//已结束

    public int getUnfinished() {
        return unfinished;
    }

    public int getFinished() {
        return finished;
    }
}
